/*
 * Starts a download from the select screen, presses back once the progress bar shows, and checks
 * select is usable again while the partly written video keeps its length.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13: the back key during a download ends it and returns to select; the partial video stays. */
@RunWith(RobolectricTestRunner.class)
public class CancelDownloadTest {
	@Test
	public void backDuringTheDownloadReturnsToSelectAndKeepsThePartialVideo() throws Exception {
		Host.serve();
		Host.verhosts("freehost", Host.slowhost());
		assertTrue(Host.synced());

		Host.tap(RNGamePlayActivity.selectstart);
		// Back is pressed only after the scene unlocks in DOWNLOADIN mode, so it reaches the
		// download state rather than a transition.
		assertTrue(Host.until(30, () -> RNGamePlayActivity.EntityMode == RNGamePlayActivity.DOWNLOADIN && !RNGamePlayActivity.lockscene));
		assertTrue(Host.shown(RNGamePlayActivity.bar));
		Host.back();
		assertEquals(RNGamePlayActivity.SELECTIN, RNGamePlayActivity.EntityMode);
		assertTrue(Host.until(5, () -> !RNGamePlayActivity.lockscene));
		assertFalse(Host.shown(RNGamePlayActivity.check_and_download));
		assertTrue(Host.shown(RNGamePlayActivity.selectstart));
		assertTrue(RNGamePlayActivity.scene.getTouchAreas().contains(RNGamePlayActivity.selectstart));

		File video = new File(Host.game.getExternalFilesDir(null), "folder0/0/720.01M");
		long kept = video.length();
		// The pause and one more Host.run step give a download that kept going time to grow the
		// file.
		Thread.sleep(500);
		Host.run(1);
		assertEquals(kept, video.length());
		// Non-empty but shorter than the copy under Host.content, so the download had begun and
		// was cut short.
		assertTrue(kept > 0 && kept < new File(Host.content, "folder0/0/720.01M").length());
	}
}
