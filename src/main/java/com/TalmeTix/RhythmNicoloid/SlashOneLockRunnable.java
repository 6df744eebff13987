/*
 * Plays slash1sound once, on the thread that SlashOneLockListener starts for it.
 */
package com.TalmeTix.RhythmNicoloid;

class SlashOneLockRunnable implements Runnable {
	@Override
	public void run() {
		SelectContrel.slash1sound.play();
	}
}
