/*
 * Builds the sign-up screen. It binds the views, hides the anonymous button for some locales,
 * turns parts of two string resources into links that open web pages, and wires two buttons. The
 * email button checks the input, then sends the email and an MD5 of the password through
 * RpcClient; on a zero result code it stores the user in LoginedUserHolder. The email path and the
 * anonymous path end the same way on success: MainActivity starts, a CloseStartActivityEvent is
 * posted after 100 ms, and the host activity finishes after 200 ms. Views are bound in
 * onContentViewCreated and released in onDestroyView.
 */
package com.calvania.solivpn.views.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.proto.signup.SignupByEmailRequest;
import app.proto.signup.SignupByEmailResponse;
import app.core.ApiConfig;
import app.core.LoadingDialog;
import app.core.Md5Util;
import app.core.ToastUtils;
import app.ui.fragment.TitleBarFragment;

import app.event.SignupNewGiftTimeNtfEvent;
import app.event.CloseStartActivityEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvania.solivpn.R;
import com.calvania.solivpn.base.rpcservice.RpcCallBackBase;
import com.calvania.solivpn.base.rpcservice.RpcCallBackLong;
import com.calvania.solivpn.base.rpcservice.RpcClient;
import com.calvania.solivpn.base.shared.LoginedUserHolder;
import com.calvania.solivpn.base.shared.LoginedUserModel;
import com.calvania.solivpn.service.signup.SFVPNSignupService;
import com.calvania.solivpn.views.main.MainActivity;
import com.calvania.solivpn.views.webview.GeneralWebViewActivity;

