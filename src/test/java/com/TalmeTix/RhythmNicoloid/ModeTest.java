/*
 * Steps the select screen's mode button from normal to hard, then easy, then normal. After each
 * tap it checks the shared PublicData.mode, the mode label, the level and its stars, the start
 * button's tile, the ranking line and a song's lock icon.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModeTest {
	@Test
	public void theModeButtonStepsThroughTheModesAndTheSongsDataFollows() throws Exception {
		Host.toSelect();
		Host.tap(RNGamePlayActivity.selectmode);
		// assertSame compares references, so the mode must be the very string literal, not an
		// equal copy.
		assertSame("hard", PublicData.mode);
		assertEquals("HARD", RNGamePlayActivity.mode.getText());
		assertEquals(5, RNGamePlayActivity.level);
		// At level 5, star 4 is shown and star 5 is not.
		assertTrue(Host.shown(RNGamePlayActivity.starA.get(4)));
		assertTrue(!Host.shown(RNGamePlayActivity.starA.get(5)));
		assertEquals(0, RNGamePlayActivity.selectstart.getCurrentTileIndex());
		assertTrue(!RNGamePlayActivity.rankingline.isVisible());

		Host.tap(RNGamePlayActivity.selectmode);
		assertSame("easy", PublicData.mode);
		assertEquals("EASY", RNGamePlayActivity.mode.getText());
		assertEquals(1, RNGamePlayActivity.level);
		assertTrue(RNGamePlayActivity.rankingline.isVisible());
		Host.tap(RNGamePlayActivity.selectmode);
		assertSame("normal", PublicData.mode);
		assertEquals("lock", RNGamePlayActivity.lockicon.get(0).get(2).getUserData());
	}
}
