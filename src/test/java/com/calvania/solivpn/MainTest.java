/*
 * Covers the main screen after an anonymous sign-in: tab switching, the app-config update prompt,
 * region loading and selection, the protocol and connection-problem dialogs, the onion switch,
 * logout and the web page screen, plus a full VPN connect and disconnect. openMain is the common
 * start; it waits until VpnClusterStore holds the server's clusters so region-dependent views are
 * filled. The connect test binds a Robolectric-built SoliVPNService into the activity, simulates
 * the VPN permission grant, hands the start intent to the service by hand and reads its private
 * tunnel threads through reflection.
 */
package com.calvania.solivpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvania.solivpn.base.shared.LoginedUserHolder;
import com.calvania.solivpn.base.shared.LoginedUserModel;
import com.calvania.solivpn.base.shared.VpnClusterStore;
import com.calvania.solivpn.base.vpnservice.SoliVPNService;
import com.calvania.solivpn.service.config.SFVPNAppConfigMgr;
import com.calvania.solivpn.service.region.SharedVPNRegionMgr;
import com.calvania.solivpn.views.login.SiginUpActivity;
import com.calvania.solivpn.views.main.MainActivity;
import com.calvania.solivpn.views.region.SelectRegionActivity;
import com.calvania.solivpn.views.webview.GeneralWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import apistub.ApiServer;
import app.core.ApiConfig;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class MainTest extends AppTestBase {
    /**
     * Reads a TextView's text as a String; findViewById must return a TextView for the id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs in, opens the main screen and waits until the server's regions are stored. */
    private Activity openMain() throws Exception {
        // The main screen needs a signed-in user, and the anonymous path needs no account.
        signInAnonymously();
        Activity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> VpnClusterStore.getInstance().getClusters() != null);
        // The pause lets late replies arrive, and the always-true wait then gives them one pass
        // through waitFor so their main-thread callbacks run before the test goes on.
        Thread.sleep(300);
        waitFor(() -> true);
        return main;
    }

    @Test
    public void tabsSwitchBetweenHomeAndSettingsKeepingEachTab() throws Exception {
        Activity main = openMain();
        View home = main.findViewById(R.id.tv_start_vpn);
        assertTrue(home.isShown());
        // The settings tab is created on the first switch, so its logout button may be absent
        // until the fragment is attached.
        main.findViewById(R.id.navigation_mine).performClick();
        waitFor(() -> main.findViewById(R.id.btn_setting_login_out) != null);
        assertFalse(home.isShown());
        assertTrue(main.findViewById(R.id.btn_setting_login_out).isShown());
        main.findViewById(R.id.navigation_home).performClick();
        waitFor(home::isShown);
        assertFalse(main.findViewById(R.id.btn_setting_login_out).isShown());
        // Identity, not equality: switching back must show the same home view, which proves the
        // home tab is hidden and kept rather than rebuilt.
        assertTrue("the same home view is shown again", main.findViewById(R.id.tv_start_vpn) == home);
        assertTrue("the main fragment gives its view", mainFragment(main).getView().findViewById(R.id.tv_start_vpn) == home);
    }

    private static Fragment mainFragment(Activity main) {
        // The main screen hosts its tab fragments in fragment_container, and the visible one is
        // looked up there.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void appConfigRefreshStoresVersionsAndHomeOffersUpdate() throws Exception {
        // The default stub server is replaced by one serving a custom data directory, so its
        // config can offer versions the test chooses.
        server.stop();
        Path dir = Files.createTempDirectory("data");
        // clusters.txt is copied unchanged so the regions still load; only vpncfg.txt differs.
        Files.copy(Paths.get("stubs/data/clusters.txt"), dir.resolve("clusters.txt"));
        // A max version of 1.2.0 is above the 1.0.0 the settings screen reports, so an optional
        // update is offered; the min of 0.9.0 is below it, so the update is not forced.
        Files.writeString(dir.resolve("vpncfg.txt"), "#version=3\nandroidUpdate.maxver=1.2.0\nandroidUpdate.minver=0.9.0\n"
                + "androidUpdate.url=https://127.0.0.1:1/solivpn.apk\n");
        // Port 0 asks for any free port; startServerUrls then points the API base URLs at this new
        // server.
        server = new ApiServer(0, dir);
        startServerUrls();
        Activity main = openMain();
        waitFor(() -> "1.2.0".equals(SFVPNAppConfigMgr.getInstance().getMaxVersion()));
        assertEquals("0.9.0", SFVPNAppConfigMgr.getInstance().getMinVersion());
        // Clears earlier dialogs so the latest one must come from the MainActivity created on the
        // next line, after the versions were stored.
        ShadowDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("a newer max version offers the update", dialog);
        assertTrue(dialog.isShowing());
        // The download is queued only once write permission is granted, so it is granted before
        // the positive button is clicked.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // One queued DownloadManager request shows that accepting the dialog started the APK
        // download; the URL is never fetched.
        waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
    }

    @Test
    public void regionsLoadSelectTheFirstAndHomeShowsIt() throws Exception {
        openMain();
        // With nothing chosen yet, the first cluster from the server's list becomes the selected
        // region.
        assertEquals("us.udp.free", SharedVPNRegionMgr.getInstance().getSelectedRegion().clusterName);
        // A fresh main screen shows the stored selection under its display name.
        Activity again = Robolectric.setupActivity(MainActivity.class);
        assertEquals("US West (UDP)", text(again, R.id.tv_home_select_region_name));
    }

    /** One of the service's tunnel threads (recvThread, sendThread), or null before the tunnel. */
    private static Thread tunnelThread(SoliVPNService service, String name) {
        // The thread fields are private, so they are read through reflection; a missing field
        // fails the test with an AssertionError.
        try {
            Field field = SoliVPNService.class.getDeclaredField(name);
            field.setAccessible(true);
            return (Thread) field.get(service);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void connectThroughPermissionServiceAndCoreThenDisconnect() throws Exception {
        Activity main = openMain();
        // The service is built but not started, so the test controls when onStartCommand runs.
        ServiceController<SoliVPNService> service = Robolectric.buildService(SoliVPNService.class).create();
        // Makes the activity's bindService to SoliVPNService receive this service's binder, since
        // Robolectric does not bind real services.
        shadowOf(main.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, SoliVPNService.class), service.get().onBind(null));
        // A non-null prepare result means VPN permission is still needed, so the click must first
        // ask the user.
        ShadowVpnService.setPrepareResult(new Intent("android.net.VpnService"));
        main.findViewById(R.id.tv_start_vpn).performClick();
        assertEquals(main.getString(R.string.solivpn_click_connecting), text(main, R.id.tv_vpn_status));
        // Simulates the user granting VPN permission, which makes the activity start the service.
        shadowOf(main).receiveResult(new Intent("android.net.VpnService"), Activity.RESULT_OK, null);
        Intent start = shadowOf(main).getNextStartedService();
        // Other service starts may be queued before this one, so entries are skipped until
        // KEY_TYPE is 1, the start this flow sends.
        while (start != null && start.getIntExtra("KEY_TYPE", 0) != 1) {
            start = shadowOf(main).getNextStartedService();
        }
        assertNotNull("the permission answer starts the service", start);
        // Robolectric records started services but does not run them, so the captured intent is
        // delivered by hand.
        service.get().onStartCommand(start, 0, 1);
        waitFor(() -> text(main, R.id.tv_vpn_status).equals(main.getString(R.string.solivpn_click_connected)));
        // The numeric state the service reports once the screen shows connected; the disconnect
        // below returns it to 1.
        assertEquals(3, service.get().getState());
        // Kept in an array so the lambda can store the threads for the shutdown check after
        // disconnecting.
        Thread[] tunnel = new Thread[2];
        waitFor(() -> {
            tunnel[0] = tunnelThread(service.get(), "recvThread");
            tunnel[1] = tunnelThread(service.get(), "sendThread");
            return tunnel[0] != null && tunnel[0].isAlive() && tunnel[1] != null && tunnel[1].isAlive();
        });

        // A second tap on the same button disconnects.
        main.findViewById(R.id.tv_start_vpn).performClick();
        waitFor(() -> service.get().getState() == 1);
        assertEquals(main.getString(R.string.solivpn_click_go_connect), text(main, R.id.tv_vpn_status));
        // Both tunnel threads must end on disconnect, not only the reported state.
        waitFor(() -> !tunnel[0].isAlive() && !tunnel[1].isAlive());
        // Destroying the controller runs the service's onDestroy so nothing outlives the test.
        service.destroy();
    }

    @Test
    public void protocolDialogSwitchesToHttpsRegionOfSameCountry() throws Exception {
        Activity main = openMain();
        assertEquals("UDP", text(main, R.id.tv_vpn_protocol_text));
        LoginedUserModel before = LoginedUserHolder.getInstance().getUser();
        main.findViewById(R.id.rl_vpn_protocol).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_vpn_proto_https).performClick();
        // Choosing a protocol closes the dialog at once, before any reconnect finishes.
        assertFalse(dialog.isShowing());
        assertEquals("HTTPS", text(main, R.id.tv_vpn_protocol_text));
        // The switch keeps the country and picks the HTTPS cluster, going from us.udp.free to
        // us.https.free.
        assertEquals("us.https.free", VpnClusterStore.getInstance().getSelectedCluster().clusterName);
        assertEquals("US West (HTTPS)", text(main, R.id.tv_home_select_region_name));
        // The switch connects again, and that connection's account refresh replaces the user.
        waitFor(() -> LoginedUserHolder.getInstance().getUser() != before);
        assertEquals(ApiConfig.httpsProtoType, LoginedUserHolder.getInstance().getUser().getProtoType());
        // The label must still read HTTPS after the refreshed user replaces the old one.
        assertEquals("HTTPS", text(main, R.id.tv_vpn_protocol_text));
        main.findViewById(R.id.rl_vpn_protocol).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_vpn_proto_udp).performClick();
        assertEquals("UDP", text(main, R.id.tv_vpn_protocol_text));
        // Switching back restores the UDP cluster of the same country.
        assertEquals("US West (UDP)", text(main, R.id.tv_home_select_region_name));
    }

    @Test
    public void connectProblemDialogAndOnionSwitch() throws Exception {
        Activity main = openMain();
        main.findViewById(R.id.tv_connect_problem).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The connection-problem dialog has only a submit button; cancel is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());
        dialog.findViewById(R.id.submit).performClick();
        waitFor(() -> !dialog.isShowing());
        ((Switch) main.findViewById(R.id.sw_onion_mode)).setChecked(true);
        // Dropping the holder's singleton makes getInstance load the user again from storage, so
        // the assertion checks that the onion choice was persisted, not just held in memory.
        clearStatic(LoginedUserHolder.class, "instance");
        assertTrue("the onion choice is stored", LoginedUserHolder.getInstance().getUser().isTorMode());
    }

    @Test
    public void selectRegionTiersAndClickUpdateHome() throws Exception {
        Activity main = openMain();
        main.findViewById(R.id.rl_home_select_region_location).performClick();
        // The region row starts SelectRegionActivity; Robolectric does not create it, so the next
        // line sets it up directly.
        assertEquals(SelectRegionActivity.class.getName(), started(main));
        Activity regions = Robolectric.setupActivity(SelectRegionActivity.class);
        RecyclerView list = regions.findViewById(R.id.rv_select_region);
        // Gives the region list time to load before the VIP tab is chosen.
        Thread.sleep(300);
        waitFor(() -> true);
        regions.findViewById(R.id.btn_select_region_vip).performClick();
        // The VIP tier lists two regions, with "London (UDP)" first.
        waitFor(() -> list.getChildCount() == 2 && "London (UDP)".equals(
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_select_region_country_name)).getText().toString()));
        list.getChildAt(0).performClick();
        // Choosing a region closes the list screen, and the main screen already open then shows
        // the new region.
        waitFor(regions::isFinishing);
        assertEquals("London (UDP)", text(main, R.id.tv_home_select_region_name));
        assertEquals("uk.udp.vip", VpnClusterStore.getInstance().getSelectedCluster().clusterName);
    }

    @Test
    public void settingsShowAccountAndLogoutClosesMain() throws Exception {
        Activity main = openMain();
        main.findViewById(R.id.navigation_mine).performClick();
        // The settings tab is created on demand, so the wait covers both the view appearing and
        // the version text being filled.
        waitFor(() -> main.findViewById(R.id.tv_setting_version) != null
                && text(main, R.id.tv_setting_version).equals("1.0.0"));
        main.findViewById(R.id.btn_setting_login_out).performClick();
        // The main screen's fragment is gone before the delayed close runs.
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().remove(mainFragment(main)).commitNow();
        waitFor(main::isFinishing);
        assertNull(LoginedUserHolder.getInstance().getUser());
        // After logout the chooser screen is started again.
        assertEquals(SiginUpActivity.class.getName(), started(main));
    }

    @Test
    public void webPageScreenLoadsTheUrl() {
        // Any URL the stub server serves will do; the test checks only the load call, not the
        // content.
        String url = server.baseUrl() + "/proxyhosts.json";
        Activity page = Robolectric.buildActivity(GeneralWebViewActivity.class,
                GeneralWebViewActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), "Terms", url)).setup().get();
        android.view.ViewGroup parent = page.findViewById(R.id.base_webview);
        // The web view is added in code as the first child of the base_webview container, not
        // found by id.
        WebView web = (WebView) parent.getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).wasOnResumeCalled());
        // The page's web view is resumed along with the screen and has not been paused.
        assertFalse("a shown page is not paused", shadowOf(web).wasOnPauseCalled());
    }
}
