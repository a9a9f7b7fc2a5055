/*
 * Holds one history record: the first-turn seat, points, winning seat index, winner type string
 * and a map of cards keyed by integer. Setters store values as given; SetCards keeps the caller's
 * map reference, so later changes to that map show through getCards. Winner type is read through
 * the capitalised GetWinnerType, while the other getters start in lowercase.
 */
package utility;

import java.util.Map;

public class HistoryCards
{
    private int FirstTurn;
    private int points;
    private int winnerSeatIndex;
    private String WinnerType;
    private Map<Integer,Card> Cards;

    private int Hands_;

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
    public void SetPoints(int point_s)
    {
        points=point_s;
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

    public int getPoints() {
        return points;
    }

    public int getWinnerSeatIndex() {
        return winnerSeatIndex;
    }
}
