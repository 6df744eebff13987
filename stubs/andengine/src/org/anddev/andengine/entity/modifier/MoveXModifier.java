// Plain stand-in for AndEngine GLES1's MoveXModifier: takes the entity's x from one value to
// another over a duration; y is left alone.

package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class MoveXModifier extends DurationEntityModifier {

	private final float mFromX;
	private final float mToX;

	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		super(pDuration, null);
		mFromX = pFromX;
		mToX = pToX;
	}

	@Override
	protected void apply(Entity pEntity, float pPercentage) {
		pEntity.setPosition(interpolate(mFromX, mToX, pPercentage), pEntity.getY());
	}

	@Override
	public MoveXModifier deepCopy() {
		return new MoveXModifier(mDuration, mFromX, mToX);
	}
}
