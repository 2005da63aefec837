/*
 * Maps a single JSON object from server responses onto Java fields through Gson. Each
 * @SerializedName gives the exact key, including keys with spaces, capitals or symbols, and each
 * getter and setter passes the stored value through unchanged. One flat class is shared by many
 * unrelated response shapes, so in any parsed instance only the keys that response carried are
 * filled and every other reference field stays null. Nothing here converts, validates or derives a
 * value: amounts, dates and times arrive and leave as the server's text. Besides Gson's path
 * through the no-argument constructor, a five-argument constructor fills a few unannotated fields
 * directly.
 */
package com.dornenix.rahultravels.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Defines no equals, hashCode or toString, so two instances with identical field values are still
 * unequal in collections and print as the default class name and hash. List code that searches for
 * a record must compare fields itself.
 */
public class DataModel {
    /**
     * Gson matches keys case-sensitively, so "email" here and "Email" below are separate keys.
     * getemail/setemail read and write this field, getEmail/setEmail the other one, and a response
     * carrying only one of them leaves the other null.
     */
    @Expose
    @SerializedName("email")
    private String email;

    /**
     * No two fields in this class may share a serialized name. Gson rejects the class with an
     * IllegalArgumentException about multiple JSON fields with the same name when it builds the
     * adapter, so a new field needs a key not used anywhere in this list, case included.
     */
    @Expose
    @SerializedName("Email")
    private String Email;

    /**
     * The annotation is the only way a key containing a space, such as "Mobile No", can reach a
     * field. This is a different key from "mobileno", which fills the mobileno field further down.
     */
    @Expose
    @SerializedName("Mobile No")
    private String Mobile_No;

    @Expose
    @SerializedName("gtype")
    private String gtype;

    /**
     * Three differently spelled keys carry city data: "Cityid" lands here, "city_id" in city_id
     * and "City" in citynew. Each getter reads only its own field, so code must call the one
     * matching the response it parsed.
     */
    @Expose
    @SerializedName("Cityid")
    private String cityid;

    @Expose
    @SerializedName("City")
    private String citynew;

    /**
     * Capital "State" fills statenew, while lowercase "state" fills state; the same split holds
     * for "City"/"city" and for "Address"/"address" later on.
     */
    @Expose
    @SerializedName("State")
    private String statenew;

    @Expose
    @SerializedName("enquiry_id")
    private String enquiry_id;

    @Expose
    @SerializedName("prime_member")
    private String prime_member;

    /**
     * Stored exactly as sent, with no date parsing here. Comparisons against the current date are
     * up to the caller and must match whatever format the server uses.
     */
    @Expose
    @SerializedName("prime_start_date")
    private String prime_start_date;
    @Expose
    @SerializedName("prime_end_date")
    private String prime_end_date;

    @Expose
    @SerializedName("show_prime")
    private String show_prime;

    /**
     * Gson's String adapter accepts a JSON number or boolean for a String field and keeps its
     * text, so a balance sent as 150.5 is stored as "150.5" and true as "true". Arithmetic on this
     * or any other amount field needs an explicit parse by the caller.
     */
    @Expose
    @SerializedName("rmoney_bal")
    private String rmoney_bal;

    @Expose
    @SerializedName("yearly")
    private String yearly;

    @Expose
    @SerializedName("yearlyType")
    private String yearlyType;

    @Expose
    @SerializedName("Lifetime")
    private String Lifetime;

    @Expose
    @SerializedName("Trip")
    private String trip;

    @Expose
    @SerializedName("prime_fare")
    private String prime_fare;

    @Expose
    @SerializedName("prime")
    private String prime;

    @Expose
    @SerializedName("crm_name")
    private String crmName;

    @Expose
    @SerializedName("txn")
    private String txn;

    @Expose
    @SerializedName("crm_mobile")
    private String crmMobile;

    @Expose
    @SerializedName("crm_fb")
    private String crmFb;

    @Expose
    @SerializedName("manager_mobile")
    private String managerMobile;

    /**
     * Lowercase "km_limit" and "t_limit" are their own keys, separate from "Km Limit" and "Time
     * Limit", which fill kmLimit and timeLimit.
     */
    @Expose
    @SerializedName("km_limit")
    private String km_limit;

    @Expose
    @SerializedName("t_limit")
    private String t_limit;

    @Expose
    @SerializedName("net_yearly")
    private String net_yearly;

    @Expose
    @SerializedName("net_lifetime")
    private String net_lifetime;

    /**
     * Gson matches the annotation value, not the field or getter name, so this string has to equal
     * the server key character for character. Editing it to a different spelling leaves the field
     * null on every parse without any error.
     */
    @Expose
    @SerializedName("gst_amt_yealy")
    private String gst_amt_yealy;

    @Expose
    @SerializedName("gst_amt_lifetime")
    private String gst_amt_lifetime;

