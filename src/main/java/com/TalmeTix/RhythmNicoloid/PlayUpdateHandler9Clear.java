/*
 * Clears PlayUpdate.updateentity1's update handlers when run; the constructor keeps no reference.
 */
package com.TalmeTix.RhythmNicoloid;

class PlayUpdateHandler9Clear implements Runnable
{

        PlayUpdateHandler9Clear(PlayUpdateHandler9 p9)
        {
        }

        public void run()
        {
                PlayUpdate.updateentity1.clearUpdateHandlers();
        }
}
