package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: a song whose files are all on the device starts again without a download. */
@RunWith(RobolectricTestRunner.class)
public class SecondStartTest {
	@Test
	public void aSecondStartFetchesNothing() throws Exception {
		Host.toSelect();
		assertTrue(Host.toPlay());
		Host.back();
		assertTrue(Host.until(10, () -> RNGamePlayActivity.EntityMode == RNGamePlayActivity.SELECTIN && !RNGamePlayActivity.lockscene));

		File song = new File(Host.game.getExternalFilesDir(null), "folder0/0");
		String[] names = { "easy.btm", "normal.btm", "hard.btm", "720.01M" };
		long[] written = new long[names.length];
		for (int i = 0; i < names.length; i++) written[i] = new File(song, names[i]).lastModified();
		// with the host gone, only files already on the device can start the song
		Host.server.stop();
		Host.tap(RNGamePlayActivity.selectstart);
		boolean[] downloading = { false };
		assertTrue(Host.until(30, () -> {
			downloading[0] |= RNGamePlayActivity.EntityMode == RNGamePlayActivity.DOWNLOADIN;
			return RNGamePlayActivity.EntityMode == RNGamePlayActivity.PLAYIN && RNGamePlayActivity.videoView.isPlaying();
		}));
		assertFalse(downloading[0]);
		for (int i = 0; i < names.length; i++) assertEquals(names[i], written[i], new File(song, names[i]).lastModified());
	}
}
