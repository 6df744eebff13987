/*
 * Clears PlayUpdate.updateentity3's update handlers when run; the constructor stores nothing.
 */
package com.TalmeTix.RhythmNicoloid;

class PlayUpdateHandler37Clear implements Runnable
{

        PlayUpdateHandler37Clear(PlayUpdateHandler37 p37)
        {
        }

        public void run()
        {
                PlayUpdate.updateentity3.clearUpdateHandlers();
        }
}
