/*
 * Replaces every version URL with an unreachable one, launches, and taps start on the title. The
 * scene locks at once, then unlocks with an ERROR (800) alert while the title stays and the check
 * panel is hidden. A second tap must lock the scene and show the panel again, so one failed sync
 * does not block the next.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SyncFailTest {
	@Test
	public void withNoServerTheErrorShowsAndStartAnswersAgain() throws Exception {
		for (int i = 0; i < PublicData.versionurl.length; i++) PublicData.versionurl[i] = Host.DEAD + "RN_ver.json";
		Host.launch();
		Host.run(6);
		Host.tap(RNGamePlayActivity.titlestart);
		assertTrue(RNGamePlayActivity.lockscene);
		assertTrue(Host.until(60, () -> ShadowAlertDialog.getLatestAlertDialog() != null && !RNGamePlayActivity.lockscene));
		assertTrue(Host.shadowtext(ShadowAlertDialog.getLatestAlertDialog()).startsWith("ERROR (800)"));
		assertEquals(RNGamePlayActivity.TITLEIN, RNGamePlayActivity.EntityMode);
		assertFalse(Host.shown(RNGamePlayActivity.check_and_download));

		Host.tap(RNGamePlayActivity.titlestart);
		assertTrue(RNGamePlayActivity.lockscene);
		assertTrue(Host.shown(RNGamePlayActivity.check_and_download));
	}
}
