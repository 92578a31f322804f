package app.ui.fragment;

import a.j.a.c_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.DebugLog;

/**
 * @desc 绑定服务的Fragment
 */
public class ServiceFragment extends c_2 implements FragmentHost {
    /**
     * Base for fragments that launch activities and start or bind services through d().
     */
    private static final String TAG = ServiceFragment.class.getSimpleName();

    private Activity activity;
    private View view;

    public ServiceFragment() {
        new Intent();
    }

    /**
     * Activity和Fragment关联上时执行该回调
     * @param activity activity
     */
    @Override
    public void a(Activity activity) {
        super.a(activity);
        this.activity = activity;
    }

    /**
     * Fragment创建时执行该回调，此时Activity和当前Fragment相关联
     */
    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    /**
     * Returns the Activity stored by a(Activity), and null before that call. launchActivity and
     * showToast depend on it.
     */
    @Override
    public Context k() {
        return activity;
    }


    /**
     * This fragment has no view of its own. Subclasses that show UI override this.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void H() {
        super.H();
    }

    /**
     * Fragment中的视图已经被移除时执行该回调
     */
    @Override
    public void J() {
        super.J();
        view = null;
    }

    @Override
    public void K() {
        super.K();
    }

    /**
     * Fragment队用户变的可见时调用
     */
    @Override
    public void L() {
        super.L();
    }

    /**
     * Fragment对用户变得不可见时调用
     */
    @Override
    public void M() {
        super.M();
    }


    @Override
    public void O() {
        super.O();
    }

    /**
     * 手机内存过低时调用
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        view = null;
    }

    @Override
    public View z() {
        return view;
    }

    /**
     * Needs k() to be non-null, so call it only after a(Activity).
     */
    public void launchActivity(Intent intent) {
        k().startActivity(intent);
    }

    public void launchActivityForResult(Intent intent, int code) {
        d().startActivityForResult(intent, code);
    }

    /**
     * unbind service safely
     */
    public void unbindServiceSafely(ServiceConnection conn) {
        // Android throws IllegalArgumentException when unbinding a connection that is not bound.
        // The exception is swallowed so callers may unbind unconditionally.
        try {
            if (d() != null) {
                d().unbindService(conn);
            }
        }catch (Exception e) {}
    }

    /**
     * bind service safely
     */
    public boolean bindServiceSafely(Intent service, ServiceConnection conn, int flags) {
        boolean isBinding = true;
        // A failure inside bindService is logged and reported as false.
        if (d() != null) {
            try {
                isBinding = d().bindService(service, conn, flags);
            } catch (Exception e) {
                DebugLog.error(TAG, e);
                isBinding = false;
            }
        }

        return isBinding;
    }

    public void startServiceSafely(Intent service) {
        // Requires d() to be non-null.
        d().startService(service);
    }

}
