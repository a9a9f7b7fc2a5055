package com.welneto.bhabhi;

import HandlerUtils.GameHandlerClass;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import utility.CardStaticData;
import utility.GameData;
import utility.GamePreferences;
import utility.GameSound;
import quarero.connection.ConnectionData;
import quarero.globalHelpers.ServerSeatHelperMultiPlayer;
import quarero.online_data.CardImageOnline;
import quarero.online_data.HistoryCenterCardsOnline;
import quarero.online_data.UserDataModelOnline;

public class PlayingActivityMultiPlayer  extends MyBaseClassActivity implements View.OnClickListener
{


    /**
     * Pairs a seat with its card count; toString is for logging.
     */
    private class SeatCardCount
    {
        int seat;
        int cardCount;
        public SeatCardCount(int seat,int cardCount)
        {
            this.seat = seat;
            this.cardCount = cardCount;
        }
        @Override
        public String toString()
        {
            return "seat - " + seat + "cardCount - " + cardCount;
        }
    }












    public int _CardHeightUser,_CardWidthUser;






    int width,height;


    TextView tvBottomUserChips,tvLeftBottomUserChips,tvLeftUserChips ,tvTopUserChips,tvRightUserChips,tvRightBottomUserChips;
    TextView tvUSerNameBottom,tvUSerNameLeft,tvUSerNameLeftBottom,tvUSerNameRight,tvUSerNameRightBottom,tvUSerNameTop;
    TextView tvUserHandBottom,tvUserHandLeftBottom,tvUserHandLeft,tvUserHandTop,tvUserHandRight,tvUserHandRightBottom;
    GameSound gameSound;
    GameHandlerClass gameHandler;
    AdView mAdView;

    public ReviewManager reviewManager;
    public void showRateApp()
    {
        PlayingActivityMultiPlayer player = this;
        // The activity reference is captured so the completion callback can hand the result to
        // onReviewFlowRequested.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> player.onReviewFlowRequested(task));
    }

    public void showAdd()
    {
        // With no network the banner is destroyed and nothing is loaded.
        if(!GamePreferences.isNetworkAvailable(this))
        {
            if(mAdView != null)
                mAdView.destroy();
            return;
        }
        // The tag is read as a Boolean marking a loaded banner; a loaded banner is only resumed
        // and shown while the settings panel is hidden.
        if(mAdView != null && (Boolean) mAdView.getTag() == true)
        {
            if(findViewById(R.id.frmSetting).getVisibility() == View.GONE || findViewById(R.id.frmSetting).getVisibility() == View.INVISIBLE)
            {
                mAdView.resume();
                mAdView.setVisibility(View.VISIBLE);
            }
        }
        else{
            loadBannerAd();
        }
    }


    ArrayList<HistoryCenterCardsOnline> HistoryCenterCardsList = new ArrayList<>();
    public class HistoryCustomPagerAdapter extends PagerAdapter
    {
        Dialog dialog;
        ArrayList<HistoryCenterCardsOnline> HistoryCenterCards;
        private HistoryCustomPagerAdapter(Dialog diag, Context context1)
        {
            dialog = diag;
            // The adapter keeps its own copy of the history list, so tricks added later do not
            // change the page count of an open dialog; a new adapter is needed to show them.
            HistoryCenterCards= new ArrayList<HistoryCenterCardsOnline>(HistoryCenterCardsList);
        }

        @Override
        public int getCount()
        {
            return HistoryCenterCards.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // Every page inflates the same six-slot layout; slots with no card for that trick keep
            // whatever image the layout gives them.
            ViewGroup itemView = (ViewGroup) LayoutInflater.from(getApplicationContext()).inflate(R.layout.centercardhistorysixplayer, container,false);

            container.addView(itemView);

            setLayout(position,itemView);
            return itemView;
        }

