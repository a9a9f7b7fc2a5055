/*
 * Watches the animation of a card a seat throws. When it ends, ResolveTrickRunnable is posted on
 * the game handler, so the trick is judged only after the card is in place.
 */
package com.welneto.bhabhi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import quarero.online_data.CardImageOnline;

class ThrowAnimationListener extends AnimatorListenerAdapter {
    final PlayingActivityMultiPlayer player;
    final CardImageOnline card;
    final int seatIndex;

    ThrowAnimationListener(PlayingActivityMultiPlayer player, CardImageOnline card, int seatIndex) {
        this.player   = player;
        this.card     = card;
        this.seatIndex = seatIndex;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Without a gameHandler the trick is never resolved and no next turn is sent.
        if (player.gameHandler != null) {
            player.gameHandler.postClass(new ResolveTrickRunnable(this));
        }
    }
}
