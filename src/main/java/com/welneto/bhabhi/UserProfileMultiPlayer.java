/*
 * Shows a player's profile and game statistics, taken from a JSON string passed as the
 * "userStatistics" intent extra. onCreate binds and styles the views in defineIds, sizes them in
 * setUpLayout, then parses the extra with Gson into a UserStatistics object and copies its fields
 * into the text views and the avatar image. A progress popup is shown from the start of onCreate
 * until the data is displayed or the activity closes because nothing could be parsed. Only the
 * close button acts on a click, behind a one-second debounce, and a static field exposes the live
 * instance between onCreate and onDestroy.
 */
package com.welneto.bhabhi;

import HandlerUtils.GameHandlerClass;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Locale;

import utility.GameData;
import utility.GamePreferences;
import utility.GameSound;
import utility.ProgressPopup;

import quarero.globalHelpers.MyImageConverter;
import quarero.online_data.UserStatistics;

////////////////////////////////////////////////////////////////
//Activity:UserProfileMultiPlayer
//Layout:content_profile
//Description:Popup window which will show User profile Profile.
//Inherits:MyBaseClassActivity
////////////////////////////////////////////////////////////////

public class UserProfileMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {


    /**
     * Set in onCreate and cleared in onDestroy, so it is null before the first create and after
     * the activity is destroyed; getInstance returns it as is.
     */
    public static UserProfileMultiPlayer mUPinstance;
    private static final int DEFAULT_SEAT = -1;
    private static final String TAG = "UserProfileMultiPlayer";

    //region Variable Declarations

    RadioGroup rdgStatsAvatarSelection;
    /**
     * Label and value views for the header block; SetUserData overwrites the values that defineIds
     * first fills with local defaults.
     */
    TextView tvProfileUserName, tvChipsText, tvChips, tvCountryText, tvCountry, tvLevelText, tvLevel;
    /**
     * Statistic tiles filled by SetUserData; noDataFound is hidden in defineIds and never shown
     * again here.
     */
    TextView tvStatisticsHeader, tvGamesPlayed, tvHighestChips, tvGameWon, tvHighestHandWon, tvSuccessRatio, noDataFound;
    Button btnScrollRight, btnScrollLeft, btnClose;
    LinearLayout llStatistics, llAvatarContainer;

    RadioButton btnStatistics, btnAvatars;
    RadioGroup rdgAvatarGenderSelection;
    RadioButton rbMale, rbFemale, rbMyAvatars;
    /**
     * Created in onCreate before any view work and hidden by SetUserData on both its success and
     * failure paths.
     */
    ProgressPopup mProgressPopup;
    public GameHandlerClass mUserProfileHandler;
    private RoundedImageView ivUserProfile;
    //endregion

    private long mLastClickTime = 0;
    /**
     * Stays null until SetUserData parses the intent extra; it is also null if the extra is
     * missing, which closes the activity.
     */
    private UserStatistics userStatistics = null;  // this will store the fetched user satistics data


    //region Activity events
    ////////////////////////////////////////////////////////////////
    //Events
    ////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When MyPIDisChanged reports true, onCreate returns before setContentView, so none of the
        // view fields are bound and SetUserData never runs.
        super.onCreate(savedInstanceState);

        if (MyPIDisChanged()) //if same PID is not set yet
            return;

        setContentView(R.layout.content_profile);

        // initiialization
        mProgressPopup = new ProgressPopup(this);
        // The popup is shown before view setup, so it stays up while defineIds and setUpLayout run
        // and until SetUserData hides it.
        mProgressPopup.Message("Loading...");
        mProgressPopup.ShowDialog();
        // Published before the views are bound, so a caller of getInstance during the rest of
        // onCreate can see an instance whose fields are still null.
        mUPinstance = this;

        // define ids and set them
        defineIds();

        // setting up the layout and other stuff
        setUpLayout();


