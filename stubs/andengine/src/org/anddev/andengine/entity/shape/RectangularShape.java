// Plain stand-in for AndEngine GLES1's RectangularShape: an entity with an unscaled width and
// height, scaled and rotated about its middle by default, that can serve as a touch area.

package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class RectangularShape extends Entity implements Scene.ITouchArea {

	private float mWidth;
	private float mHeight;

	protected RectangularShape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		resetCenters();
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	// Changes the size only; the scale and rotation centres stay where they are.
	protected void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	// Besides Entity.reset(), puts the scale and rotation centres back in the middle.
	@Override
	public void reset() {
		super.reset();
		resetCenters();
	}

	private void resetCenters() {
		setScaleCenter(mWidth / 2, mHeight / 2);
		setRotationCenter(mWidth / 2, mHeight / 2);
	}

	// Hit test in scene coordinates against the transformed bounds; visibility is not checked.
	@Override
	public boolean contains(float pX, float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	// Does not take the touch; the scene then offers it to its area-touch listener.
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
