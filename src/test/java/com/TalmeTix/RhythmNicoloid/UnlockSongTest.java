/*
 * Plays the first song well enough to clear it, keeps the score, and taps ets on the result. The
 * next screen, still OVERIN, must be the unlock card for S0 Song 2 with showunlock cleared. A
 * second ets returns to select on song 0, showing the kept score, with the second song's lock gone
 * and the third still locked.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 18 and 20: the unlock card, then select with the new best score and locks. */
@RunWith(RobolectricTestRunner.class)
public class UnlockSongTest {
	@Test
	public void etsShowsTheUnlockCardOnceThenSelect() throws Exception {
		Host.toSelect();
		assertTrue(Host.toPlay());
		assertTrue(Host.playwell(60));
		assertTrue(Host.until(15, () -> !RNGamePlayActivity.lockscene));
		int score = PublicData.score;

		Host.tap(RNGamePlayActivity.ets);
		assertTrue(Host.until(15, () -> !RNGamePlayActivity.lockscene));
		assertEquals(RNGamePlayActivity.OVERIN, RNGamePlayActivity.EntityMode);
		assertEquals(RNGamePlayActivity.stringtext.getunlock(), RNGamePlayActivity.over_title.getText());
		assertEquals("S0 Song 2", RNGamePlayActivity.unlocksoundname.getText());
		assertTrue(Host.shown(RNGamePlayActivity.unlocksoundname));
		assertFalse(RNGamePlayActivity.showunlock);

		Host.tap(RNGamePlayActivity.ets);
		assertTrue(Host.until(20, () -> RNGamePlayActivity.EntityMode == RNGamePlayActivity.SELECTIN && !RNGamePlayActivity.lockscene));
		assertEquals(0, PublicData.musicID);
		// %09d pads with zeros to nine digits, so a score of 12345 must read 000012345.
		assertEquals(String.format("%09d", score), RNGamePlayActivity.score.getText());
		assertNull(RNGamePlayActivity.lockicon.get(0).get(1).getUserData());
		assertEquals("lock", RNGamePlayActivity.lockicon.get(0).get(2).getUserData());
	}
}
