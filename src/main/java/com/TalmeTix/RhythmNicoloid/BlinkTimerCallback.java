/*
 * Now and then flips an animated sprite between tile 0 and tile 9. After a 10-tick countdown, each
 * tick may play the frames forward, or play them backward on a ReverseAnimationRunnable thread.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

class BlinkTimerCallback implements ITimerCallback {
	private final AnimatedSprite animatedSprite;
	int wait;

	BlinkTimerCallback(AnimatedSprite pAnimatedSprite) {
		this.animatedSprite = pAnimatedSprite;
		wait = 10;
	}

	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		if (wait == 0) {
			int chance = RNGamePlayActivity.random.nextInt(300);
			// 5 of the 300 values pass, which is about one tick in 60. If the sprite is busy or on
			// another tile, wait stays 0 and the next tick rolls again.
			if (chance < 5) {
				if (!animatedSprite.isAnimationRunning()
						&& animatedSprite.getCurrentTileIndex() == 0) {
					animatedSprite.animate(100, false);
					wait = 10;
				} else if (!animatedSprite.isAnimationRunning()
						&& animatedSprite.getCurrentTileIndex() == 9) {
					new Thread(new ReverseAnimationRunnable(this,animatedSprite)).start();
					wait = 10;
				}
			}
		} else if (wait > 0) {
			wait--;
		}
	}
}
