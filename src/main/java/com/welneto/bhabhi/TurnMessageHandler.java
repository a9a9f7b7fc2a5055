/*
 * Handles two game messages on the activity's handler: the start of a turn and the local player
 * drawing a card. A turn start records the current seat, sets endTurn when a new trick begins, and
 * schedules TurnStartRunnable 500 ms later. A draw moves a random card from the waste pile into
 * the local hand, updates the counter and layout, and broadcasts the card with USER_DRAW_CARD.
 */
package com.welneto.bhabhi;

import HandlerUtils.GameHandlerClass;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import java.util.Collections;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import quarero.connection.ConnectionData;
import quarero.connection.MyDataTransferEvents;
import utility.EC;

class TurnMessageHandler extends GameHandlerClass {
    final PlayingActivityMultiPlayer player;

    TurnMessageHandler(PlayingActivityMultiPlayer player, Activity activity, String tag) {
        super(activity, tag);
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case EC.USER_TURN_START:
                try {
                    // msg.obj carries JSON whose si field is the seat whose turn starts. A bad or
                    // missing payload is caught below, and then no turn is scheduled.
                    int startIndex = new JSONObject(msg.obj.toString()).getInt("si");
                    player.currentTurn = startIndex;
                    Log.d("e_HandleUserTurn", "    currentTurn   --> " + player.currentTurn);
                    // An empty centre means no card has been thrown in this trick yet, so endTurn
                    // is set only at the trick's start and kept for its later turns.
                    if (player.centerFourCards.isEmpty()) {
                        player.endTurn = player.getEndTurn();
                        Log.d("e_HandleUserTurn", "    endTurn   --> " + player.endTurn);
                    }
                    // The 500 ms delay gives the previous animations time before the turn visuals
                    // start.
                    player.gameHandler.postDelayedClass(new TurnStartRunnable(this, startIndex), 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case EC.M_DRAWCARD: // own-draw card
                Collections.shuffle(player._discardedCards);
                // The waste pile must hold at least one card, as Random.nextInt throws on a bound
                // of zero.
                int drawIndex = new Random().nextInt(player._discardedCards.size());
                PlayingActivityMultiPlayer.mAllUserListOnline.get(ConnectionData.MySeatIndexInServer)
                        .AddCard(player._discardedCards.get(drawIndex));
                // The touch listener makes the drawn card playable by the local player.
                player._discardedCards.get(drawIndex).setOnTouchListener(player.cardTouch);
                PlayingActivityMultiPlayer.mAllUserListOnline.get(ConnectionData.MySeatIndexInServer)
                        .getLayoutData().getCardCounter()
                        .setText(String.valueOf(PlayingActivityMultiPlayer.mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().size()));
                // The hand is rearranged with no completion listener, so nothing follows the
                // layout change.
                player.ReArrangeCard(200, null);
                JSONObject object = new JSONObject();
                try {
                    // The card string is read before the card is removed from the pile below,
                    // since drawIndex no longer points to it afterwards.
                    object.put("card", player._discardedCards.get(drawIndex).getCardString());
                    object.put("ServerSeat", ConnectionData.MySeatIndexInServer);
                    ConnectionData.getInstance().SEND_DATA(MyDataTransferEvents.USER_DRAW_CARD, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The drawn card leaves the waste pile, as it does on the devices that hear of it.
                player._discardedCards.remove(drawIndex);
                break;

            default:
                break;
        }
    }
}
