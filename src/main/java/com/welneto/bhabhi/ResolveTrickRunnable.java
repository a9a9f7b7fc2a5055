/*
 * Runs after a thrown card lands and decides what happens next from the cards in centerFourCards.
 * A suit break triggers the losing-hand animation, a round that reached endTurn the winning-hand
 * animation, and otherwise the turn passes to the next seat.
 */
package com.welneto.bhabhi;

import quarero.online_data.CardImageOnline;

class ResolveTrickRunnable implements Runnable {
    final ThrowAnimationListener listener;

    ResolveTrickRunnable(ThrowAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Seat -1 is passed with no listener, so no timeout callback is attached by this call.
        listener.player.mUserTurnOnline.startuserTurnAnim(-1, null);
        if (listener.card.getAnimation() != null) {
            listener.card.clearAnimation();
        }

        boolean sameSuit  = true;
        boolean kingLed   = false;
        CardImageOnline firstCard = null;

        // Each card is compared with the first card visited. For suits h, h, s with a first card
        // other than k-14, sameSuit ends false and kingLed false, which selects the losing branch.
        for (Integer key : listener.player.centerFourCards.keySet()) {
            if (firstCard != null &&
                    !listener.player.centerFourCards.get(key).getSuit().contentEquals(firstCard.getSuit())) {
                // A break after a first card of k-14 still clears sameSuit but also sets kingLed,
                // which keeps the outcome out of the losing branch.
                if (firstCard.getCardString().contentEquals("k-14")) {
                    sameSuit = false;
                    kingLed = true;
                } else {
                    sameSuit = false;
                }
            }
            if (firstCard == null) {
                firstCard = listener.player.centerFourCards.get(key);
            }
        }

        listener.player.ReArrangeCard(500, null);

        // The checks run in this order: losing hand first, then whether currentTurn has reached
        // endTurn, and otherwise e_SendTurn to the seat after seatIndex.
        if (!sameSuit && !kingLed) {
            listener.player.animationOfLoosingHand();
        } else if (listener.player.currentTurn == listener.player.endTurn) {
            listener.player.animationOfWinningHand();
        } else {
            listener.player.e_SendTurn(listener.player.getNextTurn(listener.seatIndex));
        }

        // The thrower's card counter is refreshed from its hand size after the outcome has been
        // handled.
        PlayingActivityMultiPlayer.mAllUserListOnline.get(listener.seatIndex)
                .getLayoutData().getCardCounter()
                .setText(String.valueOf(PlayingActivityMultiPlayer.mAllUserListOnline.get(listener.seatIndex).getCardList().size()));
    }
}
