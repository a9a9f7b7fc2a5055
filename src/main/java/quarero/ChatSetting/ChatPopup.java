package quarero.ChatSetting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welneto.bhabhi.MyBaseClassActivity;
import com.welneto.bhabhi.Playing;
import com.welneto.bhabhi.R;

import java.util.ArrayList;

import utility.GameData;
import utility.GameSound;

import quarero.globalHelpers.MyImageConverter;
import quarero.globalHelpers.ServerSeatHelperMultiPlayer;

/**
 * Chat dialog that builds the template buttons and message list, and keeps an unread badge outside
 * the dialog in sync.
 */
public class ChatPopup extends Dialog implements View.OnFocusChangeListener {
    private ArrayList<ChatDataModel> ChatDataModelList;
    private RecyclerView ChatRecyclerView;

    private RecyclerViewAdapter recyclerViewAdapter;

    private Activity activity;
    private EditText etMessage;
    private InputMethodManager imm;
    private TextView tvMsgCount;
    private int ChatCounter;
    private ActionListener listener;

    ArrayList<Button> listOfTemplets;
    @SuppressLint({"ClickableViewAccessibility", "WrongViewCast"})
    public ChatPopup(final Activity activity, TextView tvMsgCount, ActionListener listener) {
        super(activity, R.style.Theme_Transparent);
        this.activity = activity;

        this.listener = listener;
        this.tvMsgCount = tvMsgCount;
        listOfTemplets=new ArrayList<>();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_layout_chat);
        setCancelable(true);
        // Back or a tap outside closes the chat as its close button does.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                CloseChat();
            }
        });

        SetLayout();
        ChangeChatCounter(0);
    }

    /**
     * The badge is hidden at zero, so a reset also removes it from view.
     */
    private void ChangeChatCounter(int i) {
        ChatCounter = i;
        tvMsgCount.setText(String.valueOf(i));

        tvMsgCount.setVisibility((i == 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * Sizes come from GameData scaled against a fixed design height; the title is 66 high and 500
     * wide in that space, so its width is x * 500 / 66.
     */
    private void SetLayout() {

        ChatRecyclerView = findViewById(R.id.chat_recyclerview);
        ChatDataModelList = new ArrayList<>();


        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(R.id.tvChatPopupTitle).getLayoutParams();
        int ChatPopupTitleHeight =66;
        int x = GameData.getScreenHeight(ChatPopupTitleHeight);
        params.height = x;
        params.width = x * 500 / ChatPopupTitleHeight;

        // Padding is 15 design units out of 66, scaled with the actual title height.
        findViewById(R.id.tvChatPopupTitle).setPadding(params.height * 15 / ChatPopupTitleHeight, params.height * 15 / ChatPopupTitleHeight, params.height * 15 / ChatPopupTitleHeight, params.height * 15 / ChatPopupTitleHeight);

        params = (FrameLayout.LayoutParams) findViewById(R.id.table_close).getLayoutParams();
        // The close button is a square 6 design units shorter than the title.
        int etBetHeight = ChatPopupTitleHeight-6;
        x = GameData.getScreenHeight(etBetHeight);
        params.height = x;
        params.width = x;

        LinearLayout.LayoutParams paramsLL = (LinearLayout.LayoutParams) findViewById(R.id.send_btn).getLayoutParams();
        int SendBtnHeight = 27;
        x = GameData.getScreenHeight(SendBtnHeight);
        // The send button is 27 by 50 design units with a margin of 5 units on every side.
        paramsLL.height = x; paramsLL.width = x * 50 / SendBtnHeight;
        int margin = 5;
        paramsLL.setMargins(x * margin / SendBtnHeight, x * margin / SendBtnHeight, x * margin / SendBtnHeight, x * margin / SendBtnHeight);

        paramsLL = (LinearLayout.LayoutParams) findViewById(R.id.tvTemplets).getLayoutParams();
        x = GameData.getScreenHeight(21);
        paramsLL.height = x;
        margin = 5;
        paramsLL.setMargins(GameData.getScreenHeight(margin), GameData.getScreenHeight(margin), GameData.getScreenHeight(margin), GameData.getScreenHeight(margin));
        ArrayList<String> Templets=new ArrayList<>();
        Templets.add("This is an awesome game.");
        Templets.add("Please play fast.");
        Templets.add("You can't beat me.");
        Templets.add("Hey! how are you buddies?");
        Templets.add("I will give you thola, Be ready.");
        Templets.add("I'm pro in this game.");
        Templets.add("I will be the first Winner.");
        Templets.add("Today is my Lucky day.");
        Templets.add("Be ready to become bhabhi.");
        Templets.add("I'm the winner try in next round.");
        Templets.add("Let's play one more game.");
        Templets.add("My cards are perfect to win this game.");
        Templets.add("I have no desire to lose today.");
        // Each template becomes a full-width button; tapping one fills the input and sends it
        // through the send button's handler, so both paths share the same checks.
        for (int i=0;i<Templets.size();i++)
        {
            Button button=new Button(activity);
            button.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams chat_params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,GameData.getScreenHeight(35),17.0f);

            margin = 10;
            chat_params.setMargins(GameData.getScreenHeight(margin), GameData.getScreenHeight(margin), GameData.getScreenHeight(margin), GameData.getScreenHeight(margin));
            button.setBackgroundResource(R.drawable.bg_msg_of_template);
            button.setText(Templets.get(i));
            button.setTypeface(MyBaseClassActivity.fontBold);
            button.setAllCaps(true);

            button.setTextColor(Color.WHITE);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(12));
            ((LinearLayout) findViewById(R.id.llTemplets)).addView(button,chat_params);


            listOfTemplets.add(button);

            // Sending closes the dialog, so the keyboard call after it only clears focus.
            button.setOnClickListener((View.OnClickListener) view -> {
                etMessage.setText(button.getText().toString());
                findViewById(R.id.send_btn).performClick();
                closeKeyboard();
            });
        }


        etMessage =  findViewById(R.id.chat_ed);
        etMessage.setOnFocusChangeListener(this);

        imm = (InputMethodManager)activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(etMessage, 0);
        }
        findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(activity.getApplicationContext()).buttonClick();
                // Input is trimmed, so text that is all spaces is ignored and the dialog stays
                // open.
                String etString = etMessage.getText().toString().trim();
                if (etString.length() > 0) {

                    etMessage.setText("");
                    etMessage.clearFocus();
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
                    }
                    if (listener!=null)
                        listener.OnMessageSend(etString);

                    // Runs only after a message is sent; the listener hears OnMessageSend first,
                    // then OnPopupClosed.
                    CloseChat();
                }

            }
        });
        findViewById(R.id.table_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(activity.getApplicationContext()).buttonClick();
                CloseChat();
            }
        });
        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send on IME search or done, or on a hardware Enter key press; the key release is
                // skipped so one press sends once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || ((event != null)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                        && (event.getAction() == KeyEvent.ACTION_DOWN))) {

                    // Shift plus Enter does not send; false is returned so the editor still
                    // handles the action itself.
                    if (event == null || !event.isShiftPressed()) {
                        findViewById(R.id.send_btn).performClick();
                    }
                }
                return false;
            }
        });


        ChatRecyclerView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        // The adapter shares this list rather than copying it, so adding items here plus Notify is
        // enough to refresh it.
        recyclerViewAdapter = new RecyclerViewAdapter(ChatDataModelList);
        ChatRecyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * OnPopupClosed is always reported, even when the dialog was not showing.
     */
    public void CloseChat() {
        closeKeyboard();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeKeyboard();
            }
        });
        if(isShowing())
            dismiss();
        if (listener!=null)
            listener.OnPopupClosed();
    }

    /**
     * Nothing is refreshed while hidden; ShowChat calls this after show so missed lines appear
     * then. Posting to the UI thread lets messages arrive from network threads.
     */
    public void Notify() {
        if (isShowing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recyclerViewAdapter.notifyDataSetChanged();
                    // The last index is passed; autoScrollToBottom ignores 0, so a list of one
                    // item does not scroll.
                    recyclerViewAdapter.autoScrollToBottom(recyclerViewAdapter.getItemCount() - 1);

                }
            });
        }
    }

    /**
     * The unread badge resets when the chat opens.
     */
    public void ShowChat() {

        ChangeChatCounter(0);
        if (activity != null) {


            if (!activity.isFinishing() && !isShowing ()) {


                // The window is made non-focusable before show so showing it does not change the
                // system bars; the activity's UI flags are then copied and focus is allowed again.
                if (getWindow() != null)
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                show ();
                // Clearing focus keeps the keyboard from opening on its own when the dialog
                // appears.
                etMessage.clearFocus();
                if (getWindow() != null) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            activity.getWindow().getDecorView().getSystemUiVisibility());
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }

                Notify ();
            }
        } else {
            // With no activity the dialog is shown with none of the window setup above.
            show ();
        }
    }

    public void addToChatList(ChatDataModel chatDataModel) {
        ChatDataModelList.add(chatDataModel);

        // Only messages from others that arrive while the chat is closed add to the badge.
        if (!chatDataModel.isOwner() && !isShowing())
            ChangeChatCounter(ChatCounter + 1);
        Notify();
    }

    public void closeKeyboard() {
        etMessage.clearFocus();
    }


    public interface ActionListener {

        void OnMessageSend(String msg);

        void OnPopupClosed();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The 400 ms delay lets the keyboard finish resizing the dialog before the list scrolls to
        // the newest line.
        if(hasFocus) {

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    recyclerViewAdapter.autoScrollToBottom(recyclerViewAdapter.getItemCount() - 1);
                }
            }, 400);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Any focus change, gained or lost, applies the activity's screen setup again, since
        // dialogs can reset it.
        GameData.getInstance().myBaseClassActivity.screen ();
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<ChatDataModel> messageList;

        /**
         * Own messages use the user layout and all others the opponent layout, so recycled views
         * always match their side.
         */
        private static final int MSG_OPPONENT = 0;
        private static final int MSG_USER = 1;

        @Override
        public int getItemViewType(int position) {
            return messageList.get(position).isOwner() ? MSG_USER : MSG_OPPONENT;
        }

        RecyclerViewAdapter(ArrayList<ChatDataModel> chatDataModelList) {
            this.messageList = chatDataModelList;
        }

        void autoScrollToBottom(int position) {
            if (position > 0)
                ChatRecyclerView.smoothScrollToPosition(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view;
            if (viewType == MSG_USER) {
                view = layoutInflater.inflate(R.layout.item_chat_user, parent, false);
            } else {
                view = layoutInflater.inflate(R.layout.item_chat_opponent, parent, false);
            }

            return new MessageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChatDataModel chatDataModel = messageList.get(position);

            MessageViewHolder messageViewHolder = ((MessageViewHolder) holder);
            LinearLayout.LayoutParams paramsLL = (LinearLayout.LayoutParams) messageViewHolder.profileImage.getLayoutParams();
            // The frame is sized 50 units, padding 4/50 of it, then it is resized to 40 below;
            // padding stays based on 50.
            paramsLL.height = paramsLL.width = GameData.getScreenWidth(50);
            messageViewHolder.profileImage.setPadding(paramsLL.width * 4 / 50, paramsLL.width * 4 / 50, paramsLL.width * 4 / 50, paramsLL.width * 4 / 50);

            // The server seat is turned into a local seat so each player's frame color matches
            // their place at this table; any unmatched seat gets pink.
            int seat = ServerSeatHelperMultiPlayer.getLocalIndexOfUser(chatDataModel.isSeatOfMessageUser());

            if (seat == Playing.User1SeatIndex)
                ((MessageViewHolder) holder).profileImage.setBackgroundResource(R.drawable.f_green);
            else if (seat == Playing.User2SeatIndex)
                ((MessageViewHolder) holder).profileImage.setBackgroundResource(R.drawable.f_blue);
            else if (seat == Playing.User3SeatIndex)
                ((MessageViewHolder) holder).profileImage.setBackgroundResource(R.drawable.f_purple);
            else if (seat == Playing.User4SeatIndex)
                ((MessageViewHolder) holder).profileImage.setBackgroundResource(R.drawable.f_brown);
            else if (seat == Playing.User5SeatIndex)
                ((MessageViewHolder) holder).profileImage.setBackgroundResource(R.drawable.f_yellow);
            else
                ((MessageViewHolder) holder).profileImage.setBackgroundResource(R.drawable.f_pink);

            paramsLL = (LinearLayout.LayoutParams) messageViewHolder.profileImage.getLayoutParams();
            paramsLL.width = paramsLL.height = GameData.getScreenWidth(40);

            messageViewHolder.userNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));

            messageViewHolder.userNameText.setTypeface(MyBaseClassActivity.fontBold);
            messageViewHolder.userNameText.setAllCaps(true);
            messageViewHolder.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(14));
            messageViewHolder.messageText.setTypeface(MyBaseClassActivity.fontBold);
            messageViewHolder.messageText.setAllCaps(true);

            messageViewHolder.profileImage.setImageDrawable(MyImageConverter.getDrawableFrom(activity, MyImageConverter.getBitmapFrom(chatDataModel.getImgString())));

            messageViewHolder.userNameText.setText(chatDataModel.getuName());
            messageViewHolder.messageText.setText(chatDataModel.getMsg());

            // Long names scroll as a marquee instead of wrapping.
            GameData.setTVMarquee(messageViewHolder.userNameText);
        }


        @Override
        public int getItemCount() {
            return messageList.size();
        }

        class MessageViewHolder extends RecyclerView.ViewHolder {

            RoundedImageView profileImage;
            TextView userNameText, messageText;
            LinearLayout profileContainer;
            MessageViewHolder(@NonNull View itemView) {
                super(itemView);

                profileContainer = itemView.findViewById(R.id.llProfileContainer);
                profileImage = itemView.findViewById(R.id.ivProfile);
                userNameText = itemView.findViewById(R.id.tvname);
                messageText = itemView.findViewById(R.id.tvchat);
            }
        }
    }
}
