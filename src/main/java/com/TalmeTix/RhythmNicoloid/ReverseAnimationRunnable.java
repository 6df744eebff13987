/*
 * Runs on its own thread, started by BlinkTimerCallback when the sprite rests on tile 9, and sets
 * ten tiles in a row, each one lower than the last.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

// Steps the sprite's tile index back down one frame every 100 ms.
class ReverseAnimationRunnable implements Runnable {
	private final AnimatedSprite animatedSprite;
	int pindex;
	final BlinkTimerCallback blinkTimerCallback;

	ReverseAnimationRunnable(BlinkTimerCallback callback, AnimatedSprite pAnimatedSprite) {
		this.blinkTimerCallback = callback;
		this.animatedSprite = pAnimatedSprite;
		// Read at construction, not in run. Starting from tile 9, the ten steps set tiles 9 down
		// to 0 and leave pindex at -1.
		pindex = animatedSprite.getCurrentTileIndex();
	}

	@Override
	public void run() {
		// An interrupt during any sleep skips the remaining frames and leaves the sprite on
		// whatever tile was set last.
		try {
			animatedSprite.setCurrentTileIndex(pindex);
			pindex--;
			Thread.sleep(100);
			animatedSprite.setCurrentTileIndex(pindex);
			pindex--;
			Thread.sleep(100);
			animatedSprite.setCurrentTileIndex(pindex);
			pindex--;
			Thread.sleep(100);
			animatedSprite.setCurrentTileIndex(pindex);
			pindex--;
			Thread.sleep(100);
			animatedSprite.setCurrentTileIndex(pindex);
			pindex--;
			Thread.sleep(100);
			animatedSprite.setCurrentTileIndex(pindex);
			pindex--;
			Thread.sleep(100);
			animatedSprite.setCurrentTileIndex(pindex);
			pindex--;
			Thread.sleep(100);
			animatedSprite.setCurrentTileIndex(pindex);
			pindex--;
			Thread.sleep(100);
			animatedSprite.setCurrentTileIndex(pindex);
			pindex--;
			Thread.sleep(100);
			animatedSprite.setCurrentTileIndex(pindex);
			pindex--;
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
