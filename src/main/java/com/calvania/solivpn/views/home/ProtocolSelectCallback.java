/*
 * Handles the choices of the protocol dialog for the home screen. The HTTPS and UDP choices store
 * the matching protocol type through SharedVPNRegionMgr, refresh the fragment's protocol label,
 * and close the dialog. Cancel only closes it.
 */
package com.calvania.solivpn.views.home;

import app.core.ApiConfig;
import app.core.ThreeWayCallback;
import app.core.VpnProtoDialog;

import com.calvania.solivpn.service.region.SharedVPNRegionMgr;

class ProtocolSelectCallback implements ThreeWayCallback {
    /**
     * Kept so the label can be refreshed after a choice.
     */
    final HomeFragment fragment;
    ProtocolSelectCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        VpnProtoDialog.getInstance().dismiss();
    }

    @Override
    public void onHttps() {
        // The label is refreshed after the choice is stored because updateProtocolText reads the
        // protocol type from the current user.
        SharedVPNRegionMgr.getInstance().selectProtocol( ApiConfig.httpsProtoType);
        fragment.updateProtocolText();
        VpnProtoDialog.getInstance().dismiss();
    }

    @Override
    public void onUdp() {
        SharedVPNRegionMgr.getInstance().selectProtocol( ApiConfig.udpProtoType);
        fragment.updateProtocolText();
        VpnProtoDialog.getInstance().dismiss();
    }
}
