/*
 * Builds and sends OkHttp requests from a lazily created, shared client builder with 10-second
 * connect, read and write timeouts. postForm turns a string map into a form body through
 * RequestParams and buildFormBody, then enqueues the POST asynchronously; getWithHeaders does the
 * same for a GET with caller-supplied headers. Both paths go through buildClient, which makes a
 * new client from the one builder, so they share its settings. The TLS helpers wrap the platform's
 * default trust manager and hostname verifier.
 */
package app.net;

import android.annotation.SuppressLint;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * OkHttp-based HTTP client helpers for the common cases (form POST, GET with headers).
 */
public class HttpClientUtil {

    /**
     * Created once by getClientBuilder under the class lock; every buildClient call builds from
     * this same instance.
     */
    private static OkHttpClient.Builder clientBuilder;

    // Checks the server certificate with the platform's default trust manager.
    private static class PlatformTrustManager implements javax.net.ssl.X509TrustManager {
        private final javax.net.ssl.X509TrustManager delegate;

        /**
         * Initialising the factory with a null KeyStore loads the system default trust store; the
         * first X509TrustManager it offers becomes the delegate, and if there is none a
         * KeyStoreException is thrown.
         */
        PlatformTrustManager() throws java.security.GeneralSecurityException {
            javax.net.ssl.TrustManagerFactory tmf = javax.net.ssl.TrustManagerFactory.getInstance(
                    javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((java.security.KeyStore) null);
            javax.net.ssl.X509TrustManager found = null;
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof javax.net.ssl.X509TrustManager) {
                    found = (javax.net.ssl.X509TrustManager) tm;
                    break;
                }
            }
            if (found == null) {
                throw new java.security.KeyStoreException("No X509TrustManager available");
            }
            delegate = found;
        }

        @Override
        public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType)
                throws java.security.cert.CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType)
                throws java.security.cert.CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    @SuppressLint("TrulyRandom")
    private static SSLSocketFactory createPlatformSocketFactory() {
        // Any failure while setting up the context is swallowed and leaves the result null, so
        // callers get null rather than an exception.
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new PlatformTrustManager()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }

        return ssfFactory;
    }

    /**
     * Uses a URL-encoded form when there are no files, otherwise multipart/form-data with all
     * plain fields before the file parts; a key with several values adds one pair per value, so
     * tag -> [a, b] becomes tag=a&tag=b.
     */
    public static RequestBody buildFormBody(RequestParams requestParams) {
        if (requestParams.files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (String key : requestParams.fields.keySet()) {
                for (String value : requestParams.fields.get(key)) {
                    builder.add(key, value);
                }
            }
            return builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (!requestParams.fields.isEmpty()) {
                for (java.util.Map.Entry<String, List<String>> entry : requestParams.fields.entrySet()) {
                    for (String value : entry.getValue()) {
                        builder.addFormDataPart(entry.getKey(), value);
                    }
                }
            }
            for (java.util.Map.Entry<String, List<RequestParams.FilePart>> entry : requestParams.files.entrySet()) {
                for (RequestParams.FilePart file : entry.getValue()) {
                    // Each file part carries its own content type, and its file name is sent
                    // alongside it in the part.
                    RequestBody fileBody = RequestBody.create(file.contentType, file.content);
                    builder.addFormDataPart(entry.getKey(), file.fileName, fileBody);
                }
            }
            return builder.build();
        }
    }

    /**
     * Each map entry becomes a one-pair RequestParams merged into rp; coming from a plain map,
     * each key has exactly one value.
     */
    static RequestBody buildBodyFromMap(Map<String, String> kv) {
        RequestParams rp = new RequestParams();
        for (String key : kv.keySet()) {
            String value = kv.get(key);
            rp.add(new RequestParams(key, value));
        }
        return buildFormBody(rp);
    }

    public static void postForm(String url, Map<String, String> formBody, Callback callback) {
        RequestBody body = buildBodyFromMap(formBody);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        OkHttpClient client = buildClient();

        // enqueue returns at once; callback runs later on an OkHttp dispatcher thread.
        client.newCall(request).enqueue(callback);
    }

    public static OkHttpClient buildClient() {
        return getClientBuilder().build();
    }

    public static void getWithHeaders(String url, Map<String, String> headers, Callback callback) {
        // The map becomes the complete header set of the request, replacing any headers the
        // builder held before.
        Headers headersObj = Headers.of(headers);
        Request request = new Request.Builder()
                .headers(headersObj)
                .url(url)
                .build();

        OkHttpClient client = buildClient();

        client.newCall(request).enqueue(callback);
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating a builder.
     */
    static OkHttpClient.Builder getClientBuilder() {
        if (clientBuilder == null) {
            synchronized (HttpClientUtil.class) {
                if (clientBuilder == null) {
                    // The base client only supplies defaults; newBuilder copies them and then the
                    // three timeouts are set to 10 seconds each.
                    OkHttpClient httpClient = new OkHttpClient();
                    clientBuilder = httpClient.newBuilder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS);
                }
            }
        }
        return clientBuilder;
    }


    /**
     * Delegates to the default HTTPS hostname verifier, so host matching follows the platform's
     * rules.
     */
    public static class DefaultHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return javax.net.ssl.HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }


}
