/*
 * Asks the server to send a reset code: validates the typed email, sends it over RPC, and on ret 0
 * opens ResetPasswordActivity with that email as an extra, then finishes its own activity. The
 * validated email is kept in a field so the asynchronous success callback can forward it. Views
 * are bound in onContentViewCreated and unbound in onDestroyView.
 */
package com.calvania.solivpn.views.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.proto.signup.ForgetPasswordRequest;
import app.proto.signup.ForgetPasswordResponse;
import app.core.ApiConfig;
import app.core.LoadingDialog;
import app.core.ToastUtils;
import app.ui.fragment.TitleBarFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvania.solivpn.R;
import com.calvania.solivpn.base.rpcservice.RpcCallBackBase;
import com.calvania.solivpn.base.rpcservice.RpcClient;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SiginForgotPasswordFragment extends TitleBarFragment {

    Button btnForgotPasswordNext;
    EditText edtForgotPasswordEmail;
    private Unbinder unbinder;

    public static SiginForgotPasswordFragment newInstance() {
        return new SiginForgotPasswordFragment();
    }

    /**
     * Holds the stripped email most recently validated by the click handler; the success callback
     * reads it when it builds the reset intent.
     */
    String email;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        unbinder = ButterKnife.bind(this, view);

        // Checks run in order: empty, length, format. Each failure shows a toast and returns
        // before any request is made.
        btnForgotPasswordNext.setOnClickListener(v -> {
            email = edtForgotPasswordEmail.getText().toString();
            if (!TextUtils.isEmpty(email)){
                email = email.replace(" ", "");
                if (email.length() <= 6){
                    ToastUtils.showToast(getContext(),
                            getResources().getString(R.string.solivpn_forget_password_less_six));
                    return;
                }
            } else {
                ToastUtils.showToast(getContext(),
                        getResources().getString(R.string.solivpn_forget_password_empty));
                return;

            }

            Pattern emailer = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
            Matcher matcheremailer = emailer.matcher(email);
            if (!matcheremailer.matches()) {
                ToastUtils.showToast(getContext(),
                        getResources().getString(R.string.solivpn_forget_password_format_error));
                return;
            }

            ////////////RPC///////////
            String rpc = ApiConfig.forgetPasswordApi;
            ForgetPasswordRequest.ForgetPasswordRequestBuilder builder = new ForgetPasswordRequest.ForgetPasswordRequestBuilder();
            builder.email = email;
            // The dialog is shown before sending and dismissed in both callbacks.
            LoadingDialog.getInstance().show(getActivity());
            RpcClient.getInstance().sendRequest(rpc, ForgetPasswordRequest.ADAPTER.encode(builder.build()), new RpcCallBackBase(rpc){
                @Override
                public void onFail(int errorCode, String message) {
                    super.onFail(errorCode, message);
                    LoadingDialog.getInstance().dismiss();
                }

                @Override
                public void onSuccess(byte[] bodyBytes) {
                    // Dismissed before decoding, so a decode failure still closes the dialog.
                    LoadingDialog.getInstance().dismiss();
                    // null once the user has left the screen
                    Activity activity = getActivity();
                    try {
                        ForgetPasswordResponse forgetPasswordResponse = ForgetPasswordResponse.ADAPTER.decode(bodyBytes);
                        // Navigation needs both a zero ret and an attached activity; otherwise
                        // nothing further happens and no message is shown.
                        if (forgetPasswordResponse.ret.intValue() == 0 && activity != null){
                            activity.runOnUiThread(() -> {
                                Intent intent = new Intent(activity, ResetPasswordActivity.class);
                                intent.putExtra(ResetPasswordFragment.REST_PASSWORD_EMAIL, email);
                                launchActivity(intent);
                                // Finishing this activity after the reset screen is launched means
                                // going back from the reset screen does not return here.
                                new Handler().postDelayed(() -> activity.finish(), 200);
                            });
                        }
                    } catch (IOException e) {
                        // A body that cannot be decoded is only logged.
                        e.printStackTrace();
                    }
                }
            });
        });


    }



    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sigin_forgot_password;
    }
}
