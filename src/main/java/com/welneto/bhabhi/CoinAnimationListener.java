/*
 * Keeps a seat's coin total in step with a coin animation. A deduction is applied when the
 * animation starts, while a credit waits until it ends. At the end, CoinAnimationRunnable runs on
 * the game handler to hide the view, apply any credit and tell an optional listener the event is
 * over.
 */
package com.welneto.bhabhi;

import android.view.animation.Animation;
import android.widget.TextView;

import quarero.globalHelpers.IEventActionListener;

class CoinAnimationListener implements Animation.AnimationListener {
    final PlayingActivityMultiPlayer player;
    final boolean addCoins;
    final int seatIndex;
    final long amount;
    final TextView view;
    final IEventActionListener listener;

    CoinAnimationListener(PlayingActivityMultiPlayer player, boolean addCoins,
                          int seatIndex, long amount, TextView view,
                          IEventActionListener listener) {
        this.player    = player;
        this.addCoins  = addCoins;
        this.seatIndex = seatIndex;
        this.amount    = amount;
        this.view      = view;
        this.listener  = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Subtracting at the start makes a loss show as soon as the coins begin to move; credits
        // are left to onAnimationEnd.
        if (!addCoins) {
            PlayingActivityMultiPlayer.mAllUserListOnline.get(seatIndex).AddCoinsValue(-amount);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With no gameHandler nothing is posted, so the credit, the hiding of the view and the
        // listener callback all do not happen.
        if (player.gameHandler != null) {
            player.gameHandler.postClass(new CoinAnimationRunnable(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
