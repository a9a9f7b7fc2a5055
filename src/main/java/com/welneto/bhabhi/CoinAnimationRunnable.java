/*
 * Finishes a coin animation on the game handler. It hides the animated view, credits the amount to
 * the seat only when the animation was adding coins, then signals the listener.
 */
package com.welneto.bhabhi;

import android.view.View;

class CoinAnimationRunnable implements Runnable {
    final CoinAnimationListener animation;

    CoinAnimationRunnable(CoinAnimationListener animation) {
        this.animation = animation;
    }

    @Override
    public void run() {
        animation.view.setVisibility(View.GONE);
        if (animation.addCoins) {
            PlayingActivityMultiPlayer.mAllUserListOnline.get(animation.seatIndex).AddCoinsValue(animation.amount);
        }
        // The listener is optional, so a null one is skipped.
        if (animation.listener != null) {
            animation.listener.OnEventEnd();
        }
    }
}
