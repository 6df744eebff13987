/*
 * Plays the first song of season 0 through to the game over screen and waits for the scene to
 * unlock. It then checks that the normal unlock query for season0 still returns 0 and that no
 * unlock card is pending. A tap on retry must start the same song again, with musicID and miss
 * both back at 0.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 19, after a game over, which unlocks nothing. */
@RunWith(RobolectricTestRunner.class)
public class RetryTest {
	@Test
	public void aGameOverSavesNoUnlockAndRetryPlaysTheSongAgain() throws Exception {
		Host.toSelect();
		assertTrue(Host.toPlay());
		assertTrue(Host.until(30, () -> RNGamePlayActivity.EntityMode == RNGamePlayActivity.OVERIN));
		assertTrue(Host.until(15, () -> !RNGamePlayActivity.lockscene));
		PublicData.SEASON = "season0";
		assertEquals(0, RNGamePlayActivity.mgr.queryNormalUnlockCursor(0, 1));
		assertEquals(false, RNGamePlayActivity.showunlock);

		// Retry must lead straight back to PLAYIN with the video running, and never through
		// select.
		Host.tap(RNGamePlayActivity.retry);
		assertTrue(Host.until(15, () -> RNGamePlayActivity.EntityMode == RNGamePlayActivity.PLAYIN
				&& RNGamePlayActivity.videoView.isPlaying()));
		assertEquals(0, PublicData.musicID);
		assertEquals(0, PublicData.miss);
		assertEquals("S0 Song 1", RNGamePlayActivity.playname.getText());
	}
}