    @Expose
    @SerializedName("search2")
    private String search2;

    @Expose
    @SerializedName("link1")
    private String link1;


    @Expose
    @SerializedName("gst_per")
    private String gst_per;
    @Expose
    @SerializedName("amt_wgst")
    private String amt_wgst;
    @Expose
    @SerializedName("pgamt")
    private String pgamt;


    /**
     * A key distinct from "Guest Name", which fills guestName; a response using one of them leaves
     * the other field null.
     */
    @Expose
    @SerializedName("Gyest Name")
    private String gyestName;
    @Expose
    @SerializedName("Speed limit")
    private String speedLimit;

    /**
     * Field and key names are crossed here: the field StartTimenew holds the key "Start_Time",
     * while the field named Start_Time holds the key "Start Time". The same crossing applies to
     * EndTimenew for "End_Time", and to OverTimenew for "Over_time" versus over_time for "Over
     * Time".
     */
    @Expose
    @SerializedName("Start_Time")
    private String StartTimenew;
    @Expose
    @SerializedName("etime")
    private String etime;
    /**
     * Lowercase "end_time" is separate from "End_Time" and from "etime"; each has its own getter.
     */
    @Expose
    @SerializedName("end_time")
    private String end_time;
    /**
     * Three pickup keys exist: "pickup_time" here, "Pickup Time" in pickupTime and "Pick Up Time"
     * in pickUpTime. They differ only in spacing and case and never fill each other.
     */
    @Expose
    @SerializedName("pickup_time")
    private String pickup_time;
    @Expose
    @SerializedName("drop_time")
    private String drop_time;
    /**
     * Lowercase "drop_date" and "drop_time" are separate from "Drop Date" and "Drop Time", which
     * fill DropDate and DropTime.
     */
    @Expose
    @SerializedName("drop_date")
    private String drop_date;
    @Expose
    @SerializedName("end_date")
    private String end_date;


    @Expose
    @SerializedName("End_Time")
    private String EndTimenew;
    @Expose
    @SerializedName("Over_time")
    private String OverTimenew;
    @Expose
    @SerializedName("Tdate")
    private String tdate;
    @Expose
    @SerializedName("To Name")
    private String toName;

    @Expose
    @SerializedName("Drop Date")
    private String DropDate;
    @Expose
    @SerializedName("Drop Time")
    private String DropTime;

    @Expose
    @SerializedName("Bdate")
    private String bdate;

    /**
     * Also filled by the first argument of the five-argument constructor, so getName returns
     * either the "Name" key or that argument, depending on how the instance was built.
     */
    @Expose
    @SerializedName("Name")
    private String name;

    /**
     * Carries no annotations. A default Gson instance still maps it from a JSON key spelled
     * "nametitle", but one built with excludeFieldsWithoutExposeAnnotation skips it in both
     * directions. The same holds for message, title, pos and id.
     */
    private String nametitle;

    private String message;

    @Expose
    @SerializedName("Offer")
    private String offer;

    @Expose
    @SerializedName("fare")
    private String fare;

    @Expose
    @SerializedName("ttime")
    private String ttime;

    @Expose
    @SerializedName("hour")
    private String hour;

    @Expose
    @SerializedName("offer1")
    private String offer1;

    @Expose
    @SerializedName("question")
    private String question;

    @Expose
    @SerializedName("answer")
    private String answer;

    private String title;

    @Expose
    @SerializedName("balance")
    private String balance;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("Offer Id")
    private String offerId;

    /**
     * "ToId" fills this field, "to_id" fills to_id and "To" fills to; the three are never merged.
     */
    @Expose
    @SerializedName("ToId")
    private String ToId;

    @Expose
    @SerializedName("Price Id")
    private String Price_Id;

    @Expose
    @SerializedName("Agency Id")
    private String agencyId;

    @Expose
    @SerializedName("Agency Name")
    private String agencyName;

    @Expose
    @SerializedName("Source")
    private String source;

    @Expose
    @SerializedName("Destination")
    private String destination;

    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("Enquiry No")
    private String enquiryNo;

    @Expose
    @SerializedName("Booking From")
    private String bookingFrom;

    @Expose
    @SerializedName("Booking To")
    private String bookingTo;

    @Expose
    @SerializedName("Client Name")
    private String clientName;

    @Expose
    @SerializedName("Guest Name")
    private String guestName;

    @Expose
    @SerializedName("Vehicle")
    private String vehicle;

    @Expose
    @SerializedName("Agency")
    private String agency;

    @Expose
    @SerializedName("Driver")
    private String driver;

    @Expose
    @SerializedName("Voucher No")
    private String voucherNo;

    @Expose
    @SerializedName("Total Kms")
    private String totalKms;

    @Expose
    @SerializedName("Month")
    private String month;

    @Expose
    @SerializedName("Booking")
    private String booking;

