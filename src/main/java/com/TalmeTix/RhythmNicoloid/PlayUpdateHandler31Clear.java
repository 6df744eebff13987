/*
 * Clears the update handlers of PlayUpdate.updateentity4 when run; the constructor stores no
 * reference.
 */
package com.TalmeTix.RhythmNicoloid;

class PlayUpdateHandler31Clear implements Runnable
{

        PlayUpdateHandler31Clear(PlayUpdateHandler31 p31)
        {
        }

        public void run()
        {
                PlayUpdate.updateentity4.clearUpdateHandlers();
        }
}
