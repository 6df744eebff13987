/*
 * Clears PlayUpdate.updateentity1's update handlers when run; the constructor ignores the handler
 * passed in.
 */
package com.TalmeTix.RhythmNicoloid;

class PlayUpdateHandler33Clear implements Runnable
{

        PlayUpdateHandler33Clear(PlayUpdateHandler33 p33)
        {
        }

        public void run()
        {
                PlayUpdate.updateentity1.clearUpdateHandlers();
        }
}
