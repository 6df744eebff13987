// Plain stand-in for AndEngine GLES1's AnimatedSprite: a shape the size of one tile of its tiled
// region that steps through tiles with per-frame durations while it is updated.

package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends RectangularShape {

	public interface IAnimationListener {

		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	private final TiledTextureRegion mTiledTextureRegion;

	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private IAnimationListener mAnimationListener;
	private long mLoopMillis;
	private int mCurrentFrame;
	private double mFrameElapsedMillis;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight());
		mTiledTextureRegion = pTiledTextureRegion;
	}

	// May be called from any thread; a running animation replaces it when it steps a frame.
	public void setCurrentTileIndex(int pTileIndex) {
		mTiledTextureRegion.setCurrentTileIndex(pTileIndex);
	}

	public int getCurrentTileIndex() {
		return mTiledTextureRegion.getCurrentTileIndex();
	}

	// Every tile in turn, pFrameDurationMillis each, looping.
	public void animate(long pFrameDurationMillis) {
		animate(pFrameDurationMillis, true);
	}

	public void animate(long pFrameDurationMillis, boolean pLoop) {
		animate(pFrameDurationMillis, pLoop, null);
	}

	// Without looping, it stops on the last tile and then calls the listener (if any) once.
	public void animate(long pFrameDurationMillis, boolean pLoop, IAnimationListener pAnimationListener) {
		final long[] durations = new long[mTiledTextureRegion.getTileCount()];
		Arrays.fill(durations, pFrameDurationMillis);
		start(durations, 0, pLoop, pAnimationListener);
	}

	// Tiles pFirstTileIndex..pLastTileIndex, one duration per tile.
	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		if (pFrameDurations.length != pLastTileIndex - pFirstTileIndex + 1) {
			throw new IllegalArgumentException("Expected one frame duration per tile from " + pFirstTileIndex + " to "
					+ pLastTileIndex + ", got " + pFrameDurations.length + ".");
		}
		start(pFrameDurations.clone(), pFirstTileIndex, pLoop, null);
	}

	// Stops where it is; the current tile stays.
	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	private void start(long[] pFrameDurations, int pFirstTileIndex, boolean pLoop,
			IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mLoopMillis = 0;
		for (long duration : pFrameDurations) {
			mLoopMillis += duration;
		}
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationListener = pAnimationListener;
		mCurrentFrame = 0;
		mFrameElapsedMillis = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mAnimationRunning) {
			advanceAnimation(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void advanceAnimation(float pSecondsElapsed) {
		final long[] durations = mFrameDurations;
		final int lastFrame = durations.length - 1;
		mFrameElapsedMillis += pSecondsElapsed * 1000.0;
		boolean stepped = false;
		boolean ended = false;
		while (mFrameElapsedMillis >= durations[mCurrentFrame]) {
			if (!mLoop && mCurrentFrame == lastFrame) {
				ended = true;
				break;
			}
			if (mLoop && mLoopMillis <= 0) {
				// A loop that takes no time would never let this tick end.
				break;
			}
			mFrameElapsedMillis -= durations[mCurrentFrame];
			mCurrentFrame = mCurrentFrame == lastFrame ? 0 : mCurrentFrame + 1;
			stepped = true;
		}
		if (stepped) {
			setCurrentTileIndex(mFirstTileIndex + mCurrentFrame);
		}
		if (ended) {
			mAnimationRunning = false;
			final IAnimationListener listener = mAnimationListener;
			mAnimationListener = null;
			if (listener != null) {
				listener.onAnimationEnd(this);
			}
		}
	}
}
