/*
 * Plays one perfect tap on row 8, column 2, then presses back. The mode becomes SELECTIN at once,
 * and a second of game time later no note has been missed. By then the video, the scan lines and
 * every play cell have stopped or left the touch areas. Once the scene unlocks, select takes
 * touches and the score reads 0.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 16: the back key while playing stops the song and returns to select. */
@RunWith(RobolectricTestRunner.class)
public class QuitTest {
	@Test
	public void backWhilePlayingStopsTheSongAndReturnsToSelect() throws Exception {
		Host.toSelect();
		assertTrue(Host.toPlay());
		assertTrue(Host.strike(PlayUpdate.tA.get(8).get(2), PlayUpdate.button.get(8).get(2), 3));
		assertEquals(1, PublicData.perfect);

		Host.back();
		// Nothing has run between the key and this check, so the mode switch happens within the
		// key handling itself.
		assertEquals(RNGamePlayActivity.SELECTIN, RNGamePlayActivity.EntityMode);
		// the hit notes due next are not missed: the song's handlers have stopped
		Host.run(1);
		assertEquals(0, PublicData.miss);
		assertFalse(RNGamePlayActivity.videoView.isPlaying());
		assertFalse(Host.shown(RNGamePlayActivity.light0) || Host.shown(RNGamePlayActivity.light1));
		// Every cell of PlayUpdate.button is checked, not just the one pressed, so no play cell
		// still takes touches.
		for (java.util.ArrayList<ButtonR> row : PlayUpdate.button) {
			for (ButtonR cell : row) assertFalse(RNGamePlayActivity.scene.getTouchAreas().contains(cell));
		}

		assertTrue(Host.until(10, () -> !RNGamePlayActivity.lockscene));
		assertEquals(RNGamePlayActivity.SELECTIN, RNGamePlayActivity.EntityMode);
		assertFalse(Host.shown(RNGamePlayActivity.playentity));
		assertTrue(Host.shown(RNGamePlayActivity.selectstart));
		assertTrue(RNGamePlayActivity.scene.getTouchAreas().contains(RNGamePlayActivity.selectstart));
		// The 13 points of the perfect tap, combo 1 x (10 + 3), are cleared.
		assertEquals(0, PublicData.score);
	}
}
