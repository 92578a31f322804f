/*
 * Main screen that lets the user connect or disconnect the VPN, pick a region and protocol, and
 * see update prompts. The UI state lives in vpnState (1 off, 2 connecting, 3 connected) and is
 * applied by setVpnState. Connecting goes from toggleVpn to prepareVpn, which asks for system VPN
 * consent if needed, then to startVpnService. That method starts and binds SoliVPNService, whose
 * reported status then feeds back through onServiceConnected. EventBus events from elsewhere drive
 * the same paths: prepared, unprepared, started, region change, logout and gift time. Views are
 * filled by ButterKnife in onContentViewCreated and cleared in onDestroyView.
 */
package com.calvania.solivpn.views.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.core.ApiConfig;
import app.core.AppUpdater;
import app.core.AppUtils;
import app.core.CommonDialogManager;
import app.core.NetworkUtils;
import app.core.ToastUtils;
import app.core.VpnProtoDialog;
import app.event.DownloadApkEvent;
import app.event.LoginOutEvent;
import app.event.RegionSelectedEvent;
import app.event.SignupNewGiftTimeNtfEvent;
import app.event.UpdateUserInfoEvent;
import app.event.VpnPreparedEvent;
import app.event.VpnStartedEvent;
import app.event.VpnUnPreparedEvent;
import app.proto.account.ClusterPB;
import app.ui.fragment.TitleBarFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvania.solivpn.R;
import com.calvania.solivpn.base.rpcservice.RpcCallBackRet;
import com.calvania.solivpn.base.shared.LoginedUserHolder;
import com.calvania.solivpn.base.shared.LoginedUserModel;
import com.calvania.solivpn.base.version.CheckVersionBean;
import com.calvania.solivpn.base.vpnservice.LocalBroadcasts;
import com.calvania.solivpn.base.vpnservice.SoliVPNService;
import com.calvania.solivpn.service.account.SFAccountService;
import com.calvania.solivpn.service.config.SFVPNAppConfigMgr;
import com.calvania.solivpn.service.region.SharedVPNRegionMgr;
import com.calvania.solivpn.views.region.SelectRegionActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends TitleBarFragment implements ServiceConnection {
    TextView tvStartVpn;
    TextView tvVpnStatus;
    // 1 未连接, 2 连接中, 3 已连接
    private int vpnState = 1;
    private Unbinder unbinder;

    private boolean serviceBound = false;

    /**
     * Records the state and redraws the button, status text and progress bar. When serviceBound is
     * set, it first binds again with KEY_TYPE 0.
     */
    private void setVpnState(int state, boolean showNoNetworkToast) {
        vpnState = state;
        if (serviceBound) {
            Intent intent = new Intent(getContext(), SoliVPNService.class);
            intent.putExtra("KEY_TYPE", 0);
            bindServiceSafely(intent,this,Context.BIND_ABOVE_CLIENT);
        }

        switch (state) {
            // Connecting returns early so the progress bar stays visible. States 1 and 3 break to
            // hideProgress below, and unknown values return without touching the views.
            case 2:
                showProgress();
                if (tvStartVpn != null){
                    tvVpnStatus.setText(getResources().getString(R.string.solivpn_click_connecting));
                }
                return;
            case 3:
                if (tvStartVpn != null){
                    tvStartVpn.setBackgroundDrawable(getResources().getDrawable(R.mipmap.connect_btn_connect_press));
                }
                if (tvStartVpn != null){
                    tvVpnStatus.setText(getResources().getString(R.string.solivpn_click_connected));
                }
                break;
            case 1:
                // The no-network toast appears only on the setVpnState(..., true) path;
                // changeVpnState always passes false.
                if (showNoNetworkToast) {
                    Toast.makeText(getContext(), R.string.vpn_no_network, Toast.LENGTH_SHORT).show();
                }
                if (tvStartVpn != null){
                    tvStartVpn.setBackgroundDrawable(getResources().getDrawable(R.mipmap.connect_btn_connect_off));
                }
                if (tvStartVpn != null){
                    tvVpnStatus.setText(getResources().getString(R.string.solivpn_click_go_connect));
                }
                break;
            default:
                return;
        }
        hideProgress();
    }


    TextView tvHomeSelectRegionName;
    ImageView ivHomeSelectRegionCountry;


    /**
     * A null argument falls back to the stored selected region. The icon name is "icon_" plus the
     * region code, so region "us" looks up mipmap "icon_us".
     */
    private void showSelectedRegion(ClusterPB selectCluster) {
        if (selectCluster == null) {
            selectCluster = SharedVPNRegionMgr.getInstance().getSelectedRegion();
        }
        tvHomeSelectRegionName.setText(selectCluster.showname);

        int icResId = AppUtils.getResourceId("icon_" + selectCluster.region, "mipmap");

        // A result of 0 means no such drawable exists, and the previous icon is left in place.
        if (icResId != 0) {
            Drawable ic = getContext().getResources().getDrawable(icResId);
            if (ivHomeSelectRegionCountry != null){
                ivHomeSelectRegionCountry.setImageDrawable(ic);
            }
        }
    }

    private void changeVpnState(int state) {
        setVpnState(state, false);
    }

    /**
     * Starts a refresh of the user's account. Both outcomes are ignored here.
     */
    private void fetchAccountInfo() {
        SFAccountService.getInstance().refreshUser(new RpcCallBackRet() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
            }

            @Override
            public void onSuccess(int ret) {

            }
        });
   }
    private void downloadUpdateApk() {
        String downloadUrl = SFVPNAppConfigMgr.getInstance().getDownloadUrl();
        // The file name is the text after the last slash: ".../dl/app.apk" gives "app.apk". With
        // no slash, lastIndexOf returns -1, so the whole URL is used.
        String apkName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
         new AppUpdater(getContext(), downloadUrl, apkName);
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * If write access is missing, this asks for it with request code 2 and returns false at once.
     * The caller must act again once access is granted.
     */
    private boolean checkStoragePermission() {
        int writePermission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2);
            return false;
        }
        return true;
    }

    /**
     * Any state other than 1 (connecting or connected) disconnects. From state 1 it connects only
     * when the network is up, otherwise it shows a toast.
     */
    private void toggleVpn() {
        if (vpnState != 1) {
            changeVpnState(1);
            hideProgress();
            stopVpn();
        } else if (!NetworkUtils.isNetworkConnected()) {
            showToast(R.string.vpn_no_network);
        } else {
            showProgress();
            fetchAccountInfo();
            prepareVpn();
            changeVpnState(2);
        }
    }

    /**
     * The service is both started and bound. Starting keeps it alive when the fragment unbinds in
     * onResume or stopVpn, and binding delivers onServiceConnected.
     */
    private void startVpnService(){
        Intent intent =  new Intent(getContext(), SoliVPNService.class);
        intent.putExtra("KEY_TYPE", 1);
        startServiceSafely(intent);
        bindServiceSafely(intent,this, Context.BIND_AUTO_CREATE);
    }

    /**
     * Only the UDP type shows the UDP label; any other protocol shows HTTPS. With no logged-in
     * user the text is left unchanged. Called from ProtocolSelectCallback after a protocol is
     * chosen.
     */
    final void updateProtocolText() {
        LoginedUserModel currentUser = LoginedUserHolder.getInstance().getUser();
        if (currentUser != null) {
            if (currentUser.getProtoType() ==  ApiConfig.udpProtoType) {
                tvVpnProtocolText.setText(getResources().getString(R.string.solivpn_home_vpn_proto_udp));
            } else {
                tvVpnProtocolText.setText(getResources().getString(R.string.solivpn_home_vpn_proto_https));
            }
        }
    }

    private void showProgress() {
        if (pbHomeBar != null){
            pbHomeBar.setVisibility(View.VISIBLE);
        }
    }

    private void startVpn() {
        startVpnService();
    }
    private void hideProgress() {

        if (pbHomeBar != null){
            pbHomeBar.setVisibility(View.GONE);
        }
    }
    /**
     * The service is told to stop, and is unbound, only while it is connected. The UI reset and
     * the "STOP_VPN" local broadcast happen in every case.
     */
    private void stopVpn() {
        if (vpnService != null) {
            vpnService.scheduleStop();
            unbindServiceSafely(this);
        }
        changeVpnState(1);
        LocalBroadcasts.sendBroadcast(new Intent("STOP_VPN"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if the content view was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Matches the register call in onContentViewCreated so events stop reaching a destroyed
        // view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops any binding held from before the pause and clears the rebind flag used by
        // setVpnState.
        unbindServiceSafely(this);
        serviceBound = false;
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one prepareVpn uses for the system VPN consent screen. RESULT_OK
        // means the user accepted.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                this.onVpnPrepared();
            } else {
                this.onVpnUnprepared();
            }
        }
    }

    @Override
    protected void onContentViewCreated(View rootView) {
        super.onContentViewCreated(rootView);
        // Must come first: every view field used below is filled by this bind call.
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        // 加载应用配置
        SFVPNAppConfigMgr.getInstance().refresh();
        // 加载服务器节点
        SharedVPNRegionMgr.getInstance().loadRegions();
        // Region display and protocol text read the user and region data held in the shared
        // managers.
        setupTorSwitch();
        bindClickListeners();
        showSelectedRegion(null);
        updateProtocolText();
        fetchAccountInfo();
        checkForUpdate();
    }

    /**
     * Values: 1 shows nothing, 3 shows a forced dialog, and any other value shows an optional one
     * whose button downloads only for 2.
     */
    public void showUpdateDialog(int isForceUpdate) {
        if (1 == isForceUpdate) {
            return;
        }
        AlertDialog dialog;
        if (3 == isForceUpdate) { // 强制更新
            dialog = new AlertDialog.Builder(getActivity())
                    .setPositiveButton(getResources().getString(R.string.soli_go_update), null)
                    .setCancelable(false)
                    .create();
            dialog.setMessage(getResources().getString(R.string.soli_version_update));

            // The click listener is replaced after show(), so pressing the button runs the
            // download check without closing the non-cancelable dialog.
            dialog.show();
            Button  button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(v -> {
                if (checkStoragePermission()) {
                    downloadUpdateApk();
                } else {
                    ToastUtils.showToast(getContext(),getResources().getString(R.string.soli_vpn_upgrade_no_granted));
                }
            });
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.soli_version_update));
        // 是否强制升级
        builder.setPositiveButton(getResources().getString(R.string.soli_go_update), (dialog1, which) -> {
            // For values other than 2 (for example 0), the button just closes the dialog.
            if (2 == isForceUpdate) {
                if (checkStoragePermission()) {
                    downloadUpdateApk();
                } else {
                    ToastUtils.showToast(getContext(),getResources().getString(R.string.soli_vpn_upgrade_no_granted));
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.soli_cancel_update), (dialog1, which) -> {
        });
        dialog = builder.create();
        dialog.show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goDownLoadApk(DownloadApkEvent gotoApkDown) {
        downloadUpdateApk();
    }

    // 修改用户信息事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeUpdateUserInfoEvent(UpdateUserInfoEvent updateUserInfoEvent) {
        fetchAccountInfo();
    }

    Switch swOnionMode;

    public void checkForUpdate() {
        // The version bounds must be set before getUpdateType, which derives the update type from
        // them.
        CheckVersionBean.getInstance().setMinVersion(SFVPNAppConfigMgr.getInstance().getMinVersion());
        CheckVersionBean.getInstance().setMaxVersion(SFVPNAppConfigMgr.getInstance().getMaxVersion());
        int updateType = CheckVersionBean.getInstance().getUpdateType();
        showUpdateDialog(updateType);
    }



    TextView tvConnectProblem;
    RelativeLayout rlSelectRegion;
    RelativeLayout rlVpnProtocol;
    ProgressBar pbHomeBar;
    TextView tvVpnProtocolText;
    TextView tvHomeExpireTime;

    /**
     * 绑定控件点击事件
     */
    public void bindClickListeners() {
        // Opens the shared two-button dialog; ConnectProblemCallback closes it on either button.
        tvConnectProblem.setOnClickListener(v -> {
            CommonDialogManager.getInstance().show(getContext(),
                    getResources().getString(R.string.solivpn_home_connect_problem),
                    getResources().getString(R.string.solivpn_home_connect_problem_dialog_desc),
                    getResources().getString(R.string.solivpn_home_connect_problem_dialog_submit),
                    getResources().getString(R.string.solivpn_home_connect_problem_dialog_submit),
                    false,
                    true,
                    new ConnectProblemCallback(HomeFragment.this));
        });

        rlSelectRegion.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SelectRegionActivity.class);
            launchActivity(intent);
        });

        tvStartVpn.setOnClickListener(v -> {
            toggleVpn();
        });

        rlVpnProtocol.setOnClickListener(v -> {
            VpnProtoDialog.getInstance().show(getContext(), new ProtocolSelectCallback(HomeFragment.this));
        });
    }

    /**
     * Warns when there is no user and no network. The switch shows the current user's onion mode,
     * and each change is written back through setUser. Changes are ignored while no user is logged
     * in.
     */
    public void setupTorSwitch() {
        if (LoginedUserHolder.getInstance().getUser() == null) {
            if (!NetworkUtils.isNetworkConnected()) {
                showToast(R.string.vpn_no_network);
            }
        }

        LoginedUserModel user = LoginedUserHolder.getInstance().getUser();
        boolean isTor = user != null && user.isTorMode();
        swOnionMode.setChecked(isTor);
        swOnionMode.setOnCheckedChangeListener((compoundButton, active) -> {
            LoginedUserModel loginUser =  LoginedUserHolder.getInstance().getUser();
            if (loginUser != null) {
                loginUser.setTorMode(active);
                LoginedUserHolder.getInstance().setUser(loginUser);
            }
        });
    }

    /**
     * VpnService.prepare returns an intent when user consent is still needed; the result comes
     * back in onActivityResult. A null result means consent is already granted, so the service
     * starts directly.
     */
    public void prepareVpn() {
        changeVpnState(2);
        Intent intent = android.net.VpnService.prepare(getContext());
        if (intent != null) {
            launchActivityForResult(intent, 1);
        } else {
            changeVpnState(2);
            startVpn();
            showProgress();
        }
    }


    // 手动退出登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutEvent eve) {
        stopVpn();
    }

    /**
     * Called from the VpnStartedEvent handler once the service reports a connection.
     */
    public void onVpnConnected() {
        hideProgress();
        changeVpnState(3);
    }



    public void onVpnPrepared() {
        showProgress();
        changeVpnState(2);
        this.startVpn();
    }

    public void onVpnUnprepared() {
        changeVpnState(1);
    }


    private SoliVPNService vpnService;

    /**
     * The binder is the service's own ServiceBinder, giving direct access to it. Its status is
     * applied unless it is 1, so an idle service does not reset the screen.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        SoliVPNService.ServiceBinder binder = (SoliVPNService.ServiceBinder) service;
        vpnService = binder.getService();
        if (vpnService.getStatus() != 1) {
            changeVpnState(vpnService.getStatus());
        }
        if (vpnService.getStatus() == 3){
            tvStartVpn.setBackgroundDrawable(getResources().getDrawable(R.mipmap.connect_btn_connect_press));
        }
    }


    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Losing the service connection always returns the UI to the off state.
        vpnService = null;
        changeVpnState(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignupNewGiftTimeNtfEvent(SignupNewGiftTimeNtfEvent ev) {
        // A missing gift time is shown as 0.
        if (ev.getGiftTime() != null) {
            tvHomeExpireTime.setText(String.format(getResources().getString(R.string.solivpn_ksignupnewgifttip), ev.getGiftTime()));
        } else {
            tvHomeExpireTime.setText(String.format(getResources().getString(R.string.solivpn_ksignupnewgifttip), 0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectClusterChangeNtf(RegionSelectedEvent event) {
        ClusterPB cluster = event.getCluster();
        // A new region is stored and shown, then the VPN reconnects. stopVpn sets the state to 1,
        // so the toggleVpn that follows takes the connect path when the network is up.
        if (cluster != null) {
            SharedVPNRegionMgr.getInstance().selectRegion(cluster);
            showSelectedRegion(cluster);
            stopVpn();
            toggleVpn();
        } else {
            // With no cluster in the event, the stored selection is shown again.
            cluster = SharedVPNRegionMgr.getInstance().getSelectedRegion();
            showSelectedRegion(cluster);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vpnConnectedEvent(VpnStartedEvent msg) {
        onVpnConnected();
       }

       @Subscribe(threadMode = ThreadMode.MAIN)
       public void vpnPrepareEvent(VpnPreparedEvent msg) {
        onVpnPrepared();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vpnUnPrepareEvent(VpnUnPreparedEvent msg) {
        onVpnUnprepared();
    }


}
