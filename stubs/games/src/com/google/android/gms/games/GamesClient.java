package com.google.android.gms.games;

import android.content.Intent;

/**
 * Plain stand-in for the Google Play games client: it never connects, and the calls that need a
 * connection are refused.
 */
public class GamesClient {
	public boolean isConnected() {
		return false;
	}

	/** The client stays disconnected. */
	public void connect() {
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		if (!isConnected()) {
			throw new IllegalStateException("GamesClient not connected");
		}
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
	}

	public void submitScore(String leaderboardId, long score) {
		if (!isConnected()) {
			throw new IllegalStateException("GamesClient not connected");
		}
	}
}
