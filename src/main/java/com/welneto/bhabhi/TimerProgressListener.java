/*
 * Acts when the local player's turn timer runs out. If the draw popup is open, it draws for them:
 * the popup is dismissed, a random card is taken from _discardedCards, USER_DRAW_CARD announces it
 * and the hand is rearranged. ThrowDelayListener and ThrowCardRunnable then throw the best card
 * 500 ms later. Without the popup, the hand is redrawn and the best card is thrown at once.
 */
package com.welneto.bhabhi;

import java.util.Collections;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import quarero.connection.ConnectionData;
import quarero.connection.MyDataTransferEvents;
import quarero.online_data.CardImageOnline;
import quarero.online_data.ProgressPieView;

class TimerProgressListener implements ProgressPieView.OnProgressListener {
    final TurnStartRunnable turnRunnable;

    TimerProgressListener(TurnStartRunnable turnRunnable) {
        this.turnRunnable = turnRunnable;
    }

    @Override
    public void onProgressChanged(int progress, int total) {
        // not used
    }

    @Override
    public void onProgressCompleted() {
        // Only a timeout during this device's own turn counts, and nothing is done once the player
        // has left.
        if (!turnRunnable.handler.player.isBottomUserTurn
                || PlayingActivityMultiPlayer.alreadyLeaved) return;

        // Clearing the flag first makes any later completion for the same turn return early.
        turnRunnable.handler.player.isBottomUserTurn = false;
        if (turnRunnable.handler.player.mDrawCardPopup != null) {
            // The popup is taken out of listOfDialogs before it is dismissed.
            turnRunnable.handler.player.listOfDialogs.remove(turnRunnable.handler.player.mDrawCardPopup);
            turnRunnable.handler.player.mDrawCardPopup.dismiss();
            Collections.shuffle(turnRunnable.handler.player._discardedCards);
            // _discardedCards must not be empty here, because Random.nextInt throws on a bound of
            // zero.
            int idx = new Random().nextInt(turnRunnable.handler.player._discardedCards.size());
            PlayingActivityMultiPlayer.mAllUserListOnline.get(ConnectionData.MySeatIndexInServer)
                    .AddCard(turnRunnable.handler.player._discardedCards.get(idx));
            turnRunnable.handler.player._discardedCards.get(idx).setOnTouchListener(turnRunnable.handler.player.cardTouch);
            PlayingActivityMultiPlayer.mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getLayoutData().getCardCounter()
                    .setText(String.valueOf(PlayingActivityMultiPlayer.mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().size()));
            JSONObject object = new JSONObject();
            try {
                object.put("card",      turnRunnable.handler.player._discardedCards.get(idx).getCardString());
                // The message names the card and the drawing seat, in the same shape the other
                // draw paths send.
                object.put("ServerSeat", ConnectionData.MySeatIndexInServer);
                ConnectionData.getInstance().SEND_DATA(MyDataTransferEvents.USER_DRAW_CARD, object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The throw waits for this rearrangement to finish, through ThrowDelayListener.
            turnRunnable.handler.player.ReArrangeCard(200, new ThrowDelayListener(this));
        } else {
            turnRunnable.handler.player.ReDraw();
            // Uses the seat of the turn that started the timer.
            CardImageOnline card = turnRunnable.handler.player.getBestCardToThrow(turnRunnable.seat);
            turnRunnable.handler.player.e_CardThrowEvent(turnRunnable.seat, card);
        }
    }
}
