package app.useragent;

import runtime.VersionConstants;

public final class VersionProvider {
    public static String getVersion() {
        try {
            // Returns null when the runtime class is absent, so callers must handle null.
            return VersionConstants.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
