/*
 * Shows a help screen whose five radio-button tabs each fill one ListView with a group of string
 * resources. onCreate sizes every widget from GameData screen measurements, then builds the help
 * arrays and connects the tab listener. Choosing a tab calls the adapter's UpdateData with that
 * tab's strings and tab number. getView then shows the first string of a tab as a heading and each
 * later string as body text. On every resume the activity stores itself in GameData's shared
 * context and activity fields, and the close button plays a click and finishes the screen with an
 * exit animation.
 */
package com.welneto.bhabhi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import utility.GameData;
import utility.GameSound;

public class Help extends MyBaseClassActivity implements View.OnClickListener {

    /**
     * Compared by identity in onClick, so it must hold the same Button instance that defineIds
     * registered as a click source.
     */
    Button btnClose;
    /**
     * Taken from GameSound.getInstance and used by both the close button and the tab listener to
     * play the click sound.
     */
    private GameSound gameSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When MyPIDisChanged() is true, onCreate returns before any layout is set, so defineIds
        // and initHelp never run and no view is wired.
        if (MyPIDisChanged())
            return;
        // The layout must be set before defineIds and initHelp, because every findViewById and
        // LayoutParams cast in them reads views from this layout.
        setContentView(R.layout.help);
        defineIds();
        initHelp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same check here skips both the GameData updates and screen() when it fires.
        if (MyPIDisChanged())
            return;
        // GameData.context and GameData.activity are static fields shared across the app, so they
        // are pointed at this screen again each time it comes to the foreground.
        GameData.context = this;
        GameData.activity = this;
        screen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void defineIds() {
        // Stored in the field so the click handler and the tab listener can both reach it later.
        gameSound = GameSound.getInstance(getApplicationContext());
        btnClose = (Button) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);

        // The cast holds only if MainBackground sits inside a FrameLayout; these params are
        // changed in place, not reassigned.
        FrameLayout.LayoutParams paramsBG2 = (FrameLayout.LayoutParams) findViewById(R.id.MainBackground).getLayoutParams();
        paramsBG2.height = GameData.getScreenHeight(300);
        // Width keeps a 550:300 ratio to height, with integer division; for example, a height of
        // 600 gives a width of 600*550/300 = 1100.
        paramsBG2.width = paramsBG2.height * 550 / 300;
        // Each margin is 20/300 of the height, so a height of 600 gives 40 on every side.
        paramsBG2.setMargins(paramsBG2.height * 20 / 300, paramsBG2.height * 20 / 300, paramsBG2.height * 20 / 300, paramsBG2.height * 20 / 300);

        // Padding is half the margin ratio (10/300 of the height), so a height of 600 gives 20 on
        // every side.
        findViewById(R.id.MainBackground).setPadding(
                paramsBG2.height * 10 / 300, paramsBG2.height * 10 / 300, paramsBG2.height * 10 / 300, paramsBG2.height * 10 / 300);

        LinearLayout.LayoutParams paramsTitle = (LinearLayout.LayoutParams) findViewById(R.id.TitleText).getLayoutParams();
        paramsTitle.height = GameData.getScreenHeight(20);
        // Margins are 8/20 of the title height, so a height of 40 gives 16 on each side.
        paramsTitle.setMargins(paramsTitle.height * 8 / 20, paramsTitle.height * 8 / 20, paramsTitle.height * 8 / 20, paramsTitle.height * 8 / 20);

        FrameLayout.LayoutParams paramsBtnClose = (FrameLayout.LayoutParams) btnClose.getLayoutParams();
        // Height and width both get the same value, so the close button is square.
        paramsBtnClose.height = paramsBtnClose.width = GameData.getScreenHeight(50);

        // Each of the five tab buttons gets the same height and a 113:34 width; for example, a
        // height of 68 gives a width of 68*113/34 = 226.
        RadioGroup.LayoutParams paramsRB1 = (RadioGroup.LayoutParams) findViewById(R.id.rb_help1).getLayoutParams();
        paramsRB1.height = GameData.getScreenHeight(34);
        paramsRB1.width = paramsRB1.height * 113 / 34;
        RadioGroup.LayoutParams paramsRB2 = (RadioGroup.LayoutParams) findViewById(R.id.rb_help2).getLayoutParams();
        paramsRB2.height = GameData.getScreenHeight(34);
        paramsRB2.width = paramsRB2.height * 113 / 34;
        RadioGroup.LayoutParams paramsRB3 = (RadioGroup.LayoutParams) findViewById(R.id.rb_help3).getLayoutParams();
        paramsRB3.height = GameData.getScreenHeight(34);
        paramsRB3.width = paramsRB3.height * 113 / 34;
        RadioGroup.LayoutParams paramsRB4 = (RadioGroup.LayoutParams) findViewById(R.id.rb_help4).getLayoutParams();
        paramsRB4.height = GameData.getScreenHeight(34);
        paramsRB4.width = paramsRB4.height * 113 / 34;
        RadioGroup.LayoutParams paramsRB5 = (RadioGroup.LayoutParams) findViewById(R.id.rb_help5).getLayoutParams();
        paramsRB5.height = GameData.getScreenHeight(34);
        paramsRB5.width = paramsRB5.height * 113 / 34;

