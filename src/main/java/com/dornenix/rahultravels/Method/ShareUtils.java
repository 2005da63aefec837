/*
 * Wraps one private SharedPreferences file, named by USER_INFO, for saving and reading string and
 * int values by key. Each method fetches the preferences from the stored context again. Writes go
 * through apply, which saves in the background.
 */
package com.dornenix.rahultravels.Method;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtils {

    /**
     * Every method uses this one file, so keys from all callers share one namespace.
     */
    private static final String USER_INFO = "MYPRIF";
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private Context context;

    public ShareUtils(Context context) {
        this.context = context;
    }

    public void saveString(String key, String value) {
        mSharedPreferences = context.getSharedPreferences(
                USER_INFO, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mEditor.putString(key, value);
        mEditor.apply();
    }
    public void saveInt(String key, int value) {
        mSharedPreferences = context.getSharedPreferences(
                USER_INFO, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mEditor.putInt(key, value);
        mEditor.apply();
    }

    public String getStringData(String key) {
        mSharedPreferences = context.getSharedPreferences(
                USER_INFO, Context.MODE_PRIVATE);
        // A missing key reads as an empty string.
        return mSharedPreferences.getString(key, "");
    }
    public int getIntData(String key) {
        mSharedPreferences = context.getSharedPreferences(
                USER_INFO, Context.MODE_PRIVATE);
        // A missing key reads as 0, so a stored 0 and an absent key look the same.
        return mSharedPreferences.getInt(key, 0);
    }


    public void clear(){

        mSharedPreferences = context.getSharedPreferences(USER_INFO,Context.MODE_PRIVATE);
        // Removes every key in this file only; other preference files are untouched.
        mSharedPreferences.edit().clear().apply();

    }
}
