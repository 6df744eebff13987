/*
 * Clears the update handlers of PlayUpdate.updateentity3 when run; run never reads the stored
 * owner.
 */
package com.TalmeTix.RhythmNicoloid;

class PlayUpdateHandler29Task implements Runnable {
	final PlayUpdateHandler29 owner;

	PlayUpdateHandler29Task(PlayUpdateHandler29 handler) {
		owner = handler;
	}

	public void run() {
		PlayUpdate.updateentity3.clearUpdateHandlers();
	}
}
