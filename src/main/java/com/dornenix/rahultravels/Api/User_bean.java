/*
 * Holds the Gson-parsed reply of SUCCESS_BEAN_CALL: the JSON array under the key success becomes
 * the login list, which stays null when that key is absent.
 */
package com.dornenix.rahultravels.Api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornenix.rahultravels.DataModel.Success_Bean;

import java.util.List;

public class User_bean {

    @SerializedName("success")
    @Expose
    private List<Success_Bean> login = null;

    public List<Success_Bean> getLogin() {
        return login;
    }

    public void setLogin(List<Success_Bean> login) {
        this.login = login;
    }

}
