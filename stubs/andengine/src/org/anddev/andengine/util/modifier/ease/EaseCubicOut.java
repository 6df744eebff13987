// Plain stand-in for AndEngine GLES1's EaseCubicOut:
// a cubic curve that ends slowly, shared through getInstance().

package org.anddev.andengine.util.modifier.ease;

public class EaseCubicOut implements IEaseFunction {

	private static final EaseCubicOut INSTANCE = new EaseCubicOut();

	private EaseCubicOut() {
	}

	public static EaseCubicOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pProgress) {
		final float t = pProgress - 1;
		return t * t * t + 1;
	}
}
