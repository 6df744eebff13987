/*
 * Holds the shared preview VideoView and one static SelectMessageHandler. sendMessage wraps a code
 * in a Message and queues it for that handler.
 */
package com.TalmeTix.RhythmNicoloid;

import android.os.Handler;
import android.os.Message;
import android.widget.VideoView;

public class Selecthandler {
	private static Handler selecthandler =
		new SelectMessageHandler();

	static VideoView samplevideo;

	// 設定影片播放元件
	public static void setvideoview(VideoView pVideoView) {
		samplevideo = pVideoView;
	}

	protected static void sendMessage(int what) {
		Message m = new Message();
		m.what = what;
		// 傳送訊息
		selecthandler.sendMessage(m);
	}
}
