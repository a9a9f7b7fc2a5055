/*
 * Holds the record of one round of center cards: the cards keyed by integer, the first turn, the
 * winner's server seat index and a winner type string.
 */
package quarero.online_data;

import java.util.LinkedHashMap;
import java.util.Map;

public class HistoryCenterCardsOnline {
    private Map<Integer, CardImageOnline> Cards;
    private int FirstTurn;
    private String WinnerType;

    public String GetWinnerType() {
        return WinnerType;
    }
    private int winnerServerSeatIndex;
    /**
     * The map is copied, so later changes to the caller's map do not reach this record. The copy
     * keeps the source's iteration order. A null map throws NullPointerException.
     */
    public void SetCards(Map<Integer, CardImageOnline> cards){
        Cards = new LinkedHashMap<>(cards);
    }

    public void SetFirstTurn(int firstTurn) {
        FirstTurn = firstTurn;
    }

    public void SetWinnerServerSeatIndex(int winnerServerSeatIndex) {
        this.winnerServerSeatIndex = winnerServerSeatIndex;
    }

    public void SetWinnerType(String winnerType) {
        WinnerType = winnerType;
    }

    public Map<Integer, CardImageOnline> getCards() {
        return Cards;
    }

    public int getFirstTurn() {
        return FirstTurn;
    }

    public int getWinnerServerSeatIndex() {
        return winnerServerSeatIndex;
    }
}
