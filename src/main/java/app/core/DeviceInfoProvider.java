/*
 * Assembles a DeviceInfoRequest describing this device and app install. It sets the device and
 * install keys from DeviceIdUtils, the app version, OS release, model, manufacturer and language,
 * a network code and a shifted UTC hour offset, with the client type fixed at 1.
 */
package app.core;

import android.os.Build;

import app.vpn.client.proto.model.commdata.DeviceInfoRequest;

import com.calvania.solivpn.base.shared.AppInfo;

import java.util.Calendar;
import java.util.TimeZone;

public class DeviceInfoProvider {

    public DeviceInfoProvider() {
    }

    public static DeviceInfoRequest buildDeviceInfo() {
        String deviceId = DeviceIdUtils.getDeviceId2();
        String appVersion = AppInfo.getVersionName();
        String deviceOS = Build.VERSION.RELEASE;
        int network = getNetworkTypeCode();
        String deviceLang = AppUtils.getLanguage();
        String deviceModel = Build.MODEL;
        String installDevKey = DeviceIdUtils.getInstallKey();
        String brand = Build.MANUFACTURER;
        // For example, UTC+8 gives 28800000 / 3600000 = 8, sent as 32, and UTC-5 is sent as 19;
        // integer division truncates, so UTC+5:30 is sent as 29.
        TimeZone tz = Calendar.getInstance().getTimeZone();
        // offset from UTC in hours at this moment, daylight saving included when in effect, shifted by 24
        int timeZoneOffset = tz.getOffset(System.currentTimeMillis()) / 3600000 + 24;

        DeviceInfoRequest.Builder builder = new DeviceInfoRequest.Builder();
        builder.appVersion(appVersion);
        builder.clientType(1);
        builder.deviceId(deviceId);
        builder.language(deviceLang);
        builder.installKey(installDevKey);
        builder.model(deviceModel);
        builder.brand(brand);
        builder.network(network);
        builder.osVersion(deviceOS);
        builder.timeZone(timeZoneOffset);

        DeviceInfoRequest request = builder.build();

        return request;
    }

    public static int getNetworkTypeCode() {
        int network = NetworkUtils.getNetworkType();
        int code;
        // Maps NetworkUtils types 1, 4 and 5 to 4, type 2 to 2, and every other value to 3.
        switch (network) {
            case 1:
            case 4:
            case 5:
                code = 4;
                break;
            case 2:
                code = 2;
                break;
            default:
                code = 3;
                break;
        }

        return code;
    }

}
