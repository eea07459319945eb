/*
 * Wraps one named SharedPreferences file, opened in private mode, with typed get and set calls.
 * Each setter stores its single value with apply(), which updates the in-memory copy at once and
 * writes to disk in the background, so a get right after a set sees the new value.
 */
package com.torrador.mathriddles.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefHelper {
    private SharedPreferences sharedPreferences;

    public SharedPrefHelper(Context context, String prefName){
        sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * Getters return defaultValue when the key is absent; SharedPreferences throws
     * ClassCastException if the key holds another type.
     */
    public boolean getBoolean(String key, boolean defaultValue){
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value){
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue){
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void setInt(String key, int value){
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defaultValue){
        return sharedPreferences.getString(key, defaultValue);
    }

    public void setString(String key, String value){
        sharedPreferences.edit().putString(key, value).apply();
    }
}
