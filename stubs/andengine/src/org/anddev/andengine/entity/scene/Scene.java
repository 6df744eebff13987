// Plain stand-in for AndEngine GLES1's Scene: the root entity; keeps the touch areas in a list
// and hands each touch to the touched area, then to the area-touch and scene-touch listeners.

package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	// Something the scene can hit-test in scene coordinates and offer a touch to.
	public interface ITouchArea {

		boolean contains(float pX, float pY);

		float[] convertSceneToLocalCoordinates(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnAreaTouchListener {

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
				float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {

		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnAreaTouchListener mOnAreaTouchListener;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingEnabled = false;
	// Pointer id -> the area that took that pointer's ACTION_DOWN, while binding is on.
	private final HashMap<Integer, ITouchArea> mBoundTouchAreas = new HashMap<Integer, ITouchArea>();

	public Scene() {
	}

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	// The live list; contains() compares by identity since entities do not override equals.
	public ArrayList<ITouchArea> getTouchAreas() {
		return mTouchAreas;
	}

	public void setOnAreaTouchListener(IOnAreaTouchListener pOnAreaTouchListener) {
		mOnAreaTouchListener = pOnAreaTouchListener;
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	// When on, the area that took a pointer's ACTION_DOWN also gets that pointer's later MOVE,
	// UP and CANCEL events, even outside its bounds, for as long as it stays registered.
	public void setTouchAreaBindingEnabled(boolean pTouchAreaBindingEnabled) {
		mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
		if (!pTouchAreaBindingEnabled) {
			mBoundTouchAreas.clear();
		}
	}

	// Hands a touch (in scene coordinates) to the bound area if any, else to the areas under it,
	// last registered first; each area is asked itself first, then the area-touch listener. If
	// no area takes it, the scene-touch listener gets it. Returns whether anything took it.
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		final int action = pSceneTouchEvent.getAction();
		final int pointerId = pSceneTouchEvent.getPointerID();
		final boolean ends = action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL;

		if (mTouchAreaBindingEnabled && action != TouchEvent.ACTION_DOWN) {
			final ITouchArea bound = ends ? mBoundTouchAreas.remove(pointerId) : mBoundTouchAreas.get(pointerId);
			if (bound != null && mTouchAreas.contains(bound)) {
				if (offerToArea(pSceneTouchEvent, bound)) {
					return true;
				}
				return offerToScene(pSceneTouchEvent);
			}
		}

		final ITouchArea[] areas = mTouchAreas.toArray(new ITouchArea[0]);
		for (int i = areas.length - 1; i >= 0; i--) {
			final ITouchArea area = areas[i];
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& offerToArea(pSceneTouchEvent, area)) {
				if (mTouchAreaBindingEnabled && action == TouchEvent.ACTION_DOWN) {
					mBoundTouchAreas.put(pointerId, area);
				}
				return true;
			}
		}
		return offerToScene(pSceneTouchEvent);
	}

	private boolean offerToArea(TouchEvent pSceneTouchEvent, ITouchArea pArea) {
		final float[] local = pArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		if (pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
			return true;
		}
		return mOnAreaTouchListener != null
				&& mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pArea, local[0], local[1]);
	}

	private boolean offerToScene(TouchEvent pSceneTouchEvent) {
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
