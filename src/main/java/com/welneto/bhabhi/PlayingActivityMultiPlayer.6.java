package com.welneto.bhabhi;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Random;
import utility.GameData;
import utility.GamePreferences;
import quarero.connection.ConnectionData;
import quarero.online_data.CardImageOnline;
import quarero.online_data.UserDataModelOnline;
import quarero.online_data.UserStatistics;

public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {
    public static PlayingActivityMultiPlayer Instance_Playing;
    public static ArrayList<UserDataModelOnline> mAllUserListOnline = new ArrayList<>();

    Map<Integer, CardImageOnline> centerFourCards;
    String last2Thola;
    int currentTurn;

    final CardImageOnline getBestCardToThrow(int chalIndex) {
        ArrayList<CardImageOnline> laalCardList;
        ArrayList<CardImageOnline> kaaliCardList;
        ArrayList<CardImageOnline> charkatCardList;
        ArrayList<CardImageOnline> fulliCardList;
        // cards of the suit led in the current round
        ArrayList<CardImageOnline> sameSuitCardList = new ArrayList<>();
        // A copy of the hand. Sorting it below leaves the player's own card list unchanged. The
        // suit lists are filled before the sort, so each one keeps the hand's original order, and
        // get(0) in those lists means the first card as held, not the highest.
        ArrayList<CardImageOnline> rearragedCardList = new ArrayList<>(mAllUserListOnline.get(chalIndex).getCardList());
        for (int i = 0; i < mAllUserListOnline.get(chalIndex).getCardList().size(); i++) {
            // The "k-14" card is returned before anything else, whatever is in the center.
            if (mAllUserListOnline.get(chalIndex).getCardList().get(i).getCardString().contentEquals("k-14")) {
                return mAllUserListOnline.get(chalIndex).getCardList().get(i);
            }
        }
        ArrayList<ArrayList<String>> kapatListBiggest = new ArrayList<>();

        // Collects each player's kapat list in seating order, starting with the player after
        // chalIndex and wrapping around. The mover's own list comes last. getKapatArray depends on
        // this order when it trims entries off the end.
        for (int i = chalIndex + 1; i < mAllUserListOnline.size(); i++) {
            kapatListBiggest.add(mAllUserListOnline.get(i).getKapatList());
        }
        for (int i = 0; i < chalIndex; i++) {
            kapatListBiggest.add(mAllUserListOnline.get(i).getKapatList());
        }
        // Must stay last. When the mover cannot follow suit, the suit strings are appended to the
        // list at size() - 1, which is this player's own list.
        kapatListBiggest.add(mAllUserListOnline.get(chalIndex).getKapatList());

        String kapatStringBiggest = "";
        laalCardList = new ArrayList<>();
        kaaliCardList = new ArrayList<>();
        charkatCardList = new ArrayList<>();
        fulliCardList = new ArrayList<>();

        for (CardImageOnline c : rearragedCardList) {
            switch (c.getSuit()) {
                case "l":
                    laalCardList.add(c);
                    break;
                case "k":
                    kaaliCardList.add(c);
                    break;
                case "c":
                    charkatCardList.add(c);
                    break;
                case "f":
                    fulliCardList.add(c);
                    break;
            }
        }

        // Only the first entry of the map is read, because the loop always breaks at the end of
        // its first pass. For a HashMap this need not be the card played first. The suit of that
        // card picks sameSuitCardList and its kapat name.
        for (Integer i : centerFourCards.keySet()) {
            CardImageOnline cardImageOnline = centerFourCards.get(i);
            if (cardImageOnline.getSuit().contentEquals("k")) {
                kapatStringBiggest = "kaali";
                sameSuitCardList = kaaliCardList;
            }
            if (cardImageOnline.getSuit().contentEquals("l")) {
                kapatStringBiggest = "laal";
                sameSuitCardList = laalCardList;
            }
            if (cardImageOnline.getSuit().contentEquals("f")) {
                kapatStringBiggest = "fulli";
                sameSuitCardList = fulliCardList;
            }
            if (cardImageOnline.getSuit().contentEquals("c")) {
                kapatStringBiggest = "charkat";
                sameSuitCardList = charkatCardList;
            }
            break;
        }

        Collections.sort(rearragedCardList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareRankDescending((CardImageOnline) o1, (CardImageOnline) o2);
                    }

                    public int compareRankDescending(CardImageOnline c1, CardImageOnline c2) {
                        if (c1.getRank() > c2.getRank()) {
                            return -1;
                        } else if (c1.getRank() == c2.getRank()) {
                            return 0;
                        } else
                            return 1;
                    }
                });
        // Leading with an empty center. If last2Thola is empty, the first card above rank 11 is
        // played, in descending rank, unless its suit is already in a later player's kapat list.
        if (centerFourCards.size() == 0) {
            if (last2Thola.equals("")) {
                for (int i = 0; i < rearragedCardList.size(); i++) {
                    if (rearragedCardList.get(i).getRank() > 11) {
                        if (rearragedCardList.get(i).getCardString().contentEquals("k-14")) {
                            return rearragedCardList.get(i);
                        } else if (rearragedCardList.get(i).getSuit().contentEquals("k") && !getKapatArray(kapatListBiggest, "kaali", centerFourCards.size())) {
                            return rearragedCardList.get(i);
                        } else if (rearragedCardList.get(i).getSuit().contentEquals("l") && !getKapatArray(kapatListBiggest, "laal", centerFourCards.size())) {
                            return rearragedCardList.get(i);
                        } else if (rearragedCardList.get(i).getSuit().contentEquals("f") && !getKapatArray(kapatListBiggest, "fulli", centerFourCards.size())) {
                            return rearragedCardList.get(i);
                        } else if (rearragedCardList.get(i).getSuit().contentEquals("c") && !getKapatArray(kapatListBiggest, "charkat", centerFourCards.size())) {
                            return rearragedCardList.get(i);
                        }
                    }
                }
            }

            // After a lead where no card was returned, this check runs again. A player with a
            // pending last2Thola suit clears it once a card is returned here.
            if (!last2Thola.equals("")) {
                if (checkIsOtherCardAvailableIn(rearragedCardList, last2Thola)) {
                    CardImageOnline card = GetLowestCardFrom(rearragedCardList, last2Thola);
                    last2Thola = "";
                    return card;
                } else if (charkatCardList.size() > 0) {
                    if (!getKapatArray(kapatListBiggest, "charkat", centerFourCards.size())) {
                        last2Thola = "";
                        return charkatCardList.get(0);
                    }
                } else if (kaaliCardList.size() > 0) {
                    if (!getKapatArray(kapatListBiggest, "kaali", centerFourCards.size())) {
                        last2Thola = "";
                        return kaaliCardList.get(0);
                    }
                } else if (laalCardList.size() > 0) {
                    if (!getKapatArray(kapatListBiggest, "laal", centerFourCards.size())) {
                        last2Thola = "";
                        return laalCardList.get(0);
                    }
                } else if (fulliCardList.size() > 0) {
                    if (!getKapatArray(kapatListBiggest, "fulli", centerFourCards.size())) {
                        last2Thola = "";
                        return fulliCardList.get(0);
                    }
                } else {
                    CardImageOnline card = GetLowestCardFrom(rearragedCardList, null);
                    last2Thola = "";
                    return card;
                }
            } else {
                if (charkatCardList.size() > 0) {
                    if (!getKapatArray(kapatListBiggest, "charkat", centerFourCards.size())) {
                        return charkatCardList.get(0);
                    }
                } else if (kaaliCardList.size() > 0) {
                    if (!getKapatArray(kapatListBiggest, "kaali", centerFourCards.size())) {
                        return kaaliCardList.get(0);
                    }
                } else if (laalCardList.size() > 0) {
                    if (!getKapatArray(kapatListBiggest, "laal", centerFourCards.size())) {
                        return laalCardList.get(0);
                    }
                } else if (fulliCardList.size() > 0) {
                    if (!getKapatArray(kapatListBiggest, "fulli", centerFourCards.size())) {
                        return fulliCardList.get(0);
                    }
                } else {
                    return GetLowestCardFrom(rearragedCardList, null);
                }
            }
        } else if (centerFourCards.size() == 1) {

            // A single card in hand is played whatever the center holds.
            if (rearragedCardList.size() == 1) {
                return rearragedCardList.get(0);
            }
            if (sameSuitCardList.size() > 0) {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    return GetHighestCard(sameSuitCardList);

                } else {
                    if (checkIsLowerCardAvailableThan(centerFourCards, sameSuitCardList)) {
                        return GetNearestLowestCardThan(centerFourCards, sameSuitCardList);
                    } else
                        return GetHighestCardThan(centerFourCards, sameSuitCardList);
                }
            } else {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    // The list added here is the one returned by getKapatList() for the mover, so
                    // the suit is recorded against this player, not on a copy.
                    kapatListBiggest.get(kapatListBiggest.size() - 1).add(kapatStringBiggest);
                }
                CardImageOnline Card = GetHighestCard(rearragedCardList);
                // Not following suit sets last2Thola. On this player's next lead, that suit is
                // tried first, using its lowest card.
                last2Thola = Kapat(Card.getSuit());
                return Card;
            }


        } else if (centerFourCards.size() == 2) {
            if (rearragedCardList.size() == 1) {
                return rearragedCardList.get(0);
            }
            if (sameSuitCardList.size() > 0) {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    return GetHighestCard(sameSuitCardList);

                } else {
                    if (checkIsLowerCardAvailableThan(centerFourCards, sameSuitCardList)) {
                        return GetNearestLowestCardThan(centerFourCards, sameSuitCardList);
                    } else
                        return GetHighestCardThan(centerFourCards, sameSuitCardList);
                }
            } else {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    kapatListBiggest.get(kapatListBiggest.size() - 1).add(kapatStringBiggest);
                }
                CardImageOnline Card = GetHighestCard(rearragedCardList);
                last2Thola = Kapat(Card.getSuit());
                return Card;
            }
        } else if (centerFourCards.size() == 3) {
            if (rearragedCardList.size() == 1) {
                return rearragedCardList.get(0);
            }
            if (sameSuitCardList.size() > 0) {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    return GetHighestCard(sameSuitCardList);

                } else {
                    // The same test as in the other sizes, with the condition inverted. It gives
                    // the same choice.
                    if (!checkIsLowerCardAvailableThan(centerFourCards, sameSuitCardList)) {
                        return GetHighestCardThan(centerFourCards, sameSuitCardList);
                    } else
                        return GetNearestLowestCardThan(centerFourCards, sameSuitCardList);
                }
            } else {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    kapatListBiggest.get(kapatListBiggest.size() - 1).add(kapatStringBiggest);
                }
                CardImageOnline Card = GetHighestCard(rearragedCardList);
                last2Thola = Kapat(Card.getSuit());
                return Card;
            }
        } else if (centerFourCards.size() == 4) {
            if (rearragedCardList.size() == 1) {
                return rearragedCardList.get(0);
            }
            if (sameSuitCardList.size() > 0) {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    return GetHighestCard(sameSuitCardList);

                } else {
                    if (checkIsLowerCardAvailableThan(centerFourCards, sameSuitCardList)) {
                        return GetNearestLowestCardThan(centerFourCards, sameSuitCardList);
                    } else
                        return GetHighestCardThan(centerFourCards, sameSuitCardList);
                }
            } else {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    kapatListBiggest.get(kapatListBiggest.size() - 1).add(kapatStringBiggest);
                }
                CardImageOnline Card = GetHighestCard(rearragedCardList);
                last2Thola = Kapat(Card.getSuit());
                return Card;
            }
        } else if (centerFourCards.size() == 5) {
            if (rearragedCardList.size() == 1) {
                return rearragedCardList.get(0);
            }
            if (sameSuitCardList.size() > 0) {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    return GetHighestCard(sameSuitCardList);

                } else {
                    if (checkIsLowerCardAvailableThan(centerFourCards, sameSuitCardList)) {
                        return GetNearestLowestCardThan(centerFourCards, sameSuitCardList);
                    } else
                        return GetHighestCardThan(centerFourCards, sameSuitCardList);
                }
            } else {
                if (!getKapatArray(kapatListBiggest, kapatStringBiggest, centerFourCards.size())) {
                    kapatListBiggest.get(kapatListBiggest.size() - 1).add(kapatStringBiggest);
                }
                CardImageOnline Card = GetHighestCard(rearragedCardList);
                last2Thola = Kapat(Card.getSuit());
                return Card;
            }
        }
        // Fallback for every branch that returns nothing, such as a lead whose only suit is
        // already marked for a later player, or a center holding six or more cards. The hand is
        // sorted by descending rank, so this is the highest-ranked card.
        return rearragedCardList.get(0);
    }

    /**
     * Finds the last player still holding cards in the current round.
     */
    final int getEndTurn() {
        int endturn = 0;
        if (currentTurn == 0) {
            endturn = mAllUserListOnline.size() - 1;
            // The index goes down from the last seat while the loop tests i < size. The loop ends
            // on break. If every player's hand is empty, the index falls below 0 and get(-1)
            // throws.
            for (int i = endturn; i < mAllUserListOnline.size(); i--) {
                if (mAllUserListOnline.get(i).getCardList().isEmpty()) {
                    endturn--;
                } else {
                    break;
                }
            }
        } else {
            endturn = -1;
            int i = currentTurn - 1;
            // Walks backward from currentTurn - 1, wrapping from seat 0 to the last seat. If no
            // player has cards, this loop never ends.
            while (endturn == -1) {
                if (i <= 0) {
                    Log.d("MyBaseClassActivity___", "getEndTurn: ");
                }
                if (mAllUserListOnline.get(i).getCardList().isEmpty()) {
                    if (i == 0) {
                        i = mAllUserListOnline.size() - 1;
                    } else
                        i = --i;
                } else
                    endturn = i;
            }
        }
        return endturn;
    }

    public static PlayingActivityMultiPlayer getInstance() {
        return Instance_Playing;
    }

    private boolean getKapatArray(ArrayList<ArrayList<String>> kapatListBiggest, String kapatStringBiggest, int size) {

        if (kapatListBiggest.size() > 0) {
            // Scans only the lists of players seated after chalIndex, stopping before the last
            // size + 1 entries. The mover's own list is always last. With five players and size 2,
            // the loop checks indices 0 and 1 of the five entries. Once size is at least
            // kapatListBiggest.size() - 1, nothing is checked and the result is false.
            for (int i = 0; i < kapatListBiggest.size() - 1 - size; i++) {
                if (kapatListBiggest.get(i).size() > 0) {
                    for (int j = 0; j < kapatListBiggest.get(i).size(); j++) {
                        if (kapatListBiggest.get(i).get(j).contentEquals(kapatStringBiggest)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the next seat after CurrentCin that still has cards, wrapping to 0. It returns -1
     * when no other seat qualifies.
     */
    final int getNextTurn(int CurrentCin) {
        if (CurrentCin != mAllUserListOnline.size() - 1) {
            int j = CurrentCin + 1;
            // This wrap never revisits CurrentCin on its way from the last seat to 0. The j ==
            // CurrentCin check only runs after an increment.
            while (mAllUserListOnline.get(j).getCardList().isEmpty()) {
                if (j == mAllUserListOnline.size() - 1) {
                    j = 0;
                } else {
                    j++;
                    if (j == CurrentCin) {
                        return -1;
                    }
                }
            }
            return j;
        } else {
            for (int i = 0; i < mAllUserListOnline.size(); i++) {
                if (mAllUserListOnline.get(i).getCardList().isEmpty() || i == CurrentCin) {
                    continue;
                } else {
                    return i;
                }
            }
        }
        return -1;
    }


    public static long getRobotCoinForLeaveUser() {
        // i is between 0 and 9, so the result is bootValue times 100 to 190. For example, a
        // bootValue of 5 with i = 3 gives 650.
        int i = new Random().nextInt(10);
        return GameData.bootValue * 10L * (10 + i);
    }

    public static UserStatistics getUserStatistics() {
        String countryString = "Unknown";
        try {
            // Any failure here, for example a null instance, is caught and printed. The value then
            // stays "Unknown".
            countryString = getInstance().getResources().getConfiguration().locale.getDisplayCountry();
            if (countryString == null || countryString.isEmpty()) {
                countryString = "Unknown";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requires MySeatIndexInServer to be a valid index into mAllUserListOnline, or get throws.
        return new UserStatistics(GamePreferences.getUsername(), mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getImgString(), GamePreferences.getChips(), GamePreferences.getLevel(), countryString, GamePreferences.getGamePlayed(), GamePreferences.getGameWon(), GamePreferences.getHighestChipsLevel(), GamePreferences.getBiggestHandWon());
    }
}
