// Stand-in for Play Billing (not served by any registry here): a purchase the store delivered.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String productId;
    private final int quantity;
    private final String purchaseToken;
    private final int purchaseState;

    /**
     * Takes its fields directly, unlike the real class, whose constructor parses the store's
     * purchase JSON with its signature.
     */
    public Purchase(String productId, int quantity, String purchaseToken, int purchaseState) {
        this.productId = productId;
        this.quantity = quantity;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public int getQuantity() {
        return quantity;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
