/*
 * Filters a card list down to the ranks of one suit, returned as strings. The suit is fixed at
 * construction and compared exactly with contentEquals. For example, two cards of that suit with
 * ranks 5 and 12 yield ["5", "12"]. The same internal list is cleared and refilled on every call,
 * so a list returned earlier changes when the method is called again.
 */
package utility;

import java.util.ArrayList;

public class RemainingList
{
    private String suit;
    private ArrayList<String> AvailableCardsString;

    public RemainingList(String suit)
    {
        this.suit = suit;
        AvailableCardsString =new ArrayList<>();
    }

    private ArrayList<String> UpdateList(ArrayList<Card> remaining_cards)
    {
        AvailableCardsString.clear();
        for (Card card :  remaining_cards)
        {
            if(card.getSuit().contentEquals(suit))
            {
                AvailableCardsString.add(""+card.getRank());
            }
        }
        return AvailableCardsString;
    }

    public  ArrayList<String> getAvailableCards(ArrayList<Card> remaining_cards)
    {
        return UpdateList(remaining_cards);
    }
}
