/*
 * Callback that receives an int return code, or an error code with a reason.
 */
package com.calvania.solivpn.base.rpcservice;

import app.core.Marker;

public interface RpcCallBackRet extends Marker {
    public void onSuccess(int ret);
    public void onFail(int err, String errorReason);
}
