/*
 * Shows the signed-in user's email, membership level, expiry and the app version, and handles
 * sign-out. The screen first draws from the locally held user, then asks SFAccountService to
 * refresh and redraws on success. An UpdateUserInfoEvent from elsewhere repeats that refresh.
 * Views are bound and the EventBus subscription is made in onContentViewCreated, and both are
 * undone in onDestroyView. Sign-out clears the held user and the VPN cluster store, opens
 * SiginUpActivity and posts LoginOutEvent.
 */
package com.calvania.solivpn.views.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.fragment.TitleBarFragment;

import app.event.LoginOutEvent;
import app.event.UpdateUserInfoEvent;

import app.util.MembershipLevel;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvania.solivpn.R;
import com.calvania.solivpn.base.rpcservice.RpcCallBackRet;
import com.calvania.solivpn.base.shared.LoginedUserHolder;
import com.calvania.solivpn.base.shared.LoginedUserModel;
import com.calvania.solivpn.base.shared.VpnClusterStore;
import com.calvania.solivpn.service.account.SFAccountService;
import com.calvania.solivpn.views.login.SiginUpActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends TitleBarFragment {

    /**
     * The view fields are filled by SettingFragment_ViewBinding when bound and set back to null
     * when unbound.
     */
    TextView tvSettingAccount;

    TextView tvVipType;

    TextView tvVipExpire;

    TextView tvSettingVersion;

    Button btnSettingLoginOut;

    private Unbinder unbinder;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    /**
     * Draws the cached values at once so the screen is never blank while the network refresh is
     * pending; the callback then redraws with whatever the refresh stored.
     */
    private void refreshUserInfo() {
        showUserInfo();
        SFAccountService.getInstance().refreshUser(
                new RpcCallBackRet() {
                    @Override
                    public void onSuccess(int statusCode) {
                        // View updates go through runOnUiThread so they run on the main thread
                        // whichever thread delivers the callback, and only while the views are
                        // still bound: the user may have left the screen.
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(
                                    () -> {
                                        // Unbinding nulls every view field together, so checking
                                        // this one field tells whether any of them may be touched.
                                        if (tvSettingVersion != null) {
                                            showUserInfo();
                                        }
                                    });
                        }
                    }

                    // On failure the values already drawn from the cached user stay on screen.
                    @Override
                    public void onFail(int statusCode, String msg) {
                    }
                });
    }

    /**
     * With no held user the three account fields keep their previous text, but the version line is
     * set on every call.
     */
    private void showUserInfo() {

        LoginedUserModel loginedUser = LoginedUserHolder.getInstance().getUser();

        if (loginedUser != null) {

            tvSettingAccount.setText(loginedUser.getEmail());
            tvVipType.setText(MembershipLevel.levelName(loginedUser.getVipType()));
            tvVipExpire.setText(loginedUser.getExpireTime(loginedUser.getUserExpireTime()));

        }

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;

        try {

            // Reads this app's own package, so the version shown is that of the installed build.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        tvSettingVersion.setText(packageInfo.versionName);
    }

    /**
     * Unbinding here pairs with the bind in onContentViewCreated, and unregistering pairs with the
     * register there, so a recreated view can bind and register again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) unbinder.unbind();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        // Binding must come first because refreshUserInfo and the click listener below both use
        // the bound view fields.
        unbinder = ButterKnife.bind(this, view);

        // Registering before the refresh means an UpdateUserInfoEvent posted from now on triggers
        // another fetch.
        EventBus.getDefault().register(this);

        refreshUserInfo();

        btnSettingLoginOut.setOnClickListener(
                v -> {

                    // Stored user and cluster state are cleared before the sign-up screen opens
                    // and before LoginOutEvent reaches other subscribers.
                    LoginedUserHolder.getInstance().setUser(null);
                    VpnClusterStore.getInstance().clearSelectedCluster();
                    VpnClusterStore.getInstance().clearClusters();
                    VpnClusterStore.getInstance().clearProtoType();

                    startActivity(new Intent(getActivity(), SiginUpActivity.class));

                    EventBus.getDefault().post(new LoginOutEvent());
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting;
    }

    /**
     * MAIN delivery makes the handler, and the showUserInfo call inside refreshUserInfo, run on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfoEvent(UpdateUserInfoEvent event) {
        refreshUserInfo();
    }
}
