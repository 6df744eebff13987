package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.MotionEvent;

/**
 * Job 14: the player's touches on the cells as the notes come are judged, with combo, score and
 * the judgement at the note. The chart opens with a tap (row 8, column 2), a hit of 3 (rows 12-14,
 * column 1), a drag (row 0, column 3 to the ring at row 2, column 4), then a tap a beat (row 8,
 * column 4 next).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	@Test
	public void touchesAsTheNotesComeAreJudgedWithComboAndScore() throws Exception {
		Host.toSelect();
		assertTrue(Host.toPlay());

		assertTrue(Host.strike(PlayUpdate.tA.get(8).get(2), PlayUpdate.button.get(8).get(2), 3));
		assertEquals(1, PublicData.perfect);
		assertEquals("PERFECT", PlayUpdate.hittext.get(8).get(2).getText());
		assertTrue(Host.shown(PlayUpdate.hittext.get(8).get(2)));

		for (int row = 12; row <= 14; row++) {
			assertTrue(Host.strike(PlayUpdate.hA.get(row).get(1), PlayUpdate.button.get(row).get(1), 3));
		}
		assertEquals(4, PublicData.perfect);
		assertEquals("COMBO 4", PlayUpdate.combotext.get(14).get(1).getText());

		// the drag: pressed as the line reaches it, then drawn with the line down to its ring
		AnimatedSpriteR drag = PlayUpdate.dA.get(0).get(3);
		assertTrue(Host.watch(10, () -> drag.isVisible() && Host.ahead(drag) <= 3));
		float[] from = Host.centre(PlayUpdate.button.get(0).get(3));
		Host.touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		float x = from[0];
		while (PublicData.perfect < 5 && x < from[0] + 120) {
			Host.run(0.016);
			x = Math.max(x + 1, Host.centre(drag)[0] - Host.ahead(drag));
			Host.touch(MotionEvent.ACTION_MOVE, x, from[1] + (x - from[0]) * 80 / 87);
		}
		Host.touch(MotionEvent.ACTION_UP, x, from[1] + 80);
		assertEquals(5, PublicData.perfect);

		// the next tap a little early: great
		assertTrue(Host.strike(PlayUpdate.tA.get(8).get(4), PlayUpdate.button.get(8).get(4), 38));
		assertEquals(1, PublicData.great);
		assertEquals("GREAT", PlayUpdate.hittext.get(8).get(4).getText());

		assertEquals(0, PublicData.miss + PublicData.bad + PublicData.good);
		assertEquals(6, PublicData.combo);
		// perfect: combo x (10 + 3); great: combo x (8 + 3)
		assertEquals(13 * (1 + 2 + 3 + 4 + 5) + 11 * 6, PublicData.score);
		assertEquals("000000261", RNGamePlayActivity.scoretext.getText());
		// 375 to start, perfect +4, great +3
		assertEquals(375 + 5 * 4 + 3, PublicData.hp);
	}
}
