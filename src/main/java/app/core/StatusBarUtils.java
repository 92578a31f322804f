/*
 * Reads two pixel heights from the app context: the system status bar dimension, or 0 when the
 * platform defines none, and the theme's action bar size.
 */
package app.core;

import android.content.res.Resources;
import android.util.TypedValue;

import com.calvania.solivpn.base.shared.AppInfo;

public class StatusBarUtils {
    public static int getStatusBarHeight() {
        Resources res = AppInfo.getAppContext().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getToolbarHeight() {
        TypedValue value = new TypedValue();
        // Passing true resolves references, so value.data holds a complex dimension that
        // complexToDimensionPixelSize converts using the display metrics.
        AppInfo.getAppContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true);
        return TypedValue.complexToDimensionPixelSize(value.data, AppInfo.getAppContext().getResources().getDisplayMetrics());
    }
}
