/*
 * Gson maps one payment transaction response onto this bean. It covers the transaction id and
 * amount, the customer's name, address and contact, ten udf slots, a hash, card and bank
 * references, offer details, status fields, nine generic field slots, and a nested login list of
 * the same type. Most values arrive as strings; a few are Integer, Boolean or plain Object. Only a
 * handful of fields have accessors, but Gson reads and writes fields by reflection, so every field
 * holding a value still takes part in both deserialization and toJson output.
 */
package com.dornenix.rahultravels.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Success_Bean {

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("txnid")
    @Expose
    private String txnid;

    /**
     * amount stays a string, so Gson does no numeric conversion: a number sent quoted or bare is
     * kept as text, and callers must parse it.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("productinfo")
    @Expose
    private String productinfo;

    @SerializedName("firstname")
    @Expose
    private String firstname;

    @SerializedName("lastname")
    @Expose
    private String lastname;

    @SerializedName("address1")
    @Expose
    private String address1;

    @SerializedName("address2")
    @Expose
    private String address2;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("zipcode")
    @Expose
    private String zipcode;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * The udf1 to udf10 slots are independent optional strings; each stays null when its key is
     * missing from the reply.
     */
    @SerializedName("udf1")
    @Expose
    private String udf1;

    @SerializedName("udf2")
    @Expose
    private String udf2;

    @SerializedName("udf3")
    @Expose
    private String udf3;

    @SerializedName("udf4")
    @Expose
    private String udf4;

    @SerializedName("udf5")
    @Expose
    private String udf5;

    @SerializedName("udf6")
    @Expose
    private String udf6;

    @SerializedName("udf7")
    @Expose
    private String udf7;

    @SerializedName("udf8")
    @Expose
    private String udf8;

    @SerializedName("udf9")
    @Expose
    private String udf9;

    @SerializedName("udf10")
    @Expose
    private String udf10;

    /**
     * hash is held as received; nothing in this class computes or checks it.
     */
    @SerializedName("hash")
    @Expose
    private String hash;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("card_type")
    @Expose
    private String cardType;

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("cardnum")
    @Expose
    private String cardnum;

    @SerializedName("offer_key")
    @Expose
    private String offerKey;

    @SerializedName("offer_type")
    @Expose
    private String offerType;

    @SerializedName("error_Message")
    @Expose
    private String errorMessage;

    @SerializedName("offer_failure_reason")
    @Expose
    private String offerFailureReason;

    @SerializedName("net_amount_debit")
    @Expose
    private String netAmountDebit;

    /**
     * retryCount and the other Integer fields make Gson throw a JsonSyntaxException if the server
     * sends a value that is not an integer within int range. When the key is absent they stay
     * null, so unboxing them needs a null check.
     */
    @SerializedName("retryCount")
    @Expose
    private Integer retryCount;

    @SerializedName("meCode")
    @Expose
    private String meCode;

    @SerializedName("addedon")
    @Expose
    private String addedon;

    @SerializedName("payuMoneyId")
    @Expose
    private String payuMoneyId;

    @SerializedName("mode")
    @Expose
    private String mode;

    @SerializedName("mihpayid")
    @Expose
    private String mihpayid;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("unmappedstatus")
    @Expose
    private String unmappedstatus;

    @SerializedName("bank_ref_num")
    @Expose
    private String bankRefNum;

    @SerializedName("bankcode")
    @Expose
    private String bankcode;

    @SerializedName("name_on_card")
    @Expose
    private String nameOnCard;

    @SerializedName("cardhash")
    @Expose
    private String cardhash;

    /**
     * Fields typed Object take whatever Gson builds from the JSON value: a String, a Double for a
     * number, a map for an object, a list for an array, or null.
     */
    @SerializedName("encryptedPaymentId")
    @Expose
    private Object encryptedPaymentId;

    @SerializedName("cardToken")
    @Expose
    private String cardToken;

    @SerializedName("pg_ref_no")
    @Expose
    private String pgRefNo;

    @SerializedName("card_merchant_param")
    @Expose
    private Object cardMerchantParam;

    @SerializedName("additional_param")
    @Expose
    private String additionalParam;

    @SerializedName("offer_availed")
    @Expose
    private String offerAvailed;

    @SerializedName("version")
    @Expose
    private String version;

    /**
     * calledStatus is a boxed Boolean, so a missing key leaves it null rather than false.
     */
    @SerializedName("calledStatus")
    @Expose
    private Boolean calledStatus;

    @SerializedName("amount_split")
    @Expose
    private String amountSplit;

    @SerializedName("paisa_mecode")
    @Expose
    private String paisaMecode;

    @SerializedName("postBackParamId")
    @Expose
    private Integer postBackParamId;

    @SerializedName("postUrl")
    @Expose
    private String postUrl;

    @SerializedName("surl")
    @Expose
    private Object surl;

    @SerializedName("furl")
    @Expose
    private Object furl;

    @SerializedName("baseUrl")
    @Expose
    private Object baseUrl;

    @SerializedName("fetchAPI")
    @Expose
    private Object fetchAPI;

    @SerializedName("paymentId")
    @Expose
    private Integer paymentId;

    @SerializedName("pg_TYPE")
    @Expose
    private String pgTYPE;

    @SerializedName("createdOn")
    @Expose
    private Integer createdOn;

    @SerializedName("id")
    @Expose
    private Object id;

    @SerializedName("discount")
    @Expose
    private String discount;

    @SerializedName("additionalCharges")
    @Expose
    private String additionalCharges;

    @SerializedName("field1")
    @Expose
    private String field1;

    @SerializedName("field2")
    @Expose
    private String field2;

    @SerializedName("field3")
    @Expose
    private String field3;

    @SerializedName("field4")
    @Expose
    private String field4;

    @SerializedName("field5")
    @Expose
    private String field5;

    @SerializedName("field6")
    @Expose
    private String field6;

    @SerializedName("field7")
    @Expose
    private String field7;

    @SerializedName("field8")
    @Expose
    private String field8;

    @SerializedName("field9")
    @Expose
    private String field9;

    /**
     * login nests further Success_Bean objects, so one record can carry a list of records of the
     * same shape; Gson follows the nesting to whatever depth the JSON has.
     */
    @SerializedName("login")
    @Expose
    private List<Success_Bean> login = null;

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * getId returns Object, so callers must check the runtime type before casting, for example a
     * Double when the JSON carried a bare number.
     */
    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public List<Success_Bean> getLogin() {
        return login;
    }

    /**
     * setLogin stores the given list reference as is, so later changes the caller makes to that
     * list show through getLogin.
     */
    public void setLogin(List<Success_Bean> login) {
        this.login = login;
    }
}
