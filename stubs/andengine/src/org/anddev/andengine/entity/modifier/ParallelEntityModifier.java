// Plain stand-in for AndEngine GLES1's ParallelEntityModifier: runs all its modifiers at once
// and ends when the longest one ends (never, if one of them loops forever).

package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class ParallelEntityModifier implements IEntityModifier {

	private final IEntityModifier[] mModifiers;
	private boolean mFinished;

	public ParallelEntityModifier(IEntityModifier... pModifiers) {
		mModifiers = pModifiers.clone();
	}

	@Override
	public float onUpdate(float pSecondsElapsed, Entity pEntity) {
		if (mFinished) {
			return 0;
		}
		float used = 0;
		boolean allFinished = true;
		for (IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pEntity));
				allFinished &= modifier.isFinished();
			}
		}
		mFinished = allFinished;
		return used;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mFinished = false;
		for (IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}

	@Override
	public ParallelEntityModifier deepCopy() {
		final IEntityModifier[] copies = new IEntityModifier[mModifiers.length];
		for (int i = 0; i < copies.length; i++) {
			copies[i] = mModifiers[i].deepCopy();
		}
		return new ParallelEntityModifier(copies);
	}
}
