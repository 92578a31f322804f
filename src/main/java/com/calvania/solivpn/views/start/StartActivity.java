/*
 * Splash screen that waits one second and then opens sign-up when no user is held, or the main
 * screen otherwise.
 */
package com.calvania.solivpn.views.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.ui.activity.ToolbarActivity;

import com.calvania.solivpn.R;
import com.calvania.solivpn.base.shared.LoginedUserHolder;
import com.calvania.solivpn.views.login.SiginUpActivity;
import com.calvania.solivpn.views.main.MainActivity;

public class StartActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        // Handler() uses the looper of the calling thread, the main thread here, so both delayed
        // steps run on the UI thread.
        new Handler().postDelayed(() -> {

            startActivity((LoginedUserHolder.getInstance().getUser() == null) ? new Intent(this, SiginUpActivity.class) : new Intent(this, MainActivity.class));

            // This activity finishes 200 ms after the next one is started.
            new Handler().postDelayed(() -> finish(), 200);

        }, 1000);
    }
}
