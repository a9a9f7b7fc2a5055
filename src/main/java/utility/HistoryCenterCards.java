/*
 * Holds the same kind of record as the card history class but without points: first turn, winning
 * seat, winner type and an integer-keyed card map. The map is kept by reference, so changes made
 * by the caller after SetCards are visible through getCards.
 */
package utility;

import java.util.Map;

public class HistoryCenterCards
{
    private int FirstTurn;
    private int winnerSeatIndex;
    private String WinnerType;
    private Map<Integer,Card> Cards;

    public HistoryCenterCards() {
    }

    public String GetWinnerType()
    {
        return WinnerType;
    }
    public void SetCards(Map<Integer, Card> cards)
    {
        Cards=cards;
    }
    public void SetFirstTurn(int first_turn)
    {
        FirstTurn=first_turn;
    }
    public void SetWinnerSeatIndex(int winner_seat_index)
    {
        winnerSeatIndex=winner_seat_index;
    }
    public void SetWinnerType(String winnerType)
    {
        WinnerType=winnerType;
    }
    public Map<Integer, Card>  getCards() {
        return Cards;
    }

    public int getFirstTurn() {
        return FirstTurn;
    }

    public int getWinnerSeatIndex() {
        return winnerSeatIndex;
    }
}
