/*
 * Collects the emailed code and a new password, validates them, and sends the email, the code and
 * an MD5 of the password over RPC. The email arrives as a fragment argument written by newInstance
 * and read back in prepareView, and that stored value is what the click handler sends. Views are
 * bound in onContentViewCreated and unbound in onDestroyView. A reply with ret 0 stores the
 * returned user as the logged-in user, opens MainActivity, posts login and close events, and
 * finishes the host activity shortly after.
 */
package com.calvania.solivpn.views.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.proto.signup.ResetPasswordRequest;
import app.proto.signup.ResetPasswordResponse;
import app.core.ApiConfig;
import app.core.LoadingDialog;
import app.core.Md5Util;
import app.core.ToastUtils;
import app.event.CloseStartActivityEvent;
import app.event.LoginSuccessEvent;
import app.ui.fragment.TitleBarFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvania.solivpn.R;
import com.calvania.solivpn.base.rpcservice.RpcCallBackBase;
import com.calvania.solivpn.base.rpcservice.RpcClient;
import com.calvania.solivpn.base.shared.LoginedUserHolder;
import com.calvania.solivpn.base.shared.LoginedUserModel;
import com.calvania.solivpn.views.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class ResetPasswordFragment extends TitleBarFragment {
    /**
     * Key shared by the forgot-password screen's intent extra, ResetPasswordActivity and this
     * fragment's argument bundle, so all three must use this same constant.
     */
    public static final String REST_PASSWORD_EMAIL = "Rest_Password_Email";
    EditText edtResetPasswordCode;
    EditText edtResetPwd;
    EditText edtResetPwdConfirm;
    Button btnResetPasswordDone;

    private String email;
    private Unbinder unbinder;

    /**
     * Keeping the email in the arguments lets it survive fragment recreation; a null email is
     * stored and read back as null.
     */
    public static ResetPasswordFragment newInstance(String email) {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(REST_PASSWORD_EMAIL, email);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if the view was never bound; the binding's unbind throws if called
        // twice, so it is called once per bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        unbinder = ButterKnife.bind(this, view);

        // Checks run in order: code, password, confirmation, match. The first failure shows a
        // toast and returns, so no request is sent.
        btnResetPasswordDone.setOnClickListener(v ->{
            String code = edtResetPasswordCode.getText().toString();
            String pwd = edtResetPwd.getText().toString();
            String pwdConfirm = edtResetPwdConfirm.getText().toString();
            if (!TextUtils.isEmpty(code)){
                // Spaces are removed before the length check and the stripped code is what gets
                // sent: "1 2 3" becomes "123", length 3, and is rejected; at least 4 characters
                // are needed.
                code = code.replace(" ", "");
                if (code.length() <= 3){
                    ToastUtils.showToast(getContext(),
                            getResources().getString(R.string.solivpn_forget_password_code_greater_three));
                    return;
                }
            } else {
                ToastUtils.showToast(getContext(),
                        getResources().getString(R.string.solivpn_forget_password_code_not_empty));
                return;
            }

            if (!TextUtils.isEmpty(pwd)){
                // The stripped password must have at least 6 characters, and it is the stripped
                // value that gets hashed, so "abc def" is hashed as "abcdef".
                pwd = pwd.replace(" ", "");
                if (pwd.length()<6){
                    ToastUtils.showToast(getContext(),
                            getResources().getString(R.string.solivpn_forget_password_code_pwd_greater_six));
                    return;
                }
            } else {
                ToastUtils.showToast(getContext(),
                        getResources().getString(R.string.solivpn_forget_password_code_pwd_not_empty));
                return;
            }

            if (!TextUtils.isEmpty(pwdConfirm)){
                pwdConfirm = pwdConfirm.replace(" ", "");
                if (pwdConfirm.length() < 6){
                    ToastUtils.showToast(getContext(),
                            getResources().getString(R.string.solivpn_forget_password_code_pwd_greater_six_confirm));
                    return;
                }
            } else {
                ToastUtils.showToast(getContext(),
                        getResources().getString(R.string.solivpn_forget_password_code_pwd_not_empty_confirm));
                return;
            }

            // Both values are compared after stripping spaces, so "abc def" and "abcdef" count as
            // a match.
            if (!pwd.equals(pwdConfirm)){
                ToastUtils.showToast(getContext(),
                        getResources().getString(R.string.solivpn_forget_password_code_pwd_mismatched));
                return;
            }

            ////////////RPC///////////
            String rpc = ApiConfig.resetPasswordApi;
            ResetPasswordRequest.ResetPasswordRequestBuilder builder = new ResetPasswordRequest.ResetPasswordRequestBuilder();
            builder.email = email;
            builder.code = code;
            // The builder is given only the digest from Md5Util, not the typed password.
            builder.md5passwd = Md5Util.md5(pwd);
            // The dialog is shown before sending and dismissed in both callbacks.
            LoadingDialog.getInstance().show(getActivity());
            RpcClient.getInstance().sendRequest(rpc, ResetPasswordRequest.ADAPTER.encode(builder.build()), new RpcCallBackBase(rpc){
                @Override
                public void onFail(int errorCode, String message) {
                    super.onFail(errorCode, message);
                    LoadingDialog.getInstance().dismiss();
                }

                @Override
                public void onSuccess(byte[] bodyBytes) {
                    // Dismissed before decoding so that a decode failure still closes the dialog.
                    LoadingDialog.getInstance().dismiss();
                    // null once the user has left the screen
                    Activity activity = getActivity();
                    try {
                        ResetPasswordResponse resetPasswordResponse =  ResetPasswordResponse.ADAPTER.decode(bodyBytes);
                        // Any nonzero ret leads to nothing further: the dialog is already closed
                        // and the user stays on this screen with no message.
                        if (resetPasswordResponse.ret.intValue()==0){
                            LoginedUserModel loginedUserModel = LoginedUserModel.toUserByPb(resetPasswordResponse.user);
                            // The user is stored even when the activity is gone; only the
                            // navigation below depends on the activity.
                            LoginedUserHolder.getInstance().setUser(loginedUserModel);
                            if (activity != null) {
                                // Navigation and the delayed finish are moved onto the UI thread
                                // because the callback is not assumed to run there.
                                activity.runOnUiThread(()-> {
                                    launchActivity(new Intent(activity, MainActivity.class));
                                    EventBus.getDefault().post(new LoginSuccessEvent());
                                    // SiginUpFragment subscribes to this event and finishes its
                                    // own activity, so the start screen is closed behind
                                    // MainActivity.
                                    EventBus.getDefault().post(new CloseStartActivityEvent());
                                    // The Handler is created inside runOnUiThread, so it uses the
                                    // main looper; the host is finished 200 ms after the launch
                                    // and the events have been posted.
                                    new Handler().postDelayed(() -> activity.finish(), 200);
                                });
                            }
                        }
                    } catch (IOException e) {
                        // A body that cannot be decoded is only logged; the user gets no feedback.
                        e.printStackTrace();
                    }
                }
            });
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_reset_password;
    }

    @Override
    protected void prepareView() {
        super.prepareView();
        // Cast needed because newInstance stored the email with putSerializable.
        email = (String) getArguments().getSerializable(REST_PASSWORD_EMAIL);
    }
}
