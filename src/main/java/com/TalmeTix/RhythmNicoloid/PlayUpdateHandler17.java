/*
 * Performs the jindu 11 step: it loads a note into slot 12 from pm, line and hit, sets
 * PlayUpdate.jindu to 12, and queues clearing of updateentity1's handlers. Whether a tap, a drag
 * start or a multi-hit is loaded depends on line first and on hit second.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.engine.handler.IUpdateHandler;

class PlayUpdateHandler17 implements IUpdateHandler {
	private final int pm;
	private final int line;
	private final int hit;

	PlayUpdateHandler17(int pm, int line, int hit) {
		this.pm = pm;
		this.line = line;
		this.hit = hit;
	}

	public void reset() {

	}

	public void onUpdate(float tick) {
		if (PlayUpdate.jindu == 11) {
			if (this.pm != -1) {
				if (this.line == -1 && this.hit == 0) {
					if (this.pm != 99) {
						PlayUpdate.onloadtap(0, 12, this.pm);
					} else {
						PlayUpdate.onloadtap(0, 12, -1);
					}
				} else if (this.line != -1) {
					if (this.pm != 99) {
						PlayUpdate.loaddragfirst(this.line, 12, this.pm);
					} else {
						PlayUpdate.loaddragfirst(this.line, 12, -1);
					}
				} else if (this.hit > 0) {
					if (this.pm != 99) {
						// A hit above 1 loads through loadhit with the hit count; a hit of exactly
						// 1 loads a single tap.
						if (this.hit > 1) {
							if (PlayUpdate.hitsnum <= 0) {
								PlayUpdate.loadhit(this.hit, 12, this.pm);
							} else {
								PlayUpdate.hitsnum = PlayUpdate.hitsnum - 1;
							}
						} else {
							if (PlayUpdate.hitsnum <= 0) {
								PlayUpdate.onloadtap(0, 12, this.pm);
							} else {
								PlayUpdate.hitsnum = PlayUpdate.hitsnum - 1;
							}
						}
					} else {
						PlayUpdate.onloadtap(1, 12, -1);
					}
				} else {
					// Reached only when line is -1 and hit is negative.
					if (this.pm != 99) {
						PlayUpdate.onloadtap(0, 12, this.pm);
					} else {
						PlayUpdate.onloadtap(0, 12, -1);
					}
				}
			}
			PlayUpdate.jindu = 12;
			PlayUpdate.Engine.runOnUpdateThread(new Runnable() {
				public void run() {
					PlayUpdate.updateentity1.clearUpdateHandlers();
				}
			});

		}
	}
}
