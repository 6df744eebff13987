package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
		boolean select = Host.until(60, () -> RNGamePlayActivity.EntityMode == RNGamePlayActivity.SELECTIN
				&& !RNGamePlayActivity.lockscene);
		System.out.println(Host.screen());
		assertTrue(select);
	}
}
