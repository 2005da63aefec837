/*
 * Gson maps a server JSON reply onto this one envelope class: a few plain string flags and
 * messages, plus many lists of DataModel, each bound to its own JSON key, several of which contain
 * spaces. Gson sets only the fields whose keys appear in a given reply, so for any one call most
 * lists stay null and the caller reads the getter matching the endpoint it hit. The class has no
 * logic of its own: every method is a plain accessor, and nothing checks that a reply carried the
 * key a caller expects.
 */
package com.dornenix.rahultravels.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every list defaults to null, not to an empty list, so callers must null-check a getter before
 * iterating. An empty JSON array, by contrast, yields an empty list.
 */
public class DataArrayList {
    @SerializedName("register_user")
    @Expose
    private String register_user;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * success and success1 are separate keys; a reply may carry either, both or neither, and Gson
     * leaves a missing one null.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("success1")
    @Expose
    private String success1;
    @SerializedName("data")
    @Expose
    private List<DataModel> data = null;
    @SerializedName("data1")
    @Expose
    private List<DataModel> data1 = null;
    @SerializedName("Rmoney Bal")
    @Expose
    private List<DataModel> rmoney_bal = null;
    /**
     * Gson matches keys case-sensitively, so "Result" and "result" are two distinct keys filled
     * into two separate fields. getResult reads the capitalized one and getResult1 reads the
     * lowercase one.
     */
    @SerializedName("Result")
    @Expose
    private List<DataModel> Result = null;
    @SerializedName("result")
    @Expose
    private List<DataModel> result1 = null;
    @SerializedName("Login")
    @Expose
    private List<DataModel> login = null;
    @SerializedName("From")
    @Expose
    private List<DataModel> from = null;
    @SerializedName("Offerlist")
    @Expose
    private List<DataModel> offerlist = null;
    @SerializedName("Booking List")
    @Expose
    private List<DataModel> bookingList = null;
    @SerializedName("Trip List")
    @Expose
    private List<DataModel> Trip_List = null;
    /**
     * The same case split applies here: "booking" lands in this field and is read by getBooking,
     * while "Booking" lands in the next field and is read by getBooking_now.
     */
    @SerializedName("booking")
    @Expose
    private List<DataModel> booking = null;
    @SerializedName("Booking")
    @Expose
    private List<DataModel> Booking = null;
    @SerializedName("One Way")
    @Expose
    private List<DataModel> oneWay = null;
    @SerializedName("Local Vehicle")
    @Expose
    private List<DataModel> Local_Vehicle = null;
    @SerializedName("Billing List")
    @Expose
    private List<DataModel> Billing_List = null;
    @SerializedName("To")
    @Expose
    private List<DataModel> to = null;

    /**
     * end_date and no_of_days are typed as lists of DataModel rather than scalars, so the reply
     * must carry a JSON array of objects under these keys or Gson fails with a
     * JsonSyntaxException.
     */
    @SerializedName("end_date")
    @Expose
    private List<DataModel> end_date = null;
    @SerializedName("Vehicle")
    @Expose
    private List<DataModel> vehicle = null;
    @SerializedName("Travel Search")
    @Expose
    private List<DataModel> travelSearch = null;
    @SerializedName("Price")
    @Expose
    private List<DataModel> Price = null;
    @SerializedName("Vehicle Price")
    @Expose
    private List<DataModel> vehiclePrice = null;
    @SerializedName("Summary")
    @Expose
    private List<DataModel> summary = null;
    @SerializedName("no_of_days")
    @Expose
    private List<DataModel> no_of_days = null;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * The update version arrives as a string, so any numeric comparison with
     * Global_data.app_version needs the caller to parse it first.
     */
    @SerializedName("Update version")
    @Expose
    private String Update_version;

    /**
     * The JSON key "Client Data" is stored under the field reg_fee and exposed through getReg_fee
     * and setReg_fee. When tracing a reply, search by the key, not the field name.
     */
    @SerializedName("Client Data")
    @Expose
    private List<DataModel> reg_fee = null;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getSuccess1() {
        return success1;
    }

    public void setSuccess1(String success1) {
        this.success1 = success1;
    }

    public List<DataModel> getData() {
        return data;
    }

    public void setData(List<DataModel> data) {
        this.data = data;  
    }

    public List<DataModel> getData1() {
        return data1;
    }

