// Stand-in for Play Games leaderboards (not served by any registry here): what a submitted score answers.
package com.google.android.gms.games.leaderboard;

public class ScoreSubmissionData {
    private final String leaderboardId;
    private final String playerId;
    private final long score;

    public ScoreSubmissionData(String leaderboardId, String playerId, long score) {
        this.leaderboardId = leaderboardId;
        this.playerId = playerId;
        this.score = score;
    }

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public long getScore() {
        return score;
    }
}
