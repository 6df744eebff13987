/*
 * Checks, from the song-select screen reached through Host, that the auto button toggles
 * PublicData.autoplay and which of the on and off sprites shows.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoplayTest {
	@Test
	public void theAutoButtonSwitchesAutoplayOnAndOff() throws Exception {
		Host.toSelect();
		Host.tap(RNGamePlayActivity.auto);
		assertTrue(PublicData.autoplay);
		assertTrue(Host.shown(RNGamePlayActivity.on));
		assertFalse(Host.shown(RNGamePlayActivity.off));
		// The second tap checks the way back, so a switch that only turns on would fail here.
		Host.tap(RNGamePlayActivity.auto);
		assertFalse(PublicData.autoplay);
		assertFalse(Host.shown(RNGamePlayActivity.on));
		assertTrue(Host.shown(RNGamePlayActivity.off));
	}
}
