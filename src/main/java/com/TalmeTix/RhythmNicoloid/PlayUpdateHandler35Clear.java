/*
 * Clears PlayUpdate.updateentity2's update handlers when run; the constructor keeps no state.
 */
package com.TalmeTix.RhythmNicoloid;

class PlayUpdateHandler35Clear implements Runnable
{

        PlayUpdateHandler35Clear(PlayUpdateHandler35 p35)
        {
        }

        public void run()
        {
                PlayUpdate.updateentity2.clearUpdateHandlers();
        }
}
