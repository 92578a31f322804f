/*
 * Stand-in for AgentWeb (com.just.agentweb, served by no reachable registry), written from its one
 * caller, GeneralWebViewFragment: it puts an android.webkit.WebView into the given parent with the
 * given layout params, loads the URL, and passes the lifecycle calls on to that WebView.
 */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public class AgentWeb {
    private final WebView webView;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(WebView webView) {
        this.webView = webView;
        this.webLifeCycle = new WebLifeCycle(webView);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment);
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public static class AgentBuilder {
        private final Fragment fragment;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebView webView;

        AgentBuilder(Fragment fragment) {
            this.fragment = fragment;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * The stand-in shows no progress indicator.
         */
        public AgentBuilder useDefaultIndicator() {
            return this;
        }

        public AgentBuilder createAgentWeb() {
            webView = new WebView(fragment.getActivity());
            // Only a plain WebViewClient is set. The pages get none of AgentWeb's own web
            // settings, error page or progress bar, only those of a bare android.webkit.WebView.
            webView.setWebViewClient(new WebViewClient());
            parent.addView(webView, layoutParams);
            return this;
        }

        public AgentBuilder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            webView.loadUrl(url);
            return new AgentWeb(webView);
        }
    }

    public static class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
    }
}
