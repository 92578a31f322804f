/*
 * Classifies the device's active connection. currentNetworkType asks ConnectivityManager for the
 * active network and turns it into a label such as "WIFI" or "VPN", or, for mobile types, a
 * generation-prefixed subtype name from networkTypeName. getNetworkType reduces that label to a
 * small integer by substring matching in parseNetworkType. isNetworkConnected is a separate, plain
 * connected check.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.calvania.solivpn.base.shared.AppInfo;

public class NetworkUtils {

    public static String gatewayAddress = "10.0.85.2";
    
    /**
     * Codes: 0 for none or unrecognised, 1 for Wi-Fi, 2 to 4 for 2G, 3G and 4G, and 5 for WiMAX.
     * For example, an LTE connection yields "4G_LTE" and so 4.
     */
    public static int getNetworkType() {
        return parseNetworkType(currentNetworkType());
    }
    
    /**
     * Checks run in order and the first substring match wins; labels such as "BLUETOOTH",
     * "ETHERNET", "VPN", "DUMMY" and "UNKNOWN" match none and give 0.
     */
    private static int parseNetworkType(String networkType) {
        if (TextUtils.isEmpty(networkType)) {
            return 0;
        }
        if (networkType.contains("WIFI")) {
            return 1;
        }
        if (networkType.contains("2G_")) {
            return 2;
        }
        if (networkType.contains("3G_")) {
            return 3;
        }
        if (networkType.contains("4G_")) {
            return 4;
        }
        if (networkType.contains("WIMAX")) {
            return 5;
        }

        // Mobile network of unknown generation, treated as 3G
        if (networkType.contains("MOBILE")) {
            return 3;
        }
        
        return 0;
    }
    
    /**
     * Returns "" for any code outside 0 to 15, and currentNetworkType relies on that empty result
     * to fall back to a generic mobile label. Code 0 maps to "UNKNOWN", which is not empty, so it
     * does not fall back and parseNetworkType later gives 0.
     */
    public static String networkTypeName(int subtypeId) {
        String subtypeName = "";
        switch (subtypeId) {
        case 0: // TelephonyManager.NETWORK_TYPE_UNKNOWN:
            subtypeName = "UNKNOWN";
            break;
        case 1: // TelephonyManager.NETWORK_TYPE_GPRS:
            subtypeName = "2G_GPRS";
            break;
        case 2: // TelephonyManager.NETWORK_TYPE_EDGE:
            subtypeName = "2G_EDGE";
            break;
        case 3: // TelephonyManager.NETWORK_TYPE_UMTS:
            subtypeName = "3G_UMTS";
            break;
        case 4: // TelephonyManager.NETWORK_TYPE_CDMA:
            subtypeName = "2G_CDMA";
            break;
        case 5: // TelephonyManager.NETWORK_TYPE_EVDO_0:
            subtypeName = "3G_EVDO_0";
            break;
        case 6: // TelephonyManager.NETWORK_TYPE_EVDO_A:
            subtypeName = "3G_EVDO_A";
            break;
        case 7: // TelephonyManager.NETWORK_TYPE_1xRTT:
            subtypeName = "2G_1xRTT";
            break;
        case 8: // TelephonyManager.NETWORK_TYPE_HSDPA:
            subtypeName = "3G_HSDPA";
            break;
        case 9: // TelephonyManager.NETWORK_TYPE_HSUPA:
            subtypeName = "3G_HSUPA";
            break;
        case 10: // TelephonyManager.NETWORK_TYPE_HSPA:
            subtypeName = "3G_HSPA";
            break;
        case 11: // TelephonyManager.NETWORK_TYPE_IDEN:
            subtypeName = "2G_IDEN";
            break;
        case 12: // TelephonyManager.NETWORK_TYPE_EVDO_B:
            subtypeName = "3G_EVDO_B";
            break;
        case 13: // TelephonyManager.NETWORK_TYPE_LTE:
            subtypeName = "4G_LTE";
            break;
        case 14: // TelephonyManager.NETWORK_TYPE_EHRPD:
            subtypeName = "3G_EHRPD";
            break;
        case 15: // TelephonyManager.NETWORK_TYPE_HSPAP:
            subtypeName = "3G_HSPAP";
            break;
        default:
            break;
        }
        return subtypeName;
    }
    
    public static String currentNetworkType() {
        // "UNKNOWN" is kept when there is no service or no active network, when the network is not
        // both available and connected, when its type is not listed below, or when any exception
        // is thrown.
        String type = "UNKNOWN";
        try {
            ConnectivityManager connectivity = (ConnectivityManager) AppInfo.getAppContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (null != connectivity) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                // Both isAvailable and the CONNECTED state are required, so a network that is
                // still connecting is reported as "UNKNOWN".
                if (null != info && info.isAvailable()
                        && info.getState() == NetworkInfo.State.CONNECTED) {
                    int nType = info.getType();
                    if (ConnectivityManager.TYPE_WIFI == nType) {
                        type = "WIFI";
                    } else if (ConnectivityManager.TYPE_BLUETOOTH == nType) {
                        type = "BLUETOOTH";
                    } else if (ConnectivityManager.TYPE_DUMMY == nType) {
                        type = "DUMMY";
                    } else if (ConnectivityManager.TYPE_ETHERNET == nType) {
                        type = "ETHERNET";
                    } else if (ConnectivityManager.TYPE_MOBILE == nType) {
                        // Example: a mobile subtype of 20 is not in networkTypeName's table, so ""
                        // comes back and the label becomes "MOBILE", which parseNetworkType maps
                        // to 3.
                        type = networkTypeName(info.getSubtype());
                        if (TextUtils.isEmpty(type)) {
                            type = "MOBILE";
                        }
                    } else if (ConnectivityManager.TYPE_MOBILE_DUN == nType) {
                        type = networkTypeName(info.getSubtype());
                        if (TextUtils.isEmpty(type)) {
                            type = "MOBILE_DUN";
                        }
                    } else if (ConnectivityManager.TYPE_MOBILE_HIPRI == nType) {
                        type = networkTypeName(info.getSubtype());
                        if (TextUtils.isEmpty(type)) {
                            type = "MOBILE_HIPRI";
                        }
                    } else if (ConnectivityManager.TYPE_MOBILE_MMS == nType) {
                        type = networkTypeName(info.getSubtype());
                        if (TextUtils.isEmpty(type)) {
                            type = "MOBILE_MMS";
                        }
                    } else if (ConnectivityManager.TYPE_MOBILE_SUPL == nType) {
                        type = networkTypeName(info.getSubtype());
                        if (TextUtils.isEmpty(type)) {
                            type = "MOBILE_SUPL";
                        }
                    } else if (ConnectivityManager.TYPE_WIMAX == nType) {
                        type = "WIMAX";
                    } else if (ConnectivityManager.TYPE_VPN == nType) {
                        type = "VPN";
                    }
                } 
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }
    
    /**
     * Unlike currentNetworkType, this uses isConnected alone and does not catch exceptions from
     * the service lookup.
     */
    public static final boolean isNetworkConnected() {
        ConnectivityManager conn = 
                (ConnectivityManager)AppInfo.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE); 
        NetworkInfo netinfo = conn.getActiveNetworkInfo(); 
         if (netinfo != null && netinfo.isConnected()) { 
              return true; 
         } 
         return false; 
    }

}
