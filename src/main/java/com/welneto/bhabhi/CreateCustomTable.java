/*
 * Lets the player set up a private table: a seek bar picks the boot stake from a fixed ladder, and
 * two radio groups pick the game mode and the number of seats. Listener callbacks write each pick
 * into an instance field. The create button copies those fields into GameData statics and
 * game-mode preferences, then launches the Playing screen, or opens a purchase popup when chips
 * fall short of the stake. onCreate inflates the layout and fetches the sound helper, then calls
 * defineIds to bind views and listeners and setUpLayout to size them; setUpLayout reads the view
 * fields that defineIds assigns, so it must run second.
 */
package com.welneto.bhabhi;

import Popups.ActionListener;
import Popups.Popup_Titles;
import Popups.SimplePopUp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import utility.GameData;
import utility.GamePreferences;
import utility.GameSound;

public class CreateCustomTable extends MyBaseClassActivity implements
        View.OnClickListener {

    int height;
    int width;
    /**
     * Starts at 100, the value at index 0 of bootValues where the seek bar is placed, so a table
     * created without touching the slider uses that stake.
     */
    long selectedBootValue = 100L;
    /**
     * Defaults to CLASSIC to match rbOneRound, which is checked before the round listener is
     * attached, so that listener does not write this field at startup.
     */
    int selectedType = GameData.CLASSIC;
    /**
     * Defaults to FOUR to match rbFourPlayer, which is checked before the player listener is
     * attached.
     */
    int NumberOfPlayers = GameData.FOUR;

    TextView BootAmount, NumberRoundText, NumberPlayerText;
    RadioGroup rdgRoundNumbers, rdgPlayerNumbers;
    RadioButton rbOneRound, rbTwoRound, rbThreeRound, rbThreePlayer,
            rbFourPlayer, rbFivePlayer, rbSixPlayer;
    SeekBar bootValueSeekbar;
    Button CreateTable, btnClose;

    GameSound gameSound;

    ImageView TitleText;

    /**
     * Time of the last accepted click, in SystemClock.elapsedRealtime milliseconds; both buttons
     * share it, so a tap on either one blocks the other for a second.
     */
    private long mLastClickTime = 0;

    /**
     * Ordered ladder of 52 stakes from 100 to 1,000,000,000. The seek bar position is used
     * directly as the index, so adding or removing entries changes the slider range through setMax
     * in defineIds.
     */
    public static final long[] bootValues = {100L, 200L, 300L, 500L, 600L, 800L,
            1000L, 1500L, 1600L, 1800L, 2000L, 2500L, 3000L, 4000L, 4500L,
            5000L, 7000L, 8000L, 9000L, 10000L, 15000L, 20000L, 22000L, 25000L,
            30000L, 40000L, 45000L, 50000L, 70000L, 80000L, 90000L, 100000L,
            200000L, 400000L, 500000L, 1000000L, 1500000L, 2000000L, 2500000L,
            3000000L, 3500000L, 4000000L, 4500000L, 5000000L, 7500000L,
            10000000L, 50000000L, 100000000L, 250000000L, 500000000L,
            750000000L, 1000000000L};

    /**
     * Looks up every view, applies font and size styling, installs the seek bar and radio group
     * listeners, and registers this activity as the click handler for both buttons. It must run
     * after setContentView, because findViewById searches the inflated layout.
     */
    private void defineIds() {
        width = GameData.gameWidth;
        height = GameData.gameHeight;
        TitleText = findViewById(R.id.TitleText);
        BootAmount = findViewById(R.id.BootAmount);
        BootAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameData.getScreenWidth(15));
        BootAmount.setTypeface(MyBaseClassActivity.fontBold);
        BootAmount.setAllCaps(true);
        bootValueSeekbar = findViewById(R.id.seekBar1);
        // With 52 entries the max is 51, so progress runs from 0 to 51 and each position maps to
        // exactly one bootValues index.
        bootValueSeekbar.setMax(bootValues.length - 1);
        bootValueSeekbar.setProgressDrawable(createDrawable());
        bootValueSeekbar.requestFocus();
        bootValueSeekbar.invalidate();
        bootValueSeekbar.setProgress(0);
        bootValueSeekbar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // The seek bar clamps progress to 0..max, so the lookup stays in range;
                        // for example, progress 6 selects 1000 and the label shows the GameData
                        // coin formatting of 1000.
                        selectedBootValue = bootValues[progress];
                        BootAmount.setText("BOOT VALUE : "
                                + GameData.getCoinsFormat(selectedBootValue));
                    }
                });

        NumberRoundText = findViewById(R.id.NumberRoundText);
        NumberRoundText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameData.getScreenWidth(15));
        NumberRoundText.setTypeface(MyBaseClassActivity.fontBold);
        NumberRoundText.setAllCaps(true);

        NumberPlayerText = findViewById(R.id.NumberPlayerText);
        NumberPlayerText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameData.getScreenWidth(15));
        NumberPlayerText.setTypeface(MyBaseClassActivity.fontBold);
        NumberPlayerText.setAllCaps(true);

        rdgRoundNumbers = findViewById(R.id.rdgRoundNumbers);
        rdgPlayerNumbers = findViewById(R.id.rdgPlayerNumbers);

        rbOneRound = findViewById(R.id.rbOneRound);
        rbOneRound.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameData.getScreenWidth(11));
        rbOneRound.setTypeface(MyBaseClassActivity.fontBold);
        rbOneRound.setAllCaps(true);
        rbTwoRound = findViewById(R.id.rbTwoRound);
        rbTwoRound.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameData.getScreenWidth(11));
        rbTwoRound.setTypeface(MyBaseClassActivity.fontBold);
        rbTwoRound.setAllCaps(true);
        rbThreeRound = findViewById(R.id.rbThreeRound);
        rbThreeRound.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameData.getScreenWidth(11));
        rbThreeRound.setTypeface(MyBaseClassActivity.fontBold);
        rbThreeRound.setAllCaps(true);
        rbThreePlayer = findViewById(R.id.rbThreePlayer);
        rbThreePlayer.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameData.getScreenWidth(15));
        rbThreePlayer.setTypeface(MyBaseClassActivity.fontBold);
        rbThreePlayer.setAllCaps(true);
        rbFourPlayer = findViewById(R.id.rbFourPlayer);
        rbFourPlayer.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameData.getScreenWidth(15));
        rbFourPlayer.setTypeface(MyBaseClassActivity.fontBold);
        rbFourPlayer.setAllCaps(true);
        rbFivePlayer = findViewById(R.id.rbFivePlayer);
        rbFivePlayer.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameData.getScreenWidth(15));
        rbFivePlayer.setTypeface(MyBaseClassActivity.fontBold);
        rbFivePlayer.setAllCaps(true);
        rbSixPlayer = findViewById(R.id.rbSixPlayer);
        rbSixPlayer.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameData.getScreenWidth(15));
        rbSixPlayer.setTypeface(MyBaseClassActivity.fontBold);
        rbSixPlayer.setAllCaps(true);

        // The default is checked before the listener is set, so this startup selection plays no
        // click sound and leaves selectedType alone; the field initializer already holds the
        // matching value.
        rbOneRound.setChecked(true);
        rdgRoundNumbers
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // gameSound is assigned in onCreate before defineIds runs, so it is
                        // already set when a selection change arrives here.
                        gameSound.buttonClick();
                        // One, two and three rounds map to CLASSIC, CHALLENGING and PRO; any other
                        // id leaves selectedType unchanged.
                        if (checkedId == R.id.rbOneRound) {
                            selectedType = GameData.CLASSIC;
                        } else if (checkedId == R.id.rbTwoRound) {
                            selectedType = GameData.CHALLENGING;
                        } else if (checkedId == R.id.rbThreeRound) {
                            selectedType = GameData.PRO;
                        }
                    }
                });

        rbFourPlayer.setChecked(true);
        rdgPlayerNumbers
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        gameSound.buttonClick();
                        // Each player button id maps to its GameData count constant; any other id
                        // keeps the previous NumberOfPlayers.
                        if (checkedId == R.id.rbFourPlayer) {
                            NumberOfPlayers = GameData.FOUR;
                        } else if (checkedId == R.id.rbSixPlayer) {
                            NumberOfPlayers = GameData.SIX;
                        } else if (checkedId == R.id.rbThreePlayer) {
                            NumberOfPlayers = GameData.THREE;
                        } else if (checkedId == R.id.rbFivePlayer) {
                            NumberOfPlayers = GameData.FIVE;
                        }
                    }
                });

        CreateTable = findViewById(R.id.CreateTable);
        CreateTable.setOnClickListener(this);

        btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // Drops any click that arrives less than 1000 ms after the last accepted one, and the
        // timestamp moves only when a click passes: after a click accepted at 5000, a tap at 5600
        // is dropped and one at 6100 passes.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (v == btnClose) {
            gameSound.buttonClick();
            finish();
            // Replaces the default exit animation with the intoright slide; the enter animation 0
            // means none.
            overridePendingTransition(0, R.anim.intoright);
        } else if (v == CreateTable) {
            // Set before the chip check, so the flag is raised whether the table opens or the
            // purchase popup appears.
            Dashboard.IsPopUpFirstTimes = true;
            gameSound.buttonClick();
            // The strict less-than lets a player stake the whole balance: with 500 chips a 500
            // boot proceeds, while a 600 boot opens the popup.
            if (GamePreferences.getChips() < selectedBootValue) {
                openLackOfChipsPopup();
            } else {
                // The settings reach Playing through GameData statics and preferences rather than
                // Intent extras, so they must be written before startActivity.
                GameData.bootValue = selectedBootValue;
                GameData.NumberOfPlayers = NumberOfPlayers;
                GamePreferences.setGameModes(selectedType);
                Intent in = new Intent(CreateCustomTable.this, Playing.class);
                startActivity(in);
                // Finishing takes this screen off the back stack, so leaving Playing does not
                // return to table setup.
                finish();
                overridePendingTransition(R.anim.outfromleft, R.anim.intoright);
            }
        }
    }


    /**
     * Builds a two-button purchase prompt. Both buttons play the click sound and dismiss the
     * dialog; only the positive one then opens CoinMarket, and this activity stays open beneath it
     * so the player comes back here to retry.
     */
    private void openLackOfChipsPopup() {
        SimplePopUp popUp = new SimplePopUp(this);
        popUp.Title(Popup_Titles.PURCHASE);
        popUp.Message("You are out of Coins! Let's purchase and continue?");
        popUp.NegativeButton("Cancel", R.drawable.cancel_button,
                new ActionListener() {

                    @Override
                    public void onButtonClick(Dialog dialog) {
                        gameSound.buttonClick();
                        dialog.dismiss();

                    }
                });
        popUp.PositiveButton("Buy coins", R.drawable.sendbutton,
                new ActionListener() {

                    @Override
                    public void onButtonClick(Dialog dialog) {
                        gameSound.buttonClick();
                        dialog.dismiss();
                        Intent in = new Intent(CreateCustomTable.this,
                                CoinMarket.class);
                        startActivity(in);
                    }
                });

        popUp.ShowDialog();
    }

    /**
     * Sizes the panel and controls in GameData.getScreenHeight units, then derives each width and
     * margin from its height by a fixed ratio so every shape keeps its aspect on any screen.
     * Integer arithmetic truncates each derived value.
     */
    private void setUpLayout() {
        FrameLayout.LayoutParams Main_View_RLP = (FrameLayout.LayoutParams) findViewById(
                R.id.MainBackgroundProfile).getLayoutParams();
        Main_View_RLP.height = GameData.getScreenHeight(305);
        // Keeps a 596:305 aspect, with margins of 15/305 of the height; for example, a height of
        // 610 gives a width of 1192 and a margin of 30 on every side.
        Main_View_RLP.width = Main_View_RLP.height * 596 / 305;
        Main_View_RLP.bottomMargin = Main_View_RLP.height * 15 / 305;
        Main_View_RLP.rightMargin = Main_View_RLP.height * 15 / 305;
        Main_View_RLP.topMargin = Main_View_RLP.height * 15 / 305;
        Main_View_RLP.leftMargin = Main_View_RLP.height * 15 / 305;

        LinearLayout.LayoutParams Title_RLP = (LinearLayout.LayoutParams) TitleText
                .getLayoutParams();
        Title_RLP.height = GameData.getScreenHeight(18);
        // The top margin is 20/18 of the title height, slightly more than the title itself.
        Title_RLP.topMargin = Title_RLP.height * 20 / 18;

        LinearLayout.LayoutParams AMT_RLP = (LinearLayout.LayoutParams) BootAmount
                .getLayoutParams();
        AMT_RLP.height = GameData.getScreenHeight(25);
        // The label uses a 237:25 aspect, with 7/25 of its height below it and 6/25 above.
        AMT_RLP.width = AMT_RLP.height * 237 / 25;
        AMT_RLP.bottomMargin = AMT_RLP.height * 7 / 25;
        AMT_RLP.topMargin = AMT_RLP.height * 6 / 25;

        LinearLayout.LayoutParams Seek_RLP = (LinearLayout.LayoutParams) findViewById(
                R.id.seekBar1).getLayoutParams();
        Seek_RLP.height = GameData.getScreenHeight(20);
        // The product and first division are integer and the division by 1.3f is float, so the bar
        // is about 77% of the panel width; for example, 610 gives 1192 / 1.3 = 916.9, truncated to
        // 916.
        Seek_RLP.width = (int) (GameData.getScreenHeight(305) * 596 / 305 / 1.3f);
        Seek_RLP.bottomMargin = GameData.getScreenHeight(7);

        // the thumb is scaled to 1.5 times the seek bar height
        int x = (int) (Seek_RLP.height * 1.5);

        // The source bitmap is scaled with filtering to an x-by-x square, so a bar height of 40
        // gives 60 pixels. The bounds are set to the scaled size so the seek bar draws the thumb
        // at that size.
        Bitmap b = ((BitmapDrawable) getResources().getDrawable(
                R.drawable.btn_mover)).getBitmap();
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, x, x, true);
        Drawable thumb = new BitmapDrawable(getResources(), bitmapResized);
        thumb.setBounds(0, 0, thumb.getIntrinsicWidth(), thumb.getIntrinsicHeight());
        ((SeekBar) findViewById(R.id.seekBar1)).setThumb(thumb);

        LinearLayout.LayoutParams MODE_RLP = (LinearLayout.LayoutParams) findViewById(
                R.id.llMODE).getLayoutParams();
        MODE_RLP.bottomMargin = GameData.getScreenHeight(7);

        LinearLayout.LayoutParams NOP_RLP = (LinearLayout.LayoutParams) findViewById(
                R.id.llNOP).getLayoutParams();
        NOP_RLP.bottomMargin = GameData.getScreenHeight(7);

        RadioGroup.LayoutParams rbOneRound_RLP = (RadioGroup.LayoutParams) rbOneRound
                .getLayoutParams();
        rbOneRound_RLP.height = GameData.getScreenHeight(37);
        // The round buttons use a 103:37 aspect and the player buttons below use 78:37, all 37
        // units high.
        rbOneRound_RLP.width = rbOneRound_RLP.height * 103 / 37;

        RadioGroup.LayoutParams rbTwoRound_RLP = (RadioGroup.LayoutParams) rbTwoRound
                .getLayoutParams();
        rbTwoRound_RLP.height = GameData.getScreenHeight(37);
        rbTwoRound_RLP.width = rbTwoRound_RLP.height * 103 / 37;
        // Only the middle round button gets side margins and left padding, which space it from its
        // neighbours.
        rbTwoRound_RLP.leftMargin = GameData.getScreenWidth(10);
        rbTwoRound_RLP.rightMargin = GameData.getScreenWidth(10);
        rbTwoRound.setPadding(GameData.getScreenWidth(10), 0, 0, 0);

        RadioGroup.LayoutParams rbThreeRound_RLP = (RadioGroup.LayoutParams) rbThreeRound
                .getLayoutParams();
        rbThreeRound_RLP.height = GameData.getScreenHeight(37);
        rbThreeRound_RLP.width = rbThreeRound_RLP.height * 103 / 37;

        RadioGroup.LayoutParams rbThreePlayer_RLP = (RadioGroup.LayoutParams) rbThreePlayer
                .getLayoutParams();
        rbThreePlayer_RLP.height = GameData.getScreenHeight(37);
        rbThreePlayer_RLP.width = rbThreePlayer_RLP.height * 78 / 37;

        RadioGroup.LayoutParams rbFourPlayer_RLP = (RadioGroup.LayoutParams) rbFourPlayer
                .getLayoutParams();
        rbFourPlayer_RLP.height = GameData.getScreenHeight(37);
        rbFourPlayer_RLP.width = rbFourPlayer_RLP.height * 78 / 37;

        RadioGroup.LayoutParams rbFivePlayer_RLP = (RadioGroup.LayoutParams) rbFivePlayer
                .getLayoutParams();
        rbFivePlayer_RLP.height = GameData.getScreenHeight(37);
        rbFivePlayer_RLP.width = rbFivePlayer_RLP.height * 78 / 37;

        RadioGroup.LayoutParams rbSixPlayer_RLP = (RadioGroup.LayoutParams) rbSixPlayer
                .getLayoutParams();
        rbSixPlayer_RLP.height = GameData.getScreenHeight(37);
        rbSixPlayer_RLP.width = rbSixPlayer_RLP.height * 78 / 37;

        LinearLayout.LayoutParams CreateTable_RLP = (LinearLayout.LayoutParams) CreateTable
                .getLayoutParams();
        CreateTable_RLP.height = GameData.getScreenHeight(43);
        // The create button keeps a 132:43 aspect.
        CreateTable_RLP.width = CreateTable_RLP.height * 132 / 43;

        FrameLayout.LayoutParams Close_RLP = (FrameLayout.LayoutParams) btnClose
                .getLayoutParams();
        Close_RLP.height = GameData.getScreenHeight(50);
        // The close button is square.
        Close_RLP.width = Close_RLP.height;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When MyPIDisChanged returns true, setup stops before the layout is set, so no view field
        // and no gameSound is assigned.
        if (MyPIDisChanged()) {
            return;
        }
        setContentView(R.layout.create_custom_table);
        gameSound = GameSound.getInstance(getApplicationContext());
        defineIds();
        // setUpLayout reads TitleText, BootAmount, the radio buttons and both buttons, all
        // assigned in defineIds, so it must come after it.
        setUpLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same check as in onCreate; returning here also skips registering this screen in
        // GameData.
        if (MyPIDisChanged()) {
            return;
        }
        // Points the shared GameData context and activity at this screen each time it comes to the
        // front.
        GameData.context = this;
        GameData.activity = this;
    }
}