    @Expose
    @SerializedName("Bill")
    private String bill;

    @Expose
    @SerializedName("Bills")
    private String bills;

    @Expose
    @SerializedName("Receipt")
    private String receipt;

    @Expose
    @SerializedName("Payments")
    private String payments;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("To")
    private String to;

    @Expose
    @SerializedName("One way Rate")
    private String oneWayRate;

    @Expose
    @SerializedName("TollRate")
    private String tollRate;

    @Expose
    @SerializedName("Per Km Rate")
    private String perKmRate;

    @Expose
    @SerializedName("Km Charge")
    private String kmCharge;

    @Expose
    @SerializedName("ledger_name")
    private String ledger_name;

    @Expose
    @SerializedName("No Of Vehicle")
    private String noOfVehicle;

    @Expose
    @SerializedName("Per Day Rate")
    private String perDayRate;

    @Expose
    @SerializedName("Per Night Rate")
    private String perNightRate;

    @Expose
    @SerializedName("Night Rent")
    private String nightRent;

    @Expose
    @SerializedName("No Of Days")
    private String noOfDays;

    @Expose
    @SerializedName("Type Name")
    private String typeName;

    @Expose
    @SerializedName("facebook_id")
    private String facebookId;


    /**
     * Lowercase "sno" fills ssnoo, while capital "Sno" fills sno; getSsnoo and getSno read them
     * respectively.
     */
    @Expose
    @SerializedName("sno")
    private String ssnoo;

    @Expose
    @SerializedName("path")
    private String path;

    @Expose
    @SerializedName("Gst_No")
    private String Gst_No;

    @Expose
    @SerializedName("balance_amount")
    private String balance_amount;

    @Expose
    @SerializedName("bal_amt")
    private String bal_amt;

    @Expose
    @SerializedName("dates")
    private String dates;
    @Expose
    @SerializedName("partial")
    private String partial;

    @Expose
    @SerializedName("bill_path")
    private String bill_path;

    @Expose
    @SerializedName("Price Type")
    private String priceType;

    @Expose
    @SerializedName("Price Type Id")
    private String price_Type_Id;

    @Expose
    @SerializedName("Type")
    private String type;

    @Expose
    @SerializedName("From")
    private String from;

    /**
     * Typed Object, so Gson picks the runtime type from the JSON value: a string gives String, a
     * number gives Double, an object gives a LinkedTreeMap and an array an ArrayList. Callers must
     * check with instanceof or use toString before treating it as text. "Jour Date" and
     * "jour_date" are separate String fields.
     */
    @Expose
    @SerializedName("Journey Date")
    private Object journeyDate;

    @Expose
    @SerializedName("Jour Date")
    private String jourDate;

    /**
     * A String field, but getPickupTime declares Object as its return type, so callers see a
     * String at runtime only after a cast.
     */
    @Expose
    @SerializedName("Pickup Time")
    private String pickupTime;

    @Expose
    @SerializedName("Pick Up Time")
    private String pickUpTime;

    @Expose
    @SerializedName("Amount")
    private String amount;

    @Expose
    @SerializedName("Total")
    private String total;

    @Expose
    @SerializedName("Vehicle Name")
    private String vehicleName;

    @Expose
    @SerializedName("On Way Km Limit")
    private String onWayKmLimit;

    @Expose
    @SerializedName("On Way Time Limit")
    private String onWayTimeLimit;

    @Expose
    @SerializedName("Out State Km Limit")
    private String outStateKmLimit;

    @Expose
    @SerializedName("Out State Time Limit")
    private String outStateTimeLimit;

    @Expose
    @SerializedName("Time Limit")
    private String timeLimit;

    @Expose
    @SerializedName("Km Limit")
    private String kmLimit;

    @Expose
    @SerializedName("On Way Rate")
    private String onWayRate;

    @Expose
    @SerializedName("Out State Rate")
    private String outStateRate;

    @Expose
    @SerializedName("Vehicle Photo")
    private String vehiclePhoto;

    @Expose
    @SerializedName("Sno")
    private String sno;

    @Expose
    @SerializedName("FromId")
    private String fROMID;

    @Expose
    @SerializedName("Toll")
    private String toll;

    @Expose
    @SerializedName("Extra Km")
    private String extraKm;

    @Expose
    @SerializedName("Extra Km Charge")
    private String extraKmCharge;

    @Expose
    @SerializedName("Full Day Charge")
    private String fullDayCharge;

    /**
     * The key includes parentheses and a percent sign, which no Java identifier can, so the field
     * name gST5 matters only to its getter and setter.
     */
    @Expose
    @SerializedName("GST(5%)")
    private String gST5;

    @Expose
    @SerializedName("Vehicle Id")
    private String Vehicle_Id;

    @Expose
    @SerializedName("city_id")
    private String city_id;

    @Expose
    @SerializedName("customer_id")
    private String customer_id;

