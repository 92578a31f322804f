/*
 * Keeps the app's remote configuration as a string map and mirrors selected values into
 * PreferenceStore. refreshConfig sends the current uid and the last stored config version over
 * RPC. When the server returns new content, parseConfig turns its key=value text into the map and
 * saves the update fields, and then the map and the version are cached. If the RPC fails,
 * refreshAll queries two HTTP sources. Their results are stored under kApiProxyServers through
 * putConfig, and each result calls refreshConfig again. refreshConfig drops calls that come within
 * two seconds of the last one it let through.
 */
package com.calvania.solivpn.service.config;

import android.text.TextUtils;

import app.core.ApiConfig;
import app.model.ItemList;
import app.model.NodeInfo;
import app.net.ApiClient;
import app.net.StringCallback;
import app.proto.appconfig.AppConfigDataPB;
import app.proto.appconfig.AppConfigMetaPB;
import app.proto.appconfig.GetAppConfigRequest;
import app.proto.appconfig.GetAppConfigResponse;

import com.google.gson.Gson;
import com.calvania.solivpn.base.rpcservice.RpcCallBackBase;
import com.calvania.solivpn.base.rpcservice.RpcClient;
import com.calvania.solivpn.base.shared.BaseUserModel;
import com.calvania.solivpn.base.shared.LoginedUserHolder;
import com.calvania.solivpn.base.shared.PreferenceStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SFVPNAppConfigMgr
{
    /**
     * Seconds since the epoch of the last refreshConfig call that got past the throttle; 0 lets
     * the first call through.
     */
    private long lastRequestTime=0L;
    /**
     * parseConfig replaces this map wholesale, putConfig changes it key by key, and getConfig
     * reads it.
     */
    private Map<String, String> config = new HashMap<>();
    private static SFVPNAppConfigMgr instance;

    /**
     * Splits on \n and strips all whitespace, including inside values, so "a = b c" becomes key
     * "a" with value "bc". Lines starting with # and blank lines are skipped, and lines without =
     * are ignored. Only the first = splits, so "k=v=w" gives value "v=w", and a later duplicate
     * key overwrites an earlier one.
     */
    private void parseConfig(String content) {
        String[] list = content.split("\n");
        Map<String, String> map = new HashMap<>();
        for (String item : list) {
            item = item.replaceAll("\\s+", "");
            if (item.startsWith("#") || item.length() == 0)
                continue;
            int idx = item.indexOf("=");
            if (idx != -1) {
                String k = item.substring(0, idx);
                String v = item.substring(idx + 1);
                map.put(k, v);
            }
        }
        // The new map replaces the old one, so keys set earlier by putConfig, such as
        // kApiProxyServers, are lost unless the new text contains them.
        this.config = map;
        // Each save method ignores null or empty values, so a key missing from the new text leaves
        // the earlier stored preference in place.
        saveDownloadUrl(map.get("androidUpdate.url"));
        saveMaxVersion(map.get("androidUpdate.maxver"));
        saveMinVersion(map.get("androidUpdate.minver"));
        saveApkMd5(map.get("androidUpdate.md5"));
        saveHomeTip(map.get("kAndroidTip"));
        saveHomeTipUrl(map.get("kAndroidTipUrl"));
    }

    public static SFVPNAppConfigMgr getInstance()
    {
        if(instance==null)
        {
            synchronized (SFVPNAppConfigMgr.class)
            {
                if(instance==null)
                    instance=new SFVPNAppConfigMgr();
            }
        }
        return instance;
    }

    public String getConfig(String key,String defVal)
    {
        String val=this.config.get(key);
        // Both a missing key and an empty value yield defVal.
        if(TextUtils.isEmpty(val)||val.length()==0)
        {
            val=defVal;
        }
        return val;
    }
    public void refreshConfig() {
        // Time is kept in whole seconds. With a last stamp of 100, a call at 101 returns early and
        // a call at 102 goes ahead. The stamp is set before the user check, so a call with no user
        // still starts a new window.
        long now = System.currentTimeMillis()/1000;
        if(now-lastRequestTime<2) return;
        lastRequestTime=now;

        String api = ApiConfig.getAppConfigApi;
        GetAppConfigRequest.Builder builder = new GetAppConfigRequest.Builder();
        BaseUserModel user = LoginedUserHolder.getInstance().getUser();
        if (user != null) {
            builder.uid = user.getUid();
            AppConfigMetaPB.Builder metaBuilder = new AppConfigMetaPB.Builder();

            metaBuilder.secName = "vpncfg";
            // The version saved after the last applied update, or 0 before any, is sent. It only
            // advances when new content is parsed.
            int lastVer = PreferenceStore.getInstance().getInt("kAppCfgKeyVer", 0);
            metaBuilder.version = lastVer;
            List<AppConfigMetaPB> list = new ArrayList<>();
            list.add(metaBuilder.build());

            builder.setMetas(list);
            RpcClient.getInstance().sendRequest(api, GetAppConfigRequest.ADAPTER.encode(builder.build()), new RpcCallBackBase(api) {
                @Override
                public void onSuccess(byte[] bytes) {

                    try {
                        GetAppConfigResponse response = GetAppConfigResponse.ADAPTER.decode(bytes);
                        // A reply is applied only when ret is 0, there are no unChanged or
                        // notFound entries, and there is at least one data item. Only its first
                        // item is used. Every other reply leaves the map and the cache untouched.
                        if (response.ret == 0) {
                            if (response.unChanged.size() > 0) {
                                //do nothing
                            } else if (response.notFound.size() > 0) {
                                //do nothing
                            } else if (response.datas.size() == 0) {
                                //do nothing
                            } else {
                                AppConfigDataPB data = response.datas.get(0);
                                String content = data.content;
                                parseConfig(content);
                                // The whole parsed map is cached as JSON, and the new version is
                                // saved after parsing, so the next request carries that version.
                                String configCache = new Gson().toJson(config);
                                PreferenceStore.getInstance().putString("kAppCfgKey", configCache);
                                PreferenceStore.getInstance().putInt("kAppCfgKeyVer", data.version);//新的版本号
                            }
                        }
                    } catch (IOException e) {
                        // A decode failure is only printed; unlike onFail, it starts no fallback.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int retcode, String message) {
                    // After the base failure handling, refreshAll starts the two HTTP queries,
                    // whose callbacks may call refreshConfig again.
                    super.onFail(retcode, message);
                    //使用云服务重新获取数据
                    refreshAll();
                }
            });
        }
    }

    public void saveApkMd5(String md5) {
        if (!TextUtils.isEmpty(md5)) {
            PreferenceStore.getInstance().saveString("KEY_APK_MD5", md5);
        }
    }

    public String getApkMd5() {
        return PreferenceStore.getInstance().getString("KEY_APK_MD5", "");
    }

    public void saveDownloadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            PreferenceStore.getInstance().saveString("KEY_DOWNLOAD_URL", url);
        }
    }

    /**
     * Changes one in-memory key and rewrites the whole map as JSON under kAppCfgKey; the next
     * parseConfig replaces this map.
     */
    public void putConfig(String key, String value) {
        config.put(key, value);
        String configCache = new Gson().toJson(config);
        if (!TextUtils.isEmpty(configCache)) {
            PreferenceStore.getInstance().saveString("kAppCfgKey", configCache);
        }
    }

    public String getDownloadUrl() {
        return PreferenceStore.getInstance().getString("KEY_DOWNLOAD_URL", "");
    }

    public void saveHomeTip(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            PreferenceStore.getInstance().saveString("KEY_HOME_TIP", tip);
        }
    }

    public String getMaxVersion() {
        return PreferenceStore.getInstance().getString("KEY_MAX_VERSION", "");
    }

    public void saveHomeTipUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            PreferenceStore.getInstance().saveString("KEY_HOME_TIP_URL", url);
        }
    }

    public String getMinVersion() {
        return PreferenceStore.getInstance().getString("KEY_MIN_VERSION", "");
    }

    public void saveMaxVersion(String maxVersion) {
        if (!TextUtils.isEmpty(maxVersion)) {
            PreferenceStore.getInstance().saveString("KEY_MAX_VERSION", maxVersion);
        }
    }

    public void refresh() {
        refreshConfig();
    }

    public void saveMinVersion(String minVersion) {
        if (!TextUtils.isEmpty(minVersion)) {
            PreferenceStore.getInstance().saveString("KEY_MIN_VERSION", minVersion);
        }
    }

    /**
     * Both loads are asynchronous and independent, so either can finish first.
     */
    public void refreshAll()
    {
        //载入http_dns相关IP
        loadRpcDnsIps();
        //载入可供访问的proxy域名
        loadProxyHosts();
    }

    public void loadProxyHosts() {
        //refresh proxy Host
        String url=ApiConfig.proxyHostsUrl;
        ApiClient.getInstance().queryDnsOverHttps(url, new StringCallback() {
            @Override
            public void onResult(String content) {
                if(!TextUtils.isEmpty(content))
                {
                    Gson gson=new Gson();
                    ItemList list=gson.fromJson(content,ItemList.class);
                    if(list!=null)
                    {
                        if(list.getCount()==0)
                        {
                            List<NodeInfo> itemList = list.getItems();
                            StringBuffer sb=new StringBuffer();
                            for (NodeInfo node : itemList) {
                                String value=node.getValue();
                                if(value.contains("relay.service.example")&&node.getOrder()==1)
                                {
                                    String domain=String.format("https://%s", node.getTitle());
                                    if(sb.length()>0)
                                    {
                                        sb.append(",");
                                    }
                                    sb.append(domain);
                                }
                            }
                            // Only a non-empty result overwrites kApiProxyServers and starts
                            // another refreshConfig, which is subject to its two-second throttle.
                            if(sb.length()>0)
                            {
                                SFVPNAppConfigMgr.getInstance().putConfig("kApiProxyServers",sb.toString());
                                SFVPNAppConfigMgr.this.refreshConfig();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Takes the text between the markers kHTTP_RPC_DNS_IPS and kEND_DNS_IP, so
     * "xkHTTP_RPC_DNS_IPSa,bkEND_DNS_IP" yields "a,b". Because start>0 is required, a begin marker
     * at the very start of the content is not accepted. The value goes under the same
     * kApiProxyServers key as loadProxyHosts, so whichever callback finishes last wins.
     */
    public void loadRpcDnsIps() {
        String url=ApiConfig.rpcDnsUrl;
        ApiClient.getInstance().fetchText(url, new StringCallback() {
            @Override
            public void onResult(String content) {
                if(!TextUtils.isEmpty(content))
                {
                    String beginKey="kHTTP_RPC_DNS_IPS";
                    String endKey="kEND_DNS_IP";
                    int start = content.indexOf(beginKey);
                    int end = content.indexOf(endKey);
                    if(start>0&&end>0)
                    {
                        start+=(beginKey.length());
                        String stringIps = content.substring(start, end);
                        SFVPNAppConfigMgr.getInstance().putConfig("kApiProxyServers",stringIps);
                        SFVPNAppConfigMgr.this.refreshConfig();
                    }
                }

            }
        });
    }
}
