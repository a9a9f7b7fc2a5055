package com.welneto.bhabhi;

import HandlerUtils.GameHandlerClass;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.makeramen.roundedimageview.RoundedImageView;
import org.json.JSONException;
import org.json.JSONObject;
import utility.GameData;
import utility.GamePreferences;
import quarero.connection.ConnectionData;
import quarero.connection.MyDataTransferEvents;
import quarero.online_data.CardImageOnline;
import quarero.online_data.UserCurrentStateOnline;

public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {

    /**
     * Static handle to the current activity, used as the Context for toasts in e_SendTurn.
     */
    public static PlayingActivityMultiPlayer Instance_Playing;

    TextView tvUSerNameBottom, tvUSerNameLeftBottom, tvUSerNameLeft, tvUSerNameTop, tvUSerNameRight, tvUSerNameRightBottom;
    TextView tvBottomUserChips, tvLeftBottomUserChips, tvLeftUserChips, tvTopUserChips, tvRightUserChips, tvRightBottomUserChips,
             tvUserHandBottom, tvUserHandLeftBottom, tvUserHandLeft, tvUserHandTop, tvUserHandRight, tvUserHandRightBottom;
    RoundedImageView ivUserPicBottom, ivUserPicLeftBottom, ivUserPicLeft, ivUserPicTop, ivUserPicRight, ivUserPicRightBottom;

    FrameLayout frmUserBottom, frmUserLeftBottom, frmUserLeft, frmUserTop, frmUserRight, frmUserRightBottom, frmUserCards;

    TextView btnTakeCard;
    CheckBox SoundCheck, VibrateCheck;
    ImageView imgthola;
    Button Table1, Table2, Table3, Table4;

    /**
     * Seat index from the most recent turn message. It is static, so it carries over between
     * activity instances.
     */
    public static int currentTurnServerSeat = 0;

    GameHandlerClass gameHandler;
    public GameHandlerClass playingHandler;
    /**
     * Shared turn state. The server sets UserTurnStarted when it sends a turn.
     */
    public static UserCurrentStateOnline userCurrentState = UserCurrentStateOnline.NULL;
    Vibrator mVibrator;

    public int _CardWidthUser, _CardHeightUser;
    FrameLayout FrmCenterFourCards, frameTable1, frameTable2, frameTable3, frameTable4;
    ImageView ivBottomUserThrowCard, ivLeftBottomUserThrowCard, ivLeftUserThrowCard, ivTopUserThrowCard, ivRightUserThrowCard, ivRightBottomUserThrowCard;
    ImageView ivUserBottomThrownCenterCard, ivUserLeftBottomThrownCenterCard, ivUserLeftThrownCenterCard, ivUserTopThrownCenterCard, ivUserRightThrownCenterCard, ivUserRightBottomThrownCenterCard;
    FrameLayout frmParentLayout, frmmainframoutter__, frmMain;
    View.OnClickListener tableSelection;
    int width, height;
    /**
     * Looks up all table views and sizes text from the screen width. Names and chips use
     * getScreenWidth(8) and hand counts use getScreenWidth(12). This must run after
     * setContentView, since every lookup is dereferenced at once.
     */
    private void defineIds() {
        // getInstance is called only for its side effect before the static gameWidth and
        // gameHeight fields are read.
        GameData.getInstance();
        width = GameData.gameWidth;
        GameData.getInstance();
        height = GameData.gameHeight;
        frmParentLayout = (FrameLayout) findViewById(R.id.frmParentLayout);
        frmmainframoutter__ = (FrameLayout) findViewById(R.id.frmmainframoutter__);
        frmMain = (FrameLayout) findViewById(R.id.frmMain);

        frmUserBottom = (FrameLayout) findViewById(R.id.frmUserBottom);
        frmUserLeftBottom = (FrameLayout) findViewById(R.id.frmUserLeftBottom);
        frmUserLeft = (FrameLayout) findViewById(R.id.frmUserLeft);
        frmUserTop = (FrameLayout) findViewById(R.id.frmUserTop);
        frmUserRight = (FrameLayout) findViewById(R.id.frmUserRight);
        frmUserRightBottom = (FrameLayout) findViewById(R.id.frmUserRightBottom);

        tvUSerNameBottom = (TextView) findViewById(R.id.tvUSerNameBottom);
        tvUSerNameBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvUSerNameLeftBottom = (TextView) findViewById(R.id.tvUSerNameLeftBottom);
        tvUSerNameLeftBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvUSerNameLeft = (TextView) findViewById(R.id.tvUSerNameLeft);
        tvUSerNameLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvUSerNameTop = (TextView) findViewById(R.id.tvUSerNameTop);
        tvUSerNameTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvUSerNameRight = (TextView) findViewById(R.id.tvUSerNameRight);
        tvUSerNameRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvUSerNameRightBottom = (TextView) findViewById(R.id.tvUSerNameRightBottom);
        tvUSerNameRightBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));

        tvBottomUserChips = (TextView) findViewById(R.id.tvBottomUserChips);
        tvBottomUserChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvLeftBottomUserChips = (TextView) findViewById(R.id.tvLeftBottomUserChips);
        tvLeftBottomUserChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvLeftUserChips = (TextView) findViewById(R.id.tvLeftUserChips);
        tvLeftUserChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvTopUserChips = (TextView) findViewById(R.id.tvTopUserChips);
        tvTopUserChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvRightUserChips = (TextView) findViewById(R.id.tvRightUserChips);
        tvRightUserChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));
        tvRightBottomUserChips = (TextView) findViewById(R.id.tvRightBottomUserChips);
        tvRightBottomUserChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(8));

        tvUserHandBottom = (TextView) findViewById(R.id.tvUserHandBottom);
        tvUserHandBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(12));
        tvUserHandLeftBottom = (TextView) findViewById(R.id.tvUserHandLeftBottom);
        tvUserHandLeftBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(12));
        tvUserHandLeft = (TextView) findViewById(R.id.tvUserHandLeft);
        tvUserHandLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(12));
        tvUserHandTop = (TextView) findViewById(R.id.tvUserHandTop);
        tvUserHandTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(12));
        tvUserHandRight = (TextView) findViewById(R.id.tvUserHandRight);
        tvUserHandRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(12));
        tvUserHandRightBottom = (TextView) findViewById(R.id.tvUserHandRightBottom);
        tvUserHandRightBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(12));

        ivUserPicBottom = (RoundedImageView) findViewById(R.id.ivUserPicBottom);
        ivUserPicLeftBottom = (RoundedImageView) findViewById(R.id.ivUserPicLeftBottom);
        ivUserPicLeft = (RoundedImageView) findViewById(R.id.ivUserPicLeft);
        ivUserPicTop = (RoundedImageView) findViewById(R.id.ivUserPicTop);
        ivUserPicRight = (RoundedImageView) findViewById(R.id.ivUserPicRight);
        ivUserPicRightBottom = (RoundedImageView) findViewById(R.id.ivUserPicRightBottom);

        // Throw-card and centre-card views start invisible and are shown only when a card is
        // played.
        ivBottomUserThrowCard = (ImageView) findViewById(R.id.ivBottomUserThrowCard);
        ivBottomUserThrowCard.setVisibility(View.INVISIBLE);
        ivLeftBottomUserThrowCard = (ImageView) findViewById(R.id.ivLeftBottomUserThrowCard);
        ivLeftBottomUserThrowCard.setVisibility(View.INVISIBLE);
        ivLeftUserThrowCard = (ImageView) findViewById(R.id.ivLeftUserThrowCard);
        ivLeftUserThrowCard.setVisibility(View.INVISIBLE);
        ivTopUserThrowCard = (ImageView) findViewById(R.id.ivTopUserThrowCard);
        ivTopUserThrowCard.setVisibility(View.INVISIBLE);
        ivRightUserThrowCard = (ImageView) findViewById(R.id.ivRightUserThrowCard);
        ivRightUserThrowCard.setVisibility(View.INVISIBLE);
        ivRightBottomUserThrowCard = (ImageView) findViewById(R.id.ivRightBottomUserThrowCard);
        ivRightBottomUserThrowCard.setVisibility(View.INVISIBLE);

        ivUserBottomThrownCenterCard = (ImageView) findViewById(R.id.ivUserBottomThrownCenterCard);
        ivUserBottomThrownCenterCard.setVisibility(View.INVISIBLE);
        ivUserLeftBottomThrownCenterCard = (ImageView) findViewById(R.id.ivUserLeftBottomThrownCenterCard);
        ivUserLeftBottomThrownCenterCard.setVisibility(View.INVISIBLE);
        ivUserLeftThrownCenterCard = (ImageView) findViewById(R.id.ivUserLeftThrownCenterCard);
        ivUserLeftThrownCenterCard.setVisibility(View.INVISIBLE);
        ivUserTopThrownCenterCard = (ImageView) findViewById(R.id.ivUserTopThrownCenterCard);
        ivUserTopThrownCenterCard.setVisibility(View.INVISIBLE);
        ivUserRightThrownCenterCard = (ImageView) findViewById(R.id.ivUserRightThrownCenterCard);
        ivUserRightThrownCenterCard.setVisibility(View.INVISIBLE);
        ivUserRightBottomThrownCenterCard = (ImageView) findViewById(R.id.ivUserRightBottomThrownCenterCard);
        ivUserRightBottomThrownCenterCard.setVisibility(View.INVISIBLE);

        frmUserCards = (FrameLayout) findViewById(R.id.frmUserCards);
        frmUserCards.setVisibility(View.VISIBLE);
        FrmCenterFourCards = (FrameLayout) findViewById(R.id.frmCenterFourCards);
        imgthola = (ImageView) findViewById(R.id.thola);
        btnTakeCard = (TextView) findViewById(R.id.btnTakeCard);
        // Hidden until it is needed, but the click listener is attached now so no later setup is
        // required.
        btnTakeCard.setVisibility(View.INVISIBLE);

        btnTakeCard.setOnClickListener(this);

        tvUserHandBottom.setText("0");
        tvUserHandLeftBottom.setText("0");
        tvUserHandLeft.setText("0");
        tvUserHandTop.setText("0");
        tvUserHandRight.setText("0");
        tvUserHandRightBottom.setText("0");

        SoundCheck = findViewById(R.id.SoundCheck);
        // Each checkbox is seeded from the stored preference before its listener is attached, so
        // setting the initial state does not write the preference back.
        SoundCheck.setChecked(GamePreferences.getSound());
        SoundCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GamePreferences.setSound(isChecked);
            }
        });
        VibrateCheck = findViewById(R.id.VibrateCheck);
        VibrateCheck.setChecked(GamePreferences.getVibrate());
        VibrateCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GamePreferences.setVibrate(isChecked);
            }
        });

        frameTable1 =  (FrameLayout) findViewById(R.id.frameTable1);
        frameTable2 =  (FrameLayout) findViewById(R.id.frameTable2);
        frameTable3 =  (FrameLayout) findViewById(R.id.frameTable3);
        frameTable4 =  (FrameLayout) findViewById(R.id.frameTable4);
        
        Table1 = findViewById(R.id.Table1);
        // tableSelection is passed by value at this point. If it is still null here, the four
        // table buttons get no listener, and assigning it later does not reach them.
        Table1.setOnClickListener(tableSelection);
        Table2 = findViewById(R.id.Table2);
        Table2.setOnClickListener(tableSelection);
        Table3 = findViewById(R.id.Table3);
        Table3.setOnClickListener(tableSelection);
        Table4 = findViewById(R.id.Table4);
        Table4.setOnClickListener(tableSelection);
    }

    /**
     * Broadcasts a thrown card, then animates it locally. The server sends it to every client and
     * a client sends it only to the server. The animation runs even if building the JSON fails, so
     * the local view can move ahead of the peers.
     */
    final void e_CardThrowEvent(int serverSeatUser, CardImageOnline obj2) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cardData", obj2.getCardString());
            jsonObject.put("serverSeatUser", serverSeatUser);
            if (ConnectionData.getInstance().isServer)
                ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.USER_THROW_CARD, jsonObject);
            else
                ConnectionData.getInstance().SendDataToServer(MyDataTransferEvents.USER_THROW_CARD, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the send attempt in every case, including when the JSONException was caught
        // and nothing went out.
        cardAnimationOfThrowCard(serverSeatUser, obj2);
    }

    /**
     * Applies a turn message. The handler does not act at once: it posts message what=2 with the
     * seat under key "si" to playingHandler after the given delay. Nothing happens if all players
     * are robots or either handler is still null.
     */
    private void e_HandleUserTurn(JSONObject jsonObject) {
        if (CloseIfAllPlayersAreRobot())
            return;
        try {
            int turnServerSeat = jsonObject.getInt("turnServerSeat");
            int delay = jsonObject.getInt("delay");
            // Stored before the null check, so the seat is recorded even when no handler is ready
            // to act on it.
            currentTurnServerSeat = turnServerSeat;
            if (gameHandler != null && playingHandler != null) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("si", turnServerSeat);
                            Message msg = new Message();
                            msg.obj = obj;
                            msg.what = 2;
                            // Copied into a local and checked again because the runnable fires
                            // later, after "delay" ms, and playingHandler may have been cleared by
                            // then.
                            Handler handler = playingHandler;
                            if (handler != null)
                                handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Delay is in milliseconds and comes from the sender. e_SendTurn always uses 500.
                gameHandler.postDelayedClass(runnable, delay);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a turn for the given seat. Only the server acts. A client call with a valid seat does
     * nothing, and -1 shows a toast and returns on any side.
     */
    final void e_SendTurn(int UserSeatIndex) {
        if (UserSeatIndex == -1) {
            // Uses the static Instance_Playing as the Context, so it must already be set when this
            // runs.
            Toast.makeText(Instance_Playing, "something went wrong", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ConnectionData.getInstance().isServer) {
            userCurrentState = UserCurrentStateOnline.UserTurnStarted;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("turnServerSeat", UserSeatIndex);
                jsonObject.put("delay", 500);
                // The server sends to clients and then runs the same handler locally. Every
                // device, server included, schedules the turn with the same 500 ms delay.
                ConnectionData.getInstance().SendDataToAllClient(MyDataTransferEvents.USER_TURN, jsonObject);
                e_HandleUserTurn(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Vibrates for timeSta milliseconds, only when the vibrate preference is on. API 26 and above
     * need a VibrationEffect; older versions use the deprecated long overload. mVibrator must be
     * set before the first call.
     */
    final void funVibrate(int timeSta) {
        if(GamePreferences.getVibrate()){
            if (Build.VERSION.SDK_INT >= 26)
                mVibrator.vibrate(VibrationEffect.createOneShot(timeSta, VibrationEffect.DEFAULT_AMPLITUDE));
            else
                mVibrator.vibrate(timeSta);
        }
    }

    /**
     * Creates a card view sized _CardWidthUser x _CardHeightUser inside frmUserCards. It starts
     * hidden and face down at horizontal centre, on the bottom edge of the game area, ready to be
     * animated in. The two size fields must be set before calling, or the card is added with zero
     * size.
     */
    private CardImageOnline generateCardOnCenter(String dataStructureAllCardDetails) {
        CardImageOnline cardImageOnline = new CardImageOnline(this);
        FrameLayout frmCards = (FrameLayout) findViewById(R.id.frmUserCards);
        frmCards.addView(cardImageOnline, new FrameLayout.LayoutParams(_CardWidthUser, _CardHeightUser));
        // Create runs after addView, so the card is already attached when its data is set.
        cardImageOnline.Create(dataStructureAllCardDetails);

        cardImageOnline.setVisibility(View.INVISIBLE);
        cardImageOnline.setBlindImage();
        // Integer division. For gameWidth 1080 this gives x = 540, and the view's left edge, not
        // its centre, sits at the middle.
        cardImageOnline.setX(GameData.gameWidth / 2);
        // y = gameHeight puts the top edge at the bottom of the game area, so the card starts just
        // off screen.
        cardImageOnline.setY(GameData.gameHeight);
        return cardImageOnline;
    }
}
