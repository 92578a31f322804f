/*
 * Wraps the app's private SharedPreferences file with typed read and write calls. Each write opens
 * a fresh editor, applies one change and commits synchronously, returning whether the commit
 * succeeded. getInstance builds the store from AppInfo.getAppContext(), so AppInfo.setAppContext
 * must have run first.
 */
package com.calvania.solivpn.base.shared;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private static PreferenceStore instance = null;
    private SharedPreferences prefs=null;
    private SharedPreferences.Editor editor=null;

    public synchronized static PreferenceStore getInstance() {
        if (instance != null) {
            return instance;
        }
        return new PreferenceStore(AppInfo.getAppContext());
    }

    private PreferenceStore(Context context) {
        // The file is named after the package, so every store built here reads and writes the same
        // data.
        prefs=context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key,defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key,defValue);
    }

    /**
     * Same as readString, but synchronized on this store.
     */
    public synchronized String getString(String key, String defaultVal){
        return readString(key,defaultVal);
    }

    public synchronized boolean removeKey(String key){
        // commit blocks until the change is written, and its boolean reports whether the write
        // reached storage.
        editor=prefs.edit();
        editor.remove(key);
        return editor.commit();
    }

    public synchronized boolean getBool(String key, boolean defaultVal) {
        return readBool(key,defaultVal);
    }
    public String readString(String key, String defaultVal){
        return prefs.getString(key,defaultVal);
    }

    public synchronized boolean putInt(String key,int value){
        editor=prefs.edit();
        editor.putInt(key,value);
        return editor.commit();
    }

    public synchronized boolean putLong(String key,long value){
        editor=prefs.edit();
        editor.putLong(key,value);
        return editor.commit();
    }

    public boolean readBool(String key, boolean defaultVal) {
        return prefs.getBoolean(key,defaultVal);
    }

    /**
     * Discards the boolean result that putString returns.
     */
    public synchronized void saveString(String key, String value) {
        putString(key,value);
    }

    public synchronized boolean putString(String key,String value){
        editor=prefs.edit();
        editor.putString(key,value);
        return editor.commit();
    }
}
