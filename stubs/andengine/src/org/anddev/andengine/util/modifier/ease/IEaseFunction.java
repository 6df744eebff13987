// Plain stand-in for AndEngine GLES1's IEaseFunction: maps the linear progress of a modifier
// (0 to 1) to the eased progress (0 to 1).

package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {

	float getPercentage(float pProgress);
}
