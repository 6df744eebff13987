// Plain stand-in for AndEngine GLES1's EaseCubicIn:
// a cubic curve that starts slowly, shared through getInstance().

package org.anddev.andengine.util.modifier.ease;

public class EaseCubicIn implements IEaseFunction {

	private static final EaseCubicIn INSTANCE = new EaseCubicIn();

	private EaseCubicIn() {
	}

	public static EaseCubicIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pProgress) {
		return pProgress * pProgress * pProgress;
	}
}
