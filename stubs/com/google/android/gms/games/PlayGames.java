// Stand-in for Play Games' client factory (Play Games is not rebuilt). Each sign-in client starts
// signed out; the leaderboards and achievements clients are shared, so what they keep stays.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    private static final LeaderboardsClient leaderboards = new LeaderboardsClient();
    private static final AchievementsClient achievements = new AchievementsClient();

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return leaderboards;
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return achievements;
    }
}
