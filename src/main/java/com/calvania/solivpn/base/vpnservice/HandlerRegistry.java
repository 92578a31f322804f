/*
 * Keeps one background HandlerThread per string key and hands out a Handler bound to that thread's
 * looper, so callers asking for the same key post work to the same thread. The registry itself is
 * a single instance created on the first getInstance call.
 */
package com.calvania.solivpn.base.vpnservice;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class HandlerRegistry {

    private static HandlerRegistry instance;

    private Map<String, LooperHandler> handlers = new HashMap<String, LooperHandler>();

    private HandlerRegistry() {
    }

    public static HandlerRegistry getInstance() {
        if (instance == null) {
            synchronized (HandlerRegistry.class) {
                if (instance == null) {
                    instance = new HandlerRegistry();
                }
            }
        }
        return instance;
    }

    public synchronized LooperHandler getHandler(String key) {
        LooperHandler looperHandler = this.handlers.get(key);
        if (looperHandler == null) {
            HandlerThread handlerThread = new HandlerThread("key = " + key);
            handlerThread.start();
            // getLooper blocks until the just-started thread has prepared its looper, so the
            // handler is bound before it is cached.
            looperHandler = new LooperHandler(handlerThread.getLooper());
            this.handlers.put(key, looperHandler);
        }
        return looperHandler;
    }

    public class LooperHandler extends Handler {
        public LooperHandler(Looper looper) {
            super(looper);
        }
    }

}
