/*
 * Dialog callback for the connect-problem dialog. Both cancel and submit only dismiss the shared
 * dialog; the fragment passed in is not kept.
 */
package com.calvania.solivpn.views.home;

import app.core.CommonDialogManager;
import app.core.TwoWayCallback;

class ConnectProblemCallback implements TwoWayCallback {
    ConnectProblemCallback(HomeFragment fragment) {

    }
    @Override
    public void onCancel() {
        CommonDialogManager.getInstance().dismiss();
    }

    @Override
    public void onSubmit() {
        CommonDialogManager.getInstance().dismiss();
    }
}
