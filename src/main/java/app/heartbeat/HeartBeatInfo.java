/*
 * Maps a global heart beat tag to one of four HeartBeatCode values.
 */
package app.heartbeat;

public interface HeartBeatInfo {
    enum HeartBeatCode {
        NONE,
        SDK,
        GLOBAL,
        COMBINED
    }

    HeartBeatCode getHeartBeatCode(String globalHeartBeatTag);
}
