/*
 * Applies the app's colors and popup theme to a Toolbar and forwards navigation-icon clicks to a
 * NavigationListener when one is set, ignoring them otherwise.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.calvania.solivpn.R;

public class ToolbarController {
    public Toolbar toolbar = null;
    private NavigationListener navigationListener;
    private boolean statusBarTranslucent;

    public ToolbarController(Toolbar toolbar) {
        this.toolbar = toolbar;

        // When statusBarTranslucent is true on KitKat or later, the toolbar is made taller by the
        // status bar height and gets the same top padding, so its content sits below the status
        // bar while its background extends behind it.
        if (statusBarTranslucent) {
            ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
            if (layoutParams != null) {
                if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
                    layoutParams.height = StatusBarUtils.getStatusBarHeight() + StatusBarUtils.getToolbarHeight();
                    toolbar.setMinimumHeight(StatusBarUtils.getToolbarHeight());
                    toolbar.setLayoutParams(layoutParams);
                    toolbar.setPadding(toolbar.getPaddingLeft(), StatusBarUtils.getStatusBarHeight(), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
                }
            }
        }

        toolbar.setPopupTheme(R.style.Base_ThemeOverlay_AppCompat_Light);
        toolbar.setTitleTextColor(toolbar.getResources().getColor(R.color.black_60));
        toolbar.setSubtitleTextColor(toolbar.getResources().getColor(R.color.black_60));
        toolbar.setBackgroundColor(toolbar.getResources().getColor(R.color.colorPrimary));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (navigationListener != null) {
                    navigationListener.onNavigationClick();
                }
            }
        });
    }

    /**
     * Does nothing when toolbar is null, since the field is public and can be reassigned.
     */
    public void setTitle(int resourceId) {
        if (toolbar != null) {
            toolbar.setTitle(resourceId);
        }
    }

    public interface NavigationListener {
        void onNavigationClick();
    }
}
