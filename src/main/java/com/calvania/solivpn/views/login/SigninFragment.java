/*
 * Builds the sign-in screen in the same shape as the sign-up screen, with a locale-dependent
 * anonymous button, two linked text ranges, email login, anonymous login and a forgot-password
 * link. Email login checks the input, then sends the email and an MD5 of the password through
 * RpcClient. On a zero result with a non-null user it stores the user, starts MainActivity, posts
 * CloseStartActivityEvent after 100 ms and finishes the host activity after 200 ms. Between
 * onContentViewCreated and onDestroyView the fragment is also an EventBus subscriber, and it
 * finishes its activity when a CloseSignUpEvent arrives.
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

import app.proto.signup.LoginByEmailRequest;
import app.proto.signup.LoginByEmailResponse;
import app.core.ApiConfig;
import app.core.LoadingDialog;
import app.core.Md5Util;
import app.core.ToastUtils;
import app.ui.fragment.TitleBarFragment;

import app.event.SignupNewGiftTimeNtfEvent;
import app.kit.base.bus.event.CloseSignUpEvent;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SigninFragment extends TitleBarFragment {

    private Unbinder unbinder;
    /**
     * These fields are package-private so SigninFragment_ViewBinding can assign them. They are
     * null before binding and after onDestroyView.
     */
    TextView tvForgotPwdTitle;
    Button btnAccountLogin;
    EditText edtAccount;
    EditText edtPassword;
    TextView tvSigninTermsPrivacy;
    Button btnAnonymousLogin;

    public static SigninFragment newInstance() {
        return new SigninFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sign_in;
    }

    @Override
    protected void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        // This must run before any view field is used, and the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);

        // Registration needs the @Subscribe method closeSignUpEvent below. It is undone in
        // onDestroyView, so each new view registers once; EventBus throws if a subscriber that is
        // still registered registers again.
        EventBus.getDefault().register(this);

        // Anonymous login is hidden for Chinese locales
        String language = Locale.getDefault().getLanguage();
        // After lowercasing, any language code containing "zh" or "cn" hides the button, so "zh"
        // hides it and "en" shows it.
        if (language.toLowerCase().contains("zh") || language.toLowerCase().contains("cn")) {
            btnAnonymousLogin.setVisibility(View.GONE);
        } else {
            btnAnonymousLogin.setVisibility(View.VISIBLE);
        }

        // Clickable ranges inside the terms and privacy texts
        SpannableString termsText = new SpannableString(getResources().getString(R.string.solivpn_signin_terms));
        // The span covers characters 31 up to, but not including, 47 of the sign-in terms string.
        // setSpan throws if the string is shorter than that.
        termsText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                launchActivity(GeneralWebViewActivity.newIntent(getContext(), getResources().getString(R.string.solivault_terms_title), "https://std.provider.example/html/term.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorbtn));
                ds.setUnderlineText(false);
            }
        }, 31, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString privacyText = new SpannableString(getResources().getString(R.string.solivpn_signin_privacy));
        // The privacy link covers characters 4 to 18, end exclusive.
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

        tvSigninTermsPrivacy.append(termsText);
        tvSigninTermsPrivacy.append(privacyText);
        // LinkMovementMethod is what lets the TextView pass taps to the two ClickableSpans.
        tvSigninTermsPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        // Opens SiginForgotPasswordActivity from the host activity, with no extras.
        tvForgotPwdTitle.setOnClickListener(v -> launchActivity(new Intent(getActivity(), SiginForgotPasswordActivity.class)));
        btnAccountLogin.setOnClickListener(v -> {
            String account = edtAccount.getText().toString();
            String password = edtPassword.getText().toString();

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

            LoadingDialog.getInstance().show(getActivity());
            String api = ApiConfig.loginByEmailApi;
            LoginByEmailRequest.LoginByEmailRequestBuilder builder = new LoginByEmailRequest.LoginByEmailRequestBuilder();
            builder.email = account;
            // Only the MD5 digest of the space-stripped password goes into the request.
            builder.md5password = Md5Util.md5(password);
            LoginByEmailRequest request = builder.build();
            // The encoded request goes through RpcClient. The reply comes back as bytes and is
            // decoded in onSuccess.
            RpcClient.getInstance().sendRequest(api, LoginByEmailRequest.ADAPTER.encode(request), new RpcCallBackBase(api) {
                @Override
                public void onFail(int ret, String msg) {
                    super.onFail(ret, msg);
                    // super.onFail runs first, then the dialog is dismissed.
                    LoadingDialog.getInstance().dismiss();
                }

                @Override
                public void onSuccess(byte[] ret) {
                    // The dialog is dismissed first thing on success, so every branch below leaves
                    // it closed, including a decode error.
                    LoadingDialog.getInstance().dismiss();
                    // null once the user has left the screen
                    Activity activity = getActivity();
                    try {
                        LoginByEmailResponse response = LoginByEmailResponse.ADAPTER.decode(ret);
                        // A zero ret stores whatever toUserByPb returns. Navigation also needs
                        // that user to be non-null, so a null result is passed to setUser and the
                        // screen stays as it is.
                        if (response.ret == 0) {
                            LoginedUserModel user = LoginedUserModel.toUserByPb(response.user);
                            LoginedUserHolder.getInstance().setUser(user);
                            if (user != null && activity != null) {
                                // 跳转主页
                                activity.runOnUiThread(() -> {
                                    // Inside runOnUiThread the no-argument Handler uses the main
                                    // Looper. MainActivity starts at once, the close event follows
                                    // about 100 ms later, and the host activity finishes about 200
                                    // ms later.
                                    launchActivity(new Intent(activity, MainActivity.class));
                                    new Handler().postDelayed(() -> {
                                        EventBus.getDefault().post(new CloseStartActivityEvent());
                                    }, 100);
                                    new Handler().postDelayed(() -> {
                                        activity.finish();
                                    }, 200);
                                });
                            }
                        } else if (activity != null) {
                            // A non-zero result shows a failure toast only while an activity is
                            // attached.
                            activity.runOnUiThread(() -> ToastUtils.showToast(activity, "登录失败"));
                        }
                    } catch (IOException e) {
                        // A reply that cannot be decoded only logs the stack trace; the dialog was
                        // already dismissed above.
                        e.printStackTrace();
                    }

                }
            });
        });
        btnAnonymousLogin.setOnClickListener(v -> {
            LoadingDialog.getInstance().show(getActivity());
            // Anonymous login reads no input and uses SFVPNSignupService.
            SFVPNSignupService.getInstance().signup(new RpcCallBackLong() {
                @Override
                public void onSuccess(Long uid) {
                    Activity activity = getActivity();
                    // If the fragment has been detached, the callback stops here.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        LoadingDialog.getInstance().dismiss();
                        launchActivity(new Intent(activity, MainActivity.class));
                        new Handler().postDelayed(() -> {
                            // The uid from onSuccess goes into SignupNewGiftTimeNtfEvent, posted
                            // just before the close event.
                            EventBus.getDefault().post(new SignupNewGiftTimeNtfEvent(uid));
                            EventBus.getDefault().post(new CloseStartActivityEvent());
                        }, 100);
                        new Handler().postDelayed(() -> {
                            activity.finish();
                        }, 200);
                    });
                }

                @Override
                public void onFail(int ret, String msg) {
                    // On failure the dialog is dismissed on the main thread, but only while
                    // attached.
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

    /**
     * ThreadMode.MAIN delivers the event on the main thread whatever thread posted it, so the
     * activity is finished from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeSignUpEvent(CloseSignUpEvent event) {
        getActivity().finish();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
        // This unregisters the subscription made in onContentViewCreated, so EventBus stops
        // holding and calling this fragment once its view is gone.
        EventBus.getDefault().unregister(this);
    }
}
