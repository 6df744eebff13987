/*
 * Plays the whole song with Host.playwell, which taps each tap and hit note once it is within 3 px
 * of the scan line. It then checks the results screen: rank glyphs, miss count, max combo, the
 * score as nine digits and the new-best icon. It also checks the stored normal-mode score and
 * unlock flags.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: a cleared song's results, best score and unlock. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
	@Test
	public void aClearShowsTheRankSavesTheBestScoreAndOpensTheNextSong() throws Exception {
		Host.toSelect();
		assertTrue(Host.toPlay());
		// playwell only taps cells marked "tap" or "hit", never the drag, which is why one miss is
		// expected.
		assertTrue(Host.playwell(60));
		assertTrue(Host.until(15, () -> !RNGamePlayActivity.lockscene));

		// one miss in 63 notes: a rank good enough to unlock
		assertEquals(1, PublicData.evaluate);
		assertTrue(Host.shown(RNGamePlayActivity.rankfontleft.get(1)));
		assertTrue(Host.shown(RNGamePlayActivity.rankfontright.get(1)));
		assertEquals("1", RNGamePlayActivity.missnum.getText());
		assertEquals(String.valueOf(PublicData.maxcombo), RNGamePlayActivity.maxcombonum.getText());
		// %09d zero-pads the score to nine digits, the same form as the score shown during play.
		String best = String.format("%09d", PublicData.score);
		assertEquals(best, RNGamePlayActivity.over_score.getText());
		assertTrue(Host.shown(RNGamePlayActivity.newicon));

		PublicData.SEASON = "season0";
		assertEquals(String.valueOf(PublicData.score), RNGamePlayActivity.mgr.queryNormalscoreCursor());
		assertEquals(1, RNGamePlayActivity.mgr.queryNormalUnlockCursor(0, 1));
		// The normal unlock for (0, 1) is set, but the hard one stays 0.
		assertEquals(0, RNGamePlayActivity.mgr.queryHardUnlockCursor(0, 1));
		assertTrue(RNGamePlayActivity.showunlock);
	}
}
