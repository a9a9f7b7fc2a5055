/*
 * Plays whole private-table games against robots on one device. openTable goes from the home
 * screen to a table and waits for the boot and the deal. playUntilGameOver taps the player's cards
 * until isGameOver. The tests then use the score dialog, the reward popup, the settings panel, the
 * player pictures and the info dialogs, and check what GamePreferences stores. Between games the
 * continue button is clicked and NEW_GAME_TIME plus eight seconds are let pass, so the next deal
 * is in the hands before play resumes. Seats are read from the static
 * PlayingActivityMultiPlayer.mAllUserListOnline.
 */
package com.welneto.bhabhi;

import static com.welneto.bhabhi.AppRunner.click;
import static com.welneto.bhabhi.AppRunner.idle;
import static com.welneto.bhabhi.AppRunner.next;
import static com.welneto.bhabhi.AppRunner.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import Popups.Popup_Reward;
import quarero.connection.ConnectionData;
import quarero.online_data.CardImageOnline;
import quarero.online_data.UserDataModelOnline;
import utility.GameData;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class InGameTest {

    private static Playing openTable() {
        Playing game = AppRunner.openTable(startHome());
        // Six seconds cover collecting the boot and dealing before any test reads the hands.
        idle(6000);
        return game;
    }

    /** The player throws, as a finger would, the card the game itself would pick for them, while they hold cards. */
    private static void playUntilGameOver(Playing game) {
        // Each step lets 200 ms pass, so 3000 steps allow up to ten minutes of table time before
        // the assertion below fails.
        for (int step = 0; step < 3000 && !game.isGameOver; step++) {
            // A card is thrown only on the player's own turn and only while their hand is
            // non-empty. The seat comes from ConnectionData.MySeatIndexInServer.
            if (game.isBottomUserTurn && !PlayingActivityMultiPlayer.mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().isEmpty()) {
                // The game's own pick for the seat is thrown, so the test makes no card choice of
                // its own.
                CardImageOnline card = game.getBestCardToThrow(ConnectionData.MySeatIndexInServer);
                long now = SystemClock.uptimeMillis();
                // A down event followed by an up event at the same time and point goes through the
                // card's own touch handling, just as a tap would.
                card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
                card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
            }
            idle(200);
        }
        assertTrue(game.isGameOver);
        // Four seconds after game over let the score dialog and any popup appear.
        idle(4000);
    }

    @Test
    public void aWinThatRaisesTheLevelOffersItsRewardDoubledThroughTheVideo() {
        Playing game = openTable();
        Popup_Reward reward = null;
        // Not every game gives a level-raising win, so up to 12 games are played. Before each one
        // the level is reset to 1.9, so that the next win can reach level 2, the level the popup
        // must show.
        for (int round = 0; round < 12; round++) {
            GamePreferences.setLevel(1.9f);
            playUntilGameOver(game);
            // The last Popup_Reward still showing is the one kept.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof Popup_Reward && dialog.isShowing()) {
                    reward = (Popup_Reward) dialog;
                }
            }
            if (reward != null) {
                break;
            }
            // With no reward this game, continue and wait for the next deal.
            game.scoreDialog.findViewById(R.id.btnContinue).performClick();
            idle(GameData.NEW_GAME_TIME + 8000);
        }
        assertEquals("2", ((TextView) reward.findViewById(R.id.tvValueLevel)).getText().toString());
        // Level 2's reward shows as 200. Collecting it through the video must add twice that, 400.
        assertEquals("200", ((TextView) reward.findViewById(R.id.tvValueYouGot)).getText().toString());
        long chips = GamePreferences.getChips();
        reward.findViewById(R.id.btnCollect2X).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(3000);
        assertEquals(chips + 400, GamePreferences.getChips());
        assertFalse(reward.isShowing());
    }

    @Test
    public void aWinAtThePrivateTableCountsUnderTheChosenModeOnly() {
        // The challenging-win quest starts one below its target Q_ALLTYPES, so a single counted
        // win completes it.
        GamePreferences.q_setChallengingGameWin(Dashboard.Q_ALLTYPES - 1);
        // The table is created with rbTwoRound clicked. The wins of this table are expected under
        // the challenging counters.
        Playing game = AppRunner.openTable(startHome(), R.id.rbTwoRound);
        idle(6000);
        // Games are played until getGameWon leaves 0, with at most 12 tries.
        for (int round = 0; GamePreferences.getGameWon() == 0; round++) {
            assertTrue("a win within 12 games", round < 12);
            playUntilGameOver(game);
            // A game that is not won moves neither the achievement counter nor the quest counter
            // for challenging wins.
            if (GamePreferences.getGameWon() == 0) {
                assertEquals(0, GamePreferences.a_getChallengingGameWin());
                assertEquals(Dashboard.Q_ALLTYPES - 1, GamePreferences.q_getChallengingGameWin());
                game.scoreDialog.findViewById(R.id.btnContinue).performClick();
                idle(GameData.NEW_GAME_TIME + 8000);
            }
        }
        assertEquals(1, GamePreferences.a_getChallengingGameWin());
        assertEquals(Dashboard.Q_ALLTYPES, GamePreferences.q_getChallengingGameWin());
        // The classic and pro counters, both achievement and quest, all stay at 0.
        assertEquals(0, GamePreferences.a_getClassicGameWin() + GamePreferences.q_getClassicGameWin()
                + GamePreferences.a_getProGameWin() + GamePreferences.q_getProGameWin());
        ViewGroup content = game.findViewById(android.R.id.content);
        boolean noticed = false;
        // The quest notice is a TextView added last to the content. It is looked for every 100 ms,
        // for up to eight seconds.
        for (int t = 0; t < 80 && !noticed; t++) {
            View last = content.getChildAt(content.getChildCount() - 1);
            noticed = last instanceof TextView && ((TextView) last).getText().toString().equals("Quest completed: Challenging Games Won");
            idle(100);
        }
        assertTrue("the quest's notice", noticed);
    }

    @Test
    public void scoreCardOffersANewGameOrHome() {
        Playing game = openTable();
        playUntilGameOver(game);
        assertTrue(game.scoreDialog.isShowing());
        game.scoreDialog.findViewById(R.id.btnContinue).performClick();
        // Continue closes the score dialog at once, before the next deal comes.
        assertFalse(game.scoreDialog.isShowing());
        idle(GameData.NEW_GAME_TIME + 8000);
        int cards = 0;
        for (UserDataModelOnline player : PlayingActivityMultiPlayer.mAllUserListOnline) {
            cards += player.getCardList().size();
        }
        // More than 40 cards in the hands means a fresh deal, not what is left of the finished
        // game.
        assertTrue("a new deal is on the table", cards > 40);
        playUntilGameOver(game);
        // The home button finishes the table screen within 3 s.
        game.scoreDialog.findViewById(R.id.btnHome).performClick();
        idle(3000);
        assertTrue(game.isFinishing());
    }

    @Test
    public void tappingAPlayerShowsTheirProfile() {
        // Seven games are stored before the table opens. The profile then shows 8, so opening this
        // table counts one more game.
        GamePreferences.setGamePlayed(7);
        Playing game = openTable();
        idle(1000);
        // Seat 1 is a robot, and tapping its picture only shows a toast.
        PlayingActivityMultiPlayer.mAllUserListOnline.get(1).getLayoutData().getIvProfilePic().performClick();
        assertEquals("Profile not available", ShadowToast.getTextOfLatestToast());
        idle(1000);
        PlayingActivityMultiPlayer.mAllUserListOnline.get(0).getLayoutData().getIvProfilePic().performClick();
        // Tapping the player's own picture, at seat 0, opens the player's profile screen.
        UserProfileMultiPlayer profile = next(game, UserProfileMultiPlayer.class);
        assertEquals("8", ((TextView) profile.findViewById(R.id.tvGamesPlayed)).getText().toString());
        assertEquals(GamePreferences.getUsername(), ((TextView) profile.findViewById(R.id.tvProfileUserName)).getText().toString());
    }

    @Test
    public void tableColourSoundAndVibrationAreKept() {
        Playing game = openTable();
        // The window gains focus first. After that, the ad view's tag is expected to be true.
        AppRunner.focus(game);
        idle(100);
        assertEquals(true, game.findViewById(R.id.adViewPlaying).getTag());
        // Back on the table opens the settings panel instead of leaving. The 600 ms pause lets the
        // panel finish opening before its controls are clicked.
        click(game, R.id.btnBack);
        assertEquals(View.VISIBLE, game.findViewById(R.id.frmSetting).getVisibility());
        idle(600);
        click(game, R.id.Table3);
        // Table3 chooses green. The choice is stored in GamePreferences, and the table image
        // switches to play_table_green.
        assertEquals(GameData.TABLE_GREEN, GamePreferences.getTableColor());
        assertEquals(R.drawable.play_table_green, shadowOf(((android.widget.ImageView) game.findViewById(R.id.frmPlayingTable)).getDrawable()).getCreatedFromResId());
        boolean sound = GamePreferences.getSound();
        // Each toggle inverts the stored value, whatever it was before, so the test needs no
        // starting state.
        click(game, R.id.SoundCheck);
        assertEquals(!sound, GamePreferences.getSound());
        boolean vibrate = GamePreferences.getVibrate();
        click(game, R.id.VibrateCheck);
        assertEquals(!vibrate, GamePreferences.getVibrate());
    }

    @Test
    public void remainingCardsHistoryAndTableInfoShowTheGamesData() {
        Playing game = openTable();
        // Forty-five seconds outlast the player's 30 s turn, which is then played for them. At
        // least one trick is therefore in the history before the dialogs open.
        idle(45000);
        click(game, R.id.btnRemainingCards);
        Dialog remaining = ShadowDialog.getLatestDialog();
        assertTrue(remaining.isShowing());
        assertTrue(((TextView) remaining.findViewById(R.id.tvSpadeValue)).getText().length() > 0);
        remaining.dismiss();
        idle(1000);
        click(game, R.id.btnHistory);
        Dialog history = ShadowDialog.getLatestDialog();
        // The history pager has one page per entry in HistoryCenterCardsList.
        assertEquals(game.HistoryCenterCardsList.size(), ((ViewPager) history.findViewById(R.id.viewpagerHistory)).getAdapter().getCount());
        assertTrue(game.HistoryCenterCardsList.size() >= 1);
        idle(100);
        // After 100 ms the pager has built at least one page view.
        assertTrue(((ViewPager) history.findViewById(R.id.viewpagerHistory)).getChildCount() >= 1);
        history.dismiss();
        idle(1000);
        click(game, R.id.btnBack);
        idle(600);
        click(game, R.id.TableInfo);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        // The table info shows the first rules' boot, 100.
        assertTrue(((TextView) info.findViewById(R.id.tvBETval)).getText().toString().contains("100"));
    }
}
