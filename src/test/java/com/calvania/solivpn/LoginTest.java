/*
 * Drives the sign-up chooser, sign-up, sign-in, anonymous sign-in and password-reset screens under
 * Robolectric against the stub API server, and checks toasts, the screens they start and the user
 * held by LoginedUserHolder. Replies arrive asynchronously, so each step clicks and then waits on
 * something visible: a finishing activity, a toast text or a closed loading dialog. createAccount
 * registers the shared EMAIL directly through RpcClient, so the sign-in and reset tests begin with
 * an account that exists.
 */
package com.calvania.solivpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.core.ApiConfig;
import app.core.Md5Util;
import app.rpcproxy.SoliRpcProxyResponse;
import app.proto.signup.SignupByEmailRequest;

import com.calvania.solivpn.base.rpcservice.RpcCallBackBase;
import com.calvania.solivpn.base.rpcservice.RpcClient;
import com.calvania.solivpn.base.shared.LoginedUserHolder;
import com.calvania.solivpn.views.login.ResetPasswordActivity;
import com.calvania.solivpn.views.login.ResetPasswordFragment;
import com.calvania.solivpn.views.login.SiginForgotPasswordActivity;
import com.calvania.solivpn.views.login.SiginUpActivity;
import com.calvania.solivpn.views.login.SignUpActivity;
import com.calvania.solivpn.views.login.SigninActivity;
import com.calvania.solivpn.views.main.MainActivity;
import com.calvania.solivpn.views.webview.GeneralWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicBoolean;

import okio.ByteString;

public class LoginTest extends AppTestBase {
    private static final String EMAIL = "alice@example.com";

    /**
     * Registers EMAIL with the MD5 of the given password through the sign-up RPC and blocks until
     * the reply arrives. Only onSuccess sets the flag, so a failed sign-up leaves the wait unmet
     * instead of returning.
     */
    private void createAccount(String password) throws InterruptedException {
        SignupByEmailRequest.SignupByEmailRequestBuilder b = new SignupByEmailRequest.SignupByEmailRequestBuilder();
        b.email = EMAIL;
        // The screens send the MD5 hex of the password, so the account must be created the same
        // way for a later sign-in with the plain text to match.
        b.md5password = Md5Util.md5(password);
        AtomicBoolean done = new AtomicBoolean();
        RpcClient.getInstance().sendRequest(ApiConfig.signupByEmailApi, SignupByEmailRequest.ADAPTER.encode(b.build()),
                new RpcCallBackBase(ApiConfig.signupByEmailApi) {
                    @Override
                    public void onSuccess(byte[] data) {
                        done.set(true);
                    }
                });
        waitFor(done::get);
    }

