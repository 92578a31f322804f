/*
 * Callback that receives a list result, or an error code with a reason.
 */
package com.calvania.solivpn.base.rpcservice;

import app.core.Marker;

import java.util.List;

public interface RpcCallBackList extends Marker {
    public void onSuccess(List list);
    public void onFail(int err, String errorReason);
}
