/*
 * Routes RPC calls through a proxy endpoint. pickApiUrl chooses base URLs from the remote config
 * key kApiProxyServers or from a locale-based default list. sendRequest fires the same call at two
 * picked URLs, and sendRpc wraps each call in a SoliRpcProxyRequest, posts it via
 * HttpClientUtil.postForm and unwraps the SoliRpcProxyResponse. The singleton keeps
 * pendingRequests and requestId under its own monitor so that the two parallel replies of one call
 * produce one callback. queryDnsOverHttps and fetchText issue plain GETs on fresh threads with
 * their own OkHttpClient and report text through StringCallback.
 */
package app.net;

import android.text.TextUtils;
import android.util.Base64;

import app.core.ApiConfig;
import app.core.DebugLog;
import app.core.DeviceInfoProvider;
import app.rpcproxy.SoliRpcProxyRequest;
import app.rpcproxy.SoliRpcProxyResponse;

import com.calvania.solivpn.base.shared.BaseUserModel;
import com.calvania.solivpn.base.shared.LoginedUserHolder;
import com.calvania.solivpn.service.config.SFVPNAppConfigMgr;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    /**
     * Maps each in-flight sendRequest id to its failure tally; read and written only inside blocks
     * synchronized on this instance, and an entry leaves the map on the first success or the
     * second failure.
     */
    HashMap<Long, PendingRequest> pendingRequests = new HashMap<>();
    /**
     * Next id to hand out, starting from 1; it is incremented under the instance lock so that
     * concurrent sendRequest calls get distinct keys.
     */
    long requestId = 1;
    private String cachedApiUrl;

    /**
     * Eagerly created shared instance; getInstance returns it, so every caller uses the same
     * pending map and counter.
     */
    static ApiClient instance = new ApiClient();

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Language codes containing "zh" or "cn" use ApiConfig.zhApiBaseUrls; all others use
     * ApiConfig.apiBaseUrls.
     */
    public String getLocaleBaseUrl() {
        String country = Locale.getDefault().getLanguage();
        String baseUrl;
        if (country.toLowerCase().contains("zh") || country.toLowerCase().contains("cn")) {
            baseUrl = ApiConfig.zhApiBaseUrls;
        } else {
            baseUrl = ApiConfig.apiBaseUrls;
        }
        return baseUrl;
    }

    // Starts at a random index and skips the excluded URL.
    public String pickApiUrl(String excludeUrl) {
        // The remote config value wins when present; the locale list is both its default and the
        // fallback when it comes back empty. Entries are comma-separated base URLs.
        String urls = SFVPNAppConfigMgr.getInstance().getConfig("kApiProxyServers", getLocaleBaseUrl());
        if (TextUtils.isEmpty(urls)) {
            urls = getLocaleBaseUrl();
        }
        String[] baseUrlArray = urls.split(",");
        // A random start spreads load: with three URLs and index 1, the scan checks 1 and 2, then
        // wraps around to 0.
        int index = (int) (Math.random() * baseUrlArray.length);
        for (int i = index; i < baseUrlArray.length; i++) {
            String base_url = baseUrlArray[i];
            if (base_url.endsWith("/")) {
                base_url = String.format("%sapi", base_url);
            } else {
                base_url = String.format("%s/api", base_url);
            }
            // The comparison is against the already-suffixed form, so excludeUrl only matches when
            // it is a value this method returned earlier.
            if (excludeUrl != null && base_url.equals(excludeUrl)) {
                continue;
            }
            return base_url;
        }
        for (int i = 0; i < index; i++) {
            String base_url = baseUrlArray[i];
            if (base_url.endsWith("/")) {
                base_url = String.format("%sapi", base_url);
            } else {
                base_url = String.format("%s/api", base_url);
            }
            if (excludeUrl != null && base_url.equals(excludeUrl)) {
                continue;
            }
            return base_url;
        }

        // Reached only when every entry normalises to excludeUrl, as with a one-entry list; a
        // random entry is then returned, which is the excluded URL itself.
        String baseUrl = baseUrlArray[(int) (Math.random() * baseUrlArray.length)];
        if (baseUrl.endsWith("/")) {
            return String.format("%sapi", baseUrl);
        }
        return String.format("%s/api", baseUrl);
    }

    public void queryDnsOverHttps(String baseUrl, StringCallback callback) {
        new Thread(() -> {
            // A fresh client that does not get HttpClientUtil's 10-second timeouts; enqueue runs
            // the call asynchronously, so this thread ends right after dispatch.
            OkHttpClient client = new OkHttpClient();

            Request request = new Request.Builder()
                    .header("accept", "application/dns-json")
                    .url(baseUrl)
                    .get()
                    .build();
            client.newCall(request).enqueue(new DnsResponseHandler(callback));
        }).start();
    }

    /**
     * Wraps method and param in an SoliRpcProxyRequest, encodes it with its ADAPTER and posts it
     * Base64-encoded as form field "data". Uid is sent only for a logged-in user, token only when
     * it is also non-empty.
     */
    public void sendRpc(String url, String method, byte[] param, RpcCallback callback) {
        // Built fresh for each call, so uid and token reflect whoever is logged in at send time.
        SoliRpcProxyRequest.Builder rpcProxyReq = new SoliRpcProxyRequest.Builder();
        BaseUserModel user = LoginedUserHolder.getInstance().getUser();
        if (user != null) {
            rpcProxyReq.setUid(user.getUid());
            if (!TextUtils.isEmpty(user.getToken())) {
                rpcProxyReq.setToken(user.getToken());
            }
        }
        rpcProxyReq.setAppKey("YOUR_APP_KEY");
        rpcProxyReq.setRpcMethod(method);
        rpcProxyReq.setRpcParam(ByteString.of(param));
        rpcProxyReq.setDevInfo(DeviceInfoProvider.buildDeviceInfo());
        Map<String, String> formParam = new HashMap<>();
        // The wire bytes are Base64-encoded so that the binary message can travel as a form field
        // value.
        byte[] data = SoliRpcProxyRequest.ADAPTER.encode(rpcProxyReq.build());
        formParam.put("data", Base64.encodeToString(data, Base64.DEFAULT));

        HttpClientUtil.postForm(url, formParam, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures report -1, the same code used for each local parse failure
                // below; only rpcproxy errors from the server carry their own nonzero ret.
                cachedApiUrl = null;
                callback.onError(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on an OkHttp worker thread, so the RpcCallback methods are invoked on
                // that thread too.
                String responseBody = response.body().string();

                JSONObject responseJson;
                try {
                    responseJson = new JSONObject(responseBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(-1);
                    return;
                }

                // A body that parses as JSON but lacks result, or has an empty one, is also
                // reported as -1.
                if (!responseJson.has("result")) {
                    callback.onError(-1);
                    return;
                }

                String result;
                try {
                    result = responseJson.getString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(-1);
                    return;
                }
                if (TextUtils.isEmpty(result)) {
                    callback.onError(-1);
                    return;
                }

                // Expected shape is {"result": "<Base64 SoliRpcProxyResponse>"}. ret 0 means success
                // with the payload in rpcRsp; a nonzero ret is passed through unchanged.
                byte[] responseData = Base64.decode(result, Base64.DEFAULT);
                SoliRpcProxyResponse rpcProxyResponse = SoliRpcProxyResponse.ADAPTER.decode(responseData);
                if (rpcProxyResponse.ret != 0) {
                    DebugLog.error("VPNNet", "method=" + method + " rpcproxy error");
                    callback.onError(rpcProxyResponse.ret);
                    return;
                }
                callback.onSuccess(rpcProxyResponse.rpcRsp.toByteArray());
            }
        });
    }

    public void sendRequest(String method, byte[] data, RpcCallback callback) {
        String primaryUrl = pickApiUrl(null);
        String fallbackUrl = pickApiUrl(primaryUrl);

        final long id;
        // The pending entry is registered before either send starts, so even a very fast reply
        // finds its id in the map.
        synchronized (this) {
            id = requestId++;
            PendingRequest pr = new PendingRequest();
            pendingRequests.put(id, pr);
        }

        // Both requests are fired at once; the first success is used, and an error is reported
        // only after both have failed.
        sendRpc(primaryUrl, method, data, new RpcCallback() {
            @Override
            public void onError(int err) {
                // The caller gets the error of whichever call fails second: if the primary fails
                // with -1 and the fallback then fails with ret 5, the caller sees 5.
                boolean fail = false;
                synchronized (ApiClient.this) {
                    PendingRequest pr = pendingRequests.get(id);
                    if (pr != null) {
                        pr.failCount += 1;
                        // Two sends share each id, so a count of 2 means both have failed; if a
                        // success already removed the entry, pr is null and the late error is
                        // dropped.
                        if (pr.failCount >= 2) {
                            pendingRequests.remove(id);
                            fail = true;
                        }
                    }
                }
                if (fail) {
                    callback.onError(err);
                    // The config refresh is triggered only on a full failure, after the caller has
                    // been told.
                    SFVPNAppConfigMgr.getInstance().refreshAll();
                }
            }

            @Override
            public void onSuccess(byte[] data) {
                synchronized (ApiClient.this) {
                    // remove both claims the entry and stops the other reply from reporting;
                    // whichever success arrives first wins, even after one failure.
                    PendingRequest pr = pendingRequests.remove(id);
                    if (pr == null) {
                        return;
                    }
                }
                callback.onSuccess(data);
            }
        });
        // Mirrors the primary callbacks; both share the same id entry, so their order of arrival
        // does not change the outcome.
        sendRpc(fallbackUrl, method, data, new RpcCallback() {
            @Override
            public void onError(int err) {
                boolean fail = false;
                synchronized (ApiClient.this) {
                    PendingRequest pr = pendingRequests.get(id);
                    if (pr != null) {
                        pr.failCount += 1;
                        if (pr.failCount >= 2) {
                            pendingRequests.remove(id);
                            fail = true;
                        }
                    }
                }
                if (fail) {
                    callback.onError(err);
                    SFVPNAppConfigMgr.getInstance().refreshAll();
                }
            }

            @Override
            public void onSuccess(byte[] data) {
                synchronized (ApiClient.this) {
                    PendingRequest pr = pendingRequests.remove(id);
                    if (pr == null) {
                        return;
                    }
                }
                callback.onSuccess(data);
            }
        });
    }

    /**
     * Fetches the raw text at url (run on a separate thread).
     */
    public void fetchText(String url, StringCallback callback) {
        // Uses a blocking execute on a new thread, so callback fires on that background thread
        // rather than on the caller's thread.
        new Thread(() -> {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            try {
                String message = client.newCall(request).execute().body().string();
                callback.onResult(message);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Per-id tally of failed sends; it is changed only under the ApiClient lock.
     */
    static class PendingRequest {
        int failCount;
    }

}
