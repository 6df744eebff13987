// Plain stand-in for AndEngine GLES1's timed-modifier base classes, shared by the modifiers here:
// applies the from-value on the first tick, then the eased progress; a duration of zero or less
// finishes on the first tick.

package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

abstract class DurationEntityModifier implements IEntityModifier {

	protected final float mDuration;
	protected final IEaseFunction mEaseFunction;

	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	DurationEntityModifier(float pDuration, IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEaseFunction = pEaseFunction;
	}

	// Sets the entity's value for the given eased progress (0 is the from-value, 1 the to-value).
	protected abstract void apply(Entity pEntity, float pPercentage);

	protected static float interpolate(float pFrom, float pTo, float pPercentage) {
		return pPercentage >= 1 ? pTo : pFrom + (pTo - pFrom) * pPercentage;
	}

	@Override
	public final float onUpdate(float pSecondsElapsed, Entity pEntity) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			apply(pEntity, 0);
		}
		final float used = Math.max(0, Math.min(pSecondsElapsed, mDuration - mSecondsElapsed));
		mSecondsElapsed += used;
		final boolean done = mSecondsElapsed >= mDuration;
		if (done) {
			apply(pEntity, 1);
			mFinished = true;
		} else {
			final float progress = mSecondsElapsed / mDuration;
			apply(pEntity, mEaseFunction == null ? progress : mEaseFunction.getPercentage(progress));
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}
}
