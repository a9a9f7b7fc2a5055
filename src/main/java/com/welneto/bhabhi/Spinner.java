/*
 * A daily-style prize wheel screen where the player watches a rewarded video ad to earn one spin.
 * The spin button opens the ad dialog, and only an earned reward starts Run, which animates the
 * wheel to a random stop angle. When the animation ends, the prize with the same index is added to
 * the stored chips and shown in a popup, and the reward popup notifies Dashboard so it can animate
 * the coins. Both the spin and close buttons stay unclickable while the wheel turns.
 */
package com.welneto.bhabhi;

import CyreNo.AdsCallback;

import Popups.ActionListener;
import Popups.Popup_Reward;
import Popups.Popup_Titles;
import Popups.SimplePopUp;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import utility.EC;
import utility.GameData;
import utility.GamePreferences;
import utility.GameSound;

public class Spinner extends MyBaseClassActivity {

	RoundedImageView Spinner_2;
	Button LetsSpin;

	GameSound gameSound;

	/**
	 * Stop angles in degrees; entry i pairs with CoinsAmount[i], so the two arrays must stay
	 * aligned entry by entry. The final 360 is reached only by the random start angle in onCreate,
	 * because Run draws its index from CoinsAmount's 12 entries.
	 */
	int val[]={0,30,60,90,120,150,180,210,240,270,300,330,360}; 
	/**
	 * A value of 0 is the losing slot that shows the "Better luck next time" popup instead of a
	 * reward.
	 */
	int CoinsAmount[]={100,2000,800,0,400,700,900,500,1000,200,600,300};

	/**
	 * Spin duration in milliseconds; Run also derives the number of full turns from it.
	 */
	int TIME=5000;

	/**
	 * Plays the frame animation set as the outer ring's background drawable.
	 */
	private void OuterLighting()
	{
		final ImageView outerRing = (ImageView)findViewById( R.id.rndouter_main );
		outerRing.setVisibility( View.VISIBLE );
		outerRing.setBackgroundResource(R.drawable.outerring);
		final AnimationDrawable outerRingAnimation = (AnimationDrawable) outerRing.getBackground();
		outerRingAnimation.setVisible(true, false);
		outerRingAnimation.start();
	}

