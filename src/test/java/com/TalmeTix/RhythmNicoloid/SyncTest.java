/*
 * Launches against the local server, taps start and polls until select is open and unlocked,
 * recording whether the bar ever reached 100% at full scale. It then compares sample files from
 * seasons 0, 4 and 11 with the served copies by MD5. It also checks the stored results for season0
 * and season11, an activate count of 12, and the googlehashmap entries for 0 and 4.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
	@Test
	public void startSyncsTheDataAndOpensSelect() throws Exception {
		Host.serve();
		Host.launch();
		Host.run(6);
		Host.tap(RNGamePlayActivity.titlestart);
		boolean[] full = { false };
		assertTrue(Host.until(60, () -> {
			full[0] |= "100%".equals(RNGamePlayActivity.downloadtext.getText()) && RNGamePlayActivity.bar.getScaleX() == 1f;
			return RNGamePlayActivity.EntityMode == RNGamePlayActivity.SELECTIN && !RNGamePlayActivity.lockscene;
		}));
		assertTrue(full[0]);

		File files = Host.game.getExternalFilesDir(null);
		for (String path : new String[] { "folder0/0/icon.01P", "folder0/2/sample.01S", "folder4/1/icon.01P", "folder11/1/sample.01S" }) {
			assertEquals(path, Host.md5(new File(Host.content, path)), Host.md5(new File(files, path)));
		}
		assertTrue(RNGamePlayActivity.mgr.getresult("season0"));
		assertTrue(RNGamePlayActivity.mgr.getresult("season11"));
		assertEquals(12, RNGamePlayActivity.mgr.queryActivateCursor());
		assertEquals(Boolean.TRUE, RNGamePlayActivity.googlehashmap.get(0));
		assertEquals(Boolean.FALSE, RNGamePlayActivity.googlehashmap.get(4));

		assertEquals(3, RNGamePlayActivity.soundsAA.get(0).size());
		assertTrue(Host.shown(RNGamePlayActivity.soundsAA.get(0).get(0)));
		assertEquals("S0 Song 1", RNGamePlayActivity.name.getText());
		// the first song is open in every mode, the others are locked
		assertTrue(!Host.shown(RNGamePlayActivity.lockicon.get(0).get(0)));
		// An open song has its lock icon hidden; a locked one carries the user data "lock".
		assertEquals("lock", RNGamePlayActivity.lockicon.get(0).get(1).getUserData());
	}
}
