/*
 * Feeds encoded GetVIPListResponse bytes straight into ProductListCallBack's onSuccess and onFail,
 * with no network, and checks what reaches the wrapped RpcCallBackList. A response with ret 0 and
 * one product passes the list on and caches text under solivpn_product_list in PreferenceStore. A
 * failed call and a response with a nonzero ret both reach the caller's onFail, with -1 and with
 * the ret value 3.
 */
package com.calvania.solivpn.service.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.proto.vip.GetVIPListResponse;
import app.proto.vip.VipProduct;

import com.calvania.solivpn.AppTestBase;
import com.calvania.solivpn.base.rpcservice.RpcCallBackList;
import com.calvania.solivpn.base.shared.PreferenceStore;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductListCallBackTest extends AppTestBase {
    @Test
    public void productListReachesTheCallerAndIsCached() {
        GetVIPListResponse.GetVIPListResponseBuilder b = new GetVIPListResponse.GetVIPListResponseBuilder();
        b.ret = 0;
        b.productList = new ArrayList<>();
        b.productList.add(new VipProduct.VipProductBuilder().product_id("m1").duration(30L).price(300).build());
        List<Object> got = new ArrayList<>();
        new ProductListCallBack(new SFChargeMgr(), "vip.GetVIPList", new RpcCallBackList() {
            public void onSuccess(List list) {
                got.addAll(list);
            }

            public void onFail(int err, String errorReason) {
            }
        }).onSuccess(GetVIPListResponse.ADAPTER.encode(b.build()));
        assertEquals(1, got.size());
        // Checks only that the cached text begins with "[", not which products it holds.
        assertTrue(PreferenceStore.getInstance().getString("solivpn_product_list", "").startsWith("["));
    }

    @Test
    public void aFailedCallOrARefusalReachesTheCaller() {
        List<Integer> failures = new ArrayList<>();
        ProductListCallBack callBack = new ProductListCallBack(new SFChargeMgr(), "vip.GetVIPList", new RpcCallBackList() {
            public void onSuccess(List list) {
            }

            public void onFail(int err, String errorReason) {
                failures.add(err);
            }
        });
        // The failure code of the call, -1, must reach the caller unchanged.
        callBack.onFail(-1, "");
        GetVIPListResponse.GetVIPListResponseBuilder b = new GetVIPListResponse.GetVIPListResponseBuilder();
        b.ret = 3;
        b.productList = new ArrayList<>();
        // This answer decodes without error, but its ret of 3 must be reported through onFail as
        // error 3, even though the product list is empty.
        callBack.onSuccess(GetVIPListResponse.ADAPTER.encode(b.build()));
        assertEquals(Arrays.asList(-1, 3), failures);
    }
}
