package com.welneto.bhabhi;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import utility.GameData;
import utility.GamePreferences;
import quarero.online_data.RemainingListOnline;

public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {
	
	public int _CardWidthUser, _CardHeightUser;
	String frmChestHidden = "cHidden";
	String frmChestVisible = "cVisible";
	
	
	RemainingListOnline hearts, spades, clubs, diamonds;
	TextView btnTakeCard;
	
	Button Table1,Table2,Table3,Table4;
	FrameLayout frameTable1,frameTable2,frameTable3,frameTable4;
	
	
	private void setUpLayout() {
		LinearLayout.LayoutParams llActionButtonsLp = (LinearLayout.LayoutParams) findViewById(R.id.llActionButtons).getLayoutParams();
		// All sizes come from GameData.getScreenHeight or getScreenWidth, so the layout scales
		// with the screen instead of using fixed pixels. The casts assume each view's parent
		// layout type and throw ClassCastException if the XML changes.
		llActionButtonsLp.leftMargin = GameData.getScreenHeight(5);
		llActionButtonsLp.topMargin = GameData.getScreenHeight(5);

		LinearLayout.LayoutParams btnBackLp = (LinearLayout.LayoutParams) findViewById(R.id.btnBack).getLayoutParams();
		btnBackLp.width = btnBackLp.height = GameData.getScreenHeight(45);

		LinearLayout.LayoutParams btnRemainingCardsLp = (LinearLayout.LayoutParams) findViewById(R.id.btnRemainingCards).getLayoutParams();
		btnRemainingCardsLp.width = btnRemainingCardsLp.height = GameData.getScreenHeight(45);
		btnRemainingCardsLp.leftMargin = GameData.getScreenWidth(8);

		LinearLayout.LayoutParams btnHistoryLp = (LinearLayout.LayoutParams) findViewById(R.id.btnHistory).getLayoutParams();
		btnHistoryLp.width = btnHistoryLp.height = GameData.getScreenHeight(45);
		btnHistoryLp.leftMargin = GameData.getScreenWidth(8);

		FrameLayout.LayoutParams btnChatLp = (FrameLayout.LayoutParams) findViewById(R.id.btnChat).getLayoutParams();
		btnChatLp.width = btnChatLp.height = GameData.getScreenHeight(45);
		btnChatLp.leftMargin = GameData.getScreenWidth(8);

		FrameLayout.LayoutParams tvChatMessageCountLp = (FrameLayout.LayoutParams) findViewById(R.id.tvChatMessageCount).getLayoutParams();
		tvChatMessageCountLp.width = tvChatMessageCountLp.height = GameData.getScreenHeight(20);
		tvChatMessageCountLp.rightMargin = -GameData.getScreenWidth(5);

		// Playing Table

		FrameLayout.LayoutParams frmPlayingTableLp = (FrameLayout.LayoutParams) findViewById(R.id.frmPlayingTable).getLayoutParams();
		frmPlayingTableLp.width = frmPlayingTableLp.height = GameData.getScreenHeight(308);
		// The table is first made square at 308 height units. The width is then stretched to keep
		// a 623:308 aspect ratio, so a 308 px height gives a 623 px width. Multiplying before
		// dividing keeps the integer truncation to a single step.
		frmPlayingTableLp.width = frmPlayingTableLp.width * 623 / 308;

		FrameLayout.LayoutParams frmcenterImageLp = (FrameLayout.LayoutParams) findViewById(R.id.frmcenterImage).getLayoutParams();
		frmcenterImageLp.height = GameData.getScreenHeight(100);

		frmcenterImageLp.bottomMargin = frmcenterImageLp.height * 20 / 100;

		// Playing User Left Bottom

		FrameLayout.LayoutParams frmLeftUserBottomContainerLp = (FrameLayout.LayoutParams) findViewById(R.id.frmLeftUserBottomContainer).getLayoutParams();
		frmLeftUserBottomContainerLp.leftMargin = GameData.getScreenWidth(25);
		frmLeftUserBottomContainerLp.topMargin = GameData.getScreenHeight(30);

		FrameLayout.LayoutParams ivSRLeftBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ivSRLeftBottom).getLayoutParams();
		ivSRLeftBottomLp.height = GameData.getScreenHeight(71);
		// The width keeps the 115:71 image ratio, so a height of 71 gives a width of 115. The
		// other side seats reuse the same numbers and should stay in step with it.
		ivSRLeftBottomLp.width = ivSRLeftBottomLp.height * 115 / 71;
		// The negative bottom margin lets the frame image hang over its container's lower edge by
		// 7/71 of its height. At a height of 71 this is -7. The integer division truncates toward
		// zero.
		ivSRLeftBottomLp.bottomMargin = ivSRLeftBottomLp.height * -7 / 71;

		FrameLayout.LayoutParams ivUserPicLeftBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserPicLeftBottom).getLayoutParams();
		ivUserPicLeftBottomLp.width = ivUserPicLeftBottomLp.height = GameData.getScreenHeight(55);
		findViewById(R.id.ivUserPicLeftBottom).setPadding(GameData.getScreenHeight(5), GameData.getScreenHeight(5), GameData.getScreenHeight(5),
				GameData.getScreenHeight(5));

		FrameLayout.LayoutParams ppvTurnLeftBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ppvTurnLeftBottom).getLayoutParams();
		ppvTurnLeftBottomLp.width = ppvTurnLeftBottomLp.height = GameData.getScreenHeight(55);

		FrameLayout.LayoutParams llUserInfoContainerLeftBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.llUserInfoContainerLeftBottom).getLayoutParams();
		llUserInfoContainerLeftBottomLp.height = GameData.getScreenHeight(30);
		llUserInfoContainerLeftBottomLp.width = llUserInfoContainerLeftBottomLp.height * 65 / 30;
		// The info box sits below the picture, at 1.5 times its own height. A height of 30 gives a
		// top margin of 45.
		llUserInfoContainerLeftBottomLp.topMargin = llUserInfoContainerLeftBottomLp.height * 45 / 30;
		findViewById(R.id.llUserInfoContainerLeftBottom).setPadding(0, 0, 0, GameData.getScreenHeight(4));

		// Playing User Left

		FrameLayout.LayoutParams frmLeftUserContainerLp = (FrameLayout.LayoutParams) findViewById(R.id.frmLeftUserContainer).getLayoutParams();
		frmLeftUserContainerLp.leftMargin = GameData.getScreenWidth(25);
		// Four players leave no left-bottom or right-bottom seats, so the side seats drop lower,
		// to a 20-unit margin. Other counts keep a 70-unit margin to leave room for the
		// bottom-corner seats.
		if (GameData.NumberOfPlayers == GameData.FOUR) {
			frmLeftUserContainerLp.bottomMargin = GameData.getScreenHeight(20);
		} else {
			frmLeftUserContainerLp.bottomMargin = GameData.getScreenHeight(70);
		}

		FrameLayout.LayoutParams ivSRLeftLp = (FrameLayout.LayoutParams) findViewById(R.id.ivSRLeft).getLayoutParams();
		ivSRLeftLp.height = GameData.getScreenHeight(71);
		ivSRLeftLp.width = ivSRLeftLp.height * 115 / 71;
		ivSRLeftLp.bottomMargin = ivSRLeftLp.height * -7 / 71;

		FrameLayout.LayoutParams ivUserPicLeftLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserPicLeft).getLayoutParams();
		ivUserPicLeftLp.width = ivUserPicLeftLp.height = GameData.getScreenHeight(55);
		findViewById(R.id.ivUserPicLeft).setPadding(GameData.getScreenHeight(5), GameData.getScreenHeight(5), GameData.getScreenHeight(5),
				GameData.getScreenHeight(5));

		FrameLayout.LayoutParams ppvTurnLeftLp = (FrameLayout.LayoutParams) findViewById(R.id.ppvTurnLeft).getLayoutParams();
		ppvTurnLeftLp.width = ppvTurnLeftLp.height = GameData.getScreenHeight(55);

		FrameLayout.LayoutParams llUserInfoContainerLeftLp = (FrameLayout.LayoutParams) findViewById(R.id.llUserInfoContainerLeft).getLayoutParams();
		llUserInfoContainerLeftLp.height = GameData.getScreenHeight(30);
		llUserInfoContainerLeftLp.width = llUserInfoContainerLeftLp.height * 65 / 30;
		llUserInfoContainerLeftLp.topMargin = llUserInfoContainerLeftLp.height * 45 / 30;
		findViewById(R.id.llUserInfoContainerLeft).setPadding(0, 0, 0, GameData.getScreenHeight(4));

		// Playing User top

		FrameLayout.LayoutParams frmTopUserContainerLp = (FrameLayout.LayoutParams) findViewById(R.id.frmTopUserContainer).getLayoutParams();
		frmTopUserContainerLp.topMargin = GameData.getScreenHeight(10);
		// The top seat is kept 50 width units in from the right edge.
		frmTopUserContainerLp.rightMargin = GameData.getScreenWidth(50);
		if (GamePreferences.isNetworkAvailable(getApplicationContext())) {
			if (GamePreferences.getIsPurchase()) {
			}
		}

		FrameLayout.LayoutParams ivSRTopLp = (FrameLayout.LayoutParams) findViewById(R.id.ivSRTop).getLayoutParams();
		ivSRTopLp.height = GameData.getScreenHeight(50);
		ivSRTopLp.width = ivSRTopLp.height * 81 / 50;
		// The top and bottom seats use a smaller 81:50 frame, which hangs over its container by
		// 9/50 of its height. At a height of 50 this is -9.
		ivSRTopLp.bottomMargin = ivSRTopLp.height * -9 / 50;

		FrameLayout.LayoutParams ivUserPicTopLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserPicTop).getLayoutParams();
		ivUserPicTopLp.width = ivUserPicTopLp.height = GameData.getScreenHeight(40);
		findViewById(R.id.ivUserPicTop).setPadding(GameData.getScreenHeight(4), GameData.getScreenHeight(4), GameData.getScreenHeight(4),
				GameData.getScreenHeight(4));

		FrameLayout.LayoutParams ppvTurnTopLp = (FrameLayout.LayoutParams) findViewById(R.id.ppvTurnTop).getLayoutParams();
		ppvTurnTopLp.width = ppvTurnTopLp.height = GameData.getScreenHeight(40);

		FrameLayout.LayoutParams llUserInfoContainerTopLp = (FrameLayout.LayoutParams) findViewById(R.id.llUserInfoContainerTop).getLayoutParams();
		llUserInfoContainerTopLp.height = GameData.getScreenHeight(17);
		llUserInfoContainerTopLp.width = llUserInfoContainerTopLp.height * 108 / 17;

		// Playing User right

		FrameLayout.LayoutParams frmRightUserContainerLp = (FrameLayout.LayoutParams) findViewById(R.id.frmRightUserContainer).getLayoutParams();
		frmRightUserContainerLp.rightMargin = GameData.getScreenWidth(25);
		if (GameData.NumberOfPlayers == GameData.FOUR) {
			frmRightUserContainerLp.bottomMargin = GameData.getScreenHeight(20);
		} else {
			frmRightUserContainerLp.bottomMargin = GameData.getScreenHeight(70);
		}

		FrameLayout.LayoutParams ivSRRightLp = (FrameLayout.LayoutParams) findViewById(R.id.ivSRRight).getLayoutParams();
		ivSRRightLp.height = GameData.getScreenHeight(71);
		ivSRRightLp.width = ivSRRightLp.height * 115 / 71;
		ivSRRightLp.bottomMargin = ivSRRightLp.height * -7 / 71;

		FrameLayout.LayoutParams ivUserPicRightLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserPicRight).getLayoutParams();
		ivUserPicRightLp.width = ivUserPicRightLp.height = GameData.getScreenHeight(55);
		findViewById(R.id.ivUserPicRight).setPadding(GameData.getScreenHeight(5), GameData.getScreenHeight(5), GameData.getScreenHeight(5),
				GameData.getScreenHeight(5));

		FrameLayout.LayoutParams ppvTurnRightLp = (FrameLayout.LayoutParams) findViewById(R.id.ppvTurnRight).getLayoutParams();
		ppvTurnRightLp.width = ppvTurnRightLp.height = GameData.getScreenHeight(55);

		FrameLayout.LayoutParams llUserInfoContainerRightLp = (FrameLayout.LayoutParams) findViewById(R.id.llUserInfoContainerRight).getLayoutParams();
		llUserInfoContainerRightLp.height = GameData.getScreenHeight(30);
		llUserInfoContainerRightLp.width = llUserInfoContainerRightLp.height * 65 / 30;
		llUserInfoContainerRightLp.topMargin = llUserInfoContainerRightLp.height * 45 / 30;
		findViewById(R.id.llUserInfoContainerRight).setPadding(0, 0, 0, GameData.getScreenHeight(4));

		// Playing User Right Bottom

		FrameLayout.LayoutParams frmRightUserBottomContainerLp = (FrameLayout.LayoutParams) findViewById(R.id.frmRightUserBottomContainer)
				.getLayoutParams();
		frmRightUserBottomContainerLp.leftMargin = GameData.getScreenWidth(25);
		frmRightUserBottomContainerLp.topMargin = GameData.getScreenHeight(30);

		FrameLayout.LayoutParams ivSRRightBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ivSRRightBottom).getLayoutParams();
		ivSRRightBottomLp.height = GameData.getScreenHeight(71);
		ivSRRightBottomLp.width = ivSRRightBottomLp.height * 115 / 71;
		ivSRRightBottomLp.bottomMargin = ivSRRightBottomLp.height * -7 / 71;

		FrameLayout.LayoutParams ivUserPicRightBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserPicRightBottom).getLayoutParams();
		ivUserPicRightBottomLp.width = ivUserPicRightBottomLp.height = GameData.getScreenHeight(55);
		findViewById(R.id.ivUserPicRightBottom).setPadding(GameData.getScreenHeight(5), GameData.getScreenHeight(5), GameData.getScreenHeight(5),
				GameData.getScreenHeight(5));

		FrameLayout.LayoutParams ppvTurnRightBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ppvTurnRightBottom).getLayoutParams();
		ppvTurnRightBottomLp.width = ppvTurnRightBottomLp.height = GameData.getScreenHeight(55);

		FrameLayout.LayoutParams llUserInfoContainerRightBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.llUserInfoContainerRightBottom)
				.getLayoutParams();
		llUserInfoContainerRightBottomLp.height = GameData.getScreenHeight(30);
		llUserInfoContainerRightBottomLp.width = llUserInfoContainerRightBottomLp.height * 65 / 30;
		llUserInfoContainerRightBottomLp.topMargin = llUserInfoContainerRightBottomLp.height * 45 / 30;
		findViewById(R.id.llUserInfoContainerRightBottom).setPadding(0, 0, 0, GameData.getScreenHeight(4));

		// Playing User Hand Number

		FrameLayout.LayoutParams tvUserHandBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.tvUserHandBottom).getLayoutParams();
		tvUserHandBottomLp.height = GameData.getScreenHeight(25);
		tvUserHandBottomLp.width = tvUserHandBottomLp.height * 30 / 25;
		// The hand-count badge is 30:25 wide, which is 30 px at a height of 25. It is offset right
		// by twice its height and up by one height.
		tvUserHandBottomLp.leftMargin = tvUserHandBottomLp.height * 50 / 25;
		tvUserHandBottomLp.bottomMargin = tvUserHandBottomLp.height * 25 / 25;
		findViewById(R.id.tvUserHandBottom).setPadding(GameData.getScreenWidth(3), 0, 0, 0);

		FrameLayout.LayoutParams tvUserHandTopLp = (FrameLayout.LayoutParams) findViewById(R.id.tvUserHandTop).getLayoutParams();
		tvUserHandTopLp.height = GameData.getScreenHeight(25);
		tvUserHandTopLp.width = tvUserHandTopLp.height * 30 / 25;
		tvUserHandTopLp.leftMargin = tvUserHandTopLp.height * 50 / 25;
		tvUserHandTopLp.bottomMargin = tvUserHandTopLp.height * 25 / 25;
		findViewById(R.id.tvUserHandTop).setPadding(GameData.getScreenWidth(3), 0, 0, 0);

		FrameLayout.LayoutParams tvUserHandLeftLp = (FrameLayout.LayoutParams) findViewById(R.id.tvUserHandLeft).getLayoutParams();
		tvUserHandLeftLp.height = GameData.getScreenHeight(25);
		tvUserHandLeftLp.width = tvUserHandLeftLp.height * 30 / 25;
		// The side badges are instead pushed in from the right by 10/25 of their height.
		tvUserHandLeftLp.rightMargin = tvUserHandLeftLp.height * 10 / 25;
		findViewById(R.id.tvUserHandLeft).setPadding(GameData.getScreenWidth(3), 0, 0, 0);

		FrameLayout.LayoutParams tvUserHandLeftBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.tvUserHandLeftBottom).getLayoutParams();
		tvUserHandLeftBottomLp.height = GameData.getScreenHeight(25);
		tvUserHandLeftBottomLp.width = tvUserHandLeftBottomLp.height * 30 / 25;
		tvUserHandLeftBottomLp.rightMargin = tvUserHandLeftBottomLp.height * 10 / 25;
		findViewById(R.id.tvUserHandLeftBottom).setPadding(GameData.getScreenWidth(3), 0, 0, 0);

		FrameLayout.LayoutParams tvUserHandRightLp = (FrameLayout.LayoutParams) findViewById(R.id.tvUserHandRight).getLayoutParams();
		tvUserHandRightLp.height = GameData.getScreenHeight(25);
		tvUserHandRightLp.width = tvUserHandRightLp.height * 30 / 25;
		tvUserHandRightLp.rightMargin = tvUserHandRightLp.height * 10 / 25;
		findViewById(R.id.tvUserHandRight).setPadding(GameData.getScreenWidth(3), 0, 0, 0);

		FrameLayout.LayoutParams tvUserHandRightBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.tvUserHandRightBottom).getLayoutParams();
		tvUserHandRightBottomLp.height = GameData.getScreenHeight(25);
		tvUserHandRightBottomLp.width = tvUserHandRightBottomLp.height * 30 / 25;
		tvUserHandRightBottomLp.rightMargin = tvUserHandRightBottomLp.height * 10 / 25;
		findViewById(R.id.tvUserHandRightBottom).setPadding(GameData.getScreenWidth(3), 0, 0, 0);

		LinearLayout.LayoutParams ivCoinBottomLp = (LinearLayout.LayoutParams) findViewById(R.id.ivCoinBottom).getLayoutParams();
		ivCoinBottomLp.height = ivCoinBottomLp.width = GameData.getScreenHeight(10);
		LinearLayout.LayoutParams ivCoinTopLp = (LinearLayout.LayoutParams) findViewById(R.id.ivCoinTop).getLayoutParams();
		ivCoinTopLp.height = ivCoinTopLp.width = GameData.getScreenHeight(10);
		LinearLayout.LayoutParams ivCoinLeftLp = (LinearLayout.LayoutParams) findViewById(R.id.ivCoinLeft).getLayoutParams();
		ivCoinLeftLp.height = ivCoinLeftLp.width = GameData.getScreenHeight(10);
		LinearLayout.LayoutParams ivCoinLeftBottomLp = (LinearLayout.LayoutParams) findViewById(R.id.ivCoinLeftBottom).getLayoutParams();
		ivCoinLeftBottomLp.height = ivCoinLeftBottomLp.width = GameData.getScreenHeight(10);
		LinearLayout.LayoutParams ivCoinRightLp = (LinearLayout.LayoutParams) findViewById(R.id.ivCoinRight).getLayoutParams();
		ivCoinRightLp.height = ivCoinRightLp.width = GameData.getScreenHeight(10);
		LinearLayout.LayoutParams ivCoinRightBottomLp = (LinearLayout.LayoutParams) findViewById(R.id.ivCoinRightBottom).getLayoutParams();
		ivCoinRightBottomLp.height = ivCoinRightBottomLp.width = GameData.getScreenHeight(10);

		FrameLayout.LayoutParams ivWinnerTagBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ivWinnerTagBottom).getLayoutParams();
		ivWinnerTagBottomLp.height = GameData.getScreenHeight(12);
		ivWinnerTagBottomLp.width = ivWinnerTagBottomLp.height * 49 / 12;
		FrameLayout.LayoutParams ivWinnerTagTopLp = (FrameLayout.LayoutParams) findViewById(R.id.ivWinnerTagTop).getLayoutParams();
		ivWinnerTagTopLp.height = GameData.getScreenHeight(12);
		ivWinnerTagTopLp.width = ivWinnerTagTopLp.height * 49 / 12;
		FrameLayout.LayoutParams ivWinnerTagLeftLp = (FrameLayout.LayoutParams) findViewById(R.id.ivWinnerTagLeft).getLayoutParams();
		ivWinnerTagLeftLp.height = GameData.getScreenHeight(12);
		ivWinnerTagLeftLp.width = ivWinnerTagLeftLp.height * 49 / 12;
		ivWinnerTagLeftLp.bottomMargin = ivWinnerTagLeftLp.height * 30 / 12;
		FrameLayout.LayoutParams ivWinnerTagLeftBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ivWinnerTagLeftBottom).getLayoutParams();
		ivWinnerTagLeftBottomLp.height = GameData.getScreenHeight(12);
		ivWinnerTagLeftBottomLp.width = ivWinnerTagLeftBottomLp.height * 49 / 12;
		ivWinnerTagLeftBottomLp.bottomMargin = ivWinnerTagLeftBottomLp.height * 30 / 12;
		FrameLayout.LayoutParams ivWinnerTagRightLp = (FrameLayout.LayoutParams) findViewById(R.id.ivWinnerTagRight).getLayoutParams();
		ivWinnerTagRightLp.height = GameData.getScreenHeight(12);
		ivWinnerTagRightLp.width = ivWinnerTagRightLp.height * 49 / 12;
		ivWinnerTagRightLp.bottomMargin = ivWinnerTagRightLp.height * 30 / 12;
		FrameLayout.LayoutParams ivWinnerTagRightBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ivWinnerTagRightBottom).getLayoutParams();
		ivWinnerTagRightBottomLp.height = GameData.getScreenHeight(12);
		ivWinnerTagRightBottomLp.width = ivWinnerTagRightBottomLp.height * 49 / 12;
		ivWinnerTagRightBottomLp.bottomMargin = ivWinnerTagRightBottomLp.height * 30 / 12;

		// Seats unused by the player count are hidden with INVISIBLE rather than GONE. They keep
		// their space in the layout, so the margins computed above stay valid. Three players hide
		// both bottom-corner seats and the top seat. Four hide the bottom corners, and five hide
		// only the top.
		if (GameData.NumberOfPlayers == GameData.THREE) {
			findViewById(R.id.frmLeftUserBottomContainer).setVisibility(View.INVISIBLE);
			findViewById(R.id.frmTopUserContainer).setVisibility(View.INVISIBLE);
			findViewById(R.id.frmRightUserBottomContainer).setVisibility(View.INVISIBLE);

		} else if (GameData.NumberOfPlayers == GameData.FOUR) {
			findViewById(R.id.frmLeftUserBottomContainer).setVisibility(View.INVISIBLE);
			findViewById(R.id.frmRightUserBottomContainer).setVisibility(View.INVISIBLE);
		} else if (GameData.NumberOfPlayers == GameData.FIVE) {
			findViewById(R.id.frmTopUserContainer).setVisibility(View.INVISIBLE);
		}

		// Playing Card Container Bottom
		FrameLayout.LayoutParams ivBottomUserThrowCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivBottomUserThrowCard).getLayoutParams();
		// Every thrown card and center card takes its size from _CardWidthUser and
		// _CardHeightUser. These fields must be set before setUpLayout runs, or the cards get a
		// size of 0.
		ivBottomUserThrowCardLp.width = _CardWidthUser;
		ivBottomUserThrowCardLp.height = _CardHeightUser;
		ivBottomUserThrowCardLp.bottomMargin = GameData.getScreenHeight(60);

		// Playing Card User 1
		FrameLayout.LayoutParams ivLeftBottomUserThrowCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivLeftBottomUserThrowCard).getLayoutParams();
		ivLeftBottomUserThrowCardLp.width = _CardWidthUser;
		ivLeftBottomUserThrowCardLp.height = _CardHeightUser;
		ivLeftBottomUserThrowCardLp.leftMargin = GameData.getScreenWidth(25);
		ivLeftBottomUserThrowCardLp.topMargin = GameData.getScreenHeight(30);

		// Playing Card User 2
		FrameLayout.LayoutParams ivLeftUserThrowCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivLeftUserThrowCard).getLayoutParams();
		ivLeftUserThrowCardLp.width = _CardWidthUser;
		ivLeftUserThrowCardLp.height = _CardHeightUser;
		ivLeftUserThrowCardLp.leftMargin = GameData.getScreenWidth(25);
		// The thrown-card offset follows the same four-player rule as the seat container, but uses
		// 100 units otherwise, so the card stays clear of the seat.
		if (GameData.NumberOfPlayers == GameData.FOUR) {
			ivLeftUserThrowCardLp.bottomMargin = GameData.getScreenHeight(20);
		} else {
			ivLeftUserThrowCardLp.bottomMargin = GameData.getScreenHeight(100);
		}

		// Playing Card User 3
		FrameLayout.LayoutParams ivTopUserThrowCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivTopUserThrowCard).getLayoutParams();
		ivTopUserThrowCardLp.width = _CardWidthUser;
		ivTopUserThrowCardLp.height = _CardHeightUser;
		// The top thrown card is moved 50 width units left only when the network is available and
		// no purchase is recorded. In every other case the margin is 0.
		if (GamePreferences.isNetworkAvailable(getApplicationContext())) {
			if (GamePreferences.getIsPurchase()) {
				ivTopUserThrowCardLp.rightMargin = 0;
			} else {
				ivTopUserThrowCardLp.rightMargin = GameData.getScreenWidth(50);
			}
		} else {
			ivTopUserThrowCardLp.rightMargin = 0;
		}

		// Playing Card User 4
		FrameLayout.LayoutParams ivRightUserThrowCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivRightUserThrowCard).getLayoutParams();
		ivRightUserThrowCardLp.width = _CardWidthUser;
		ivRightUserThrowCardLp.height = _CardHeightUser;
		ivRightUserThrowCardLp.rightMargin = GameData.getScreenWidth(25);
		if (GameData.NumberOfPlayers == GameData.FOUR) {
			ivRightUserThrowCardLp.bottomMargin = GameData.getScreenHeight(20);
		} else {
			ivRightUserThrowCardLp.bottomMargin = GameData.getScreenHeight(100);
		}
		// Playing Card User 5
		FrameLayout.LayoutParams ivRightBottomUserThrowCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivRightBottomUserThrowCard)
				.getLayoutParams();
		ivRightBottomUserThrowCardLp.width = _CardWidthUser;
		ivRightBottomUserThrowCardLp.height = _CardHeightUser;
		ivRightBottomUserThrowCardLp.rightMargin = GameData.getScreenWidth(25);
		ivRightBottomUserThrowCardLp.topMargin = GameData.getScreenHeight(30);

		FrameLayout.LayoutParams frmCenterFourCardsLp = (FrameLayout.LayoutParams) findViewById(R.id.frmCenterFourCards).getLayoutParams();
		frmCenterFourCardsLp.bottomMargin = 0;

		// Center card Playing Bottom User
		FrameLayout.LayoutParams ivUserBottomThrownCenterCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserBottomThrownCenterCard)
				.getLayoutParams();
		ivUserBottomThrownCenterCardLp.width = _CardWidthUser;
		ivUserBottomThrownCenterCardLp.height = _CardHeightUser;
		// The top margin is 40% of the card height minus 20 height units, so it can become
		// negative on small cards. For example, a card height of 40 gives 16 - 20 = -4 when 20
		// units scale to 20 px. The float product is truncated to int before the subtraction.
		ivUserBottomThrownCenterCardLp.topMargin = (int) (ivUserBottomThrownCenterCardLp.height * .4f) - GameData.getScreenHeight(20);

		// Center card Playing Left Bottom User
		FrameLayout.LayoutParams ivUserLeftBottomThrownCenterCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserLeftBottomThrownCenterCard)
				.getLayoutParams();
		ivUserLeftBottomThrownCenterCardLp.width = _CardWidthUser;
		ivUserLeftBottomThrownCenterCardLp.height = _CardHeightUser;
		// The left-bottom and right-bottom center cards use 35% of the card height instead of the
		// 40% used for the bottom card.
		ivUserLeftBottomThrownCenterCardLp.topMargin = (int) (ivUserLeftBottomThrownCenterCardLp.height * .35f) - GameData.getScreenHeight(20);
		// Shifting by 70% of a card width makes neighbouring center cards overlap by about a third
		// instead of sitting edge to edge.
		ivUserLeftBottomThrownCenterCardLp.rightMargin = (int) (_CardWidthUser * 0.7f);

		// Center card Playing Left User
		FrameLayout.LayoutParams ivUserLeftThrownCenterCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserLeftThrownCenterCard)
				.getLayoutParams();
		ivUserLeftThrownCenterCardLp.width = _CardWidthUser;
		ivUserLeftThrownCenterCardLp.height = _CardHeightUser;
		// With four players, the side center cards sit on the same row, lifted by a fixed 20
		// units. The top margin is reset to 0 so that no value from an earlier layout pass
		// remains.
		if (GameData.NumberOfPlayers == GameData.FOUR) {
			ivUserLeftThrownCenterCardLp.bottomMargin = GameData.getScreenHeight(20);
			ivUserLeftThrownCenterCardLp.topMargin = 0;
			ivUserLeftThrownCenterCardLp.rightMargin = (int) (_CardWidthUser * 0.7f);
		} else {
			// With other player counts, the side card is raised by 35% of its height plus 20
			// units, which mirrors the bottom card's downward offset.
			ivUserLeftThrownCenterCardLp.bottomMargin = (int) (ivUserLeftThrownCenterCardLp.height * .35f) + GameData.getScreenHeight(20);
			ivUserLeftThrownCenterCardLp.rightMargin = (int) (_CardWidthUser * 0.7f);
		}

		// Center card Playing Top User
		FrameLayout.LayoutParams ivUserTopThrownCenterCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserTopThrownCenterCard).getLayoutParams();
		ivUserTopThrownCenterCardLp.width = _CardWidthUser;
		ivUserTopThrownCenterCardLp.height = _CardHeightUser;
		// The top center card is lifted by 40% of its height plus 20 units, the same magnitude the
		// bottom center card is lowered.
		ivUserTopThrownCenterCardLp.bottomMargin = (int) (ivUserTopThrownCenterCardLp.height * .4f) + GameData.getScreenHeight(20);

		// Center card Playing Right User
		FrameLayout.LayoutParams ivUserRightThrownCenterCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserRightThrownCenterCard)
				.getLayoutParams();
		ivUserRightThrownCenterCardLp.width = _CardWidthUser;
		ivUserRightThrownCenterCardLp.height = _CardHeightUser;
		if (GameData.NumberOfPlayers == GameData.FOUR) {
			ivUserRightThrownCenterCardLp.bottomMargin = GameData.getScreenHeight(20);
			ivUserRightThrownCenterCardLp.topMargin = 0;
			ivUserRightThrownCenterCardLp.leftMargin = (int) (_CardWidthUser * 0.7f);
		} else {
			ivUserRightThrownCenterCardLp.bottomMargin = (int) (ivUserRightThrownCenterCardLp.height * .35f) + GameData.getScreenHeight(20);
			ivUserRightThrownCenterCardLp.leftMargin = (int) (_CardWidthUser * 0.7f);
		}

		// Center card Playing Right Bottom User
		FrameLayout.LayoutParams ivUserRightBottomThrownCenterCardLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserRightBottomThrownCenterCard)
				.getLayoutParams();
		ivUserRightBottomThrownCenterCardLp.width = _CardWidthUser;
		ivUserRightBottomThrownCenterCardLp.height = _CardHeightUser;
		ivUserRightBottomThrownCenterCardLp.topMargin = (int) (ivUserRightBottomThrownCenterCardLp.height * .35f) - GameData.getScreenHeight(20);
		ivUserRightBottomThrownCenterCardLp.leftMargin = (int) (_CardWidthUser * 0.7f);

		// User Bottom User

		FrameLayout.LayoutParams frmBottomUserContainerLp = (FrameLayout.LayoutParams) findViewById(R.id.frmBottomUserContainer).getLayoutParams();

		FrameLayout.LayoutParams ivSRBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ivSRBottom).getLayoutParams();
		ivSRBottomLp.height = GameData.getScreenHeight(50);
		ivSRBottomLp.width = ivSRBottomLp.height * 81 / 50;
		ivSRBottomLp.bottomMargin = ivSRBottomLp.height * -9 / 50;

		FrameLayout.LayoutParams ivUserPicBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ivUserPicBottom).getLayoutParams();
		ivUserPicBottomLp.width = ivUserPicBottomLp.height = GameData.getScreenHeight(40);
		findViewById(R.id.ivUserPicBottom).setPadding(GameData.getScreenHeight(4), GameData.getScreenHeight(4), GameData.getScreenHeight(4),
				GameData.getScreenHeight(4));

		FrameLayout.LayoutParams ppvTurnBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.ppvTurnBottom).getLayoutParams();
		ppvTurnBottomLp.width = ppvTurnBottomLp.height = GameData.getScreenHeight(40);

		FrameLayout.LayoutParams llUserInfoContainerBottomLp = (FrameLayout.LayoutParams) findViewById(R.id.llUserInfoContainerBottom).getLayoutParams();
		llUserInfoContainerBottomLp.height = GameData.getScreenHeight(17);
		llUserInfoContainerBottomLp.width = llUserInfoContainerBottomLp.height * 108 / 17;

		FrameLayout.LayoutParams ivMyCard7Lp = (FrameLayout.LayoutParams) findViewById(R.id.ivMyCard7).getLayoutParams();
		ivMyCard7Lp.width = _CardWidthUser;
		ivMyCard7Lp.height = _CardHeightUser;

		FrameLayout.LayoutParams tholaLp = (FrameLayout.LayoutParams) findViewById(R.id.thola).getLayoutParams();
		tholaLp.height = GameData.getScreenHeight(100);
		tholaLp.width = tholaLp.height * 200 / 100;
		tholaLp.bottomMargin = tholaLp.height * 20 / 100;

		FrameLayout.LayoutParams clearcardsLp = (FrameLayout.LayoutParams) findViewById(R.id.clearcards).getLayoutParams();
		clearcardsLp.height = GameData.getScreenHeight(74);
		clearcardsLp.width = clearcardsLp.height * 63 / 74;
		clearcardsLp.topMargin = clearcardsLp.height * 40 / 74;
		// The clear-cards image is placed relative to its own height: a 40/74 top offset and a
		// 180/74 left offset. At a height of 74, these are 40 and 180.
		clearcardsLp.leftMargin = clearcardsLp.height * 180 / 74;

		FrameLayout.LayoutParams btnTakeCardLp = (FrameLayout.LayoutParams) findViewById(R.id.btnTakeCard).getLayoutParams();
		btnTakeCardLp.height = GameData.getScreenHeight(54);
		btnTakeCardLp.width = btnTakeCardLp.height * 132 / 54;
		btnTakeCardLp.topMargin = btnTakeCardLp.height * 30 / 54;

		btnTakeCard.setTypeface(fontBold);
		btnTakeCard.setAllCaps(true);
		// The text size is given in raw pixels taken from the screen width, so it scales with the
		// layout rather than with the user's font setting.
		btnTakeCard.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(12));
		
		// This tag is replaced by frmChestHidden a few lines below, before any click can read it.
		findViewById(R.id.frmMagicChestContainer).setTag(frmChestVisible);
		
		// Magic Chest
		
		FrameLayout.LayoutParams frmMagicChestContainerLp = (FrameLayout.LayoutParams) findViewById(R.id.frmMagicChestContainer).getLayoutParams();
		frmMagicChestContainerLp.topMargin = GameData.getScreenHeight(45);
		frmMagicChestContainerLp.rightMargin = GameData.getScreenWidth(180);

		// The chest starts in the hidden state. A click listener is attached but clicks are off,
		// so nothing fires until clickable is turned on elsewhere.
		findViewById(R.id.frmMagicChestContainer).setTag(frmChestHidden);
		findViewById(R.id.frmMagicChestContainer).setOnClickListener(this);
		findViewById(R.id.frmMagicChestContainer).setClickable(false);

		FrameLayout.LayoutParams ivMagicChestLp = (FrameLayout.LayoutParams) findViewById(R.id.ivMagicChest).getLayoutParams();
		ivMagicChestLp.height = GameData.getScreenHeight(33);
		ivMagicChestLp.width = ivMagicChestLp.height * 42 / 33;

		FrameLayout.LayoutParams tvMagicChestTimerLp = (FrameLayout.LayoutParams) findViewById(R.id.tvMagicChestTimer).getLayoutParams();
		tvMagicChestTimerLp.height = GameData.getScreenHeight(17);
		tvMagicChestTimerLp.width = tvMagicChestTimerLp.height * 46 / 17;
		// A negative margin equal to its own height moves the timer down by one full height, just
		// under the chest image.
		tvMagicChestTimerLp.bottomMargin = -tvMagicChestTimerLp.height;

		FrameLayout.LayoutParams SettingPopupLp = (FrameLayout.LayoutParams) findViewById(R.id.SettingPopup).getLayoutParams();
		SettingPopupLp.height = GameData.getScreenHeight(312);
		SettingPopupLp.width = SettingPopupLp.height * 247 / 312;
		// The popup sits in the space left below it after reserving a 45-unit band at the top. For
		// example, with a game height of 720 and a popup height of 312, and if 45 units scale to
		// 45 px, the margin is 720 - 312 - 45 = 363. When the leftover space is 45 units or less,
		// the margin falls back to 0 rather than going negative.
		SettingPopupLp.bottomMargin = (GameData.gameHeight - SettingPopupLp.height) > GameData.getScreenHeight(45) ? GameData.gameHeight
				- SettingPopupLp.height - GameData.getScreenHeight(45) : 0;
		// A negative left margin of about 250/312 of the popup height pushes most of the popup off
		// the left edge. For a height of 312 this is -250, which leaves only a narrow strip on
		// screen.
		SettingPopupLp.leftMargin = -((SettingPopupLp.height * 250) / 312);

		LinearLayout.LayoutParams LeaveTableLp = (LinearLayout.LayoutParams) findViewById(R.id.LeaveTable).getLayoutParams();
		LeaveTableLp.height = GameData.getScreenHeight(45);
		LeaveTableLp.width = LeaveTableLp.height * 210 / 45;
		LeaveTableLp.topMargin = LeaveTableLp.height * 20 / 45;

		LinearLayout.LayoutParams sep1Lp = (LinearLayout.LayoutParams) findViewById(R.id.sep1).getLayoutParams();
		sep1Lp.height = GameData.getScreenHeight(15);
		sep1Lp.width = sep1Lp.height * 220 / 15;

		LinearLayout.LayoutParams TableInfoLp = (LinearLayout.LayoutParams) findViewById(R.id.TableInfo).getLayoutParams();
		TableInfoLp.height = GameData.getScreenHeight(45);
		TableInfoLp.width = TableInfoLp.height * 210 / 45;

		LinearLayout.LayoutParams SoundCheckLp = (LinearLayout.LayoutParams) findViewById(R.id.SoundCheck).getLayoutParams();
		SoundCheckLp.height = GameData.getScreenHeight(23);
		SoundCheckLp.width = SoundCheckLp.height * 50 / 23;

		LinearLayout.LayoutParams sep2Lp = (LinearLayout.LayoutParams) findViewById(R.id.sep2).getLayoutParams();
		sep2Lp.height = GameData.getScreenHeight(15);
		sep2Lp.width = sep2Lp.height * 220 / 15;

		LinearLayout.LayoutParams VibrateCheckLp = (LinearLayout.LayoutParams) findViewById(R.id.VibrateCheck).getLayoutParams();
		VibrateCheckLp.height = GameData.getScreenHeight(23);
		VibrateCheckLp.width = VibrateCheckLp.height * 50 / 23;

		LinearLayout.LayoutParams sep3Lp = (LinearLayout.LayoutParams) findViewById(R.id.sep3).getLayoutParams();
		sep3Lp.height = GameData.getScreenHeight(15);
		sep3Lp.width = sep3Lp.height * 220 / 15;


		// Each table frame and its button share the 95:65 ratio, which is 95 px wide at a height
		// of 65. The frame's params are LinearLayout params and the button's are FrameLayout
		// params, so the casts depend on the layout's structure.
		LinearLayout.LayoutParams frameTable1Lp = (LinearLayout.LayoutParams) frameTable1.getLayoutParams();
		frameTable1Lp.height = GameData.getScreenHeight(65);
		frameTable1Lp.width = frameTable1Lp.height * 95 / 65;

		LinearLayout.LayoutParams frameTable2Lp = (LinearLayout.LayoutParams) frameTable2.getLayoutParams();
		frameTable2Lp.height = GameData.getScreenHeight(65);
		frameTable2Lp.width = frameTable2Lp.height * 95 / 65;
		
		LinearLayout.LayoutParams frameTable3Lp = (LinearLayout.LayoutParams) frameTable3.getLayoutParams();
		frameTable3Lp.height = GameData.getScreenHeight(65);
		frameTable3Lp.width = frameTable3Lp.height * 95 / 65;
		
		LinearLayout.LayoutParams frameTable4Lp = (LinearLayout.LayoutParams) frameTable4.getLayoutParams();
		frameTable4Lp.height = GameData.getScreenHeight(65);
		frameTable4Lp.width = frameTable4Lp.height * 95 / 65;


		FrameLayout.LayoutParams Table1Lp = (FrameLayout.LayoutParams) Table1.getLayoutParams();
		Table1Lp.height = GameData.getScreenHeight(65);
		Table1Lp.width = Table1Lp.height * 95 / 65;

		FrameLayout.LayoutParams Table2Lp = (FrameLayout.LayoutParams) Table2.getLayoutParams();
		Table2Lp.height = GameData.getScreenHeight(65);
		Table2Lp.width = Table2Lp.height * 95 / 65;

		
		FrameLayout.LayoutParams Table3Lp = (FrameLayout.LayoutParams) Table3.getLayoutParams();
		Table3Lp.height = GameData.getScreenHeight(65);
		Table3Lp.width = Table3Lp.height * 95 / 65;

		
		FrameLayout.LayoutParams Table4Lp = (FrameLayout.LayoutParams) Table4.getLayoutParams();
		Table4Lp.height = GameData.getScreenHeight(65);
		Table4Lp.width = Table4Lp.height * 95 / 65;

		((TextView) findViewById(R.id.tvTrick)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
		((TextView) findViewById(R.id.tvTrick)).setTypeface(fontBold);
		((TextView) findViewById(R.id.tvTrick)).setAllCaps(true);
		((TextView) findViewById(R.id.tvCurrentTrick)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
		((TextView) findViewById(R.id.tvCurrentTrick)).setTypeface(fontBold);
		((TextView) findViewById(R.id.tvCurrentTrick)).setAllCaps(true);
		((TextView) findViewById(R.id.tvSlashTrick)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
		((TextView) findViewById(R.id.tvSlashTrick)).setTypeface(fontBold);
		((TextView) findViewById(R.id.tvSlashTrick)).setAllCaps(true);
		((TextView) findViewById(R.id.tvTotalTricks)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
		((TextView) findViewById(R.id.tvTotalTricks)).setTypeface(fontBold);
		((TextView) findViewById(R.id.tvTotalTricks)).setAllCaps(true);
		((TextView) findViewById(R.id.tvWhoWinHand)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
		((TextView) findViewById(R.id.tvWhoWinHand)).setTypeface(fontBold);
		((TextView) findViewById(R.id.tvWhoWinHand)).setAllCaps(true);
		((TextView) findViewById(R.id.tvMagicChestTimer)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));
		((TextView) findViewById(R.id.tvMagicChestTimer)).setTypeface(fontBold);
		((TextView) findViewById(R.id.tvMagicChestTimer)).setAllCaps(true);
		((TextView) findViewById(R.id.tvRoundTimer)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
		((TextView) findViewById(R.id.tvRoundTimer)).setTypeface(fontBold);
		((TextView) findViewById(R.id.tvRoundTimer)).setAllCaps(true);

		
		// Each suit's remaining-card list is built fresh on every layout pass, which replaces any
		// earlier lists.
		hearts = new RemainingListOnline("l");
		spades = new RemainingListOnline("k");
		clubs = new RemainingListOnline("f");
		diamonds = new RemainingListOnline("c");

		// All four table frames are cleared first so that only the one matching the saved table
		// color is highlighted. If the color matches none of the four, none is highlighted.
		frameTable1.setBackgroundResource(0);
		frameTable2.setBackgroundResource(0);
		frameTable3.setBackgroundResource(0);
		frameTable4.setBackgroundResource(0);
		
		if(GamePreferences.getTableColor()==GameData.TABLE_BLACK)
		{
			frameTable1.setBackgroundResource(R.drawable.play_table_highlighted);
		}
		else if(GamePreferences.getTableColor()==GameData.TABLE_BLUE)
		{
			frameTable2.setBackgroundResource(R.drawable.play_table_highlighted);
		}
		else if(GamePreferences.getTableColor()==GameData.TABLE_GREEN)
		{
			frameTable3.setBackgroundResource(R.drawable.play_table_highlighted);
		}
		else if(GamePreferences.getTableColor()==GameData.TABLE_RED)
		{
			frameTable4.setBackgroundResource(R.drawable.play_table_highlighted);
		}
		
	}
	

}
