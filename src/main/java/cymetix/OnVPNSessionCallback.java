package cymetix;

/**
 * Passed to the Cymetix start methods; receives disconnect codes and reconnection info.
 */
public interface OnVPNSessionCallback {
    void onDisconnect(long code);

    void onReconnected(String info);
}
