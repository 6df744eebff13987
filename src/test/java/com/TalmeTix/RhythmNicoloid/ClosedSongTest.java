package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.MotionEvent;

/**
 * Job 12: the start button starts nothing for a song of a season that is not activated (tile 2)
 * or for a song locked in the mode (tile 1).
 */
@RunWith(RobolectricTestRunner.class)
public class ClosedSongTest {
	@Test
	public void closedSeasonsAndLockedSongsDoNotStart() throws Exception {
		Host.toSelect();
		File files = Host.game.getExternalFilesDir(null);

		nextseason(4);
		assertEquals(2, RNGamePlayActivity.selectstart.getCurrentTileIndex());
		startsnothing(new File(files, "folder4/" + PublicData.musicID));

		nextseason(11);
		assertEquals(1, RNGamePlayActivity.selectstart.getCurrentTileIndex());
		startsnothing(new File(files, "folder11/" + PublicData.musicID));
	}

	/** A swipe up on the carousel brings the next season that has songs. */
	private static void nextseason(int season) {
		Host.touch(MotionEvent.ACTION_DOWN, 426, 300);
		Host.touch(MotionEvent.ACTION_MOVE, 426, 200);
		Host.touch(MotionEvent.ACTION_UP, 426, 150);
		assertTrue(Host.until(5, () -> PublicData.season == season && !RNGamePlayActivity.lockscene && !RNGamePlayActivity.lockstart));
	}

	private static void startsnothing(File song) {
		assertTrue(RNGamePlayActivity.scene.getTouchAreas().contains(RNGamePlayActivity.selectstart));
		Host.tap(RNGamePlayActivity.selectstart);
		Host.run(3);
		assertEquals(RNGamePlayActivity.SELECTIN, RNGamePlayActivity.EntityMode);
		assertFalse(Host.shown(RNGamePlayActivity.check_and_download));
		assertFalse(new File(song, "easy.btm").exists());
	}
}
