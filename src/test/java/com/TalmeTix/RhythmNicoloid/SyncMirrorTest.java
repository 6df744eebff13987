/*
 * Makes only the first version URL unreachable; Host.synced must still succeed, so the sync falls
 * through to a later URL.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncMirrorTest {
	@Test
	public void anUnreachableVersionMirrorIsPassedForTheNext() throws Exception {
		Host.serve();
		PublicData.versionurl[0] = Host.DEAD + "RN_ver.json";
		assertTrue(Host.synced());
	}
}
