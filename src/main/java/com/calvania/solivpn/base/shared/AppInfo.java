/*
 * Holds the application Context in a static field and reads the app's version name through
 * PackageManager, caching the first non-empty result. setAppContext must run before
 * getVersionName, which uses the stored Context directly.
 */
package com.calvania.solivpn.base.shared;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import app.core.DebugLog;

public class AppInfo {
    private static final String logTag = "AppInfo";
    private static Context appContext;

    // a Handler is created on the thread that loads this class
    static {
        new Handler();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context applicationContext) {
        appContext = applicationContext;
    }

    /**
     * Null or empty means not yet known, so getVersionName queries PackageManager again.
     */
    private static String cachedVersionName;
    public static String getVersionName() {
        if (!TextUtils.isEmpty(cachedVersionName)) {
            return cachedVersionName;
        }

        PackageManager pm = appContext.getPackageManager();

        try {
            PackageInfo packageInfo = pm.getPackageInfo(appContext.getPackageName(), 0);
            cachedVersionName = packageInfo.versionName;
        } catch (Exception ex) {
            DebugLog.error(logTag, ex);
        }

        return cachedVersionName;
    }
}
