/*
 * Runs the lobby for a local-network multiplayer card game, on both the host side and the joining
 * side. A host picks the player count, boot value and play-after-win option, advertises a service
 * through NSDHelper, and fills ConnectionData's shared user list as clients report in, then
 * rebroadcasts seats, rules and the full roster. A joiner discovers services, turns each
 * advertised service name into a room row, and connects through ClientClass. Network events reach
 * the activity as JSON in messages to BufferEventGameHandler, which is also stored as
 * GameData.currentHandler, and are dispatched on their eventCode. A five-second countdown, started
 * by the host and echoed to clients, ends with the host adding robots for empty seats and sending
 * START_PLAYING, after which both sides open PlayingActivityMultiPlayer. Connection state lives in
 * static ConnectionData and GameData fields, so leaving goes through ClearDataForReconnection,
 * which clears those fields.
 */
package com.welneto.bhabhi;

import HandlerUtils.GameHandlerClass;

import Popups.ActionListener;
import Popups.Popup_Titles;
import Popups.SimplePopUp;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import utility.EC;
import utility.GameData;
import utility.GamePreferences;
import utility.GameSound;
import utility.ProgressPopup;

import quarero.connection.ClientClass;
import quarero.connection.ClientConnectionDataModel;
import quarero.connection.ConnectionData;
import quarero.connection.MyDataTransferEvents;
import quarero.connection.NSDHelper;
import quarero.globalHelpers.IntentDataStartPlaying;
import quarero.globalHelpers.MyConnectionListener;
import quarero.globalHelpers.MyImageConverter;
import quarero.globalHelpers.NotificationToast;

/**
 * Relies on MyBaseClassActivity for MyPIDisChanged, createDrawable and the shared fontBold
 * typeface used on every label here.
 */
public class MultiPlayerActivity extends MyBaseClassActivity {
    private static final String TAG = "Multiplayer___";
    NSDHelper mNsdHelper;
    Gson gson;
    RadioGroup rdgPlayerNumbers;
    WifiManager wifiManager;
    LinearLayout linToadd;
    CountDownTimer mCountDownTimer;
    /**
     * Becomes true on the first tick of the timer, not when startCountDown is called, and goes
     * back to false in stopCountDown and when play starts; startCountDown and the create-now
     * button both check it so a second countdown is not started.
     */
    public boolean isCountDownStarted = false;
    /**
     * The room settings being built up: boot value, player count, play-after-win flag and room id.
     * onCreate seeds it with 100, GameData.FOUR and false. When the countdown finishes, its
     * toString is parsed by new JSONObject, so that string has to be valid JSON or the game never
     * starts.
     */
    public IntentDataStartPlaying intentDataStartPlaying = null;
    /**
     * Codes passed to ShowPanels and HidePanels: 0 selects the discovered-rooms frame, 1 selects
     * the room-details frame that shows the seats.
     */
    private static final int CODE_ROOMS_FRAME = 0;
    private static final int CODE_DATA_FRAME = 1;
    private Animation animOutFromLeft, animIntoRight;
    /**
     * These four arrays and userFrames and userBG are parallel and all hold six entries; index i
     * is the seat at position i of ConnectionData's allConnectedUserList.
     */
    private TextView[] userChipsArray, userNamesArray;
    private RoundedImageView[] userImageArray;
    private FrameLayout[] userContainersArray;
    private LinearLayout[] UserDetailArray;
    private int[] userFrames = new int[]{R.drawable.f_green, R.drawable.f_blue, R.drawable.f_purple,
            R.drawable.f_brown, R.drawable.f_yellow, R.drawable.f_pink};
    private int[] userBG = new int[]{R.drawable.bg_green, R.drawable.bg_blue, R.drawable.bg_purple,
            R.drawable.bg_brown, R.drawable.bg_yellow, R.drawable.bg_pink};
    /**
     * Index into Dashboard.bootValues, not a coin amount; the host sends this index as
     * bootSeekProgress, so both sides must read the same table for the amounts to agree.
     */
    private int currentBootSeekProgress = 0;
    /**
     * Receives every lobby network event. removeHandlerCallBacks sets it to null, so after that
     * call this screen processes no more events until initHandlerAndReceivers builds a new one.
     */
    private GameHandlerClass BufferEventGameHandler;
    /**
     * Debounce window in milliseconds. Every button shares the single mLastClickTime, so a tap on
     * any button within 500 ms of a tap on another is ignored as well.
     */
    public static final int TOUCH_ELAPSE_TIME_DIFF = 500;
    private long mLastClickTime = 0;
    public ProgressPopup mProgressPopup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class's MyPIDisChanged check is true, setup stops here: no layout, no
        // handler and no receiver are created.
        if (MyPIDisChanged()) return;
        setContentView(R.layout.activity_multiplayer);
        GameData.activity = this;
        // Drops any users or connections held in the static ConnectionData from a previous visit
        // before new defaults are set up.
        ConnectionData.getInstance().ClearAllData();
        intentDataStartPlaying = new IntentDataStartPlaying(100L,
                GameData.FOUR, false);
        // The order matters. initData fills the view arrays that setLayout and setClickEvent read,
        // and both of those call findViewById, which needs the content view set above.
        initData();
        setLayout();
        setClickEvent();

        // Add Multi-Player initialization Handlers & Receivers.
        initHandlerAndReceivers();

        // Both statics are cleared so that initClient does not treat an old client as "already
        // working" and ClearDataForReconnection does not tear down connections from an earlier
        // screen.
        ConnectionData.clientClass = null;
        ConnectionData.serverClass = null;
        GameData.currentHandler = BufferEventGameHandler;

        // On first launch the connection help screen is opened once, and the flag is cleared so it
        // does not open again.
        if (GamePreferences.getisFTM()) {
            Intent i = new Intent(MultiPlayerActivity.this, HowToConnect.class);
            startActivity(i);
            GamePreferences.setisFTM(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is hidden before the window goes away. The receiver is unregistered, and a
        // countdown that has already ticked is cancelled so its onFinish cannot launch the game
        // after the screen is destroyed.
        if (mProgressPopup != null)
            mProgressPopup.HideDialog();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalBroadcastReceiver);
        if (isCountDownStarted && mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MyPIDisChanged()) return;
        GameData.context = this;
        GameData.activity = MultiPlayerActivity.this;
    }

    /**
     * Public exit path: it announces the leave, tears down server, client and handler, and
     * finishes the screen.
     */
    public void FinishActivity() {
        ClearDataForReconnection(true);
    }

