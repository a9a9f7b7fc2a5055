package com.welneto.bhabhi;

import HandlerUtils.GameHandlerClass;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import utility.CardStaticData;
import utility.GameData;
import utility.GamePreferences;
import utility.GameSound;
import quarero.connection.ConnectionData;
import quarero.connection.MyDataTransferEvents;
import quarero.globalHelpers.IEventActionListener;
import quarero.online_data.CardImageOnline;
import quarero.online_data.HistoryCenterCardsOnline;
import quarero.online_data.UserCurrentStateOnline;
import quarero.online_data.UserDataModelOnline;
import quarero.online_data.UserTurnOnline;

import static quarero.connection.ConnectionData.MySeatIndexInServer;
import static quarero.connection.ConnectionData.ServerSeatUserLeft;
import static quarero.connection.ConnectionData.ServerSeatUserLeftBottom;
import static quarero.connection.ConnectionData.ServerSeatUserRight;
import static quarero.connection.ConnectionData.ServerSeatUserRightBottom;
import static quarero.connection.ConnectionData.ServerSeatUserTop;
import static quarero.connection.ConnectionData.getStringFromArrayList;

public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {

    public static UserCurrentStateOnline userCurrentState = UserCurrentStateOnline.NULL;
    public static ArrayList<UserDataModelOnline> mAllUserListOnline = new ArrayList<>();
    public GameHandlerClass playingHandler;
    UserTurnOnline mUserTurnOnline;
    TextView tvUserHandBottom, tvUserHandLeft, tvUserHandTop, tvUserHandRight, tvUserHandRightBottom, tvUserHandLeftBottom;
    CountDownTimer magicChestTimer;
    GameSound gameSound;
    GameHandlerClass gameHandler;
    ArrayList<CardImageOnline> _discardedCards;
    Map<Integer, CardImageOnline> centerFourCards;
    private ArrayList<CardImageOnline> defaultCardsList;
    private GameHandlerClass BufferEventGameHandler;
    int currentTurn, endTurn;
    ArrayList<Integer> winnerList;
    ArrayList<HistoryCenterCardsOnline> HistoryCenterCardsList = new ArrayList<>();
    boolean isBottomUserWin = false;
    String last2Thola;

    /**
     * Deals the 52 shuffled cards in fixed blocks of 13 by deck position: 0-12 to this seat, 13-25
     * left, 26-38 top, 39-51 right. Any cards beyond index 51 are not dealt.
     */
    private void DistributesFourUserCards() {
        for (int i = 0; i < defaultCardsList.size(); i++) {
            CardImageOnline item = defaultCardsList.get(i);
            if (i < 13) {
                mAllUserListOnline.get(MySeatIndexInServer).getCardList().add(item);
            } else if (i < 26 && i > 12) {
                mAllUserListOnline.get(ServerSeatUserLeft).getCardList().add(item);
            } else if (i < 39 && i > 25) {
                mAllUserListOnline.get(ServerSeatUserTop).getCardList().add(item);
            } else if (i < 52 && i > 38) {
                mAllUserListOnline.get(ServerSeatUserRight).getCardList().add(item);
            }
        }
    }

    /**
     * 52 cards do not split evenly among three, so the blocks are 17, 17 and 18 (indices 0-16,
     * 17-33, 34-51). The blocks are shuffled before being given to seats, so which seat gets 18
     * cards varies.
     */
    private void DistributesThreeUserCards() {
        ArrayList<CardImageOnline> List1 = new ArrayList();
        ArrayList<CardImageOnline> List2 = new ArrayList();
        ArrayList<CardImageOnline> List3 = new ArrayList();
        for (int i = 0; i < defaultCardsList.size(); i++) {
            CardImageOnline item = defaultCardsList.get(i);
            if (i <= 16) {
                List1.add(item);
            } else if (i <= 33 && i > 16) {
                List2.add(item);
            } else if (i <= 51 && i > 33) {
                List3.add(item);
            }
        }
        ArrayList<ArrayList<CardImageOnline>> listsOfLists = new ArrayList();
        listsOfLists.add(List1);
        listsOfLists.add(List2);
        listsOfLists.add(List3);
        // Shuffling the blocks, not the cards, decides which seat gets the larger block. The deck
        // order itself was already shuffled by the caller.
        Collections.shuffle(listsOfLists);
        mAllUserListOnline.get(MySeatIndexInServer).setCardList(listsOfLists.get(0));
        mAllUserListOnline.get(ServerSeatUserLeft).setCardList(listsOfLists.get(1));
        mAllUserListOnline.get(ServerSeatUserRight).setCardList(listsOfLists.get(2));
    }

    /**
     * Five-way split of 52: blocks of 11, 11, 10, 10, 10 (indices 0-10, 11-21, 22-31, 32-41,
     * 42-51). The blocks are then shuffled across the seats.
     */
    private void DistributesFiveUserCards() {
        ArrayList<CardImageOnline> List1 = new ArrayList();
        ArrayList<CardImageOnline> List2 = new ArrayList();
        ArrayList<CardImageOnline> List3 = new ArrayList();
        ArrayList<CardImageOnline> List4 = new ArrayList();
        ArrayList<CardImageOnline> List5 = new ArrayList();
        for (int i = 0; i < defaultCardsList.size(); i++) {
            CardImageOnline item = defaultCardsList.get(i);
            if (i <= 10) {
                List1.add(item);
            } else if (i <= 21 && i > 10) {
                List2.add(item);
            } else if (i <= 31 && i > 21) {
                List3.add(item);
            } else if (i <= 41 && i > 31) {
                List4.add(item);
            } else if (i <= 51 && i > 41) {
                List5.add(item);
            }
        }
        ArrayList<ArrayList<CardImageOnline>> listsOfLists = new ArrayList();
        listsOfLists.add(List1);
        listsOfLists.add(List2);
        listsOfLists.add(List3);
        listsOfLists.add(List4);
        listsOfLists.add(List5);
        Collections.shuffle(listsOfLists);
        // setCardList replaces each seat's hand rather than appending to it, unlike the
        // four-player deal.
        mAllUserListOnline.get(MySeatIndexInServer).setCardList(listsOfLists.get(0));
        mAllUserListOnline.get(ServerSeatUserLeftBottom).setCardList(listsOfLists.get(1));
        mAllUserListOnline.get(ServerSeatUserLeft).setCardList(listsOfLists.get(2));
        mAllUserListOnline.get(ServerSeatUserRight).setCardList(listsOfLists.get(3));
        mAllUserListOnline.get(ServerSeatUserRightBottom).setCardList(listsOfLists.get(4));
    }

    /**
     * Six-way split of 52: four blocks of 9 (indices 0-35), then two of 8 (36-43, 44-51), shuffled
     * across the six seats.
     */
    private void DistributesSixUserCards() {
        ArrayList<CardImageOnline> List1 = new ArrayList();
        ArrayList<CardImageOnline> List2 = new ArrayList();
        ArrayList<CardImageOnline> List3 = new ArrayList();
        ArrayList<CardImageOnline> List4 = new ArrayList();
        ArrayList<CardImageOnline> List5 = new ArrayList();
        ArrayList<CardImageOnline> List6 = new ArrayList();
        for (int i = 0; i < defaultCardsList.size(); i++) {
            CardImageOnline item = defaultCardsList.get(i);
            if (i <= 8) {
                List1.add(item);
            } else if (i <= 17 && i > 8) {
                List2.add(item);
            } else if (i <= 26 && i > 17) {
                List3.add(item);
            } else if (i <= 35 && i > 26) {
                List4.add(item);
            } else if (i <= 43 && i > 35) {
                List5.add(item);
            } else if (i <= 51 && i > 43) {
                List6.add(item);
            }
        }
        ArrayList<ArrayList<CardImageOnline>> listsOfLists = new ArrayList();
        listsOfLists.add(List1);
        listsOfLists.add(List2);
        listsOfLists.add(List3);
        listsOfLists.add(List4);
        listsOfLists.add(List5);
        listsOfLists.add(List6);
        Collections.shuffle(listsOfLists);
        mAllUserListOnline.get(MySeatIndexInServer).setCardList(listsOfLists.get(0));
        mAllUserListOnline.get(ServerSeatUserLeftBottom).setCardList(listsOfLists.get(1));
        mAllUserListOnline.get(ServerSeatUserLeft).setCardList(listsOfLists.get(2));
        mAllUserListOnline.get(ServerSeatUserTop).setCardList(listsOfLists.get(3));
        mAllUserListOnline.get(ServerSeatUserRight).setCardList(listsOfLists.get(4));
        mAllUserListOnline.get(ServerSeatUserRightBottom).setCardList(listsOfLists.get(5));
    }

    /**
     * Moves every card of seat v onto that seat's frame, rotated to the seat's card rotation.
     * Touch and click listeners are cleared first, so another seat's cards cannot be played from
     * this device. An AnimationTime of 0 places them at once.
     */
    final void Arrange_Otherscard(int v, long AnimationTime, final IEventActionListener TempIEventActionListener) {
        int[] frmloc = new int[2];
        mAllUserListOnline.get(v).getLayoutData().getFrmMain().getLocationInWindow(frmloc);
        // The counter shows the hand size at the time of the call, before any animation runs.
        mAllUserListOnline.get(v).getLayoutData().getCardCounter().setText(String.valueOf(mAllUserListOnline.get(v).getCardList().size()));
        for (int i = 0; i < mAllUserListOnline.get(v).getCardList().size(); i++) {
            final CardImageOnline tempImg = mAllUserListOnline.get(v).getCardList().get(i);
            final int cardsPos = i;
            final int finalSeatIndex = v;
            tempImg.setOnTouchListener(null);
            tempImg.setOnClickListener(null);
            ObjectAnimator xAnimation = ObjectAnimator.ofFloat(tempImg, View.X, frmloc[0]);
            ObjectAnimator yAnimation = ObjectAnimator.ofFloat(tempImg, View.Y, frmloc[1]);
            ObjectAnimator rotationAnimation = ObjectAnimator.ofFloat(tempImg, View.ROTATION,
                    mAllUserListOnline.get(v).getCardRotation());
            AnimatorSet set = new AnimatorSet();
            set.playTogether(xAnimation, yAnimation, rotationAnimation);
            set.setDuration(AnimationTime);
            set.addListener(new HideCardAnimationListener(this, tempImg, cardsPos,
                    finalSeatIndex, TempIEventActionListener));
            set.start();
        }
    }

    /**
     * The first card met in the map's key order sets the suit. The key of the first later card
     * with a different suit is returned as the seat that gave the thola. If every card follows
     * suit, the result is 0, which is also a real seat index.
     */
    private int GetSeatIndexWhoGiveThola() {
        CardImageOnline tempCard = null;
        int wonUserUniqueIndex = 0;
        Set<Integer> keySet = centerFourCards.keySet();
        for (Integer key : keySet) {
            if (tempCard != null && !centerFourCards.get(key).getSuit().contentEquals(tempCard.getSuit())) {
                wonUserUniqueIndex = key;
                break;
            } else {
                if (tempCard == null) {
                    tempCard = centerFourCards.get(key);
                }
            }
        }
        return wonUserUniqueIndex;
    }

    /**
     * Finds the winner among the center cards of the first card's suit. A rank of 14 of that suit
     * beats everything, and once a 14 is held no higher rank replaces it. Cards of other suits
     * never win. Example: with 9, 14 and K of the led suit, the 14 wins.
     */
    private int GetSeatIndexWhoGotThula(int uniqueId) {
        CardImageOnline tempCard = null;
        int wonUserUniqueIndex = 0;
        CardImageOnline last2Thola = null;
        Set<Integer> keySet = centerFourCards.keySet();
        for (Integer key : keySet) {
            if (tempCard != null &&
                    ((centerFourCards.get(key).getRank() == 14 && centerFourCards.get(key).getSuit()
                            .contentEquals(tempCard.getSuit())) ||
                            (centerFourCards.get(key).getRank() > tempCard.getRank() &&
                                    centerFourCards.get(key).getSuit().contentEquals(tempCard.getSuit()) && tempCard.getRank() != 14))
                    || tempCard == null) {
                wonUserUniqueIndex = key;
                tempCard = centerFourCards.get(key);
            }
        }
        // Only when this device's own seat takes the cards is the led suit recorded in its kapat
        // list, and only once.
        if (uniqueId == MySeatIndexInServer && tempCard != null) {
            String KapatStr;
            KapatStr = Kapat(tempCard.getSuit());
            if (!mAllUserListOnline.get(MySeatIndexInServer).getKapatList().contains(KapatStr)) {
                mAllUserListOnline.get(MySeatIndexInServer).getKapatList().add(KapatStr);
            }
        }
        // the last card put in the center is the one that gave the thula
        for (Integer key : keySet) {
            last2Thola = centerFourCards.get(key);
        }
        if (last2Thola != null) {
            String temKapat = Kapat(last2Thola.getSuit());
            RemoveKapatFromUserWhenGotThula(uniqueId, temKapat);
        }
        return wonUserUniqueIndex;
    }

    /**
     * Broadcasts the coin collection to clients before the local sound and counters run. Each
     * seat's boot value is collected in turn.
     */
    private void CollectCoins() {
        try {
            ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.COLLECT_COIN, new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        gameSound.CoinCollection();
        GamePreferences.setGamePlayed(GamePreferences.getGamePlayed() + 1);
        for (int index = 0; index < mAllUserListOnline.size(); index++) {
            IEventActionListener tempIEventActionListener = null;
            // Only the last seat gets a listener, so cardDealingAnimation starts once, after the
            // final collection, and not once per seat.
            if (index >= mAllUserListOnline.size() - 1) {
                tempIEventActionListener = new IEventActionListener() {
                    @Override
                    public void OnEventEnd() {
                        try {
                            cardDealingAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
            }
            CollectBootValueOfUser(index, false, GameData.bootValue, tempIEventActionListener);
        }
    }

    /**
     * Order matters here. Old hands are cleared and old card views detached before new views are
     * built. Otherwise cards from the previous deal would stay on screen and remain in the seat
     * lists.
     */
    private void GiveCards(final IEventActionListener TempIEventActionListener) {
        for (UserDataModelOnline user : mAllUserListOnline) {
            user.ClearCards();
        }
        final ArrayList<String> tempCardsList = new ArrayList<>(Arrays.asList(CardStaticData.cardString));
        Collections.shuffle(tempCardsList);
        // A card view is removed only if it still has a parent. Views already detached are
        // skipped.
        if (defaultCardsList != null) {
            for (CardImageOnline TempCard : defaultCardsList) {
                if (TempCard.getParent() != null) {
                    TempCard.setVisibility(View.GONE);
                    ((ViewGroup) TempCard.getParent()).removeView(TempCard);
                }
            }
        }
        System.gc();
        defaultCardsList = new ArrayList<>();
        for (int index = 0; index < tempCardsList.size(); index++) {
            defaultCardsList.add(generateCardOnCenter(tempCardsList.get(index)));
        }
        // A player count outside three to six deals no cards, but the DEAL_CARD message is still
        // sent with empty hands.
        if (GameData.NumberOfPlayers == GameData.THREE) {
            DistributesThreeUserCards();
        } else if (GameData.NumberOfPlayers == GameData.FOUR) {
            DistributesFourUserCards();
        } else if (GameData.NumberOfPlayers == GameData.FIVE) {
            DistributesFiveUserCards();
        } else if (GameData.NumberOfPlayers == GameData.SIX) {
            DistributesSixUserCards();
        }
        // Clients receive both the full shuffled deck order and each seat's hand, listed in
        // mAllUserListOnline index order. Client-side seat mapping depends on that order.
        JSONArray cardArray;
        try {
            cardArray = new JSONArray(getStringFromArrayList(tempCardsList));
            JSONArray Cardist = new JSONArray();
            for (int i = 0; i < mAllUserListOnline.size(); i++) {
                JSONArray Cards = new JSONArray();
                for (int j = 0; j < mAllUserListOnline.get(i).getCardList().size(); j++) {
                    Cards.put(mAllUserListOnline.get(i).getCardList().get(j).getCardString());
                }
                Cardist.put(Cards);
            }
            JSONObject object = new JSONObject();
            object.put("distributeCardsArray", cardArray);
            object.put("userCards", Cardist);
            ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.DEAL_CARD, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Other seats' cards jump straight to place with zero duration. Only this device's own
        // hand is laid out with a 400 ms animation.
        for (int i = 0; i < mAllUserListOnline.size(); i++) {
            if (i != MySeatIndexInServer) {
                Arrange_Otherscard(i, 0, new IEventActionListener() {
                    @Override
                    public void OnEventEnd() {
                    }
                });
            }
        }
        ReArrangeCard(400, null);
        TempIEventActionListener.OnEventEnd();
    }

    /**
     * Sorts the caller's list in place. Only ranks strictly below 14 are chosen, so a hand of only
     * 14s, or one with no card of the given kapat, falls back to index 0. After sorting, that is
     * the first card.
     */
    private CardImageOnline GetLowestCardFrom(ArrayList<CardImageOnline> arrayList, String kapat) {
        Collections.sort(arrayList);
        int cardRank = 14;
        int cardUniqueId = 0;
        try {
            for (int index = 0; index < arrayList.size(); index++) {
                if (kapat.equals("")) {
                    if (arrayList.get(index).getRank() < cardRank) {
                        cardRank = arrayList.get(index).getRank();
                        cardUniqueId = index;
                    }
                } else {
                    if (arrayList.get(index).getRank() < cardRank && kapat.equals(Kapat(arrayList.get(index).getSuit()))) {
                        cardRank = arrayList.get(index).getRank();
                        cardUniqueId = index;
                    }
                }
            }
            return arrayList.get(cardUniqueId);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return arrayList.get(0);
        }
    }

    /**
     * Scans from the end with a strict comparison. On equal ranks, the card at the highest index
     * is returned.
     */
    private CardImageOnline GetHighestCard(ArrayList<CardImageOnline> arrayList) {
        int cardRank = 0;
        int cardUniqueId = 0;
        try {
            for (int index = arrayList.size() - 1; index >= 0; index--) {
                if (arrayList.get(index).getRank() > cardRank) {
                    cardRank = arrayList.get(index).getRank();
                    cardUniqueId = index;
                }
            }
            return arrayList.get(cardUniqueId);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return arrayList.get(0);
        }
    }

    /**
     * Takes the highest-ranked card in the map, ignoring suit. It then returns the last card in
     * the list ranked below it. If none is lower, index 0 is returned; an empty list gives null.
     */
    private CardImageOnline GetNearestLowestCardThan(Map<Integer, CardImageOnline> map, ArrayList<CardImageOnline> arrayList) {
        try {
            CardImageOnline lastcard = null;
            Set<Integer> keySet = map.keySet();
            int lastRank = 0;
            int lastuniqueId;
            for (Integer key : keySet) {
                int thisRank = map.get(key).getRank();
                if (thisRank > lastRank) {
                    lastRank = thisRank;
                    lastcard = map.get(key);
                }
            }
            lastuniqueId = 0;
            for (int index = 0; index < arrayList.size(); index++) {
                if (lastcard != null && arrayList.get(index).getRank() < lastcard.getRank()) {
                    lastuniqueId = index;
                }
            }
            return arrayList.get(lastuniqueId);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Because the scan runs backward and keeps overwriting, the result is the lowest-index card
     * ranked above the map's highest card. Index 0 is returned if none is higher, and null if the
     * list is empty.
     */
    private CardImageOnline GetHighestCardThan(Map<Integer, CardImageOnline> map, ArrayList<CardImageOnline> arrayList) {
        try {
            CardImageOnline lastcard = null;
            Set<Integer> keySet = map.keySet();
            int lastRank = 0;
            int lastuniqueId = 0;
            for (Integer key : keySet) {
                int thisRank = map.get(key).getRank();
                if (thisRank > lastRank) {
                    lastRank = thisRank;
                    lastcard = map.get(key);
                }
            }
            for (int index = arrayList.size() - 1; index >= 0; index--) {
                if (lastcard != null && arrayList.get(index).getRank() > lastcard.getRank()) {
                    lastuniqueId = index;
                }
            }
            return arrayList.get(lastuniqueId);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Resets every per-round field and view so the next deal starts from an empty table. Card
     * views are detached before their collections are cleared, so nothing remains on screen.
     */
    private void ClearDataForRound() {
        isBottomUserWin = false;
        mUserTurnOnline.startuserTurnAnim(-1, null);
        HistoryCenterCardsList.clear();
        findViewById(R.id.clearcards).setVisibility(View.GONE);
        for (UserDataModelOnline user : mAllUserListOnline) {
            user.ClearDataForNewRound();
        }
        for (int i = 0; i < _discardedCards.size(); i++) {
            try {
                _discardedCards.get(i).setVisibility(View.GONE);
                ((ViewGroup) _discardedCards.get(i).getParent()).removeView(_discardedCards.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reads the center map by keys 0 to size-1, which assumes the keys are consecutive seat
        // indices. Any missing key only triggers the caught exception for that card.
        for (int i = 0; i < centerFourCards.size(); i++) {
            try {
                centerFourCards.get(i).setVisibility(View.GONE);
                ((ViewGroup) centerFourCards.get(i).getParent()).removeView(centerFourCards.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        _discardedCards.clear();
        centerFourCards.clear();
        userCurrentState = UserCurrentStateOnline.NULL;
        for (int i = 0; i < mAllUserListOnline.size(); i++) {
            mAllUserListOnline.get(i).getLayoutData().getIvSunray().clearAnimation();
            mAllUserListOnline.get(i).getLayoutData().getIvWinnerTag().clearAnimation();
            mAllUserListOnline.get(i).getLayoutData().getIvSunray().setVisibility(View.INVISIBLE);
            mAllUserListOnline.get(i).getLayoutData().getIvWinnerTag().setVisibility(View.INVISIBLE);
        }
        // -1 marks that no turn is active until the next round sets one.
        currentTurn = -1;
        endTurn = -1;
        winnerList.clear();
        last2Thola = "";
        tvUserHandBottom.setText("0");
        tvUserHandLeftBottom.setText("0");
        tvUserHandLeft.setText("0");
        tvUserHandTop.setText("0");
        tvUserHandRight.setText("0");
        tvUserHandRightBottom.setText("0");
        findViewById(R.id.tvRoundTimer).setVisibility(View.GONE);
        findViewById(R.id.clearcards).setVisibility(View.INVISIBLE);
    }

    /**
     * Handlers are emptied and set to null before finish(), so no queued callback runs against a
     * closed activity.
     */
    private void ClearDataandClosePlaying() {
        mUserTurnOnline.startuserTurnAnim(-1, null);
        if (playingHandler != null) {
            playingHandler.removeCallbacks(null);
            playingHandler.clear();
            playingHandler = null;
        }
        if (gameHandler != null) {
            gameHandler.removeCallbacks(null);
            gameHandler.clear();
            gameHandler = null;
        }
        if (BufferEventGameHandler != null) {
            BufferEventGameHandler.removeCallbacks(null);
            BufferEventGameHandler.clear();
            BufferEventGameHandler = null;
        }
        if (magicChestTimer != null) {
            magicChestTimer.cancel();
        }
        // Each connection side is cleared in its own try, so a failure in one still lets the other
        // be cleared.
        try {
            if (ConnectionData.serverClass != null)
                ConnectionData.serverClass.ClearData();
        } catch (Exception E) {
            E.printStackTrace();
        }
        try {
            if (ConnectionData.clientClass != null)
                ConnectionData.clientClass.ClearData();
        } catch (Exception E) {
            E.printStackTrace();
        }
        if(ConnectionData.getInstance().allConnectedUserList!=null)
        {
            ConnectionData.getInstance().allConnectedUserList.clear();
        }
        ConnectionData.getInstance().ClearAllData();
        // mAllUserListOnline and the connection lists are static and would outlive this activity.
        // They are cleared here so the next game does not start with old seats.
        if (mAllUserListOnline != null) {
            mAllUserListOnline.clear();
        }
        Dashboard.isGamePlayed = true;
        Dashboard.IsPopUpIsOpen = false;
        Dashboard.IsPopUpFirstTimes = true;
        finish();
    }
}
