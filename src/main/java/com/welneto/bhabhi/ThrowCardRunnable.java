/*
 * Throws the best card for the timed-out seat after the auto-drawn card has been arranged. The
 * seat and activity are reached through ThrowDelayListener, then TimerProgressListener, then
 * TurnStartRunnable.
 */
package com.welneto.bhabhi;

import quarero.online_data.CardImageOnline;

class ThrowCardRunnable implements Runnable {
    final ThrowDelayListener delayListener;

    ThrowCardRunnable(ThrowDelayListener delayListener) {
        this.delayListener = delayListener;
    }

    @Override
    public void run() {
        CardImageOnline card = delayListener.timerListener.turnRunnable.handler.player
                .getBestCardToThrow(delayListener.timerListener.turnRunnable.seat);
        delayListener.timerListener.turnRunnable.handler.player.e_CardThrowEvent(
                delayListener.timerListener.turnRunnable.seat, card);
    }
}
