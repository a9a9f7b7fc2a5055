/*
 * Once a bot's drawn card has been arranged, this waits 500 ms on the game handler and then lets
 * BotThrowRunnable throw a card for that bot.
 */
package com.welneto.bhabhi;

import quarero.globalHelpers.IEventActionListener;

class BotThrowListener implements IEventActionListener {
    final TurnStartRunnable turnRunnable;

    BotThrowListener(TurnStartRunnable turnRunnable) {
        this.turnRunnable = turnRunnable;
    }

    @Override
    public void OnEventEnd() {
        turnRunnable.handler.player.gameHandler.postDelayedClass(new BotThrowRunnable(this), 500);
    }
}
