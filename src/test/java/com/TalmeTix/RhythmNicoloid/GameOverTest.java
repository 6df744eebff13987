/*
 * Starts a song and sends no input, waits for OVERIN mode, then checks the game-over flags, the
 * miss count and what the results screen shows.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: enough misses take HP to 0: game over, and the results screen opens. */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
	@Test
	public void hpAtZeroEndsInGameOverAndTheResults() throws Exception {
		Host.toSelect();
		assertTrue(Host.toPlay());
		assertTrue(Host.until(30, () -> RNGamePlayActivity.EntityMode == RNGamePlayActivity.OVERIN));
		assertTrue(PublicData.gameover);
		assertEquals(0, PublicData.hp);
		// 375 HP at 30 a miss
		assertEquals(13, PublicData.miss);
		// Game over must also stop the video.
		assertFalse(RNGamePlayActivity.videoView.isPlaying());

		assertTrue(Host.until(15, () -> !RNGamePlayActivity.lockscene));
		// The title text comes from stringtext, so the test follows whatever language it returns.
		assertEquals(RNGamePlayActivity.stringtext.getgameover(), RNGamePlayActivity.over_title.getText());
		assertTrue(Host.shown(RNGamePlayActivity.over_title));
		assertEquals("13", RNGamePlayActivity.missnum.getText());
		assertTrue(Host.shown(RNGamePlayActivity.missnum));
		assertFalse(Host.shown(RNGamePlayActivity.playentity));
		assertTrue(RNGamePlayActivity.scene.getTouchAreas().contains(RNGamePlayActivity.retry));
	}
}
