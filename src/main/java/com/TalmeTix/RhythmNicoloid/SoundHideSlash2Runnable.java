/*
 * Plays slash2sound once. SoundHideListener starts it on a new thread when its modifier begins.
 */
package com.TalmeTix.RhythmNicoloid;

class SoundHideSlash2Runnable implements Runnable {
	@Override
	public void run() {		
		SelectContrel.slash2sound.play();
	}
}
