/*
 * Acts when PlayUpdate.jindu is 14: it loads a tap into slot 15 from pm and hit, sets the counter
 * to 15, and queues clearing of updateentity4's handlers. No path here calls loaddragfirst or
 * loadhit; line only decides whether -1 is appended to buillianxian.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.engine.handler.IUpdateHandler;

class PlayUpdateHandler23 implements IUpdateHandler {
	private final int pm;
	private final int hit;
	private final int line;

	PlayUpdateHandler23(int pm, int hit, int line) {
		this.pm = pm;
		this.hit = hit;
		this.line = line;
	}

	public void reset() {

	}

	public void onUpdate(float tick) {
		if (PlayUpdate.jindu == 14) {
			if (this.pm != -1) {
				if (this.hit == 0) {
					if (this.pm != 99) {
						PlayUpdate.onloadtap(0, 15, this.pm);
					} else {
						if (this.line != -1) {
							PlayUpdate.buillianxian.add(-1);
						}
						PlayUpdate.onloadtap(0, 15, -1);
					}
				} else if (this.hit > 0) {
					if (this.pm != 99) {
						// Both hit counts load a single tap once hitsnum is used up; until then
						// each call lowers hitsnum by one.
						if (this.hit > 1) {
							if (PlayUpdate.hitsnum <= 0) {
								PlayUpdate.onloadtap(0, 15, this.pm);
							} else {
								PlayUpdate.hitsnum = PlayUpdate.hitsnum - 1;
							}
						} else {
							if (PlayUpdate.hitsnum <= 0) {
								PlayUpdate.onloadtap(0, 15, this.pm);
							} else {
								PlayUpdate.hitsnum = PlayUpdate.hitsnum - 1;
							}
						}
					} else {
						// With pm 99 the tap is loaded with first argument 1.
						PlayUpdate.onloadtap(1, 15, -1);
					}
				} else {
					if (this.pm != 99) {
						PlayUpdate.onloadtap(0, 15, this.pm);
					} else {
						PlayUpdate.onloadtap(0, 15, -1);
					}
				}
			}
			PlayUpdate.jindu = 15;
			PlayUpdate.Engine.runOnUpdateThread(new Runnable() {
				public void run() {
					PlayUpdate.updateentity4.clearUpdateHandlers();
				}
			});
		}
	}
}
