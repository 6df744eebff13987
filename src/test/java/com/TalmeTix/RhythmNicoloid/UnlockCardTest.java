/*
 * Opens select, then writes into the database what a normal-mode clear of season 0 leaves:
 * normalunlock 1 for season11 and sp0 1 for normal mode. Going back to the title and starting
 * again must then stop at TITLEUNLOCK with the SP unlock card for normal mode. It must also store
 * season11music0normal as true in mapsinformation. Tapping ets then leaves the card for select.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.KeyEvent;

import com.TalmeTix.RhythmNicoloid.SQLite.Database;

@RunWith(RobolectricTestRunner.class)
public class UnlockCardTest {
	@Test
	public void aNewlyOpenedSpecialSongShowsItsCardOnceOnTheWayToSelect() throws Exception {
		Host.toSelect();
		// what clearing season 0 in normal mode left in the database
		Database open = new Database();
		open.normalunlock = 1;
		RNGamePlayActivity.mgr.updatenormalunlock("season11", open, 1);
		Database sp = new Database();
		sp.sp_mode = "normal";
		sp.sp0 = 1;
		RNGamePlayActivity.mgr.updatesp0("normal", sp);

		Host.game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(Host.until(20, () -> RNGamePlayActivity.EntityMode == RNGamePlayActivity.TITLEIN && !RNGamePlayActivity.lockscene));
		Host.tap(RNGamePlayActivity.titlestart);
		assertTrue(Host.until(60, () -> RNGamePlayActivity.EntityMode == RNGamePlayActivity.TITLEUNLOCK && !RNGamePlayActivity.lockscene));
		assertEquals("SP UNLOCK", RNGamePlayActivity.over_title.getText());
		assertEquals("NORMAL MODE", RNGamePlayActivity.unlockmode.getText());
		assertEquals("SP Song 1", RNGamePlayActivity.unlocksoundname.getText());
		// getBoolean falls back to false, so this passes only if the key was written as true.
		assertTrue(RNGamePlayActivity.mapsinformation.getBoolean("season11music0normal", false));

		Host.tap(RNGamePlayActivity.ets);
		assertTrue(Host.until(20, () -> RNGamePlayActivity.EntityMode == RNGamePlayActivity.SELECTIN && !RNGamePlayActivity.lockscene));
	}
}
