// Plain stand-in for AndEngine GLES1's Engine: ticks the scene from the main looper about every
// 16 ms with the real elapsed time, runs queued work first, and passes touches to the scene. The
// main thread is the update thread here.

package org.anddev.andengine.engine;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {

	private static final long TICK_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final ConcurrentLinkedQueue<Runnable> mUpdateThreadRunnables = new ConcurrentLinkedQueue<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - mLastTickMillis) / 1000f;
			mLastTickMillis = now;
			onUpdate(secondsElapsed);
			if (mRunning) {
				// Removing first keeps a single loop even if the tick stopped and restarted it.
				mHandler.removeCallbacks(this);
				mHandler.postDelayed(this, TICK_MILLIS);
			}
		}
	};

	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	// Queues the work for the start of the next tick, before the scene is updated. Any thread may
	// call this; work queued while queued work runs waits for the tick after.
	public void runOnUpdateThread(Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	// Starts the tick loop on the main looper (call on the main thread).
	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMillis = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, TICK_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	// An engine-wide handler: it runs every tick after the scene, whatever the scene clears.
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	// One tick: the work queued so far, the scene, then the engine's own handlers.
	public void onUpdate(float pSecondsElapsed) {
		for (int pending = mUpdateThreadRunnables.size(); pending > 0; pending--) {
			final Runnable runnable = mUpdateThreadRunnables.poll();
			if (runnable == null) {
				break;
			}
			runnable.run();
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
	}

	// Turns each pointer action into a TouchEvent in camera coordinates and hands it to the scene
	// at once. Returns whether the scene took any of them.
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		final Scene scene = mScene;
		if (scene == null) {
			return false;
		}
		switch (pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				return dispatch(scene, pView, pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_DOWN);
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				return dispatch(scene, pView, pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_UP);
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_CANCEL: {
				final int action = pMotionEvent.getActionMasked() == MotionEvent.ACTION_MOVE ? TouchEvent.ACTION_MOVE
						: TouchEvent.ACTION_CANCEL;
				boolean handled = false;
				for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
					handled |= dispatch(scene, pView, pMotionEvent, i, action);
				}
				return handled;
			}
			default:
				return false;
		}
	}

	private boolean dispatch(Scene pScene, View pView, MotionEvent pMotionEvent, int pPointerIndex, int pAction) {
		float x = pMotionEvent.getX(pPointerIndex);
		float y = pMotionEvent.getY(pPointerIndex);
		if (pView.getWidth() > 0 && pView.getHeight() > 0) {
			x = x * getCamera().getWidth() / pView.getWidth();
			y = y * getCamera().getHeight() / pView.getHeight();
		}
		return pScene.onSceneTouchEvent(
				TouchEvent.obtain(x, y, pAction, pMotionEvent.getPointerId(pPointerIndex)));
	}
}