        // load the user statistic
        // define the member to set user data
        String userstatisticData = getIntent().getStringExtra("userStatistics");
        // Must run after defineIds, because it writes into the view fields that defineIds binds; a
        // missing extra gives a null string, which Gson turns into a null object and the activity
        // closes.
        SetUserData(userstatisticData);
    }


    /**
     * Clears the static instance so getInstance stops returning a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUPinstance = null;
    }

    /**
     * On every resume, unless MyPIDisChanged reports true, this activity is registered as the
     * shared GameData context and activity, replacing whichever screen set them before.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //if same PID is not set yet
        if (MyPIDisChanged()) return;

        GameData.context = this;
        GameData.activity = this;

    }

    //endregion


    //region Class Functions
    //set the user data
    private void SetUserData(String userData) {
        Gson gson = new Gson();
        // Gson maps the JSON fields onto UserStatistics; a null input yields a null result instead
        // of an exception.
        userStatistics = gson.fromJson(userData, UserStatistics.class);

        // With nothing to show, the activity finishes, and the popup is still hidden so it does
        // not stay up while the activity closes.
        if (userStatistics == null) {
            CloseActivity();
            mProgressPopup.HideDialog();
            return;
        }

        mProgressPopup.HideDialog();

        // Replaces the local username that defineIds put in this view with the name from the
        // received data.
        tvProfileUserName.setText(userStatistics.getName());

        RoundedImageView userProfile = (RoundedImageView) findViewById(R.id.ivUserProfile);

        // The avatar arrives as a string inside the statistics and is converted to a bitmap by
        // MyImageConverter before display.
        userProfile.setImageBitmap(MyImageConverter.getBitmapFrom(userStatistics.getImgString()));

        // Only the current chip count passes the extra true flag to getCoinsFormat; the two
        // highest-value tiles use the one-argument form.
        tvChips.setText(GameData.getCoinsFormat(userStatistics.getCoins(), true));
        // The level is cast to int before display, so a fractional level drops its decimals, e.g.
        // 4.7 shows as 4.
        tvLevel.setText(String.valueOf((int) userStatistics.getLevel()));
        // Replaces the device-locale country that defineIds wrote with the country from the
        // received data.
        tvCountry.setText(userStatistics.getCountry());
        tvGamesPlayed.setText(String.valueOf(userStatistics.getTotalGamePlayed()));
        tvGameWon.setText(String.valueOf(userStatistics.getTotalGameWon()));
        tvHighestChips.setText(GameData.getCoinsFormat(userStatistics.getHighestCoinsLevel()));
        tvHighestHandWon.setText(GameData.getCoinsFormat(userStatistics.getHighestHandWon()));

        try {
            // With zero games played, the division is skipped and the tile keeps whatever text the
            // layout gave it.
            if (userStatistics.getTotalGamePlayed() > 0) {
                // Multiplying by 100L makes the product a long, which keeps it from overflowing
                // before the division; e.g. 7 won of 20 played gives 700 / 20 = 35, shown as
                // "35%", and the division truncates toward zero.
                int SuccessRatio = (int) ((userStatistics.getTotalGameWon() * 100L) / userStatistics.getTotalGamePlayed());
                tvSuccessRatio.setText(SuccessRatio + "%");
            }
        } catch (Exception e) {
            // Any exception from the getters or the arithmetic falls back to showing "0%".
            tvSuccessRatio.setText("0%");
            e.printStackTrace();
        }

    }


    //define the view ids and set them
    private void defineIds() {

        //region TextView
        tvProfileUserName = findViewById(R.id.tvProfileUserName);
        // Each text view gets a pixel size from GameData.getScreenHeight, the bold typeface from
        // the base activity, and all-caps text, so all labels scale together.
        tvProfileUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(20));
        tvProfileUserName.setTypeface(fontBold);
        tvProfileUserName.setAllCaps(true);
        // A placeholder until SetUserData replaces it with the name from the data.
        tvProfileUserName.setText(GamePreferences.getUsername());

        tvChipsText = findViewById(R.id.tvChipsText);
        tvChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tvChipsText.setTypeface(fontBold);
        tvChipsText.setAllCaps(true);

        noDataFound = findViewById(R.id.noDataFound);
        noDataFound.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        noDataFound.setTypeface(fontBold);
        noDataFound.setAllCaps(true);
        noDataFound.setVisibility(View.GONE);

        // Left padding scaled against a 1280-wide reference; e.g. a gameWidth of 1920 gives 1920 *
        // 10 / 1280 = 15 px, shared by the chips, level and country values.
        int paddingLeft = (GameData.gameWidth * 10) / 1280;
        tvChips = findViewById(R.id.tvChips);
        tvChips.setPadding(paddingLeft, 0, 0, 0);
        tvChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tvChips.setTypeface(fontBold);
        tvChips.setAllCaps(true);

        tvLevelText = findViewById(R.id.tvLevelText);
        tvLevelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tvLevelText.setTypeface(fontBold);
        tvLevelText.setAllCaps(true);

        tvLevel = findViewById(R.id.tvLevel);
        tvLevel.setPadding(paddingLeft, 0, 0, 0);
        tvLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tvLevel.setTypeface(fontBold);
        tvLevel.setAllCaps(true);

        tvCountryText = findViewById(R.id.tvCountryText);
        tvCountryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tvCountryText.setTypeface(fontBold);
        tvCountryText.setAllCaps(true);

        tvCountry = findViewById(R.id.tvCountry);
        tvCountry.setPadding(paddingLeft, 0, 0, 0);

        tvCountry.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tvCountry.setTypeface(fontBold);
        tvCountry.setAllCaps(true);
        try {
            // Fills the country from the device locale as a default; any exception is logged and
            // the view keeps its layout text until SetUserData sets it.
            Locale locale = getApplicationContext().getResources().getConfiguration().locale;
            String userCountry = locale.getDisplayCountry();

            tvCountry.setText(userCountry);

        } catch (Exception e) {
            Log.d("CONUTRY", "Problem in getting country => " + e.getMessage());
            e.printStackTrace();

        }

        tvStatisticsHeader = findViewById(R.id.tvStatisticsHeader);
        tvStatisticsHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tvStatisticsHeader.setTypeface(fontBold);
        tvStatisticsHeader.setAllCaps(true);

        btnStatistics = findViewById(R.id.btnStatistics);
        btnStatistics.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        btnStatistics.setTypeface(fontBold);
        btnStatistics.setAllCaps(true);

        btnAvatars = findViewById(R.id.btnAvatars);
        btnAvatars.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        btnAvatars.setTypeface(fontBold);
        btnAvatars.setAllCaps(true);

        btnClose = findViewById(R.id.btnClose);
        // btnClose, the two scroll buttons and the profile image share this activity as their
        // click listener, but onClick acts only on btnClose.
        btnClose.setOnClickListener(this);


        rbMale = findViewById(R.id.rbMale);
        rbMale.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        rbMale.setTypeface(fontBold);
        rbMale.setAllCaps(true);


        rbFemale = findViewById(R.id.rbFemale);
        rbFemale.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        rbFemale.setTypeface(fontBold);
        rbFemale.setAllCaps(true);

        rbMyAvatars = findViewById(R.id.rbMyAvatars);
        rbMyAvatars.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        rbMyAvatars.setTypeface(fontBold);
        rbMyAvatars.setAllCaps(true);

        rdgAvatarGenderSelection = findViewById(R.id.rdgAvatarGenderSelection);

        llStatistics = findViewById(R.id.llStatistics);

        tvGamesPlayed = findViewById(R.id.tvGamesPlayed);
        tvGamesPlayed.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tvGamesPlayed.setTypeface(fontBold);
        tvGamesPlayed.setAllCaps(true);

        tvHighestChips = findViewById(R.id.tvHighestChips);

        tvHighestChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tvHighestChips.setTypeface(fontBold);
        tvHighestChips.setAllCaps(true);

        tvGameWon = findViewById(R.id.tvGameWon);
        tvGameWon.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tvGameWon.setTypeface(fontBold);
        tvGameWon.setAllCaps(true);

        tvHighestHandWon = findViewById(R.id.tvHighestHandWon);
        tvHighestHandWon.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tvHighestHandWon.setTypeface(fontBold);
        tvHighestHandWon.setAllCaps(true);

        tvSuccessRatio = findViewById(R.id.tvSuccessRatio);
        tvSuccessRatio.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tvSuccessRatio.setTypeface(fontBold);
        tvSuccessRatio.setAllCaps(true);


        llAvatarContainer = findViewById(R.id.llAvatarContainer);

        btnScrollLeft = findViewById(R.id.btnScrollLeft);
        // Both scroll buttons start invisible and nothing here makes them visible again.
        btnScrollLeft.setVisibility(View.INVISIBLE);
        btnScrollLeft.setOnClickListener(this);

        btnScrollRight = findViewById(R.id.btnScrollRight);
        btnScrollRight.setVisibility(View.INVISIBLE);
        btnScrollRight.setOnClickListener(this);


        ivUserProfile = findViewById(R.id.ivUserProfile);
        ivUserProfile.setOnClickListener(this);
        //endregion

        btnStatistics.setChecked(true);

        // The statistics/avatars radio group is bound through the llBtnContainer id and is hidden
        // at the end of setUpLayout.
        rdgStatsAvatarSelection = findViewById(R.id.llBtnContainer);
    }

    /**
     * Returns the static instance, or null when no instance has been created or the last one was
     * destroyed.
     */
    public static UserProfileMultiPlayer getInstance() {
        return mUPinstance;
    }

    //closes the activity
    private void CloseActivity() {
        // finish comes first; overridePendingTransition then sets no enter animation and the
        // intoright exit animation for the closing screen.
        finish();
        overridePendingTransition(0, R.anim.intoright);
    }


    /**
     * Each cast must match the actual parent of the view in content_profile; a different parent
     * type throws ClassCastException. The params are changed in place during onCreate, before the
     * first layout pass, so the new sizes take effect when the views are first measured.
     */
    private void setUpLayout() {
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) findViewById(R.id.frmMainBackgroundProfile).getLayoutParams();
        param.height = GameData.getScreenHeight(310);
        // Width keeps a 596:310 ratio to the height; e.g. a height of 620 px gives a width of 1192
        // px and margins and padding of 620 * 10 / 310 = 20 px.
        param.width = (param.height * 596) / 310;

        param.topMargin = param.bottomMargin = param.leftMargin = param.rightMargin = (param.height * 10) / 310;
        findViewById(R.id.frmMainBackgroundProfile).setPadding((param.height * 10) / 310, (param.height * 10) / 310, (param.height * 10) / 310, (param.height * 10) / 310);
        FrameLayout.LayoutParams param1 = null;

        //region Linear Layout Name
        LinearLayout.LayoutParams paramLayoutName = (LinearLayout.LayoutParams) findViewById(R.id.llName).getLayoutParams();
        paramLayoutName.height = GameData.getScreenHeight(35);
        // The side margins are twice the row height, e.g. 70 px for a 35 px row.
        paramLayoutName.leftMargin = paramLayoutName.rightMargin = (paramLayoutName.height * 70) / 35;
        //endregion

        //LinearLayout Container
        LinearLayout.LayoutParams paramLinearContainer = (LinearLayout.LayoutParams) findViewById(R.id.llUserInfoContainer).getLayoutParams();
        paramLinearContainer.topMargin = GameData.getScreenHeight(15);

        //layout background image Profile
        LinearLayout.LayoutParams param3 = (LinearLayout.LayoutParams) findViewById(R.id.FrameProfileBackGround).getLayoutParams();
        // The same params are set again further down to the same value, so the later assignment
        // decides.
        param3.width = param3.height = GameData.getScreenHeight(80);

        //Changing Name Image
        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) findViewById(R.id.checkEditName).getLayoutParams();
        param2.height = param2.width = GameData.getScreenHeight(30);
        param2.bottomMargin = param2.topMargin = param2.rightMargin = param2.leftMargin = (param2.height * 5) / 30;


        //LinearLayout Container
        LinearLayout.LayoutParams paramLinearContainer1 = (LinearLayout.LayoutParams) findViewById(R.id.llUserInfoContainer).getLayoutParams();
        paramLinearContainer1.topMargin = GameData.getScreenHeight(15);

        //layout background image Profile
        LinearLayout.LayoutParams param4 = (LinearLayout.LayoutParams) findViewById(R.id.FrameProfileBackGround).getLayoutParams();
        param4.width = param4.height = GameData.getScreenHeight(80);

        //Profile Image
        param1 = (FrameLayout.LayoutParams) ivUserProfile.getLayoutParams();
        // The image is 77 units inside an 80-unit frame, leaving a small border around the
        // picture.
        param1.height = param1.width = GameData.getScreenHeight(77);

        //LinearLayout User Stat
        LinearLayout.LayoutParams paramLinearContainerStats = (LinearLayout.LayoutParams) findViewById(R.id.llUserStatsContainer).getLayoutParams();
        paramLinearContainerStats.height = GameData.getScreenHeight(60);
        // The stats box is three times as wide as it is tall, with a left margin of one third of
        // its height, e.g. 60 px tall gives 180 px wide and a 20 px margin.
        paramLinearContainerStats.width = (paramLinearContainerStats.height * 180) / 60;
        paramLinearContainerStats.leftMargin = (paramLinearContainerStats.height * 20) / 60;

        // This padding uses getScreenWidth, unlike most sizes here, which are derived from
        // getScreenHeight.
        findViewById(R.id.llUserStatsContainer).setPadding(GameData.getScreenWidth(5), GameData.getScreenWidth(5), GameData.getScreenWidth(5), GameData.getScreenWidth(5));


        //RadioGroup button
        RadioGroup.LayoutParams param6 = (RadioGroup.LayoutParams) btnStatistics.getLayoutParams();
        param6.height = GameData.getScreenHeight(35);
        // Each tab button keeps a 90:35 width-to-height ratio.
        param6.width = (param6.height * 90) / 35;

        //RadioGroup button
        RadioGroup.LayoutParams param7 = (RadioGroup.LayoutParams) btnAvatars.getLayoutParams();
        param7.height = GameData.getScreenHeight(35);
        param7.width = (param7.height * 90) / 35;


        LinearLayout.LayoutParams param8 = (LinearLayout.LayoutParams) findViewById(R.id.frmRadiobuttonBar).getLayoutParams();
        param8.leftMargin = param8.rightMargin = param8.bottomMargin = param8.topMargin = GameData.getScreenHeight(5);

        //Games Played
        LinearLayout.LayoutParams param9 = (LinearLayout.LayoutParams) findViewById(R.id.tvGamesPlayed).getLayoutParams();
        param9.height = GameData.getScreenHeight(53);
        // Each stat tile keeps a 135:53 ratio with top padding of 23/53 of its height, pushing the
        // value below the tile's upper part; e.g. 106 px tall gives 270 px wide and 46 px padding.
        param9.width = (param9.height * 135) / 53;
        findViewById(R.id.tvGamesPlayed).setPadding(0, (param9.height * 23) / 53, 0, 0);

        //GameWon
        LinearLayout.LayoutParams param10 = (LinearLayout.LayoutParams) findViewById(R.id.tvGameWon).getLayoutParams();
        param10.height = GameData.getScreenHeight(53);
        param10.width = (param10.height * 135) / 53;
        findViewById(R.id.tvGameWon).setPadding(0, (param10.height * 23) / 53, 0, 0);

        //HIGHEST CHIPS
        LinearLayout.LayoutParams param11 = (LinearLayout.LayoutParams) findViewById(R.id.tvHighestChips).getLayoutParams();
        param11.height = GameData.getScreenHeight(53);
        param11.width = (param11.height * 135) / 53;
        findViewById(R.id.tvHighestChips).setPadding(0, (param11.height * 23) / 53, 0, 0);


        //HIGHEST HAND WON
        ConstraintLayout.LayoutParams param12 = (ConstraintLayout.LayoutParams) findViewById(R.id.tvHighestHandWon).getLayoutParams();
        param12.height = GameData.getScreenHeight(53);
        param12.width = (param12.height * 135) / 53;
        // The padding is taken from param11's height, which was set from the same
        // getScreenHeight(53) call, so it matches the other tiles.
        findViewById(R.id.tvHighestHandWon).setPadding(0, (param11.height * 23) / 53, 0, 0);


        //SUCCESSFUL RATIO
        ConstraintLayout.LayoutParams param13 = (ConstraintLayout.LayoutParams) findViewById(R.id.tvSuccessRatio).getLayoutParams();
        param13.height = GameData.getScreenHeight(53);
        param13.width = (param13.height * 135) / 53;
        findViewById(R.id.tvSuccessRatio).setPadding(0, (param11.height * 23) / 53, 0, 0);


        //change Male Female button
        FrameLayout.LayoutParams param14 = (FrameLayout.LayoutParams) rdgAvatarGenderSelection.getLayoutParams();
        param14.height = GameData.getScreenHeight(30);

        //Statistic Header
        FrameLayout.LayoutParams param15 = (FrameLayout.LayoutParams) tvStatisticsHeader.getLayoutParams();
        param15.height = GameData.getScreenHeight(30);

        FrameLayout.LayoutParams param16 = (FrameLayout.LayoutParams) btnScrollRight.getLayoutParams();
        param16.width = GameData.getScreenWidth(22);
        // Scroll arrows are sized from the screen width with a 22:37 width-to-height ratio, e.g.
        // 44 px wide gives 74 px tall.
        param16.height = (param16.width * 37) / 22;

        FrameLayout.LayoutParams param17 = (FrameLayout.LayoutParams) btnScrollLeft.getLayoutParams();
        param17.width = GameData.getScreenWidth(22);
        param17.height = (param17.width * 37) / 22;

        FrameLayout.LayoutParams param18 = (FrameLayout.LayoutParams) btnClose.getLayoutParams();
        // The close button is a square of 50 height units.
        param18.height = param18.width = GameData.getScreenHeight(50);


        //removing the avatar selection from the profile
        rdgStatsAvatarSelection.setVisibility(View.GONE);
        ((CheckBox) findViewById(R.id.checkEditName)).setVisibility(View.GONE);
    }

    //endregion


    //region Onclick Event
    @Override
    public void onClick(View v) {
        // Clicks less than 1000 ms after the last accepted one are dropped without updating the
        // timestamp; e.g. accepted at 5000, a click at 5600 is ignored and one at 6100 passes.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // The only branch: clicks on the profile image or scroll buttons pass the debounce and
        // then do nothing.
        if (v == btnClose) {
            // The click sound plays before the activity finishes and its exit animation starts.
            GameSound.getInstance(getApplicationContext()).buttonClick();
            CloseActivity();
        }
    }
    //endregion

}
