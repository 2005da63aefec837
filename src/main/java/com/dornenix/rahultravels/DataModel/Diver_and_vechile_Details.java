/*
 * Gson maps one driver-and-vehicle JSON object onto this bean, with every value held as a string.
 * The driver part has name, contact, address, city, licence, languages and image; the vehicle part
 * has number, name and image. Each field has one getter and one setter with no checks, so any key
 * absent from the reply stays null.
 */
package com.dornenix.rahultravels.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Diver_and_vechile_Details {

    @SerializedName("Driver_Name")
    @Expose
    private String Driver_Name;

    @SerializedName("Driver_Contact")
    @Expose
    private String Driver_Contact;

    @SerializedName("Address")
    @Expose
    private String Address;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("License")
    @Expose
    private String License;

    @SerializedName("Known_language")
    @Expose
    private String Known_language;

    /**
     * image and Vehicle_image are filled from two independent keys; nothing here copies one into
     * the other.
     */
    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("Vehicle_no")
    @Expose
    private String Vehicle_no;

    @SerializedName("Vehicle_name")
    @Expose
    private String Vehicle_name;

    @SerializedName("Vehicle_image")
    @Expose
    private String Vehicle_image;

   

    public String getDriver_Name() {
        return Driver_Name;
    }

    /**
     * Setters whose field is capitalized assign without "this", because the lowercase parameter
     * name already differs from the field.
     */
    public void setDriver_Name(String driver_Name) {
        Driver_Name = driver_Name;
    }

    public String getDriver_Contact() {
        return Driver_Contact;
    }

    public void setDriver_Contact(String driver_Contact) {
        Driver_Contact = driver_Contact;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLicense() {
        return License;
    }

    public void setLicense(String license) {
        License = license;
    }

    public String getKnown_language() {
        return Known_language;
    }

    public void setKnown_language(String known_language) {
        Known_language = known_language;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVehicle_no() {
        return Vehicle_no;
    }

    public void setVehicle_no(String vehicle_no) {
        Vehicle_no = vehicle_no;
    }

    public String getVehicle_name() {
        return Vehicle_name;
    }

    public void setVehicle_name(String vehicle_name) {
        Vehicle_name = vehicle_name;
    }

    public String getVehicle_image() {
        return Vehicle_image;
    }

    public void setVehicle_image(String vehicle_image) {
        Vehicle_image = vehicle_image;
    }
}