    @Test
    public void chooserLinksAndButtons() {
        // The chooser has two buttons and a terms/privacy text; each is expected to start a
        // different screen, which started() reads back as a class name.
        Activity chooser = Robolectric.setupActivity(SiginUpActivity.class);
        chooser.findViewById(R.id.btn_sign_in_select).performClick();
        assertEquals(SigninActivity.class.getName(), started(chooser));
        chooser.findViewById(R.id.btn_sign_up_select).performClick();
        assertEquals(SignUpActivity.class.getName(), started(chooser));
        TextView links = chooser.findViewById(R.id.tv_signin_terms_privacy);
        // The terms and privacy links are ClickableSpans inside one TextView, not separate views,
        // so they are pulled from the Spanned text and clicked directly.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (ClickableSpan span : spans) {
            span.onClick(links);
            assertEquals(GeneralWebViewActivity.class.getName(), started(chooser));
        }
    }

    @Test
    public void signUpChecksInputThenStoresUserOpensMainAndClosesChooser() throws Exception {
        // The chooser is opened first so the test can check that a successful sign-up closes it as
        // well as the sign-up screen.
        Activity chooser = Robolectric.setupActivity(SiginUpActivity.class);
        Activity signUp = Robolectric.setupActivity(SignUpActivity.class);
        type(signUp, R.id.edt_register_account, EMAIL);
        // "123" has three characters, below the six-character minimum, so the click is expected to
        // stop at a toast without sending a request.
        type(signUp, R.id.edt_register_password, "123");
        signUp.findViewById(R.id.btn_register).performClick();
        assertEquals("密码长度必须大于等于6位", ShadowToast.getTextOfLatestToast());
        type(signUp, R.id.edt_register_password, "secret1");
        signUp.findViewById(R.id.btn_register).performClick();
        // Waiting on the chooser rather than on signUp proves that sign-up also closes the screen
        // it was opened from.
        waitFor(chooser::isFinishing);
        assertEquals(EMAIL, LoginedUserHolder.getInstance().getUser().getEmail());
        assertEquals(MainActivity.class.getName(), started(signUp));

        // A second sign-up with the same email now hits an existing account, so the server rejects
        // it and the screen must still close its loading dialog.
        Activity again = Robolectric.setupActivity(SignUpActivity.class);
        type(again, R.id.edt_register_account, EMAIL);
        type(again, R.id.edt_register_password, "secret1");
        again.findViewById(R.id.btn_register).performClick();
        waitFor(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("a taken email closes the loading dialog", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signInChecksInputAndRejectsWrongPasswordBeforeOpeningMain() throws Exception {
        createAccount("secret1");
        Activity signIn = Robolectric.setupActivity(SigninActivity.class);
        // With both fields empty, the email check fires first.
        signIn.findViewById(R.id.btn_account_login).performClick();
        assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
        type(signIn, R.id.edt_account, EMAIL);
        // "wrong11" passes the length rule, so the request reaches the server and fails there
        // rather than in the local checks.
        type(signIn, R.id.edt_password, "wrong11");
        signIn.findViewById(R.id.btn_account_login).performClick();
        waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed sign-in must not leave a partial user in the holder.
        assertNull(LoginedUserHolder.getInstance().getUser());
        // Typing replaces the wrong password in the same screen, so this also checks that a failed
        // attempt leaves the screen usable.
        type(signIn, R.id.edt_password, "secret1");
        signIn.findViewById(R.id.btn_account_login).performClick();
        waitFor(signIn::isFinishing);
        assertEquals(MainActivity.class.getName(), started(signIn));
        assertNotNull(LoginedUserHolder.getInstance().getUser().getToken());
    }

    @Test
    public void anonymousSignInOpensMainWithGiftHours() throws Exception {
        // The main screen is created before sign-in so the last assertion can check that an
        // already open main screen picks up the new user's gift hours.
        Activity main = Robolectric.setupActivity(MainActivity.class);
        Activity signIn = Robolectric.setupActivity(SigninActivity.class);
        // A reply that is no sign-in answer fails the sign-in and closes the loading dialog.
        HttpServer garbled = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The body is JSON with a "result" field holding base64 of a proxy response with ret 0, so
        // the transport layer accepts it, but its one-byte payload is not a valid sign-in reply.
        byte[] reply = ("{\"result\":\"" + Base64.getEncoder().encodeToString(SoliRpcProxyResponse.ADAPTER.encode(
                new SoliRpcProxyResponse.Builder().setRet(0).setRpcRsp(ByteString.of((byte) 8)).build())) + "\"}").getBytes();
        garbled.createContext("/", ex -> {
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        garbled.start();
        // Points every API call at the garbled server; startServerUrls below switches back to the
        // stub server.
        ApiConfig.apiBaseUrls = "http://127.0.0.1:" + garbled.getAddress().getPort();
        signIn.findViewById(R.id.btn_anonymous_login).performClick();
        // The failure shows up only as the loading dialog closing, so that is what the test waits
        // on.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        garbled.stop(0);
        assertNull(LoginedUserHolder.getInstance().getUser());

        // Restores the stub server's URLs so the second anonymous sign-in gets a real answer.
        startServerUrls();
        signIn.findViewById(R.id.btn_anonymous_login).performClick();
        waitFor(signIn::isFinishing);
        assertEquals(MainActivity.class.getName(), started(signIn));
        assertNotNull(LoginedUserHolder.getInstance().getUser());
        // The text is read from the main screen opened at the start, not from a new one.
        assertEquals("You got 24 free hours", ((TextView) main.findViewById(R.id.tv_home_expire_time)).getText().toString());
    }

    @Test
    public void forgotAndResetPassword() throws Exception {
        createAccount("secret1");
        Activity forgot = Robolectric.setupActivity(SiginForgotPasswordActivity.class);
        // The address has no "@", so the format check rejects it locally with a toast.
        type(forgot, R.id.edt_forgot_password_email, "alice-at-example");
        forgot.findViewById(R.id.btn_forgot_password_next).performClick();
        assertEquals(forgot.getString(R.string.solivpn_forget_password_format_error), ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.edt_forgot_password_email, EMAIL);
        forgot.findViewById(R.id.btn_forgot_password_next).performClick();
        waitFor(forgot::isFinishing);
        // The reset screen is reached by the intent the forgot screen started, carrying the email
        // as an extra.
        android.content.Intent next = shadowOf(forgot).getNextStartedActivity();
        assertEquals(EMAIL, next.getStringExtra(ResetPasswordFragment.REST_PASSWORD_EMAIL));

        // Robolectric does not launch started activities by itself, so the reset screen is built
        // from the captured intent.
        Activity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        type(reset, R.id.edt_reset_password_code, "0000");
        type(reset, R.id.edt_reset_pwd, "newpass1");
        // The confirmation differs from the new password, so the mismatch toast appears before any
        // request is made.
        type(reset, R.id.edt_reset_pwd_confirm, "newpass2");
        reset.findViewById(R.id.btn_reset_password_done).performClick();
        assertEquals(reset.getString(R.string.solivpn_forget_password_code_pwd_mismatched), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.edt_reset_pwd_confirm, "newpass1");
        // "0000" is a code the server did not issue, so the reset fails; no toast is checked, so
        // the test sleeps and then makes one more pass through waitFor to let the reply be
        // handled.
        reset.findViewById(R.id.btn_reset_password_done).performClick();
        Thread.sleep(500);
        waitFor(() -> true);
        assertNull("a wrong code signs nobody in", LoginedUserHolder.getInstance().getUser());
        // The stub server exposes the code it issued for EMAIL, which the test feeds in to
        // complete the reset.
        type(reset, R.id.edt_reset_password_code, server.resetCode(EMAIL));
        reset.findViewById(R.id.btn_reset_password_done).performClick();
        waitFor(reset::isFinishing);
        assertEquals(MainActivity.class.getName(), started(reset));
        // A positive uid shows the reset signed in the account the server returned.
        assertTrue(LoginedUserHolder.getInstance().getUser().getUid() > 0);
    }
}
