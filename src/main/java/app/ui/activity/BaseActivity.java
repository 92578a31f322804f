/*
 * Builds each screen from a shared container: a title bar, hidden unless hasTitleBar returns true,
 * and a content area filled with the layout from getLayoutId. onCreate runs onPreInit before any
 * content is set, then inflation, ButterKnife binding, onViewsBound and onInitData, in that order,
 * and onDestroy releases the binding.
 */
package app.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvania.solivpn.R;

public class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    protected LayoutInflater layoutInflater;
    private RelativeLayout titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onPreInit();
        layoutInflater = getLayoutInflater();
        setContentView(R.layout.base_content_container);

        LinearLayout contentContainer = findViewById(R.id.ll_content_container);
        RelativeLayout backLayout = findViewById(R.id.rl_title_back_left);
        ImageView backIcon = findViewById(R.id.iv_title_back_left);
        TextView titleText = findViewById(R.id.tv_title_center);
        titleBar = findViewById(R.id.rl_title_bar);

        if (!hasTitleBar()) {
            titleBar.setVisibility(View.GONE);
        }

        // The default id 0 leaves the content area empty. A positive id is inflated without a
        // parent and added at full width and height.
        if (getLayoutId() > 0) {
            contentContainer.addView(layoutInflater.inflate(getLayoutId(), null),
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Binding runs after the subclass layout is added, so ButterKnife can find views from that
        // layout.
        unbinder = ButterKnife.bind(this);

        onViewsBound();
        onInitData();
    }

    protected void onPreInit() {
    }

    protected int getLayoutId() {
        return 0;
    }

    public void onViewsBound() {
    }

    public void onInitData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public boolean hasTitleBar() {
        return false;
    }
}
