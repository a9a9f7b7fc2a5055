/*
 * Checks the home screen's services through Robolectric shadows. Sign-in results are fed back with
 * receiveResult, after which the leaderboard is shown and a changed chip count is read back from
 * LeaderboardsClient.SCORES. An achievement's notice is a view added at the end of the content and
 * gone after three seconds. The reminder alarm scheduled at startup is delivered straight to
 * LocalNotification, before and after the home screen is destroyed. Back on the home screen shows
 * a leave popup.
 */
package com.welneto.bhabhi;

import static com.welneto.bhabhi.AppRunner.click;
import static com.welneto.bhabhi.AppRunner.idle;
import static com.welneto.bhabhi.AppRunner.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import CyreNo.LeaderBoardLogin;
import utility.GamePreferences;
import utility.LocalNotification;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class HomeServicesTest {

    @Test
    public void leaderboardSignsInThenShowsAndAHigherChipCountIsSubmitted() {
        Dashboard home = startHome();
        click(home, R.id.btnLeaderboard);
        // Sign-in was started for a result, so it is read from the for-result queue. receiveResult
        // hands the answer to the activity's result handler.
        ShadowActivity.IntentForResult signIn = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.intent.getAction());
        shadowOf(home).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignInApi.EXTRA_ACCOUNT, new GoogleSignInAccount("player@example.com")));
        // The 100 ms pause lets the home screen act on the result and start the leaderboard
        // intent.
        idle(100);
        Intent board = shadowOf(home).getNextStartedActivity();
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, board.getAction());
        // Raising the chips after sign-in must submit the new count. The score is stored under the
        // leaderboard id and the account name, joined by a slash.
        GamePreferences.setChips(80000);
        idle(100);
        assertEquals(Long.valueOf(80000), LeaderboardsClient.SCORES.get(home.getString(R.string.google_leaderboard_id) + "/player@example.com"));
    }

    @Test
    public void aSignInResultWithoutAccountSaysSignInFailed() {
        Dashboard home = startHome();
        click(home, R.id.btnLeaderboard);
        // A cancelled result with an empty intent carries no account. The home screen answers with
        // an alert whose message is sign_in_failed.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals(home.getString(R.string.sign_in_failed),
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void achievementReachingItsTargetIsAnnouncedOnce() {
        Dashboard home = startHome();
        // The counter is set one below the target and then to the target twice. The notice must
        // follow the crossing, and the repeated value must not leave anything behind.
        GamePreferences.a_setSpinWheel(Dashboard.A_SPINWHEEL - 1);
        GamePreferences.a_setSpinWheel(Dashboard.A_SPINWHEEL);
        GamePreferences.a_setSpinWheel(Dashboard.A_SPINWHEEL);
        ViewGroup content = home.findViewById(android.R.id.content);
        // The notice is the last child added to the activity's content.
        View notice = content.getChildAt(content.getChildCount() - 1);
        assertEquals("Achievement unlocked: Spin the wheel", ((TextView) notice).getText().toString());
        idle(3000);
        // After 3000 ms the content is back to its single original child.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void reminderIsScheduledAndPostsOnlyWhileNoHomeScreenLives() {
        Dashboard home = startHome();
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        // Startup has scheduled an alarm. Its PendingIntent's saved intent is the broadcast the
        // reminder would receive.
        PendingIntent reminder = shadowOf(alarms).getNextScheduledAlarm().operation;
        Intent broadcast = shadowOf(reminder).getSavedIntent();
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // While the home screen lives, the broadcast posts nothing.
        new LocalNotification().onReceive(home, broadcast);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        // Destroying the screen through its controller runs onDestroy, which clears
        // Dashboard.getInstance. The same broadcast then posts exactly one notification.
        AppRunner.destroy(home);
        assertNull(Dashboard.getInstance());
        new LocalNotification().onReceive(home, broadcast);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void backOnHomeOffersToLeaveAndLeaveClosesTheApp() {
        Dashboard home = startHome();
        home.onBackPressed();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Back shows a popup with its button row visible, and the right button finishes the home
        // screen.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.llBtn).getVisibility());
        popup.findViewById(R.id.rightbtn).performClick();
        assertTrue(home.isFinishing());
    }
}
