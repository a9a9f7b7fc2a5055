/*
 * Builds and immediately shows a transparent, cancelable dialog offering four other games, sized
 * to the screen through GameData scaling helpers. A caller only constructs Popup_Moregames. The
 * constructor stores the activity and the isLeave flag. Then setpopup inflates the layout, scales
 * every view, wires the listeners and shows the dialog if the activity is not finishing. Each game
 * icon opens its store page with an ACTION_VIEW intent. When isLeave is true, a button row is also
 * shown whose buttons either dismiss the dialog or finish the activity.
 */
package Popups;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welneto.bhabhi.MyBaseClassActivity;
import com.welneto.bhabhi.R;

import utility.GameData;
import utility.GameSound;

public class Popup_Moregames {
    private Dialog dialog;
    private Activity activity;
    int width;
    int height;
    boolean isLeave;
    /**
     * isLeave must be assigned before setpopup runs, because setpopup reads it to decide whether
     * the button row is visible; the application context passed on is used only to fetch the
     * GameSound instance for click sounds.
     */
    public Popup_Moregames(Activity activity, boolean isLeave) {
        this.activity = activity;
        this.width = GameData.getInstance().gameWidth;
        this.height = GameData.getInstance().gameHeight;
        this.isLeave = isLeave;
        setpopup(activity.getApplicationContext());

    }
    private void setpopup(Context context) {
        // The dialog is built on the activity rather than the context argument, since a dialog
        // window needs an activity token to be shown.
        dialog = new Dialog(activity, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_moregames);
        // Back press dismisses the dialog even when the button row is hidden.
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        FrameLayout.LayoutParams frameParams;
        LinearLayout.LayoutParams layoutParams;

        frameParams = (FrameLayout.LayoutParams) dialog.findViewById(R.id.llMoregames).getLayoutParams();
        // The panel keeps a 500:276 aspect ratio off its scaled height; for example, if
        // getScreenHeight(276) yields 552, the width is 552 * 500 / 276 = 1000. Integer division
        // truncates, so some heights lose a fraction of a pixel.
        frameParams.height = GameData.getScreenHeight(276);
        frameParams.width = frameParams.height*500/276;


        // The title frame gets equal scaled margins of 10 units and padding of 7 on every side.
        layoutParams = (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmTitle).getLayoutParams();
        layoutParams.setMargins(GameData.getScreenHeight(10),GameData.getScreenHeight(10),GameData.getScreenHeight(10),GameData.getScreenHeight(10));

        dialog.findViewById(R.id.frmTitle).setPadding(GameData.getScreenHeight(7),GameData.getScreenHeight(7),GameData.getScreenHeight(7),GameData.getScreenHeight(7));

        frameParams = (FrameLayout.LayoutParams) dialog.findViewById(R.id.DialogTitle).getLayoutParams();
        frameParams.height = GameData.getScreenHeight(20);

        // Both buttons use a 145:40 ratio, and the left one adds a gap of 15:40 of its height;
        // with a scaled height of 80 the width is 80 * 145 / 40 = 290 and the right margin 30.
        layoutParams = (LinearLayout.LayoutParams) dialog.findViewById(R.id.leftbtn).getLayoutParams();
        layoutParams.height =GameData.getScreenHeight(40);
        layoutParams.width = layoutParams.height*145/40;
        layoutParams.rightMargin = layoutParams.height*15/40;

        layoutParams = (LinearLayout.LayoutParams) dialog.findViewById(R.id.rightbtn).getLayoutParams();
        layoutParams.height = GameData.getScreenHeight(40);
        layoutParams.width = layoutParams.height*145/40;

        Button btn = dialog.findViewById(R.id.leftbtn);
        // Button text is scaled from screen width, while the game labels below scale from screen
        // height.
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,GameData.getScreenWidth(15));
        btn.setTypeface(MyBaseClassActivity.fontBold);

        Button btnright = dialog.findViewById(R.id.rightbtn);

        btnright.setTextSize(TypedValue.COMPLEX_UNIT_PX,GameData.getScreenWidth(15));
        btnright.setTypeface(MyBaseClassActivity.fontBold);

