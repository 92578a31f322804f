/*
 * Decides which heartbeat kind to report for a tag by asking the shared storage about the
 * SDK-level and global heartbeats at one timestamp, then mapping the two answers onto one of four
 * codes. component() registers the controller with the Firebase component system, requiring a
 * Context and handing construction to HeartBeatControllerFactory.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class HeartBeatController implements HeartBeatInfo {
    private HeartBeatStorage storage;

    HeartBeatController(Context context) {
        this.storage = HeartBeatStorage.getInstance(context);
    }

    @Override
    public HeartBeatInfo.HeartBeatCode getHeartBeatCode(String globalHeartBeatTag) {
        // Both checks use this one timestamp and both always run, since they are computed before
        // any branch. SDK-only gives SDK, global-only gives GLOBAL, both gives COMBINED and
        // neither gives NONE.
        long timeMillis = System.currentTimeMillis();
        boolean shouldSendSdkHeartBeat = this.storage.shouldSendSdkHeartBeat(globalHeartBeatTag, timeMillis);
        boolean shouldSendGlobalHeartBeat = this.storage.shouldSendGlobalHeartBeat(timeMillis);
        if (shouldSendSdkHeartBeat && shouldSendGlobalHeartBeat) {
            return HeartBeatInfo.HeartBeatCode.COMBINED;
        }
        if (shouldSendGlobalHeartBeat) {
            return HeartBeatInfo.HeartBeatCode.GLOBAL;
        }
        if (shouldSendSdkHeartBeat) {
            return HeartBeatInfo.HeartBeatCode.SDK;
        }
        return HeartBeatInfo.HeartBeatCode.NONE;
    }

    public static Component<HeartBeatInfo> component() {
        Component.Builder builder = Component.builder(HeartBeatInfo.class);
        builder.add(Dependency.required(Context.class));
        builder.factory(HeartBeatControllerFactory.getInstance());
        return builder.build();
    }
}