    @Expose
    @SerializedName("Vehicle Detail")
    private String vehicleDetail;

    @Expose
    @SerializedName("valid")
    private String valid;

    @Expose
    @SerializedName("mobileno")
    private String mobileno;

    @Expose
    @SerializedName("Seats")
    private String seats;

    @Expose
    @SerializedName("Car Model")
    private String carModel;

    @Expose
    @SerializedName("Festival Charge")
    private String  Festival_Charge;

    @Expose
    @SerializedName("Night Charge")
    private String  Night_Charge;

    @Expose
    @SerializedName("from_id")
    private String  from_id;

    @Expose
    @SerializedName("jour_date")
    private String  jour_date;

    @Expose
    @SerializedName("to_id")
    private String  to_id;


    /**
     * Key "Start Time" with a space; see StartTimenew for the underscore key "Start_Time". It is
     * paired with close_time for "Close Time".
     */
    @Expose
    @SerializedName("Start Time")
    private String  Start_Time;

    @Expose
    @SerializedName("Close Time")
    private String  close_time;

    @Expose
    @SerializedName("city")
    private String  city;

    @Expose
    @SerializedName("state")
    private String  state;


    /**
     * Lowercase "address"; capital "Address" is mapped to Address_new, declared near the end.
     */
    @Expose
    @SerializedName("address")
    private String  address;

    @Expose
    @SerializedName("cus_id")
    private String  cus_id;

    @Expose
    @SerializedName("membership_type")
    private String  membership_type;

    @Expose
    @SerializedName("life_time_type")
    private String  life_time_type;

    @Expose
    @SerializedName("order_id")
    private String  order_id;

    @Expose
    @SerializedName("txn_id")
    private String  txn_id;

    @Expose
    @SerializedName("show_alert")
    private String show_alert;


    @Expose
    @SerializedName("alertMsg")
    private String alertMsg;

    /**
     * Gson reads the "Driver_Details" array element by element into Diver_and_vechile_Details
     * objects, using the generic type of this field. The list remains null when the key is absent
     * or JSON null, so callers check before iterating. Package-private access lets same-package
     * code bypass the accessors.
     */
    @Expose
    @SerializedName("Driver_Details")
    ArrayList<Diver_and_vechile_Details> dd_detail = null;

    /**
     * Same element type as dd_detail, filled from the "Vehicle_Details" array. An empty JSON array
     * gives an empty list rather than null.
     */
    @Expose
    @SerializedName("Vehicle_Details")
    ArrayList<Diver_and_vechile_Details> Vehicle_Details = null;

    public String getDates() {
        return dates;
    }

    public void setBal_amt(String bal_amt)
    {
        this.bal_amt=bal_amt;
    }

    public String getBal_amt() {
        return bal_amt;
    }

    public String getPartial() {
        return partial;
    }

    public void setPartial(String partial) {
        this.partial = partial;
    }
    public void setBalance(String balance)
    {
        this.balance=balance;
    }

    public String getBalance() {
        return balance;
    }


    /**
     * Returns a field declared further down; Java resolves fields regardless of where they appear
     * in the class body, so their position does not affect these accessors.
     */
    public String getInward() {
        return inward;
    }

    public void setInward(String inward) {
        this.inward = inward;
    }


    public String getOutward() {
        return outward;
    }

    public void setOutward(String outward) {
        this.outward = outward;
    }

    public String getLedger_name() {
        return ledger_name;
    }