import java.io.IOException;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SignUpFragment extends TitleBarFragment {

    private Unbinder unbinder;
    /**
     * These fields are package-private rather than private so that SignUpFragment_ViewBinding, in
     * the same package, can assign them directly. They are null before binding and again after
     * onDestroyView.
     */
    EditText edtRegisterAccount;
    EditText edtRegisterPassword;
    Button btnRegister;
    TextView tvSignupTermsPrivacy;
    Button btnSignUpAnonymousLogin;

    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sign_up;
    }

    @Override
    protected void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        // This must run before any view field below is used. The returned Unbinder is kept so
        // onDestroyView can clear the fields again.
        unbinder = ButterKnife.bind(this, contentView);

        // Anonymous login is hidden for Chinese locales
        String language = Locale.getDefault().getLanguage();
        // The language code is lowercased and checked for "zh" or "cn" anywhere in it, so "zh"
        // hides the button and "en" shows it. Both branches set the visibility explicitly, so
        // nothing depends on the layout default.
        if (language.toLowerCase().contains("zh") || language.toLowerCase().contains("cn")) {
            btnSignUpAnonymousLogin.setVisibility(View.GONE);
        } else {
            btnSignUpAnonymousLogin.setVisibility(View.VISIBLE);
        }

        // Clickable ranges inside the terms and privacy texts
        SpannableString termsText = new SpannableString(getResources().getString(R.string.solivpn_signup_terms));
        // The span covers characters 31 up to, but not including, 47 of the terms string. setSpan
        // throws if the resolved string is shorter than 47 characters in any locale.
        termsText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                launchActivity(GeneralWebViewActivity.newIntent(getContext(), getResources().getString(R.string.solivault_terms_title), "https://std.provider.example/html/term.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // This replaces the default link look with the R.color.colorbtn colour and no
                // underline, and it is applied each time the span is drawn.
                ds.setColor(getResources().getColor(R.color.colorbtn));
                ds.setUnderlineText(false);
            }
        }, 31, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString privacyText = new SpannableString(getResources().getString(R.string.solivpn_signup_privacy));
        // The privacy string uses the same pattern, with its link covering characters 4 to 18, end
        // exclusive.
        privacyText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                launchActivity(GeneralWebViewActivity.newIntent(getContext(), getResources().getString(R.string.solivault_privacy_title), "https://std.provider.example/html/privacy.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorbtn));
                ds.setUnderlineText(false);
            }
        }, 4, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The terms piece is appended before the privacy piece in one TextView. Each span keeps
        // its offsets relative to its own piece.
        tvSignupTermsPrivacy.append(termsText);
        tvSignupTermsPrivacy.append(privacyText);
        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so the
        // links would be drawn but would not respond.
        tvSignupTermsPrivacy.setMovementMethod(LinkMovementMethod.getInstance());


        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String account = edtRegisterAccount.getText().toString();
                String password = edtRegisterPassword.getText().toString();

                if (!TextUtils.isEmpty(account)) {
                    account = account.replace(" ", "");
                    if (account.length() <= 6) {
                        ToastUtils.showToast(getContext(), "邮箱长度必须大于6位");
                        return;
                    }
                } else {
                    ToastUtils.showToast(getContext(), "邮箱不能为空");
                    return;
                }
                // The password needs at least 6 characters after spaces are removed. The stripped
                // value, not the typed one, is what gets hashed.
                if (!TextUtils.isEmpty(password)) {
                    password = password.replace(" ", "");
                    if (password.length() < 6) {
                        ToastUtils.showToast(getContext(), "密码长度必须大于等于6位");
                        return;
                    }
                } else {
                    ToastUtils.showToast(getContext(), "密码不能为空");
                    return;
                }

                // The dialog appears only after both checks pass. The failure, non-zero-result and
                // decode-error branches below dismiss it.
                LoadingDialog.getInstance().show(getActivity());
                String api = ApiConfig.signupByEmailApi;
                SignupByEmailRequest.SignupByEmailRequestBuilder builder = new SignupByEmailRequest.SignupByEmailRequestBuilder();
                builder.email = account;
                // The request carries the MD5 digest from Md5Util, not the password text.
                builder.md5password = Md5Util.md5(password);
                SignupByEmailRequest request = builder.build();
                // The request is turned into bytes by its protobuf ADAPTER. The reply arrives as
                // raw bytes in onSuccess and is decoded there with the matching response adapter.
                RpcClient.getInstance().sendRequest(api, SignupByEmailRequest.ADAPTER.encode(request), new RpcCallBackBase(api) {
                    @Override
                    public void onFail(int ret, String msg) {
                        super.onFail(ret, msg);
                        // super.onFail runs first, and only then is the dialog dismissed.
                        LoadingDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onSuccess(byte[] ret) {
                        // null once the user has left the screen
                        Activity activity = getActivity();
                        try {
                            SignupByEmailResponse response = SignupByEmailResponse.ADAPTER.decode(ret);
                            // A zero ret means the sign-up was accepted. The user is stored in
                            // LoginedUserHolder even when the activity is already gone, so the
                            // logged-in state is kept either way. Any other value dismisses the
                            // dialog and shows a failure toast.
                            if (response.ret == 0) {
                                LoginedUserModel user = LoginedUserModel.toUserByPb(response.user);
                                LoginedUserHolder.getInstance().setUser(user);
                                if (activity != null) {
                                    // runOnUiThread moves this work to the main thread, where the
                                    // no-argument Handler constructor takes the main Looper. The
                                    // order is: MainActivity starts at once,
                                    // CloseStartActivityEvent is posted about 100 ms later, and
                                    // the host activity finishes about 200 ms later.
                                    activity.runOnUiThread(() -> {
                                        launchActivity(new Intent(activity, MainActivity.class));
                                        new Handler().postDelayed(() -> {
                                            EventBus.getDefault().post(new CloseStartActivityEvent());
                                        }, 100);
                                        new Handler().postDelayed(() -> {
                                            activity.finish();
                                        }, 200);
                                    });
                                }
                            } else {
                                LoadingDialog.getInstance().dismiss();
                                if (activity != null) {
                                    activity.runOnUiThread(() -> ToastUtils.showToast(activity, "注册失败"));
                                }
                            }
                        } catch (IOException e) {
                            // A reply that cannot be decoded only logs the stack trace and
                            // dismisses the dialog; no toast is shown.
                            e.printStackTrace();
                            LoadingDialog.getInstance().dismiss();
                        }
                    }
                });
            }
        });
        // Anonymous sign-up reads no input and goes through SFVPNSignupService rather than calling
        // RpcClient here.
        btnSignUpAnonymousLogin.setOnClickListener(v -> {
            LoadingDialog.getInstance().show(getActivity());
            SFVPNSignupService.getInstance().signup(new RpcCallBackLong() {
                @Override
                public void onSuccess(Long userId) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        // If the fragment has been detached, getActivity returns null and nothing
                        // more is done.
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        LoadingDialog.getInstance().dismiss();
                        launchActivity(new Intent(activity, MainActivity.class));
                        new Handler().postDelayed(() -> {
                            // The new userId from onSuccess is sent in SignupNewGiftTimeNtfEvent
                            // just before the close event, both about 100 ms after MainActivity
                            // starts. The email path posts no such event.
                            EventBus.getDefault().post(new SignupNewGiftTimeNtfEvent(userId));
                            EventBus.getDefault().post(new CloseStartActivityEvent());
                        }, 100);
                        new Handler().postDelayed(() -> {
                            activity.finish();
                        }, 200);
                    });
                }

                @Override
                public void onFail(int ret, String msg) {
                    // On failure the dialog is dismissed on the main thread, but only while the
                    // fragment is still attached.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            LoadingDialog.getInstance().dismiss();
                        });
                    }
                }
            });
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers onDestroyView without an earlier bind. unbind throws
        // IllegalStateException if it is called twice on the same binding.
        if (unbinder != null)
            unbinder.unbind();
    }
}
