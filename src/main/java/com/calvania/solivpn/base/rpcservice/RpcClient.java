/*
 * Each outgoing RPC is stored in a concurrent map under a sequential request id until ApiClient
 * replies or a background sweep times it out. The reply handler and the sweep both use an atomic
 * map remove, and only the one that gets a non-null entry calls the callback, so each callback
 * fires at most once. Timeouts happen only after startTimeoutMonitor has started the sweeping
 * thread.
 */
package com.calvania.solivpn.base.rpcservice;

import app.core.DebugLog;
import app.net.ApiClient;
import app.net.RpcCallback;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/* Sends RPC requests and fails the ones that get no reply within 8 seconds */
public class RpcClient {
    static RpcClient instance = new RpcClient();

    ConcurrentHashMap<Long, PendingRequest> pendingRequests = new ConcurrentHashMap<>();

    /**
     * Starts at 1 and is only read and incremented inside synchronized(this), so concurrent
     * senders never get the same id.
     */
    long nextRequestId = 1;

    static class PendingRequest {
        long            sendTime;
        RpcCallBack     callback;
    }
    
    public static RpcClient getInstance() {
        return instance;
    }

    /**
     * Sweeps about once a second and never returns. An interrupt skips that round, and an
     * exception thrown during a sweep is printed so the loop keeps running.
     */
    public void runTimeoutLoop() {
        while (true) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                continue;
            }
            try {
                removeTimedOutRequests();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void sendRequest(final String method, byte[] bytes, final RpcCallBack callback) {
        final long  requestId;
        // Allocating the id and registering the entry under one lock keeps the sweep from seeing a
        // half-built state. The entry also exists before ApiClient can reply.
        synchronized (this) {
            requestId   = nextRequestId++;

            PendingRequest pendingRequest   = new PendingRequest();
            pendingRequest.sendTime         = System.currentTimeMillis();
            pendingRequest.callback         = callback;

            pendingRequests.put(requestId, pendingRequest);
        }

        DebugLog.debug("RPCLOG", "method=" + method + ",reqId=" + requestId);
        ApiClient.getInstance().sendRequest(method, bytes, new RpcCallback() {
            @Override
            public void onError(int err) {
                // If the timeout sweep already removed this id, remove returns null and the late
                // reply is dropped without calling the callback.
                PendingRequest pendingRequest = pendingRequests.remove(requestId);
                DebugLog.debug("RPCLOG", "reqId=" + requestId + ",HttpOnFailReply");
                if (pendingRequest == null) {
                    return;
                }

                try {
                    callback.onFail(err, "");
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            @Override
            public void onSuccess(byte[] body) {
                PendingRequest pendingRequest = pendingRequests.remove(requestId);
                DebugLog.debug("RPCLOG", "reqId=" + requestId + ",HttpOnSuccessReply");
                if (pendingRequest == null) {
                    return;
                }

                try {
                    // The callback captured by sendRequest is used here. A null callback would
                    // throw, and the exception is caught and printed.
                    callback.onSuccess(body);
                }
                catch (Exception ex) {
                    ex.printStackTrace();

                }
            }
        });
    }

    void removeTimedOutRequests() {
        long currentTime    = System.currentTimeMillis();
        ArrayList<Long> requestIds = new ArrayList<>();

        // Ids are collected first and removed in a second locked pass, so a reply arriving in
        // between is handled by the null check below.
        synchronized (this) {
            for (Long requestId : pendingRequests.keySet()) {
                PendingRequest pendingRequest = pendingRequests.get(requestId);

                // Example: a request sent at 1000 ms expires when checked at 9001 ms (8001 > 8000)
                // but not at exactly 9000 ms. With one-second sweeps, a request can wait up to
                // about 9 seconds.
                if (pendingRequest != null && currentTime - pendingRequest.sendTime > 8 * 1000) {
                    requestIds.add(requestId);
                }
            }
        }

        synchronized (this) {
            for (Long requestId : requestIds) {
                PendingRequest pendingRequest = pendingRequests.remove(requestId);
                if (pendingRequest == null || pendingRequest.callback == null) {
                    continue;
                }

                // Runs on the monitor thread while holding the lock, so other threads calling
                // sendRequest wait until it returns. If it throws, the sweep ends, and the ids not
                // yet removed are picked up in the next round.
                pendingRequest.callback.onFail(RpcCallBack.ERROR_TIMEOUT, "timeouted");
            }
        }
    }

    public void startTimeoutMonitor() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RpcClient.getInstance().runTimeoutLoop();
            }
        };

        // Each call starts one more sweeping thread.
        new Thread(runnable).start();
    }
}
