// Plain stand-in for AndEngine GLES1's EaseCircularIn:
// a quarter-circle curve that starts slowly, shared through getInstance().

package org.anddev.andengine.util.modifier.ease;

public class EaseCircularIn implements IEaseFunction {

	private static final EaseCircularIn INSTANCE = new EaseCircularIn();

	private EaseCircularIn() {
	}

	public static EaseCircularIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pProgress) {
		return 1 - (float) Math.sqrt(1 - pProgress * pProgress);
	}
}
