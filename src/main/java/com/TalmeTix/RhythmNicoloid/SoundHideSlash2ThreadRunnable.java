/*
 * Plays slash2sound once, on the thread that SoundHideSlash2Listener starts when its modifier
 * begins.
 */
package com.TalmeTix.RhythmNicoloid;

class SoundHideSlash2ThreadRunnable implements Runnable {
	@Override
	public void run() {		
		SelectContrel.slash2sound.play();
	}
}
