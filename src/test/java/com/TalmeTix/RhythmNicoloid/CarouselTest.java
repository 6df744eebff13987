package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarouselTest {
	@Test
	public void dragAndTapMoveTheCentredSongAndItsData() throws Exception {
		Host.toSelect();
		Host.drag(426, 240, 246, 240);
		assertTrue(Host.settled());
		assertEquals(1, PublicData.musicID);
		assertEquals("S0 Song 2", RNGamePlayActivity.name.getText());
		assertEquals(426.5f, Host.centre(RNGamePlayActivity.soundsAA.get(0).get(1))[0], 1f);
		// the second song is locked in normal mode
		assertTrue(Host.shown(RNGamePlayActivity.lockicon.get(0).get(1)));
		assertEquals(1, RNGamePlayActivity.selectstart.getCurrentTileIndex());

		// a tap on the song left of the centre brings it back
		Host.tap(RNGamePlayActivity.soundsAA.get(0).get(0));
		assertTrue(Host.settled());
		assertEquals(0, PublicData.musicID);
		assertEquals("S0 Song 1", RNGamePlayActivity.name.getText());
		assertEquals(0, RNGamePlayActivity.selectstart.getCurrentTileIndex());
		assertEquals("000000000", RNGamePlayActivity.score.getText());

		// a tap two places right of the centre, then two places left, brings the tapped song
		Host.tap(RNGamePlayActivity.soundsAA.get(0).get(2));
		assertTrue(Host.settled());
		assertEquals(2, PublicData.musicID);
		assertEquals("S0 Song 3", RNGamePlayActivity.name.getText());
		assertEquals(426.5f, Host.centre(RNGamePlayActivity.soundsAA.get(0).get(2))[0], 1f);
		Host.tap(RNGamePlayActivity.soundsAA.get(0).get(0));
		assertTrue(Host.settled());
		assertEquals(0, PublicData.musicID);
		assertEquals("S0 Song 1", RNGamePlayActivity.name.getText());
		assertEquals(426.5f, Host.centre(RNGamePlayActivity.soundsAA.get(0).get(0))[0], 1f);
	}
}
