/*
 * Holds the single payment configuration: a merchant key, merchant id, salt and debug flag fixed
 * in the enum constant, plus success and failure callback addresses built from the app's base URL.
 */
package com.dornenix.rahultravels.paymentGetway;

import com.dornenix.rahultravels.DataModel.Global_data;

public enum AppEnvironment {

    PRODUCTION("YOUR_PAYU_MERCHANT_KEY", "YOUR_PAYU_MERCHANT_ID", "YOUR_PAYU_MERCHANT_SALT", false);

    private final String merchantKey, merchantId, salt;
    private final boolean debug;

    AppEnvironment(String merchantKey, String merchantId, String salt, boolean debug) {
        this.merchantKey = merchantKey;
        this.merchantId = merchantId;
        this.salt = salt;
        this.debug = debug;
    }

    public String merchant_Key() {
        return merchantKey;
    }

    public String merchant_ID() {
        return merchantId;
    }

    public String salt() {
        return salt;
    }

    /**
     * Reads Global_data.BASE_URL on every call, so a changed base URL changes both callbacks too.
     */
    public String surl() {
        return Global_data.BASE_URL + "travel_api/payment_success.php";
    }

    public String furl() {
        return Global_data.BASE_URL + "travel_api/payment_failed.php";
    }

    public boolean debug() {
        return debug;
    }
}
