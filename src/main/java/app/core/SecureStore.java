/*
 * Holds fixed file paths inside the app's internal files directory and reads or writes the
 * device-key file through FileUtils, with one lock shared by both calls so a read and a write
 * never overlap.
 */
package app.core;

import com.calvania.solivpn.base.shared.AppInfo;

import java.io.File;

public class SecureStore {

    private static final Object lock = new Object();
    private static String filesDir;
    private static String logPlistPath;
    private static String devKeyPath;
    private static String restoredContactsPath;
    private static String backupContactsPath;
    private static String backupContactsPathBak;
    private static String tempImagesPath;

    static {
        // If the app context is not available here, the error is swallowed and every path stays
        // null.
        try {
            filesDir = AppInfo.getAppContext().getFilesDir().getAbsolutePath() + File.separator;
            logPlistPath = filesDir + "ssplogindata";
            devKeyPath = filesDir + "sspdevkey";
            restoredContactsPath = filesDir + "restored_contacts.json";
            backupContactsPath = filesDir + "vaultcontactsbackup.json";
            backupContactsPathBak = filesDir + "vaultcontactsbackup.json.bak";
            tempImagesPath = filesDir + "tempimages";
        } catch (Throwable th) {
        }
    }

    public static String readDevKey() {
        synchronized (lock) {
            // Returns "" when the file is missing or unreadable.
            return FileUtils.readFile(devKeyPath);
        }
    }

    public static void writeDevKey(String key) {
        synchronized (lock) {
            if (key == null)
                return;
            FileUtils.writeFile(devKeyPath, key);
        }
    }

}
