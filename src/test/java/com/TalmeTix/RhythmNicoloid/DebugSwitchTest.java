package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.KeyEvent;

@RunWith(RobolectricTestRunner.class)
public class DebugSwitchTest {
	@Test
	public void inADebugBuildTheSwitchesFlipTheirFlags() throws Exception {
		PublicData.debug = true;
		Host.toSelect();
		// select registers the switches when it comes back from a check; with the server gone the
		// check keeps trying until the back key ends it
		Host.server.stop();
		Host.tap(RNGamePlayActivity.selectstart);
		assertTrue(Host.until(10, () -> RNGamePlayActivity.EntityMode == RNGamePlayActivity.CHECKIN && !RNGamePlayActivity.lockscene));
		Host.game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(Host.until(20, () -> RNGamePlayActivity.EntityMode == RNGamePlayActivity.SELECTIN && !RNGamePlayActivity.lockscene));

		Host.tap(RNGamePlayActivity.lockcheck);
		assertFalse(PublicData.lockcheck);
		Host.tap(RNGamePlayActivity.buttoncheck);
		assertTrue(PublicData.buttoncheck);
		Host.tap(RNGamePlayActivity.md5check);
		assertFalse(PublicData.MD5CHECK);
	}
}
