/*
 * Hosts the first password-recovery step by placing a SiginForgotPasswordFragment in the shared
 * container layout.
 */
package com.calvania.solivpn.views.login;

import android.os.Bundle;

import app.ui.activity.ToolbarActivity;

import butterknife.ButterKnife;

import com.calvania.solivpn.R;

public class SiginForgotPasswordActivity extends ToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout);
        ButterKnife.bind(this);

        // The fragment is added only on first creation; after recreation the system restores the
        // one already added.
        if (savedInstanceState == null) {
            showFragment(R.id.fragment_container, SiginForgotPasswordFragment.newInstance());
        }
    }
}
