package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: notes left untouched are missed; each miss costs 30 HP and the HP bar follows. */
@RunWith(RobolectricTestRunner.class)
public class MissTest {
	@Test
	public void untouchedNotesAreMissedAndCostHp() throws Exception {
		Host.toSelect();
		assertTrue(Host.toPlay());
		Host.run(0.1);
		// 375 HP: the bands of 50 below it are solid, its own blinks
		assertEquals(8, hpshown());

		assertTrue(Host.watch(10, () -> PublicData.miss == 1));
		assertEquals("MISS", PlayUpdate.hittext.get(8).get(2).getText());
		assertTrue(Host.shown(PlayUpdate.hittext.get(8).get(2)));
		assertEquals(345, PublicData.hp);

		// the three notes of the hit
		assertTrue(Host.watch(10, () -> PublicData.miss == 4));
		assertEquals(255, PublicData.hp);
		assertEquals(0, PublicData.combo);
		assertEquals(0, PublicData.score);
		Host.run(0.1);
		assertEquals(6, hpshown());
	}

	private static int hpshown() {
		int shown = 0;
		for (org.anddev.andengine.entity.sprite.Sprite hp : PlayUpdate.hp) {
			if (Host.shown(hp)) shown++;
		}
		return shown;
	}
}
