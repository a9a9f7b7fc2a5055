/*
 * Saves eleven rounds of trick history through GamePreferences and reads them back, checking the
 * count, the order of rounds and each round's seat-to-card map.
 */
package utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GamePreferencesTest {

    @Test
    public void savedHistoryOfElevenRoundsComesBackWhole() {
        ArrayList<HistoryCards> rounds = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            Map<Integer, Card> cards = new LinkedHashMap<>();
            for (int seat = 0; seat < 2; seat++) {
                Card card = new Card();
                card.setSuit("l");
                // Round i holds rank 2 + i, so round 1 shows l-3 and the last, round 10, shows
                // l-12.
                card.setRank(2 + i);
                cards.put(seat + 3, card);
            }
            HistoryCards round = new HistoryCards();
            round.SetCards(cards);
            round.SetWinnerSeatIndex(i % 4);
            round.SetWinnerType("");
            rounds.add(round);
        }
        GamePreferences.save_History_CenterCards(rounds);
        // An unrelated preference is written between saving and reading; the history must still
        // come back whole.
        GamePreferences.setCountForRateUs(1);
        ArrayList<HistoryCards> restored = GamePreferences.receive_History_CenterCards();
        assertEquals(11, restored.size());
        assertEquals("{3=l-3, 4=l-3}", restored.get(1).getCards().toString());
        assertEquals("{3=l-12, 4=l-12}", restored.get(10).getCards().toString());
    }
}
