/*
 * Runs the last step of the counter cycle. When PlayUpdate.jindu is 15 it loads one note into slot
 * 0, wraps the counter back to 0, and queues clearing of updateentity1's handlers. The note is
 * chosen from pm, line and hit as in the steps for counters 8 to 12.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.engine.handler.IUpdateHandler;

class PlayUpdateHandler25 implements IUpdateHandler {
	private final int pm;
	private final int line;
	private final int hit;

	PlayUpdateHandler25(int pm, int line, int hit) {
		this.pm = pm;
		this.line = line;
		this.hit = hit;
	}

	public void reset() {

	}

	public void onUpdate(float tick) {
		if (PlayUpdate.jindu == 15) {
			if (this.pm != -1) {
				if (this.line == -1 && this.hit == 0) {
					if (this.pm != 99) {
						// The slot index wraps here: the step after 15 loads into slot 0, not 16.
						PlayUpdate.onloadtap(0, 0, this.pm);
					} else {
						PlayUpdate.onloadtap(0, 0, -1);
					}
				} else if (this.line != -1) {
					if (this.pm != 99) {
						PlayUpdate.loaddragfirst(this.line, 0, this.pm);
					} else {
						PlayUpdate.loaddragfirst(this.line, 0, -1);
					}
				} else if (this.hit > 0) {
					if (this.pm != 99) {
						if (this.hit > 1) {
							if (PlayUpdate.hitsnum <= 0) {
								PlayUpdate.loadhit(this.hit, 0, this.pm);
							} else {
								PlayUpdate.hitsnum = PlayUpdate.hitsnum - 1;
							}
						} else {
							if (PlayUpdate.hitsnum <= 0) {
								PlayUpdate.onloadtap(0, 0, this.pm);
							} else {
								PlayUpdate.hitsnum = PlayUpdate.hitsnum - 1;
							}
						}
					} else {
						PlayUpdate.onloadtap(1, 0, -1);
					}
				} else {
					if (this.pm != 99) {
						PlayUpdate.onloadtap(0, 0, this.pm);
					} else {
						PlayUpdate.onloadtap(0, 0, -1);
					}
				}
			}
			// Resetting to 0 lets the counter-0 step run next and restarts the cycle.
			PlayUpdate.jindu = 0;
			PlayUpdate.Engine.runOnUpdateThread(new Runnable() {
				public void run() {
					PlayUpdate.updateentity1.clearUpdateHandlers();
				}
			});

		}
	}
}
