/*
 * Hides one card, and only the card at the last index of the seat's hand fires the end-of-event
 * listener.
 */
package com.welneto.bhabhi;

import android.view.View;

class HideCardRunnable implements Runnable {
    final HideCardAnimationListener owner;

    HideCardRunnable(HideCardAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.card.setVisibility(View.INVISIBLE);
        // In a five-card hand only cardIndex 4 reaches the listener, so it fires once per hand
        // rather than once per card.
        if (owner.cardIndex == PlayingActivityMultiPlayer.mAllUserListOnline.get(owner.seatIndex).getCardList().size() - 1) {
            if (owner.eventListener != null) {
                owner.eventListener.OnEventEnd();
            }
        }
    }
}
