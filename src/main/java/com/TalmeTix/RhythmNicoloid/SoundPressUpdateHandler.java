/*
 * Registered by SoundPressListener. Each onUpdate calls SelectContrel.setsounds and ignores the
 * elapsed time, and reset does nothing.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.engine.handler.IUpdateHandler;

class SoundPressUpdateHandler implements IUpdateHandler {
	final SoundPressListener soundpresslistener;
	
	SoundPressUpdateHandler(SoundPressListener soundpresslistener) {
		this.soundpresslistener = soundpresslistener;
	}
	
	public void reset() {	}
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		SelectContrel.setsounds();			
	}
}
