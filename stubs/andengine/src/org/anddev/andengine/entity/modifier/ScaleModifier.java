// Plain stand-in for AndEngine GLES1's ScaleModifier: takes the entity's x and y scale from one
// value to another over a duration, both alike or each on its own.

package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/**
 * Changes the entity's x and y scale from the start values to the end values over the duration;
 * the single-scale constructors give both axes the same values, and an ease function can only be
 * given with a single scale.
 */
public class ScaleModifier extends DurationEntityModifier {

	private final float mFromScaleX;
	private final float mToScaleX;
	private final float mFromScaleY;
	private final float mToScaleY;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		this(pDuration, pFromScale, pToScale, pFromScale, pToScale, null);
	}

	public ScaleModifier(float pDuration, float pFromScale, float pToScale, IEaseFunction pEaseFunction) {
		this(pDuration, pFromScale, pToScale, pFromScale, pToScale, pEaseFunction);
	}

	public ScaleModifier(float pDuration, float pFromScaleX, float pToScaleX, float pFromScaleY, float pToScaleY) {
		this(pDuration, pFromScaleX, pToScaleX, pFromScaleY, pToScaleY, null);
	}

	private ScaleModifier(float pDuration, float pFromScaleX, float pToScaleX, float pFromScaleY, float pToScaleY,
			IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
		mFromScaleX = pFromScaleX;
		mToScaleX = pToScaleX;
		mFromScaleY = pFromScaleY;
		mToScaleY = pToScaleY;
	}

	@Override
	protected void apply(Entity pEntity, float pPercentage) {
		pEntity.setScale(interpolate(mFromScaleX, mToScaleX, pPercentage),
				interpolate(mFromScaleY, mToScaleY, pPercentage));
	}

	@Override
	public ScaleModifier deepCopy() {
		return new ScaleModifier(mDuration, mFromScaleX, mToScaleX, mFromScaleY, mToScaleY, mEaseFunction);
	}
}
