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
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    @Override
    public void H() {
        super.H();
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

    /**
     * res is a string resource id. k() is null until the fragment is attached through a(Activity),
     * so call this only while attached.
     */
    public void showToast(final int res) {
        Toast.makeText(k(), res, Toast.LENGTH_SHORT).show();
    }

}
