/*
 * Checks the how-to-play panel that button1 opens on song select. Its page index stays at 0 when
 * turned left from the first page and reaches the last page after three right turns. One left turn
 * from there lands on page 1, and button1 then hides the panel again.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowToPlayTest {
	@Test
	public void thePagesShowAndTurn() throws Exception {
		Host.toSelect();
		Host.tap(RNGamePlayActivity.button1);
		assertTrue(Host.shown(RNGamePlayActivity.howtoplay));
		assertEquals(0, RNGamePlayActivity.howtoplay.getCurrentTileIndex());
		Host.tap(RNGamePlayActivity.htpleftarrow);
		assertEquals(0, RNGamePlayActivity.howtoplay.getCurrentTileIndex());
		// Three right taps must end on HOWTOPLAY_PAGES - 1, and the next left tap must give page
		// 1.
		for (int i = 0; i < 3; i++) Host.tap(RNGamePlayActivity.htprightarrow);
		assertEquals(RNGamePlayActivity.HOWTOPLAY_PAGES - 1, RNGamePlayActivity.howtoplay.getCurrentTileIndex());
		Host.tap(RNGamePlayActivity.htpleftarrow);
		assertEquals(1, RNGamePlayActivity.howtoplay.getCurrentTileIndex());
		Host.tap(RNGamePlayActivity.button1);
		assertFalse(Host.shown(RNGamePlayActivity.howtoplay));
	}
}
