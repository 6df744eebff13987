/*
 * Checks the sample video on song select. It plays the centred song's sample at the top of the
 * screen. A drag to the left moves the selection to song 1, whose sample is pushed below the
 * display. The back key, pressed while that sample is still being prepared, hides the video.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
	@Test
	public void theCentredSongsSamplePlaysALockedSongShowsNoneAndLeavingStopsIt() throws Exception {
		Host.toSelect();
		Host.run(0.5);
		assertTrue(shadowOf(RNGamePlayActivity.samplevideo).getVideoURIString().endsWith("/folder0/0/sample.01S"));
		assertEquals(View.VISIBLE, RNGamePlayActivity.samplevideo.getVisibility());
		assertEquals(0f, RNGamePlayActivity.samplevideo.getY(), 0f);

		// Drags 180 px left from the centre of the 853 x 480 screen; Host.drag sends a move every
		// 20 px, so nine moves.
		Host.drag(426, 240, 246, 240);
		assertTrue(Host.settled());
		Host.run(0.5);
		assertEquals(1, PublicData.musicID);
		// A Y beyond the display's height puts the sample off screen.
		assertTrue(RNGamePlayActivity.samplevideo.getY() > RNGamePlayActivity.wm.getDefaultDisplay().getHeight());

		// leaving select while the sample is still being prepared stops it
		Host.back();
		Host.run(0.5);
		assertEquals(View.INVISIBLE, RNGamePlayActivity.samplevideo.getVisibility());
	}
}
