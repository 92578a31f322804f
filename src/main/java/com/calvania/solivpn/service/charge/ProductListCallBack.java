/*
 * Handles the reply to a VIP product-list request. It closes the shared loading dialog on both
 * outcomes and decodes the response. It then hands the product list to the caller's callback and
 * caches it as JSON under the solivpn_product_list preference.
 */
package com.calvania.solivpn.service.charge;

import app.core.LoadingDialog;
import app.proto.vip.GetVIPListResponse;
import app.proto.vip.VipProduct;

import com.google.gson.Gson;
import com.calvania.solivpn.base.rpcservice.RpcCallBackBase;
import com.calvania.solivpn.base.rpcservice.RpcCallBackList;
import com.calvania.solivpn.base.shared.PreferenceStore;

import java.io.IOException;
import java.util.List;

class ProductListCallBack extends RpcCallBackBase
{
    final SFChargeMgr mgr;
    final RpcCallBackList callBack;
    ProductListCallBack(SFChargeMgr mgr, String api, RpcCallBackList callBack)
    {
        super(api);
        this.mgr=mgr;
        this.callBack=callBack;
    }

    @Override
    public void onFail(int retcode, String message) {
        super.onFail(retcode, message);
        LoadingDialog.getInstance().dismiss();
        callBack.onFail(retcode, message);
    }

    @Override
    public void onSuccess(byte[] bytes) {
        // The dialog is dismissed before decoding, so it closes even when decoding throws.
        LoadingDialog.getInstance().dismiss();
        try
        {
            GetVIPListResponse response=GetVIPListResponse.ADAPTER.decode(bytes);
            if(response.ret==0)
            {
                List<VipProduct> list=response.product_list;
                // The caller gets the list before it is cached. Each successful reply overwrites
                // the previously cached list.
                callBack.onSuccess(list);
                String cached=new Gson().toJson(list);
                PreferenceStore.getInstance().putString("solivpn_product_list",cached);
            }
            else {
                callBack.onFail(response.ret,"ErrorRet");
            }
        }catch (IOException e){
            e.printStackTrace();
            callBack.onFail(ERROR_SERVER,e.getMessage());
        }
    }
}
