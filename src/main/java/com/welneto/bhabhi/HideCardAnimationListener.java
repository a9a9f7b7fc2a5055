/*
 * Catches the end of one card's hide animation and posts HideCardRunnable on the game handler. The
 * card, its index in the seat's hand, the seat and the listener go with it, so the listener can be
 * called once the last card of that hand is hidden.
 */
package com.welneto.bhabhi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import quarero.globalHelpers.IEventActionListener;
import quarero.online_data.CardImageOnline;

class HideCardAnimationListener extends AnimatorListenerAdapter {
    final PlayingActivityMultiPlayer player;
    final CardImageOnline card;
    final int cardIndex;
    final int seatIndex;
    final IEventActionListener eventListener;

    HideCardAnimationListener(PlayingActivityMultiPlayer player, CardImageOnline card,
                              int cardIndex, int seatIndex, IEventActionListener eventListener) {
        this.player    = player;
        this.card      = card;
        this.cardIndex = cardIndex;
        this.seatIndex = seatIndex;
        this.eventListener = eventListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // If gameHandler is null the card stays visible and the listener is never called.
        if (player.gameHandler != null) {
            player.gameHandler.postClass(new HideCardRunnable(this));
        }
    }
}
