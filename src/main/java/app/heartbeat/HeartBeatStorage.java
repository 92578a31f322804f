package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers in SharedPreferences when each kind of heart beat was last sent. A beat is due when
 * none of that kind was recorded within the last day; a due beat is recorded at once.
 */
class HeartBeatStorage {
    private static final long ONE_DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String GLOBAL_KEY = "fire-global";
    private static HeartBeatStorage instance;
    private final SharedPreferences preferences;

    private HeartBeatStorage(Context context) {
        this.preferences = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    static synchronized HeartBeatStorage getInstance(Context context) {
        if (instance == null) {
            instance = new HeartBeatStorage(context);
        }
        return instance;
    }

    synchronized boolean shouldSendSdkHeartBeat(String heartBeatTag, long millis) {
        return shouldSend(heartBeatTag, millis);
    }

    synchronized boolean shouldSendGlobalHeartBeat(long millis) {
        return shouldSend(GLOBAL_KEY, millis);
    }

    private boolean shouldSend(String key, long millis) {
        if (preferences.contains(key) && millis - preferences.getLong(key, -1) < ONE_DAY_MILLIS) {
            return false;
        }
        preferences.edit().putLong(key, millis).apply();
        return true;
    }
}
