/*
 * Refreshes the logged-in user's profile over RPC. refreshUser puts the current uid into a request
 * and sends it through the shared RpcClient. It decodes the reply and replaces the user held by
 * LoginedUserHolder, then reports the result to the caller's callback. A lazily created singleton
 * provides one shared instance.
 */
package com.calvania.solivpn.service.account;

import app.core.ApiConfig;
import app.proto.account.GetSelfUserRequest;
import app.proto.account.GetSelfUserResponse;

import com.calvania.solivpn.base.rpcservice.RpcCallBackBase;
import com.calvania.solivpn.base.rpcservice.RpcCallBackRet;
import com.calvania.solivpn.base.rpcservice.RpcClient;
import com.calvania.solivpn.base.shared.BaseUserModel;
import com.calvania.solivpn.base.shared.LoginedUserHolder;
import com.calvania.solivpn.base.shared.LoginedUserModel;

import java.io.IOException;

public class SFAccountService {
    private static SFAccountService instance;
    public static SFAccountService getInstance()
    {
        if(instance==null)
        {
            synchronized (SFAccountService.class)
            {
                // The second check inside the lock stops a thread that waited on the lock from
                // creating another instance.
                if(instance==null)
                    instance=new SFAccountService();
            }
        }
        return instance;
    }

    /**刷新用户信息
     * */
    public void refreshUser(RpcCallBackRet callBack) {
        String api=ApiConfig.getSelfUserApi;
        GetSelfUserRequest.GetSelfUserRequestBuilder b=new GetSelfUserRequest.GetSelfUserRequestBuilder();
        BaseUserModel user = LoginedUserHolder.getInstance().getUser();
        // With no logged-in user nothing is sent and callBack is never called, so a caller must
        // not wait on it in that case.
        if(user!=null)
        {
            b.uid=user.getUid();
            RpcClient.getInstance().sendRequest(api, GetSelfUserRequest.ADAPTER.encode(b.build()), new RpcCallBackBase(api){

                @Override
                public void onFail(int retcode, String message) {
                    // The base class handles the failure first, then the code and message pass
                    // unchanged to the caller.
                    super.onFail(retcode, message);
                    callBack.onFail(retcode,message);
                }

                @Override
                public void onSuccess(byte[] bytes) {
                    try
                    {
                        GetSelfUserResponse response=GetSelfUserResponse.ADAPTER.decode(bytes);
                        int ret=response.ret;
                        // ret 0 means success. The user is stored before onSuccess, so the
                        // callback already sees the refreshed user. Any other ret goes to onFail
                        // with a generic message.
                        if(ret==0)
                        {
                            LoginedUserModel toUser = LoginedUserModel.toUserByPb(response.user);
                            LoginedUserHolder.getInstance().setUser(toUser);
                            callBack.onSuccess(ret);
                        }
                        else {
                            callBack.onFail(ret,"ErrorRet");
                        }
                    }catch (IOException e){
                        e.printStackTrace();
                        // A reply that cannot be decoded is reported with ERROR_SERVER, inherited
                        // from RpcCallBackBase, and the exception message.
                        callBack.onFail(ERROR_SERVER,e.getMessage());
                    }
                }
            });
        }
    }
}
