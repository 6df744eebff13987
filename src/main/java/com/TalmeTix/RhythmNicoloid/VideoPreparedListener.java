/*
 * Called once the preview source is prepared. It turns on looping and starts Selecthandler's
 * shared view.
 */
package com.TalmeTix.RhythmNicoloid;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener { 
    @Override
    public void onPrepared(MediaPlayer mp) { 
        mp.setLooping(true);  //重复播放   
        Selecthandler.samplevideo.start();               
    }
}
