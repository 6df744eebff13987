/*
 * Handles the jindu 13 step, loading a note into slot 14 and advancing the counter to 14 before
 * queuing removal of updateentity3's handlers. This step never starts a drag. Line matters only
 * for pm 99 with hit 0, where -1 is appended to PlayUpdate.buillianxian before the tap.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.engine.handler.IUpdateHandler;

class PlayUpdateHandler21 implements IUpdateHandler {
	private final int pm;
	private final int hit;
	private final int line;

	/**
	 * Arguments come in the order pm, hit, line, unlike the handlers that take line before hit.
	 */
	PlayUpdateHandler21(int pm, int hit, int line) {
		this.pm = pm;
		this.hit = hit;
		this.line = line;
	}

	public void reset() {

	}

	public void onUpdate(float tick) {
		if (PlayUpdate.jindu == 13) {
			if (this.pm != -1) {
				// A hit of 0 means a tap whatever line holds.
				if (this.hit == 0) {
					if (this.pm != 99) {
						PlayUpdate.onloadtap(0, 14, this.pm);
					} else {
						// For pm 99, a line other than -1 adds one -1 entry to buillianxian per
						// such note.
						if (this.line != -1) {
							PlayUpdate.buillianxian.add(-1);
						}
						PlayUpdate.onloadtap(0, 14, -1);
					}
				} else if (this.hit > 0) {
					if (this.pm != 99) {
						if (this.hit > 1) {
							if (PlayUpdate.hitsnum <= 0) {
								PlayUpdate.loadhit(this.hit, 14, this.pm);
							} else {
								PlayUpdate.hitsnum = PlayUpdate.hitsnum - 1;
							}
						} else {
							if (PlayUpdate.hitsnum <= 0) {
								PlayUpdate.onloadtap(0, 14, this.pm);
							} else {
								PlayUpdate.hitsnum = PlayUpdate.hitsnum - 1;
							}
						}
					} else {
						PlayUpdate.onloadtap(1, 14, -1);
					}
				} else {
					if (this.pm != 99) {
						PlayUpdate.onloadtap(0, 14, this.pm);
					} else {
						PlayUpdate.onloadtap(0, 14, -1);
					}
				}
			}
			PlayUpdate.jindu = 14;
			PlayUpdate.Engine.runOnUpdateThread(new Runnable() {
				public void run() {
					PlayUpdate.updateentity3.clearUpdateHandlers();
				}
			});
		}
	}
}
