/*
 * Runs on the looper of the thread that first loads Selecthandler and acts on two message codes
 * for the shared preview video in Selecthandler.samplevideo. Code 0 places the view on screen or
 * below it, depending on the current song's lock icon, and loads that song's sample file if
 * nothing is playing. Playback itself begins later, in VideoPreparedListener. Code 1 hides and
 * stops the preview. Any other code is ignored.
 */
package com.TalmeTix.RhythmNicoloid;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

  class SelectMessageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Once the handling thread has been interrupted, messages get no preview handling and
			// only reach the superclass call.
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0:
					// Locked songs move the preview off screen
					if ((PublicData.season == 11 && RNGamePlayActivity.specialicon
							.get(PublicData.musicID).isVisible())
							|| (PublicData.season != 11 && RNGamePlayActivity.lockicon
									.get(PublicData.season).get(PublicData.musicID).isVisible()))
						Selecthandler.samplevideo.setY(RNGamePlayActivity.wm
								.getDefaultDisplay().getHeight()+100);
					else
						Selecthandler.samplevideo.setY(0);
					if (Selecthandler.samplevideo != null && !Selecthandler.samplevideo.isPlaying()) {
						// The view is rewound and stopped before the new URI is set, so the
						// previous source is released and the new one loads from its start.
						Selecthandler.samplevideo.seekTo(0);
						Selecthandler.samplevideo.stopPlayback();
						// For season 3 and song 5 the path is the app's external files directory
						// followed by /folder3/5/sample.01S.
						Selecthandler.samplevideo.setVideoURI(Uri.parse(
								RNGamePlayActivity.gameactivity.getExternalFilesDir
								(null).getPath() +
								"/folder" + PublicData.season +
								"/" + PublicData.musicID +
								"/sample.01S"));
						Selecthandler.samplevideo.setVisibility(View.VISIBLE);		
						// This listener holds the start of playback until preparation of the URI
						// set above has finished.
						Selecthandler.samplevideo.setOnPreparedListener(new VideoPreparedListener()); 						
					}
					break;
				case 1:
					// Also stops a preview still being prepared, so it does not start afterwards.
					if (Selecthandler.samplevideo != null) {
						Selecthandler.samplevideo.setVisibility(View.INVISIBLE);
						Selecthandler.samplevideo.seekTo(0);
						Selecthandler.samplevideo.stopPlayback();
					}
					break;
				default:
					break;
				}
			}
			super.handleMessage(msg);
		}
  }
