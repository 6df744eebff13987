/*
 * Launches with no content server and checks the title after the first run. The mode must be
 * TITLEIN, the scene unlocked, start and the music icon both touchable, start at y 424, and the
 * title music playing. Each tap on the music icon toggles playback and its tile, 1 while silent
 * and 0 while playing.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {
	@Test
	public void startShowsTheTitleAndTheMusicIconTogglesTheMusic() {
		// the shipped game is no debug build
		assertFalse(PublicData.debug);
		// No Host.serve comes before launch, so the title is checked with no content server
		// started.
		Host.launch();
		Host.run(6);
		assertEquals(RNGamePlayActivity.TITLEIN, RNGamePlayActivity.EntityMode);
		assertFalse(RNGamePlayActivity.lockscene);
		assertTrue(RNGamePlayActivity.scene.getTouchAreas().contains(RNGamePlayActivity.titlestart));
		assertTrue(RNGamePlayActivity.scene.getTouchAreas().contains(RNGamePlayActivity.musicicon));
		assertEquals(424f, RNGamePlayActivity.titlestart.getY(), 0.01f);
		assertTrue(RNGamePlayActivity.sound.isPlaying());

		Host.tap(RNGamePlayActivity.musicicon);
		assertFalse(RNGamePlayActivity.sound.isPlaying());
		assertEquals(1, RNGamePlayActivity.musicicon.getCurrentTileIndex());
		Host.tap(RNGamePlayActivity.musicicon);
		assertTrue(RNGamePlayActivity.sound.isPlaying());
		assertEquals(0, RNGamePlayActivity.musicicon.getCurrentTileIndex());
	}
}
