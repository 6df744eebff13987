// Plain stand-in for AndEngine GLES1's ColorModifier: takes the entity's red, green and blue from
// one value to another over a duration; alpha is left alone.

package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/**
 * Changes the entity's red, green and blue together from the start values to the end values over
 * the duration, with timing from DurationEntityModifier; with no ease function, progress is
 * linear.
 */
public class ColorModifier extends DurationEntityModifier {

	private final float mFromRed;
	private final float mToRed;
	private final float mFromGreen;
	private final float mToGreen;
	private final float mFromBlue;
	private final float mToBlue;

	public ColorModifier(float pDuration, float pFromRed, float pToRed, float pFromGreen, float pToGreen,
			float pFromBlue, float pToBlue) {
		this(pDuration, pFromRed, pToRed, pFromGreen, pToGreen, pFromBlue, pToBlue, null);
	}

	public ColorModifier(float pDuration, float pFromRed, float pToRed, float pFromGreen, float pToGreen,
			float pFromBlue, float pToBlue, IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
		mFromRed = pFromRed;
		mToRed = pToRed;
		mFromGreen = pFromGreen;
		mToGreen = pToGreen;
		mFromBlue = pFromBlue;
		mToBlue = pToBlue;
	}

	@Override
	protected void apply(Entity pEntity, float pPercentage) {
		pEntity.setColor(interpolate(mFromRed, mToRed, pPercentage), interpolate(mFromGreen, mToGreen, pPercentage),
				interpolate(mFromBlue, mToBlue, pPercentage));
	}

	@Override
	public ColorModifier deepCopy() {
		return new ColorModifier(mDuration, mFromRed, mToRed, mFromGreen, mToGreen, mFromBlue, mToBlue,
				mEaseFunction);
	}
}
