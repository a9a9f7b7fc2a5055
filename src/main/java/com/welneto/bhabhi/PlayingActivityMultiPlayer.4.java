package com.welneto.bhabhi;

import HandlerUtils.GameHandlerClass;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.json.JSONException;
import org.json.JSONObject;
import utility.GameData;
import utility.GamePreferences;
import utility.GameSound;
import quarero.connection.ConnectionData;
import quarero.connection.MyDataTransferEvents;
import quarero.globalHelpers.IEventActionListener;
import quarero.online_data.CardImageOnline;
import quarero.online_data.UserDataModelOnline;

public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements  View.OnClickListener {

    Map<Integer, CardImageOnline> centerFourCards;

    ArrayList<ImageView> CardsForDeal;
    GameSound gameSound;
    GameHandlerClass gameHandler;

    FrameLayout frameTable1, frameTable2, frameTable3, frameTable4;


    public static ArrayList<UserDataModelOnline> mAllUserListOnline = new ArrayList<>();

    boolean isGameOver = false;

    String last2Thola;
    ArrayList<Integer> winnerList;

    /**
     * Pays out chips at the end of a game. With no winners, the pot of bootValue times
     * NumberOfPlayers is split evenly among seats that are not robots added after a user left.
     * Otherwise, fixed multiples of bootValue go to seats chosen by card count.
     */
    private void adChipsToUser() {
        // Example: a bootValue of 100 with 4 players gives a pot of 400. If one seat is a
        // leave-robot, each of the other three shares 400 / 3 = 133, since long division
        // truncates.
        long mainBootValue = GameData.bootValue * GameData.NumberOfPlayers;

        long mainBootValueDiv = 0;
        int playerDiv = 0;
        //find how many players are alive. robots which are added due to users leave, are not counted here.
        for (int i = 0; i < mAllUserListOnline.size(); i++) {
            // Robots that replaced departed users do not take a share of the pot, so they are not
            // counted in the divisor.
            if (!mAllUserListOnline.get(i).isRobotFromLeave())
                playerDiv += 1;
        }

        //find boot value for each user
        if (playerDiv != 0)
            mainBootValueDiv = mainBootValue / (playerDiv);
        else
            mainBootValueDiv = mainBootValue / GameData.NumberOfPlayers;

        if (winnerList.isEmpty()) {

            // The server credits only its own seat, while a client credits every seat from index 1
            // onward. Each device therefore updates a different set of users.
            if (ConnectionData.getInstance().isServer) {
                mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).AddCoinsValue(mainBootValueDiv);
            } else {
                for (int i = 1; i < mAllUserListOnline.size(); i++) {
                    mAllUserListOnline.get(i).AddCoinsValue(mainBootValueDiv);
                }
            }
        } else {

            long bootValuePercentage1 = 0;
            long bootValuePercentage2 = 0;
            int topWinner = 0;
            // Paid places per table size are 3 for six or five players, 2 for four and 1 for
            // three. For three players both amounts are zero on either branch of the ad check.
            if (GameData.NumberOfPlayers == GameData.SIX) {
                topWinner = 3;
                bootValuePercentage1 = (long) (GameData.bootValue * 2);
                bootValuePercentage2 = (long) (GameData.bootValue * 1);
            } else if (GameData.NumberOfPlayers == GameData.FIVE) {
                topWinner = 3;
                // For five players with a bootValue of 100, this is (long)150.0 = 150.
                bootValuePercentage1 = (long) (GameData.bootValue * 1.5);
                bootValuePercentage2 = (long) (GameData.bootValue * 1);

            } else if (GameData.NumberOfPlayers == GameData.FOUR) {
                topWinner = 2;

                bootValuePercentage1 = (long) (GameData.bootValue * 1);
                bootValuePercentage2 = 0;

            } else if (GameData.NumberOfPlayers == GameData.THREE) {
                topWinner = 1;
                if(GameData.isAdRunning){
                    bootValuePercentage1 = 0;
                    bootValuePercentage2 = 0;
                }
                else {
                    bootValuePercentage1 = 0;
                    bootValuePercentage2 = 0;
                }

            }

            List<SeatCardCount> seatCount = new ArrayList<>();

            for (int i = 0; i < mAllUserListOnline.size(); i++) {
                seatCount.add(new SeatCardCount(i, mAllUserListOnline.get(i).getCardList().size()));
            }
            // seatCount must be ordered before the payout loop reads its first entries by
            // position.
            userWinSort(seatCount);

            Log.d("MyBaseClassActivity___", "adChipsToUser: " + seatCount.toString());
            for (int i = 0; i < topWinner; i++) {
                // Seats are visited in userWinSort order. Index 0 is awarded nothing, index 1 gets
                // bootValuePercentage1 and index 2 gets bootValuePercentage2. A seat whose card
                // count is zero is skipped entirely.
                if (!(seatCount.get(i).cardCount == 0))
                    mAllUserListOnline.get(seatCount.get(i).seat).AddCoinsValue(i == 1 ? bootValuePercentage1: i == 2 ? bootValuePercentage2 : 0);
            }

        }
    }


    /**
     * Records the next winner and credits a prize that depends on finishing order, as reported by
     * winnerList.size() after the add. For six players with a bootValue of 100, 1st gets 300, 2nd
     * 200, 3rd 100 and later winners 0. Any other table size falls to the else branch and pays 3x
     * to every winner.
     */
    private void WinnerAnimation(int userWinner) {
        gameSound.winner();
        // The winner is added before the prize is chosen, so size() == 1 means first place.
        winnerList.add(userWinner);
        try {
            if (GameData.NumberOfPlayers == GameData.SIX) {

                long mainBootValue = GameData.bootValue;

                CollectBootValueOfUser(userWinner, true, winnerList.size() == 1 ? (long) (mainBootValue * 3) : winnerList.size() == 2 ? (long) (mainBootValue * 2) :winnerList.size() == 3 ?
                        mainBootValue : 0 , null);

            } else if (GameData.NumberOfPlayers == GameData.FIVE) {

                long mainBootValue = GameData.bootValue;

                // For five players with a bootValue of 100, 1st gets (long)250.0F = 250 and 2nd
                // gets 150.
                CollectBootValueOfUser(userWinner, true,  winnerList.size() == 1 ?(long) (mainBootValue * 2.5F) : winnerList.size() == 2 ? (long) (mainBootValue * 1.5F) :winnerList.size() == 3 ?
                        mainBootValue : 0 , null);
            } else if (GameData.NumberOfPlayers == GameData.FOUR) {

                long mainBootValue = GameData.bootValue;

                CollectBootValueOfUser(userWinner, true, winnerList.size() == 1 ? (long) (mainBootValue * 3) : winnerList.size() == 2 ? (long) (mainBootValue) : 0, null);
            } else {
                long v = GameData.bootValue;

                CollectBootValueOfUser(userWinner, true, (long) (v * 3), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mAllUserListOnline.get(userWinner).getLayoutData().getWinnerAnimation().StartTurnAnimation();

        // The winner highlight is cleared after 3 seconds on a new main-thread Handler,
        // independent of gameHandler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ClearWinnerAnimation();
            }
        }, 3000);
    }


    /**
     * Builds 20 deal card views, then starts dealing one second later from a random seat in [0,
     * NumberOfPlayers).
     */
    private void cardDealingAnimation() {
        for (int i = 0; i < 20; i++) {
            CardsForDeal.add(GenerateView(i));
        }
        try {
            // When gameHandler is null, the views are still created but dealing never starts.
            if (gameHandler != null) {
                gameHandler.postDelayedClass(new Runnable() {
                    @Override
                    public void run() {
                        Random random = new Random();
                        int randPlayer = random.nextInt(GameData.NumberOfPlayers);
                        CardDeal(randPlayer);
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * All four swatch backgrounds are cleared first so only the selected table color stays
     * highlighted. The stored color is written back unchanged. An unrecognised stored value leaves
     * every swatch unhighlighted and the table image as it was.
     */
    private void changeTableColor() {
        frameTable1.setBackgroundResource(0);
        frameTable2.setBackgroundResource(0);
        frameTable3.setBackgroundResource(0);
        frameTable4.setBackgroundResource(0);
        if (GamePreferences.getTableColor() == GameData.TABLE_BLACK) {
            frameTable1.setBackgroundResource(R.drawable.play_table_highlighted);
            ((ImageView) findViewById(R.id.frmPlayingTable)).setImageResource(R.drawable.play_table_black);
            GamePreferences.setTableColor(GameData.TABLE_BLACK);
        } else if (GamePreferences.getTableColor() == GameData.TABLE_BLUE) {
            frameTable2.setBackgroundResource(R.drawable.play_table_highlighted);
            ((ImageView) findViewById(R.id.frmPlayingTable)).setImageResource(R.drawable.play_table_blue);
            GamePreferences.setTableColor(GameData.TABLE_BLUE);
        } else if (GamePreferences.getTableColor() == GameData.TABLE_GREEN) {
            frameTable3.setBackgroundResource(R.drawable.play_table_highlighted);
            ((ImageView) findViewById(R.id.frmPlayingTable)).setImageResource(R.drawable.play_table_green);
            GamePreferences.setTableColor(GameData.TABLE_GREEN);
        } else if (GamePreferences.getTableColor() == GameData.TABLE_RED) {
            frameTable4.setBackgroundResource(R.drawable.play_table_highlighted);
            ((ImageView) findViewById(R.id.frmPlayingTable)).setImageResource(R.drawable.play_table_red);
            GamePreferences.setTableColor(GameData.TABLE_RED);
        }
    }

    /**
     * Adds as winners any seats that have emptied their hand, up to the cap for the table size,
     * skipping excludedSeat (-1 excludes no seat). It returns as soon as the cap is reached, so
     * lower-index seats win ties.
     */
    private void checkAndADDWinner(int excludedSeat) {
        int maxWinners;
        if (GameData.NumberOfPlayers != GameData.SIX && GameData.NumberOfPlayers != GameData.FIVE) {
            if (GameData.NumberOfPlayers == GameData.FOUR) {
                maxWinners = 2;
            } else if (GameData.NumberOfPlayers == GameData.THREE) {
                maxWinners = 1;
            } else {
                maxWinners = 0;
            }
        } else {
            // Six and five players allow 3 winners, four allow 2, three allow 1 and any other
            // count allows none.
            maxWinners = 3;
        }
        if (winnerList.size() >= maxWinners) {
            return;
        }
        for (int i = 0; i < mAllUserListOnline.size(); i++) {
            if (mAllUserListOnline.get(i).getCardList().isEmpty() && !winnerList.contains(i) && i != excludedSeat) {
                WinnerAnimation(i);
                if (winnerList.size() >= maxWinners) {
                    return;
                }
            }
        }
    }

    ArrayList<CardImageOnline> _discardedCards;

    /**
     * After the thola animation, every center card goes to the seat that must pick them up.
     * Winners and game over are then checked only after that seat's hand has been rearranged.
     */
    final void animationOfLoosingHand() {

        tholaAnimation(new IEventActionListener() {
            @Override
            public void OnEventEnd() {
                int losser = GetSeatIndexWhoGiveThola();
                int winnerThula = GetSeatIndexWhoGotThula(losser);
                for (Integer val : centerFourCards.keySet()) {
                    CardImageOnline onlinecardView = centerFourCards.get(val);
                    mAllUserListOnline.get(winnerThula).AddCard(onlinecardView);
                }
                SetHistoryOfCards(winnerThula, centerFourCards, "Looser");
                // Cleared only after history is recorded, because SetHistoryOfCards reads this
                // map.
                centerFourCards.clear();


                IEventActionListener iEventActionListenerXX = new IEventActionListener() {
                    @Override
                    public void OnEventEnd() {
                        checkAndADDWinner(-1);
                        if (isGameOver(-1)) {
                            AnimGameOver();
                            if (gameHandler != null) {
                                gameHandler.postDelayedClass(new Runnable() {
                                    @Override
                                    public void run() {
                                        setUserScoreCard();
                                    }
                                }, 3000);
                            }

                        } else {

                            e_SendTurn(winnerThula);
                        }

                    }
                };
                int delay = 500;
                // The local seat's own hand uses ReArrangeCard, while other seats use the opponent
                // layout.
                if (winnerThula == ConnectionData.MySeatIndexInServer) {

                    ReArrangeCard(delay, iEventActionListenerXX);
                } else {
                    Arrange_Otherscard(winnerThula, delay, iEventActionListenerXX);
                }
            }
        });

    }

    /**
     * Picks the trick winner from the center cards. The first card sets the lead, "k-14" always
     * takes over, and otherwise a rank-14 card or a higher card of the current best suit takes
     * over. Every center card is also saved to _discardedCards for later draws.
     */
    final void animationOfWinningHand() {
        last2Thola = "";
        int winnerCard = 0;
        CardImageOnline Maxcard = null;
        for (Integer val : centerFourCards.keySet()) {
            if ((Maxcard != null && (centerFourCards.get(val).getCardString().contentEquals("k-14") ||
                    (centerFourCards.get(val).getRank() == 14 && centerFourCards.get(val).getSuit().contentEquals(Maxcard.getSuit())) ||
                    (centerFourCards.get(val).getRank() > Maxcard.getRank() && centerFourCards.get(val).getSuit().contentEquals(Maxcard.getSuit())))) ||
                    Maxcard == null) {

                Maxcard = centerFourCards.get(val);
                // The winner is tracked by the map key, which is the seat index, not by the card.
                winnerCard = val;
            }
            _discardedCards.add(centerFourCards.get(val));
        }

        for (Integer val : centerFourCards.keySet()) {
            CardImageOnline cardReceiver = centerFourCards.get(val);

            ObjectAnimator objectMoveX = ObjectAnimator.ofFloat(cardReceiver, View.X, findViewById(R.id.clearcards).getX());
            ObjectAnimator objectMoveY = ObjectAnimator.ofFloat(cardReceiver, View.Y, findViewById(R.id.clearcards).getY());
            ObjectAnimator objectScaleX = ObjectAnimator.ofFloat(cardReceiver, View.SCALE_X, 0.9f);
            ObjectAnimator objectScaleY = ObjectAnimator.ofFloat(cardReceiver, View.SCALE_Y, 0.9f);

            ObjectAnimator objectRotate = ObjectAnimator.ofFloat(cardReceiver, View.ROTATION, 0f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectMoveX, objectMoveY, objectScaleX, objectScaleY, objectRotate);
            // Cards sweep to the clear-cards spot after a 500 ms hold and a 500 ms move. The 1500
            // ms follow-up below fires after this has finished.
            animatorSet.setStartDelay(500L);
            animatorSet.setDuration(500L);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if (gameHandler != null) {
                        gameHandler.postClass(new Runnable() {
                            @Override
                            public void run() {
                                if (cardReceiver != null) {
                                    cardReceiver.setVisibility(View.GONE);
                                }
                                if (gameHandler != null) {
                                    gameHandler.postClass(new Runnable() {
                                        @Override
                                        public void run() {
                                            findViewById(R.id.clearcards).setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });
            animatorSet.start();
        }
        // History and clear run synchronously, before the animations end. The animators keep their
        // own reference to each card view.
        SetHistoryOfCards(winnerCard, centerFourCards, "Winner");
        centerFourCards.clear();


        int finalWinnerCard = winnerCard;
        // Unlike other uses, this call does not check gameHandler for null.
        gameHandler.postDelayedClass(new Runnable() {
            @Override
            public void run() {
                if (finalWinnerCard == ConnectionData.MySeatIndexInServer) {
                    // If the local player took the trick but has no cards left, they must draw
                    // from the waste pile. The turn is sent and the normal winner check is
                    // skipped.
                    if (mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().isEmpty()) {
                        e_SendTurn(finalWinnerCard);
                        Playing.FirstWinnerSeatIndex = finalWinnerCard;
                        openMessagePopupToDraw("You are out of cards but you have the power so, Draw a card from waste pile.","Draw Card");

                        return;
                    }
                }
                // Only the server draws for an out-of-cards robot, then broadcasts the drawn card
                // so clients add the same card.
                if (mAllUserListOnline.get(finalWinnerCard).getCardList().isEmpty() && ConnectionData.getInstance().isServer == true && mAllUserListOnline.get(finalWinnerCard).isRobot()) {

                    // a robot out of cards draws one from the discarded cards
                    Collections.shuffle(_discardedCards);
                    Random rand = new Random();
                    // _discardedCards holds at least this trick's cards here, so nextInt gets a
                    // positive bound.
                    int random = rand.nextInt(_discardedCards.size());
                    mAllUserListOnline.get(finalWinnerCard).AddCard(_discardedCards.get(random));
                    mAllUserListOnline.get(finalWinnerCard).getLayoutData().getCardCounter()
                            .setText(String.valueOf(mAllUserListOnline.get(finalWinnerCard).getCardList().size()));
                    Arrange_Otherscard(finalWinnerCard, 200, null);
                    JSONObject resultJSON = new JSONObject();
                    try {
                        resultJSON.put("card", _discardedCards.get(random).getCardString());
                        resultJSON.put("ServerSeat", finalWinnerCard);
                        ConnectionData.getInstance().SEND_DATA(MyDataTransferEvents.USER_DRAW_CARD, resultJSON);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // A trick winner with an empty hand at this point is excluded from winning, since
                // they hold the power to lead.
                checkAndADDWinner(mAllUserListOnline.get(finalWinnerCard).getCardList().isEmpty() ? finalWinnerCard : -1);
                if (isGameOver(mAllUserListOnline.get(finalWinnerCard).getCardList().isEmpty() ? finalWinnerCard : -1)) {
                    AnimGameOver();
                    if (gameHandler != null) {
                        gameHandler.postDelayedClass(new Runnable() {
                            @Override
                            public void run() {
                                setUserScoreCard();
                            }
                        }, 3000);
                    }

                } else {

                    e_SendTurn(finalWinnerCard);
                }


            }
        }, 1500);
    }

    /**
     * Reports whether any card except the last in listNode has a suit that, passed through Kapat,
     * matches suitName. The last card is never checked.
     */
    private boolean checkIsOtherCardAvailableIn(ArrayList<CardImageOnline> listNode, String suitName) {
        boolean containSuit = false;
        try {
            for (int i = 0; i < listNode.size() - 1; i++) {

                if (suitName.contentEquals(Kapat(listNode.get(i).getSuit()))) {
                    containSuit = true;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return containSuit;
    }

    /**
     * Reports whether listNode holds a card ranked strictly below the highest-ranked card in
     * mapArray, regardless of suit. It returns false if mapArray is empty or every rank there is 0
     * or lower.
     */
    private boolean checkIsLowerCardAvailableThan(Map<Integer, CardImageOnline> mapArray, ArrayList<CardImageOnline> listNode) {
        boolean LowCardAvail = false;
        CardImageOnline biggerCard = null;
        try {

            int high = 0;

            for (Integer val : mapArray.keySet()) {
                if (mapArray.get(val).getRank() > high) {
                    high = mapArray.get(val).getRank();
                    biggerCard = mapArray.get(val);
                }
            }

            for (int j = 0; j < listNode.size(); j++) {
                if (biggerCard != null && (listNode.get(j)).getRank() < biggerCard.getRank()) {
                    LowCardAvail = true;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return LowCardAvail;
    }

    /**
     * Pairs a seat index with its hand size so seats can be sorted while keeping their index.
     */
    private class SeatCardCount {
        int seat, cardCount;

        public SeatCardCount(int seat, int cardCount) {
            this.seat = seat;
            this.cardCount = cardCount;
        }

        @Override
        public String toString() {
            return "seat - " + seat + "cardCount - " + cardCount;
        }
    }

}
