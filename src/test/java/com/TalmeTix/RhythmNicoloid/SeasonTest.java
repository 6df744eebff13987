/*
 * Swipes the select screen up from y 330 to y 150, then checks season 4: its first song name, the
 * SEASON 1 label, index 1 on its season tile, and its song list shown in place of season 0's. It
 * then swipes back down and expects the free season 0 with its first song.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeasonTest {
	@Test
	public void aSwipeStepsToTheNextAndBackToThePreviousSeasonWithSongs() throws Exception {
		Host.toSelect();
		Host.drag(426, 330, 426, 150);
		assertTrue(Host.settled());
		assertEquals(4, PublicData.season);
		assertEquals("S4 Song 1", RNGamePlayActivity.name.getText());
		assertEquals("SEASON 1", RNGamePlayActivity.season.getText());
		assertEquals(1, RNGamePlayActivity.seasonchoiceL.get(4).getCurrentTileIndex());
		assertTrue(Host.shown(RNGamePlayActivity.soundsAA.get(4).get(0)));
		assertTrue(!Host.shown(RNGamePlayActivity.soundentity.get(0)));
		// season 4 is not activated: its songs cannot start
		assertEquals(2, RNGamePlayActivity.selectstart.getCurrentTileIndex());

		// Host.settled must report the swipe finished before any field is read, or the season may
		// still be changing.
		Host.drag(426, 150, 426, 330);
		assertTrue(Host.settled());
		assertEquals(0, PublicData.season);
		assertEquals("S0 Song 1", RNGamePlayActivity.name.getText());
		assertEquals("FREE 1", RNGamePlayActivity.season.getText());
		// Tile 0 marks a song that can start, against tile 2 for the inactive season 4 above.
		assertEquals(0, RNGamePlayActivity.selectstart.getCurrentTileIndex());
	}
}