	private void Run(){ 

		gameSound.spinnerSound();

		// One random index picks both the stop angle and the prize.
		Random ran=new Random();

		final int index=ran.nextInt(CoinsAmount.length);
		// With TIME=5000 this is 5*360=1800 degrees. Index 2, for example, gives total 1860, which
		// stops at 60 degrees and pays 800 coins.
		long fullTurns=(TIME/1000)*360;

		long total=fullTurns+val[index];

		// A single target value animates from the wheel's current rotation to total.
		ObjectAnimator rotate=ObjectAnimator.ofFloat(Spinner_2, "rotation", total);
		rotate.setDuration(TIME);
		// The tension of 0.4 makes the wheel pull back slightly, then overshoot and settle on the
		// target.
		rotate.setInterpolator(new AnticipateOvershootInterpolator(0.4f));

		rotate.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
				// Disabling spin and close here stops a second spin or leaving the screen
				// mid-animation.
				LetsSpin.setClickable(false);
				findViewById(R.id.close).setClickable(false);
				LetsSpin.setBackgroundResource(R.drawable.btn_spinblank);
			}
			@Override
			public void onAnimationRepeat(Animator animation) {}
			@Override
			public void onAnimationEnd(Animator animation) {
				// Resets the rotation to the equivalent angle under 360, so the next spin's total
				// is measured from a small value.
				Spinner_2.setRotation(val[index]);
				final int coins=CoinsAmount[index];

				if(coins==0){

					SimplePopUp popUp = new SimplePopUp(Spinner.this);
					popUp.Title(Popup_Titles.OH_HO);
					popUp.Message("Better luck next time");
					popUp.PositiveButton("OK", R.drawable.sendbutton, new ActionListener() {
						@Override
						public void onButtonClick(Dialog popup) {
							gameSound.buttonClick();
							popup.dismiss();
						}
					});
					popUp.ShowDialog();
				}
				else{

					// Chips are saved as soon as the wheel stops, before the player presses the
					// reward button.
					long tempCoins = GamePreferences.getChips();
					tempCoins += coins;
					GamePreferences.setChips(tempCoins);

					Popup_Reward popup = new Popup_Reward(Spinner.this);
					popup.setBonus(coins);
					popup.setivBaseImage(R.drawable.icon_reward);
					popup.RewardButton(new ActionListener() {
						@Override
						public void onButtonClick(Dialog popup) {

							gameSound.buttonClick();

							// Update Coins Here
							try {
								Message msg = new Message();
								msg.what = EC.M_AddCoinAnim;
								msg.obj = new JSONObject().put("coins", coins);
								// Dashboard's handler receives the coin amount as JSON under the
								// "coins" key to run its add-coin animation.
								Dashboard.DashHandler.sendMessage(msg);
							} catch (JSONException e) {
								e.printStackTrace();
							}

							popup.dismiss();
						}
					});
					popup.ShowDialog();
				}
				LetsSpin.setClickable(true);
				LetsSpin.setBackgroundResource(R.drawable.btn_spinagain);

				findViewById(R.id.close).setClickable(true);

				// Both spin counters go up on every finished spin, including the zero-coin result.
				int totalP = GamePreferences.a_getSpinWheel();
				GamePreferences.a_setSpinWheel(totalP+1);
				totalP = GamePreferences.q_getSpinWheel();
				GamePreferences.q_setSpinWheel(totalP+1);
			}
			@Override
			public void onAnimationCancel(Animator animation) {}
		});  

		rotate.start();  
	}

	private void WatchAdDialog(String msg, String Title, final utility.ActionListener listener){

		// The dialog is not cancelable, so it closes only through one of its two buttons.
		AlertDialog adb = new AlertDialog.Builder(new ContextThemeWrapper(this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog))
				.setTitle(Title)
				.setCancelable(false)
				.setMessage(msg)
				.setIcon(R.mipmap.ic_freecoins)
				.setPositiveButton(getResources().getString(R.string.hsWatchVideo), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialogInterface, int arg1) {
						gameSound.buttonClick();
						GamePreferences.getInstance().mAdsHelper.ShowRewardedAd(new AdsCallback(){
							@Override
							public void onEarnedReward() {
								super.onEarnedReward();
								// The listener runs only after the ad reports an earned reward;
								// closing the ad early never spins the wheel.
								if(listener != null)
									listener.onEnd();
								dialogInterface.dismiss();
							}
						});
					}
				})
				.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int arg1) {
						gameSound.buttonClick();
						dialogInterface.dismiss();
					}
				})
				.create();

		if(!isFinishing() && !adb.isShowing()) {

			// Keeping the window unfocusable while it is shown, then copying the activity's system
			// UI visibility before clearing the flag, keeps the dialog from changing how the
			// system bars appear.
			adb.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

			adb.show();

			adb.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());

			adb.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

			overridePendingTransition(R.anim.in_updownanim, 0);
		}
	}

	private void setUpLayOut(){

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(R.id.spinner_main).getLayoutParams();
		// Sizes come from GameData.getScreenHeight so the layout scales with the stored screen
		// height.
		params.width=params.height=GameData.getScreenHeight(330); 

		LetsSpin=(Button) findViewById(R.id.btn_spin);
		LetsSpin.setBackgroundResource(R.drawable.btn_spinagain);

		Spinner_2=(RoundedImageView) findViewById(R.id.roundspinner);

		params=(FrameLayout.LayoutParams) LetsSpin.getLayoutParams();
		params.width=params.height=GameData.getScreenHeight(100); 

		params=(FrameLayout.LayoutParams) findViewById(R.id.close).getLayoutParams();
		params.width=params.height=GameData.getScreenHeight(45); 

		params=(FrameLayout.LayoutParams) findViewById(R.id.imgPointer).getLayoutParams();
		params.width= GameData.getScreenHeight(35);
		// Keeps the pointer at a 35:49 aspect: if the scaled width is 70, the height becomes 98.
		// Integer division truncates.
		params.height=(params.width*49)/35; 

		params=(FrameLayout.LayoutParams) findViewById(R.id.titleSpin).getLayoutParams();
		params.width= GameData.getScreenHeight(160);
		params.height=(params.width*96)/160;

		params=(FrameLayout.LayoutParams) findViewById(R.id.ivCoinbox).getLayoutParams();
		params.width=GameData.getScreenHeight(182);
		params.height=(params.width*149)/182;

		LetsSpin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.d("spinner","true");

				// Spinning is gated behind the rewarded ad; Run is called only from the listener's
				// onEnd.
				WatchAdDialog("Watch video Ad to Spin.","Spin", new utility.ActionListener() {
					@Override
					public void onEnd() {
						Run();
					}
				});
			}
		});

		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				gameSound.buttonClick();
				finish();
				overridePendingTransition(0, R.anim.intoright);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) { 

		super.onCreate(savedInstanceState);

		// When MyPIDisChanged() is true, the screen returns before any layout or sound is set up.
		if(MyPIDisChanged())return;

		setContentView(R.layout.activity_spinner);

		setUpLayOut();

		Random ran=new Random();
		// Starts the wheel at a random one of the val angles, so each visit looks different.
		Spinner_2.setRotation(val[ran.nextInt(val.length)]);

		OuterLighting();

		gameSound =	GameSound.getInstance(this.getApplicationContext());

		screen();
	}

	@Override
	protected void onResume() { 
		super.onResume();

		if(MyPIDisChanged())return;

		// Stores this activity in GameData's shared static fields while it is in front.
		GameData.context = this;
		GameData.activity = this;
	}

	@Override
	public void onBackPressed() {}
}
