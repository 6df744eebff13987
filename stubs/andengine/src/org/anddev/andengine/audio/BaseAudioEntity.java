// Plain stand-in for AndEngine GLES1's BaseAudioEntity: no audio is played; it only keeps
// whether it is playing. Safe to call from any thread.

package org.anddev.andengine.audio;

public abstract class BaseAudioEntity {

	private boolean mPlaying;

	public synchronized void play() {
		mPlaying = true;
	}

	public synchronized void pause() {
		mPlaying = false;
	}

	public synchronized void resume() {
		mPlaying = true;
	}

	// Without audio data nothing ends by itself, so this stays true until pause() or stop().
	public synchronized boolean isPlaying() {
		return mPlaying;
	}
}
