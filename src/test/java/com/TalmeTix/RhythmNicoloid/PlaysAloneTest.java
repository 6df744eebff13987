package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14, autoplay: the notes play themselves, no cell takes touches, and the end leads back to select. */
@RunWith(RobolectricTestRunner.class)
public class PlaysAloneTest {
	@Test
	public void autoplayPlaysTheSongAlone() throws Exception {
		Host.toSelect();
		Host.tap(RNGamePlayActivity.auto);
		assertTrue(PublicData.autoplay);
		assertTrue(Host.toPlay());
		boolean[] touchable = { false };
		assertTrue(Host.until(60, () -> {
			for (java.util.ArrayList<ButtonR> row : PlayUpdate.button) {
				for (ButtonR cell : row) touchable[0] |= RNGamePlayActivity.scene.getTouchAreas().contains(cell);
			}
			return RNGamePlayActivity.EntityMode != RNGamePlayActivity.PLAYIN;
		}));
		assertEquals(false, touchable[0]);
		// every note of the chart (1 tap, a hit of 3, a drag, 58 taps), perfect
		assertEquals(63, PublicData.perfect);
		assertEquals(63, PublicData.maxcombo);
		assertEquals(0, PublicData.miss);
		assertEquals(RNGamePlayActivity.SELECTIN, RNGamePlayActivity.EntityMode);
		assertTrue(Host.until(10, () -> !RNGamePlayActivity.lockscene));
		assertTrue(Host.shown(RNGamePlayActivity.selectstart));
	}
}
