/*
 * Stateless singleton factory that the component container calls to build a HeartBeatController
 * from the Context it resolves, matching the required dependency declared in
 * HeartBeatController.component().
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class HeartBeatControllerFactory implements ComponentFactory {
    private static final HeartBeatControllerFactory INSTANCE = new HeartBeatControllerFactory();

    @Override
    public Object create(ComponentContainer container) {
        return new HeartBeatController(container.get(Context.class));
    }

    public static ComponentFactory getInstance() {
        return INSTANCE;
    }

    private HeartBeatControllerFactory() {
    }
}
