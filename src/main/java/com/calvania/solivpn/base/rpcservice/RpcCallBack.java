/*
 * Receives a raw RPC reply: the body bytes on success, or an error code and a reason.
 */
package com.calvania.solivpn.base.rpcservice;

import app.core.Marker;

public interface RpcCallBack extends Marker {
    public static final int ERROR_SERVER = -200;
    /**
     * RpcClient passes this code with "timeouted" when no reply arrives within 8 seconds.
     */
    public static final int ERROR_TIMEOUT = -100;

    public void onSuccess(byte[] body);
    public void onFail(int err, String errorReason);
}
