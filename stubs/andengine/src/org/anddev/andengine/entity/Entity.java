// Plain stand-in for AndEngine GLES1's Entity: a node of the scene graph that keeps position,
// scale, rotation, colour, flags, user data, z-index, children, modifiers and update handlers.

package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {

	private static final Comparator<Entity> Z_INDEX_ORDER = new Comparator<Entity>() {
		@Override
		public int compare(Entity pA, Entity pB) {
			return Integer.compare(pA.mZIndex, pB.mZIndex);
		}
	};

	private final float mInitialX;
	private final float mInitialY;

	private float mX;
	private float mY;
	private float mRotation = 0;
	private float mRotationCenterX = 0;
	private float mRotationCenterY = 0;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mScaleCenterX = 0;
	private float mScaleCenterY = 0;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;

	private boolean mVisible = true;
	private boolean mIgnoreUpdate = false;
	private boolean mChildrenIgnoreUpdate = false;
	private int mZIndex = 0;
	private Object mUserData;

	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
		this(0, 0);
	}

	protected Entity(float pX, float pY) {
		mInitialX = pX;
		mInitialY = pY;
		mX = pX;
		mY = pY;
	}

	// ---- position, scale, rotation, colour ----

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleX(float pScaleX) {
		mScaleX = pScaleX;
	}

	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public void setScaleCenterX(float pScaleCenterX) {
		mScaleCenterX = pScaleCenterX;
	}

	// Degrees; with y pointing down, a positive angle turns clockwise on screen.
	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	// ---- flags, user data, z-index ----

	public Entity getParent() {
		return mParent;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public boolean isIgnoreUpdate() {
		return mIgnoreUpdate;
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public boolean isChildrenIgnoreUpdate() {
		return mChildrenIgnoreUpdate;
	}

	public Object getUserData() {
		return mUserData;
	}

	public void setUserData(Object pUserData) {
		mUserData = pUserData;
	}

	public int getZIndex() {
		return mZIndex;
	}

	// Stores the value only; sortChildren() on the parent applies it.
	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	// ---- children ----

	public void attachChild(IEntity pEntity) {
		final Entity child = (Entity) pEntity;
		if (child.mParent != null) {
			throw new IllegalStateException("The entity already has a parent.");
		}
		child.mParent = this;
		mChildren.add(child);
	}

	public boolean detachChild(IEntity pEntity) {
		final Entity child = (Entity) pEntity;
		if (child == null || child.mParent != this) {
			return false;
		}
		mChildren.remove(child);
		child.mParent = null;
		return true;
	}

	public void detachChildren() {
		for (Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	// Orders the children by z-index, lowest first (drawn first); equal values keep their order.
	public void sortChildren() {
		Collections.sort(mChildren, Z_INDEX_ORDER);
	}

	// ---- modifiers and update handlers ----

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	// Drops every modifier without calling any listener.
	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	// One tick: unless updates are ignored, advances the modifiers, then the update handlers,
	// then the children (unless they ignore updates). Visibility plays no part.
	public void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	// Each list is walked over a copy, and an entry removed meanwhile (by a listener or handler
	// of this same tick) is skipped, so callbacks may register, clear or detach freely.
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (!mEntityModifiers.isEmpty()) {
			for (IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
				if (mEntityModifiers.contains(modifier)) {
					modifier.onUpdate(pSecondsElapsed, this);
					if (modifier.isFinished()) {
						mEntityModifiers.remove(modifier);
					}
				}
			}
		}
		if (!mUpdateHandlers.isEmpty()) {
			for (IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
				if (mUpdateHandlers.contains(handler)) {
					handler.onUpdate(pSecondsElapsed);
				}
			}
		}
		if (!mChildrenIgnoreUpdate && !mChildren.isEmpty()) {
			for (Entity child : mChildren.toArray(new Entity[0])) {
				if (child.mParent == this) {
					child.onUpdate(pSecondsElapsed);
				}
			}
		}
	}

	// Back to the defaults: visible, updating, at the constructor's position, rotation 0, scale
	// 1, white and opaque; the registered modifiers restart and the children are reset too.
	public void reset() {
		mVisible = true;
		mIgnoreUpdate = false;
		mChildrenIgnoreUpdate = false;
		mX = mInitialX;
		mY = mInitialY;
		mRotation = 0;
		mScaleX = 1;
		mScaleY = 1;
		setColor(1, 1, 1, 1);
		for (IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
		for (Entity child : mChildren) {
			child.reset();
		}
	}

	// ---- coordinates ----

	// A new array on every call, so a stored result never changes afterwards. The point is
	// scaled about the scale centre, rotated about the rotation centre, moved by the position,
	// then passed through each parent the same way.
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		float x = mScaleCenterX + (pX - mScaleCenterX) * mScaleX;
		float y = mScaleCenterY + (pY - mScaleCenterY) * mScaleY;
		if (mRotation != 0) {
			final double radians = Math.toRadians(mRotation);
			final float cos = (float) Math.cos(radians);
			final float sin = (float) Math.sin(radians);
			final float dx = x - mRotationCenterX;
			final float dy = y - mRotationCenterY;
			x = mRotationCenterX + dx * cos - dy * sin;
			y = mRotationCenterY + dx * sin + dy * cos;
		}
		x += mX;
		y += mY;
		if (mParent != null) {
			return mParent.convertLocalToSceneCoordinates(x, y);
		}
		return new float[] { x, y };
	}

	// The inverse of convertLocalToSceneCoordinates; also a new array on every call.
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		float x = pX;
		float y = pY;
		if (mParent != null) {
			final float[] parentLocal = mParent.convertSceneToLocalCoordinates(pX, pY);
			x = parentLocal[0];
			y = parentLocal[1];
		}
		x -= mX;
		y -= mY;
		if (mRotation != 0) {
			final double radians = Math.toRadians(-mRotation);
			final float cos = (float) Math.cos(radians);
			final float sin = (float) Math.sin(radians);
			final float dx = x - mRotationCenterX;
			final float dy = y - mRotationCenterY;
			x = mRotationCenterX + dx * cos - dy * sin;
			y = mRotationCenterY + dx * sin + dy * cos;
		}
		x = mScaleCenterX + (x - mScaleCenterX) / mScaleX;
		y = mScaleCenterY + (y - mScaleCenterY) / mScaleY;
		return new float[] { x, y };
	}
}
