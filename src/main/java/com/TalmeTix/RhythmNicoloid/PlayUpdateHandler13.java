/*
 * Acts when PlayUpdate.jindu reads 9, the value the step for 8 leaves behind. It loads one note
 * into slot 10 using pm, line and hit, advances the counter to 10, and queues clearing of
 * updateentity3's handlers. The counter check keeps it idle on other frames.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.engine.handler.IUpdateHandler;

class PlayUpdateHandler13 implements IUpdateHandler {
	private final int pm;
	private final int line;
	private final int hit;

	PlayUpdateHandler13(int pm, int line, int hit) {
		this.pm = pm;
		this.line = line;
		this.hit = hit;
	}

	public void reset() {

	}

	public void onUpdate(float tick) {
		if (PlayUpdate.jindu == 9) {
			// A pm of -1 loads nothing, yet the counter still advances so the sequence does not
			// stall.
			if (this.pm != -1) {
				if (this.line == -1 && this.hit == 0) {
					if (this.pm != 99) {
						PlayUpdate.onloadtap(0, 10, this.pm);
					} else {
						PlayUpdate.onloadtap(0, 10, -1);
					}
				} else if (this.line != -1) {
					if (this.pm != 99) {
						PlayUpdate.loaddragfirst(this.line, 10, this.pm);
					} else {
						PlayUpdate.loaddragfirst(this.line, 10, -1);
					}
				} else if (this.hit > 0) {
					// For pm 99, a hit note becomes onloadtap with first argument 1, and hitsnum
					// is neither checked nor lowered.
					if (this.pm != 99) {
						if (this.hit > 1) {
							if (PlayUpdate.hitsnum <= 0) {
								PlayUpdate.loadhit(this.hit, 10, this.pm);
							} else {
								PlayUpdate.hitsnum = PlayUpdate.hitsnum - 1;
							}
						} else {
							if (PlayUpdate.hitsnum <= 0) {
								PlayUpdate.onloadtap(0, 10, this.pm);
							} else {
								PlayUpdate.hitsnum = PlayUpdate.hitsnum - 1;
							}
						}
					} else {
						PlayUpdate.onloadtap(1, 10, -1);
					}
				} else {
					if (this.pm != 99) {
						PlayUpdate.onloadtap(0, 10, this.pm);
					} else {
						PlayUpdate.onloadtap(0, 10, -1);
					}
				}
			}
			PlayUpdate.jindu = 10;
			PlayUpdate.Engine.runOnUpdateThread(new Runnable() {
				public void run() {
					PlayUpdate.updateentity3.clearUpdateHandlers();
				}
			});

		}
	}
}
