/*
 * Opens the ranking for hard mode with button2 while the games client is not connected. It checks
 * that no activity is started and that the scene stays unlocked.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {
	@Test
	public void theRankingAsksTheGamesClientWhichIsNeverSignedIn() throws Exception {
		Host.toSelect();
		Host.tap(RNGamePlayActivity.selectmode);
		assertSame("hard", PublicData.mode);
		Host.tap(RNGamePlayActivity.button2);
		assertFalse(RNGamePlayActivity.getGamesClient().isConnected());
		// getNextStartedActivity is null when no intent was started, so the tap launches nothing.
		assertNull(shadowOf(Host.game).getNextStartedActivity());
		assertFalse(RNGamePlayActivity.lockscene);
	}
}
