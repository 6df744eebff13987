/*
 * Through Host.verhosts, lists the local server twice under "host" and only Host.DEAD under
 * "freehost", then syncs. It starts the first song once online, expecting ERROR (0), and once with
 * no active network, expecting ERROR (601). failsWith checks the outcome both cases share: the
 * start enters CHECKIN at once, then an alert appears while select is back and unlocked, the check
 * panel is hidden and the start button takes touches again.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Job 12, failures: with no video host left the error (0) shows, offline with the video missing
 * the error (601) shows, and each time select answers again.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFailTest {
	@Test
	public void noVideoHostAndNoNetworkShowTheErrorAndReturnToSelect() throws Exception {
		Host.serve();
		Host.verhosts("host", Host.server.base(), Host.server.base());
		Host.verhosts("freehost", Host.DEAD);
		assertTrue(Host.synced());

		Host.tap(RNGamePlayActivity.selectstart);
		failsWith("ERROR (0)");

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network info is how Robolectric's ConnectivityManager shadow reports the
		// device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		Host.tap(RNGamePlayActivity.selectstart);
		failsWith("ERROR (601)");
	}

	private static void failsWith(String error) {
		assertEquals(RNGamePlayActivity.CHECKIN, RNGamePlayActivity.EntityMode);
		assertTrue(Host.until(30, () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& RNGamePlayActivity.EntityMode == RNGamePlayActivity.SELECTIN && !RNGamePlayActivity.lockscene));
		assertEquals(error, Host.shadowtext(ShadowAlertDialog.getLatestAlertDialog()));
		assertFalse(Host.shown(RNGamePlayActivity.check_and_download));
		assertTrue(RNGamePlayActivity.scene.getTouchAreas().contains(RNGamePlayActivity.selectstart));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// Resetting clears Robolectric's latest-dialog record, so the second call cannot pass on
		// the first call's dialog.
		ShadowAlertDialog.reset();
	}
}
