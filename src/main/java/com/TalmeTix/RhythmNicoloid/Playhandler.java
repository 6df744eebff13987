/*
 * Starts or stops the song's VideoView through one Android Handler, so the view is driven from a
 * single thread whichever thread asks. setvideoview must store the view before any message is
 * handled, because handleMessage uses it without a null check. sendMessage posts a message whose
 * what code picks the action, and that work runs later on the handler's looper thread.
 */
package com.TalmeTix.RhythmNicoloid;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.VideoView;

import java.util.List;

public class Playhandler
{

        private static VideoView videoView;
        
        public static List<ButtonContact> buttoncontacts;
        
        

        /**
         * The no-argument Handler binds to the looper of the thread that initializes this class,
         * so handleMessage always runs on that thread.
         */
        @SuppressLint({"HandlerLeak"})
        private static Handler playhandler = new Handler()
        {

                public void handleMessage(Message m)
                {
                		// An interrupted thread skips both actions, but the message still reaches
                		// super.handleMessage.
                		if(!Thread.currentThread().isInterrupted()) {
                			 // 0: load and play the song's video, 1: stop and hide it
                			 switch (m.what)
                             {
                             case 0:
                                 // The path is built from the app files directory. For example,
                                 // season 2, musicID 15 and HD "720" give ".../folder2/15/720.01M".
                                 videoView.setVideoURI(Uri.parse(RNGamePlayActivity.gameactivity.getExternalFilesDir(null).getPath() + "/folder" + PublicData.season + "/" + PublicData.musicID + "/" + PublicData.HD + ".01M"));
                                 videoView.setVisibility(View.VISIBLE);
                                 videoView.start();
                                 break;
                             // The view is rewound to the start before playback stops and the view
                             // is hidden.
                             case 1:
                            	 videoView.seekTo(0);
                                 videoView.stopPlayback();
                                 videoView.setVisibility(View.INVISIBLE);
                                 break;
                            }
                		}
                       
                        super.handleMessage(m);
                }
        };
        
        public static void setvideoview(VideoView videoview){
        	videoView = videoview;
        }
        
        /**
         * This returns at once; codes other than 0 and 1 do nothing.
         */
        public static void sendMessage(int what){
        	Message m = new Message();
			m.what = what;
			playhandler.sendMessage(m);
        }

}
