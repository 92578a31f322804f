/*
 * Returns the Kotlin runtime version string, or null when Kotlin classes are unavailable at
 * runtime.
 */
package app.useragent;

import kotlin.KotlinVersion;

public final class VersionProvider {
    public static String getVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
