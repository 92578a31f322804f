package app.ui.fragment;

import androidx.fragment.app.Fragment;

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
public class ServiceFragment extends Fragment implements FragmentHost {
    /**
     * Base for fragments that launch activities and start or bind services through getActivity().
     */
    private static final String TAG = ServiceFragment.class.getSimpleName();

    private Activity activity;
    private View view;

    /**
     * Activity和Fragment关联上时执行该回调
     * @param activity activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Fragment创建时执行该回调，此时Activity和当前Fragment相关联
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the Activity stored by onAttach(Activity), and null before that call. launchActivity and
     * showToast depend on it.
     */
    @Override
    public Context getContext() {
        return activity;
    }


    /**
     * This fragment has no view of its own. Subclasses that show UI override this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fragment中的视图已经被移除时执行该回调
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Fragment队用户变的可见时调用
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fragment对用户变得不可见时调用
     */
    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Needs getContext() to be non-null, so call it only after onAttach(Activity).
     */
    public void launchActivity(Intent intent) {
        getContext().startActivity(intent);
    }

    public void launchActivityForResult(Intent intent, int code) {
        getActivity().startActivityForResult(intent, code);
    }

    /**
     * unbind service safely
     */
    public void unbindServiceSafely(ServiceConnection conn) {
        // Android throws IllegalArgumentException when unbinding a connection that is not bound.
        // The exception is swallowed so callers may unbind unconditionally.
        try {
            if (getActivity() != null) {
                getActivity().unbindService(conn);
            }
        }catch (Exception e) {}
    }

    /**
     * bind service safely
     */
    public boolean bindServiceSafely(Intent service, ServiceConnection conn, int flags) {
        boolean isBinding = false;
        // A failure inside bindService, or no activity to bind through, is reported as false.
        if (getActivity() != null) {
            try {
                isBinding = getActivity().bindService(service, conn, flags);
            } catch (Exception e) {
                DebugLog.error(TAG, e);
                isBinding = false;
            }
        }

        return isBinding;
    }

    public void startServiceSafely(Intent service) {
        // Requires getActivity() to be non-null.
        getActivity().startService(service);
    }

}
