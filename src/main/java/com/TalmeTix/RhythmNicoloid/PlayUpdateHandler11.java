/*
 * Runs one step of a note-loading sequence keyed by the shared counter PlayUpdate.jindu. When the
 * counter reads 8, it loads one note into slot 9 from the stored pm, line and hit. It then sets
 * the counter to 9 and queues removal of updateentity2's handlers.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.engine.handler.IUpdateHandler;

class PlayUpdateHandler11 implements IUpdateHandler {
	private final int pm;
	private final int line;
	private final int hit;

	PlayUpdateHandler11(int pm, int line, int hit) {
		this.pm = pm;
		this.line = line;
		this.hit = hit;
	}

	public void reset() {

	}

	public void onUpdate(float tick) {
		if (PlayUpdate.jindu == 8) {
			if (this.pm != -1) {
				// A line other than -1 takes precedence over hit; hit is examined only when line
				// is -1.
				if (this.line == -1 && this.hit == 0) {
					if (this.pm != 99) {
						PlayUpdate.onloadtap(0, 9, this.pm);
					} else {
						PlayUpdate.onloadtap(0, 9, -1);
					}
				} else if (this.line != -1) {
					if (this.pm != 99) {
						PlayUpdate.loaddragfirst(this.line, 9, this.pm);
					} else {
						PlayUpdate.loaddragfirst(this.line, 9, -1);
					}
				} else if (this.hit > 0) {
					if (this.pm != 99) {
						if (this.hit > 1) {
							// A positive hitsnum skips this note and counts down by one, so a
							// hitsnum of 2 skips two such notes before one loads.
							if (PlayUpdate.hitsnum <= 0) {
								PlayUpdate.loadhit(this.hit, 9, this.pm);
							} else {
								PlayUpdate.hitsnum = PlayUpdate.hitsnum - 1;
							}
						} else {
							if (PlayUpdate.hitsnum <= 0) {
								PlayUpdate.onloadtap(0, 9, this.pm);
							} else {
								PlayUpdate.hitsnum = PlayUpdate.hitsnum - 1;
							}
						}
					} else {
						PlayUpdate.onloadtap(1, 9, -1);
					}
				} else {
					if (this.pm != 99) {
						PlayUpdate.onloadtap(0, 9, this.pm);
					} else {
						PlayUpdate.onloadtap(0, 9, -1);
					}
				}
			}
			PlayUpdate.jindu = 9;
			PlayUpdate.Engine.runOnUpdateThread(new Runnable() {
				public void run() {
					PlayUpdate.updateentity2.clearUpdateHandlers();
				}
			});

		}
	}
}
