/*
 * Callback that receives a Long result, or an error code with a reason.
 */
package com.calvania.solivpn.base.rpcservice;

import app.core.Marker;

public interface RpcCallBackLong extends Marker {
    public void onSuccess(Long ret);
    public void onFail(int err, String errorReason);
}
