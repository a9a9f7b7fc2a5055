/*
 * Throws a card for the bot seat of the turn that began this chain. The card is chosen with
 * getBestCardToThrow and then passed to e_CardThrowEvent.
 */
package com.welneto.bhabhi;

import quarero.online_data.CardImageOnline;

class BotThrowRunnable implements Runnable {
    final BotThrowListener listener;

    BotThrowRunnable(BotThrowListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The seat is read from the TurnStartRunnable behind the listener, so the throw is for the
        // same seat and turn that drew the card.
        CardImageOnline card = listener.turnRunnable.handler.player
                .getBestCardToThrow(listener.turnRunnable.seat);
        listener.turnRunnable.handler.player.e_CardThrowEvent(listener.turnRunnable.seat, card);
    }
}
