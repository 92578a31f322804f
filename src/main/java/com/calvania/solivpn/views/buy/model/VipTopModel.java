/*
 * Bean grouping membership options into two lists, svip and vip, each holding VipModel entries.
 */
package com.calvania.solivpn.views.buy.model;

import app.core.Marker;

import java.util.List;

public class VipTopModel implements Marker {

    private List<VipModel> svip;
    private List<VipModel> vip;

    public List<VipModel> getSvip() {
        return svip;
    }

    public List<VipModel> getVip() {
        return vip;
    }

    public void setSvip(List<VipModel> svip) {
        this.svip = svip;
    }

    public void setVip(List<VipModel> vip) {
        this.vip = vip;
    }
}
