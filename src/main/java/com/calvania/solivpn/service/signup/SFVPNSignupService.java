/*
 * Signs a device in anonymously and reports the outcome to the caller. signup builds a request
 * carrying the device install key, encodes it, and sends it to the anonymous-login address through
 * the shared RpcClient. A wrapper callback decodes the reply. On success it stores the returned
 * user in LoginedUserHolder before handing the gift hours to the caller. A non-zero result code or
 * a decode failure reaches the caller's onFail instead.
 */
package com.calvania.solivpn.service.signup;

import app.proto.signup.AnonymousLoginRequest;
import app.proto.signup.AnonymousLoginResponse;
import app.core.ApiConfig;
import app.core.DeviceInfoProvider;

import com.calvania.solivpn.base.rpcservice.RpcCallBackBase;
import com.calvania.solivpn.base.rpcservice.RpcCallBackLong;
import com.calvania.solivpn.base.rpcservice.RpcClient;
import com.calvania.solivpn.base.shared.LoginedUserHolder;
import com.calvania.solivpn.base.shared.LoginedUserModel;

import java.io.IOException;

public class SFVPNSignupService {
    /**
     * Holds the single shared instance, created on the first getInstance call.
     */
    private static SFVPNSignupService instance = null;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two racing threads from each creating one.
     */
    public static SFVPNSignupService getInstance() {
        if (null == instance) {
            synchronized (SFVPNSignupService.class) {
                if (null == instance) {
                    instance = new SFVPNSignupService();
                }
            }
        }
        return instance;
    }

    public void signup(final RpcCallBackLong callBack) {
        String url = ApiConfig.anonymousLoginApi;
        AnonymousLoginRequest.Builder builder = new AnonymousLoginRequest.Builder();
        builder.devKey = DeviceInfoProvider.buildDeviceInfo().installKey; // 添加设备信息参数
        byte[] data = AnonymousLoginRequest.ADAPTER.encode(builder.build());
        // Wraps the caller's callback; on failure the base handling runs first, then the caller is
        // told.
        RpcCallBackBase baseCallBack = new RpcCallBackBase(url) {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                super.onFail(errorCode, errorMsg);
                callBack.onFail(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(byte[] data) {
                try {
                    AnonymousLoginResponse response =
                            AnonymousLoginResponse.ADAPTER.decode(data);
                    int ret = response.ret;
                    // A result of 0 means success. The user is stored before onSuccess, so the
                    // caller already sees the logged-in user.
                    if (ret == 0) {
                        LoginedUserModel user = LoginedUserModel.toUserByPb(response.user);
                        LoginedUserHolder.getInstance().setUser(user);
                        callBack.onSuccess(response.verifyGiftHours);
                    } else {
                        // A non-zero result becomes the error code, with a fixed message.
                        callBack.onFail(ret, "ErrorRet");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A reply that cannot be decoded is reported with the ERROR_SERVER code and
                    // the exception message.
                    callBack.onFail(ERROR_SERVER, e.getMessage());
                }
            }
        };

        RpcClient.getInstance().sendRequest(url, data, baseCallBack);
    }

}