    public void setData1(List<DataModel> data1) {
        this.data1 = data1;
    }

  

    /**
     * Each getter returns the stored list itself, not a copy, so a caller that modifies it changes
     * what later reads on this object return.
     */
    public List<DataModel> getEnd_date() {
        return end_date;
    }

    public void setEnd_date(List<DataModel> end_date) {
        this.end_date = end_date;
    }

    public List<DataModel> getResult1() {
        return result1;
    }

    public void setResult1(List<DataModel> result1) {
        this.result1 = result1;
    }

    public List<DataModel> getNo_of_days() {
        return no_of_days;
    }

    public void setNo_of_days(List<DataModel> no_of_days) {
        this.no_of_days = no_of_days;
    }

    public List<DataModel> getReg_fee() {
        return reg_fee;
    }

    public void setReg_fee(List<DataModel> reg_fee) {
        this.reg_fee = reg_fee;
    }

    public String getUpdate_version() {
        return Update_version;
    }

    public void setUpdate_version(String update_version) {
        Update_version = update_version;
    }

    public String getRegister_user() {
        return register_user;
    }

    public void setRegister_user(String register_user) {
        this.register_user = register_user;
    }

    public List<DataModel> getLogin() {
        return login;
    }

    public void setLogin(List<DataModel> login) {
        this.login = login;
    }

    public List<DataModel> getFrom() {
        return from;
    }

    public void setFrom(List<DataModel> from) {
        this.from = from;
    }

    public List<DataModel> getOfferlist() {
        return offerlist;
    }

    public void setOfferlist(List<DataModel> offerlist) {
        this.offerlist = offerlist;
    }

    public List<DataModel> getBookingList() {
        return bookingList;
    }

    public void setBookingList(List<DataModel> bookingList) {
        this.bookingList = bookingList;
    }

    public List<DataModel> getBooking() {
        return booking;
    }

    public void setBooking(List<DataModel> booking) {
        this.booking = booking;
    }

    public List<DataModel> getOneWay() {
        return oneWay;
    }

    public void setOneWay(List<DataModel> oneWay) {
        this.oneWay = oneWay;
    }

    public List<DataModel> getLocal_Vehicle() {
        return Local_Vehicle;
    }

    public void setLocal_Vehicle(List<DataModel> local_Vehicle) {
        Local_Vehicle = local_Vehicle;
    }

    public List<DataModel> getBilling_List() {
        return Billing_List;
    }

    public void setBilling_List(List<DataModel> billing_List) {
        Billing_List = billing_List;
    }

    public List<DataModel> getTo() {
        return to;
    }

    public void setTo(List<DataModel> to) {
        this.to = to;
    }

    public List<DataModel> getVehicle() {
        return vehicle;
    }

    public void setVehicle(List<DataModel> vehicle) {
        this.vehicle = vehicle;
    }

    public List<DataModel> getTravelSearch() {
        return travelSearch;
    }

    public void setTravelSearch(List<DataModel> travelSearch) {
        this.travelSearch = travelSearch;
    }

    public List<DataModel> getPrice() {
        return Price;
    }

    public void setPrice(List<DataModel> price) {
        Price = price;
    }

    public List<DataModel> getVehiclePrice() {
        return vehiclePrice;
    }

    public void setVehiclePrice(List<DataModel> vehiclePrice) {
        this.vehiclePrice = vehiclePrice;
    }

    public List<DataModel> getTrip_List() {
        return Trip_List;
    }

    public void setTrip_List(List<DataModel> trip_List) {
        Trip_List = trip_List;
    }

    public List<DataModel> getSummary() {
        return summary;
    }

    public void setSummary(List<DataModel> summary) {
        this.summary = summary;
    }

    public List<DataModel> getRmoney_bal() {
        return rmoney_bal;
    }

    public void setRmoney_bal(List<DataModel> rmoney_bal) {
        this.rmoney_bal = rmoney_bal;
    }

    /**
     * Despite the method name, this reads the field filled from the capitalized "Booking" key; its
     * lowercase counterpart is getBooking.
     */
    public List<DataModel> getBooking_now() {
        return Booking;
    }

    public void setBooking_now(List<DataModel> booking_now) {
        Booking = booking_now;
    }

    public List<DataModel> getResult() {
        return Result;
    }

    public void setResult(List<DataModel> result) {
        Result = result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
