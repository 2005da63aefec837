/*
 * Gathers one payment's product, amount, transaction id, payer name and email, and pairs them with
 * the production environment's merchant settings. setHash joins key, transaction id, amount,
 * product, name, email, a run of empty fields and the salt with pipes, digests that with SHA-512
 * and keeps the result as lowercase hex. getHash returns null until setHash has run.
 */
package com.dornenix.rahultravels.paymentGetway;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PaymentGetway {
    AppEnvironment appEnvironment = AppEnvironment.PRODUCTION;
    String productInfo, amount, txnId, firstName, email, hash;

    public PaymentGetway(String productInfo, String amount, String txnId, String firstName, String email) {
        this.productInfo = productInfo;
        this.amount = amount;
        this.txnId = txnId;
        this.firstName = firstName;
        this.email = email;
    }

    public void setHash() {
        String hashSequence = appEnvironment.merchant_Key() + "|" + txnId + "|" + amount + "|" + productInfo + "|"
                + firstName + "|" + email + "|||||||||||" + appEnvironment.salt();
        StringBuffer hexString = new StringBuffer();
        try {
            // If SHA-512 is unavailable, the trace is printed and the hash becomes an empty string
            // rather than null.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-512");
            for (byte b : messageDigest.digest(hashSequence.getBytes())) {
                // Each byte becomes two hex digits, so the 64-byte digest yields 128 characters; a
                // byte of 10 gives 0a.
                hexString.append(String.format("%02x", b));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        hash = hexString.toString();
    }

    public String getHash() {
        return hash;
    }

    public String getMarchentKey() {
        return appEnvironment.merchant_Key();
    }

    public String getMarchentId() {
        return appEnvironment.merchant_ID();
    }

    public String getTxnId() {
        return txnId;
    }

    public String getsUrl() {
        return appEnvironment.surl();
    }

    public String getfUrl() {
        return appEnvironment.furl();
    }

    public String getProductInfo() {
        return productInfo;
    }

    public boolean getisDebug() {
        return appEnvironment.debug();
    }
}
