/*
 * Application subclass whose onCreate runs only the default platform startup.
 */
package com.TalmeTix.RhythmNicoloid;

import android.app.Application;

public class CrashApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
