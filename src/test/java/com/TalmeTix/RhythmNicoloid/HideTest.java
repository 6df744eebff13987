/*
 * Turns autoplay on, starts a song, and checks that hide clears hideentity, a note sprite and a
 * light sprite while scoring goes on, and that a touch near the top edge brings them back.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.MotionEvent;

/** Job 15: while autoplay plays, hide hides the notes and scan lines, and the top bar shows them again. */
@RunWith(RobolectricTestRunner.class)
public class HideTest {
	@Test
	public void hideAndTheTopBarHideAndShowThePlayOverlay() throws Exception {
		Host.toSelect();
		Host.tap(RNGamePlayActivity.auto);
		assertTrue(Host.toPlay());
		assertTrue(Host.shown(RNGamePlayActivity.hideentity));
		assertTrue(Host.shown(RNGamePlayActivity.hide));
		// Waits for this tA sprite to show, so that hiding it can be seen.
		assertTrue(Host.until(5, () -> Host.shown(PlayUpdate.tA.get(8).get(2))));

		Host.tap(RNGamePlayActivity.hide);
		assertFalse(Host.shown(RNGamePlayActivity.hideentity));
		assertFalse(Host.shown(PlayUpdate.tA.get(8).get(2)));
		assertFalse(Host.shown(RNGamePlayActivity.light0));
		// the song goes on underneath
		int perfect = PublicData.perfect;
		Host.run(2);
		// A rising perfect count while hidden shows autoplay still judges notes.
		assertTrue(PublicData.perfect > perfect);
		assertFalse(Host.shown(RNGamePlayActivity.hideentity));

		Host.touch(MotionEvent.ACTION_DOWN, 200, 20);
		Host.touch(MotionEvent.ACTION_UP, 200, 20);
		assertTrue(Host.shown(RNGamePlayActivity.hideentity));
		// Either light sprite may be up at this moment, so the check accepts either one.
		assertTrue(Host.shown(RNGamePlayActivity.light0) || Host.shown(RNGamePlayActivity.light1));
	}
}