    public void setLedger_name(String ledger_name) {
        this.ledger_name = ledger_name;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getBalance_amount() {
        return balance_amount;
    }

    public void setBalance_amount(String balance_amount) {
        this.balance_amount = balance_amount;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getGst_No() {
        return Gst_No;
    }

    /**
     * The parameter gst_No differs in case from the field Gst_No, so the unqualified assignment
     * reaches the field. Renaming the parameter to Gst_No would turn it into a self-assignment and
     * leave the field untouched.
     */
    public void setGst_No(String gst_No) {
        Gst_No = gst_No;
    }


    /**
     * Lowercase-e accessor for the "email" key. getEmail further down returns the capitalized
     * "Email" key, and the two can hold different values.
     */
    public String getemail() {
        return email;
    }

    public void setemail(String email) {
        this.email = email;
    }




    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }


    /**
     * Reads the "firstname" key, a separate field from name, clientName and guestName.
     */
    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getBill_path() {
        return bill_path;
    }

    public void setBill_path(String bill_path) {
        this.bill_path = bill_path;
    }
    public String getSsnoo() {
        return ssnoo;
    }

    public void setSsnoo(String ssnoo) {
        this.ssnoo = ssnoo;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }




    @Expose
    @SerializedName("inward")
    private String inward;

    @Expose
    @SerializedName("outward")
    private String outward;

    @Expose
    @SerializedName("firstname")
    private String firstname;

    public String getGtype() {
        return gtype;
    }

    public void setGtype(String gtype) {
        this.gtype = gtype;
    }

    public String getTtime() {
        return ttime;
    }

    public void setTtime(String ttime) {
        this.ttime = ttime;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getTxn() {
        return txn;
    }

    public void setTxn(String txn) {
        this.txn = txn;
    }

    public String getMembership_type() {
        return membership_type;
    }

    public void setMembership_type(String membership_type) {
        this.membership_type = membership_type;
    }

    public String getCus_id() {
        return cus_id;
    }

    public void setCus_id(String cus_id) {
        this.cus_id = cus_id;
    }

    public String getLife_time_type() {
        return life_time_type;
    }

    public void setLife_time_type(String life_time_type) {
        this.life_time_type = life_time_type;
    }

    public String getYearlyType() {
        return yearlyType;
    }

    public void setYearlyType(String yearlyType) {
        this.yearlyType = yearlyType;
    }

    public String getYearly() {
        return yearly;
    }

    public void setYearly(String yearly) {
        this.yearly = yearly;
    }

    public String getLifetime() {
        return Lifetime;
    }

    /**
     * Same unqualified pattern: the parameter lifetime is lowercase and the field Lifetime is not,
     * so the assignment targets the field.
     */
    public void setLifetime(String lifetime) {
        Lifetime = lifetime;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }
    public String getT_limit() {
        return t_limit;
    }

    public void setT_limit(String t_limit) {
        this.t_limit = t_limit;
    }

    public String getKm_limit() {
        return km_limit;
    }

    public void setKm_limit(String km_limit) {
        this.km_limit = km_limit;
    }

    public String getPrime() {
        return prime;
    }

    public void setPrime(String prime) {
        this.prime = prime;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public void setTxn_id(String txn_id) {
        this.txn_id = txn_id;
    }

    public String getPrime_fare() {
        return prime_fare;
    }

    public void setPrime_fare(String prime_fare) {
        this.prime_fare = prime_fare;
    }

    public String getCrmName() {
        return crmName;
    }

    public void setCrmName(String crmName) {
        this.crmName = crmName;
    }

    public String getCrmMobile() {
        return crmMobile;
    }

    public void setCrmMobile(String crmMobile) {
        this.crmMobile = crmMobile;
    }

    public String getCrmFb() {
        return crmFb;
    }

    public void setCrmFb(String crmFb) {
        this.crmFb = crmFb;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getManagerMobile() {
        return managerMobile;
    }

    public void setManagerMobile(String managerMobile) {
        this.managerMobile = managerMobile;
    }

    public String getNoOfDays() {
        return noOfDays;
    }

    public void setNoOfDays(String noOfDays) {
        this.noOfDays = noOfDays;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPerDayRate() {
        return perDayRate;
    }

    public void setPerDayRate(String perDayRate) {
        this.perDayRate = perDayRate;
    }

    public String getPerNightRate() {
        return perNightRate;
    }

    public void setPerNightRate(String perNightRate) {
        this.perNightRate = perNightRate;
    }

    public String getNightRent() {
        return nightRent;
    }

    public void setNightRent(String nightRent) {
        this.nightRent = nightRent;
    }

    public String getPerKmRate() {
        return perKmRate;
    }

    public void setPerKmRate(String perKmRate) {
        this.perKmRate = perKmRate;
    }

    public String getKmCharge() {
        return kmCharge;
    }

    public void setKmCharge(String kmCharge) {
        this.kmCharge = kmCharge;
    }

    public String getNoOfVehicle() {
        return noOfVehicle;
    }

    public void setNoOfVehicle(String noOfVehicle) {
        this.noOfVehicle = noOfVehicle;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTollRate() {
        return tollRate;
    }

    public void setTollRate(String tollRate) {
        this.tollRate = tollRate;
    }

    public String getOneWayRate() {
        return oneWayRate;
    }

    public void setOneWayRate(String oneWayRate) {
        this.oneWayRate = oneWayRate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }


    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getToId() {
        return ToId;
    }

    public void setToId(String toId) {
        ToId = toId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getfROMID() {
        return fROMID;
    }

    public void setfROMID(String fROMID) {
        this.fROMID = fROMID;
    }

    public String getPrice_Id() {
        return Price_Id;
    }

    public void setPrice_Id(String price_Id) {
        Price_Id = price_Id;
    }

    public String getVehicle_Id() {
        return Vehicle_Id;
    }

    public void setVehicle_Id(String vehicle_Id) {
        Vehicle_Id = vehicle_Id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    /**
     * Returns "Cityid"; getCity_id returns "city_id" and getCitynew returns "City", each from its
     * own field.
     */
    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getToll() {
        return toll;
    }

    public void setToll(String toll) {
        this.toll = toll;
    }

    public String getOutStateRate() {
        return outStateRate;
    }

    public void setOutStateRate(String outStateRate) {
        this.outStateRate = outStateRate;
    }

    public String getOutStateKmLimit() {
        return outStateKmLimit;
    }

    public void setOutStateKmLimit(String outStateKmLimit) {
        this.outStateKmLimit = outStateKmLimit;
    }

    public String getOutStateTimeLimit() {
        return outStateTimeLimit;
    }

    public void setOutStateTimeLimit(String outStateTimeLimit) {
        this.outStateTimeLimit = outStateTimeLimit;
    }

    public String getOnWayRate() {
        return onWayRate;
    }

    public void setOnWayRate(String onWayRate) {
        this.onWayRate = onWayRate;
    }

    public String getOnWayKmLimit() {
        return onWayKmLimit;
    }

    public void setOnWayKmLimit(String onWayKmLimit) {
        this.onWayKmLimit = onWayKmLimit;
    }

    public String getOnWayTimeLimit() {
        return onWayTimeLimit;
    }

    public void setOnWayTimeLimit(String onWayTimeLimit) {
        this.onWayTimeLimit = onWayTimeLimit;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    /**
     * Reads capital "Sno"; getSsnoo reads lowercase "sno".
     */
    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getVehiclePhoto() {
        return vehiclePhoto;
    }

    public void setVehiclePhoto(String vehiclePhoto) {
        this.vehiclePhoto = vehiclePhoto;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    /**
     * Returns "Jour Date" as a String. getJour_date returns "jour_date", and getJourneyDate
     * returns the Object from "Journey Date".
     */
    public String getJourDate() {
        return jourDate;
    }

    public void setJourDate(String jourDate) {
        this.jourDate = jourDate;
    }

    /**
     * Returns "Pick Up Time"; for the other two pickup keys use getPickupTime or getPickup_time.
     */
    public String getPickUpTime() {
        return pickUpTime;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Returns the raw Object Gson produced for "Journey Date"; see the field for the possible
     * runtime types. setJourneyDate accepts any object, so code that sets it can mix types across
     * instances.
     */
    public Object getJourneyDate() {
        return journeyDate;
    }

    public void setJourneyDate(Object journeyDate) {
        this.journeyDate = journeyDate;
    }

    /**
     * Declared as Object, though the backing field and setter use String. The value is a String or
     * null at runtime, and callers need a cast or toString to use it as text.
     */
    public Object getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public String getPrice_Type_Id() {
        return price_Type_Id;
    }

    public void setPrice_Type_Id(String price_Type_Id) {
        this.price_Type_Id = price_Type_Id;
    }

    public String getFullDayCharge() {
        return fullDayCharge;
    }

    public void setFullDayCharge(String fullDayCharge) {
        this.fullDayCharge = fullDayCharge;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    /**
     * Returns "Km Limit"; getKm_limit returns the lowercase "km_limit" key.
     */
    public String getKmLimit() {
        return kmLimit;
    }

    public void setKmLimit(String kmLimit) {
        this.kmLimit = kmLimit;
    }

    public String getgST5() {
        return gST5;
    }

    public void setgST5(String gST5) {
        this.gST5 = gST5;
    }

    public String getExtraKm() {
        return extraKm;
    }

    public void setExtraKm(String extraKm) {
        this.extraKm = extraKm;
    }

    public String getExtraKmCharge() {
        return extraKmCharge;
    }

    public void setExtraKmCharge(String extraKmCharge) {
        this.extraKmCharge = extraKmCharge;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getMobile_No() {
        return Mobile_No;
    }

    public void setMobile_No(String mobile_No) {
        Mobile_No = mobile_No;
    }

    public String getEmail() {
        return Email;
    }

    /**
     * The parameter email shadows the lowercase field email, so the unqualified Email on the left
     * is the capitalized field. Writing this.email = email here would instead update the field
     * behind getemail.
     */
    public void setEmail(String email) {
        Email = email;
    }


    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public String getTdate() {
        return tdate;
    }

    public void setTdate(String tdate) {
        this.tdate = tdate;
    }

    public String getGyestName() {
        return gyestName;
    }

    public void setGyestName(String gyestName) {
        this.gyestName = gyestName;
    }

    public String getSpeedLimit() {
        return speedLimit;
    }

    public void setSpeedLimit(String speedLimit) {
        this.speedLimit = speedLimit;
    }


    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEnquiryNo() {
        return enquiryNo;
    }

    public void setEnquiryNo(String enquiryNo) {
        this.enquiryNo = enquiryNo;
    }

    public String getBookingFrom() {
        return bookingFrom;
    }

    public void setBookingFrom(String bookingFrom) {
        this.bookingFrom = bookingFrom;
    }

    public String getBookingTo() {
        return bookingTo;
    }

    public void setBookingTo(String bookingTo) {
        this.bookingTo = bookingTo;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getVehicleDetail() {
        return vehicleDetail;
    }

    public void setVehicleDetail(String vehicleDetail) {
        this.vehicleDetail = vehicleDetail;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getTotalKms() {
        return totalKms;
    }

    public void setTotalKms(String totalKms) {
        this.totalKms = totalKms;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getBooking() {
        return booking;
    }

    public void setBooking(String booking) {
        this.booking = booking;
    }

    public String getTrip() {
        return trip;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public String getBills() {
        return bills;
    }

    public void setBills(String bills) {
        this.bills = bills;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getPayments() {
        return payments;
    }

    public void setPayments(String payments) {
        this.payments = payments;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNametitle() {
        return nametitle;
    }

    public void setNametitle(String nametitle) {
        this.nametitle = nametitle;
    }

    /**
     * Unannotated like title and message. id is a primitive, so it reads 0 when never set by the
     * constructor, setId or a JSON key named "id", and that 0 cannot be told apart from a real id
     * of zero.
     */
    private String pos;
    private int id;
    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Declaring the five-argument constructor removes Java's implicit default one. This empty
     * constructor keeps new DataModel() compiling and is what Gson calls to create instances;
     * without it Gson falls back to allocating the object without running any constructor.
     */
    public DataModel(){

    }

    // A stored notification row: the first argument is its name (the push type), title its title.
    public DataModel(String name, String pos, int id, String title, String message) {
        super();
        this.name = name;
        this.pos = pos;
        this.id = id;
        // title and nametitle receive the same argument, so getTitle and getNametitle agree until
        // one of their setters changes just one field.
        this.nametitle = title;
        this.title = title;
        // Every annotated field stays null on this path, because this constructor assigns only
        // these five values.
        this.message = message;
    }

    public String getStart_Time() {
        return Start_Time;
    }

    /**
     * Writes the field mapped to "Start Time". The parameter start_Time differs in case from the
     * field, which is why the unqualified name reaches the field.
     */
    public void setStart_Time(String start_Time) {
        Start_Time = start_Time;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }





    /**
     * Key "Over Time" with a space, distinct from "Over_time", which is held in OverTimenew.
     */
    @Expose
    @SerializedName("Over Time")
    private String over_time;

    public String getOver_time() {
        return over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }
    public String getRmoney_bal() {
        return rmoney_bal;
    }

    public void setRmoney_bal(String rmoney_bal) {
        this.rmoney_bal = rmoney_bal;
    }


    public String getEnquiry_id() {
        return enquiry_id;
    }

    public void setEnquiry_id(String enquiry_id) {
        this.enquiry_id = enquiry_id;
    }


    public String getLink1() {
        return link1;
    }

    public void setLink1(String link1) {
        this.link1 = link1;
    }

    public String getOffer1() {
        return offer1;
    }

    public void setOffer1(String offer1) {
        this.offer1 = offer1;
    }
    public String getFestival_Charge() {
        return Festival_Charge;
    }

    public void setFestival_Charge(String festival_Charge) {
        Festival_Charge = festival_Charge;
    }

    public String getNight_Charge() {
        return Night_Charge;
    }

    public void setNight_Charge(String night_Charge) {
        Night_Charge = night_Charge;
    }


    /**
     * Returns the "Extra Time Charge" value from the field declared further below, separate from
     * "Extra Km Charge".
     */
    public String getExtraTimeCharge() {
        return extraTimeCharge;
    }

    public void setExtraTimeCharge(String extraTimeCharge) {
        this.extraTimeCharge = extraTimeCharge;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getSearch2() {
        return search2;
    }

    public void setSearch2(String search2) {
        this.search2 = search2;
    }

    public String getPickup_time() {
        return pickup_time;
    }

    public void setPickup_time(String pickup_time) {
        this.pickup_time = pickup_time;
    }

    public String getDrop_time() {
        return drop_time;
    }

    public void setDrop_time(String drop_time) {
        this.drop_time = drop_time;
    }
    public String getJour_date() {
        return jour_date;
    }

    public void setJour_date(String jour_date) {
        this.jour_date = jour_date;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getDrop_date() {
        return drop_date;
    }

    public void setDrop_date(String drop_date) {
        this.drop_date = drop_date;
    }


    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }


    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }


    /**
     * Returns the list held by this object itself, so adding or removing entries through the
     * result changes this instance. The result is null whenever the response had no
     * "Driver_Details" array and no list was set.
     */
    public ArrayList<Diver_and_vechile_Details> getDd_detail() {
        return dd_detail;
    }

    /**
     * Stores the caller's list reference as given. Later changes the caller makes to that list
     * show up here, and passing null clears it.
     */
    public void setDd_detail(ArrayList<Diver_and_vechile_Details> dd_detail) {
        this.dd_detail = dd_detail;
    }

    public ArrayList<Diver_and_vechile_Details> getVehicle_Details() {
        return Vehicle_Details;
    }

    /**
     * The parameter vehicle_Details differs from the field Vehicle_Details by the case of its
     * first letter, so the unqualified assignment reaches the field.
     */
    public void setVehicle_Details(ArrayList<Diver_and_vechile_Details> vehicle_Details) {
        Vehicle_Details = vehicle_Details;
    }

    public String getStartTimenew() {
        return StartTimenew;
    }

    public void setStartTimenew(String startTimenew) {
        StartTimenew = startTimenew;
    }

    public String getEndTimenew() {
        return EndTimenew;
    }

    public void setEndTimenew(String endTimenew) {
        EndTimenew = endTimenew;
    }

    public String getOverTimenew() {
        return OverTimenew;
    }

    public void setOverTimenew(String overTimenew) {
        OverTimenew = overTimenew;
    }

    public String getCitynew() {
        return citynew;
    }

    public void setCitynew(String citynew) {
        this.citynew = citynew;
    }

    public String getStatenew() {
        return statenew;
    }

    public void setStatenew(String statenew) {
        this.statenew = statenew;
    }

    public String getCancel_type() {
        return cancel_type;
    }

    public void setCancel_type(String cancel_type) {
        this.cancel_type = cancel_type;
    }

    /**
     * Returns the capital "Address" key; getAddress returns lowercase "address".
     */
    public String getAddress_new() {
        return Address_new;
    }

    public void setAddress_new(String address_new) {
        Address_new = address_new;
    }


    @Expose
    @SerializedName("Extra Time Charge")
    private String extraTimeCharge;


    @Expose
    @SerializedName("cancel_type")
    private String cancel_type;



    @Expose
    @SerializedName("Address")
    private String Address_new;


    /**
     * Declared as String. If a response sends an object or array under "Client Data", Gson cannot
     * read it into a String and throws a JsonSyntaxException, which fails the parse of the whole
     * response rather than only this field. The same applies to every String field in this class.
     */
    @Expose
    @SerializedName("Client Data")
    private String Client_data;



    public String getClient_data() {
        return Client_data;
    }

    public void setClient_data(String client_data) {
        Client_data = client_data;
    }

    public String getGst_per() {
        return gst_per;
    }

    public void setGst_per(String gst_per) {
        this.gst_per = gst_per;
    }

    public String getPgamt() {
        return pgamt;
    }

    public void setPgamt(String pgamt) {
        this.pgamt = pgamt;
    }

    public String getAmt_wgst() {
        return amt_wgst;
    }

    public void setAmt_wgst(String amt_wgst) {
        this.amt_wgst = amt_wgst;
    }

    public String getDropDate() {
        return DropDate;
    }

    public void setDropDate(String dropDate) {
        DropDate = dropDate;
    }

    public String getDropTime() {
        return DropTime;
    }

    public void setDropTime(String dropTime) {
        DropTime = dropTime;
    }

    public String getShow_alert() {
        return show_alert;
    }

    public void setShow_alert(String show_alert) {
        this.show_alert = show_alert;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    /**
     * Returns the "prime_member" text as sent. Any membership check has to compare this string,
     * since no boolean is derived from it here.
     */
    public String getPrime_member() {
        return prime_member;
    }

    public String getPrime_start_date() {
        return prime_start_date;
    }

    public void setPrime_start_date(String prime_start_date) {
        this.prime_start_date = prime_start_date;
    }

    public String getPrime_end_date() {
        return prime_end_date;
    }

    public void setPrime_end_date(String prime_end_date) {
        this.prime_end_date = prime_end_date;
    }

    public String getShow_prime() {
        return show_prime;
    }

    public void setShow_prime(String show_prime) {
        this.show_prime = show_prime;
    }

    public void setPrime_member(String prime_member) {
        this.prime_member = prime_member;
    }

    /**
     * net_yearly, net_lifetime and the two GST amounts are separate server values that nothing
     * here adds together. A total shown to the user must either come from the server or be parsed
     * and summed by the caller.
     */
    public String getNet_yearly() {
        return net_yearly;
    }

    public void setNet_yearly(String net_yearly) {
        this.net_yearly = net_yearly;
    }

    public String getNet_lifetime() {
        return net_lifetime;
    }

    public void setNet_lifetime(String net_lifetime) {
        this.net_lifetime = net_lifetime;
    }

    public String getGst_amt_yealy() {
        return gst_amt_yealy;
    }

    public void setGst_amt_yealy(String gst_amt_yealy) {
        this.gst_amt_yealy = gst_amt_yealy;
    }

    /**
     * Like every other accessor here, returns null when the parsed response lacked its key, in
     * this case "gst_amt_lifetime".
     */
    public String getGst_amt_lifetime() {
        return gst_amt_lifetime;
    }

    public void setGst_amt_lifetime(String gst_amt_lifetime) {
        this.gst_amt_lifetime = gst_amt_lifetime;
    }
}
