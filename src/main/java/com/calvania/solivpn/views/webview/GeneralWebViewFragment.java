/*
 * Shows a web page inside the fragment's layout with AgentWeb. The address is passed in the
 * arguments bundle and read in prepareView. onContentViewCreated builds the AgentWeb instance and
 * loads it, and the resume, pause and destroy callbacks are then forwarded to it.
 */
package com.calvania.solivpn.views.webview;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ui.fragment.TitleBarFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.just.agentweb.AgentWeb;
import com.calvania.solivpn.R;

public class GeneralWebViewFragment extends TitleBarFragment {

    RelativeLayout baseWebview;

    private String url;

    private AgentWeb agentWeb;

    private Unbinder unbinder;

    /**
     * Keeping the url in the arguments bundle lets the framework hand it back when the fragment is
     * recreated.
     */
    public static GeneralWebViewFragment newInstance(String url) {
        GeneralWebViewFragment generalWebView = new GeneralWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("web_view_url", url);
        generalWebView.setArguments(bundle);
        return generalWebView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }

        // agentWeb is created in onContentViewCreated; these lifecycle forwards depend on that
        // having already run.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        unbinder = ButterKnife.bind(this, view);
        // Width and height -1 are MATCH_PARENT, so the web view fills baseWebview, and go loads
        // the url read in prepareView.
        agentWeb =
                AgentWeb.with(this)
                        .setAgentWebParent(
                                baseWebview, new LinearLayout.LayoutParams(-1, -1))
                        .useDefaultIndicator()
                        .createAgentWeb()
                        .ready()
                        .go(url);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_fragment_webview;
    }

    @Override
    protected void prepareView() {
        super.prepareView();

        // onContentViewCreated passes this url to AgentWeb, so it has to be read before that
        // method runs.
        url = (String) getArguments().get("web_view_url");
    }
}
