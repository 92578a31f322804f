/*
 * Stand-in for gomobile's go.Seq runtime (not served by any registry): the members that
 * cymetix.Cymetix and cymetix.SLoginResult call. As on a device, loading this class loads the
 * native library "gojni", which here is the VPN core stand-in built from stubs/jni/gojni.c.
 */
package go;

import java.util.HashMap;
import java.util.Map;

public class Seq {
    /**
     * Java objects standing for Go objects, by reference number.
     */
    private static final Map<Integer, Proxy> proxies = new HashMap<>();

    static {
        System.loadLibrary("gojni");
    }

    public interface Proxy {
        int incRefnum();
    }

    public static void touch() {
    }

    public static synchronized void trackGoRef(int refnum, Proxy proxy) {
        proxies.put(refnum, proxy);
    }

    public static synchronized void incGoRef(int refnum, Proxy proxy) {
        proxies.put(refnum, proxy);
    }
}
