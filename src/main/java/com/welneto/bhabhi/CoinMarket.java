/*
 * Shows a horizontal shop of coin packs and a remove-ads item that the player buys through a
 * billing helper. onCreate sizes the layout, creates the helper and attaches an adapter whose row
 * count is the helper's SKU array length. Rows show a spinner until setPurchaseData fills
 * mPurchaseDataListCoin, either from store product details passed to the helper callback or, after
 * a 5 second timeout, from prices in a bundled JSON asset. Whichever source arrives first builds
 * the list, because isRender blocks every later call. Purchase callbacks update GamePreferences
 * (chip balance, remove-ads flags) and show a popup. The billing client is released on close and
 * in onDestroy.
 */
package com.welneto.bhabhi;

import Popups.ActionListener;
import Popups.Popup_Titles;
import Popups.SimplePopUp;

import REMOVE_ADS.PurchaseData;
import REMOVE_ADS.PurchaseHelper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.ironsource.mediationsdk.IronSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.GameData;
import utility.GamePreferences;
import utility.GameSound;

public class CoinMarket extends MyBaseClassActivity implements  View.OnClickListener
{
	private static final String TAG = "CoinMarket___";
	/**
	 * Created in InitPurchaseData and set to null by the close button; the adapter reports zero
	 * rows while it is null.
	 */
	private PurchaseHelper mPurchaseHelperCoin;
	/**
	 * Stays null until setPurchaseData runs; entry i lines up with PurchaseSkuCoin[i], JSON entry
	 * i and productDetails entry i.
	 */
	private ArrayList<PurchaseData> mPurchaseDataListCoin;
	GameSound gameSound;
	int width, height;
	/**
	 * Shared by every row's purchase button, so the 600 ms tap guard applies across rows, not per
	 * row.
	 */
	private long mLastClickTime = 0;
    Button Close;
    private RecyclerView mRecyclerView;
    /**
     * Set by the first setPurchaseData call, so store details that come after the 5 second
     * fallback are ignored, and the fallback is ignored if store details came first.
     */
    boolean isRender;

