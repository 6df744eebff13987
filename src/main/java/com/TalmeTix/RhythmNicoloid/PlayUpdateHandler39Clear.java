/*
 * Clears PlayUpdate.updateentity4's update handlers when run; the constructor ignores its
 * argument.
 */
package com.TalmeTix.RhythmNicoloid;

class PlayUpdateHandler39Clear implements Runnable
{

        PlayUpdateHandler39Clear(PlayUpdateHandler39 p39)
        {
        }

        public void run()
        {
                PlayUpdate.updateentity4.clearUpdateHandlers();
        }
}
