package com.welneto.bhabhi;

import HandlerUtils.GameHandlerClass;

import Popups.ActionListener;
import Popups.Popup_Reward;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;
import utility.GameData;
import utility.GamePreferences;
import utility.GameSound;
import quarero.ChatSetting.ChatPopup;
import quarero.connection.ConnectionData;
import quarero.connection.MyDataTransferEvents;
import quarero.globalHelpers.IntentDataStartPlaying;
import quarero.online_data.HistoryCenterCardsOnline;
import quarero.online_data.UserDataModelOnline;

public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {

    public static PlayingActivityMultiPlayer Instance_Playing;

    public static ArrayList<UserDataModelOnline> mAllUserListOnline = new ArrayList<>();

    public static int[] magicChestChips = {50, 200, 400, 800};
    GameHandlerClass gameHandler;
    GameSound gameSound;
    ArrayList<HistoryCenterCardsOnline> HistoryCenterCardsList = new ArrayList<>();
    Animation intoleft;
    ArrayList<Dialog> listOfDialogs;
    int magicChestDataIndex;
    AdView mAdView;
    private NotificationManager notificationManager;
    private long mLastClickTime;
    private ChatPopup mChatPopup;
    String roomId;

    void loadBannerAd() {
        //Get Instance Of Ads
        if (this.isFinishing() || GamePreferences.getIsPurchase() || !GamePreferences.isNetworkAvailable(this) || mAdView == null)
            return;

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(adError);
                mAdView.setTag(false);
                Log.d("__GoogleAds__", "onAdFailedToLoad: " + adError.getMessage());
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("__GoogleAds__", "onAdLoaded: Show Banner Ad");
                mAdView.setTag(true);

                // A banner that finishes loading while a popup or other window has focus stays
                // hidden until focus returns.
                if (hasWindowFocus()) {
                    showAdd();
                } else {
                    hideAdd();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Back is routed through the settings button so it toggles the settings panel instead of
        // leaving the match.
        findViewById(R.id.btnBack).performClick();
    }

    @Override
    public void onClick(View v) {
        // Taps closer than 500 ms to the previous handled tap are dropped, so a double tap cannot
        // open two popups or send the coin event twice; the time is taken from elapsedRealtime,
        // which is unaffected by wall-clock changes.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        if (v == findViewById(R.id.LeaveTable)) {
            gameSound.buttonClick();
            ObjectAnimator.ofFloat(findViewById(R.id.SettingPopup), View.X, GameData.getScreenWidth(0), GameData.getScreenWidth(-250)).setDuration(300).start();

            findViewById(R.id.frmSetting).setVisibility(View.GONE);
            openMessagePopup_leave();

        } else if (v == findViewById(R.id.TableInfo)) {

            gameSound.buttonClick();
            ObjectAnimator.ofFloat(findViewById(R.id.SettingPopup), View.X, GameData.getScreenWidth(0), GameData.getScreenWidth(-250)).setDuration(300).start();

            findViewById(R.id.frmSetting).setVisibility(View.GONE);
            TableInfo();

        } else if (v == findViewById(R.id.btnBack)) {
            gameSound.buttonClick();

            ObjectAnimator objectAnimatorPop_inData = ObjectAnimator.ofFloat(findViewById(R.id.SettingPopup), View.X, GameData.getScreenWidth(-250), GameData.getScreenWidth(0)).setDuration(300);
            ObjectAnimator objectAnimatorPop_outData = ObjectAnimator.ofFloat(findViewById(R.id.SettingPopup), View.X, GameData.getScreenWidth(0), GameData.getScreenWidth(-250)).setDuration(300);

            // The panel's visibility decides the direction: hidden slides in and hides the banner,
            // shown slides out and restores it.
            if (findViewById(R.id.frmSetting).getVisibility() != View.VISIBLE) {
                findViewById(R.id.frmSetting).setVisibility(View.VISIBLE);
                findViewById(R.id.frmSetting).bringToFront();
                objectAnimatorPop_inData.start();

                // for hide and show stuff
                hideAdd();
            } else {
                findViewById(R.id.frmSetting).setVisibility(View.GONE);
                objectAnimatorPop_outData.start();

                // for hide and show stuff
                showAdd();

            }

        } else if (v == findViewById(R.id.frmSetting)) {

            findViewById(R.id.frmSetting).setVisibility(View.GONE);
            ObjectAnimator.ofFloat(findViewById(R.id.SettingPopup), View.X, GameData.getScreenWidth(0), GameData.getScreenWidth(-250)).setDuration(300).start();

            findViewById(R.id.frmSetting).startAnimation(intoleft);

            // for hide and show stuff
            showAdd();

        } else if (v == findViewById(R.id.ivMagicChest)) {
            gameSound.buttonClick();

            Popup_Reward dialog = new Popup_Reward(this);
            // magicChestDataIndex must stay within 0..3, the bounds of magicChestChips, or this
            // lookup and the ones in the callbacks throw.
            dialog.setBonus(magicChestChips[magicChestDataIndex]);
            dialog.setivBaseImage(R.drawable.icon_reward);
            dialog.RewardButton(new ActionListener() {
                @Override
                public void onButtonClick(Dialog mDialog) {

                    // Update coins for all users
                    JSONObject object = new JSONObject();
                    try {
                        object.put("coinsToAdd", magicChestChips[magicChestDataIndex]);
                        object.put("serverSeat", ConnectionData.MySeatIndexInServer);
                        // The host broadcasts the coin change straight to every client, while a
                        // client must route it through the host; both carry this player's server
                        // seat so receivers know whose coins to change.
                        if (ConnectionData.getInstance().isServer) {
                            ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.CHANGE_USER_COINS_ON_EVENT, object);
                        } else {
                            ConnectionData.getInstance().SendDataToServer(MyDataTransferEvents.CHANGE_USER_COINS_ON_EVENT, object);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The local reward is applied only after the event is built and sent; a
                    // JSONException is logged and the local update still runs, so other players
                    // may then disagree with this device.
                    setMagicBoxDataAndAnimation(magicChestChips[magicChestDataIndex]);
                    // The dialog is removed from listOfDialogs before dismissal so the list only
                    // tracks popups still on screen.
                    listOfDialogs.remove(mDialog);
                    mDialog.dismiss();
                }
            });
            dialog.Reward2XButton(new ActionListener() {

                @Override
                public void onButtonClick(final Dialog mDialog) {

                    String TitleText = getResources().getString(R.string.hsWatchAdDoubleReward);
                    String RewardType = getResources().getString(R.string.magicCoins);

                    WatchAdDialog(TitleText, RewardType, new utility.ActionListener() {
                        @Override
                        public void onEnd() {

                            // Doubling is done in long arithmetic, e.g. an index of 3 gives 800 *
                            // 2 = 1600 coins.
                            final long coins = magicChestChips[magicChestDataIndex] * 2L;

                            // Unlike the single reward, the doubled reward updates the local box
                            // before broadcasting.
                            setMagicBoxDataAndAnimation(coins);

                            // Update coins for all users
                            JSONObject object = new JSONObject();
                            try {
                                object.put("coinsToAdd", coins);
                                object.put("serverSeat", ConnectionData.MySeatIndexInServer);
                                if (ConnectionData.getInstance().isServer) {
                                    ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.CHANGE_USER_COINS_ON_EVENT, object);
                                } else {
                                    ConnectionData.getInstance().SendDataToServer(MyDataTransferEvents.CHANGE_USER_COINS_ON_EVENT, object);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            listOfDialogs.remove(mDialog);
                            mDialog.dismiss();
                        }
                    });
                }
            });


            dialog.ShowDialog();
            listOfDialogs.add(dialog);

        } else if (v == findViewById(R.id.btnRemainingCards)) {
            gameSound.buttonClick();
            RemainingCards_History();

        } else if (v == findViewById(R.id.btnHistory)) {
            gameSound.buttonClick();

            if (HistoryCenterCardsList.size() > 0) {
                popUpHistory();
            } else {
                Toast.makeText(this, "NO HISTORY", Toast.LENGTH_SHORT).show();
            }

        } else if (v == findViewById(R.id.btnChat)) {

            gameSound.buttonClick();

            if (mChatPopup != null) {
                mChatPopup.ShowChat();
                listOfDialogs.add(mChatPopup);
            }

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When MyPIDisChanged reports true, setup stops before any layout or game state is built,
        // so nothing below may be assumed initialised in that case.
        if (MyPIDisChanged()) {
            return;
        }
        setContentView(R.layout.activity_playing_multi_player);

        // The static player list is replaced on each creation so seats from an earlier match do
        // not carry over.
        mAllUserListOnline = new ArrayList<>();

        // Read the game start data from the intent
        final Intent mIntent = getIntent();
        // The start data is required; a missing extra makes the log line below throw.
        final IntentDataStartPlaying mstartPlaying = (IntentDataStartPlaying) mIntent.getSerializableExtra("IntentDataStartPlaying");

        Log.d("MyBaseClassActivity___", "onCreate: intentDataStartPlaying=>" + mstartPlaying.toString());

        GameData.NumberOfPlayers = mstartPlaying.totalPlayer;
        GameData.bootValue = mstartPlaying.bootValue;
        GameData.isGEAWD = mstartPlaying.isPlayAfterWinner;

        roomId = mstartPlaying.roomId;

        // Local models are built in the order of the connection's user list, so an index here
        // matches a server seat index as used in onResume.
        for (int i = 0; i < ConnectionData.getInstance().allConnectedUserList.size(); i++) {
            UserDataModelOnline userDataModelOnline = new UserDataModelOnline(this, ConnectionData.getInstance().allConnectedUserList.get(i));
            mAllUserListOnline.add(userDataModelOnline);
        }

        mAdView = findViewById(R.id.adViewPlaying);
        // The tag records whether a banner is loaded; it starts false until onAdLoaded sets it.
        mAdView.setTag(false);

        setupGame();

        // Only the host starts coin collection, after a 3 second delay that lets the table finish
        // setting up.
        if (ConnectionData.getInstance().isServer) {
            gameHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CollectCoins();
                }
            }, 3000);
        }

    }

    @Override
    protected void onDestroy() {

        if (notificationManager != null)
            notificationManager.cancelAll();
        notificationManager = null;

        // The static reference is cleared so other code cannot reach this activity after it is
        // destroyed.
        Instance_Playing = null;
        super.onDestroy();
        Log.d("DEBUG__TAG", "onDestroy: ");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (MyPIDisChanged()) {
            return;
        }
        if (notificationManager != null)
            notificationManager.cancelAll();


        // The shared context and activity are pointed back here on every resume, since other
        // screens may have replaced them.
        GameData.context = PlayingActivityMultiPlayer.this;
        GameData.activity = PlayingActivityMultiPlayer.this;

        // The delay lets the layout settle before the centre cards and every seat's hand are
        // redrawn: the own seat shows its full hand, other seats are laid out face down.
        if (gameHandler != null) {
            gameHandler.postDelayedClass(new Runnable() {
                @Override
                public void run() {
                    arrangeCenterCards();
                    for (int j = 0; j < mAllUserListOnline.size(); j++) {
                        if (j == ConnectionData.MySeatIndexInServer) {
                            ReArrangeCard(View.VISIBLE, null);
                        } else {
                            Arrange_Otherscard(j, 0, null);
                        }
                    }
                }
            }, 500);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The banner follows window focus, so it hides whenever a dialog takes focus.
            showAdd();
        } else {
            hideAdd();
        }
    }

}
