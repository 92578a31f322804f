/*
 * Produces and persists identifiers for the device and for the install. getDeviceId2 returns a
 * cached ID. On a miss it looks in preferences, then SecureStore, then a ZeroUniqKey system
 * setting, and finally computes one from telephony, Android ID and serial values. A newly found
 * value is written back to both preferences and SecureStore. getInstallKey keeps a separate random
 * key in preferences only, and the static fields cache each value for the life of the process.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.calvania.solivpn.base.shared.AppInfo;
import com.calvania.solivpn.base.shared.PreferenceStore;

import java.util.UUID;

public class DeviceIdUtils {
    private static final String tag = "DeviceIdUtils";
    private static final String deviceIdKey = AppInfo.getAppContext().getPackageName() + "_deveiceid_key";
    private static String cachedDeviceId;
    private static String zeroUniqKey = null;
    private static String installKey = null;

    /**
     * Concatenates the telephony device ID, Android ID and build serial, turning each into an
     * empty string when reading it throws or isValidId rejects it, and returns Md5Util.md5 of the
     * result. When all three are empty it returns a random UUID with the dashes removed, so that
     * value differs on every call. On API level 8 it returns null.
     */
    @SuppressLint({"MissingPermission"})
    private static final String computeDeviceId() {
        if (Build.VERSION.SDK_INT == 8) {
            return null;
        }

        String tmDevice, androidId, serialNo;
        try {
            TelephonyManager tm = (TelephonyManager) AppInfo.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            tmDevice = tm.getDeviceId();
            DebugLog.error(tag, "TelephonyManager = " + tmDevice);
            if (!isValidId(tmDevice))
                tmDevice = "";
        } catch (Exception e) {
            DebugLog.error(tag, e);
            tmDevice = "";
        }

        try {
            androidId = Settings.Secure.getString(AppInfo.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            DebugLog.error(tag, "Settings = " + androidId);
            if (!isValidId(androidId))
                androidId = "";
        } catch (Exception e) {
            DebugLog.error(tag, e);
            androidId = "";
        }

        try {
            serialNo = Build.SERIAL;
            DebugLog.error(tag, "Settings = " + serialNo);
            if (!isValidId(serialNo))
                serialNo = "";
        } catch (Exception e) {
            DebugLog.error(tag, e);
            serialNo = "";
        }
        final String devId = tmDevice + androidId + serialNo;

        if (TextUtils.isEmpty(devId)) {
            return UUID.randomUUID().toString().replaceAll("-", "");
        }
        return Md5Util.md5(devId);
    }

    /**
     * Rejects empty values, one fixed listed value, and any string that parses as the number 0,
     * such as 000; a non-numeric string is accepted.
     */
    private static boolean isValidId(String devId) {
        if(TextUtils.isEmpty(devId)
                || "9774d56d682e549c".equals(devId)) {
            return false;
        }
        try {
            long val = Long.parseLong(devId);
            if (val == 0) {
                return false;
            }
        } catch (Exception e) {
        }
        return true;
    }

    public synchronized static String getDeviceId2() {
        // On a first call with nothing stored, getZeroUniqKey runs while cachedDeviceId is still
        // empty, so it computes the ID itself and stores it under ZeroUniqKey; if it throws,
        // computeDeviceId is used instead.
        if (cachedDeviceId == null) {
            cachedDeviceId = PreferenceStore.getInstance().readString(deviceIdKey, "");
            if (TextUtils.isEmpty(cachedDeviceId)) {
                cachedDeviceId = SecureStore.readDevKey();
            }
            if (TextUtils.isEmpty(cachedDeviceId)) {

                try {
                    cachedDeviceId = getZeroUniqKey();
                } catch (Exception e) {
                }

                if (TextUtils.isEmpty(cachedDeviceId)) {
                    cachedDeviceId = computeDeviceId();
                }

                PreferenceStore.getInstance().putString(deviceIdKey, cachedDeviceId);
                SecureStore.writeDevKey(cachedDeviceId);
            }
        }

        return cachedDeviceId;
    }

    /**
     * Returns the ZeroUniqKey system setting. When that is empty, it uses cachedDeviceId or a
     * newly computed ID and tries to write it back, printing and ignoring any failure such as a
     * missing write permission.
     */
    public static String getZeroUniqKey() {
        if(TextUtils.isEmpty(zeroUniqKey)) {
            zeroUniqKey = Settings.System.getString(AppInfo.getAppContext().getContentResolver(), "ZeroUniqKey");
            if(TextUtils.isEmpty(zeroUniqKey)) {
                if(!TextUtils.isEmpty(cachedDeviceId)) {
                    zeroUniqKey = cachedDeviceId;
                } else {
                    zeroUniqKey = computeDeviceId();
                }

                try {
                    Settings.System.putString(AppInfo.getAppContext().getContentResolver(), "ZeroUniqKey", zeroUniqKey);
                } catch(Exception e) {
                    e.printStackTrace();
                }

            }
        }

        return zeroUniqKey;
    }

    public synchronized static String getInstallKey() {

        // The install key is a random UUID without dashes, created once and kept in preferences
        // under KEY_INSTALLDEVKEY, so it changes only when that stored value is lost.
        if (TextUtils.isEmpty(installKey)) {
            installKey = PreferenceStore.getInstance().readString("KEY_INSTALLDEVKEY", "");
            if (TextUtils.isEmpty(installKey)) {
                installKey = UUID.randomUUID().toString().replaceAll("-", "");
                PreferenceStore.getInstance().putString("KEY_INSTALLDEVKEY", installKey);
            }
        }
        return installKey;
    }

}
