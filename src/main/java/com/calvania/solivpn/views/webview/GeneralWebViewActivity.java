/*
 * Hosts GeneralWebViewFragment to show a single web page whose address comes from the launching
 * intent.
 */
package com.calvania.solivpn.views.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.activity.ToolbarActivity;

import butterknife.ButterKnife;

import com.calvania.solivpn.R;

public class GeneralWebViewActivity extends ToolbarActivity {

    private String url;

    /**
     * Callers should launch through this so the extras use the same keys that onPreInit reads
     * back.
     */
    public static Intent newIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, GeneralWebViewActivity.class);
        intent.putExtra("web_view_title", title);
        intent.putExtra("web_view_url", url);
        return intent;
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();

        getIntent().getStringExtra("web_view_title");
        // The url must be set by the time onCreate hands it to the fragment.
        url = getIntent().getStringExtra("web_view_url");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout);
        ButterKnife.bind(this);
        // On recreation the fragment manager restores the existing fragment, so adding one again
        // only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            showFragment(R.id.fragment_container, GeneralWebViewFragment.newInstance(url));
        }
    }
}
