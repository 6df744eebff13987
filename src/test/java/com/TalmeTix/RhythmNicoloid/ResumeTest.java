package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 12, the files a start finds on the device: a partial video is completed by a Range request
 * from where it ends, a video longer than the host's is an error (700) that deletes it, and a
 * chart whose MD5 is wrong is fetched anew.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest {
	@Test
	public void partialVideoIsResumedLongerOneDeletedWrongChartFetched() throws Exception {
		Host.serve();
		Host.verhosts("freehost", Host.slowhost());
		assertTrue(Host.synced());
		File song = new File(Host.game.getExternalFilesDir(null), "folder0/0");
		song.mkdirs();
		File video = new File(song, "720.01M");
		byte[] whole = Files.readAllBytes(new File(Host.content, "folder0/0/720.01M").toPath());

		Files.write(video.toPath(), Arrays.copyOf(whole, whole.length + 100));
		Host.tap(RNGamePlayActivity.selectstart);
		assertTrue(Host.until(30, () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& RNGamePlayActivity.EntityMode == RNGamePlayActivity.SELECTIN && !RNGamePlayActivity.lockscene));
		assertEquals("ERROR (700)", Host.shadowtext(ShadowAlertDialog.getLatestAlertDialog()));
		assertFalse(video.exists());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		Files.write(video.toPath(), Arrays.copyOf(whole, whole.length / 2));
		File normal = new File(song, "normal.btm");
		Files.write(normal.toPath(), "not the chart".getBytes("UTF-8"));
		Host.videoclock();
		Host.tap(RNGamePlayActivity.selectstart);
		float[] least = { 1 };
		assertTrue(Host.until(30, () -> {
			if (RNGamePlayActivity.EntityMode == RNGamePlayActivity.DOWNLOADIN && Host.shown(RNGamePlayActivity.bar)) {
				least[0] = Math.min(least[0], RNGamePlayActivity.bar.getScaleX());
			}
			return RNGamePlayActivity.EntityMode == RNGamePlayActivity.PLAYIN && RNGamePlayActivity.videoView.isPlaying();
		}));
		// the bar started from the half already there
		assertTrue(least[0] >= 0.5f && least[0] < 1);
		assertEquals(Host.md5(new File(Host.content, "folder0/0/720.01M")), Host.md5(video));
		assertEquals(Host.md5(new File(Host.content, "folder0/0/normal.btm")), Host.md5(normal));
	}
}
