/*
 * Checks rules behind the screens without driving them: update type from min and max versions,
 * network type codes, the device time zone value, MD5, expire text and membership names, and that
 * the cluster store, user holder, device key and file helpers keep their data. clearStatic drops a
 * singleton so the next getInstance rebuilds it from what was persisted.
 */
package com.calvania.solivpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.DeviceInfoProvider;
import app.core.FileUtils;
import app.core.Md5Util;
import app.core.NetworkUtils;
import app.core.SecureStore;
import app.core.ServerClock;
import app.proto.account.ClusterPB;
import app.proto.account.GetClustersResponse;
import app.util.MembershipLevel;

import com.calvania.solivpn.base.shared.LoginedUserHolder;
import com.calvania.solivpn.base.shared.LoginedUserModel;
import com.calvania.solivpn.base.shared.VpnClusterStore;
import com.calvania.solivpn.base.version.CheckVersionBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

public class RulesTest extends AppTestBase {
    @Test
    public void updateTypeFollowsMinAndMaxVersions() {
        CheckVersionBean bean = CheckVersionBean.getInstance();
        // An empty min version forces nothing; with a max of 1.0.0, equal to the version the
        // settings screen shows, no update is offered.
        bean.setMinVersion("");
        bean.setMaxVersion("1.0.0");
        assertEquals(CheckVersionBean.UPDATETYPE_NONE, bean.getUpdateType());
        bean.setMaxVersion("1.0.1");
        assertEquals(CheckVersionBean.UPDATETYPE_COMMON, bean.getUpdateType());
        bean.setMinVersion("1.1");
        // A min of 1.1 is above the installed 1.0.0, which makes the update forced whatever the
        // max is.
        assertEquals(CheckVersionBean.UPDTAETYPE_FORCE, bean.getUpdateType());
        bean.setMaxVersion("1.2.beta");
        // A non-numeric last part is accepted, and the test expects 10200 for "1.2.beta".
        assertEquals(10200, bean.getMaxVersionInt());
    }

    @Test
    public void activeNetworkMapsToTypeAndDeviceInfoCodes() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each row is: network type, subtype, expected NetworkUtils.getNetworkType(), expected
        // DeviceInfoProvider.getNetworkTypeCode(). Subtype 13 is LTE and 1 is GPRS in Android's
        // TelephonyManager; 99 is outside the known subtypes. Wi-Fi and LTE both give code 4,
        // while ethernet gives 0 from one method and 3 from the other.
        int[][] cases = {
                {ConnectivityManager.TYPE_WIFI, 0, 1, 4},
                {ConnectivityManager.TYPE_MOBILE, 13, 4, 4},
                {ConnectivityManager.TYPE_MOBILE, 1, 2, 2},
                {ConnectivityManager.TYPE_MOBILE, 99, 3, 3},
                {ConnectivityManager.TYPE_ETHERNET, 0, 0, 3}};
        for (int[] c : cases) {
            // Replaces the active network for each row so both methods read the same connection.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    c[0], c[1], true, NetworkInfo.State.CONNECTED));
            assertEquals(c[2], NetworkUtils.getNetworkType());
            assertEquals(c[3], DeviceInfoProvider.getNetworkTypeCode());
        }
    }

    @Test
    public void deviceTimeZoneCountsDaylightSavingOnlyWhileInEffect() {
        // The default zone is process-wide, so it is restored in finally for later tests.
        TimeZone saved = TimeZone.getDefault();
        try {
            // Berlin keeps standard time from November to March, Sydney from April to September.
            for (String id : new String[]{"Europe/Berlin", "Australia/Sydney"}) {
                TimeZone zone = TimeZone.getTimeZone(id);
                TimeZone.setDefault(zone);
                // The expected value uses DST savings only if DST is in effect now. Berlin in
                // summer is 3600000 + 3600000 ms, which gives 2 hours and an expected 26; in
                // winter it gives 1 and 25.
                int hours = (zone.getRawOffset() + (zone.inDaylightTime(new Date()) ? zone.getDSTSavings() : 0)) / 3600000;
                // The device info stores the zone as whole offset hours plus 24, so every offset,
                // including negative ones, stays positive.
                assertEquals(id, hours + 24, (int) DeviceInfoProvider.buildDeviceInfo().timeZone);
            }
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void md5IsLowercaseHexAndKeepsEmptyInput() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Util.md5("123456"));
        // Empty input gives an empty string, not the MD5 of zero bytes, and null gives null.
        assertEquals("", Md5Util.md5(""));
        assertNull(Md5Util.md5(null));
    }

    @Test
    public void expireTextUsesTheLargestUnit() {
        LoginedUserModel user = new LoginedUserModel();
        // Expire times are in seconds, measured against the server clock rather than the device
        // clock.
        long now = ServerClock.getInstance().getCurrentTime() / 1000;
        user.setUserExpireTime(now + 30);
        assertEquals("30s", user.getExpireStr());
        // A time 3h5s in the past still shows "3h", so the text reflects the size of the gap, not
        // its sign.
        user.setUserExpireTime(now - 3 * 3600 - 5);
        assertEquals("3h", user.getExpireStr());
        // Two days and 5 seconds shows only the largest unit, "2 day".
        user.setUserExpireTime(now + 2 * 86400 + 5);
        assertEquals("2 day", user.getExpireStr());
        assertEquals("Super VIP", MembershipLevel.levelName(2));
        // Values outside the known levels, such as -1, fall back to "Free".
        assertEquals("Free", MembershipLevel.levelName(-1));
    }

    @Test
    public void storesSurviveARestart() throws Exception {
        ClusterPB cluster = new ClusterPB.ClusterPBBuilder().setClusterName("c1").setRegion("us").setViptype(0)
                .setPrototype(1).setClusterId(1).setShowname("C1").setAddress(Arrays.asList("127.0.0.1:1")).build();
        GetClustersResponse.GetClustersResponseBuilder b = new GetClustersResponse.GetClustersResponseBuilder().setRet(0);
        b.clusters.add(cluster);
        // The store takes the encoded response bytes, which is also what it persists.
        VpnClusterStore.getInstance().saveClusters(GetClustersResponse.ADAPTER.encode(b.build()));
        VpnClusterStore.getInstance().setSelectedCluster(cluster);
        LoginedUserModel user = new LoginedUserModel();
        user.setUid(5L);
        user.setToken("t");
        LoginedUserHolder.getInstance().setUser(user);
        // Dropping both singletons simulates a restart: the next getInstance calls must load from
        // disk what was saved above.
        clearStatic(VpnClusterStore.class, "instance");
        clearStatic(LoginedUserHolder.class, "instance");
        assertEquals(Arrays.asList(cluster), VpnClusterStore.getInstance().getClusters());
        assertEquals("c1", VpnClusterStore.getInstance().getSelectedCluster().clusterName);
        assertEquals("t", LoginedUserHolder.getInstance().getUser().getToken());

        // The device key and plain file helpers round-trip their values.
        SecureStore.writeDevKey("key-1");
        assertEquals("key-1", SecureStore.readDevKey());
        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "f.txt").getPath();
        FileUtils.writeFile(path, "text");
        assertEquals("text", FileUtils.readFile(path));
    }
}
