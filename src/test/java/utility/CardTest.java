/*
 * Checks Card's natural order, which Collections.sort uses: suits go l, f, c, k, ranks rise within
 * a suit, and an unknown suit counts as l.
 */
package utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CardTest {
    private static Card card(String suit, int rank) {
        Card card = new Card();
        card.setSuit(suit);
        card.setRank(rank);
        return card;
    }

    @Test
    public void handSortsBySuitThenRank() {
        List<Card> hand = new ArrayList<>(Arrays.asList(card("k", 14), card("l", 9), card("c", 2), card("f", 13), card("l", 3)));
        Collections.sort(hand);
        // Suit outranks rank: c-2 sorts after f-13 and before k-14.
        assertEquals("[l-3, l-9, f-13, c-2, k-14]", hand.toString());
    }

    @Test
    public void unknownSuitComparesAsHearts() {
        assertEquals(0, card("x", 5).compareTo(card("l", 5)));
        assertTrue(card("x", 5).ContainEqualTo(card("l", 5)));
    }
}
