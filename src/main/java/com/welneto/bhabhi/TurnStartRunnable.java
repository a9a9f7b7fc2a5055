/*
 * Starts one seat's turn. It first runs the turn timer animation with a TimerProgressListener,
 * then decides who acts. Robot seats are played only on the device that is server: a robot with no
 * cards first draws from the waste pile and broadcasts the draw, and BotThrowListener throws after
 * the hand is arranged. For a human seat, only the device owning that seat wakes the player; it
 * enables input and throws k-14 automatically if the hand holds it.
 */
package com.welneto.bhabhi;

import java.util.Collections;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import quarero.connection.ConnectionData;
import quarero.connection.MyDataTransferEvents;
import quarero.online_data.CardImageOnline;

class TurnStartRunnable implements Runnable {
    final TurnMessageHandler handler;
    final int seat;

    TurnStartRunnable(TurnMessageHandler handler, int seat) {
        this.handler = handler;
        this.seat    = seat;
    }

    @Override
    public void run() {
        // The listener lets the timer's completion draw or play for the local player when they let
        // it run out.
        handler.player.mUserTurnOnline.startuserTurnAnim(seat, new TimerProgressListener(this));

        if (PlayingActivityMultiPlayer.mAllUserListOnline.get(seat).isRobot()) {
            // On a device that is not the server, a robot's turn only shows the timer here.
            if (ConnectionData.getInstance().isServer) {
                if (PlayingActivityMultiPlayer.mAllUserListOnline.get(seat).getCardList().isEmpty()) {
                    // Bot needs a card from discard pool
                    Collections.shuffle(handler.player._discardedCards);
                    // Requires a non-empty _discardedCards, because Random.nextInt throws on a
                    // bound of zero.
                    int idx = new Random().nextInt(handler.player._discardedCards.size());
                    PlayingActivityMultiPlayer.mAllUserListOnline.get(seat).AddCard(handler.player._discardedCards.get(idx));
                    handler.player._discardedCards.get(idx).setOnTouchListener(handler.player.cardTouch);
                    PlayingActivityMultiPlayer.mAllUserListOnline.get(seat).getLayoutData().getCardCounter()
                            .setText(String.valueOf(PlayingActivityMultiPlayer.mAllUserListOnline.get(seat).getCardList().size()));
                    JSONObject object = new JSONObject();
                    try {
                        object.put("card", handler.player._discardedCards.get(idx).getCardString());
                        // ServerSeat carries the robot's seat here, not the local one.
                        object.put("ServerSeat", seat);
                        ConnectionData.getInstance().SEND_DATA(MyDataTransferEvents.USER_DRAW_CARD, object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The throw waits until the bot's cards are arranged, and BotThrowListener
                    // then adds a further 500 ms.
                    handler.player.Arrange_Otherscard(seat, 100L, new BotThrowListener(this));
                } else {
                    CardImageOnline card = handler.player.getBestCardToThrow(seat);
                    handler.player.e_CardThrowEvent(seat, card);
                }
            }
        } else {
            // A human seat with an empty hand is still handled while the draw popup is showing.
            if (PlayingActivityMultiPlayer.mAllUserListOnline.get(seat).getCardList().size() > 0 ||
                    (handler.player.mDrawCardPopup != null && handler.player.mDrawCardPopup.isShowing())) {
                if (seat == ConnectionData.MySeatIndexInServer) {
                    // isBottomUserTurn is what lets the timeout path in TimerProgressListener act.
                    handler.player.isBottomUserTurn = true;
                    handler.player.sendTurnNotificationIfUserLeaveScreen();
                    handler.player.ReDraw();
                    handler.player.funVibrate(100);
                    // Rule: must play a specific card if holding it
                    for (int key = 0; key < PlayingActivityMultiPlayer.mAllUserListOnline.get(seat).getCardList().size(); key++) {
                        // The break stops the search at the first match, so at most one card is
                        // thrown here.
                        if (((CardImageOnline) PlayingActivityMultiPlayer.mAllUserListOnline.get(seat).getCardList().get(key))
                                .getCardString().contentEquals("k-14")) {
                            handler.player.e_CardThrowEvent(seat,
                                    (CardImageOnline) PlayingActivityMultiPlayer.mAllUserListOnline.get(seat).getCardList().get(key));
                            break;
                        }
                    }
                }
            }
        }
    }
}
