package utility;

import com.welneto.bhabhi.R;

import quarero.online_data.CardImageOnline;

/**
 * The deck: suits l (hearts), c (diamonds), f (clubs) and k (spades), ranks 2 to 14 (14 is the
 * ace), with the face drawable of each card.
 */
public class CardStaticData {
    /**
     * Holds each card's string as suit, a dash and rank, from "l-2" up to "k-14", indexed suit by
     * suit.
     */
    public static final String[] cardString = new String[52];
    private static final String[] SUITS = {"l", "c", "f", "k"};
    private static final int[][] FACES = {
            {R.drawable.l1, R.drawable.l2, R.drawable.l3, R.drawable.l4, R.drawable.l5, R.drawable.l6, R.drawable.l7, R.drawable.l8, R.drawable.l9, R.drawable.l10, R.drawable.l11, R.drawable.l12, R.drawable.l13},
            {R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.c9, R.drawable.c10, R.drawable.c11, R.drawable.c12, R.drawable.c13},
            {R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5, R.drawable.f6, R.drawable.f7, R.drawable.f8, R.drawable.f9, R.drawable.f10, R.drawable.f11, R.drawable.f12, R.drawable.f13},
            {R.drawable.k1, R.drawable.k2, R.drawable.k3, R.drawable.k4, R.drawable.k5, R.drawable.k6, R.drawable.k7, R.drawable.k8, R.drawable.k9, R.drawable.k10, R.drawable.k11, R.drawable.k12, R.drawable.k13}};

    static {
        for (int s = 0; s < 4; s++) {
            for (int rank = 2; rank <= 14; rank++) {
                // Each suit fills 13 slots in rank order. For example, "c-14" (s = 1, rank 14)
                // lands at 1 * 13 + 14 - 2 = 25.
                cardString[s * 13 + rank - 2] = SUITS[s] + "-" + rank;
            }
        }
    }

    /** Width and height of a card in the hand, from the screen height. */
    public static int[] getCardParamsNormal() {
        int height = GameData.getScreenHeight(90);
        // The width is two thirds of the height, rounded down. For example, a height of 100 gives
        // a width of 66.
        return new int[]{height * 2 / 3, height};
    }

    public static int getImageInteger(CardImageOnline card) {
        for (int s = 0; s < 4; s++) {
            if (SUITS[s].equals(card.getSuit())) {
                // Drawables run 1 to 13 with the ace first. So rank 14 takes index 0, rank 2 index
                // 1 and rank 13 index 12.
                return FACES[s][card.getRank() == 14 ? 0 : card.getRank() - 1];
            }
        }
        // A suit matching none of the four shows the card's back.
        return R.drawable.blindcard;
    }
}
