/*
 * Loads the note for slot 13 when PlayUpdate.jindu equals 12, then sets the counter to 13. It
 * queues removal of updateentity2's handlers, the same entity the slot 9 step clears. The stored
 * pm, line and hit decide between onloadtap, loaddragfirst and loadhit.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.engine.handler.IUpdateHandler;

class PlayUpdateHandler19 implements IUpdateHandler {
	private final int pm;
	private final int line;
	private final int hit;

	PlayUpdateHandler19(int pm, int line, int hit) {
		this.pm = pm;
		this.line = line;
		this.hit = hit;
	}

	public void reset() {

	}

	public void onUpdate(float tick) {
		// Any other counter value leaves the handler idle, so it waits until the counter reaches
		// 12.
		if (PlayUpdate.jindu == 12) {
			if (this.pm != -1) {
				if (this.line == -1 && this.hit == 0) {
					if (this.pm != 99) {
						PlayUpdate.onloadtap(0, 13, this.pm);
					} else {
						PlayUpdate.onloadtap(0, 13, -1);
					}
				} else if (this.line != -1) {
					if (this.pm != 99) {
						PlayUpdate.loaddragfirst(this.line, 13, this.pm);
					} else {
						PlayUpdate.loaddragfirst(this.line, 13, -1);
					}
				} else if (this.hit > 0) {
					if (this.pm != 99) {
						if (this.hit > 1) {
							if (PlayUpdate.hitsnum <= 0) {
								PlayUpdate.loadhit(this.hit, 13, this.pm);
							} else {
								PlayUpdate.hitsnum = PlayUpdate.hitsnum - 1;
							}
						} else {
							if (PlayUpdate.hitsnum <= 0) {
								PlayUpdate.onloadtap(0, 13, this.pm);
							} else {
								PlayUpdate.hitsnum = PlayUpdate.hitsnum - 1;
							}
						}
					} else {
						PlayUpdate.onloadtap(1, 13, -1);
					}
				} else {
					if (this.pm != 99) {
						PlayUpdate.onloadtap(0, 13, this.pm);
					} else {
						PlayUpdate.onloadtap(0, 13, -1);
					}
				}
			}
			PlayUpdate.jindu = 13;
			PlayUpdate.Engine.runOnUpdateThread(new Runnable() {
				public void run() {
					PlayUpdate.updateentity2.clearUpdateHandlers();
				}
			});

		}
	}
}