        // The leave variant shows the button row; otherwise GONE removes it from layout so it
        // takes no space.
        if(isLeave){
            dialog.findViewById(R.id.llBtn).setVisibility(View.VISIBLE);
        }
        else{
            dialog.findViewById(R.id.llBtn).setVisibility(View.GONE);
        }



        // The left button plays the click sound and only dismisses the dialog.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(context).buttonClick();
                dialog.dismiss();

            }
        });
        // The right button plays the click sound and finishes the host activity.
        btnright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(context).buttonClick();
                activity.finish();

            }
        });


        ((TextView)dialog.findViewById(R.id.tvMindi)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView)dialog.findViewById(R.id.tvCallbreak)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView)dialog.findViewById(R.id.tv235)).setTypeface(MyBaseClassActivity.fontBold);
        ((TextView)dialog.findViewById(R.id.tvBadamsatti)).setTypeface(MyBaseClassActivity.fontBold);

        ((TextView)dialog.findViewById(R.id.tvMindi)).setTextSize(TypedValue.COMPLEX_UNIT_PX,GameData.getScreenHeight(15));
        ((TextView)dialog.findViewById(R.id.tvCallbreak)).setTextSize(TypedValue.COMPLEX_UNIT_PX,GameData.getScreenHeight(15));
        ((TextView)dialog.findViewById(R.id.tv235)).setTextSize(TypedValue.COMPLEX_UNIT_PX,GameData.getScreenHeight(15));
        ((TextView)dialog.findViewById(R.id.tvBadamsatti)).setTextSize(TypedValue.COMPLEX_UNIT_PX,GameData.getScreenHeight(15));

        // Each game icon is a square of 100 scaled units on both sides.
        layoutParams = (LinearLayout.LayoutParams) dialog.findViewById(R.id.ivMindi).getLayoutParams();
        layoutParams.width = layoutParams.height = GameData.getScreenHeight(100);

        layoutParams = (LinearLayout.LayoutParams) dialog.findViewById(R.id.ivCallbreak).getLayoutParams();
        layoutParams.width = layoutParams.height = GameData.getScreenHeight(100);

        layoutParams = (LinearLayout.LayoutParams) dialog.findViewById(R.id.iv235).getLayoutParams();
        layoutParams.width = layoutParams.height = GameData.getScreenHeight(100);

        layoutParams = (LinearLayout.LayoutParams) dialog.findViewById(R.id.ivBadamsatti).getLayoutParams();
        layoutParams.width = layoutParams.height = GameData.getScreenHeight(100);


        // Each icon click plays the click sound and starts an ACTION_VIEW intent for that game's
        // store page; the catch handles ActivityNotFoundException, which startActivity throws when
        // no app can handle the intent.
        dialog.findViewById(R.id.ivMindi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GameSound.getInstance(activity.getApplicationContext()).buttonClick();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.mindi"));
                    activity.startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.mindi"));
                    activity.startActivity(intent);
                }
            }
        });
        dialog.findViewById(R.id.iv235).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GameSound.getInstance(activity.getApplicationContext()).buttonClick();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.doteenpanchplus"));
                    activity.startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.doteenpanchplus"));
                    activity.startActivity(intent);
                }
            }
        });
        dialog.findViewById(R.id.ivCallbreak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GameSound.getInstance(activity.getApplicationContext()).buttonClick();

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.callbreakplus"));
                    activity.startActivity(intent);
                }
                catch (android.content.ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.callbreakplus"));
                    activity.startActivity(intent);
                }
            }
        });
        dialog.findViewById(R.id.ivBadamsatti).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GameSound.getInstance(activity.getApplicationContext()).buttonClick();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.badamsattiplus"));
                    activity.startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.badamsattiplus"));
                    activity.startActivity(intent);
                }
            }
        });

        // Nothing is shown for a finishing activity, which avoids attaching a window to an
        // activity that is going away; the dialog stays built but unseen.
        if (!activity.isFinishing()) {
            if (!dialog.isShowing()) {

                // The window is made non-focusable before show so showing it does not take focus.
                // The activity's system UI visibility flags, such as hidden bars, are copied onto
                // the dialog's decor view. The flag is then cleared so the dialog can take key
                // input.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.show();
                dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                // Sets the host activity's pending transition to outfromleft with no exit
                // animation.
                activity.overridePendingTransition(R.anim.outfromleft, 0);
            }
        }

    }
}
