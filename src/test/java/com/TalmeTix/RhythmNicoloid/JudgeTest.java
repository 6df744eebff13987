package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The judging rule of a tap: the scan line's distance from the note at the touch gives PERFECT
 * (25 px), GREAT (45), GOOD (60) or BAD; each grade adds combo x (its score + 3) and its HP, a BAD
 * breaks the combo and costs 20 HP. Taps come a beat apart: row 8 column 4, row 12 column 0,
 * row 0 column 1, row 4 column 2, row 8 column 3.
 */
@RunWith(RobolectricTestRunner.class)
public class JudgeTest {
	@Test
	public void theLinesDistanceGivesTheGradeAndItsScoreAndHp() throws Exception {
		Host.toSelect();
		assertTrue(Host.toPlay());
		// the five notes before are let go: 5 misses
		assertTrue(Host.watch(10, () -> PublicData.miss == 5));
		assertEquals(375 - 5 * 30, PublicData.hp);

		judge(8, 4, 38, "GREAT", 1, 11, 228);
		judge(12, 0, 57, "GOOD", 2, 11 + 2 * 9, 230);
		judge(0, 1, 3, "PERFECT", 3, 29 + 3 * 13, 234);
		judge(4, 2, 90, "BAD", 0, 68, 214);
		judge(8, 3, 57, "GOOD", 1, 68 + 9, 216);
		assertEquals(1, PublicData.great);
		assertEquals(2, PublicData.good);
		assertEquals(1, PublicData.perfect);
		assertEquals(1, PublicData.bad);
		assertEquals("000000077", RNGamePlayActivity.scoretext.getText());
	}

	private static void judge(int row, int col, float early, String grade, int combo, int score, int hp) {
		assertTrue(grade, Host.strike(PlayUpdate.tA.get(row).get(col), PlayUpdate.button.get(row).get(col), early));
		assertEquals(grade, PlayUpdate.hittext.get(row).get(col).getText());
		assertEquals(grade, combo, PublicData.combo);
		assertEquals(grade, score, PublicData.score);
		assertEquals(grade, hp, PublicData.hp);
	}
}
