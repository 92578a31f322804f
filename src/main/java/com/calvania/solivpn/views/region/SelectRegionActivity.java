/*
 * Hosts the region selection screen. It adds SelectRegionFragment to the fragment container only
 * on first creation, because a recreated activity gets that fragment back from saved state.
 */
package com.calvania.solivpn.views.region;

import android.os.Bundle;

import app.ui.activity.ToolbarActivity;

import butterknife.ButterKnife;

import com.calvania.solivpn.R;

/**
 * 位置选择activity
 */
public class SelectRegionActivity extends ToolbarActivity {

    @Override
    protected void onPreInit() {
        super.onPreInit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout);
        ButterKnife.bind(this);
        if (savedInstanceState == null) {
            showFragment(R.id.fragment_container, SelectRegionFragment.newInstance());
        }
    }
}
