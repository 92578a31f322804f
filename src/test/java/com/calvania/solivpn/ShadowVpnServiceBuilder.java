package com.calvania.solivpn;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The host's VpnService.Builder parses addresses with an Android-only InetAddress method the JVM
 * lacks; this shadow takes the tunnel settings as they are. No tun device exists on the host, so
 * establish() gives a file in the app's cache dir that stands for it: the service's tunnel threads
 * read and write it as they would the device.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    @RealObject
    private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws FileNotFoundException {
        File tun = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tun");
        return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
    }
}
