/*
 * Runs the LAN mode with this device as the host. createRoom goes from the home screen to the
 * lobby, gives the room's service a free port, sets the number of players, the third boot value
 * and play-after-win, and waits for the server. join connects a LanPeer, sends its user info and
 * checks the seat it is given. Hand keeps a client's cards from its DEAL_CARD event and answers
 * USER_TURN events over the connection. play taps the host's cards and polls every client inside
 * one waitFor loop until its condition holds. The tests follow a room from the waiting list
 * through the deal, the tricks, chat, table colour, a client leaving and a draw from the waste
 * pile.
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

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedDrawable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import quarero.connection.ConnectionData;
import quarero.connection.MyDataTransferEvents;
import quarero.connection.NSDHelper;
import quarero.globalHelpers.MyImageConverter;
import quarero.online_data.CardImageOnline;
import utility.GameData;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LanGameTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The room's rules as the host sets them: the players, the third boot value, play after a win. */
    private static MultiPlayerActivity createRoom(int players) throws Exception {
        MultiPlayerActivity lobby = openLobby();
        // The lobby starts HowToConnect as it opens. Reading that intent here takes it off the
        // queue.
        assertEquals(HowToConnect.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
        // The port is set before the room is created, so the service and every LanPeer use the
        // same free port.
        NSDHelper.SERVICE_PORT_VALUE = LanPeer.freePort();
        idle(1000);
        click(lobby, R.id.btnCreateRoom);
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.frmCreate).getVisibility());
        idle(1000);
        click(lobby, players);
        ((SeekBar) lobby.findViewById(R.id.seekbar)).setProgress(2);
        click(lobby, R.id.cbPAW);
        click(lobby, R.id.btnCreate);
        // waitFor polls until creating the room has set ConnectionData.serverClass.
        waitFor("the room's server", () -> ConnectionData.serverClass != null);
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.frmCreateRoom).getVisibility());
        return lobby;
    }

    private static LanPeer join(int seat, String name, int chips) throws Exception {
        // The peer connects to the host's port and remembers the seat it expects to be given.
        LanPeer peer = LanPeer.joining(NSDHelper.SERVICE_PORT_VALUE, seat);
        // The picture is an 8x8 bitmap sent as a string. The waiting room later shows it with
        // width 8.
        String picture = MyImageConverter.getStringForBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        peer.send(MyDataTransferEvents.CLIENT_INFO, new JSONObject().put("Username", name).put("UserChips", chips)
                .put("Userimg", picture).put("uniqueID", 4000 + seat));
        // The host answers with SEND_SEAT_INDEX_TO_ALL, and its ServerSeat must equal the seat
        // asked for.
        assertEquals(seat, peer.await(MyDataTransferEvents.SEND_SEAT_INDEX_TO_ALL).getJSONObject("eventData").getInt("ServerSeat"));
        return peer;
    }

    /** A client's hand as the host dealt it, and the suit it last saw thrown. */
    private static final class Hand {
        final LanPeer peer;
        final List<String> cards = new ArrayList<>();
        /**
         * This is the suit of the last card seen thrown, the text before "-" in a card string; for
         * example, "k-12" gives "k". It is null until a throw arrives.
         */
        String led;
        boolean sawHostThrow;

        Hand(LanPeer peer, JSONObject deal) throws Exception {
            this.peer = peer;
            // userCards holds one array per seat, and the peer's own seat picks its hand.
            JSONArray dealt = deal.getJSONObject("eventData").getJSONArray("userCards").getJSONArray(peer.seat);
            for (int i = 0; i < dealt.length(); i++) {
                cards.add(dealt.getString(i));
            }
        }

        /** Throws a card, of the suit last thrown where it holds one, when its turn has come; returns it. */
        String playIfItsTurn() throws Exception {
            // Every pending throw is drained, so led ends on the latest one. sawHostThrow latches
            // true once seat 0, the host, has thrown.
            for (JSONObject thrown; (thrown = peer.poll(MyDataTransferEvents.USER_THROW_CARD)) != null; ) {
                led = thrown.getJSONObject("eventData").getString("cardData").split("-")[0];
                sawHostThrow |= thrown.getJSONObject("eventData").getInt("serverSeatUser") == 0;
            }
            JSONObject turn = peer.poll(MyDataTransferEvents.USER_TURN);
            // poll takes one USER_TURN event. A turn for another seat is consumed and dropped, and
            // nothing is thrown with an empty hand.
            if (turn == null || turn.getJSONObject("eventData").getInt("turnServerSeat") != peer.seat || cards.isEmpty()) {
                return null;
            }
            // The first held card of the led suit is chosen, or else the first card in hand. While
            // led is null, the prefix "null-" matches no card, so cards.get(0) is thrown.
            String card = cards.stream().filter(c -> c.startsWith(led + "-")).findFirst().orElse(cards.get(0));
            cards.remove(card);
            peer.send(MyDataTransferEvents.USER_THROW_CARD, new JSONObject().put("cardData", card).put("serverSeatUser", peer.seat));
            // Returning only after the host has removed the card from that seat means the next
            // poll sees the throw already applied.
            waitFor("the client's card on the host's table", () -> PlayingActivityMultiPlayer.mAllUserListOnline.get(peer.seat)
                    .getCardList().stream().noneMatch(c -> c.getCardString().equals(card)));
            return card;
        }
    }

    /** The host's player throws as a finger would, the clients as the line protocol does, until the condition holds. */
    private static void play(PlayingActivityMultiPlayer game, List<Hand> clients, java.util.function.BooleanSupplier until) throws Exception {
        waitFor("the game to get there", () -> {
            // The host is seat 0, and its card is tapped just as in the single-device game.
            if (game.isBottomUserTurn && !PlayingActivityMultiPlayer.mAllUserListOnline.get(0).getCardList().isEmpty()) {
                CardImageOnline card = game.getBestCardToThrow(0);
                long now = SystemClock.uptimeMillis();
                card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
                card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
            }
            for (Hand hand : clients) {
                try {
                    hand.playIfItsTurn();
                } catch (Exception e) {
                    // A BooleanSupplier cannot throw checked exceptions, so a client failure is
                    // rethrown as an AssertionError and fails the test.
                    throw new AssertionError(e);
                }
            }
            return until.getAsBoolean();
        });
    }

    @Test
    public void aRoomWithTooFewPlayersDoesNotStart() throws Exception {
        // A three-player room is created, and no client joins it.
        MultiPlayerActivity lobby = createRoom(R.id.rbThreePlayer);
        assertEquals(GameData.mDeviceUniqueRommId, text(lobby, R.id.tvRIval));
        idle(1000);
        // Every queued screen is drained, so the check after the click sees only what the create
        // button starts.
        while (shadowOf(lobby).getNextStartedActivity() != null) {
            // only the screens started before the room was made
        }
        click(lobby, R.id.btnCreateNowCreateRoom);
        // With only the host in the room, starting is refused with a toast, and no game screen
        // starts.
        assertEquals("Minimum 2 player required for multiplayer game.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(lobby).getNextStartedActivity());
    }

    @Test
    public void clientsJoinPlayAndChatAndOneThatLeavesBecomesARobot() throws Exception {
        MultiPlayerActivity lobby = createRoom(R.id.rbFourPlayer);
        LanPeer friend = join(1, "FRIEND", 9000);
        // A client receives the rules as it connects. They match createRoom: four players, boot
        // progress 2 and play-after-win.
        JSONObject rules = friend.await(MyDataTransferEvents.RULES_CHANGES_ON_CONNECTED).getJSONObject("eventData");
        assertEquals(4, rules.getInt("totalplayer"));
        assertEquals(2, rules.getInt("bootSeekProgress"));
        assertTrue(rules.getBoolean("isplayafterwin"));
        // the friend's device connecting again gets no second seat: the next device takes seat 2
        try (LanPeer again = LanPeer.joining(NSDHelper.SERVICE_PORT_VALUE, 1); LanPeer buddy = join(2, "BUDDY", 7000)) {
            String users = buddy.await(MyDataTransferEvents.CLIENT_INFO_ALL_USER).getJSONObject("eventData").getString("uinfo");
            // The host's user list, sent to each client, names the host as GUEST along with both
            // clients.
            assertTrue(users.contains("GUEST") && users.contains("FRIEND") && users.contains("BUDDY"));
            // Waiting-room slots 1 to 3 show the host, the friend with 9,000 chips and the buddy.
            waitFor("both clients in the waiting room", () -> text(lobby, R.id.tvUser3NameCreateRoom).equals("BUDDY"));
            assertEquals("GUEST", text(lobby, R.id.tvUser1NameCreateRoom));
            assertEquals("FRIEND", text(lobby, R.id.tvUser2NameCreateRoom));
            assertEquals("9,000", text(lobby, R.id.tvUser2CoinsCreateRoom));
            assertEquals(8, ((RoundedDrawable) ((ImageView) lobby.findViewById(R.id.ivUser2PicCreateRoom)).getDrawable()).getSourceBitmap().getWidth());

            idle(1000);
            // After the host starts, both clients get the countdown, then START_PLAYING with the
            // boot and the player count.
            click(lobby, R.id.btnCreateNowCreateRoom);
            friend.await(MyDataTransferEvents.START_COUNTDOWN);
            buddy.await(MyDataTransferEvents.START_COUNTDOWN);
            JSONObject start = buddy.await(MyDataTransferEvents.START_PLAYING).getJSONObject("eventData");
            assertEquals(Dashboard.bootValues[2], start.getLong("bootValue"));
            assertEquals(4, start.getInt("totalPlayer"));
            PlayingActivityMultiPlayer game = next(lobby, PlayingActivityMultiPlayer.class);
            assertEquals(4, PlayingActivityMultiPlayer.mAllUserListOnline.size());
            // Three people fill four seats, so seat 3 is given a robot.
            assertTrue(PlayingActivityMultiPlayer.mAllUserListOnline.get(3).isRobot());

            Hand friendHand = new Hand(friend, friend.await(MyDataTransferEvents.DEAL_CARD));
            Hand buddyHand = new Hand(buddy, buddy.await(MyDataTransferEvents.DEAL_CARD));
            // Four seats share 52 cards, 13 each.
            assertEquals(13, friendHand.cards.size());
            List<Hand> clients = List.of(friendHand, buddyHand);
            // each client's card lands on the host's table (checked as it is thrown), the host's on the clients'
            play(game, clients, () -> friendHand.cards.size() < 13 && buddyHand.cards.size() < 13
                    && friendHand.sawHostThrow && buddyHand.sawHostThrow);

            // A chat from seat 2 appears in that seat's bubble on the host and is relayed to the
            // friend.
            buddy.send(MyDataTransferEvents.CHAT_MESSAGE, new JSONObject().put("magData", "Well played").put("userServerSeat", 2));
            waitFor("the chat bubble", () -> PlayingActivityMultiPlayer.mAllUserListOnline.get(2).getLayoutData().getTvChatView().getText().toString().equals("Well played"));
            assertEquals("Well played", friend.await(MyDataTransferEvents.CHAT_MESSAGE).getJSONObject("eventData").getString("magData"));
            idle(600);
            // The chat dialog's first template is sent to the clients as "This is an awesome
            // game."
            click(game, R.id.btnChat);
            ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.llTemplets)).getChildAt(0).performClick();
            assertEquals("This is an awesome game.", buddy.await(MyDataTransferEvents.CHAT_MESSAGE).getJSONObject("eventData").getString("magData"));

            // A colour chosen on the host reaches the clients as CHANGE_TABLE_COLOR, with the
            // colour in its Color field.
            game.SendData_TableColorChange(0, GameData.TABLE_RED);
            assertEquals(GameData.TABLE_RED, buddy.await(MyDataTransferEvents.CHANGE_TABLE_COLOR).getJSONObject("eventData").getInt("Color"));

            // Once the friend's connection is closed, seat 1 becomes a robot. The robot then
            // plays: its card count changes while the table stays open.
            friend.close();
            waitFor("the client that left to become a robot", () -> PlayingActivityMultiPlayer.mAllUserListOnline.get(1).isRobot());
            int robotCards = PlayingActivityMultiPlayer.mAllUserListOnline.get(1).getCardList().size();
            play(game, List.of(buddyHand), () -> PlayingActivityMultiPlayer.mAllUserListOnline.get(1).getCardList().size() != robotCards);
            assertTrue(!game.isFinishing());

            // a card the client draws from the waste pile joins its seat and leaves the pile
            play(game, List.of(buddyHand), () -> !game._discardedCards.isEmpty());
            // play ran until the pile was non-empty, so index 0 exists. USER_DRAW_CARD names that
            // card and seat 2.
            String drawn = game._discardedCards.get(0).getCardString();
            buddy.send(MyDataTransferEvents.USER_DRAW_CARD, new JSONObject().put("card", drawn).put("ServerSeat", 2));
            waitFor("the drawn card in the client's seat", () -> PlayingActivityMultiPlayer.mAllUserListOnline.get(2)
                    .getCardList().stream().anyMatch(c -> c.getCardString().equals(drawn)));
            assertTrue(game._discardedCards.stream().noneMatch(c -> c.getCardString().equals(drawn)));

            // with every other hand empty, no seat follows the host's
            for (int seat = 1; seat < 4; seat++) {
                // Seats 1 to 3 are cleared directly in the host's list, with no event sent to the
                // clients.
                PlayingActivityMultiPlayer.mAllUserListOnline.get(seat).getCardList().clear();
            }
            assertEquals(-1, game.getNextTurn(0));
        }
    }
}