        LinearLayout.LayoutParams paramsTxt = (LinearLayout.LayoutParams) findViewById(R.id.listView).getLayoutParams();
        // The same GameData.getScreenHeight(5) value is used for all four list margins.
        paramsTxt.setMargins(GameData.getScreenHeight(5), GameData.getScreenHeight(5), GameData.getScreenHeight(5), GameData.getScreenHeight(5));


        ((RadioButton) findViewById(R.id.rb_help1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((RadioButton) findViewById(R.id.rb_help2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((RadioButton) findViewById(R.id.rb_help3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((RadioButton) findViewById(R.id.rb_help4)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((RadioButton) findViewById(R.id.rb_help5)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));

        ((RadioButton) findViewById(R.id.rb_help1)).setTypeface(fontBold);
        ((RadioButton) findViewById(R.id.rb_help1)).setAllCaps(true);
        ((RadioButton) findViewById(R.id.rb_help2)).setTypeface(fontBold);
        ((RadioButton) findViewById(R.id.rb_help2)).setAllCaps(true);
        ((RadioButton) findViewById(R.id.rb_help3)).setTypeface(fontBold);
        ((RadioButton) findViewById(R.id.rb_help3)).setAllCaps(true);
        ((RadioButton) findViewById(R.id.rb_help4)).setTypeface(fontBold);
        ((RadioButton) findViewById(R.id.rb_help4)).setAllCaps(true);
        ((RadioButton) findViewById(R.id.rb_help5)).setTypeface(fontBold);
        ((RadioButton) findViewById(R.id.rb_help5)).setAllCaps(true);


    }

    @Override
    public void onClick(View view) {
        // Only the close button is handled; a click from any other view does nothing here.
        if (view == btnClose) {
            gameSound.buttonClick();
            finish();
            // Called after finish() so that no enter animation runs and the closing screen leaves
            // with the intoright animation.
            overridePendingTransition(0, R.anim.intoright);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initHelp() {
         // Each inner array is one tab, holding 3, 3, 9, 4 and 6 strings, with the first string of
         // each used as the heading. The array is never reassigned, which lets the anonymous
         // listener below capture it.
         String[][] helpItems = {
                {getApplicationContext().getResources().getString(R.string.h1_1),
                        getApplicationContext().getResources().getString(R.string.h1_2),
                        getApplicationContext().getResources().getString(R.string.h1_3)},

                {getApplicationContext().getResources().getString(R.string.h2_1),
                        getApplicationContext().getResources().getString(R.string.h2_2),
                        getApplicationContext().getResources().getString(R.string.h2_3)},

                {getApplicationContext().getResources().getString(R.string.h3_1),
                        getApplicationContext().getResources().getString(R.string.h3_2),
                        getApplicationContext().getResources().getString(R.string.h3_3),
                        getApplicationContext().getResources().getString(R.string.h3_4),
                        getApplicationContext().getResources().getString(R.string.h3_5),
                        getApplicationContext().getResources().getString(R.string.h3_6),
                        getApplicationContext().getResources().getString(R.string.h3_7),
                        getApplicationContext().getResources().getString(R.string.h3_8),
                        getApplicationContext().getResources().getString(R.string.h3_9)},

                {getApplicationContext().getResources().getString(R.string.h4_1),
                        getApplicationContext().getResources().getString(R.string.h4_2),
                        getApplicationContext().getResources().getString(R.string.h4_3),
                        getApplicationContext().getResources().getString(R.string.h4_4)},

                {getApplicationContext().getResources().getString(R.string.h5_1),
                        getApplicationContext().getResources().getString(R.string.h5_2),
                        getApplicationContext().getResources().getString(R.string.h5_3),
                        getApplicationContext().getResources().getString(R.string.h5_4),
                        getApplicationContext().getResources().getString(R.string.h5_5),
                        getApplicationContext().getResources().getString(R.string.h5_6)},

        };
        final ListView listView = (ListView) findViewById(R.id.listView);
        // The adapter starts on the first tab's strings with index 0, matching the adapter's
        // default index.
        final ListAdapter adapter = new ListAdapter(Help.this, helpItems[0], listView);
        listView.setAdapter(adapter);
        ((RadioGroup) findViewById(R.id.rg_help)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The click sound plays for every checked change, before the id is matched.
                gameSound.buttonClick();
                // Each radio id maps to the array of the same position and to that position as the
                // index; an id outside these five leaves the list unchanged.
                if (checkedId == R.id.rb_help1) {
                    adapter.UpdateData(helpItems[0], 0);

                } else if (checkedId == R.id.rb_help2) {
                    adapter.UpdateData(helpItems[1], 1);

                } else if (checkedId == R.id.rb_help3) {
                    adapter.UpdateData(helpItems[2], 2);

                } else if (checkedId == R.id.rb_help4) {
                    adapter.UpdateData(helpItems[3], 3);

                } else if (checkedId == R.id.rb_help5) {
                    adapter.UpdateData(helpItems[4], 4);
                }
            }
        });
    }


    /**
     * Backs the help ListView. mList holds the strings of the current tab and index records which
     * tab they came from.
     */
    public class ListAdapter extends BaseAdapter {
        public static final String TAG = "LIST";
        private Activity mActivity;
        private ArrayList<String> mList;
        private ListView lv;
        private Context mContext;
        /**
         * Chooses the getView branch; it starts at 0 to match the first tab loaded by the
         * constructor.
         */
        private int index = 0;

        ListAdapter(Activity context, String[] help, ListView listView) {
            this.mActivity = context;
            mContext = context.getApplicationContext();
            // The strings are copied into a new ArrayList, so the list is separate from the array
            // passed in.
            mList = new ArrayList<String>(Arrays.asList(help));
            this.lv = listView;
        }

        @Override
        public boolean isEnabled(int i) {
            // False for every position, so no row can be selected or clicked.
            return false;
        }

        /**
         * Order matters here: the index and list are replaced before notifyDataSetChanged, so the
         * redraw sees both, and setSelection(0) then scrolls the new content back to its top row.
         */
        void UpdateData(String[] help, int i) {
            index = i;
            mList = new ArrayList<String>(Arrays.asList(help));
            notifyDataSetChanged();
            lv.setSelection(0);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int _id) {

            return mList.get(_id);
        }

        @Override
        public long getItemId(int _id) {

            // Every row reports the same id, 0.
            return 0;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int _id, View _view, ViewGroup _parent) {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            // A new row is inflated on every call and _view is never reused. The null root means
            // the parent's layout params are not applied at inflation.
            View rowView = inflater.inflate(R.layout.item_help, null, false);

            TextView tv1 = (TextView) rowView.findViewById(R.id.textViewTitle);
            // Text sizes come from GameData.getScreenWidth and are applied in pixels: 22 units for
            // the heading and 15 for the body.
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(22));
            tv1.setTypeface(fontBold);
            tv1.setAllCaps(true);
            tv1.setGravity(Gravity.CENTER);
            TextView tv = (TextView) rowView.findViewById(R.id.textViewContent);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(15));
            tv.setTypeface(fontNormal);
            tv.setGravity(Gravity.CENTER_VERTICAL);

            // Both views are hidden first, so each row ends with exactly one of them visible, or
            // with neither if index is outside 0 to 4.
            tv1.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);

            // All five index branches do the same thing, so every tab uses the heading-then-body
            // layout described below.
            if (index == 0) {
                // Row 0 shows its text in the title view; every later row shows its text in the body view.
                if (_id == 0) {
                    tv1.setText(mList.get(_id).toString());
                    tv1.setVisibility(View.VISIBLE);
                } else {
                    tv.setText(mList.get(_id).toString());
                    tv.setVisibility(View.VISIBLE);
                }
            } else if (index == 1) {
                if (_id == 0) {
                    tv1.setText(mList.get(_id).toString());
                    tv1.setVisibility(View.VISIBLE);
                } else {
                    tv.setText(mList.get(_id).toString());
                    tv.setVisibility(View.VISIBLE);
                }
            } else if (index == 2) {
                if (_id == 0) {
                    tv1.setText(mList.get(_id).toString());
                    tv1.setVisibility(View.VISIBLE);
                } else {
                    tv.setText(mList.get(_id).toString());
                    tv.setVisibility(View.VISIBLE);
                }
            } else if (index == 3) {
                if (_id == 0) {
                    tv1.setText(mList.get(_id).toString());
                    tv1.setVisibility(View.VISIBLE);
                } else {
                    tv.setText(mList.get(_id).toString());
                    tv.setVisibility(View.VISIBLE);
                }
            } else if (index == 4) {
                if (_id == 0) {

                    tv1.setText(mList.get(_id).toString());
                    tv1.setVisibility(View.VISIBLE);
                } else {
                    tv.setText(mList.get(_id).toString());
                    tv.setVisibility(View.VISIBLE);
                }
            }

            // The row is returned with only its chosen text view visible.
            return rowView;
        }
    }
}
