package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.shape.RectangularShape;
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
		assertTrue(Host.watch(60, () -> {
			for (int r = 0; r < 16; r++) {
				for (int c = 0; c < 5; c++) {
					ButtonR cell = PlayUpdate.button.get(r).get(c);
					RectangularShape note = cell.getUserData() == "tap" ? PlayUpdate.tA.get(r).get(c)
							: cell.getUserData() == "hit" ? PlayUpdate.hA.get(r).get(c) : null;
					if (note != null && note.isVisible() && RNGamePlayActivity.scene.getTouchAreas().contains(cell)
							&& Math.abs(Host.ahead(note)) <= 3) {
						Host.tap(cell);
					}
				}
			}
			return RNGamePlayActivity.EntityMode == RNGamePlayActivity.OVERIN;
		}));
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
