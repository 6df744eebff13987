/*
 * Clears the update handlers of PlayUpdate.updateentity4 when run; the constructor keeps nothing
 * from its argument.
 */
package com.TalmeTix.RhythmNicoloid;

class PlayUpdateHandler29Clear implements Runnable
{

        PlayUpdateHandler29Clear(PlayUpdateHandler29 p29)
        {
        }

        public void run()
        {
                PlayUpdate.updateentity4.clearUpdateHandlers();
        }
}
