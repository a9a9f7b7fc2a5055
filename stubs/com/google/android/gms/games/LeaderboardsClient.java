// Stand-in for Play Games leaderboards (not served by any registry here): a signed-in account gets the
// leaderboard intent, and a submitted score is kept here and answered with its submission data.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
    /** Best score kept per leaderboard and player. */
    public static final Map<String, Long> SCORES = new HashMap<>();
    private final GoogleSignInAccount account;

    LeaderboardsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
    }

    /**
     * Kept in this process only; the real client sends scores to Play Games.
     */
    public Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score) {
        String key = leaderboardId + "/" + account.getEmail();
        Long best = SCORES.get(key);
        if (best == null || score > best) {
            SCORES.put(key, score);
        }
        return Tasks.forResult(new ScoreSubmissionData(leaderboardId, account.getEmail(), SCORES.get(key)));
    }
}
