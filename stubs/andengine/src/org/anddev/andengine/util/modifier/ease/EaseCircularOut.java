// Plain stand-in for AndEngine GLES1's EaseCircularOut:
// a quarter-circle curve that ends slowly, shared through getInstance().

package org.anddev.andengine.util.modifier.ease;

public class EaseCircularOut implements IEaseFunction {

	private static final EaseCircularOut INSTANCE = new EaseCircularOut();

	private EaseCircularOut() {
	}

	public static EaseCircularOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pProgress) {
		final float t = pProgress - 1;
		return (float) Math.sqrt(1 - t * t);
	}
}
