/*
 * Adapts an OkHttp callback to StringCallback for ApiClient.queryDnsOverHttps: a response body is
 * logged and passed on as text, while onFailure just writes a debug log line.
 */
package app.net;

import app.core.DebugLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DnsResponseHandler implements Callback {
    final StringCallback callback;

    DnsResponseHandler(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        DebugLog.debug("Response : ", "onFailure: ");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String responseBody = response.body().string();
        DebugLog.debug("Response : ", "onResponse: " + responseBody);
        callback.onResult(responseBody);
    }
}
