/*
 * From select, starts the first song of season 0 while its video is still absent, then polls until
 * play begins with the video running. During the poll it records whether the bar was ever shown
 * full, reading 100% at scale 1. Each chart and the video on the device must then match the served
 * copy by MD5, and the video view must point at the downloaded file.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: a touch on the start button of an open song fetches its charts and video, then plays it. */
@RunWith(RobolectricTestRunner.class)
public class StartSongTest {
	@Test
	public void startFetchesChartsAndVideoShowsTheBarAndPlays() throws Exception {
		Host.toSelect();
		assertEquals(0, RNGamePlayActivity.selectstart.getCurrentTileIndex());
		File song = new File(Host.game.getExternalFilesDir(null), "folder0/0");
		assertFalse(new File(song, "720.01M").exists());

		Host.videoclock();
		Host.tap(RNGamePlayActivity.selectstart);
		assertEquals(RNGamePlayActivity.CHECKIN, RNGamePlayActivity.EntityMode);
		// A one-element array lets the lambda set the flag, because locals a lambda captures must
		// be effectively final.
		boolean[] bar = { false };
		assertTrue(Host.until(30, () -> {
			bar[0] |= Host.shown(RNGamePlayActivity.bar) && "100%".equals(RNGamePlayActivity.downloadtext.getText())
					&& RNGamePlayActivity.bar.getScaleX() == 1f;
			return RNGamePlayActivity.EntityMode == RNGamePlayActivity.PLAYIN && RNGamePlayActivity.videoView.isPlaying();
		}));
		assertTrue(bar[0]);

		for (String name : new String[] { "easy.btm", "normal.btm", "hard.btm", "720.01M" }) {
			assertEquals(name, Host.md5(new File(Host.content, "folder0/0/" + name)), Host.md5(new File(song, name)));
		}
		assertEquals(new File(song, "720.01M").getPath(), shadowOf(RNGamePlayActivity.videoView).getVideoURIString());
		assertTrue(Host.shown(RNGamePlayActivity.playname));
		assertEquals("S0 Song 1", RNGamePlayActivity.playname.getText());
	}
}
