/*
 * Holds the app's update settings (minimum and maximum version strings, download URL, update text,
 * MD5, auto-download flag and timing fields) in one shared instance. getUpdateType compares the
 * installed version from AppInfo.getVersionName with the minimum and the maximum, after
 * decodeVersion turns each dotted string into one integer. A version below the minimum means a
 * forced update, below the maximum an ordinary one, and otherwise none.
 */
package com.calvania.solivpn.base.version;

import android.text.TextUtils;

import app.core.DebugLog;
import app.core.Marker;

import com.calvania.solivpn.base.shared.AppInfo;

public class CheckVersionBean implements Marker {
    private static final String TAG=CheckVersionBean.class.getSimpleName();
    private String maxVersion;
    private String minVersion;
    private String downloadUrl;
    private String updateInfo;
    private boolean autoDownload;
    private String FileMd5;

    private long lastCheckTime;
    private long lastShowUpdateTime;

    //动态生成
    private transient int updateType=-1;

    //升级类型
    public static final int UPDATETYPE_NONE = 1;
    public static final int UPDATETYPE_COMMON = 2;
    public static final int UPDTAETYPE_FORCE = 3;

    private static CheckVersionBean mInstance = null;



    public static CheckVersionBean getInstance(){
        if(mInstance==null){
            synchronized (CheckVersionBean.class){
                if(mInstance==null){
                    mInstance = new CheckVersionBean();
                }
            }
        }
        return mInstance;
    }


    public String getDownloadUrl() {
        return downloadUrl;
    }
    public String getFileMd5() {
        return FileMd5;
    }
    public long getLastCheckTime() {
        return lastCheckTime;
    }

    public long getLastShowUpdateTime() {
        return lastShowUpdateTime;
    }

    public int getMaxVersionInt() {
        return decodeVersion(maxVersion);
    }

    public int getMinVersionInt() {
        return decodeVersion(minVersion);
    }

    /**
     * 获取当前版本号
     */
    public int getNowVewsion() {
        return decodeVersion(AppInfo.getVersionName());
    }
    public String getUpdateInfo() {
        return updateInfo;
    }

    public int getUpdateType() {
        // Compares decoded integers, e.g. installed 1.2.0 (10200) with minimum 1.3.0 (10300) gives
        // UPDTAETYPE_FORCE, and with minimum 1.0.0 and maximum 1.2.5 (10205) gives
        // UPDATETYPE_COMMON. An empty minimum decodes to 0, so no version is then forced.
        updateType = getNowVewsion() < getMinVersionInt() ? UPDTAETYPE_FORCE : getNowVewsion() < getMaxVersionInt() ? UPDATETYPE_COMMON : UPDATETYPE_NONE;
        return updateType;
    }

    public boolean isAutoDownload() {
        return autoDownload;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
    public void setFileMd5(String md5) {
        this.FileMd5 = md5;
    }
    public void setLastCheckTime(long lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    public void setLastShowUpdateTime(long lastShowUpdateTime) {
        this.lastShowUpdateTime = lastShowUpdateTime;
    }

    public void setMaxVersion(String maxVersion) {
        this.maxVersion = maxVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    /**
     * 将版本号 转化为可比对的int 型，目前支持 y.x.z 格式
     */
    private static int decodeVersion(String versionName) {
        if (TextUtils.isEmpty(versionName))
            return 0;
        // The first three parts are weighted 10000, 100 and 1, e.g. "2.5.13" gives 20513. Later
        // parts are ignored and a missing part counts as 0, so "2.5" gives 20500. A middle part of
        // 100 carries into the first place, so "1.100" decodes like "2.0".
        int version = 0;
        String[] strVersion = versionName.split("\\.");
        try {
            if (strVersion.length > 0) {
                for (int i = 10000, j = 0; j < 3; i = i / 100, j++) {
                    if (strVersion.length > j) {
                        version += Integer.parseInt(strVersion[j]) * i;
                    }
                }
            }
        } catch (Exception ex) {
            // A non-numeric part ends the loop and the sum so far is returned, e.g. "1.2-beta"
            // gives 10000.
            DebugLog.error(TAG,ex);
        }
        return version;
    }



}
