package com.welneto.bhabhi;

import HandlerUtils.GameHandlerClass;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import utility.GameData;
import utility.GameSound;
import utility.ProgressPopup;
import quarero.connection.ConnectionData;
import quarero.globalHelpers.IEventActionListener;
import quarero.online_data.CardImageOnline;
import quarero.online_data.RemainingListOnline;
import quarero.online_data.UserCurrentStateOnline;
import quarero.online_data.UserDataModelOnline;
import quarero.online_data.UserTurnOnline;

public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener
{
    public static int currentTurnServerSeat=0;
    public static UserCurrentStateOnline userCurrentState=UserCurrentStateOnline.NULL;


    public static boolean alreadyLeaved = false;
    public int _CardHeightUser, _CardWidthUser;

    public GameHandlerClass playingHandler;
    public static ArrayList<UserDataModelOnline> mAllUserListOnline = new ArrayList<>();

    private GameHandlerClass BufferEventGameHandler;
    FrameLayout frmParentLayout;
    GameHandlerClass gameHandler;
    GameSound gameSound;
    ImageView imgthola;
    UserTurnOnline mUserTurnOnline;
    CountDownTimer magicChestTimer;
    Animation magicChestVibrate;
    Map<Integer, CardImageOnline> centerFourCards;

    private void startMagicChestTimer(long time) {

        if (magicChestTimer != null) {
            magicChestTimer.cancel();
        }

        magicChestTimer = new CountDownTimer(time, 1000) {

            public void onTick(long millisUntilFinished) {
                int m = (int) ((millisUntilFinished / 1000) / 60 % 60);
                int s = (int) ((millisUntilFinished / 1000) % 60);

                String strTimer = String.format("%02d:%02d",m,s);
               ((TextView)findViewById(R.id.tvMagicChestTimer)).setText(strTimer);
               findViewById(R.id.ivMagicChest).setClickable(false);
            }

            public void onFinish() {
                findViewById(R.id.ivMagicChest).setClickable(true);
                findViewById(R.id.ivMagicChest).setBackgroundResource(R.drawable.magicchest_open);
                findViewById(R.id.ivMagicChest).startAnimation(magicChestVibrate);
               ((TextView)findViewById(R.id.tvMagicChestTimer)).setText("COLLECT ");
                gameSound.magicChestFull();
            }
        };
        magicChestTimer.start();
    }

    private void tholaAnimation(final IEventActionListener listener) {
        gameSound.soundThola();
        imgthola.setVisibility(View.VISIBLE);
        imgthola.bringToFront();
        imgthola.setImageResource(R.drawable.thola_anim);
        imgthola.clearAnimation();

        AnimationDrawable frameAnimation = (AnimationDrawable) imgthola.getDrawable();
        frameAnimation.setOneShot(false);
        frameAnimation.start();

        Animation rotateAnimation = new RotateAnimation(-10f, 10f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setDuration(250);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        imgthola.startAnimation(rotateAnimation);

        if (gameHandler != null) {
            gameHandler.postDelayedClass(new Runnable() {
                @Override
                public void run() {
                    imgthola.setImageResource(0);
                    imgthola.setRotation(0f);
                    imgthola.clearAnimation();
                    imgthola.setVisibility(View.GONE);
                    listener.OnEventEnd();
                }
            }, 1500);
        }

    }

    private void userWinSort(List<SeatCardCount> list) {

        Collections.sort(list, new Comparator() {

            public int compareCardCounts(SeatCardCount a, SeatCardCount b) {
                if (a.cardCount < b.cardCount) {
                    return -1;
                } else if (a.cardCount == b.cardCount) {
                    return 0;
                }
                return 1;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareCardCounts((SeatCardCount) o1, (SeatCardCount) o2);
            }
        });

    }

    private class SeatCardCount {

        int seat;
        int cardCount;

        public SeatCardCount(int seat, int cardCount) {
            this.seat = seat;
            this.cardCount = cardCount;
        }

        @Override
        public String toString() {
            return "seat - " + seat + "cardCount - " + cardCount;
        }
    }

    public void ClearWinnerAnimation() {
        for (int i = 0; i < mAllUserListOnline.size(); i++) {
            if (mAllUserListOnline.get(i).getLayoutData().getWinnerAnimation() != null) {
                mAllUserListOnline.get(i).getLayoutData().getWinnerAnimation().ClearTurnAnimation();
            }
        }

    }

    //==========Card Distribute============
    ArrayList<ImageView> CardsForDeal;
    public void CardDeal(final int nextSeat) {
        if (mAllUserListOnline.isEmpty()) {
            //IF INITIAL CONNECTION FAILS
            return;
        }
        gameSound.cardDistribute();
        if (CardsForDeal.size() > 0) {
            final ImageView card = CardsForDeal.get(0);
            CardsForDeal.remove(0);

            //=============START ANIMATION OF MOVE CARD FROM CENTER TO DISTRIBUTE POSITION===========
            int[] preloc = new int[2];
            mAllUserListOnline.get(nextSeat).getLayoutData().getFrmDataContainer().getLocationInWindow(preloc);

            ObjectAnimator translationy = ObjectAnimator.ofFloat(card, View.ALPHA, .4f).setDuration(400);
            ObjectAnimator rotate = ObjectAnimator.ofFloat(card, View.ROTATION, 180).setDuration(400);
            ObjectAnimator animationymax = ObjectAnimator.ofFloat(card, View.X, preloc[0]).setDuration(400);
            ObjectAnimator animationxmax = ObjectAnimator.ofFloat(card, View.Y, preloc[1]).setDuration(400);
            AnimatorSet fourseconds = new AnimatorSet();
            fourseconds.playTogether(translationy, animationymax, animationxmax, rotate);
            fourseconds.start();
            fourseconds.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (gameHandler != null) {
                        gameHandler.postClass(new Runnable() {
                            public void run() {
                                card.setVisibility(View.GONE);
                                ((ViewGroup) card.getParent()).removeView(card);
                            }
                        });
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            //================END=================================================================
            if (gameHandler != null) {
                gameHandler.postDelayedClass(new Runnable() {
                    public void run() {
                        int temp_next_seat = nextSeat;
                        if (temp_next_seat == mAllUserListOnline.size() - 1) {
                            temp_next_seat = 0;
                        } else {
                            temp_next_seat = temp_next_seat + 1;
                        }
                        CardDeal(temp_next_seat);
                    }
                }, 133);
            }
        } else {
            if (ConnectionData.getInstance().isServer == true){
                if(gameHandler==null)
                    return;
                gameHandler.postDelayedClass(new Runnable() {
                    public void run() {
                        GiveCards(new IEventActionListener() {
                            @Override
                            public void OnEventEnd() {
                                if (gameHandler != null) {
                                    gameHandler.postDelayedClass(new Runnable() {
                                        public void run() {
                                            //===============START MY TURN=====================
                                            if (ConnectionData.getInstance().isServer) {
                                                SetCurrentTurn();
                                                e_SendTurn(currentTurn);
                                            }
                                        }
                                    }, 1000);
                                }
                            }
                        });

                    }
                }, 1000);
            }
        }
    }

    int currentTurn;

    public String Kapat(String icon) {
        //this is use for image name
        String karuwa = null;
        switch (icon) {
            case "c":
                karuwa = "charkat";
                break;
            case "f":
                karuwa = "fulli";
                break;
            case "k":
                karuwa = "kaali";
                break;
            case "l":
                karuwa = "laal";
                break;
        }
        return karuwa;
    }




    //_Remaining Card Show
    void CharacterGenerator(RemainingListOnline mUserRemainingCardsOnline, TextView tvRemaining) {//Remaining cards
        String str = "";
        tvRemaining.setText(str);
        for (int i = 0; i < mUserRemainingCardsOnline.getAvailableCards(_Remaining()).size(); i++) {
            String cardValueString = (String) mUserRemainingCardsOnline.getAvailableCards(_Remaining()).get(i);
            if (cardValueString.contentEquals("11")) {
                tvRemaining.setText(tvRemaining.getText() + "J" + "-");
            } else if (cardValueString.contentEquals("12")) {
                tvRemaining.setText(tvRemaining.getText() + "Q" + "-");
            } else if (cardValueString.contentEquals("13")) {
                tvRemaining.setText(tvRemaining.getText() + "K" + "-");
            } else if (cardValueString.contentEquals("14")) {
                tvRemaining.setText(tvRemaining.getText() + "A" + "-");
            } else {
                tvRemaining.setText(tvRemaining.getText() + cardValueString + "-");
            }

        }

        str = tvRemaining.getText().toString();
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
            tvRemaining.setText(str);
        } else {
            tvRemaining.setText("--");
        }
        Log.d("String-->str","" +tvRemaining.getText() );

    }




    //==========Collect Vale Of User For Show========
    void CollectBootValueOfUser(final int userNumber, final boolean isWinning, final long bootValue, final IEventActionListener myInterface) {
        final int[] localtionCoins = {0, 0};
        mAllUserListOnline.get(userNumber).getLayoutData().getTvChips().getLocationInWindow(localtionCoins);

        //====Create Boot Value Place holder view=============
        final TextView tvbootColletion = new TextView(PlayingActivityMultiPlayer.this);
        tvbootColletion.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tvbootColletion.setTypeface(fontBold);
        tvbootColletion.setAllCaps(true);
        tvbootColletion.setVisibility(mAllUserListOnline.get(userNumber).isRobotFromLeave()?View.GONE:View.VISIBLE);

        String bootValuestring = "";
        if (isWinning == true) {
            tvbootColletion.setTextColor(getResources().getColor(R.color.coincolorgreen));
            bootValuestring = "+" + GameData.getCoinsFormat(bootValue);
        } else {
            tvbootColletion.setTextColor(getResources().getColor(R.color.coincolorred));
            bootValuestring = "-" + GameData.getCoinsFormat(bootValue);
        }
        tvbootColletion.setText(bootValuestring);
        FrameLayout.LayoutParams paramB = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        paramB.leftMargin = localtionCoins[0];
        paramB.topMargin = localtionCoins[1];
        frmParentLayout.addView(tvbootColletion, paramB);
        //====Create Boot Value Place holder view End===============


        //==============Set Animation Parameter======================
        AlphaAnimation animation1 = new AlphaAnimation(1f, 1f);
        animation1.setDuration(2000);
        animation1.setFillAfter(false);
        TranslateAnimation animation2 = null;
        if (isWinning == false) {
            animation2 = new TranslateAnimation(0, 0, 0, GameData.getScreenHeight(-40));
        } else {
            animation2 = new TranslateAnimation(0, 0, GameData.getScreenHeight(-40), 0);
        }
        animation2.setDuration(2000);
        animation2.setFillAfter(false);
        final AnimationSet s = new AnimationSet(false);
        s.addAnimation(animation1);
        s.addAnimation(animation2);
        s.setDuration(2000);
        s.setFillAfter(false);

        tvbootColletion.startAnimation(s);
        s.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((FrameLayout) tvbootColletion.getParent()).removeView(tvbootColletion);
                if (isWinning) {
                    mAllUserListOnline.get(userNumber).addCoins(bootValue);
                } else {
                    mAllUserListOnline.get(userNumber).removeCoins(bootValue);
                }
                if (myInterface != null) {
                    myInterface.OnEventEnd();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //===========Card Image colorFilter and onTouch===========
    View.OnTouchListener cardTouch;
    boolean isBottomUserTurn;
    public void ReDraw() {


        for (int index = 0; index < mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().size(); index++) {
            mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().get(index).setOnTouchListener(null);
            mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().get(index).clearColorFilter();
        }

        if (!isBottomUserTurn)
            return;
        try {
            String cardSuit = "";
            boolean sameSuit = true;
            if (centerFourCards.size() > 0) {
                for (int seat : centerFourCards.keySet()) {
                    cardSuit = centerFourCards.get(seat).getSuit();
                    break;
                }

                for (int j = 0; j < mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().size(); j++) {
                    if (mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().get(j).getSuit().contentEquals(cardSuit)) {
                        sameSuit = false;
                        break;
                    }
                }
            }

            for (int i = 0; i < mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().size(); i++) {

                if (sameSuit == false) {
                    if (mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().get(i).getSuit().contentEquals(cardSuit)) {
                        mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().get(i).setOnTouchListener(cardTouch);
                    } else {
                        mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().get(i).setOnTouchListener(null);
                        mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().get(i).setColorFilter(getResources().getColor(R.color.deselect), PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().get(i).setOnTouchListener(cardTouch);
                    mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).getCardList().get(i).clearColorFilter();
                }
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }

    }



    //========Generate View to Animate first card================
    @NonNull
    public ImageView GenerateView(int currentPosition) {
        ImageView imgTemporary = new ImageView(PlayingActivityMultiPlayer.this);
        try {

            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(_CardWidthUser, _CardHeightUser);
            param.gravity = Gravity.CENTER;
            param.topMargin = GameData.getScreenHeight(-(40 - (currentPosition / 2)));
            imgTemporary.setLayoutParams(param);
            imgTemporary.setImageResource(R.drawable.blindcard);

            FrameLayout frmtemp = (FrameLayout) findViewById(R.id.frmTemp);
            frmtemp.addView(imgTemporary, 0, param);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return imgTemporary;
    }

    boolean isGameOver;
    public void ClosePlaying(final boolean isComingFromCallApi) {

        if (UserProfileMultiPlayer.getInstance() != null) {
            UserProfileMultiPlayer.getInstance().finish();
        }

        final ProgressPopup[] progressPopup = new ProgressPopup[1];

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressPopup[0] = new ProgressPopup(GameData.activity);
                progressPopup[0].Message("Loading...");
                progressPopup[0].ShowDialog();
            }
        });

        if (alreadyLeaved == true) {
            ClearDataandClosePlaying();

        } else {
            alreadyLeaved = true;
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
            if(magicChestTimer!=null){
                magicChestTimer.cancel();
            }

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {

                    if (isComingFromCallApi == true && isGameOver==false && getInstance()!=null) {
                        adChipsToUser();
                    }
                    if (getInstance()!=null){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressPopup[0] != null) {
                                    progressPopup[0].HideDialog();
                                }

                                ClearDataandClosePlaying();
                            }
                        });
                    }


                }
            }, 2000);


        }

    }

    public void HandleData_UserLeftGame(JSONObject jsonData, IEventActionListener myInterFace) {
        if (gameHandler == null || ConnectionData.getInstance().allConnectedUserList == null || alreadyLeaved || ConnectionData.getInstance().allConnectedUserList.size() <= 0) return;

        Log.d("MyBaseClassActivity___", "HandleData_UserLeftGame:  jsonData : " + jsonData);

        try {
            int serverSeat = jsonData.getInt("serverSeatOfLeavedUser");
            long newCoins = jsonData.getLong("newCoins");
            if (ConnectionData.getInstance().allConnectedUserList.get(serverSeat) != null) {
                if (ConnectionData.getInstance().allConnectedUserList.get(serverSeat).isRobot() != true) {
                    if (mAllUserListOnline.get(serverSeat).isRobot() == false) {
                        ConnectionData.getInstance().allConnectedUserList.get(serverSeat).setRobot(true);
                        mAllUserListOnline.get(serverSeat).setRobot(newCoins);

                        if (serverSeat==0){
                            Log.d("MyBaseClassActivity___", "HandleData_UserLeftGame: Server Left Game");
                            Toast.makeText(this,"Server left the game",Toast.LENGTH_SHORT).show();
                            ClosePlaying(true);
                        } else {
                            Toast.makeText(getApplicationContext(),  ConnectionData.getInstance().allConnectedUserList.get(serverSeat).getuName() + " Left the game", Toast.LENGTH_LONG).show();

                            if(CloseIfAllPlayersAreRobot())
                                return;
                            if (ConnectionData.getInstance().isServer) {
                                HandleRobotTurnWhenUserLeft(serverSeat);
                            }
                            else {
                                Log.e("MyBaseClassActivity___", "===================not disconnected client turn");
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        if (myInterFace != null) {
            myInterFace.OnEventEnd();
        }

    }

    public void HandleRobotTurnWhenUserLeft(int seat) {
        if (gameHandler == null || ConnectionData.getInstance().allConnectedUserList == null || alreadyLeaved || ConnectionData.getInstance().allConnectedUserList.size() <= 0) return;
        Log.d("MyBaseClassActivity___", "HandleRobotTurnWhenUserLeft: " + seat);
        if (userCurrentState == UserCurrentStateOnline.UserTurnStarted && seat == currentTurnServerSeat) {
            getInstance().e_SendTurn(seat);
        }
    }

    public boolean CloseIfAllPlayersAreRobot(){
      boolean isAllR = isAllConnectionRobot();
      if (isAllR){
          Log.d("MyBaseClassActivity___", "CloseIfAllPlayersAreRobot: all player (except server left the game)");
          ClosePlaying(true);
      }
      return isAllR;
    }
}
