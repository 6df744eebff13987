package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.MotionEvent;

/**
 * The rules of the long notes: a press on a hit (rows 12-14, column 1) judges the row due, a
 * press before its window is BAD and still uses that note, rows never pressed are missed when the
 * line has passed; a drag (row 0, column 3) let go before its line is used up is missed.
 */
@RunWith(RobolectricTestRunner.class)
public class HitChainTest {
	@Test
	public void earlyHitIsBadUnpressedRowsAndUnfinishedDragsAreMissed() throws Exception {
		Host.toSelect();
		assertTrue(Host.toPlay());
		assertTrue(Host.strike(PlayUpdate.tA.get(8).get(2), PlayUpdate.button.get(8).get(2), 3));

		// pressed on the last row's cell, well before the window: the first row is judged bad
		assertTrue(Host.strike(PlayUpdate.hA.get(12).get(1), PlayUpdate.button.get(14).get(1), 90));
		assertEquals(1, PublicData.bad);
		assertEquals("BAD", PlayUpdate.hittext.get(12).get(1).getText());
		assertEquals(13, PlayUpdate.hA.get(14).get(1).getline());
		assertTrue(Host.watch(5, () -> PublicData.miss == 2));
		assertEquals(375 + 4 - 20 - 2 * 30, PublicData.hp);
		assertFalse(Host.shown(PlayUpdate.hA.get(13).get(1)));

		AnimatedSpriteR drag = PlayUpdate.dA.get(0).get(3);
		assertTrue(Host.watch(10, () -> drag.isVisible() && Host.ahead(drag) <= 3 && Host.ahead(drag) > -20));
		float[] from = Host.centre(PlayUpdate.button.get(0).get(3));
		Host.touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		Host.run(0.05);
		Host.touch(MotionEvent.ACTION_MOVE, from[0] + 20, from[1] + 18);
		Host.touch(MotionEvent.ACTION_UP, from[0] + 20, from[1] + 18);
		assertTrue(Host.watch(5, () -> PublicData.miss == 3));
		assertEquals("MISS", PlayUpdate.hittext.get(0).get(3).getText());
		assertEquals(1, PublicData.perfect);
	}
}
