/*
 * Switches to hard mode, plays well through Host.playwell until PublicData.hp reaches 750, then
 * checks that hp sprite 15 shows at under half alpha.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: played well in hard mode, HP reaches its top (750) and the HP bar's top band blinks. */
@RunWith(RobolectricTestRunner.class)
public class FullHpTest {
	@Test
	public void atFullHpTheTopBandBlinks() throws Exception {
		Host.toSelect();
		Host.tap(RNGamePlayActivity.selectmode);
		assertSame("hard", PublicData.mode);
		assertTrue(Host.toPlay());
		// Taken once play has started, so both playwell calls watch the same Sprite object.
		Sprite top = PlayUpdate.hp.get(15);
		assertTrue(Host.playwell(60, () -> PublicData.hp == 750));
		assertTrue(Host.playwell(1, () -> PublicData.hp == 750 && Host.shown(top) && alpha(top) < 0.5f));
	}

	/**
	 * Entity's alpha is read from its private mAlpha field by reflection; if the field is missing,
	 * the test fails with an AssertionError.
	 */
	private static float alpha(Entity entity) {
		try {
			Field field = Entity.class.getDeclaredField("mAlpha");
			field.setAccessible(true);
			return field.getFloat(entity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
