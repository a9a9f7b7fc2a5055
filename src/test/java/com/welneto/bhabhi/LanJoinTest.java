/*
 * These tests drive the lobby's LAN join path against a LanPeer that plays the host device on the
 * loopback address. findRoom feeds a made-up NSD discovery and resolution into Robolectric's
 * ShadowNsdManager, so the lobby lists a room that points at the peer's port. Joining then opens a
 * real socket to that peer, and seat answers with the events that place the app in the waiting
 * room. Each test runs inside try-with-resources, so closing the peer at the end of the block is
 * what sets off the host-left handling checked after it. Chips in GamePreferences, GameData and
 * the static PlayingActivityMultiPlayer.mAllUserListOnline carry state across the steps.
 */
package com.welneto.bhabhi;

import static com.welneto.bhabhi.AppRunner.click;
import static com.welneto.bhabhi.AppRunner.idle;
import static com.welneto.bhabhi.AppRunner.next;
import static com.welneto.bhabhi.AppRunner.openLobby;
import static com.welneto.bhabhi.LanPeer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNsdManager;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;

import quarero.connection.MyDataTransferEvents;
import quarero.globalHelpers.MyImageConverter;
import quarero.online_data.CardImageOnline;
import utility.GameData;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LanJoinTest {
    /**
     * The lobby parses this service name as slash-separated parts; the first test expects the row
     * to show "ROOM9" as the name, "3" players, a "500" boot, and the trailing "false" as "OFF".
     */
    private static final String ROOM = "URBN_3_7/ROOM9/500/3/false";

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the view
     * lacks that id.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Searches for rooms; discovery is handed the peer's room, resolved to the loopback address and its port. */
    private static View findRoom(MultiPlayerActivity lobby, int port) throws Exception {
        idle(1000);
        click(lobby, R.id.btnSearchRoom);
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.frmRoomsList).getVisibility());
        NsdManager nsd = (NsdManager) lobby.getApplicationContext().getSystemService(Context.NSD_SERVICE);
        // The shadow records the discovery and resolve listeners the app registered, so the test
        // can call them directly instead of scanning a network.
        ShadowNsdManager shadowNsd = Shadow.extract(nsd);
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName(ROOM);
        found.setServiceType("_http._tcp.");
        // get(0) only works if pressing search started discovery for exactly this service type;
        // otherwise it throws IndexOutOfBoundsException.
        shadowNsd.getDiscoveryListeners("_http._tcp.").get(0).onServiceFound(found);
        idle(300);
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName(ROOM);
        resolved.setServiceType("_http._tcp.");
        // Loopback host and the peer's port make the join connect to the ServerSocket that
        // LanPeer.hosting bound on the loopback address.
        resolved.setHost(InetAddress.getLoopbackAddress());
        resolved.setPort(port);
        // The resolve listener is looked up by the same info object passed to onServiceFound, so
        // the lobby must have resolved that object.
        shadowNsd.getResolveListeners(found).get(0).onServiceResolved(resolved);
        idle(100);
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.scrollViewRoomsList).getVisibility());
        // The first row in the list is the only room found here; callers read its fields and click
        // its join button.
        return ((LinearLayout) lobby.findViewById(R.id.llScrollItemRoomsList)).getChildAt(0);
    }

    /** The peer seats the app as client 1 beside itself (and a robot when there is one), as the app's own host does. */
    private static void seat(LanPeer host, JSONObject join, boolean withRobot) throws Exception {
        // Echoes back the uniqueID, name, chips and image the app sent in CLIENT_INFO, so the app
        // recognises itself at seat 1.
        JSONObject me = join.getJSONObject("eventData");
        // The host sits at seat 0 with 20000 coins. The optional robot takes seat 2 with uniqueID
        // -1.
        JSONArray users = new JSONArray()
                .put(new JSONObject().put("uniqueID", 7).put("Seat", 0).put("uName", "HOST").put("uCoins", 20000).put("uImageDataString", "").put("isRobot", false))
                .put(new JSONObject().put("uniqueID", me.getInt("uniqueID")).put("Seat", 1).put("uName", me.getString("Username"))
                        .put("uCoins", me.getLong("UserChips")).put("uImageDataString", me.getString("Userimg")).put("isRobot", false));
        if (withRobot) {
            users.put(new JSONObject().put("uniqueID", -1).put("Seat", 2).put("uName", "ROBO").put("uCoins", 6000).put("uImageDataString", "").put("isRobot", true));
        }
        // The app is told its seat first, then the rules (3 players, play after win off), then the
        // users. The users go as a JSON string under "uinfo", not as a nested array.
        host.send(MyDataTransferEvents.SEND_SEAT_INDEX_TO_ALL, new JSONObject().put("ServerSeat", 1));
        host.send(MyDataTransferEvents.RULES_CHANGES_ON_CONNECTED, new JSONObject().put("totalplayer", 3).put("isplayafterwin", false).put("bootSeekProgress", 3));
        host.send(MyDataTransferEvents.CLIENT_INFO_ALL_USER, new JSONObject().put("uinfo", users.toString()));
    }

    @Test
    public void aFoundRoomShowsItsRulesNeedsTheBootAndSeatsTheClientUntilTheHostLeaves() throws Exception {
        MultiPlayerActivity lobby = openLobby();
        int port = LanPeer.freePort();
        try (LanPeer host = LanPeer.hosting(port)) {
            View room = findRoom(lobby, port);
            assertEquals("ROOM9", text(room, R.id.tvDevicename));
            assertEquals("3", text(room, R.id.tvNOPval));
            assertEquals("500", text(room, R.id.tvBETval));
            assertEquals("OFF", text(room, R.id.tvEGOWDval));

            // 300 chips is below the room's 500 boot, so joining shows a dialog whose positive
            // button opens CoinMarket instead of connecting.
            GamePreferences.setChips(300);
            idle(1000);
            room.findViewById(R.id.btnJoinRoom).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
            assertEquals(CoinMarket.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());

            // With enough chips the join connects. host.accept blocks for up to 20 s, the socket
            // timeout that hosting set, until the app's socket arrives.
            GamePreferences.setChips(50000);
            idle(1000);
            room.findViewById(R.id.btnJoinRoom).performClick();
            host.accept();
            // await polls the peer's received events by eventCode and lets the app run between
            // polls, failing after 20 s.
            JSONObject join = host.await(MyDataTransferEvents.CLIENT_INFO);
            assertEquals("GUEST", join.getJSONObject("eventData").getString("Username"));
            // Userimg must decode back to a bitmap of positive width, so the app sends a real
            // encoded picture and not an empty string.
            assertTrue(MyImageConverter.getBitmapFrom(join.getJSONObject("eventData").getString("Userimg")).getWidth() > 0);
            seat(host, join, false);
            // Socket events are handled asynchronously, so the test polls the view until the
            // seat-1 name appears.
            waitFor("both players in the waiting room", () -> text(lobby.getWindow().getDecorView(), R.id.tvUser2NameCreateRoom).equals("GUEST"));
            assertEquals("HOST", text(lobby.getWindow().getDecorView(), R.id.tvUser1NameCreateRoom));
            // The host's 20000 coins are shown with a thousands separator.
            assertEquals("20,000", text(lobby.getWindow().getDecorView(), R.id.tvUser1CoinsCreateRoom));
        }
        // Leaving the try block closes the peer's socket; the lobby must then finish itself and
        // show this toast.
        waitFor("the room to close", lobby::isFinishing);
        assertEquals("Server Left Game", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theClientPlaysTheHostsDealUntilTheHostLeaves() throws Exception {
        MultiPlayerActivity lobby = openLobby();
        int port = LanPeer.freePort();
        try (LanPeer host = LanPeer.hosting(port)) {
            View room = findRoom(lobby, port);
            idle(1000);
            room.findViewById(R.id.btnJoinRoom).performClick();
            host.accept();
            // The robot fills the third seat, so the table reaches the 3 players the rules
            // announced.
            seat(host, host.await(MyDataTransferEvents.CLIENT_INFO), true);
            waitFor("the waiting room", () -> text(lobby.getWindow().getDecorView(), R.id.tvUser3NameCreateRoom).equals("ROBO"));
            host.send(MyDataTransferEvents.START_COUNTDOWN, new JSONObject());
            // The countdown is detected by the create button's label changing to start with
            // "LEAVE(".
            waitFor("the count down", () -> text(lobby.getWindow().getDecorView(), R.id.btnCreateNowCreateRoom).startsWith("LEAVE("));
            // isPlayAfterWinner is true here although seat sent false earlier, so GameData.isGEAWD
            // below must come from START_PLAYING.
            host.send(MyDataTransferEvents.START_PLAYING, new JSONObject().put("bootValue", 500).put("totalPlayer", 3)
                    .put("isPlayAfterWinner", true).put("roomId", "ROOM9"));
            // The null checks are needed because, while polling, no activity or no component may
            // have been started yet.
            waitFor("the game to open", () -> shadowOf(lobby).peekNextStartedActivity() != null
                    && shadowOf(lobby).peekNextStartedActivity().getComponent() != null
                    && shadowOf(lobby).peekNextStartedActivity().getComponent().getClassName().equals(PlayingActivityMultiPlayer.class.getName()));
            PlayingActivityMultiPlayer game = next(lobby, PlayingActivityMultiPlayer.class);
            assertEquals(3, PlayingActivityMultiPlayer.mAllUserListOnline.size());
            // the table's rules survive their JSON trip into the game
            assertEquals(500, GameData.bootValue);
            assertEquals(3, GameData.NumberOfPlayers);
            assertTrue(GameData.isGEAWD);
            assertEquals("ROOM9", game.roomId);

            // Hands are dealt round-robin from indices 0 to 50: seat s gets s, s+3, …, so seat 1
            // gets 1, 4, …, 49, 17 cards each. Index 51 and beyond is never dealt.
            JSONArray deck = new JSONArray(java.util.Arrays.asList(utility.CardStaticData.cardString));
            JSONArray hands = new JSONArray();
            for (int seat = 0; seat < 3; seat++) {
                JSONArray hand = new JSONArray();
                for (int c = seat; c < 51; c += 3) {
                    hand.put(deck.getString(c));
                }
                hands.put(hand);
            }
            host.send(MyDataTransferEvents.COLLECT_COIN, new JSONObject());
            host.send(MyDataTransferEvents.DEAL_CARD, new JSONObject().put("distributeCardsArray", deck).put("userCards", hands));
            // Index 1 is the app's own seat; the wait ends once its 17 cards are in.
            waitFor("the host's deal", () -> PlayingActivityMultiPlayer.mAllUserListOnline.get(1).getCardList().size() == 17);
            // The app's hand must contain the first card of the hand sent for seat 1, proving it
            // took its cards from the host's deal.
            assertTrue(PlayingActivityMultiPlayer.mAllUserListOnline.get(1).getCardList().stream().anyMatch(c -> c.getCardString().equals(hands.optJSONArray(1).optString(0))));

            // The host throws its first card from seat 0, so seat 0's list on the client drops
            // from 17 to 16.
            host.send(MyDataTransferEvents.USER_THROW_CARD, new JSONObject().put("cardData", hands.getJSONArray(0).getString(0)).put("serverSeatUser", 0));
            waitFor("the host's card on the client's table", () -> PlayingActivityMultiPlayer.mAllUserListOnline.get(0).getCardList().size() == 16);
            // The turn passes to seat 1 after a 500 ms delay; the test waits until the app marks
            // the bottom user's turn.
            host.send(MyDataTransferEvents.USER_TURN, new JSONObject().put("turnServerSeat", 1).put("delay", 500));
            waitFor("the client's turn", () -> game.isBottomUserTurn);
            CardImageOnline card = game.getBestCardToThrow(1);
            long now = SystemClock.uptimeMillis();
            // A down and then an up event at the card's origin make a tap, which should throw the
            // card.
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
            // The app reports the throw to the host, tagged with its seat 1 and the card that was
            // tapped.
            JSONObject thrown = host.await(MyDataTransferEvents.USER_THROW_CARD);
            assertEquals(1, thrown.getInt("eventFromSeat"));
            assertEquals(card.getCardString(), thrown.getJSONObject("eventData").getString("cardData"));
        }
        // After the host closes mid-game the game sets its static alreadyLeaved flag; its toast
        // text differs from the lobby's.
        waitFor("the game to close", () -> PlayingActivityMultiPlayer.alreadyLeaved);
        assertEquals("Server left the game", ShadowToast.getTextOfLatestToast());
    }
}
