/*
 * Exercises the RPC transport against the inherited local `server` and against ports where nothing
 * answers. It covers failover across the comma-separated ApiConfig.apiBaseUrls, the proxy-server
 * lists that SFVPNAppConfigMgr fetches, the headers of the proxy-host fetch, the request timeout
 * and the choice of URL. All of these tests read and write shared singletons: ApiConfig's static
 * fields, the kApiProxyServers config and PreferenceStore. So each test first sets the values it
 * relies on. Tests whose failing calls start a background refresh of kApiProxyServers wait for
 * that refresh, then pause, so that it does not write into the next test.
 */
package com.calvania.solivpn.base.rpcservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.ApiConfig;
import app.net.ApiClient;

import com.calvania.solivpn.AppTestBase;
import com.calvania.solivpn.base.shared.LoginedUserHolder;
import com.calvania.solivpn.base.shared.PreferenceStore;
import com.calvania.solivpn.service.config.SFVPNAppConfigMgr;
import com.calvania.solivpn.service.region.SharedVPNRegionMgr;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

public class TransportTest extends AppTestBase {
    /**
     * Binds a free port and closes it on return, so the URL names a port where a connection is
     * most likely refused.
     */
    private static String deadUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    @Test
    public void oneLiveUrlOfTwoIsEnoughAndTwoDeadOnesRefreshTheServerList() throws Exception {
        // The dead URL comes first and the live one second, so a sign-in that succeeds shows the
        // client moved on from the first.
        ApiConfig.apiBaseUrls = deadUrl() + "," + server.baseUrl();
        SFVPNAppConfigMgr.getInstance().getConfig("kApiProxyServers", "");
        // Empties the proxy list, so the wait below can only be met by a list that this test's
        // failed call caused to be fetched.
        SFVPNAppConfigMgr.getInstance().putConfig("kApiProxyServers", "");
        // The stand-in's vpncfg version: its config answers are then "unchanged" and replace no
        // settings, so the refreshed server list stays to be seen.
        PreferenceStore.getInstance().putInt("kAppCfgKeyVer", 2);
        signInAnonymously();
        // A uid above 0 is taken as proof that the sign-in returned a user.
        assertTrue(LoginedUserHolder.getInstance().getUser().getUid() > 0);

        // With both URLs dead, the call below has nowhere to succeed and must end in onFail.
        ApiConfig.apiBaseUrls = deadUrl() + "," + deadUrl();
        AtomicReference<Integer> failure = new AtomicReference<>();
        RpcClient.getInstance().sendRequest(ApiConfig.getSelfUserApi, new byte[0], new RpcCallBackBase(ApiConfig.getSelfUserApi) {
            @Override
            public void onFail(int err, String reason) {
                failure.set(err);
            }

            @Override
            public void onSuccess(byte[] body) {
            }
        });
        waitFor(() -> failure.get() != null);
        // The error number for a call that every URL failed is expected to be -1.
        assertEquals(-1, (int) failure.get());
        // The failed call starts a refresh of kApiProxyServers; a value that is no longer empty
        // shows the refresh stored its list.
        waitFor(() -> !SFVPNAppConfigMgr.getInstance().getConfig("kApiProxyServers", "").isEmpty());
        // Gives the refresh's remaining background work time to settle before the next test
        // changes the shared state.
        Thread.sleep(500);
    }

    @Test
    public void failoverTextsSetTheProxyServers() throws Exception {
        // Before any config was read: the stored settings show the list arrived.
        SFVPNAppConfigMgr.getInstance().loadRpcDnsIps();
        // Polls the stored kAppCfgKey settings text, not getConfig, until the server's base URL
        // appears in it.
        waitFor(() -> PreferenceStore.getInstance().getString("kAppCfgKey", "").contains(server.baseUrl()));
        assertEquals(server.baseUrl(), SFVPNAppConfigMgr.getInstance().getConfig("kApiProxyServers", ""));
        SFVPNAppConfigMgr.getInstance().loadProxyHosts();
        // Built from the server's port with an https scheme, so a match shows the proxy-host list
        // replaced the earlier value.
        String proxy = "https://127.0.0.1:" + server.port();
        waitFor(() -> proxy.equals(SFVPNAppConfigMgr.getInstance().getConfig("kApiProxyServers", "")));
    }