        private void setLayout(int position, ViewGroup itemView)
        {
            ImageView ivUserRightHistoryCenterCard = itemView.findViewById(R.id.HistoryIvUserRightThrownCenterCard);//history center right card
            // History cards are drawn at 80% of the user's card size; for a card 100 px wide that
            // gives 80, and the side margin of 0.7 * 80 = 56 pushes the side cards out from the
            // centre.
            int iCardWidth = (int) (0.8f * _CardWidthUser);
            int iCardHeight = (int) (0.8f * _CardHeightUser);
            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) ivUserRightHistoryCenterCard.getLayoutParams();
            layoutParams4.width = iCardWidth;
            layoutParams4.height = iCardHeight;
            layoutParams4.leftMargin = (int) (0.7f * iCardWidth);
            // With four players the side slots sit level with the centre and turn 90 degrees; with
            // more players they are raised by 30% of the card height and tilted to leave room for
            // the bottom-side slots.
            if(GameData.NumberOfPlayers == GameData.FOUR)
                layoutParams4.bottomMargin = 0;
            else layoutParams4.bottomMargin = (int) (0.3f * iCardHeight);
            if(GameData.NumberOfPlayers == GameData.FOUR)
                ivUserRightHistoryCenterCard.setRotation(90f);
            else ivUserRightHistoryCenterCard.setRotation(45f);

            ImageView ivUserRightBottomHistoryCenterCard = itemView.findViewById(R.id.HistoryIvUserRightBottomThrownCenterCard);//right bottom center card
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) ivUserRightBottomHistoryCenterCard.getLayoutParams();
            layoutParams1.width = iCardWidth;
            layoutParams1.height = iCardHeight;
            layoutParams1.leftMargin = (int) (0.7f * iCardWidth);
            layoutParams1.topMargin = (int) (0.3f * iCardHeight);
            ivUserRightBottomHistoryCenterCard.setRotation(315f);

            ImageView ivUserBottomHistoryCenterCard = itemView.findViewById(R.id.HistoryIvUserBottomThrownCenterCard);//bottom center card
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivUserBottomHistoryCenterCard.getLayoutParams();
            layoutParams.width = iCardWidth;
            layoutParams.height = iCardHeight;
            layoutParams.topMargin = (int) (0.4f * iCardHeight);
            ivUserBottomHistoryCenterCard.setRotation(0f);//bottom center card

