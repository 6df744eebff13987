package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 14 and 17: a song played to the end of its chart without game over opens the results. */
@RunWith(RobolectricTestRunner.class)
public class FinishTest {
	@Test
	public void theChartsEndOpensTheResults() throws Exception {
		Host.toSelect();
		assertTrue(Host.toPlay());
		// the player taps every tap and hit note as the line reaches it, and lets the drag go
		assertTrue(Host.playwell(60));
		assertFalse(PublicData.gameover);
		// 1 tap, 3 hits and 58 taps a beat; the drag is missed
		assertEquals(62, PublicData.perfect);
		assertEquals(1, PublicData.miss);

		assertTrue(Host.until(15, () -> !RNGamePlayActivity.lockscene));
		assertEquals(RNGamePlayActivity.stringtext.getcongratulations(), RNGamePlayActivity.over_title.getText());
		assertEquals("62", RNGamePlayActivity.perfectnum.getText());
		assertTrue(Host.shown(RNGamePlayActivity.perfectnum));
		assertTrue(RNGamePlayActivity.scene.getTouchAreas().contains(RNGamePlayActivity.ets));
	}
}
