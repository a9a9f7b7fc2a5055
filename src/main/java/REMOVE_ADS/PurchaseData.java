package REMOVE_ADS;

import com.android.billingclient.api.ProductDetails;

/**
 * One item of the store: its product id, the chips it gives, its price text, its pack image and,
 * when billing answered, the store's product.
 */
public class PurchaseData {
    private final String sku;
    private final long chipValue;
    private final String priceValue;
    private final int stackID;
    /**
     * Null when billing did not return this product; StartPurchase then reports a cancel instead
     * of launching.
     */
    private final ProductDetails productDetails;

    public PurchaseData(String sku, long chipValue, String priceValue, int stackID, ProductDetails productDetails) {
        this.sku = sku;
        this.chipValue = chipValue;
        this.priceValue = priceValue;
        this.stackID = stackID;
        this.productDetails = productDetails;
    }

    public String getSku() {
        return sku;
    }

    public long getChipValue() {
        return chipValue;
    }

    public String getPriceValue() {
        return priceValue;
    }

    public int getStackID() {
        return stackID;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    @Override
    public String toString() {
        // For example sku "bhabhi_coins_1", 5000 chips and "$0.99" give
        // "bhabhi_coins_1:5000:$0.99".
        return sku + ":" + chipValue + ":" + priceValue;
    }
}