            ImageView ivUserLeftHistoryCenterCard = itemView.findViewById(R.id.HistoryIvUserLeftThrownCenterCard);//left center card
            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) ivUserLeftHistoryCenterCard.getLayoutParams();
            layoutParams5.width = iCardWidth;
            layoutParams5.height = iCardHeight;
            layoutParams5.rightMargin = (int) (0.7f * iCardWidth);
            if(GameData.NumberOfPlayers == GameData.FOUR)
                layoutParams5.bottomMargin = 0;
            else layoutParams5.bottomMargin = (int) (0.3f * iCardHeight);
            if(GameData.NumberOfPlayers == GameData.FOUR)
                ivUserLeftHistoryCenterCard.setRotation(90f);
            else ivUserLeftHistoryCenterCard.setRotation(135f);

            ImageView ivUserLeftBottomHistoryCenterCard = itemView.findViewById(R.id.HistoryIvUserLeftBottomThrownCenterCard);//left bottom center card
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) ivUserLeftBottomHistoryCenterCard.getLayoutParams();
            layoutParams2.width = iCardWidth;
            layoutParams2.height = iCardHeight;
            layoutParams2.rightMargin = (int) (0.7f * iCardWidth);
            layoutParams2.topMargin = (int) (0.3f * iCardHeight);
            ivUserLeftBottomHistoryCenterCard.setRotation(45f);//left bottom center card

            ImageView ivUserTopHistoryCenterCard = itemView.findViewById(R.id.HistoryIvUserTopThrownCenterCard);//top card
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) ivUserTopHistoryCenterCard.getLayoutParams();
            layoutParams3.width = iCardWidth;
            layoutParams3.height = iCardHeight;
            layoutParams3.bottomMargin = (int) (0.4f * iCardHeight);
            ivUserTopHistoryCenterCard.setRotation(0f);



            // Insertion order is kept, so seats are handled in the order the trick stored them.
            LinkedHashMap<Integer, CardImageOnline> cardDataMap = new LinkedHashMap<>();
            cardDataMap.putAll(HistoryCenterCards.get(position).getCards());

            // Each server seat is turned into the local seat index, so the player on this device
            // always lands in the bottom slot whatever their server seat.
            for (int seat : cardDataMap.keySet())
            {
                int localSeatIndex = ServerSeatHelperMultiPlayer.getLocalIndexOfUser(seat);
                // Which screen slot a local seat uses depends on the player count, because the
                // same local index sits at a different place round the table for 3, 4, 5 or 6
                // players.
                if(localSeatIndex == Playing.User1SeatIndex)    //User1SeatIndex = always user 1,HistoryIvUserBottomThrownCenterCard
                    ivUserBottomHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));//bottom center card
                else if(localSeatIndex == Playing.User2SeatIndex){
                    if(GameData.NumberOfPlayers == GameData.SIX || GameData.NumberOfPlayers == GameData.FIVE)
                        ivUserLeftBottomHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));//left bottom center card
                    else ivUserLeftHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));//left center card
                }
                else if(localSeatIndex == Playing.User3SeatIndex)
                {
                    // In a three-player game the third seat is drawn at the right, in four players
                    // at the top, otherwise at the left.
                    if(GameData.NumberOfPlayers == GameData.THREE)
                        ivUserRightHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));
                    else if(GameData.NumberOfPlayers == GameData.FOUR)
                        ivUserTopHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));
                    else ivUserLeftHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));
                }
                else if(localSeatIndex == Playing.User4SeatIndex)
                {
                    // The fourth seat is right for four or five players and top for six.
                    if(GameData.NumberOfPlayers == GameData.FOUR || GameData.NumberOfPlayers == GameData.FIVE)
                        ivUserRightHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));//right center
                    else ivUserTopHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));
                }
                else if(localSeatIndex == Playing.User5SeatIndex)
                {
                    // The fifth seat is right-bottom for five players and right for six.
                    if(GameData.NumberOfPlayers == GameData.FIVE)
                        ivUserRightBottomHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));//right bottom
                    else ivUserRightHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));
                }
                else if(localSeatIndex == Playing.User6SeatIndex)
                    ivUserRightBottomHistoryCenterCard.setImageResource(CardStaticData.getImageInteger(cardDataMap.get(seat)));//right bottom
            }

            // Padding and background are cleared so the card image fills the scaled slot without
            // the layout's frame.
            ivUserRightHistoryCenterCard.setPadding(0,0,0,0);//right center
            ivUserTopHistoryCenterCard.setPadding(0,0,0,0);//top center card
            ivUserRightBottomHistoryCenterCard.setPadding(0,0,0,0);//right bottom
            ivUserLeftHistoryCenterCard.setPadding(0,0,0,0);//left center card
            ivUserLeftBottomHistoryCenterCard.setPadding(0,0,0,0);//left bottom center card
            ivUserBottomHistoryCenterCard.setPadding(0,0,0,0);//bottom center card

            ivUserRightHistoryCenterCard.setBackgroundResource(0);
            ivUserLeftHistoryCenterCard.setBackgroundResource(0);
            ivUserRightBottomHistoryCenterCard.setBackgroundResource(0);
            ivUserLeftBottomHistoryCenterCard.setBackgroundResource(0);
            ivUserBottomHistoryCenterCard.setBackgroundResource(0);
            ivUserTopHistoryCenterCard.setBackgroundResource(0);

            // The total is written onto the dialog each time a page is built; it always equals the
            // size of the copied list.
            TextView tvTotalTricks = dialog.findViewById(R.id.tvTotalTricks);
            tvTotalTricks.setText(String.valueOf(getCount()));
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }
        @Override
        public int getItemPosition(Object object)
        {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged
            // instead of keeping old views.
            return PagerAdapter.POSITION_NONE;
        }
        @Override
        public void notifyDataSetChanged()
        {
            super.notifyDataSetChanged();
        }
    }

    public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener
    {
        Dialog dialog;
        ArrayList<HistoryCenterCardsOnline> HistoryCenterCards;
        public PageChangeListener(Dialog diag)
        {
            dialog = diag;
            // Copied the same way as in the adapter, so positions here match the pages the adapter
            // was built with.
            HistoryCenterCards = new ArrayList<>(HistoryCenterCardsList);
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            TextView tvWhoWinHand = dialog.findViewById(R.id.tvWhoWinHand);
            String whoGotWinner = "";
            // With an empty history whoGotWinner stays "", neither branch below matches, and only
            // the trick counter is written.
            if(HistoryCenterCards.size() > 0)
                whoGotWinner = HistoryCenterCards.get(position).GetWinnerType();
            if(whoGotWinner.equals("Winner"))
                tvWhoWinHand.setText(getString(R.string.DiscardTrickMsg));
            // The text names the player at the winner's server seat, looked up in
            // mAllUserListOnline, which is indexed by server seat.
            if(whoGotWinner.equals("Looser") && HistoryCenterCards.size() > 0)
            {
                int winnerServerSeat = HistoryCenterCards.get(position).getWinnerServerSeatIndex();
                tvWhoWinHand.setText(mAllUserListOnline.get(winnerServerSeat).getName() + " " + getString(R.string.got_thulla));
            }
            TextView tvCurrentTrick = dialog.findViewById(R.id.tvCurrentTrick);
            // Pages are zero-based; the counter shows 1 for the first trick.
            tvCurrentTrick.setText(""+(position + 1));
        }
    }

    /**
     * Chest intervals in seconds, 120, 240, 480 and 900, stepped through by magicChestDataIndex as
     * chests are collected.
     */
    public static int[] magicChestTime = {2 * 60,4 * 60 ,8 * 60,15 * 60};
    int magicChestDataIndex;
    FrameLayout frmParentLayout;
    void setMagicBoxDataAndAnimation(long value)
    {
        if(findViewById(R.id.ivMagicChest).getAnimation() != null)
            findViewById(R.id.ivMagicChest).clearAnimation();
        findViewById(R.id.ivMagicChest).setClickable(false);
        findViewById(R.id.ivMagicChest).setBackgroundResource(R.drawable.magicchest);
        // The coins go into the local player's model at once; the chips text is only refreshed
        // after the animation ends.
        mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).AddCoinsValue(value);
        int[] location = new int[2];
        tvBottomUserChips.getLocationInWindow(location);
        // Window coordinates are used as margins in frmParentLayout, so the label lines up only
        // while that layout starts at the window origin.
        final int XpointNoti = location[0];
        final int YpointNoti = location[1];
        final TextView coinsText = new TextView(this);
        coinsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        coinsText.setTypeface(fontBold);
        coinsText.setAllCaps(true);
        coinsText.setTextColor(getResources().getColor(R.color.coincolorgreen));
        coinsText.setText("+"+value);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = XpointNoti;
        lp.topMargin = YpointNoti;
        frmParentLayout.addView(coinsText,lp);

        // Alpha from 1 to 1 changes nothing visible; only the translate moves the label, from 45
        // scaled units above the chips down onto them.
        Animation alphaAnimation = new AlphaAnimation(1f, 1f);
        Animation ToMagic = new TranslateAnimation(0, 0, GameData.getScreenHeight(-45), 0);
        ToMagic.setDuration(2000);
        ToMagic.setFillAfter(false);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setFillAfter(false);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(ToMagic);
        animationSet.setDuration(2000);
        animationSet.setFillAfter(false);

        ((Animation)animationSet.getAnimations().get(1)).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                gameSound.CoinCollection();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (gameHandler != null) {
                    // The label is hidden and the timer restarted through gameHandler instead of
                    // directly in the listener; if gameHandler is null the label stays and no new
                    // timer starts.
                    gameHandler.postClass(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            coinsText.setVisibility(View.GONE);
                            tvBottomUserChips.setText(""+ GameData.getCoinsFormat(GamePreferences.getChips()));
                            // Index 3 is the last slot of magicChestTime, so after the fourth
                            // award every later chest reuses that last interval instead of running
                            // past the end of the array.
                            if(magicChestDataIndex != 3)
                                magicChestDataIndex++;
                            // magicChestTime holds seconds, so the timer is given milliseconds;
                            // for example index 1 gives 4 * 60 * 1000 = 240000.
                            startMagicChestTimer(magicChestTime[magicChestDataIndex]*1000);
                        }
                    });
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        coinsText.startAnimation(animationSet);
    }

    /**
     * Sets text size, bold font and caps on the table buttons and labels, and registers this
     * activity as the click listener for the leave, info, sound and vibrate controls.
     */
    public void setTypeface()
    {
        findViewById(R.id.LeaveTable).setOnClickListener(this);
        ((Button) findViewById(R.id.LeaveTable)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(20));
        ((Button) findViewById(R.id.LeaveTable)).setTypeface(MyBaseClassActivity.fontBold);
        ((Button) findViewById(R.id.LeaveTable)).setAllCaps(true);

        findViewById(R.id.TableInfo).setOnClickListener(this);
        ((Button) findViewById(R.id.TableInfo)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(20));
        ((Button) findViewById(R.id.TableInfo)).setTypeface(MyBaseClassActivity.fontBold);
        ((Button) findViewById(R.id.TableInfo)).setAllCaps(true);

        findViewById(R.id.textSounds).setOnClickListener(this);
        ((TextView) findViewById(R.id.textSounds)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(11));
        ((TextView) findViewById(R.id.textSounds)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.textSounds)).setAllCaps(true);


        findViewById(R.id.vibrateText).setOnClickListener(this);
        ((TextView) findViewById(R.id.vibrateText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(11));
        ((TextView) findViewById(R.id.vibrateText)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.vibrateText)).setAllCaps(true);

        ((TextView) findViewById(R.id.tvMagicChestTimer)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));
        ((TextView) findViewById(R.id.tvMagicChestTimer)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvMagicChestTimer)).setAllCaps(true);

        ((TextView) findViewById(R.id.tvTrick)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) findViewById(R.id.tvTrick)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvTrick)).setAllCaps(true);

        ((TextView) findViewById(R.id.tvCurrentTrick)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) findViewById(R.id.tvCurrentTrick)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvCurrentTrick)).setAllCaps(true);

        ((TextView) findViewById(R.id.tvSlashTrick)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) findViewById(R.id.tvSlashTrick)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvSlashTrick)).setAllCaps(true);

        ((TextView) findViewById(R.id.tvTotalTricks)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) findViewById(R.id.tvTotalTricks)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvTotalTricks)).setAllCaps(true);

        ((TextView) findViewById(R.id.tvWhoWinHand)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) findViewById(R.id.tvWhoWinHand)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView) findViewById(R.id.tvWhoWinHand)).setAllCaps(true);


        tvUSerNameBottom.setTypeface(MyBaseClassActivity.fontBold);tvUSerNameBottom.setAllCaps(true);
        tvUSerNameLeftBottom.setTypeface(MyBaseClassActivity.fontBold);tvUSerNameLeftBottom.setAllCaps(true);
        tvUSerNameLeft.setTypeface(MyBaseClassActivity.fontBold);tvUSerNameLeft.setAllCaps(true);
        tvUSerNameTop.setTypeface(MyBaseClassActivity.fontBold);tvUSerNameTop.setAllCaps(true);
        tvUSerNameRight.setTypeface(MyBaseClassActivity.fontBold);tvUSerNameRight.setAllCaps(true);
        tvUSerNameRightBottom.setTypeface(MyBaseClassActivity.fontBold);tvUSerNameRightBottom.setAllCaps(true);

        // Name labels scroll as marquees so long names fit the fixed seat labels.
        GameData.setTVMarquee(tvUSerNameBottom);
        GameData.setTVMarquee(tvUSerNameLeftBottom);
        GameData.setTVMarquee(tvUSerNameLeft);
        GameData.setTVMarquee(tvUSerNameTop);
        GameData.setTVMarquee(tvUSerNameRight);
        GameData.setTVMarquee(tvUSerNameRightBottom);

        tvBottomUserChips.setTypeface(MyBaseClassActivity.fontBold);tvBottomUserChips.setAllCaps(true);
        tvLeftBottomUserChips.setTypeface(MyBaseClassActivity.fontBold);tvLeftBottomUserChips.setAllCaps(true);
        tvLeftUserChips.setTypeface(MyBaseClassActivity.fontBold);tvLeftUserChips.setAllCaps(true);
        tvTopUserChips.setTypeface(MyBaseClassActivity.fontBold);tvTopUserChips.setAllCaps(true);
        tvRightUserChips.setTypeface(MyBaseClassActivity.fontBold);tvRightUserChips.setAllCaps(true);
        tvRightBottomUserChips.setTypeface(MyBaseClassActivity.fontBold);tvRightBottomUserChips.setAllCaps(true);

        tvUserHandBottom.setTypeface(MyBaseClassActivity.fontBold);                 tvUserHandBottom.setAllCaps(true);
        tvUserHandLeftBottom.setTypeface(MyBaseClassActivity.fontBold);         tvUserHandLeftBottom.setAllCaps(true);
        tvUserHandLeft.setTypeface(MyBaseClassActivity.fontBold);                   tvUserHandLeft.setAllCaps(true);
        tvUserHandTop.setTypeface(MyBaseClassActivity.fontBold);                    tvUserHandTop.setAllCaps(true);
        tvUserHandRight.setTypeface(MyBaseClassActivity.fontBold);                 tvUserHandRight.setAllCaps(true);
        tvUserHandRightBottom.setTypeface(MyBaseClassActivity.fontBold);    tvUserHandRightBottom.setAllCaps(true);

    }
    /**
     * Shared across instances and indexed by server seat, as used for the winner name and the
     * chest award.
     */
    public static ArrayList<UserDataModelOnline> mAllUserListOnline = new ArrayList<>();
}
