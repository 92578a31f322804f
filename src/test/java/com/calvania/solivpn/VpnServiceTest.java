package com.calvania.solivpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calvania.solivpn.base.vpnservice.LocalBroadcasts;
import com.calvania.solivpn.base.vpnservice.SoliVPNService;
import com.calvania.solivpn.service.region.SharedVPNRegionMgr;
import com.calvania.solivpn.base.shared.VpnClusterStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class VpnServiceTest extends AppTestBase {
    private SoliVPNService service;

    private void connect() throws InterruptedException {
        Intent start = new Intent().putExtra("KEY_TYPE", 1);
        service.onStartCommand(start, 0, 1);
        waitFor(() -> service.getState() == 3);
    }

    @Test
    public void broadcastsStopAndRestartTheVpn() throws Exception {
        signInAnonymously();
        SharedVPNRegionMgr.getInstance().loadRegions();
        waitFor(() -> VpnClusterStore.getInstance().getSelectedCluster() != null);
        service = Robolectric.buildService(SoliVPNService.class).create().get();
        Application app = RuntimeEnvironment.getApplication();

        connect();
        LocalBroadcasts.sendBroadcast(new Intent("STOP_VPN"));
        waitFor(() -> service.getState() == 1);

        connect();
        LocalBroadcasts.sendBroadcast(new Intent("CONNECT_TIMEOUT"));
        waitFor(() -> service.getState() == 1);
        assertEquals(app.getString(R.string.vpn_no_network), ShadowToast.getTextOfLatestToast());

        connect();
        shadowOf(app).clearStartedServices();
        LocalBroadcasts.sendBroadcast(new Intent("action_network_off"));
        waitFor(() -> service.getState() == 1);
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(SoliVPNService.class.getName(), restart.getComponent().getClassName());
        assertEquals(1, restart.getIntExtra("KEY_TYPE", 0));
    }
}
