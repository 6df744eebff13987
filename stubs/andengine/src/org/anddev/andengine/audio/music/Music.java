// Plain stand-in for AndEngine GLES1's Music: a piece of music with no audio file behind it that
// only keeps whether it is playing. Safe to call from any thread.

package org.anddev.andengine.audio.music;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {

	public Music() {
	}

	// Without audio data there is no position to move.
	public void seekTo(int pMilliseconds) {
	}
}
