/*
 * These tests cover the spin wheel and the daily reward streak. lastRewardOn writes the date of
 * the last reward and the streak into GamePreferences before the home screen starts. The tests
 * then check the popup shown, the chips added to a starting balance of 50,000, and the streak
 * stored afterwards.
 */
package com.welneto.bhabhi;

import static com.welneto.bhabhi.AppRunner.click;
import static com.welneto.bhabhi.AppRunner.idle;
import static com.welneto.bhabhi.AppRunner.next;
import static com.welneto.bhabhi.AppRunner.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import Popups.Popup_Reward;
import Popups.SimplePopUp;
import utility.GameData;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class RewardsTest {

    /**
     * Presses the positive button of the latest dialog, which must be an AlertDialog or a
     * ClassCastException is thrown.
     */
    private static void watchVideo() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(200);
    }

    private static String chipsShown(Dashboard home) {
        return ((TextView) home.findViewById(R.id.tvChips)).getText().toString();
    }

    /**
     * Uses Calendar.add, so crossing a month rolls over: one day before the 1st of March stores
     * the last day of February. MONTH is stored zero-based.
     */
    private static void lastRewardOn(int daysAgo, int streak) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        GamePreferences.set_date(day.get(Calendar.DAY_OF_MONTH));
        GamePreferences.set_month(day.get(Calendar.MONTH));
        GamePreferences.set_year(day.get(Calendar.YEAR));
        GamePreferences.set_totaldays(streak);
    }

    @Test
    public void spinAfterTheVideoAddsThePrizeAndTheHomeScreenFollows() {
        // A reward already taken today with streak 1 keeps the daily popup from covering the spin
        // screen.
        lastRewardOn(0, 1);
        Dashboard home = startHome();
        click(home, R.id.btnSpin);
        Spinner spinner = next(home, Spinner.class);
        idle(500);
        click(spinner, R.id.btn_spin);
        watchVideo();
        idle(6000);
        Dialog popup = ShadowDialog.getLatestDialog();
        // The prize is read back from the chip increase: zero expects the SimplePopUp, and
        // anything else expects Popup_Reward, whose collect button updates the home screen's
        // chips.
        long prize = GamePreferences.getChips() - 50000;
        if (prize == 0) {
            assertTrue(popup instanceof SimplePopUp);
        } else {
            assertTrue(popup instanceof Popup_Reward);
            popup.findViewById(R.id.btnCollect).performClick();
            idle(10);
            assertEquals(GameData.getCoinsFormat(50000 + prize), chipsShown(home));
        }
        assertEquals(1, GamePreferences.a_getSpinWheel());
        assertEquals(1, GamePreferences.q_getSpinWheel());
    }

    @Test
    public void firstVisitOfTheDayGivesTheDailyRewardOnce() {
        // No stored last-reward date, so day 1 is offered. Collecting it adds 100 to reach 50,100.
        Dashboard home = startHome();
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("TODAY", ((TextView) reward.findViewById(R.id.tvDay1)).getText().toString());
        reward.findViewById(R.id.btnCollect).performClick();
        idle(10);
        assertEquals(50100, GamePreferences.getChips());
        assertEquals("50,100", chipsShown(home));
        // Opening home again must show no further dialog, so the reward is given only once a day.
        int shown = ShadowDialog.getShownDialogs().size();
        startHome();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void consecutiveDaysGoOnAndTheVideoDoublesTheReward() {
        // Rewarded yesterday with streak 2, so day 3 is today. The 2X button after the video
        // doubles 500, adding 1000, and the streak becomes 3.
        lastRewardOn(1, 2);
        startHome();
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("TODAY", ((TextView) reward.findViewById(R.id.tvDay3)).getText().toString());
        reward.findViewById(R.id.btnCollect2X).performClick();
        watchVideo();
        assertEquals(50000 + 2 * 500, GamePreferences.getChips());
        assertEquals(3, GamePreferences.get_totaldays());
    }

    @Test
    public void aMissedDayStartsTheStreakAgain() {
        // A two-day gap resets the streak to 1 and offers day 1 again.
        lastRewardOn(2, 4);
        startHome();
        assertEquals("TODAY", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDay1)).getText().toString());
        assertEquals(1, GamePreferences.get_totaldays());
    }
}