    /**
     * Builds the helper as an anonymous subclass whose callbacks write purchase results into
     * GamePreferences and tell the player with a popup.
     */
    private void InitPurchaseData() {
        mPurchaseHelperCoin = new PurchaseHelper() {
            @Override
            public void onSkuDetailsResponse(List productDetails) {
                Log.d("__PurchaseHelper__", "onSkuDetailsResponse(SuperMarket): " + productDetails);
                setPurchaseData(productDetails);
            }

            @Override
            public void onPurchasesUpdated(PurchaseData purchaseData, int qty) {
                Log.d("__PurchaseHelper__", "onPurchasesUpdated(SuperMarket): ");
                // Added chips are the pack's chip value times the quantity, in long arithmetic;
                // for example a 50,000 pack bought with qty 2 adds 100,000 to the stored balance.
                long _add = purchaseData.getChipValue() * qty;
                long _chips = _add + GamePreferences.getChips();
                GamePreferences.setChips(_chips);

                SimplePopUp lp = new SimplePopUp(CoinMarket.this);
                lp.Title(Popup_Titles.CONGRATULATION);
                lp.Message("CONGRATULATIONS! " + GameData.getCoinsFormat(_add, false) + " COINS ADDED IN YOUR ACCOUNT.");
                lp.PositiveButton("OK", R.drawable.sendbutton, new ActionListener() {
                    @Override
                    public void onButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                lp.ShowDialog();
            }

            @Override
            public void onPurchasesRemoveAds() {
                super.onPurchasesRemoveAds();
                // Both the purchase flag and the remove-ads flag are set before the popup is
                // shown.
                GamePreferences.setIsPurchase(true);
                GamePreferences.a_setRemoveAds(1);

                SimplePopUp lp = new SimplePopUp(CoinMarket.this);
                lp.Title(Popup_Titles.CONGRATULATION);
                lp.Message("CONGRATULATIONS! " + getResources().getString(R.string._TextRemoveAdsPurchase));
                lp.PositiveButton("OK", R.drawable.sendbutton, new ActionListener() {
                    @Override
                    public void onButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                lp.ShowDialog();
            }

            @Override
            public void onPurchasesCanceled() {
                Log.d("__PurchaseHelper__", "onPurchasesCanceled(SuperMarket): ");

                SimplePopUp lp = new SimplePopUp(CoinMarket.this);
                lp.Title(Popup_Titles.PURCHASE);
                lp.Message("UNABLE TO PURCHASE THIS ITEM.TRY AGAIN LATER.");
                lp.PositiveButton("OK", R.drawable.sendbutton, new ActionListener() {
                    @Override
                    public void onButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                lp.ShowDialog();
            }

            @Override
            public void onPurchasesAlreadyOwned() {
                Log.d("__PurchaseHelper__", "onPurchasesAlreadyOwned(SuperMarket): ");

                // An item that is already owned sets the same two flags as a new remove-ads
                // purchase.
                GamePreferences.setIsPurchase(true);
                GamePreferences.a_setRemoveAds(1);

                SimplePopUp lp = new SimplePopUp(CoinMarket.this);
                lp.Title(Popup_Titles.CONGRATULATION);
                lp.Message(getResources().getString(R.string._TextAlreadyPurchased));
                lp.PositiveButton("OK", R.drawable.sendbutton, new ActionListener() {
                    @Override
                    public void onButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                lp.ShowDialog();
            }
        };
        // Runs only after the anonymous helper is assigned, because its callbacks and the adapter
        // read mPurchaseHelperCoin.
        mPurchaseHelperCoin.InitPurchase(this);
    }

    /**
     * Does nothing before setData attaches the adapter; a refresh makes every row bind again,
     * which swaps the spinner for the pack details once the list exists.
     */
    private void NotifyAdapter() {
        if(mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

	@SuppressLint("WrongViewCast")
    private void defineIds()
	{
		// Every size below comes from GameData.getScreenHeight, so the layout scales with screen
		// height only.
		gameSound = GameSound.getInstance(getApplicationContext());
		
		width = GameData.gameWidth;
		height = GameData.gameHeight;

		FrameLayout.LayoutParams layprms = (FrameLayout.LayoutParams) findViewById(R.id.CoinMarketContainer).getLayoutParams();
		// The inner assignment sets the height first, and the width keeps a 606:317 ratio; for
		// example, if getScreenHeight(317) is 634, the width becomes 606*634/317 = 1212.
		layprms.width = 606*(layprms.height = GameData.getScreenHeight(317))/317;
		layprms.topMargin = layprms.leftMargin = layprms.rightMargin = layprms.bottomMargin = GameData.getScreenHeight(10);
		findViewById(R.id.CoinMarketContainer).setPadding(GameData.getScreenHeight(10), GameData.getScreenHeight(10), GameData.getScreenHeight(10), GameData.getScreenHeight(10));

		LinearLayout.LayoutParams layprms1 = (LinearLayout.LayoutParams) findViewById(R.id.Title).getLayoutParams();
		layprms1.topMargin = layprms1.leftMargin = layprms1.rightMargin = layprms1.bottomMargin = GameData.getScreenHeight(10);
		layprms1.height = GameData.getScreenHeight(20);

		Close = (Button) findViewById(R.id.btnClose);
		Close.setOnClickListener(this);
		layprms = (FrameLayout.LayoutParams) Close.getLayoutParams();
		// The close button is made square.
		layprms.width = layprms.height = GameData.getScreenHeight(50);
	}

    /**
     * "Remove Ads" in any letter case maps to 0 chips; any other text has its commas stripped, so
     * "1,000,000" gives 1000000, and text that is not a number makes Long.parseLong throw
     * NumberFormatException.
     */
    private long getCoinFromString(String str) {
        if(str.equalsIgnoreCase("Remove Ads")) {
            return 0;
        } else {
            return Long.parseLong(str.replace(",", ""));
        }
    }

    private void setData() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager2);
        // Every item gets the same scaled spacing, with extra space above so the cards sit below
        // the title.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = GameData.getScreenHeight(10);
                outRect.right = GameData.getScreenHeight(7);
                outRect.top = GameData.getScreenHeight(20);
                outRect.bottom = GameData.getScreenHeight(0);
            }
        });
        // The adapter is attached while the list is still null; the row count comes from the SKU
        // array, so rows appear at once with progress bars.
        mRecyclerView.setAdapter(new CoinMarketAdapter());
        NotifyAdapter();
    }

    private void setPurchaseData(List<ProductDetails> productDetails) {
        // The flag is checked and set on the calling thread, before the work is posted to the UI
        // thread.
        if(isRender) return;
        isRender = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The 5 second timer or a late billing callback can arrive after the screen
                // closes; building the list then is skipped.
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONArray jsonArray = new JSONArray(loadJSONFromAsset("coinmarket"));
                    // Fall back to the bundled prices when no store details are available
                    boolean isLocal = (productDetails == null || productDetails.size() <= 0);
                    mPurchaseDataListCoin = new ArrayList<>();
                    // The loop bound is the SKU array length, and the JSON array and
                    // productDetails are read at the same index, so both need at least that many
                    // entries in SKU order; a short JSON array throws JSONException.
                    for(int i = 0; i<mPurchaseHelperCoin.PurchaseSkuCoin.length; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // The price comes from the store's formatted one-time offer price, or from
                        // the JSON price in local mode, where the ProductDetails slot is null; the
                        // stack image is looked up by drawable name, and getIdentifier returns 0
                        // if no such drawable exists.
                        mPurchaseDataListCoin.add(new PurchaseData(
                                mPurchaseHelperCoin.PurchaseSkuCoin[i],
                                getCoinFromString(obj.getString("chips")),
                                isLocal ? obj.getString("price") : productDetails.get(i).getOneTimePurchaseOfferDetails().getFormattedPrice(),
                                getResources().getIdentifier(obj.getString("coinstackimage"), "drawable", getPackageName()),
                                isLocal ? null : productDetails.get(i)));
                    }
                    Log.d("DEV__DEMO", "run: " + isLocal + " -- " + mPurchaseDataListCoin.toString());

                    // The list is filled after the adapter was attached, so the rows have to be
                    // told to bind again.
                    NotifyAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If parsing fails, isRender stays true, so no later call rebuilds the list,
                    // and the rows keep whatever entries were already added.
                    Toast.makeText(CoinMarket.this, "1", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Reads json/<name>.json from the app assets as UTF-8 text, or returns null on IOException.
     */
    public String loadJSONFromAsset(String name) {
        String json = null;
        try {
            InputStream is = getAssets().open("json/" + name + ".json");
            // A single read into a buffer sized by available() assumes the stream reports the
            // whole asset length.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (
                IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
    
    @Override
    public void onClick(View view)
    {
        // The clicked view is compared with the close button by identity.
        if(view == findViewById(R.id.btnClose)) {
            gameSound.buttonClick();
            if (mPurchaseHelperCoin != null) {
                // The helper is set to null after its billing client is released, so onDestroy
                // does not release it again and the adapter drops to zero rows.
                mPurchaseHelperCoin.DestroyBillingClient();
                mPurchaseHelperCoin = null;
            }
            finish();

            // The exit animation is applied right after finish so the screen slides out.
            overridePendingTransition(0, R.anim.intoright);
        }
    }
      
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        // When MyPIDisChanged returns true, the whole setup below is skipped.
        if (MyPIDisChanged()) return;

        setContentView(R.layout.coinmarket);
        screen();

        // defineIds sets gameSound, which onClick uses, and InitPurchaseData must run before
        // setData because getItemCount reads the helper.
        defineIds();
        InitPurchaseData();
        setData();

        // If store details have not arrived after 5000 ms, the bundled JSON prices are used;
        // isRender makes this a no-op if they already arrived.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isFinishing()) return;

                setPurchaseData(null);
            }
        }, 5000);
    }
      
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Log.d(TAG, "Destroying helper.");
        // This check skips the release when the close button already released the client and set
        // the helper to null.
        if (mPurchaseHelperCoin != null) {
            mPurchaseHelperCoin.DestroyBillingClient();
        }
        System.gc();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        if (MyPIDisChanged()) return;

        // Registers this activity in GameData's static context fields each time it resumes.
        GameData.context = this;
        GameData.activity = this;
        IronSource.onResume(this);

       }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        IronSource.onPause(this);
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
    }

    /**
     * Each bind first sizes every view of the card, then fills it from the purchase list or shows
     * a spinner.
     */
    private class CoinMarketAdapter extends RecyclerView.Adapter {
        int itemSize;
        FrameLayout.LayoutParams layoutParams;
        LinearLayout.LayoutParams coinImageParams;

        public class HolderClass extends RecyclerView.ViewHolder {
            FrameLayout MainContainer;
            LinearLayout chipsContainer;
            ImageView CoinImage, CoinDeck;
            TextView CoinQty, Price;
            Button btnPurchase;
            ProgressBar progressBar;

            public HolderClass(@NonNull View itemView) {
                super(itemView);
                MainContainer = (FrameLayout) itemView.findViewById(R.id.MainContainer);
                chipsContainer = (LinearLayout) itemView.findViewById(R.id.chipsContainer);
                CoinImage = (ImageView) itemView.findViewById(R.id.CoinImage);
                CoinDeck = (ImageView) itemView.findViewById(R.id.CoinDeck);
                CoinQty = (TextView) itemView.findViewById(R.id.CoinQty);
                Price = (TextView) itemView.findViewById(R.id.Price);
                btnPurchase = (Button) itemView.findViewById(R.id.btnPurchase);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            }
        }

        /**
         * With no network it shows a toast and returns without asking billing to start.
         */
        void doPurchase(int position) {
            Log.d(TAG, "doOnCoinsParchase: ------>" + position);
            if (!GamePreferences.isNetworkAvailable(CoinMarket.this)) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string._TextCrosscheckConnectivity), Toast.LENGTH_LONG).show();
                return;
            }

            // In local-price mode the PurchaseData passed here carries a null ProductDetails.
            mPurchaseHelperCoin.StartPurchase(getPurchaseData(position));
        }

        public PurchaseData getPurchaseData(int position) {
            return mPurchaseDataListCoin.get(position);
        }

        public void bindHolder(HolderClass hc, int position) {
            // itemSize is reused as the scaled base size for each view in turn, and widths and
            // margins keep design ratios; for example, if getScreenHeight(220) is 440, the card is
            // 440*133/220 = 266 wide.
            itemSize = GameData.getScreenHeight(220);
            layoutParams = (FrameLayout.LayoutParams) hc.MainContainer.getLayoutParams();
            layoutParams.height = itemSize;
            layoutParams.width = itemSize * 133 / 220;

            itemSize = GameData.getScreenHeight(7);
            layoutParams = (FrameLayout.LayoutParams) hc.chipsContainer.getLayoutParams();
            layoutParams.topMargin = itemSize;

            itemSize = GameData.getScreenHeight(25);
            coinImageParams = (LinearLayout.LayoutParams) hc.CoinImage.getLayoutParams();
            coinImageParams.width = itemSize;
            coinImageParams.height = itemSize;

            hc.CoinQty.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(20));
            hc.CoinQty.setTypeface(fontBold);
            hc.CoinQty.setAllCaps(true);

            itemSize = GameData.getScreenHeight(80);
            layoutParams = (FrameLayout.LayoutParams) hc.CoinDeck.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            layoutParams.bottomMargin = itemSize * 20 / 80;

            itemSize = GameData.getScreenHeight(37);
            layoutParams = (FrameLayout.LayoutParams) hc.Price.getLayoutParams();
            layoutParams.topMargin = itemSize;

            hc.Price.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(20));
            hc.Price.setTypeface(fontBold);
            hc.Price.setAllCaps(true);

