/*
 * Small helpers that read from the application context: one resolves a resource ID by name and
 * type within the app's own package, and one reports the device language code, falling back to
 * English when none is found.
 */
package app.core;

import android.content.res.Resources;
import android.text.TextUtils;

import com.calvania.solivpn.base.shared.AppInfo;

import java.util.Locale;

public class AppUtils {
    private static final String tag = "AppUtils";

    static {
        String playStoreUrl = "https://play.google.com/store/apps/details?id=" + AppInfo.getAppContext().getPackageName();
    }

    /**
     * Returns 0 when no resource with that name and type exists, as Resources.getIdentifier does.
     */
    public static int getResourceId(String name, String defType) {
        final Resources appRes = AppInfo.getAppContext().getResources();
        final String pkgName = AppInfo.getAppContext().getPackageName();
        return appRes.getIdentifier(name, defType, pkgName);
    }

    public static String getLanguage() {
        String language = getSystemLocale();
        if(TextUtils.isEmpty(language)) {
            language = Locale.ENGLISH.getLanguage();
        }
        return language;
    }

    private static String getSystemLocale() {

        Locale locale = Locale.getDefault();
        DebugLog.debug(tag, "sys locale = " +locale);
        return locale != null ? locale.getLanguage() : null;
    }

}
