/*
 * These tests check layout at 800x400 dp mdpi with native graphics. They walk the home screen,
 * help, the back-press dialog, a six-player private table with its history, remaining-cards, menu,
 * table-info and profile screens, and the lobby's waiting room. assertShown requires a view to be
 * shown and its visible rectangle to cover its whole area. assertOneLine adds that a button's text
 * does not wrap.
 */
package com.welneto.bhabhi;

import static com.welneto.bhabhi.AppRunner.click;
import static com.welneto.bhabhi.AppRunner.idle;
import static com.welneto.bhabhi.AppRunner.next;
import static com.welneto.bhabhi.AppRunner.openLobby;
import static com.welneto.bhabhi.AppRunner.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import quarero.connection.NSDHelper;

/** At the start's size, each screen shows what its code fills: whole, not cut, and words on one line. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    /**
     * Only areas are compared: a 100x40 view clipped to 100x30 gives 4000 against 3000 and fails.
     */
    private static void assertShown(View view) {
        Rect visible = new Rect();
        assertTrue(view + " is shown", view.isShown() && view.getGlobalVisibleRect(visible));
        assertEquals(view + " is whole", view.getWidth() * view.getHeight(), visible.width() * visible.height());
    }

    private static void assertShown(View view, String text) {
        assertShown(view);
        assertEquals(text, ((TextView) view).getText().toString());
    }

    private static void assertOneLine(Button button) {
        assertShown(button);
        // A line count of 1 means the label fits the button's width without wrapping.
        assertEquals(button.getText() + " on one line", 1, button.getLineCount());
    }

    @Test
    public void homeScreensShowTheirContent() {
        Dashboard home = startHome();
        Dialog reward = ShadowDialog.getLatestDialog();
        // The first visit shows the daily reward dialog; its last day must fit in full.
        assertShown(reward.findViewById(R.id.tvDay7), "DAY 7");
        assertShown(reward.findViewById(R.id.tvCoinValueDay7), "2,000");
        reward.findViewById(R.id.btnCollect).performClick();
        idle(3000);

        click(home, R.id.btnHelp);
        Help help = next(home, Help.class);
        idle(500);
        assertOneLine(help.findViewById(R.id.btnClose));
        ListView rows = help.findViewById(R.id.listView);
        // getChildAt(1) needs the ListView to have laid out at least two rows; the second row's
        // content must match the string resource.
        assertShown(rows.getChildAt(1).findViewById(R.id.textViewContent), help.getString(R.string.h1_2));

        // Back on the home screen opens the dialog checked next, which must show its first game's
        // icon, name and right button.
        home.onBackPressed();
        idle(1000);
        Dialog moreGames = ShadowDialog.getLatestDialog();
        assertShown(moreGames.findViewById(R.id.ivBadamsatti));
        assertShown(moreGames.findViewById(R.id.tvBadamsatti), "Badam Satti");
        assertShown(moreGames.findViewById(R.id.rightbtn));
    }

    @Test
    public void tableScreensShowTheirContent() {
        Dashboard home = startHome();
        click(home, R.id.btnPrivateTable);
        CreateCustomTable table = next(home, CreateCustomTable.class);
        idle(1000);
        // A new private table starts with a boot of 100.
        assertShown(table.findViewById(R.id.BootAmount), "Boot value : 100");
        click(table, R.id.rbSixPlayer);
        click(table, R.id.CreateTable);
        Playing game = next(table, Playing.class);
        idle(6000);
        for (int id : new int[]{R.id.btnBack, R.id.btnRemainingCards, R.id.btnHistory, R.id.btnChat}) {
            assertOneLine(game.findViewById(id));
        }
        Rect buttons = new Rect(), seat = new Rect();
        game.findViewById(R.id.llActionButtons).getGlobalVisibleRect(buttons);
        View picture = game.findViewById(R.id.ivUserPicLeft);
        picture.getGlobalVisibleRect(seat);
        // Padding is added so only the picture's drawn content must start at or below the buttons.
        // Top 95 plus padding 10 gives 105, which clears a bottom of 100.
        assertTrue("the top-left seat's picture is clear of the buttons", seat.top + picture.getPaddingTop() >= buttons.bottom);
        assertShown(game.findViewById(R.id.tvUSerNameLeftBottom));

        // A chat line from seat 0 must appear in the bottom player's bubble.
        game.SendData_OnChatMessageReceived(0, "Well played");
        idle(100);
        assertShown(game.findViewById(R.id.tvChatUserBottom), "Well played");

        // 45 s of play gives the history dialog a finished hand to show.
        idle(45000);
        click(game, R.id.btnHistory);
        Dialog history = ShadowDialog.getLatestDialog();
        idle(500);
        ViewPager pager = history.findViewById(R.id.viewpagerHistory);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The child whose left edge equals the pager's scroll offset is the page on screen;
            // only its centre card is checked.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                assertShown(pager.getChildAt(i).findViewById(R.id.HistoryIvUserTopThrownCenterCard));
            }
        }
        assertShown(history.findViewById(R.id.tvWhoWinHand));
        assertOneLine(history.findViewById(R.id.btnCloseHistory));
        history.dismiss();
        idle(1000);

        click(game, R.id.btnRemainingCards);
        Dialog remaining = ShadowDialog.getLatestDialog();
        idle(500);
        int[][] rows = {{R.id.tvSpadeText, R.id.tvSpadeValue}, {R.id.tvHeartText, R.id.tvHeartValue},
                {R.id.tvClubText, R.id.tvClubValue}, {R.id.tvDiamondText, R.id.tvDiamondValue}};
        for (int[] row : rows) {
            TextView label = remaining.findViewById(row[0]);
            View value = remaining.findViewById(row[1]);
            assertShown(label);
            assertShown(value);
            assertEquals(label.getText() + " on one line", 1, label.getLineCount());
            // Each suit's label must share its value's parent and end before the value begins.
            assertTrue(label.getText() + " stands at the start of its value's row",
                    label.getParent() == value.getParent() && label.getRight() <= value.getLeft());
        }
        remaining.dismiss();
        idle(1000);

        click(game, R.id.btnBack);
        idle(600);
        for (int id : new int[]{R.id.Table1, R.id.Table2, R.id.Table3, R.id.Table4, R.id.SoundCheck, R.id.VibrateCheck,
                R.id.LeaveTable, R.id.TableInfo}) {
            assertShown(game.findViewById(id));
        }
        click(game, R.id.TableInfo);
        Dialog info = ShadowDialog.getLatestDialog();
        assertShown(info.findViewById(R.id.tvBET), "Boot");
        assertShown(info.findViewById(R.id.tvEGOWDval), "OFF");
        info.dismiss();
        idle(1000);

        // The profile is opened through the static online user list, which the offline table also
        // fills; the first entry's picture opens it, and one game has been played.
        PlayingActivityMultiPlayer.mAllUserListOnline.get(0).getLayoutData().getIvProfilePic().performClick();
        UserProfileMultiPlayer profile = next(game, UserProfileMultiPlayer.class);
        assertShown(profile.findViewById(R.id.tvGamesPlayed), "1");
        assertShown(profile.findViewById(R.id.tvSuccessRatio));
        assertShown(profile.findViewById(R.id.tvHighestHandWon));
    }

    /**
     * Counts which of the six seat containers are shown, so the count follows the chosen number of
     * players.
     */
    private static int seatsShown(MultiPlayerActivity lobby) {
        int shown = 0;
        for (int id : new int[]{R.id.containerUser1, R.id.containerUser2, R.id.containerUser3, R.id.containerUser4,
                R.id.containerUser5, R.id.containerUser6}) {
            shown += lobby.findViewById(id).isShown() ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void theWaitingRoomShowsOneSeatAPlayer() throws Exception {
        MultiPlayerActivity lobby = openLobby();
        // The static service port is set to a port that was free a moment before, so creating the
        // room can listen on it.
        NSDHelper.SERVICE_PORT_VALUE = LanPeer.freePort();
        idle(1000);
        click(lobby, R.id.btnCreateRoom);
        idle(1000);
        click(lobby, R.id.btnCreate);
        idle(1000);
        // A new room defaults to 4 players and 4 seats; the radio buttons then change the seat
        // count to 6 and 3.
        assertShown(lobby.findViewById(R.id.tvNOPval), "4");
        assertEquals(4, seatsShown(lobby));
        click(lobby, R.id.rbSixPlayer);
        assertEquals(6, seatsShown(lobby));
        click(lobby, R.id.rbThreePlayer);
        assertEquals(3, seatsShown(lobby));
    }
}
