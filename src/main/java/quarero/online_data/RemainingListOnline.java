/*
 * Filters a card list down to the ranks of one fixed suit.
 */
package quarero.online_data;

import java.util.ArrayList;

public class RemainingListOnline {
    // Ranks, as strings, of the given cards that belong to this list's suit.
    private ArrayList<String> AvailableCardsString;
    private String suit;
    public RemainingListOnline(String suit){
        this.suit = suit;
        AvailableCardsString = new ArrayList<>();
    }
    /**
     * The same list is cleared and refilled on each call and then returned. A list returned
     * earlier therefore changes on the next call. Example: suit "c" with c-3, k-9 and c-11 gives
     * ["3", "11"].
     */
    private ArrayList<String> UpdateList(final ArrayList<CardImageOnline> LeadStarterCards){
        AvailableCardsString.clear();

        for (CardImageOnline card: LeadStarterCards) {
            if(card.getSuit().contentEquals(suit))
                AvailableCardsString.add(card.getRank() + "");
        }

        return AvailableCardsString;
    }

    public ArrayList<String> getAvailableCards(final ArrayList<CardImageOnline> LeadStarterCards){
        return UpdateList(LeadStarterCards);
    }

}
