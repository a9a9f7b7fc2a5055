/*
 * Checks the home screen reached through the splash screen. It registers as Dashboard's instance,
 * shows the starting chips, and each button starts its own screen. A private table refuses to open
 * with too few chips. A private table against robots collects the boot, deals the deck and
 * completes a trick. Any GamePreferences value the home screen must see is set before startHome.
 */
package com.welneto.bhabhi;

import static com.welneto.bhabhi.AppRunner.click;
import static com.welneto.bhabhi.AppRunner.idle;
import static com.welneto.bhabhi.AppRunner.next;
import static com.welneto.bhabhi.AppRunner.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import Popups.SimplePopUp;
import quarero.online_data.UserDataModelOnline;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class HomeScreenTest {

    @Test
    public void startReachesHomeScreenWithChips() {
        Dashboard home = startHome();
        // After startup, Dashboard.getInstance returns the very activity that was opened.
        assertEquals(home, Dashboard.getInstance());
        // The chips of a fresh start, 50000, are shown with a thousands separator.
        assertEquals("50,000", ((TextView) home.findViewById(R.id.tvChips)).getText().toString());
    }

    @Test
    public void eachHomeControlOpensItsScreen() {
        Dashboard home = startHome();
        int[] controls = {R.id.btnPrivateTable, R.id.btnMultiplayer, R.id.btnStore, R.id.btnSpin, R.id.btnHelp};
        Class<?>[] screens = {CreateCustomTable.class, MultiPlayerActivity.class, CoinMarket.class, Spinner.class, Help.class};
        for (int i = 0; i < controls.length; i++) {
            // Reading the started intent takes it off the queue, so each later check sees only the
            // intent from the next button.
            click(home, controls[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        click(home, R.id.btnLeaderboard);
        // The leaderboard button starts the Google sign-in intent, not one of the app's screens.
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void privateTableWithoutEnoughChipsOffersTheStore() {
        // Fifty chips are stored before the home screen starts. Create, with the first rules, then
        // shows a SimplePopUp instead of opening a table.
        GamePreferences.setChips(50);
        Dashboard home = startHome();
        click(home, R.id.btnPrivateTable);
        CreateCustomTable table = next(home, CreateCustomTable.class);
        idle(1000);
        click(table, R.id.CreateTable);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof SimplePopUp && popup.isShowing());
        // The popup's positive button opens the store.
        popup.findViewById(R.id.btnPositive).performClick();
        assertEquals(CoinMarket.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privateTableCollectsBootsDealsAndPlaysATrickWithRobots() {
        Playing game = AppRunner.openTable(startHome());
        idle(6000);
        // The first rules' boot of 100 is taken from the 50000 starting chips.
        assertEquals(50000 - 100, GamePreferences.getChips());
        int cards = 0;
        for (UserDataModelOnline player : PlayingActivityMultiPlayer.mAllUserListOnline) {
            cards += player.getCardList().size();
            // Seat 0, the player, is the only seat that is not a robot.
            assertEquals(player.isRobot(), player != PlayingActivityMultiPlayer.mAllUserListOnline.get(0));
        }
        // Between them, all the hands hold the full deck of 52 cards.
        assertEquals(52, cards);
        // The player's 30 s turn runs out and is played for them, so the first trick completes.
        idle(45000);
        assertTrue(game.HistoryCenterCardsList.size() >= 1);
    }
}
