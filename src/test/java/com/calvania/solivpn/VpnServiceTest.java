/*
 * Drives SoliVPNService under Robolectric through starts, stop broadcasts and failures, checking
 * the number getState() returns after each step. createServiceWithRegion must run first in each
 * test. It signs in, loads regions and waits for a selected cluster before it builds the service,
 * so that later starts have a user and a cluster. connect() waits for state 3, which only a start
 * that succeeds is expected to reach. startAndDrain() waits on the service's handler thread
 * instead, because a start that fails leaves the state at 1 and there is no change to wait for.
 * Each test ends with the service back at state 1.
 */
package com.calvania.solivpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import com.calvania.solivpn.base.vpnservice.LocalBroadcasts;
import com.calvania.solivpn.base.vpnservice.SoliVPNService;
import com.calvania.solivpn.service.region.SharedVPNRegionMgr;
import com.calvania.solivpn.base.shared.LoginedUserHolder;
import com.calvania.solivpn.base.shared.LoginedUserModel;
import com.calvania.solivpn.base.shared.VpnClusterStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

public class VpnServiceTest extends AppTestBase {
    private SoliVPNService service;

    /**
     * Returns only once getState() is 3, so a broadcast sent next reaches a service in that state.
     */
    private void connect() throws InterruptedException {
        Intent start = new Intent().putExtra("KEY_TYPE", 1);
        service.onStartCommand(start, 0, 1);
        waitFor(() -> service.getState() == 3);
    }

    /** Signs in, selects a region and creates the service. */
    private void createServiceWithRegion() throws InterruptedException {
        signInAnonymously();
        SharedVPNRegionMgr.getInstance().loadRegions();
        waitFor(() -> VpnClusterStore.getInstance().getSelectedCluster() != null);
        service = Robolectric.buildService(SoliVPNService.class).create().get();
    }

    /** Sends a start and waits until the service thread has handled it. */
    private void startAndDrain() throws Exception {
        service.onStartCommand(new Intent().putExtra("KEY_TYPE", 1), 0, 1);
        // serviceHandler is private, so reflection is the only way to reach the thread that
        // handles starts.
        Field field = SoliVPNService.class.getDeclaredField("serviceHandler");
        field.setAccessible(true);
        CountDownLatch handled = new CountDownLatch(1);
        ((Handler) field.get(service)).post(handled::countDown);
        // await() has no timeout, so the test hangs if that handler's thread never runs the posted
        // countDown.
        handled.await();
    }

    @Test
    public void aStartWithoutUserOrTunnelLeavesTheServiceStoppedForTheNextStart() throws Exception {
        createServiceWithRegion();
        // Kept so that the user can be restored after the start without a user.
        LoginedUserModel user = LoginedUserHolder.getInstance().getUser();

        LoginedUserHolder.getInstance().setUser(null);
        startAndDrain();
        assertEquals(1, service.getState());

        LoginedUserHolder.getInstance().setUser(user);
        // A leftover file or empty directory named tun is deleted first, because mkdir() returns
        // false when the path already exists.
        File tun = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tun");
        tun.delete();
        assertTrue("a directory cannot be opened as the tunnel", tun.mkdir());
        startAndDrain();
        assertEquals(1, service.getState());

        // Removing the directory lets connect() reach state 3, which shows that the two failed
        // starts left the service able to start again.
        tun.delete();
        connect();
        // Stops the service again so the test ends at state 1.
        LocalBroadcasts.sendBroadcast(new Intent("STOP_VPN"));
        waitFor(() -> service.getState() == 1);
    }

    @Test
    public void broadcastsStopAndRestartTheVpn() throws Exception {
        createServiceWithRegion();
        Application app = RuntimeEnvironment.getApplication();

        connect();
        LocalBroadcasts.sendBroadcast(new Intent("STOP_VPN"));
        waitFor(() -> service.getState() == 1);

        connect();
        LocalBroadcasts.sendBroadcast(new Intent("CONNECT_TIMEOUT"));
        waitFor(() -> service.getState() == 1);
        // The timeout path must also show the vpn_no_network text as the latest toast.
        assertEquals(app.getString(R.string.vpn_no_network), ShadowToast.getTextOfLatestToast());

        connect();
        // Clears the record of earlier starts, so the next started service checked below can only
        // come from the network-off broadcast.
        shadowOf(app).clearStartedServices();
        LocalBroadcasts.sendBroadcast(new Intent("action_network_off"));
        waitFor(() -> service.getState() == 1);
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(SoliVPNService.class.getName(), restart.getComponent().getClassName());
        // The default of 0 makes a restart intent that has no KEY_TYPE extra fail this check.
        assertEquals(1, restart.getIntExtra("KEY_TYPE", 0));
    }
}
