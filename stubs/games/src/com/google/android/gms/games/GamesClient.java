package com.google.android.gms.games;

/**
 * Plain stand-in for the Google Play games client: the sign-in service is not rebuilt, so this
 * client is never connected, and leaderboard calls that need a connection are refused.
 */
public class GamesClient {
	public boolean isConnected() {
		return false;
	}

	public void submitScore(String leaderboardId, long score) {
		if (!isConnected()) {
			throw new IllegalStateException("GamesClient not connected");
		}
	}
}
