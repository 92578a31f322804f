/*
 * Puts the BaseActivity screen under a toolbar. After the base onCreate has run all its hooks, the
 * base container is moved into the base_content view of activity_actionbar, and setTitle(int) is
 * routed to a ToolbarController built around that toolbar.
 */
package app.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.core.ToolbarController;

import com.calvania.solivpn.R;

public class ToolbarActivity extends BaseActivity {

    protected ToolbarController toolbarHelper;

    /**
     * show fragment
     */
    protected void showFragment(int resId, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(resId, fragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity's container, with any getLayoutId layout in it, moves under the toolbar.
        ViewGroup content = findViewById(android.R.id.content);
        // The base container must leave its old parent first, because a view that already has a
        // parent cannot be added to another.
        View baseContainer = content.getChildAt(0);
        content.removeView(baseContainer);
        setContentView(R.layout.activity_actionbar);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        // toolbarHelper is assigned only here, after BaseActivity's onViewsBound and onInitData
        // hooks have run, and setTitle(int) relies on it being set.
        toolbarHelper = new ToolbarController(toolbar);
        LinearLayout baseView = findViewById(R.id.base_content);
        baseView.addView(baseContainer);
    }

    @Override
    public void setTitle(int titleId) {
        toolbarHelper.setTitle(titleId);
    }
}
