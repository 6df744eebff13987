// Plain stand-in for AndEngine GLES1's RotationModifier: takes the entity's rotation (degrees)
// from one value to another over a duration.

package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class RotationModifier extends DurationEntityModifier {

	private final float mFromRotation;
	private final float mToRotation;

	public RotationModifier(float pDuration, float pFromRotation, float pToRotation) {
		super(pDuration, null);
		mFromRotation = pFromRotation;
		mToRotation = pToRotation;
	}

	@Override
	protected void apply(Entity pEntity, float pPercentage) {
		pEntity.setRotation(interpolate(mFromRotation, mToRotation, pPercentage));
	}

	@Override
	public RotationModifier deepCopy() {
		return new RotationModifier(mDuration, mFromRotation, mToRotation);
	}
}
