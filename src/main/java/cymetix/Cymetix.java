/*
 * Exposes static native entry points that start and stop a SOCKS proxy in three modes, feed
 * packets from a tun device, manage excluded route IPs and read session state. Loading the class
 * runs Seq.touch() and then _init() once, and other classes call touch() to force that setup
 * before they use native code. The two nested proxy classes wrap objects held on the native side
 * by an integer refnum. Each one registers itself with Seq when constructed, and incRefnum raises
 * the Seq count and returns that refnum.
 */
package cymetix;

import go.Seq;

public abstract class Cymetix {
    private static native void _init();

    public static native void addExcludeRouteIP(String ip);

    public static native void deleteExcludeRouteIP(String ip);

    public static native String getClientRegion();

    public static native long getLoginFailCode();

    public static native String getLoginedRemoteServerHost();

    public static native String getRouteDefaultGateWayIP();

    public static native void inputIPPacketFromTun(byte[] packet);

    public static native void setDevInfo(String info, String extraInfo, long value, boolean flag);

    public static native void setKcpParam(long value, long otherValue);

    public static native void setLogLevel(String level);

    public static native long startSocksProxyModel(OnVPNSessionCallback callback, String first, String second, String third, long firstNumber, String fourth, long secondNumber);

    public static native long startSocksWithPacketTunMode(PacketFlow packetFlow, OnVPNSessionCallback callback, String first, String second, String third, long firstNumber, String fourth, long secondNumber);

    public static native long startSocksWithTunMode(OnVPNSessionCallback callback, String first, String second, String third, String fourth, String fifth, String sixth, String seventh, long firstNumber, String eighth, String ninth, long secondNumber);

    public static native void stopSocks();

    public static native void stopSocksWithPacketTunMode();

    public static native void stopSocksWithTunMode();

    /**
     * The body is empty, but a call still triggers class initialization, which runs the static
     * block below.
     */
    public static void touch() {
    }

    /**
     * The constructor is private and the class is abstract, so the class is never instantiated and
     * all access is static.
     */
    private Cymetix() {
    }

    static {
        // Seq is touched before _init() so that its setup comes first; the JVM runs this block
        // only once, when the class is first loaded.
        Seq.touch();
        _init();
    }

    /**
     * Java view of a callback object held natively and identified by refnum; its native methods
     * are forwarded through that number.
     */
    private static final class proxyOnVPNSessionCallback implements Seq.Proxy, OnVPNSessionCallback {
        private final int refnum;

        public native void onDisconnect(long code);

        public native void onReconnected(String info);

        proxyOnVPNSessionCallback(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }
    }

    private static final class proxyPacketFlow implements Seq.Proxy, PacketFlow {
        private final int refnum;

        public native void writePacket(byte[] packet);

        proxyPacketFlow(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }
    }
}
