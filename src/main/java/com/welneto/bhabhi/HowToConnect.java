/*
 * Shows a multiplayer connection guide as six radio-button tabs over one ListView. The first five
 * tabs are numbered steps that each show one line of text with a matching drawable. The sixth tab
 * lists rule bullets as plain text rows with the image hidden. onCreate sizes the widgets from
 * GameData measurements and builds the text arrays, and a tab change calls the adapter's
 * UpdateData with that tab's strings and number. getView uses that number to pick the image from
 * imgsHTC or to hide it.
 */
package com.welneto.bhabhi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import utility.GameData;
import utility.GameSound;

public class HowToConnect extends MyBaseClassActivity {

    Button btnClose;
    private GameSound gameSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When MyPIDisChanged() is true, onCreate stops before the layout is set, so no views are
        // sized or wired.
        if (MyPIDisChanged())
            return;
        // The layout must be set before defineIds and initHelp, because both look up views in it.
        setContentView(R.layout.how_to_connect);
        defineIds();
        initHelp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MyPIDisChanged())
            return;
        // Points the shared static GameData fields at this activity on each resume.
        GameData.context = this;
        GameData.activity = this;
    }

    private void defineIds() {
        gameSound = GameSound.getInstance(getApplicationContext());
        btnClose = (Button) findViewById(R.id.btnClose);
        // Closing here only calls finish(), without a click sound or a transition override.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FrameLayout.LayoutParams paramsTitle = (FrameLayout.LayoutParams) findViewById(R.id.TitleText).getLayoutParams();
        paramsTitle.height = GameData.getScreenHeight(66);
        // Title width keeps a 500:66 ratio to height; for example, a height of 132 gives a width
        // of 1000.
        paramsTitle.width = paramsTitle.height * 500 / 66;
        // Padding on every side is 20/66 of the height, so a height of 132 gives 40.
        findViewById(R.id.TitleText).setPadding(paramsTitle.height * 20 / 66, paramsTitle.height * 20 / 66, paramsTitle.height * 20 / 66, paramsTitle.height * 20 / 66);

        FrameLayout.LayoutParams paramsBtnClose = (FrameLayout.LayoutParams) btnClose.getLayoutParams();
        // Both dimensions get the same value, so the close button is square.
        paramsBtnClose.height = paramsBtnClose.width = GameData.getScreenHeight(60);

        // Each of the six tab buttons gets a 113:34 width-to-height ratio; for example, a height
        // of 68 gives a width of 226.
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
        RadioGroup.LayoutParams paramsRB6 = (RadioGroup.LayoutParams) findViewById(R.id.rb_help6).getLayoutParams();
        paramsRB6.height = GameData.getScreenHeight(34);
        paramsRB6.width = paramsRB6.height * 113 / 34;

        LinearLayout.LayoutParams paramsTxt = (LinearLayout.LayoutParams) findViewById(R.id.listView).getLayoutParams();
        // The same GameData.getScreenHeight(5) value is used for all four list margins.
        paramsTxt.setMargins(GameData.getScreenHeight(5), GameData.getScreenHeight(5), GameData.getScreenHeight(5), GameData.getScreenHeight(5));


        ((RadioButton) findViewById(R.id.rb_help1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((RadioButton) findViewById(R.id.rb_help2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((RadioButton) findViewById(R.id.rb_help3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((RadioButton) findViewById(R.id.rb_help4)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((RadioButton) findViewById(R.id.rb_help5)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((RadioButton) findViewById(R.id.rb_help6)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));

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
        ((RadioButton) findViewById(R.id.rb_help6)).setTypeface(fontBold);
        ((RadioButton) findViewById(R.id.rb_help6)).setAllCaps(true);

    }

    private void initHelp() {
        // Tabs 0 to 4 each hold exactly one string, so their lists have one row. Tab 5 holds four
        // bullet strings, each ending in a newline. The array is never reassigned, which lets the
        // listener capture it.
        String[][] helpItems = {
                {"1. From the beginning, Make sure you and your friends are connected with same Hotspot or Wi-fi."},
                {"2. Click on Create Room To create a new room and tell your friends to join your room from search room option."},
                {"3. To join a room click on search room button and you can see available device name in select room screen."},
                {"4. All the available rooms are shows here, Click on the room name with whom you want to play."},
                {"5. Now you are connected with the room you select. \n "},
                {"\u2022 After everyone joins the room, if the player who had created the room leaves in any phase of the game then the game will end at that time and In this situation, only His/Her coins get deducted.\n",
                        "\u2022 If any user leave in any phase of the game, Coins get deducted of that user. After that robot seats on his/her place and the game run continuously.\n",
                        "\u2022 Make sure there are at least 2 real players are in the table to play multiplayer game, Otherwise game will be end if there are less than 2 real players are in the table.\n",
                        "\u2022 No real player can join the room in the middle of the game/round.\n"
                }
        };
        final ListView listView = (ListView) findViewById(R.id.listView);
        // The adapter opens on step one with index 0.
        final ListAdapter adapter = new ListAdapter(HowToConnect.this, helpItems[0], listView);
        listView.setAdapter(adapter);
        ((RadioGroup) findViewById(R.id.rg_help)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The click sound plays on every tab change, before the id is matched.
                gameSound.buttonClick();
                // The six radio ids map to array positions 0 to 5, and each position is passed as
                // the index; an unmatched id changes nothing.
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
                } else if (checkedId == R.id.rb_help6) {
                    adapter.UpdateData(helpItems[5], 5);
                }
            }
        });
    }


    /**
     * Backs the connection ListView, using index to choose between step rows (text with an image)
     * and rule rows (text only).
     */
    public class ListAdapter extends BaseAdapter {
        public static final String TAG = "LIST";
        private Activity mActivity;
        private ArrayList<String> mList;
        private ListView lv;
        private Context mContext;
        private int index = 0;
        /**
         * Holds one drawable for each step tab, indexed by index 0 to 4; tab 5 uses no image.
         */
        private int[] imgsHTC = { R.drawable.is1, R.drawable.is2, R.drawable.is3, R.drawable.is4, R.drawable.is5};

        ListAdapter(Activity context, String[] help, ListView listView) {
            this.mActivity = context;
            mContext = context.getApplicationContext();
            mList = new ArrayList<String>(Arrays.asList(help));
            this.lv = listView;
        }

        @Override
        public boolean isEnabled(int i) {
            // No row is selectable or clickable.
            return false;
        }

        /**
         * The index and list are replaced before notifyDataSetChanged, so the redraw uses both,
         * and setSelection(0) then returns the list to its top.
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

            // Every row reports id 0.
            return 0;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int _id, View _view, ViewGroup _parent) {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            // A new row is inflated on every call and the recycled _view is ignored.
            View rowView = inflater.inflate(R.layout.item_howtoconnect, null, false);

            TextView tv1 = (TextView) rowView.findViewById(R.id.textViewTitle);
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(22));
            // The heading uses fontNormal here, unlike the bold heading on the help screen.
            tv1.setTypeface(fontNormal);
            // This is the row's ImageView. Its height is set to half of GameData.gameHeight, so
            // 720 gives 360, and its margins come from GameData.getScreenHeight(10).
            ImageView tv = (ImageView) rowView.findViewById(R.id.textViewContent);
            ((android.widget.LinearLayout.LayoutParams) tv.getLayoutParams()).height = GameData.gameHeight / 2;
            ((android.widget.LinearLayout.LayoutParams) tv.getLayoutParams()).setMargins(GameData.getScreenHeight(10), GameData.getScreenHeight(10), GameData.getScreenHeight(10), GameData.getScreenHeight(10));

            // For tabs 0 to 4 only row 0 is filled, which is their only row; it gets the step text
            // and imgsHTC[index], so tab 2 shows is3.
            if (index == 0) {
                if (_id == 0) {
                    tv1.setText(mList.get(_id).toString());
                    tv.setImageResource(imgsHTC[this.index]);
                }
            } else if (index == 1) {
                if (_id == 0) {
                    tv1.setText(mList.get(_id).toString());
                    tv.setImageResource(imgsHTC[this.index]);
                }
            } else if (index == 2) {
                if (_id == 0) {
                    tv1.setText(mList.get(_id).toString());
                    tv.setImageResource(imgsHTC[this.index]);
                }
            } else if (index == 3) {
                if (_id == 0) {
                    tv1.setText(mList.get(_id).toString());
                    tv.setImageResource(imgsHTC[this.index]);
                }
            } else if (index == 4) {
                if (_id == 0) {
                    tv1.setText(mList.get(_id).toString());
                    tv.setImageResource(imgsHTC[this.index]);
                }
            } else if (index == 5) {
                // For tab 5 every row shows its bullet text, and the image is set to GONE so it
                // takes no space.
                tv1.setText(mList.get(_id).toString());
                tv.setVisibility(View.GONE);
            }

            // A row whose index matched no branch comes back with an empty title and an image view
            // with no picture set.
            return rowView;
        }
    }
}
