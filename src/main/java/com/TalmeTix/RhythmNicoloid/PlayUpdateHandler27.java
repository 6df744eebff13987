/*
 * Acts when PlayUpdate.jindu is 0: it loads a note into slot 1 from pm, line and hit, moves the
 * counter to 1, and queues clearing of updateentity2's handlers.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.engine.handler.IUpdateHandler;

class PlayUpdateHandler27 implements IUpdateHandler {
	private final int pm;
	private final int line;
	private final int hit;

	PlayUpdateHandler27(int pm, int line, int hit) {
		this.pm = pm;
		this.line = line;
		this.hit = hit;
	}

	public void reset() {

	}

	public void onUpdate(float tick) {
		if (PlayUpdate.jindu == 0) {
			if (this.pm != -1) {
				if (this.line == -1 && this.hit == 0) {
					if (this.pm != 99) {
						PlayUpdate.onloadtap(0, 1, this.pm);
					} else {
						PlayUpdate.onloadtap(0, 1, -1);
					}
				} else if (this.line != -1) {
					if (this.pm != 99) {
						PlayUpdate.loaddragfirst(this.line, 1, this.pm);
					} else {
						PlayUpdate.loaddragfirst(this.line, 1, -1);
					}
				} else if (this.hit != 0) {
					if (this.pm != 99) {
						if (this.hit > 1) {
							if (PlayUpdate.hitsnum <= 0) {
								PlayUpdate.loadhit(this.hit, 1, this.pm);
							} else {
								PlayUpdate.hitsnum = PlayUpdate.hitsnum - 1;
							}
						} else {
							if (PlayUpdate.hitsnum <= 0) {
								PlayUpdate.onloadtap(0, 1, this.pm);
							} else {
								PlayUpdate.hitsnum = PlayUpdate.hitsnum - 1;
							}
						}
					} else {
						PlayUpdate.onloadtap(1, 1, -1);
					}
				} else {
					if (this.pm != 99) {
						PlayUpdate.onloadtap(0, 1, this.pm);
					} else {
						PlayUpdate.onloadtap(0, 1, -1);
					}
				}
			}
			// Set even when pm is -1, so the cycle keeps moving past empty notes.
			PlayUpdate.jindu = 1;
			PlayUpdate.Engine.runOnUpdateThread(new Runnable() {
				public void run() {
					PlayUpdate.updateentity2.clearUpdateHandlers();
				}
			});

		}
	}
}
