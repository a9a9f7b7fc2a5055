/*
 * Holds the view references that make up one player's seat on the table and hands them out through
 * getters. The constructor also styles the name, chips and card-counter text, with sizes derived
 * from the screen height. UserDataModelOnline writes name, chips and avatar into these views.
 * UserTurnOnline shows and drives the progress pie during a turn.
 */
package quarero.online_data;

import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welneto.bhabhi.MyBaseClassActivity;

import utility.GameData;
import utility.WinnerAnimation;

public class UserLayoutDataOnline {
    /**
     * frmMain is the seat's outer container; frmDataContainer holds the info block inside it.
     */
    private FrameLayout frmMain, frmDataContainer;
    private FrameLayout frmProfileBkg;
    private LinearLayout llDataInfo;
    private LinearLayout llChat;
    private TextView tvChatView;
    private RoundedImageView ivProfilePic;
    private TextView tvName;
    private TextView tvChips;
    private ImageView ivCoin;
    private ImageView ivWinnerTag;
    private ImageView ivCenterThrowCard;
    private ImageView ivUserThrowCard;
    private ImageView ivSunray;
    private TextView cardCounter;
    /**
     * Turn-timer pie that UserTurnOnline makes visible and hands to ProgressCountDownTimer for the
     * current player.
     */
    private ProgressPieView progressPieView;
    /**
     * Animation object exposed to callers as is; this class only stores it.
     */
    private WinnerAnimation winnerAnimation;

    /**
     * Every view argument is kept by reference. tvName, tvChips and cardCounter are dereferenced
     * at once for styling, so those three must not be null.
     */
    public UserLayoutDataOnline(FrameLayout frmMain, FrameLayout frmDataContainer, FrameLayout frmProfileBkg, LinearLayout llDataInfo, LinearLayout llChat, TextView tvChatView, RoundedImageView ivProfilePic, TextView tvName, TextView tvChips, ImageView ivWinnerTag, ImageView ivCoin, ImageView ivCenterThrowCard, ImageView ivUserThrowCard, ImageView ivSunray, TextView cardCounter, ProgressPieView progressPieView, WinnerAnimation winnerAnimation) {
        this.frmMain = frmMain;
        this.frmDataContainer = frmDataContainer;
        this.frmProfileBkg = frmProfileBkg;
        this.llDataInfo = llDataInfo;
        this.llChat = llChat;
        this.tvChatView = tvChatView;
        this.ivProfilePic = ivProfilePic;
        this.tvName = tvName;
        this.tvChips = tvChips;
        this.ivCoin = ivCoin;
        this.ivWinnerTag = ivWinnerTag;
        this.ivCenterThrowCard = ivCenterThrowCard;
        this.ivUserThrowCard = ivUserThrowCard;
        this.ivSunray = ivSunray;
        this.cardCounter = cardCounter;
        this.progressPieView = progressPieView;
        this.winnerAnimation = winnerAnimation;

        // Sets text sizes in raw pixels from GameData.getScreenHeight, so the text scales with the
        // device's screen height rather than its density.
        this.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        this.tvName.setTypeface(MyBaseClassActivity.fontBold);
        this.tvName.setAllCaps(true);
        // A TextView marquee only scrolls while the view is selected, so setSelected(true) lets
        // long names scroll.
        this.tvName.setSelected(true);
        GameData.setTVMarquee(this.tvName);

        this.tvChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));
        this.tvChips.setTypeface(MyBaseClassActivity.fontBold);
        this.tvChips.setAllCaps(true);

        this.cardCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        this.cardCounter.setTypeface(MyBaseClassActivity.fontBold);
        this.cardCounter.setAllCaps(true);
    }

    public TextView getCardCounter() {
        return cardCounter;
    }

    public FrameLayout getFrmDataContainer() {
        return frmDataContainer;
    }

    public FrameLayout getFrmMain() {
        return frmMain;
    }

    public FrameLayout getFrmProfileBkg() {
        return frmProfileBkg;
    }

    public ImageView getIvCenterThrowCard() {
        return ivCenterThrowCard;
    }

    public ImageView getIvCoin() {
        return ivCoin;
    }

    /**
     * Returns the same TextView as getCardCounter, not an ImageView.
     */
    public TextView getIvDealerIcon() {
        return cardCounter;
    }

    public RoundedImageView getIvProfilePic() {
        return ivProfilePic;
    }

    public ImageView getIvSunray() {
        return ivSunray;
    }

    public ImageView getIvUserThrowCard() {
        return ivUserThrowCard;
    }

    public ImageView getIvWinnerTag() {
        return ivWinnerTag;
    }

    public LinearLayout getLlChat() {
        return llChat;
    }

    public LinearLayout getLlDataInfo() {
        return llDataInfo;
    }

    public ProgressPieView getProgressPieView() {
        return progressPieView;
    }

    public TextView getTvChatView() {
        return tvChatView;
    }

    public TextView getTvChips() {
        return tvChips;
    }

    public TextView getTvName() {
        return tvName;
    }

    public WinnerAnimation getWinnerAnimation() {
        return winnerAnimation;
    }
}