    /**
     * Back does nothing on purpose; the close and leave buttons are the only way out, and they all
     * go through FinishActivity so the connection is torn down.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Empty handler with the View signature that layout onClick attributes require; it takes the
     * click and does nothing.
     */
    public void donothing(View v) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mProgressPopup != null)
            mProgressPopup.HideDialog();
    }

    /**
     * Has to run after setContentView because every lookup here uses findViewById; the six ids of
     * each kind are listed in seat order.
     */
    public void initData() {
        gson = new Gson();
        mProgressPopup = new ProgressPopup(this);
        // WifiManager is taken from the application context. isConnectivityEnable uses it through
        // reflection.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mNsdHelper = new NSDHelper(this);
        animOutFromLeft = AnimationUtils.loadAnimation(this,
                R.anim.outfromleft);
        animIntoRight = AnimationUtils.loadAnimation(this,
                R.anim.intoright);

        userContainersArray = new FrameLayout[]{(FrameLayout) findViewById(R.id.containerUser1),
                (FrameLayout) findViewById(R.id.containerUser2),
                (FrameLayout) findViewById(R.id.containerUser3),
                (FrameLayout) findViewById(R.id.containerUser4),
                (FrameLayout) findViewById(R.id.containerUser5),
                (FrameLayout) findViewById(R.id.containerUser6)};
        UserDetailArray = new LinearLayout[]{(LinearLayout) findViewById(R.id.UserDetail1),
                (LinearLayout) findViewById(R.id.UserDetail2),
                (LinearLayout) findViewById(R.id.UserDetail3),
                (LinearLayout) findViewById(R.id.UserDetail4),
                (LinearLayout) findViewById(R.id.UserDetail5),
                (LinearLayout) findViewById(R.id.UserDetail6)};
        userNamesArray = new TextView[]{(TextView) findViewById(R.id.tvUser1NameCreateRoom),
                (TextView) findViewById(R.id.tvUser2NameCreateRoom),
                (TextView) findViewById(R.id.tvUser3NameCreateRoom),
                (TextView) findViewById(R.id.tvUser4NameCreateRoom),
                (TextView) findViewById(R.id.tvUser5NameCreateRoom),
                (TextView) findViewById(R.id.tvUser6NameCreateRoom)};
        userImageArray = new RoundedImageView[]{(RoundedImageView) findViewById(R.id.ivUser1PicCreateRoom),
                (RoundedImageView) findViewById(R.id.ivUser2PicCreateRoom),
                (RoundedImageView) findViewById(R.id.ivUser3PicCreateRoom),
                (RoundedImageView) findViewById(R.id.ivUser4PicCreateRoom),
                (RoundedImageView) findViewById(R.id.ivUser5PicCreateRoom),
                (RoundedImageView) findViewById(R.id.ivUser6PicCreateRoom)};
        userChipsArray = new TextView[]{(TextView) findViewById(R.id.tvUser1CoinsCreateRoom),
                (TextView) findViewById(R.id.tvUser2CoinsCreateRoom),
                (TextView) findViewById(R.id.tvUser3CoinsCreateRoom),
                (TextView) findViewById(R.id.tvUser4CoinsCreateRoom),
                (TextView) findViewById(R.id.tvUser5CoinsCreateRoom),
                (TextView) findViewById(R.id.tvUser6CoinsCreateRoom)};


    }

    /**
     * Sizes views from GameData.getScreenHeight and getScreenWidth while keeping each asset's
     * design ratio. For example, height = getScreenHeight(66) and width = height * 500 / 66, so a
     * scaled height of 132 gives a width of 1000. The multiplication comes before the integer
     * division so that precision is kept.
     */
    private void setLayout() {
        int setHeightParam;

        setHeightParam = GameData.getScreenHeight(66);
        FrameLayout.LayoutParams dashboardlp = (FrameLayout.LayoutParams) findViewById(R.id.ivTitleCreateOrJoinRoom).getLayoutParams();
        dashboardlp.height = setHeightParam;
        dashboardlp.width = (setHeightParam * 500) / 66;
        setHeightParam = GameData.getScreenHeight(24);
        FrameLayout.LayoutParams multiplayerTextLP = (FrameLayout.LayoutParams) findViewById(R.id.ivTitle).getLayoutParams();
        multiplayerTextLP.height = setHeightParam;
        multiplayerTextLP.width = (setHeightParam * 192) / 24;
        setHeightParam = GameData.getScreenHeight(66);
        dashboardlp = (FrameLayout.LayoutParams) findViewById(R.id.ivTitleCreateRoom).getLayoutParams();
        dashboardlp.height = setHeightParam;
        dashboardlp.width = (setHeightParam * 500) / 66;
        // Padding is 20/66 of the title height on every side; at a height of 132 that is 40 px on
        // each edge.
        findViewById(R.id.ivTitleCreateRoom).setPadding((setHeightParam * 20) / 66, (setHeightParam * 20) / 66, (setHeightParam * 20) / 66, (setHeightParam * 20) / 66);

        setHeightParam = GameData.getScreenHeight(66);
        dashboardlp = (FrameLayout.LayoutParams) findViewById(R.id.ivTitleRoomsList).getLayoutParams();
        dashboardlp.height = setHeightParam;
        dashboardlp.width = (setHeightParam * 500) / 66;
        findViewById(R.id.ivTitleRoomsList).setPadding((setHeightParam * 20) / 66, (setHeightParam * 20) / 66, (setHeightParam * 20) / 66, (setHeightParam * 20) / 66);

        setHeightParam = GameData.getScreenHeight(305);
        dashboardlp = (FrameLayout.LayoutParams) findViewById(R.id.llPopupCreate).getLayoutParams();
        dashboardlp.height = setHeightParam;
        dashboardlp.width = (setHeightParam * 596) / 305;
        // The four margins are each 15/305 of the panel height; a height of 610 gives 30 px
        // margins.
        dashboardlp.bottomMargin = (setHeightParam * 15) / 305;
        dashboardlp.rightMargin = (setHeightParam * 15) / 305;
        dashboardlp.topMargin = (setHeightParam * 15) / 305;
        dashboardlp.leftMargin = (setHeightParam * 15) / 305;

        setHeightParam = GameData.getScreenHeight(18);
        LinearLayout.LayoutParams inPopupTitlellp = (LinearLayout.LayoutParams) findViewById(R.id.TitleText).getLayoutParams();
        inPopupTitlellp.height = setHeightParam;
        inPopupTitlellp.bottomMargin = (setHeightParam * 10) / 18;
        inPopupTitlellp.rightMargin = (setHeightParam * 10) / 18;
        inPopupTitlellp.topMargin = (setHeightParam * 10) / 18;
        inPopupTitlellp.leftMargin = (setHeightParam * 10) / 18;
        setHeightParam = GameData.getScreenHeight(30);
        inPopupTitlellp = (LinearLayout.LayoutParams) findViewById(R.id.llBootValue).getLayoutParams();
        inPopupTitlellp.height = setHeightParam;
        inPopupTitlellp.width = (setHeightParam * 300) / 30;
        inPopupTitlellp.bottomMargin = (setHeightParam * 10) / 30;
        setHeightParam = GameData.getScreenHeight(68);
        inPopupTitlellp = (LinearLayout.LayoutParams) findViewById(R.id.btnCreateRoom).getLayoutParams();
        inPopupTitlellp.height = setHeightParam;
        inPopupTitlellp.width = (setHeightParam * 226) / 68;
        inPopupTitlellp.topMargin = (setHeightParam * 10) / 68;
        inPopupTitlellp = (LinearLayout.LayoutParams) findViewById(R.id.btnSearchRoom).getLayoutParams();
        inPopupTitlellp.height = setHeightParam;
        inPopupTitlellp.width = (setHeightParam * 226) / 68;
        inPopupTitlellp = (LinearLayout.LayoutParams) findViewById(R.id.tvNoticeCreateOrJoinRoom1).getLayoutParams();
        inPopupTitlellp.topMargin = (GameData.getScreenHeight(15));
        inPopupTitlellp = (LinearLayout.LayoutParams) findViewById(R.id.tvNoticeCreateOrJoinRoom).getLayoutParams();
        inPopupTitlellp.bottomMargin = (GameData.getScreenHeight(15));
        FrameLayout.LayoutParams linlp = (FrameLayout.LayoutParams) findViewById(R.id.scrollViewRoomsList).getLayoutParams();
        linlp.topMargin = (GameData.getScreenHeight(10));
        setHeightParam = GameData.getScreenHeight(60);
        dashboardlp = (FrameLayout.LayoutParams) findViewById(R.id.btnCloseCreateOrJoinRoom).getLayoutParams();
        dashboardlp.height = setHeightParam;
        // The close, share and help buttons are square: their width equals the 60-unit scaled
        // height.
        dashboardlp.width = setHeightParam;
        dashboardlp = (FrameLayout.LayoutParams) findViewById(R.id.btnCloseCreateRoom).getLayoutParams();
        dashboardlp.height = setHeightParam;
        dashboardlp.width = setHeightParam;
        dashboardlp = (FrameLayout.LayoutParams) findViewById(R.id.btnCloseRoomsList).getLayoutParams();
        dashboardlp.height = setHeightParam;
        dashboardlp.width = setHeightParam;
        // shareJoinRoom
        dashboardlp = (FrameLayout.LayoutParams) findViewById(R.id.btnShareJoinRoom).getLayoutParams();
        dashboardlp.height = setHeightParam;
        dashboardlp.width = setHeightParam;
        dashboardlp = (FrameLayout.LayoutParams) findViewById(R.id.btnHowToConnect).getLayoutParams();
        dashboardlp.height = setHeightParam;
        dashboardlp.width = setHeightParam;
        dashboardlp = (FrameLayout.LayoutParams) findViewById(R.id.btnCloseCreate).getLayoutParams();
        dashboardlp.height = setHeightParam;
        dashboardlp.width = setHeightParam;
        inPopupTitlellp = (LinearLayout.LayoutParams) findViewById(R.id.llCR).getLayoutParams();
        inPopupTitlellp.bottomMargin = GameData.getScreenHeight(15);
        inPopupTitlellp.rightMargin = GameData.getScreenHeight(15);
        inPopupTitlellp.topMargin = GameData.getScreenHeight(15);
        inPopupTitlellp.leftMargin = GameData.getScreenHeight(15);
        setHeightParam = GameData.getScreenHeight(43);
        inPopupTitlellp = (LinearLayout.LayoutParams) findViewById(R.id.btnCreateNowCreateRoom).getLayoutParams();
        inPopupTitlellp.height = setHeightParam;
        inPopupTitlellp.width = (setHeightParam * 132) / 43;

        inPopupTitlellp = (LinearLayout.LayoutParams) findViewById(R.id.frmTitleCreateRoom).getLayoutParams();

        inPopupTitlellp.height = GameData.getScreenHeight(60);

        setHeightParam = GameData.getScreenHeight(20);
        inPopupTitlellp = (LinearLayout.LayoutParams) findViewById(R.id.seekbar).getLayoutParams();
        inPopupTitlellp.height = setHeightParam;
        // The seek bar spans two-thirds of GameData.gameWidth, whatever the scaled height is.
        inPopupTitlellp.width = (int) ((float) (GameData.gameWidth) / 1.5f);
        inPopupTitlellp.bottomMargin = (setHeightParam * 10) / 20;

        // The thumb side is 1.2 times a 20-unit scaled height. For example, 40 px becomes 48, and
        // the thumb bitmap below is scaled to that square.
        int sideOfSquare = (int) (GameData.getScreenHeight(20) * 1.20);
        if (sideOfSquare <= 0 || sideOfSquare <= 0) {
            Log.d(TAG, "setLayout: ");
        }

        // The cast needs btn_mover to be a bitmap drawable; any other drawable type would throw
        // ClassCastException here.
        Bitmap mutableBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.btn_mover)).getBitmap(), sideOfSquare, sideOfSquare, true);
        Drawable customThumb = new BitmapDrawable(getResources(), mutableBitmap);
        // Bounds are set to the scaled bitmap's intrinsic size so the seek bar draws the thumb at
        // the new size rather than the resource's original size.
        customThumb.setBounds(0, 0, customThumb.getIntrinsicWidth(), customThumb.getIntrinsicHeight());
        ((SeekBar) findViewById(R.id.seekbar)).setThumb(customThumb);


        RadioGroup.LayoutParams radioParams = (RadioGroup.LayoutParams) findViewById(R.id.rbThreePlayer).getLayoutParams();
        radioParams.height = GameData.getScreenHeight(37);
        // Each player-count radio button keeps a 78:37 ratio; a height of 74 gives a width of 156.
        radioParams.width = (GameData.getScreenHeight(37) * 78) / 37;

        radioParams = (RadioGroup.LayoutParams) findViewById(R.id.rbFourPlayer).getLayoutParams();
        radioParams.height = GameData.getScreenHeight(37);
        radioParams.width = (GameData.getScreenHeight(37) * 78) / 37;

        radioParams = (RadioGroup.LayoutParams) findViewById(R.id.rbFivePlayer).getLayoutParams();
        radioParams.height = GameData.getScreenHeight(37);
        radioParams.width = (GameData.getScreenHeight(37) * 78) / 37;

        radioParams = (RadioGroup.LayoutParams) findViewById(R.id.rbSixPlayer).getLayoutParams();
        radioParams.height = GameData.getScreenHeight(37);
        radioParams.width = (GameData.getScreenHeight(37) * 78) / 37;

        inPopupTitlellp = (LinearLayout.LayoutParams) findViewById(R.id.llNOP).getLayoutParams();
        inPopupTitlellp.bottomMargin = (GameData.getScreenHeight(10));

        inPopupTitlellp = (LinearLayout.LayoutParams) findViewById(R.id.llEOWD).getLayoutParams();
        inPopupTitlellp.bottomMargin = (GameData.getScreenHeight(10));

        LinearLayout.LayoutParams checkboxparam = (LinearLayout.LayoutParams) findViewById(R.id.cbPAW).getLayoutParams();
        checkboxparam.height = GameData.getScreenHeight(27);
        checkboxparam.width = (GameData.getScreenHeight(27) * 60) / 27;

        checkboxparam = (LinearLayout.LayoutParams) findViewById(R.id.btnCreate).getLayoutParams();
        checkboxparam.height = GameData.getScreenHeight(43);
        checkboxparam.width = (GameData.getScreenHeight(43) * 132) / 43;

        // One image size is shared by all six seats. The loop uses userContainersArray.length but
        // indexes every seat array and userFrames and userBG, so all of them must have the same
        // length.
        int userImageDimen = GameData.getScreenHeight(55);
        for (int i = 0; i < userContainersArray.length; i++) {
            userNamesArray[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(10));
            userNamesArray[i].setTypeface(MyBaseClassActivity.fontBold);
            userNamesArray[i].setSelected(true);
            userImageArray[i].setBackgroundResource(userFrames[i]);
            UserDetailArray[i].setBackgroundResource(userBG[i]);
            GameData.setTVMarquee(userNamesArray[i]);


            ((LinearLayout.LayoutParams) userContainersArray[i].getLayoutParams()).leftMargin = GameData.getScreenWidth(10);

            linlp = (FrameLayout.LayoutParams) userImageArray[i].getLayoutParams();
            linlp.height = userImageDimen;
            linlp.width = userImageDimen;
            // Image padding is 5/55 of the image side, so a 110 px image gets 10 px padding, which
            // lets the coloured frame background show around the picture.
            userImageArray[i].setPadding((userImageDimen * 5) / 55, (userImageDimen * 5) / 55, (userImageDimen * 5) / 55, (userImageDimen * 5) / 55);


            linlp = (FrameLayout.LayoutParams) UserDetailArray[i].getLayoutParams();
            linlp.height = GameData.getScreenHeight(30);
            linlp.width = (GameData.getScreenHeight(30) * 65) / 30;
            // The detail strip's top margin is 40/30 of its height, for example 80 px for a 60 px
            // strip, so the strip is offset down from the top of the seat container.
            linlp.topMargin = (GameData.getScreenHeight(30) * 40) / 30;
            UserDetailArray[i].setPadding(0, 0, 0, (GameData.getScreenHeight(30) * 4) / 30);

            userChipsArray[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(10));
            userChipsArray[i].setTypeface(MyBaseClassActivity.fontBold);
        }

    }

    /**
     * The change is posted to the UI thread so that network callbacks can call it. The host sees a
     * close button and "CREATE NOW". A client loses the close button and sees the same button as
     * "LEAVE", which is why onCreateRoomNowClicked branches on isServer.
     */
    private void resetWidgetFunctions(final boolean IsServer) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (IsServer) {
                    //Server
                    findViewById(R.id.btnCloseCreateRoom).setVisibility(View.VISIBLE);
                    ((Button) findViewById(R.id.btnCreateNowCreateRoom)).setText("CREATE NOW");
                } else {
                    //Client
                    findViewById(R.id.btnCloseCreateRoom).setVisibility(View.GONE);
                    ((Button) findViewById(R.id.btnCreateNowCreateRoom)).setText("LEAVE");
                }
            }
        });


    }

    /**
     * On the host, this starts the game countdown only when no countdown is running, at least two
     * users are in the room, and every user can pay the boot. On a client the same button leaves
     * the room.
     */
    private void onCreateRoomNowClicked() {
        if (ConnectionData.getInstance().isServer) {
            if (isCountDownStarted) return;
            if (ConnectionData.getInstance().allConnectedUserList.size() < 2) {
                Toast.makeText(this, "Minimum 2 player required for multiplayer game.", Toast.LENGTH_SHORT).show();
                return;
            }
            GameSound.getInstance(getApplicationContext()).buttonClick();
            Log.d(TAG, "setClickEvent: --->  btnCreateNowCreateRoom");

            StringBuilder NameBuilder = new StringBuilder();
            // Gathers the names of users whose coins are below the current boot value. A comma is
            // added only when a name is already in the builder, so users 1 and 3 being short gives
            // "A,C".
            for (int i = 0; i < ConnectionData.getInstance().allConnectedUserList.size(); i++) {
                if (ConnectionData.getInstance().allConnectedUserList.get(i).getuCoins() < intentDataStartPlaying.bootValue) {
                    if (i != 0 && NameBuilder.length() > 0) {
                        NameBuilder.append(",");
                    }
                    NameBuilder.append(ConnectionData.getInstance().allConnectedUserList.get(i).getuName());
                }
            }
            if (NameBuilder.length() > 0) {
                new SimplePopUp(MultiPlayerActivity.this)
                        .Message(NameBuilder + " has not enough coins to enter the game. Would you adjust the "
                        + GameData.getCoinsFormat(intentDataStartPlaying.bootValue) + "?")
                        .PositiveButton("OK", R.drawable.sendbutton, new ActionListener() {
                            @Override
                            public void onButtonClick(Dialog d) {
                                d.dismiss();
                            }
                        })
                        .ShowDialog();
                return;
            }

            // The rule controls are locked so the settings cannot change mid-countdown;
            // stopCountDown unlocks them again on the host.
            findViewById(R.id.rbThreePlayer).setEnabled(false);
            findViewById(R.id.rbFourPlayer).setEnabled(false);
            findViewById(R.id.rbFivePlayer).setEnabled(false);
            findViewById(R.id.rbSixPlayer).setEnabled(false);
            findViewById(R.id.cbPAW).setEnabled(false);
            findViewById(R.id.seekbar).setEnabled(false);
            GameSound.getInstance(getApplicationContext()).buttonClick();

            try {
                // Clients are told to start before the host's own countdown begins. If building
                // the message throws JSONException, the local countdown is skipped too.
                ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.START_COUNTDOWN
                        , new JSONObject());
                startCountDown();
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else {
            GameSound.getInstance(getApplicationContext()).buttonClick();
            FinishActivity();
        }
    }

    /**
     * Wires every lobby button. Each listener applies the shared mLastClickTime debounce before
     * doing anything else; for example, a tap at 1000 ms followed by one at 1300 ms is dropped,
     * because the gap of 300 is less than 500.
     */
    private void setClickEvent() {
        findViewById(R.id.btnCreateRoom).setOnClickListener(view -> {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < TOUCH_ELAPSE_TIME_DIFF) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            GameSound.getInstance(getApplicationContext()).buttonClick();
            // Opening the create panel resets the settings to their defaults: boot index 0 through
            // setSeekBarData, four players, and play-after-win off. This device's room id is also
            // copied into the settings and shown.
            if (isConnectivityEnable()) {
                setSeekBarData();
                ((RadioButton) findViewById(R.id.rbFourPlayer)).setChecked(true);
                // The player count is written both to the shared GameData.NumberOfPlayers, which
                // MakeRobots reads, and to the settings object.
                GameData.NumberOfPlayers = intentDataStartPlaying.totalPlayer = GameData.FOUR;
                ((CheckBox) findViewById(R.id.cbPAW)).setChecked(false);

                intentDataStartPlaying.roomId = GameData.mDeviceUniqueRommId;

                ((TextView) findViewById(R.id.tvRIval)).setText(intentDataStartPlaying.roomId);

                findViewById(R.id.frmCreate).setVisibility(View.VISIBLE);
                findViewById(R.id.frmCreate).startAnimation(animOutFromLeft);
            } else
                Toast.makeText(this, "Connect with wifi or Create hotspot and Try Again.", Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.btnCreate).setOnClickListener(view -> {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < TOUCH_ELAPSE_TIME_DIFF) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            GameSound.getInstance(getApplicationContext()).buttonClick();
            if (isConnectivityEnable()) {
                // Connectivity is checked again here because the network may have dropped since
                // the create panel was opened.
                doOnCreateRoomClicked();

            } else
                Toast.makeText(this, "Connect with wifi or Create hotspot and Try Again.", Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.btnSearchRoom).setOnClickListener(view -> {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < TOUCH_ELAPSE_TIME_DIFF) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            GameSound.getInstance(getApplicationContext()).buttonClick();
            if (isConnectivityEnable()) {
                // Starts service discovery and shows the rooms frame; the rooms themselves arrive
                // later through mLocalBroadcastReceiver.
                doOnJoinRoomClicked();
            } else
                Toast.makeText(this, "Connect with wifi and try Again.", Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.btnCloseRoomsList).setOnClickListener(view -> {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < TOUCH_ELAPSE_TIME_DIFF) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            GameSound.getInstance(getApplicationContext()).buttonClick();
            // Discovery is stopped and the stale room rows are removed before the frame is hidden,
            // so reopening starts from an empty list.
            mNsdHelper.StopServiceDiscovery();
            if (linToadd != null) {
                linToadd.removeAllViews();
            }
            HidePanels(CODE_ROOMS_FRAME);
        });
        findViewById(R.id.btnCloseCreateRoom).setOnClickListener(view -> {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < TOUCH_ELAPSE_TIME_DIFF) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            GameSound.getInstance(getApplicationContext()).buttonClick();
            FinishActivity();
        });
        findViewById(R.id.btnCreateNowCreateRoom).setOnClickListener(view -> {
            // This button uses a 1000 ms window instead of TOUCH_ELAPSE_TIME_DIFF, because a
            // double tap here could start and then leave a room.
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            onCreateRoomNowClicked();
        });
        findViewById(R.id.btnCloseCreateOrJoinRoom).setOnClickListener(view -> {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < TOUCH_ELAPSE_TIME_DIFF) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            GameSound.getInstance(getApplicationContext()).buttonClick();
            FinishActivity();
        });
        findViewById(R.id.btnCloseCreate).setOnClickListener(view -> {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < TOUCH_ELAPSE_TIME_DIFF) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            GameSound.getInstance(getApplicationContext()).buttonClick();
            // The create panel closes only while Wi-Fi or a hotspot is on; otherwise a toast is
            // shown and the panel stays open.
            if (isConnectivityEnable()) {
                findViewById(R.id.frmCreate).setVisibility(View.GONE);
                findViewById(R.id.frmCreate).startAnimation(animIntoRight);
            } else
                Toast.makeText(this, "Connect with wifi or Create hotspot and Try Again.", Toast.LENGTH_SHORT).show();
        });

        findViewById(R.id.btnHowToConnect).setOnClickListener(view -> {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < TOUCH_ELAPSE_TIME_DIFF) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            GameSound.getInstance(getApplicationContext()).buttonClick();
            startActivity(new Intent(this, HowToConnect.class));
        });

        findViewById(R.id.btnShareJoinRoom).setOnClickListener(view -> {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < TOUCH_ELAPSE_TIME_DIFF) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            GameSound.getInstance(getApplicationContext()).buttonClick();
            // Builds a plain-text share message that includes a store listing for this package
            // name, and offers it through the system chooser with the app name as the subject.
            String link = "Download Most Amazing Bhabhi Card Game to Improve Your Judgement Skills :  http://play.google.com/store/apps/details?id=" + getPackageName();

            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(android.content.Intent.EXTRA_TEXT, link);
            i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            startActivity(Intent.createChooser(i, "Share game"));

        });
        ((Button) findViewById(R.id.btnCreateRoom)).setTypeface(MyBaseClassActivity.fontBold);
        ((Button) findViewById(R.id.btnCreateRoom)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(22));
        ((Button) findViewById(R.id.btnSearchRoom)).setTypeface(MyBaseClassActivity.fontBold);
        ((Button) findViewById(R.id.btnSearchRoom)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(22));
        ((Button) findViewById(R.id.btnCreateNowCreateRoom)).setTypeface(MyBaseClassActivity.fontBold);
        ((Button) findViewById(R.id.btnCreateNowCreateRoom)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(15));
        ((Button) findViewById(R.id.btnCloseRoomsList)).setTypeface(MyBaseClassActivity.fontBold);
        ((Button) findViewById(R.id.btnCloseCreateRoom)).setTypeface(MyBaseClassActivity.fontBold);
        ((Button) findViewById(R.id.btnCloseCreateOrJoinRoom)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvNoDeviceAvailableText)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvNoDeviceAvailableText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(17));
        ((TextView) findViewById(R.id.NumberPlayerText)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.NumberPlayerText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(18));
        ((TextView) findViewById(R.id.PlayAfterWinText)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.PlayAfterWinText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(18));

        ((TextView) findViewById(R.id.tvNoticeCreateOrJoinRoom)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvNoticeCreateOrJoinRoom)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(18));
        ((TextView) findViewById(R.id.tvNoticeCreateOrJoinRoom1)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvNoticeCreateOrJoinRoom1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(14));


        ((TextView) findViewById(R.id.tvBoot)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvBoot)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(15));
        ((TextView) findViewById(R.id.tvBootValue)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvBootValue)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(15));


        ((RadioButton) findViewById(R.id.rbThreePlayer)).setTypeface(MyBaseClassActivity.fontBold);
        ((RadioButton) findViewById(R.id.rbThreePlayer)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(15));
        ((RadioButton) findViewById(R.id.rbFourPlayer)).setTypeface(MyBaseClassActivity.fontBold);
        ((RadioButton) findViewById(R.id.rbFourPlayer)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(15));
        ((RadioButton) findViewById(R.id.rbFivePlayer)).setTypeface(MyBaseClassActivity.fontBold);
        ((RadioButton) findViewById(R.id.rbFivePlayer)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(15));
        ((RadioButton) findViewById(R.id.rbSixPlayer)).setTypeface(MyBaseClassActivity.fontBold);
        ((RadioButton) findViewById(R.id.rbSixPlayer)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(15));


        ((TextView) findViewById(R.id.tvRI)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvRI)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(20));
        ((TextView) findViewById(R.id.tvRIval)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvRIval)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(20));
        ((TextView) findViewById(R.id.tvNOP)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvNOP)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(20));
        ((TextView) findViewById(R.id.tvNOPval)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvNOPval)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(20));

        ((TextView) findViewById(R.id.tvBET)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvBET)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(20));
        ((TextView) findViewById(R.id.tvBETval)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvBETval)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(20));

        ((TextView) findViewById(R.id.tvEOWD)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvEOWD)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(20));
        ((TextView) findViewById(R.id.tvEOWDval)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvEOWDval)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(20));

        // The four-player button is checked before the change listener is attached, so this
        // initial selection plays no click sound and does not run the listener.
        rdgPlayerNumbers = (RadioGroup) findViewById(R.id.rdgPlayerNumbers);
        ((RadioButton) findViewById(R.id.rbFourPlayer)).setChecked(true);
        // Maps the checked radio id to a player count, shows it, copies it to
        // GameData.NumberOfPlayers and hides seat containers beyond it. For example, a count of 3
        // leaves containers 0 to 2 visible and hides the rest. Programmatic setChecked calls also
        // land here.
        rdgPlayerNumbers.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                GameSound.getInstance(getApplicationContext()).buttonClick();
                if (i == R.id.rbFourPlayer) {
                    intentDataStartPlaying.totalPlayer = GameData.FOUR;
                    ((TextView) findViewById(R.id.tvNOPval)).setText(String.valueOf(intentDataStartPlaying.totalPlayer));
                } else if (i == R.id.rbSixPlayer) {
                    intentDataStartPlaying.totalPlayer = GameData.SIX;
                    ((TextView) findViewById(R.id.tvNOPval)).setText(String.valueOf(intentDataStartPlaying.totalPlayer));
                } else if (i == R.id.rbThreePlayer) {
                    intentDataStartPlaying.totalPlayer = GameData.THREE;
                    ((TextView) findViewById(R.id.tvNOPval)).setText(String.valueOf(intentDataStartPlaying.totalPlayer));
                } else if (i == R.id.rbFivePlayer) {
                    intentDataStartPlaying.totalPlayer = GameData.FIVE;
                    ((TextView) findViewById(R.id.tvNOPval)).setText(String.valueOf(intentDataStartPlaying.totalPlayer));
                }
                GameData.NumberOfPlayers = intentDataStartPlaying.totalPlayer;

                for (int j = 0; j < GameData.SIX; j++) {
                    if (j >= intentDataStartPlaying.totalPlayer) {
                        userContainersArray[j].setVisibility(View.GONE);
                    } else
                        userContainersArray[j].setVisibility(View.VISIBLE);
                }
            }
        });

        ((CheckBox) findViewById(R.id.cbPAW)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                GameSound.getInstance(getApplicationContext()).buttonClick();
                // The play-after-win flag is stored in the settings object only; clients receive
                // it through SendRulesChange as isplayafterwin.
                intentDataStartPlaying.isPlayAfterWinner = b;
                ((TextView) findViewById(R.id.tvEOWDval)).setText(b ? "ON" : "OFF");
            }
        });

        // setSeekBarData is run 100 ms later through a main-looper Handler rather than inline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setSeekBarData();
            }
        }, 100);


    }

    /**
     * EraseDataOnGameStart has to run first: it calls removeHandlerCallBacks, which sets
     * BufferEventGameHandler to null, so running it after the new handler is built would throw
     * that handler away.
     */
    @SuppressLint("HandlerLeak")
    private synchronized void initHandlerAndReceivers() {
        EraseDataOnGameStart();
        IntentFilter intentFilter = new IntentFilter();
        // The receiver listens only for this discovery action; it carries the filtered service
        // list that UpdateScrollViewList renders.
        intentFilter.addAction("callbreakplus_lib_welneto_on_filtered_device_available");

        LocalBroadcastManager.getInstance(this).registerReceiver((mLocalBroadcastReceiver), intentFilter
        );

        // Parses msg.obj as JSON and acts only on EC.MULTIPLAYER_EVENTS, dispatching on eventCode.
        // In most branches the host skips events flagged eventFromServer, because it already acted
        // on them locally before sending.
        BufferEventGameHandler = new GameHandlerClass(this, "BufferEventGameHandlerMultiPlayreScreen") {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int msgId = msg.what;
                JSONObject mainJsonReceivedData;
                try {
                    // Any message whose obj text is not valid JSON ends in the JSONException
                    // handler at the bottom, and the event is dropped.
                    mainJsonReceivedData = new JSONObject(msg.obj.toString());
                    if (msgId == EC.MULTIPLAYER_EVENTS) {
                        Log.d(TAG, "onReceive: DATA :" + mainJsonReceivedData.toString());
                        int eventId = mainJsonReceivedData.getInt("eventCode");
                        // A client starts its countdown when the host says so. The host ignores
                        // the echo of its own broadcast, having already started in
                        // onCreateRoomNowClicked.
                        if (eventId == MyDataTransferEvents.START_COUNTDOWN.getEventCode()) {

                            if (ConnectionData.getInstance().isServer) {
                                if (mainJsonReceivedData.getBoolean("eventFromServer"))
                                    return;
                            }
                            startCountDown();
                        } else if (eventId == MyDataTransferEvents.STOP_COUNTDOWN.getEventCode()) {
                            // When a client stops the countdown, the host relays the stop to all
                            // clients with the sender's seat index and then stops its own timer.
                            if (ConnectionData.getInstance().isServer) {
                                if (!mainJsonReceivedData.getBoolean("eventFromServer")) {
                                    int senderSeatIndex = mainJsonReceivedData.getInt("eventFromSeat");
                                    ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.STOP_COUNTDOWN,
                                            new JSONObject(), senderSeatIndex);
                                }
                            }
                            stopCountDown();

                        } else if (eventId == MyDataTransferEvents.CLIENT_INFO.getEventCode()) {
                            if (ConnectionData.getInstance().isServer) {
                                //Note :  returns if current data sent by its own,because its already handles
                                if (mainJsonReceivedData.getBoolean("eventFromServer"))
                                    return;
                            }

                            if (!mainJsonReceivedData.has("eventData"))
                                return;

                            if (mProgressPopup != null) mProgressPopup.ShowDialog();

                            JSONObject mainJsonData = mainJsonReceivedData.getJSONObject("eventData");

                            // Marks the host's own seat as 0 when a client's info arrives.
                            // SendData_ClientLeftGame later sends this value, and receivers treat
                            // seat 0 as the host leaving.
                            ConnectionData.MySeatIndexInServer = 0;

                            String name = mainJsonData.getString("Username");
                            long uChips = mainJsonData.getLong("UserChips");
                            String uImgDataStr = mainJsonData.getString("Userimg");
                            int uniqueID = mainJsonData.getInt("uniqueID");

                            int newSeatIndex = ConnectionData.getInstance().allConnectedUserList.size();
                            if (newSeatIndex >= userChipsArray.length) {
                                return;
                            }
                            boolean alreadRequestComePrevious = false;
                            for (int i = 0; i < ConnectionData.getInstance().allConnectedUserList.size(); i++) {
                                if (ConnectionData.getInstance().allConnectedUserList.get(i).getUniqueID() == uniqueID) {
                                    alreadRequestComePrevious = true;
                                    break;
                                }
                            }

                            if (!alreadRequestComePrevious) {
                                Log.d("DEBUG__CHECK_CRASH", "276 handleMessage: " + uImgDataStr);
                                ConnectionData.getInstance().allConnectedUserList.add(new ClientConnectionDataModel(uniqueID
                                        , newSeatIndex, name, uChips, uImgDataStr, false));

                            }
                            // After a join the layout is refreshed, the roster, seats and rules go
                            // to everyone, and any running countdown is cancelled because the room
                            // changed. The progress popup is hidden after two seconds.
                            refreshUserDataOnLayout();

                            SendDataAndSeatsToAll();
                            stopCountDown();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mProgressPopup != null) mProgressPopup.HideDialog();
                                }
                            }, 2000);

                        } else if (eventId == MyDataTransferEvents.CLIENT_INFO_ALL_USER.getEventCode()) {
                            if (ConnectionData.getInstance().isServer) {
                                //Note :  returns if current data sent by its own,because its already handles
                                if (mainJsonReceivedData.getBoolean("eventFromServer"))
                                    return;
                            }
                            if (!mainJsonReceivedData.has("eventData"))
                                return;
                            JSONObject mainJsonData = mainJsonReceivedData.getJSONObject("eventData");

                            ConnectionData.getInstance().allConnectedUserList = gson.fromJson(mainJsonData.getString("uinfo")
                                    , new TypeToken<List<ClientConnectionDataModel>>() {
                                    }.getType());
                            for (int i = 0; i < ConnectionData.getInstance().allConnectedUserList.size(); i++) {
                                Log.d("DEBUG__CHECK_CRASH", "316 handleMessage: " + ConnectionData.getInstance().allConnectedUserList.get(i).toString());
                            }

                            refreshUserDataOnLayout();
                            ShowPanels(CODE_DATA_FRAME);
                            if (mProgressPopup != null) mProgressPopup.HideDialog();
                            stopCountDown();
                        } else if (eventId == MyDataTransferEvents.SEND_SEAT_INDEX_TO_ALL.getEventCode()) {
                            if (ConnectionData.getInstance().isServer) {
                                //Note :  returns if current data sent by its own,because its already handles
                                if (mainJsonReceivedData.getBoolean("eventFromServer"))
                                    return;
                            }
                            if (!mainJsonReceivedData.has("eventData"))
                                return;
                            JSONObject mainJsonData = mainJsonReceivedData.getJSONObject("eventData");

                            Log.d(TAG, "onReceive: MainJsonReceivedData :" + mainJsonData.toString());

                            // The host-assigned seat becomes this device's seat.
                            // SendData_ClientLeftGame reports it, and the left-game handling uses
                            // it as an index into the user list.
                            if (mainJsonData.has("ServerSeat"))
                                ConnectionData.MySeatIndexInServer = mainJsonData.getInt("ServerSeat");
                        } else if (eventId == MyDataTransferEvents.RULES_CHANGES_ON_CONNECTED.getEventCode()) {
                            // Rule updates apply only on clients; the host is the source of the
                            // rules.
                            if (!ConnectionData.getInstance().isServer) {
                                //Client  only
                                JSONObject dataJson = mainJsonReceivedData.getJSONObject("eventData");
                                Log.d(TAG, "onReceive: dataJson : " + dataJson);
                                HandleRulesChange(dataJson);
                            }

                        } else if (eventId == MyDataTransferEvents.START_PLAYING.getEventCode()) {
                            // Only clients react; the host has already launched itself in the
                            // countdown's onFinish after sending this event.
                            if (!ConnectionData.getInstance().isServer) {
                                //Client  only
                                Log.d(TAG, "onReceive: START_PLAYING Client");

                                JSONObject dataJson = mainJsonReceivedData.getJSONObject("eventData");

                                Log.d(TAG, "onReceive: dataJson : " + dataJson);

                                ClearDataAndStartPlaying(dataJson);
                            }
                        } else {
                            //client left room
                            //handle both (client/server side)
                            if (eventId == MyDataTransferEvents.CLIENT_LEFT_GAME.getEventCode()) {
                                // For a leave sent by a client, the host first relays the payload
                                // to the other clients with the sender's seat and then updates its
                                // own list. Clients act on the relayed copy directly.
                                if (ConnectionData.getInstance().isServer) {
                                    //Note :  returns if current data sent by its own,because its already handles
                                    if (mainJsonReceivedData.getBoolean("eventFromServer"))
                                        return;
                                }
                                JSONObject mainJsonData = mainJsonReceivedData.getJSONObject("eventData");

                                if (ConnectionData.getInstance().isServer) {
                                    if (!mainJsonReceivedData.getBoolean("eventFromServer")) {
                                        int senderSeatIndex = mainJsonReceivedData.getInt("eventFromSeat");
                                        ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.CLIENT_LEFT_GAME
                                                , mainJsonData, senderSeatIndex);
                                    }
                                }

                                HandleData_ClientLeftGame(mainJsonData);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("DEBUG__CHECK_CRASH", "handleMessage: " + e.getMessage());
                }

            }
        };
    }

    /**
     * Max is length - 1 so that a progress value can be used directly as an index into
     * Dashboard.bootValues. After 200 ms the progress is reset to index 0, so each opening of the
     * create panel starts at the first boot value.
     */
    private void setSeekBarData() {
        ((SeekBar) findViewById(R.id.seekbar)).setMax(Dashboard.bootValues.length - 1);
        ((SeekBar) findViewById(R.id.seekbar)).setProgressDrawable(createDrawable());

        ((SeekBar) findViewById(R.id.seekbar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // onSeekDataChange calls setProgress, which brings execution back here only when
                // the value actually changes, so the re-entry stops after one extra call.
                onSeekDataChange(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onSeekDataChange(0);
            }
        }, 200);
    }

    /**
     * progress must lie within 0 to bootValues.length - 1. The seek bar's max keeps user input in
     * that range, and HandleRulesChange checks the range before calling. Both the bet label and
     * the boot label show the chosen amount.
     */
    public void onSeekDataChange(int progress) {
        currentBootSeekProgress = progress;
        intentDataStartPlaying.bootValue = Dashboard.bootValues[progress];
        ((TextView) findViewById(R.id.tvBETval)).setText(GameData.getCoinsFormat(intentDataStartPlaying.bootValue));

        // On Android N and later the move is animated; earlier versions jump straight to the
        // value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((SeekBar) findViewById(R.id.seekbar)).setProgress(currentBootSeekProgress, true);
        } else {
            ((SeekBar) findViewById(R.id.seekbar)).setProgress(currentBootSeekProgress);
        }
        ((TextView) findViewById(R.id.tvBootValue)).setText(GameData.getCoinsFormat(Dashboard.bootValues[progress]));

    }

    private long getMinFrom(ArrayList<Long> bootValue) {
        long value = bootValue.size() > 0 ? bootValue.get(0) : 100;
        for (long value1 : bootValue) {
            if (value > value1)
                value = value1;
        }
        return value;
    }

    /**
     * Hiding the room-details frame also runs ClearDataForReconnection(false), which disconnects
     * without finishing the screen. Each frame is animated out only when it is currently visible.
     */
    private void HidePanels(final int showScreenCode) {
        Log.d(TAG, "HidePanels() called with: showScreenCode = [" + showScreenCode + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (showScreenCode == CODE_ROOMS_FRAME) {
                    if (findViewById(R.id.frmRoomsList).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.frmRoomsList).setVisibility(View.GONE);
                        findViewById(R.id.frmRoomsList).startAnimation(animIntoRight);
                    }

                } else if (showScreenCode == CODE_DATA_FRAME) {
                    ClearDataForReconnection(false);
                    if (findViewById(R.id.frmCreateRoom).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.frmCreateRoom).setVisibility(View.GONE);
                        findViewById(R.id.frmCreateRoom).startAnimation(animIntoRight);
                    }
                }
            }
        });
    }

    /**
     * The visibility check stops the entry animation from replaying, since SendDataAndSeatsToAll
     * calls this after every roster change.
     */
    private void ShowPanels(final int showScreenCode) {
        Log.d(TAG, "ShowPanels() called with: screenCode = [" + showScreenCode + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (showScreenCode == CODE_ROOMS_FRAME) {
                    if (findViewById(R.id.frmRoomsList).getVisibility() != View.VISIBLE) {

                        findViewById(R.id.frmRoomsList).setVisibility(View.VISIBLE);
                        findViewById(R.id.frmRoomsList).startAnimation(animOutFromLeft);
                    }

                } else if (showScreenCode == CODE_DATA_FRAME) {
                    if (findViewById(R.id.frmCreateRoom).getVisibility() != View.VISIBLE) {
                        findViewById(R.id.frmCreateRoom).setVisibility(View.VISIBLE);
                        findViewById(R.id.frmCreateRoom).startAnimation(animOutFromLeft);
                    }
                }
            }
        });


    }

    /**
     * Works in two passes: first every slot is blanked and its chips label's parent is set to
     * INVISIBLE, which keeps the layout space; then slots are filled from the user list, up to six
     * entries. A roster that shrinks therefore leaves no stale names behind.
     */
    private void refreshUserDataOnLayout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < userChipsArray.length; i++) {
                    userChipsArray[i].setText("");
                    userNamesArray[i].setText("");
                    userImageArray[i].setImageDrawable(null);
                    userImageArray[i].setImageResource(0);
                    ((View) userChipsArray[i].getParent()).setVisibility(View.INVISIBLE);
                }
                for (int i = 0; i < ConnectionData.getInstance().allConnectedUserList.size(); i++) {
                    if (i < userChipsArray.length) {
                        ClientConnectionDataModel data = ConnectionData.getInstance().allConnectedUserList.get(i);
                        ((View) userChipsArray[i].getParent()).setVisibility(View.VISIBLE);
                        userChipsArray[i].setText(GameData.getCoinsFormat(data.getuCoins()));
                        userNamesArray[i].setText(data.getuName());
                        userImageArray[i].setBackgroundResource(userFrames[i]);
                        UserDetailArray[i].setBackgroundResource(userBG[i]);
                        // The seat picture is rebuilt from the user's image data string each time,
                        // using MyImageConverter to go from string to bitmap to drawable.
                        userImageArray[i].setImageDrawable(MyImageConverter.getDrawableFrom(MultiPlayerActivity.this
                                , MyImageConverter.getBitmapFrom(ConnectionData.getInstance().allConnectedUserList.get(i).getuImageDataString())));
                        userContainersArray[i].setVisibility(View.VISIBLE);

                    }
                }


            }
        });

        // This log runs on the calling thread right away; it does not wait for the UI update
        // posted above.
        Log.d(TAG, "refreshUserDataOnLayout: ConnectionData.getInstance().allConnectedUserList=> "
                + ConnectionData.getInstance().allConnectedUserList.toString());
    }

    /**
     * Host entry point. It checks that the player's chips cover the chosen boot, clears the shared
     * connection data, registers the NSD service, and then puts the host into the list as seat 0
     * with its name, chips and picture.
     */
    @SuppressLint("StaticFieldLeak")
    private void doOnCreateRoomClicked() {
        // Equal amounts pass, because only a boot strictly greater than the chips opens the
        // purchase prompt.
        if (intentDataStartPlaying.bootValue > GamePreferences.getChips()) {
            //User does not have enough coins
            openLackOfChipsPopup("YOU DON'T HAVE ENOUGH COINS! LET'S PURCHASE AND CONTINUE");
            return;
        }


        ConnectionData.getInstance().ClearAllData();
        mNsdHelper.RegisterService();

        Log.d("DEBUG__CHECK_CRASH", "1094 handleMessage: " + MyImageConverter.getUserImageString(MultiPlayerActivity.this));
        ConnectionData.getInstance().allConnectedUserList.add(new ClientConnectionDataModel(GameData.mDeviceUniqueIDForMultiPlayer
                , 0, GamePreferences.getUsername(), GamePreferences.getChips()
                , MyImageConverter.getUserImageString(this), false));


        refreshUserDataOnLayout();

        resetWidgetFunctions(true);
        ShowPanels(CODE_DATA_FRAME);

    }


    /**
     * Cancel just dismisses the popup; "Buy coins" opens CoinMarket and dismisses it, leaving the
     * lobby underneath as it was.
     */
    private void openLackOfChipsPopup(String message) {
        SimplePopUp simplePopUp = new SimplePopUp(MultiPlayerActivity.this);
        simplePopUp.Title(Popup_Titles.ALERT);
        simplePopUp.Message(message);
        simplePopUp.NegativeButton("Cancel", R.drawable.cancel_button, new ActionListener() {
            @Override
            public void onButtonClick(Dialog d) {
                GameSound.getInstance(getApplicationContext()).buttonClick();
                d.dismiss();
            }
        });
        simplePopUp.PositiveButton("Buy coins", R.drawable.sendbutton, new ActionListener() {
            @Override
            public void onButtonClick(Dialog d) {
                GameSound.getInstance(getApplicationContext()).buttonClick();
                Intent i = new Intent(MultiPlayerActivity.this, CoinMarket.class);
                startActivity(i);
                d.dismiss();
            }
        });
        simplePopUp.ShowDialog();
    }

    /**
     * Joiner entry point. It clears the shared data, starts discovery, switches the widgets to
     * client mode and shows the rooms frame.
     */
    @SuppressLint("StaticFieldLeak")
    private void doOnJoinRoomClicked() {

        ConnectionData.getInstance().ClearAllData();
        mNsdHelper.DiscoverService();

        resetWidgetFunctions(false);
        ShowPanels(CODE_ROOMS_FRAME);

    }

    /**
     * Only one ClientClass may exist. A second join attempt hides the progress popup and returns.
     * The port is not passed here; the Join button writes it to NSDHelper.SERVICE_PORT_VALUE
     * before calling.
     */
    private void initClient(NsdServiceInfo device) {
        Log.d(TAG, "initClient() called with: wifiP2pInfo = [" + device + "]");

        if (ConnectionData.clientClass != null) {
            Log.e(TAG, "initClient: ALREADY WORKING");
            if (mProgressPopup != null) mProgressPopup.HideDialog();
            return;
        }

        ConnectionData.clientClass = new ClientClass(this, device.getHost(), new MyConnectionListener() {
            @Override
            public void OnConnectionCancel(String errorString) {
                NotificationToast.showToast(MultiPlayerActivity.this, errorString);
                Log.d(TAG, "OnConnectionCancel: errorString : " + errorString);
                FinishActivity();
            }

            @Override
            public void OnConnectionSuccess() {
                NotificationToast.showToast(MultiPlayerActivity.this, "Connection Success");
                Log.d(TAG, "onSuccess: Connect");
                HidePanels(CODE_ROOMS_FRAME);
            }
        });
        ConnectionData.clientClass.start();
    }


    /**
     * Handles NSDHelper's device list broadcast. The list is read from the "data" extra as a
     * Serializable ArrayList of NsdServiceInfo, and the UI work is posted to the main thread.
     */
    private BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (intent.getExtras() != null) {
                    if (action.contentEquals("callbreakplus_lib_welneto_on_filtered_device_available")) {
                        if (intent.getExtras() != null) {
                            final ArrayList<NsdServiceInfo> list = (ArrayList<NsdServiceInfo>) intent.getExtras().getSerializable("data");
                            Log.d(TAG, "onReceive: ArrayList<NsdServiceInfo> list  --->  " + list.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (list != null) {
                                        // An empty list shows the "no device" text and hides the
                                        // scroll view; otherwise the rows are rebuilt and the
                                        // scroll view is shown.
                                        if (list.size() == 0) {
                                            findViewById(R.id.tvNoDeviceAvailableText).setVisibility(View.VISIBLE);
                                            findViewById(R.id.scrollViewRoomsList).setVisibility(View.GONE);
                                        } else {
                                            //Update View List
                                            UpdateScrollViewList(list);
                                            findViewById(R.id.tvNoDeviceAvailableText).setVisibility(View.GONE);
                                            findViewById(R.id.scrollViewRoomsList).setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    };

    /**
     * Rebuilds every room row from scratch on each broadcast, so rooms that are no longer
     * advertised disappear.
     */
    private void UpdateScrollViewList(final ArrayList<NsdServiceInfo> list) {
        linToadd = findViewById(R.id.llScrollItemRoomsList);
        LayoutInflater lInflater = LayoutInflater.from(this);
        linToadd.removeAllViews();
        GameData.getScreenHeight(2);


        for (int i = 0; i < list.size(); i++) {
            String serviceName = list.get(i).getServiceName();
            if (serviceName == null)
                continue;
            // The service name is split on "/" and needs at least five parts: [1] room id, [2]
            // boot as a long, [3] player count, [4] play-after-win. For example,
            // "x/R12/500/4/true" gives room R12 with a boot of 500, four players and ON. Names
            // with fewer parts, or a non-numeric boot, are skipped.
            String[] arr = serviceName.split("/");
            if (arr.length < 5)
                continue;
            final long chipsRequired;
            try {
                chipsRequired = Long.parseLong(arr[2]);
            } catch (NumberFormatException e) {
                continue;
            }
            LinearLayout liview = (LinearLayout) lInflater.inflate(R.layout.item_roomselect, null, false);
            TextView textView = ((TextView) liview.findViewById(R.id.tvDevicename));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(16));
            textView.setTypeface(MyBaseClassActivity.fontBold);
            // The room-details id label is also set to each row's id as rows are built, so it
            // holds the last parsed room until a Join click overwrites it.
            textView.setText(String.valueOf(arr[1]));
            textView.setSelected(true);

            ((TextView) findViewById(R.id.tvRIval)).setText(String.valueOf(arr[1]));

            textView = ((TextView) liview.findViewById(R.id.tvRN));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(16));
            textView.setTypeface(MyBaseClassActivity.fontBold);
            textView.setSelected(true);

            textView = ((TextView) liview.findViewById(R.id.tvNOP));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(16));
            textView.setTypeface(MyBaseClassActivity.fontBold);
            textView.setSelected(true);

            textView = ((TextView) liview.findViewById(R.id.tvNOPval));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(16));
            textView.setTypeface(MyBaseClassActivity.fontBold);
            textView.setText(String.valueOf(arr[3]));
            textView.setSelected(true);

            textView = ((TextView) liview.findViewById(R.id.tvBET));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(16));
            textView.setTypeface(MyBaseClassActivity.fontBold);
            textView.setSelected(true);

            textView = ((TextView) liview.findViewById(R.id.tvBETval));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(16));
            textView.setTypeface(MyBaseClassActivity.fontBold);
            textView.setText(GameData.getCoinsFormat(chipsRequired));
            textView.setSelected(true);

            textView = ((TextView) liview.findViewById(R.id.tvEGOWD));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(16));
            textView.setTypeface(MyBaseClassActivity.fontBold);
            textView.setSelected(true);

            textView = ((TextView) liview.findViewById(R.id.tvEGOWDval));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(16));
            textView.setTypeface(MyBaseClassActivity.fontBold);
            // Boolean.parseBoolean gives ON only for "true" in any letter case; every other text
            // shows OFF.
            textView.setText(Boolean.parseBoolean(arr[4]) ? "ON" : "OFF");
            textView.setSelected(true);

            LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) liview.findViewById(R.id.btnJoinRoom).getLayoutParams();
            layoutparams.height = GameData.getScreenHeight(40);
            layoutparams.width = (GameData.getScreenHeight(40) * 145) / 40;

            ((Button) liview.findViewById(R.id.btnJoinRoom)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(16));
            ((Button) liview.findViewById(R.id.btnJoinRoom)).setTypeface(MyBaseClassActivity.fontBold);


            // position indexes the original list rather than the rows shown, so skipped entries do
            // not shift which service a Join button connects to.
            final int position = i;
            liview.findViewById(R.id.btnJoinRoom).setOnClickListener(view -> {

                if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (list.size() == 0)
                    return;
                GameSound.getInstance(getApplicationContext()).buttonClick();
                // The coin check uses the boot advertised in the service name; the joiner's own
                // settings object gets the real boot later from the host's rules message.
                if (chipsRequired > GamePreferences.getChips()) {
                    //User does not have enough coins
                    openLackOfChipsPopup("YOU DON'T HAVE ENOUGH COINS! LET'S PURCHASE AND CONTINUE");
                    return;
                }

                if (mProgressPopup != null) mProgressPopup.ShowDialog();
                // The port has to be stored in the static before initClient runs, because the
                // ClientClass constructor gets only the host address.
                NSDHelper.SERVICE_PORT_VALUE = list.get(position).getPort();
                intentDataStartPlaying.roomId = String.valueOf(arr[1]);
                ((TextView) findViewById(R.id.tvRIval)).setText(intentDataStartPlaying.roomId);
                initClient(list.get(position));

            });
            linToadd.addView(liview);
        }
    }

    /**
     * Looks up WifiManager's isWifiApEnabled by reflection and returns false, with a toast, only
     * when both the hotspot and Wi-Fi are off. If the method is not found or the invocation
     * throws, the result is true.
     */
    public boolean isConnectivityEnable() {
        Method[] wmMethods = wifiManager.getClass().getDeclaredMethods();
        for (Method method : wmMethods) {
            if (method.getName().equals("isWifiApEnabled")) {
                try {
                    boolean isEnabled = (Boolean) method.invoke(wifiManager);
                    if (!isEnabled && !wifiManager.isWifiEnabled()) {
                        Toast.makeText(this, "Make sure you are Conneted to same network", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Sets each user's seat to its list index so seats stay contiguous after a removal. For
     * example, when seat 2 leaves [0,1,2,3], the user that was seat 3 becomes seat 2.
     */
    private void ResetSeatOfAllPlayers() {
        if (ConnectionData.getInstance().allConnectedUserList == null)
            return;
        for (int i = 0; i < ConnectionData.getInstance().allConnectedUserList.size(); i++) {
            if (ConnectionData.getInstance().allConnectedUserList.get(i) != null) {
                ConnectionData.getInstance().allConnectedUserList.get(i).setSeat(i);
            }
        }
    }

    /**
     * SENDING ALL USER CHIPS,NAME & IMAGE TO ALL CONNECTED USERS
     */
    @SuppressLint("StaticFieldLeak")
    private void SendDataAndSeatsToAll() {
        // The order is: seat indices to each client, ConnectionData's seat reset, rules (which
        // only the host sends), local renumbering, then the full roster. Because renumbering
        // happens before serialization, clients receive contiguous seats.
        try {
            //Reset Seat NO
            ConnectionData.getInstance().SendSeatIndexToAllClient(MyDataTransferEvents.SEND_SEAT_INDEX_TO_ALL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ConnectionData.getInstance().ResetSeatsToAllClient();

        SendRulesChange();
        ResetSeatOfAllPlayers();

        //Send main player data to all
        try {
            JSONObject jsonObject = new JSONObject();

            for (int i = 0; i < ConnectionData.getInstance().allConnectedUserList.size(); i++) {
                Log.d("DEBUG__CHECK_CRASH", "476 handleMessage: " + ConnectionData.getInstance().allConnectedUserList.get(i).toString());
            }
            // The roster goes out under "uinfo" as a gson JSON array; clients read it with
            // getString and decode it with the same model type.
            jsonObject.put("uinfo", gson.toJsonTree(ConnectionData.getInstance().allConnectedUserList).getAsJsonArray());
            ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.CLIENT_INFO_ALL_USER, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ShowPanels(CODE_DATA_FRAME);

    }


    @SuppressLint("StaticFieldLeak")
    private void ClearDataForReconnection(boolean isFinish) {
        // Only the host actually sends the leave notice, because SendData_ClientLeftGame checks
        // isServer. Each teardown below has its own try, so a failure in clearing the server still
        // lets the client be cleared.
        SendData_ClientLeftGame();

        mNsdHelper.ClearDeviceList();
        //To remove other clients before removing Main ClientClass & ServerClass
        try {
            if (ConnectionData.serverClass != null) {
                ConnectionData.serverClass.ClearData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (ConnectionData.clientClass != null) {
                ConnectionData.clientClass.ClearData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The handler is dropped before the statics are set to null, so events arriving during
        // teardown are not handled against half-cleared state.
        removeHandlerCallBacks();


        ConnectionData.serverClass = null;
        ConnectionData.clientClass = null;

        refreshUserDataOnLayout();
        // When the screen is not finishing, it stays open with an empty layout, ready for a new
        // create or join.
        if (isFinish) {
            finish();
            overridePendingTransition(0, R.anim.intoright);
        }
    }


    @SuppressLint("StaticFieldLeak")
    private void EraseDataOnGameStart() {
        ConnectionData.getInstance().ClearAllData();
        removeHandlerCallBacks();
        refreshUserDataOnLayout();
    }

    private void startCountDown() {
        if (isCountDownStarted) return;
        // Five seconds with one-second ticks. The label shows (millisUntilFinished / 1000) % 60 +
        // 1, so a tick at about 4990 ms shows "(05)". When the value reaches 2, for example at
        // 1990 ms, the progress popup is shown ahead of the start.
        mCountDownTimer = new CountDownTimer(5 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                isCountDownStarted = true;
                int seconds = ((int) (millisUntilFinished / 1000) % 60) + 1;

                if (ConnectionData.getInstance().isServer) {
                    ((Button) findViewById(R.id.btnCreateNowCreateRoom)).setText("CREATE NOW(0" + seconds + ")");
                } else {
                    ((Button) findViewById(R.id.btnCreateNowCreateRoom)).setText("LEAVE(0" + seconds + ")");
                }

                if (seconds == 2) {
                    if (mProgressPopup != null) mProgressPopup.ShowDialog();
                }

            }

            // Both buttons are disabled so nobody can leave while play begins. Only the host fills
            // empty seats with robots, sends START_PLAYING with the settings JSON, and starts
            // locally; clients wait for that event.
            public void onFinish() {

                ((Button) findViewById(R.id.btnCreateNowCreateRoom)).setEnabled(false);
                ((Button) findViewById(R.id.btnCloseCreateRoom)).setEnabled(false);

                if (ConnectionData.getInstance().isServer) {
                    MakeRobots();
                    try {
                        JSONObject jsonObject = new JSONObject(intentDataStartPlaying.toString());
                        ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.START_PLAYING, jsonObject);
                        ClearDataAndStartPlaying(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }.start();

    }

    /**
     * Drops the handler so no further lobby events are processed, hands the settings to the game
     * screen as an IntentDataStartPlaying rebuilt from the JSON, and finishes. Unlike
     * ClearDataForReconnection, it leaves ConnectionData.serverClass and clientClass in place.
     */
    @SuppressLint("StaticFieldLeak")
    private void ClearDataAndStartPlaying(final JSONObject jsonObject) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNsdHelper.ClearDeviceList();
                removeHandlerCallBacks();

                Intent i = new Intent(MultiPlayerActivity.this, PlayingActivityMultiPlayer.class);
                i.putExtra("IntentDataStartPlaying", IntentDataStartPlaying.CreateNewObject(jsonObject.toString()));
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.outfromleft, R.anim.intoright);
                isCountDownStarted = false;


            }
        });
    }

    /**
     * Safe to call when no countdown is running, as on a join: it then only restores the button
     * labels, which removes the "(0n)" suffix, and on the host it unlocks the rule controls.
     */
    private void stopCountDown() {
        if (mCountDownTimer != null) {
            isCountDownStarted = false;
            mCountDownTimer.cancel();
            if (mProgressPopup != null) mProgressPopup.HideDialog();
        }
        resetWidgetFunctions(ConnectionData.getInstance().isServer);

        if (ConnectionData.getInstance().isServer) {
            findViewById(R.id.rbThreePlayer).setEnabled(true);
            findViewById(R.id.rbFourPlayer).setEnabled(true);
            findViewById(R.id.rbFivePlayer).setEnabled(true);
            findViewById(R.id.rbSixPlayer).setEnabled(true);
            findViewById(R.id.cbPAW).setEnabled(true);
            findViewById(R.id.seekbar).setEnabled(true);
        }
    }

    /**
     * Clears the handler and sets the field to null; any later code here that checks
     * BufferEventGameHandler sees null until initHandlerAndReceivers runs again.
     */
    private void removeHandlerCallBacks() {
        if (BufferEventGameHandler != null) {
            BufferEventGameHandler.removeCallbacks(null);
            BufferEventGameHandler.clear();
            BufferEventGameHandler = null;
        }
    }

    /**
     * Client side of SendRulesChange; the keys read here must match the ones put there. An
     * out-of-range bootSeekProgress is logged and the whole update is ignored, which also guards
     * the index into bootValues.
     */
    private void HandleRulesChange(final JSONObject dataJson) {
        runOnUiThread(() -> {
            Log.d(TAG, "HandleRulesChange:  JSONObject : " + dataJson.toString());
            try {
                int totalPlayer = dataJson.getInt("totalplayer");
                boolean isPlayAfterWin = dataJson.getBoolean("isplayafterwin");
                int bootSeekProgress = dataJson.getInt("bootSeekProgress");
                if (bootSeekProgress < 0 || bootSeekProgress >= Dashboard.bootValues.length) {
                    Log.e(TAG, "HandleRulesChange: invalid bootSeekProgress : " + bootSeekProgress);
                    return;
                }
                currentBootSeekProgress = bootSeekProgress;

                onSeekDataChange(currentBootSeekProgress);
                // The settings object is replaced, not updated, built from the table value at the
                // received index together with the player count and flag.
                intentDataStartPlaying =
                        new IntentDataStartPlaying(Dashboard.bootValues[currentBootSeekProgress], totalPlayer, isPlayAfterWin);

                ((TextView) findViewById(R.id.tvBETval)).setText(GameData.getCoinsFormat(intentDataStartPlaying.bootValue));

                // The label is updated only for counts equal to one of the four GameData
                // constants; any other count leaves the previous text.
                if (intentDataStartPlaying.totalPlayer == GameData.THREE) {
                    ((TextView) findViewById(R.id.tvNOPval)).setText(String.valueOf(intentDataStartPlaying.totalPlayer));
                } else if (intentDataStartPlaying.totalPlayer == GameData.FOUR) {
                    ((TextView) findViewById(R.id.tvNOPval)).setText(String.valueOf(intentDataStartPlaying.totalPlayer));
                } else if (intentDataStartPlaying.totalPlayer == GameData.FIVE) {
                    ((TextView) findViewById(R.id.tvNOPval)).setText(String.valueOf(intentDataStartPlaying.totalPlayer));
                } else if (intentDataStartPlaying.totalPlayer == GameData.SIX) {
                    ((TextView) findViewById(R.id.tvNOPval)).setText(String.valueOf(intentDataStartPlaying.totalPlayer));
                }

                ((TextView) findViewById(R.id.tvEOWDval)).setText(isPlayAfterWin ? "ON" : "OFF");


                // Seat containers beyond the host's player count are hidden, matching what the
                // host's radio listener does.
                for (int j = 0; j < GameData.SIX; j++) {
                    if (j >= totalPlayer) {
                        userContainersArray[j].setVisibility(View.GONE);
                    } else {
                        userContainersArray[j].setVisibility(View.VISIBLE);
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * Any countdown is stopped first. A missing seat stays -1 and is ignored, as is an index past
     * the list. Seat 0 means the host left, so everyone exits. Any other seat is handled only on
     * the host.
     */
    public void HandleData_ClientLeftGame(final JSONObject jsonData) {
        stopCountDown();
        Log.d(TAG, "HandleData_UserLeftGame:  jsonData : " + jsonData);
        int seatIndex = -1;
        try {
            seatIndex = jsonData.getInt("serverSeatOfLeavedUser");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (seatIndex == -1) return;
        if (ConnectionData.getInstance().allConnectedUserList.size() > seatIndex) {
            if (ConnectionData.getInstance().allConnectedUserList.get(seatIndex) != null) {
                if (seatIndex == 0) {
                    //Server Left game
                    Log.d(TAG, "HandleData_UserLeftGame: Server Left Game");
                    Toast.makeText(this, "Server Left Game", Toast.LENGTH_SHORT).show();

                    FinishActivity();

                } else {
                    //Client left game

                    //Server Side
                    if (ConnectionData.getInstance().isServer) {
                        // ClientList holds only remote clients, so a user at seat s sits at index
                        // s - 1 there. For example, seat 2 leaving removes user index 2 and client
                        // index 1. The roster is then resent, which renumbers the seats.
                        ConnectionData.getInstance().allConnectedUserList.remove(seatIndex);
                        refreshUserDataOnLayout();
                        try {
                            if (ConnectionData.getInstance().ClientList.get(seatIndex - 1) != null) {
                                ConnectionData.getInstance().ClientList.remove(seatIndex - 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        //send the updated user list to the remaining clients
                        SendDataAndSeatsToAll();


                    }
                }
            }
        }

    }

    /**
     * Reports this device's seat as the leaver. Only the host sends it; a client's leave is not
     * broadcast from this method.
     */
    public void SendData_ClientLeftGame() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("serverSeatOfLeavedUser", ConnectionData.MySeatIndexInServer);
            if (ConnectionData.getInstance().isServer)
                ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.CLIENT_LEFT_GAME, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills empty seats up to GameData.NumberOfPlayers; nothing is done when the room is already
     * full or over. The start index is chosen with nextInt(UserName.length - required), so start +
     * required never passes the end of UserName, and consecutive names and images are used from
     * there.
     */
    private void MakeRobots() {
        int totalNumberOfPlayer = GameData.NumberOfPlayers;
        int connectedUser = ConnectionData.getInstance().allConnectedUserList.size();
        int requiredRobots = totalNumberOfPlayer - connectedUser;
        if (connectedUser == totalNumberOfPlayer) {
            Log.e(TAG, "MakeRobots: SAME NUMBER OF REQUIRED AND CONNECTED USERS");
        } else if (connectedUser < totalNumberOfPlayer) {
            //Need to make required ROBOTS
            String logMsg = "Required " + requiredRobots + " ROBOTS";
            Log.e(TAG, "MakeRobots: " + logMsg);
            GameData.getInstance().defaultRobotIndex.clear();

            int mRobotIndex = new Random().nextInt(GameData.UserName.length - requiredRobots);

            for (int i = 0; i < requiredRobots; i++) {


                Log.d("DEBUG__CHECK_CRASH", "1328 handleMessage: " + MyImageConverter.getStringForBitmap(BitmapFactory.decodeResource(getResources(), GameData.UserImages[mRobotIndex + i])));
                // Robots get uniqueID -1 and the robot flag. Each robot's chips are boot * (50 -
                // r) with r from 0 to 29, so between 21 and 50 boots; for example, a boot of 100
                // with r = 10 gives 4000.
                ConnectionData.getInstance().allConnectedUserList.add(new ClientConnectionDataModel(-1,
                                ConnectionData.getInstance().allConnectedUserList.size() + 1
                                , GameData.UserName[mRobotIndex + i].toUpperCase()
                                , intentDataStartPlaying.bootValue
                                        * (50 - (new Random().nextInt(30)))
                                , MyImageConverter.getStringForBitmap(BitmapFactory.decodeResource(getResources(), GameData.UserImages[mRobotIndex + i])),
                                true

                        )
                );

                // The chosen name and image indices are recorded in defaultRobotIndex, which is
                // cleared above so that only this game's robots are listed.
                GameData.getInstance().defaultRobotIndex.add(mRobotIndex + i);
            }
            Log.d(TAG, "ConnectionData.getInstance().allConnectedUserList : " + ConnectionData.getInstance().allConnectedUserList.toString());

            // The roster is resent with the robots included, and SendDataAndSeatsToAll renumbers
            // every seat to its list index.
            SendDataAndSeatsToAll();

        }
    }

    /**
     * Only the host sends, identified here by serverClass being non-null. It sends the boot index
     * rather than the amount, along with the player count and flag, after applying the same seat
     * visibility locally.
     */
    private void SendRulesChange() {
        if (ConnectionData.serverClass == null) {
            //Client
            return;
        }
        for (int j = 0; j < GameData.SIX; j++) {
            if (j >= intentDataStartPlaying.totalPlayer) {
                userContainersArray[j].setVisibility(View.GONE);
            } else {
                userContainersArray[j].setVisibility(View.VISIBLE);
            }
        }

        if (intentDataStartPlaying != null) {
            JSONObject data = null;
            try {
                data = new JSONObject();
                data.put("bootSeekProgress", currentBootSeekProgress);
                data.put("totalplayer", intentDataStartPlaying.totalPlayer);
                data.put("isplayafterwin", intentDataStartPlaying.isPlayAfterWinner);
                Log.d(TAG, "sendRulesChange: data : " + data);
                ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.RULES_CHANGES_ON_CONNECTED, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
