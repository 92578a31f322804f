package com.calvania.solivpn.base.rpcservice;

import app.core.ServerClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for RPC callbacks that builds the result parameters of each call:
 * the method, the return code and the time from callback instantiation to execution.
 */
public abstract class RpcCallBackBase implements RpcCallBack {
    private String  method;
    private long    createTime;

    /**
     * createTime is read here, so cost also counts any wait before the request is actually sent.
     */
    public RpcCallBackBase(String method) {
        this.method         = method;
        this.createTime     = ServerClock.getInstance().getCurrentTime();
    }

    @Override
    public void onFail(int err, String errorReason) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("ret", "" + err);
        params.put("method", this.method);
        // Both readings come from ServerClock, so cost is measured on a single time base.
        long cost = ServerClock.getInstance().getCurrentTime() - this.createTime;
        params.put("cost", cost + "");

    }

    /**
     * An overload separate from onSuccess(byte[]) in RpcCallBack, which subclasses still have to
     * implement.
     */
    public void onSuccess(int ret) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("method", this.method);
        params.put("ret", "" + ret);
        long cost = ServerClock.getInstance().getCurrentTime() - this.createTime;
        params.put("cost", cost + "");

    }
}
