/*
 * Sets up the app when its process starts. It registers the app context, starts debug logging and
 * launches the RPC timeout monitor thread. It then copies the bundled JSON config into static
 * ApiConfig fields.
 */
package com.calvania.solivpn.application;

import android.text.TextUtils;

import app.base.BaseApplication;
import app.config.ConfigReader;
import app.core.ApiConfig;
import app.core.DebugLog;

import com.calvania.solivpn.base.rpcservice.RpcClient;
import com.calvania.solivpn.base.shared.AppInfo;
import com.calvania.solivpn.base.shared.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

public class SolivpnApplication extends BaseApplication {
    /**
     * Copies bundled config values into ApiConfig; the API base URLs are skipped when stored proxy
     * servers exist.
     */
    void loadConfig() {
        try {
            // getString throws JSONException when a key is absent, so the catch skips every
            // assignment after the first missing key and leaves those ApiConfig fields unchanged.
            String config = ConfigReader.read();

            JSONObject configJson = new JSONObject(config);

            // Only use the bundled API base URLs when no proxy servers are stored
            if (TextUtils.isEmpty(PreferenceStore.getInstance().getString("kApiProxyServers", ""))) {
                String apiBaseUrls = configJson.getString("KEY1");
                String zhApiBaseUrls = configJson.getString("KEY2");
                ApiConfig.apiBaseUrls = apiBaseUrls;
                ApiConfig.zhApiBaseUrls = zhApiBaseUrls;
            }
            String rpcDnsUrl = configJson.getString("KEY3");
            String proxyHostsUrl = configJson.getString("KEY4");

            ApiConfig.rpcDnsUrl = rpcDnsUrl;
            ApiConfig.proxyHostsUrl = proxyHostsUrl;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInfo.setAppContext(this);
        boolean isDebug = true;
        DebugLog.start(this, isDebug);
        // The monitor thread only sweeps pending RPC requests, so starting it before loadConfig
        // needs none of the config values.
        RpcClient.getInstance().startTimeoutMonitor();
        loadConfig();
    }
}
