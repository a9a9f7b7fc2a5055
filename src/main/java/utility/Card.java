/*
 * Models a card as a suit code string and an integer rank. Codes l, f, c and k map to suit indices
 * 0–3, and any other code also maps to 0. As a result, ContainEqualTo and compareTo treat an
 * unknown suit like l, whereas equals compares suit strings exactly. A null suit makes every
 * comparison throw NullPointerException.
 */
package utility;

import androidx.annotation.NonNull;

public class Card implements Comparable<Card> {

    private String cardSuit;
    private int cardRank;

    private int getSuitInt() {

        if (cardSuit.contentEquals("l")) {
            return 0;
        } else if (cardSuit.contentEquals("f")) {
            return 1;
        } else if (cardSuit.contentEquals("c")) {
            return 2;
        } else if (cardSuit.contentEquals("k")) {
            return 3;
        } else
            return 0;
    }

    public boolean ContainEqualTo(Card cardValue) {

        if (getSuitInt() == cardValue.getSuitInt() && this.getRank() == cardValue.getRank()) {

            return true;
        } else
            return false;
    }



    /**
     * Overloads rather than overrides Object.equals, so only calls with a Card-typed argument
     * reach this method.
     */
    public boolean equals(Card cardValue) {
        return (cardSuit.contentEquals(cardValue.cardSuit) && (cardRank == cardValue.cardRank));
    }

    public int getRank() {
        return cardRank;
    }

    public String getSuit() {
        return cardSuit;
    }



    public void setRank(int value) {
        cardRank = value;
    }

    public void setSuit(String value) {
        cardSuit = value;
    }

    @Override
    public String toString() {
        return cardSuit + "-" + cardRank;
    }

    @Override
    public int compareTo(@NonNull Card o1) {
        // Suit decides first: f (1) against c (2) gives -1 whatever the ranks; within the same
        // suit, rank 5 against 3 gives 1.
        if (getSuitInt() > o1.getSuitInt()) {
            return 1;
        } else if (getSuitInt() < o1.getSuitInt()) {
            return -1;
        } else if (getRank() > o1.getRank()) {
            return 1;
        } else if (getRank() < o1.getRank()) {
            return -1;
        } else return 0;

    }
}
