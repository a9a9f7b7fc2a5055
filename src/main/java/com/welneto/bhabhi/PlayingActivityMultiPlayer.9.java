package com.welneto.bhabhi;

import HandlerUtils.GameHandlerClass;

import Popups.ActionListener;
import Popups.Popup_Titles;
import Popups.SimplePopUp;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.NotificationCompat;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;
import utility.GameData;
import utility.GamePreferences;
import utility.GameSound;
import quarero.connection.ConnectionData;
import quarero.connection.MyDataTransferEvents;
import quarero.globalHelpers.ServerSeatHelperMultiPlayer;
import quarero.online_data.HistoryCenterCardsOnline;
import quarero.online_data.UserDataModelOnline;
import quarero.online_data.UserStatistics;

public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {
    SimplePopUp mDrawCardPopup;
    public GameHandlerClass playingHandler;
    ArrayList<HistoryCenterCardsOnline> HistoryCenterCardsList = new ArrayList<>();
    GameSound gameSound;
    Animation outfromleft;
    ArrayList<Integer> winnerList;
    int width, height;
    boolean isGameOver;
    ArrayList<Dialog> listOfDialogs;
    public static ArrayList<UserDataModelOnline> mAllUserListOnline = new ArrayList<>();
    private NotificationManager notificationManager;
    public ReviewManager reviewManager;
    GameHandlerClass gameHandler;

    /**
     * Decides whether the round has ended and, when it has, appends the final seat to winnerList.
     * Returns true only in that case.
     */
    private boolean isGameOver(int seatOFPlayerLeft) {
        // How many finishers end the game when GameData.isGEAWD is set: 3 for five or six players,
        // 2 for four, 1 for three, otherwise 0. With 0, any winnerList size passes the check
        // below.
        int size = GameData.NumberOfPlayers == GameData.SIX || GameData.NumberOfPlayers == GameData.FIVE ? 3 : GameData.NumberOfPlayers == GameData.FOUR ? 2 : GameData.NumberOfPlayers == GameData.THREE ? 1 : 0;
        if (GameData.isGEAWD) {
            if (winnerList.size() >= size) {
                // Starting at -1 means even a seat with zero cards beats it, so seatIndex is
                // always set when the list is not empty. With an empty user list, -1 is added to
                // winnerList.
                int totalCards = -1;
                int seatIndex = -1;
                for (int i = 0; i < mAllUserListOnline.size(); i++) {
                    // The strict greater-than keeps the lowest seat index when several seats tie
                    // for the most cards.
                    if (mAllUserListOnline.get(i).getCardList().size() > totalCards) {
                        totalCards = mAllUserListOnline.get(i).getCardList().size();
                        seatIndex = i;
                    }
                }
                // The player holding the most cards is added last
                winnerList.add(seatIndex);
                return true;
            }

        } else {
            int playerPlayingNow = 0;
            int lastRemainingSeat = -1;
            for (int k = 0; k < mAllUserListOnline.size(); k++) {
                // The seat that just left still counts as playing even with an empty hand. Without
                // this, the player whose move emptied their hand would drop out of the count
                // before the check.
                if (mAllUserListOnline.get(k).getCardList().size() > 0 || k == seatOFPlayerLeft) {
                    playerPlayingNow++;
                    lastRemainingSeat = k;
                }
            }
            // Exactly one seat left in play means the game is over, and that seat is recorded last
            // in winnerList.
            if (playerPlayingNow == 1) {
                winnerList.add(lastRemainingSeat);
                return true;
            }
        }
        return false;
    }

    /*----------------------------------------------------------------------------------------------------------
     * Ask user to rate the game.
     * */
    private void handleReviewInfo(Task<ReviewInfo> task) {
        // An unsuccessful request task is ignored without any message, and the flag is left
        // untouched.
        if (task.isSuccessful()) {
            // GameData.isAdRunning works as a shared busy flag. The review flow is skipped while
            // another overlay holds it, or once the activity is finishing.
            if (GameData.isAdRunning || isFinishing()) return;
            GameData.isAdRunning = true;
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flow = reviewManager.launchReviewFlow(PlayingActivityMultiPlayer.this, reviewInfo);
            // Both the completion and the failure listener clear the flag, so it is released
            // whatever the outcome. Leaving either one out could keep the flag stuck at true.
            flow.addOnCompleteListener(rateTask -> {
                // The flow has finished; continue regardless of the result.
                GameData.isAdRunning = false;
            });
            flow.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.d("MyBaseClassActivity___", "onFailure: " + e.getMessage());
                    GameData.isAdRunning = false;
                }
            });
        }
    }

    /*----------------------------------------------------------------------------------------------------------
     * Message popup, When there is a draw condition, Show for user.
     * */
    private void openMessagePopupToDraw(String msg, String positive) {
        mDrawCardPopup = new SimplePopUp(PlayingActivityMultiPlayer.this);
        mDrawCardPopup.Title(Popup_Titles.ALERT);
        mDrawCardPopup.Message(msg);


        // The popup is removed from listOfDialogs before it is dismissed, so that list only tracks
        // dialogs that are still open.
        mDrawCardPopup.PositiveButton(positive, R.drawable.sendbutton, new ActionListener() {
            @Override
            public void onButtonClick(Dialog dialog) {
                gameSound.buttonClick();
                listOfDialogs.remove(dialog);
                dialog.dismiss();
                if (mDrawCardPopup != null) {
                    mDrawCardPopup = null;
                }
                JSONObject jData = new JSONObject();
                try {
                    // Hands Playing.FirstWinnerSeatIndex to playingHandler as message 5. The "si"
                    // key and the 5 must match what that handler expects.
                    jData.put("si", Playing.FirstWinnerSeatIndex);
                    Message msg = new Message();
                    msg.obj = jData;
                    msg.what = 5;
                    playingHandler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        mDrawCardPopup.ShowDialog();
        // The popup is added to listOfDialogs only after ShowDialog, matching the removals in the
        // button handlers.
        listOfDialogs.add(mDrawCardPopup);
    }

    /*----------------------------------------------------------------------------------------------------------
     * When user is in game Playing, If want to back this screen so ask by a message popup
     * */
    private void openMessagePopup_leave() {
        SimplePopUp mSimplePopUp = new SimplePopUp(PlayingActivityMultiPlayer.this);//This is POP_UP
        mSimplePopUp.Title(Popup_Titles.LEAVE);
        mSimplePopUp.Message("You will loss your bet value, if you quit without save this game, are you sure?");

        mSimplePopUp.NegativeButton("EXIT", R.drawable.cancel_button, new ActionListener() {
            @Override
            public void onButtonClick(Dialog dialog) {
                gameSound.buttonClick();
                listOfDialogs.remove(dialog);
                dialog.dismiss();
                // Resets the Dashboard popup flags before announcing the departure, so the next
                // Dashboard visit starts from a fresh popup state.
                Dashboard.isGamePlayed = false;
                Dashboard.IsPopUpIsOpen = false;
                Dashboard.IsPopUpFirstTimes = true;
                // This broadcasts our own seat as the leaving one. The dialog closes whatever
                // happens with the send.
                SendData_UserLeftGame(ConnectionData.MySeatIndexInServer);
            }
        });
        mSimplePopUp.PositiveButton("CANCEL", R.drawable.sendbutton, new ActionListener() {
            @Override
            public void onButtonClick(Dialog dialog) {
                gameSound.buttonClick();
                listOfDialogs.remove(dialog);
                dialog.dismiss();
            }
        });

        mSimplePopUp.ShowDialog();
        listOfDialogs.add(mSimplePopUp);
    }

    /*----------------------------------------------------------------------------------------------------------
     * Open a screen to show user profile if this is user profile
     * */
    private void openUserProfile(int seatOnProfileUser) {
        Log.d("MyBaseClassActivity___", "openUserProfile() called with: seatOnProfileUser = [" + seatOnProfileUser + "]");
        // Robot seats have no profile to show, so a toast appears instead.
        if (mAllUserListOnline.get(seatOnProfileUser).isRobot()) {
            Toast.makeText(PlayingActivityMultiPlayer.this, "Profile not available", Toast.LENGTH_SHORT).show();
        } else {
            // Our own profile is built from local preferences. Any other seat's profile has to be
            // requested over the connection.
            if (seatOnProfileUser == ConnectionData.MySeatIndexInServer) {
                UserStatistics userStatistics = new UserStatistics(
                        GamePreferences.getUsername(),
                        mAllUserListOnline.get(seatOnProfileUser).getImgString(),
                        GamePreferences.getChips(),
                        GamePreferences.getLevel(),
                        getApplicationContext().getResources().getConfiguration().locale.getDisplayCountry(),//region
                        GamePreferences.getGamePlayed(),
                        GamePreferences.getGameWon(),
                        GamePreferences.getHighestChipsLevel(),
                        GamePreferences.getBiggestHandWon());
                Intent intent = new Intent(PlayingActivityMultiPlayer.this, UserProfileMultiPlayer.class);
                intent.putExtra("userStatistics", userStatistics.toString());
                startActivity(intent);
                overridePendingTransition(R.anim.outfromleft, 0);
            } else {
                JSONObject jData = new JSONObject();
                try {
                    // Carries both the asking seat and the target seat so the reply can be sent
                    // back to the requester.
                    jData.put("requestedUser", ConnectionData.MySeatIndexInServer);
                    jData.put("requestInfoOfUser", seatOnProfileUser);
                    // The host can send straight to the target seat's client. A client has no
                    // direct link, so it goes through the server.
                    if (ConnectionData.getInstance().isServer) {
                        ConnectionData.getInstance().SendDataToGivenClient(MyDataTransferEvents.REQUEST_PROFILE_INFO, jData, seatOnProfileUser);
                    } else {
                        ConnectionData.getInstance().SendDataToServer(MyDataTransferEvents.REQUEST_PROFILE_INFO, jData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Show up History Card Adapter
    private void popUpHistory() {
        final Dialog dialog = new Dialog(this, R.style.Theme_Transparent11);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_history);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialog.findViewById(R.id.frmHistory).getLayoutParams();
        params.bottomMargin = GameData.getScreenHeight(25);

        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.frmHistory_sub).getLayoutParams();
        params1.height = GameData.getScreenHeight(210);
        // Keeps the history panel at a 345:210 width-to-height ratio. For example, a height of 210
        // px gives a width of 345 px and 20 px margins.
        params1.width = (GameData.getScreenHeight(210) * 345) / 210;
        params1.bottomMargin = (GameData.getScreenHeight(210) * 20) / 210;
        params1.rightMargin = (GameData.getScreenHeight(210) * 20) / 210;
        params1.topMargin = (GameData.getScreenHeight(210) * 20) / 210;
        params1.leftMargin = (GameData.getScreenHeight(210) * 20) / 210;
        // The padding is 5/210 of the panel height, which is 5 px when the height is 210 px.
        dialog.findViewById(R.id.frmHistory_sub).setPadding((params1.height * 5) / 210, (params1.height * 5) / 210, (params1.height * 5) / 210, (params1.height * 5) / 210);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.llTriks).getLayoutParams();
        params2.topMargin = GameData.getScreenHeight(5);
        ViewPager mViewPager = dialog.findViewById(R.id.viewpagerHistory);
        mViewPager.setOnPageChangeListener(new PageChangeListener(dialog));
        mViewPager.setAdapter(new HistoryCustomPagerAdapter(dialog, PlayingActivityMultiPlayer.this));

        LinearLayout.LayoutParams params3;
        params3 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.llHistoryScroll).getLayoutParams();
        params3.topMargin = GameData.getScreenHeight(10);
        params3.leftMargin = params3.rightMargin = GameData.getScreenHeight(5);

        LinearLayout.LayoutParams params4;
        params4 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.btnHistoryScrollLeft).getLayoutParams();
        params4.width = params4.height = GameData.getScreenHeight(60);

        LinearLayout.LayoutParams params5;
        params5 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.btnHistoryScrollRight).getLayoutParams();
        params5.width = params5.height = GameData.getScreenHeight(60);


        LinearLayout.LayoutParams params44 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.tvWhoWinHand).getLayoutParams();


        FrameLayout.LayoutParams params6 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.btnCloseHistory).getLayoutParams();
        params6.width = params6.height = GameData.getScreenHeight(50);

        ((TextView) dialog.findViewById(R.id.tvTrick)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) dialog.findViewById(R.id.tvTrick)).setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvTrick)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvCurrentTrick)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) dialog.findViewById(R.id.tvCurrentTrick)).setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvCurrentTrick)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvSlashTrick)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) dialog.findViewById(R.id.tvSlashTrick)).setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvSlashTrick)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvTotalTricks)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) dialog.findViewById(R.id.tvTotalTricks)).setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvTotalTricks)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvWhoWinHand)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        ((TextView) dialog.findViewById(R.id.tvWhoWinHand)).setTypeface(fontBold);
        ((TextView) dialog.findViewById(R.id.tvWhoWinHand)).setAllCaps(true);


        // Only the size of this copy is read, to open the pager on the newest trick. An empty
        // history gives index -1.
        ArrayList<HistoryCenterCardsOnline> HistoryCenterCards_Local = new ArrayList<HistoryCenterCardsOnline>(HistoryCenterCardsList);
        mViewPager.setCurrentItem(HistoryCenterCards_Local.size() - 1);


        dialog.findViewById(R.id.btnCloseHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameSound.buttonClick();
                listOfDialogs.remove(dialog);
                dialog.dismiss();
            }
        });


        dialog.findViewById(R.id.btnHistoryScrollLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameSound.buttonClick();
                int currentPage = mViewPager.getCurrentItem();
                // Stops at the first page, so the left button does nothing there.
                if (currentPage != 0) {
                    try {
                        mViewPager.setCurrentItem(currentPage - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        dialog.findViewById(R.id.btnHistoryScrollRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameSound.buttonClick();
                int currentPage = mViewPager.getCurrentItem();
                // Stops at the last page, judged from the adapter's current count.
                if (currentPage != mViewPager.getAdapter().getCount() - 1) {
                    try {
                        mViewPager.setCurrentItem(currentPage + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        // Shows the dialog only if the activity is still alive. Showing it on a finishing activity
        // can throw a window-leak or bad-token error.
        if (!isFinishing() && !dialog.isShowing()) {
            // The window is made non-focusable while it is shown, then the activity's system UI
            // visibility is copied onto it, and only after that is focus restored. This order
            // keeps the system bars from reappearing when the dialog takes focus.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            listOfDialogs.add(dialog);
            dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            overridePendingTransition(R.anim.outfromleft, 0);
        }
    }

    /*----------------------------------------------------------------------------------------------------------
     * If user minimise the Game during My Turn its need to send user turn notification.
     * */
    final void sendTurnNotificationIfUserLeaveScreen() {
        // The notification is sent only when the app is in the background and the user has turned
        // notifications on.
        if (!isApplicationBroughtToBackground())
            return;
        if (!GamePreferences.getNotification())
            return;
        Intent intent = getIntent();
        // On API 31 and above a mutability flag is required, so FLAG_IMMUTABLE is added. Older
        // versions pass no flags.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(PlayingActivityMultiPlayer.this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : 0);
        String CHANNEL_ID = "EASCallbreak";
        // The fixed ID 0 means each new turn notification replaces the previous one rather than
        // stacking up.
        int notificationID = 0;
        CharSequence name = "TurnNotificationCallbreak";// The user-visible name of the channel.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Notification channels exist only from API 26. Creating the same channel again on later
        // calls is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 100});//Sets the vibration pattern for notifications sent using this channel.
            notificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(PlayingActivityMultiPlayer.this, CHANNEL_ID)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText("It's your turn.")
                .setVibrate(new long[]{100, 100})
                .setSmallIcon(R.mipmap.ic_noti)
                .setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        GameSound.getInstance(PlayingActivityMultiPlayer.this).buttonClick();
        notificationManager.notify(notificationID, builder.build());
    }

    /**
     * Places the chat bubble next to the sender's avatar. The position depends on the sender's
     * local seat on screen and on the player count.
     */
    private void setChatView(int seatIndex, String msgl) {
        mAllUserListOnline.get(seatIndex).getLayoutData().getLlChat().setVisibility(View.VISIBLE);

        int[] location = new int[2];
        // Reads the avatar's position in window coordinates. Before layout has run it can be zero,
        // which would put the bubble near the origin.
        mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getLocationInWindow(location);
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) mAllUserListOnline.get(seatIndex).getLayoutData().getLlChat().getLayoutParams();

        // Margins depend on where the seat appears on this device, not on its server index,
        // because every client rotates the seats around its own player.
        int localIndexOfUser = ServerSeatHelperMultiPlayer.getLocalIndexOfUser(seatIndex);

        // For the local player, the bubble sits in the horizontal middle and just above the
        // avatar's height.
        if (localIndexOfUser == Playing.User1SeatIndex) {
            params2.leftMargin = GameData.gameWidth / 2;
            params2.bottomMargin = mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getHeight();
        } else if (localIndexOfUser == Playing.User2SeatIndex) {
            params2.leftMargin = (location[0] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getWidth());
            params2.topMargin = (location[1] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getHeight() / 2);
        } else if (localIndexOfUser == Playing.User3SeatIndex) {
            if (GameData.NumberOfPlayers == GameData.THREE) {
                // Right-side seats are anchored with rightMargin measured from the avatar's left
                // edge, so the bubble grows toward the centre of the table.
                params2.rightMargin = GameData.gameWidth - (location[0]);
                params2.topMargin = (location[1] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getHeight() / 2);
            } else if (GameData.NumberOfPlayers == GameData.FOUR) {
                params2.rightMargin = (GameData.gameWidth - (location[0] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getWidth() / 2));
                params2.topMargin = (location[1] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getHeight());
            } else {
                params2.leftMargin = (location[0] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getWidth());
                params2.topMargin = (location[1] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getHeight() / 2);
            }
        } else if (localIndexOfUser == Playing.User4SeatIndex) {
            if (GameData.NumberOfPlayers == GameData.FOUR || GameData.NumberOfPlayers == GameData.FIVE) {
                params2.rightMargin = (GameData.gameWidth - (location[0]));
                params2.topMargin = (location[1] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getHeight() / 2);
            } else {
                params2.rightMargin = (GameData.gameWidth - (location[0] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getWidth() / 2));
                params2.topMargin = (location[1] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getHeight());
            }
        } else if (localIndexOfUser == Playing.User5SeatIndex) {
            params2.rightMargin = GameData.gameWidth - (location[0]);
            params2.topMargin = (location[1] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getHeight() / 2);
        } else if (localIndexOfUser == Playing.User6SeatIndex) {
            params2.rightMargin = GameData.gameWidth - (location[0]);
            params2.topMargin = (location[1] + mAllUserListOnline.get(seatIndex).getLayoutData().getIvProfilePic().getHeight() / 2);
        }

        mAllUserListOnline.get(seatIndex).getLayoutData().getLlChat().setVisibility(View.VISIBLE);
        mAllUserListOnline.get(seatIndex).getLayoutData().getTvChatView().setText(msgl);

        mAllUserListOnline.get(seatIndex).getLayoutData().getTvChatView().setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        mAllUserListOnline.get(seatIndex).getLayoutData().getTvChatView().setTypeface(MyBaseClassActivity.fontBold);
        mAllUserListOnline.get(seatIndex).getLayoutData().getTvChatView().setAllCaps(true);
        // The auto-hide is scheduled only while gameHandler is set. Otherwise the bubble stays
        // visible.
        if (gameHandler != null) {
            // Hide the chat bubble after five seconds
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The lookup happens when the timer fires, after five seconds, using the list
                    // contents at that moment. A new message within those five seconds can be
                    // hidden early by an older timer.
                    mAllUserListOnline.get(seatIndex).getLayoutData().getLlChat().setVisibility(View.GONE);
                }
            }, 5000);
        }
    }

}
