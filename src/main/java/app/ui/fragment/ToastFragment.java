package app.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

/**
 * @desc show toast for fragment
 */
public class ToastFragment extends ServiceFragment {

    public ToastFragment() {
        // Instances keep no reference to this Handler.
        new Handler();
    }

    /**
     * Fragment创建时执行该回调，此时Activity和当前Fragment相关联
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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

    /**
     * res is a string resource id. getContext() is null until the fragment is attached through onAttach(Activity),
     * so call this only while attached.
     */
    public void showToast(final int res) {
        Toast.makeText(getContext(), res, Toast.LENGTH_SHORT).show();
    }

}
