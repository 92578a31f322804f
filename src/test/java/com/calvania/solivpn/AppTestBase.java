package com.calvania.solivpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import apistub.ApiServer;

import app.core.ApiConfig;

import com.calvania.solivpn.base.rpcservice.RpcClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh stand-in API server on a free loopback port, with the app's
 * singletons cleared (Robolectric keeps static state between tests of one sandbox).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(0, Paths.get("stubs/data"));
        startServerUrls();
    }

    /** Points the app's settings at this test's server, as config.json does for the bundled one. */
    protected void startServerUrls() {
        ApiConfig.apiBaseUrls = server.baseUrl();
        ApiConfig.zhApiBaseUrls = server.baseUrl();
        ApiConfig.rpcDnsUrl = server.baseUrl() + "/rpcdns.txt";
        ApiConfig.proxyHostsUrl = server.baseUrl() + "/proxyhosts.json";
    }

    @After
    public void stopServer() throws Exception {
        // Calls still under way would fail once the server stops, and their failover refresh
        // would then reach the next test's settings.
        Field pending = RpcClient.class.getDeclaredField("pendingRequests");
        pending.setAccessible(true);
        Map<?, ?> calls = (Map<?, ?>) pending.get(RpcClient.getInstance());
        for (int i = 0; i < 100 && !calls.isEmpty(); i++) {
            Thread.sleep(50);
        }
        server.stop();
        for (String name : new String[]{"base.shared.LoginedUserHolder", "base.shared.VpnClusterStore",
                "service.region.SharedVPNRegionMgr", "service.config.SFVPNAppConfigMgr"}) {
            clearStatic(Class.forName("com.calvania.solivpn." + name), "instance");
        }
        for (String name : new String[]{"LoadingDialog", "CommonDialogManager", "VpnProtoDialog"}) {
            clearStatic(Class.forName("app.core." + name), "instance");
        }
        clearStatic(EventBus.class, "defaultInstance");
        clearStatic(LocalBroadcastManager.class, "mInstance");
    }

    /** Drops a singleton, as a restart of the app would. */
    protected static void clearStatic(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Signs in through the app's anonymous sign-in, so the user has a token the server knows. */
    protected static void signInAnonymously() throws InterruptedException {
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        com.calvania.solivpn.service.signup.SFVPNSignupService.getInstance().signup(
                new com.calvania.solivpn.base.rpcservice.RpcCallBackLong() {
                    @Override
                    public void onSuccess(Long giftHours) {
                        done.set(true);
                    }

                    @Override
                    public void onFail(int ret, String msg) {
                    }
                });
        waitFor(done::get);
    }

    /** The class name of the activity that activity started last, or null. */
    protected static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