    @Test
    public void proxyHostFetchSendsItsHeaders() throws Exception {
        HttpServer cloud = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicReference<String> accept = new AtomicReference<>();
        // Each request overwrites the recorded pair, and the reply is 200 with no body (length
        // -1).
        cloud.createContext("/", ex -> {
            // A header that is absent is joined in as the text "null", so it fails the check below
            // instead of being skipped.
            accept.set(ex.getRequestHeaders().getFirst("accept") + " " + ex.getRequestHeaders().getFirst("Cache-Control"));
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        cloud.start();
        ApiConfig.proxyHostsUrl = "http://127.0.0.1:" + cloud.getAddress().getPort() + "/hosts";
        // The test relies on reload() fetching proxyHostsUrl, since nothing else here triggers
        // that fetch.
        SharedVPNRegionMgr.getInstance().reload();
        waitFor(() -> accept.get() != null);
        cloud.stop(0);
        assertEquals("application/dns-json no-transform", accept.get());
    }

    @Test
    public void unansweredCallFailsAfterEightSeconds() throws Exception {
        // The socket never accepts or reads, so the request gets no answer and stays pending until
        // the timeout check removes it.
        try (ServerSocket silent = new ServerSocket(0)) {
            ApiConfig.apiBaseUrls = "http://127.0.0.1:" + silent.getLocalPort();
            AtomicReference<String> reason = new AtomicReference<>();
            // A fresh RpcClient, so pendingRequests holds only this call and iterator().next()
            // gets it.
            RpcClient client = new RpcClient();
            client.sendRequest(ApiConfig.getClustersApi, new byte[0], new RpcCallBackBase(ApiConfig.getClustersApi) {
                @Override
                public void onFail(int err, String message) {
                    reason.set(err + " " + message);
                }

                @Override
                public void onSuccess(byte[] body) {
                }
            });
            RpcClient.PendingRequest pending = client.pendingRequests.values().iterator().next();
            // The request's age is moved back by hand instead of waiting. At 7000 ms the call must
            // survive, and at 8001 ms it must fail, so the limit lies above 7000 and at most 8001
            // ms.
            pending.sendTime = System.currentTimeMillis() - 7_000;
            client.removeTimedOutRequests();
            assertEquals(null, reason.get());
            pending.sendTime = System.currentTimeMillis() - 8_001;
            client.removeTimedOutRequests();
            // The callback gets ERROR_TIMEOUT with the message "timeouted", joined here as "err
            // message".
            assertEquals(RpcCallBack.ERROR_TIMEOUT + " timeouted", reason.get());
        }
        // The closed socket fails the call itself, whose failover refresh then ends within this test.
        waitFor(() -> !SFVPNAppConfigMgr.getInstance().getConfig("kApiProxyServers", "").isEmpty());
        Thread.sleep(500);
    }

    @Test
    public void pickApiUrlSkipsTheExcludedServer() {
        SFVPNAppConfigMgr.getInstance().getConfig("kApiProxyServers", "");
        // Empties the proxy list, so that only apiBaseUrls is in play for the picker.
        SFVPNAppConfigMgr.getInstance().putConfig("kApiProxyServers", "");
        ApiConfig.apiBaseUrls = "http://a.test/,http://b.test";
        // Repeated 20 times, so a pick that varied between calls would show. The answer must be
        // the other server every time.
        for (int i = 0; i < 20; i++) {
            assertEquals("http://b.test/api", ApiClient.getInstance().pickApiUrl("http://a.test/api"));
            assertEquals("http://a.test/api", ApiClient.getInstance().pickApiUrl("http://b.test/api"));
        }
        // With one base URL there is nothing to fall back to, so the excluded URL itself comes
        // back.
        ApiConfig.apiBaseUrls = "http://only.test";
        assertEquals("a single server is used even when excluded", "http://only.test/api",
                ApiClient.getInstance().pickApiUrl("http://only.test/api"));
    }
}
