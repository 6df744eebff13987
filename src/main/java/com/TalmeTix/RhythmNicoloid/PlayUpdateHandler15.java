/*
 * Handles the step where PlayUpdate.jindu is 10. One note goes to slot 11, chosen by pm, line and
 * hit; then the counter becomes 11 and updateentity4's handlers are cleared on the update thread.
 * A pm of 99 is always forwarded as -1.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.engine.handler.IUpdateHandler;

class PlayUpdateHandler15 implements IUpdateHandler {
	private final int pm;
	private final int line;
	private final int hit;

	PlayUpdateHandler15(int pm, int line, int hit) {
		this.pm = pm;
		this.line = line;
		this.hit = hit;
	}

	public void reset() {

	}

	public void onUpdate(float tick) {
		if (PlayUpdate.jindu == 10) {
			if (this.pm != -1) {
				// Plain taps are line -1 with hit 0; for example pm 3, line -1, hit 0 gives
				// onloadtap(0, 11, 3).
				if (this.line == -1 && this.hit == 0) {
					if (this.pm != 99) {
						PlayUpdate.onloadtap(0, 11, this.pm);
					} else {
						PlayUpdate.onloadtap(0, 11, -1);
					}
				} else if (this.line != -1) {
					if (this.pm != 99) {
						PlayUpdate.loaddragfirst(this.line, 11, this.pm);
					} else {
						PlayUpdate.loaddragfirst(this.line, 11, -1);
					}
				} else if (this.hit > 0) {
					if (this.pm != 99) {
						if (this.hit > 1) {
							if (PlayUpdate.hitsnum <= 0) {
								PlayUpdate.loadhit(this.hit, 11, this.pm);
							} else {
								PlayUpdate.hitsnum = PlayUpdate.hitsnum - 1;
							}
						} else {
							if (PlayUpdate.hitsnum <= 0) {
								PlayUpdate.onloadtap(0, 11, this.pm);
							} else {
								PlayUpdate.hitsnum = PlayUpdate.hitsnum - 1;
							}
						}
					} else {
						PlayUpdate.onloadtap(1, 11, -1);
					}
				} else {
					if (this.pm != 99) {
						PlayUpdate.onloadtap(0, 11, this.pm);
					} else {
						PlayUpdate.onloadtap(0, 11, -1);
					}
				}
			}
			PlayUpdate.jindu = 11;
			// Clearing is queued rather than done inside this callback, so the entity's handler
			// list is not altered while onUpdate runs.
			PlayUpdate.Engine.runOnUpdateThread(new Runnable() {
				public void run() {
					PlayUpdate.updateentity4.clearUpdateHandlers();
				}
			});

		}
	}
}
