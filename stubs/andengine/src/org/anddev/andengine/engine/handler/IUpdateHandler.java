// Plain stand-in for AndEngine GLES1's IUpdateHandler: something an entity or the scene calls
// once per engine tick with the seconds elapsed.

package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
