/*
 * Plays slash1sound once, on the fresh thread that SlashOneListener starts when its modifier ends.
 */
package com.TalmeTix.RhythmNicoloid;

class SlashOneRunnable implements Runnable {
	@Override
	public void run() {
		SelectContrel.slash1sound.play();
	}
}