            itemSize = GameData.getScreenHeight(37);
            layoutParams = (FrameLayout.LayoutParams) hc.btnPurchase.getLayoutParams();
            layoutParams.height = itemSize;
            layoutParams.width = itemSize * 90 / 37;
            layoutParams.bottomMargin = itemSize * 10 / 37;

            hc.btnPurchase.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(14));
            hc.btnPurchase.setTypeface(fontBold);
            hc.btnPurchase.setAllCaps(true);

            itemSize = GameData.getScreenHeight(50);
            layoutParams = (FrameLayout.LayoutParams) hc.progressBar.getLayoutParams();
            layoutParams.height = itemSize;
            layoutParams.width = itemSize * 50 / 50;
            layoutParams.bottomMargin = itemSize * 20 / 50;

            // Until the list exists, the card shows only its progress bar.
            if (mPurchaseDataListCoin == null || mPurchaseDataListCoin.size() == 0) {
                hc.progressBar.setVisibility(View.VISIBLE);
            } else {
                hc.progressBar.setVisibility(View.GONE);

                // Position 4 is shown as the remove-ads item, with no coin icon, so the fifth SKU
                // and JSON entry must be that item.
                if (position == 4) {
                    hc.CoinQty.setText("REMOVE ADS");
                    hc.CoinImage.setVisibility(View.GONE);
                } else {
                    hc.CoinQty.setText("" + GameData.getCoinsFormat(getPurchaseData(position).getChipValue(), false));
                    hc.CoinImage.setVisibility(View.VISIBLE);
                }
                hc.CoinDeck.setImageResource(getPurchaseData(position).getStackID());
                hc.Price.setText(getPurchaseData(position).getPriceValue());
                hc.btnPurchase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps within 600 ms of the last accepted tap are dropped; for example,
                        // after a tap at 10,000 ms, a tap at 10,400 ms is ignored and one at
                        // 10,700 ms is accepted.
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 600) return;
                        mLastClickTime = SystemClock.elapsedRealtime();

                        // The position is captured when the row is bound, and a later bind of the
                        // same view replaces this listener.
                        doPurchase(position);
                    }
                });
            }
        }

        @NonNull
        @Override
        public HolderClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coinmarketitem, parent, false);
            return new HolderClass(view);
        }

        @Override
        public int getItemCount() {
            // Returns zero rows once the activity is finishing or after the close button has set
            // the helper to null.
            if(isFinishing() || mPurchaseHelperCoin == null) return 0;

            return mPurchaseHelperCoin.PurchaseSkuCoin.length;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from onCreateViewHolder, which only creates HolderClass.
            final HolderClass ms = (HolderClass) holder;
            bindHolder(ms, position);
        }
    }
}
