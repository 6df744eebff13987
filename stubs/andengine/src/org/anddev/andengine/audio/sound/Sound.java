// Plain stand-in for AndEngine GLES1's Sound: a sound effect with no audio file behind it that
// only keeps whether it is playing. Safe to call from any thread.

package org.anddev.andengine.audio.sound;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {

	public Sound() {
	}
}
