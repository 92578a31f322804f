/*
 * Estimates server time from a stored server timestamp plus the device's elapsed-realtime clock,
 * so the result does not move with changes to the wall clock. The single instance is created on
 * the first getInstance call, and each construction also advances a persisted row ID range by
 * 10000.
 */
package app.core;

import android.os.SystemClock;

import com.calvania.solivpn.base.shared.PreferenceStore;

public class ServerClock {
    private long serverTime = 0; // 服务器同步时间
    private long elapsedBase = 0; // elapsed base
    private static ServerClock instance = null;
    private long rowIdRangeBegin;

    private ServerClock() {
        reserveRowIdRange();
        syncServerTime();
    }

    public static ServerClock getInstance() {
        // 懒汉式单例
        if (instance != null) {
            return instance;
        }
        instance = new ServerClock();
        return instance;
    }

    /**
     * 获取同步成功的服务器时间, 通过本地运行时间标定
     */
    public long getCurrentTime() {
        long currentElapsed = SystemClock.elapsedRealtime();
        // For example, serverTime 1000000 with elapsedBase 500 and an elapsed time of 2500 now
        // gives 1002000.
        long currentServerTime = serverTime + (currentElapsed - elapsedBase);
        return currentServerTime;
    }

    void reserveRowIdRange() {
        rowIdRangeBegin = PreferenceStore.getInstance().getLong("NEXT_ROWID_RANGEBEGIN", 0);
        rowIdRangeBegin += (10 * 1000);     //每次分配10000个作用域
        PreferenceStore.getInstance().putLong("NEXT_ROWID_RANGEBEGIN", rowIdRangeBegin);
    }

    void syncServerTime() {
        if (0 != this.serverTime) {
            return;
        }
        this.serverTime = PreferenceStore.getInstance().getLong(".kServerTime", 0);
        elapsedBase = PreferenceStore.getInstance().getLong(".kClientLocalTime", 0);
        // Falls back to the wall clock when no server time was saved, or when the elapsed clock is
        // below the saved base, as happens after a reboot resets it.
        if (0 == serverTime
            || SystemClock.elapsedRealtime() < elapsedBase)
        {
            this.serverTime = System.currentTimeMillis();
            elapsedBase = SystemClock.elapsedRealtime();
        }
    }
}
