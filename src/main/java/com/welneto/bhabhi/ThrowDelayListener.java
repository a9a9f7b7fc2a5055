/*
 * After the hand has been rearranged following a timeout draw, this waits 500 ms on the game
 * handler and then runs ThrowCardRunnable.
 */
package com.welneto.bhabhi;

import quarero.globalHelpers.IEventActionListener;

class ThrowDelayListener implements IEventActionListener {
    final TimerProgressListener timerListener;

    ThrowDelayListener(TimerProgressListener timerListener) {
        this.timerListener = timerListener;
    }

    @Override
    public void OnEventEnd() {
        timerListener.turnRunnable.handler.player.gameHandler.postDelayedClass(new ThrowCardRunnable(this), 500);
    }
}
