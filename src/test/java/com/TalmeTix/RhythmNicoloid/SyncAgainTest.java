/*
 * Sets the modification time of an icon that the first sync already wrote to 1000, goes back to
 * the title with the back key, starts again and waits for select. The icon's time must still be
 * 1000, so the second sync left the file untouched. Season 0 must still list three songs, with S0
 * Song 1 named.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.KeyEvent;

@RunWith(RobolectricTestRunner.class)
public class SyncAgainTest {
	@Test
	public void backToTitleAndASecondStartDownloadsNothingAgain() throws Exception {
		Host.toSelect();
		File icon = new File(Host.game.getExternalFilesDir(null), "folder0/1/icon.01P");
		icon.setLastModified(1000);

		Host.game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(Host.until(20, () -> RNGamePlayActivity.EntityMode == RNGamePlayActivity.TITLEIN && !RNGamePlayActivity.lockscene));
		Host.tap(RNGamePlayActivity.titlestart);
		assertTrue(Host.until(60, () -> RNGamePlayActivity.EntityMode == RNGamePlayActivity.SELECTIN && !RNGamePlayActivity.lockscene));

		assertEquals(1000, icon.lastModified());
		assertEquals(3, RNGamePlayActivity.soundsAA.get(0).size());
		assertEquals("S0 Song 1", RNGamePlayActivity.name.getText());
	}
}
