/*
 * Fills the six SigninFragment view fields when ButterKnife.bind runs in SigninFragment and sets
 * them back to null in unbind. SigninFragment calls unbind from onDestroyView.
 */
package com.calvania.solivpn.views.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvania.solivpn.R;

public class SigninFragment_ViewBinding implements Unbinder {
    private SigninFragment target;

    public SigninFragment_ViewBinding(SigninFragment target, View source) {
        this.target = target;

        // Each lookup casts the view found under source. A missing id or a wrong type throws with
        // the quoted field name.
        target.tvForgotPwdTitle = Utils.findRequiredViewAsType(source, R.id.tv_forgot_pwd_title, "field 'tvForgotPwdTitle'", TextView.class);
        target.btnAccountLogin = Utils.findRequiredViewAsType(source, R.id.btn_account_login, "field 'btnAccountLogin'", Button.class);
        target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
        target.tvSigninTermsPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_signin_terms_privacy, "field 'tvSigninTermsPrivacy'", TextView.class);
        target.btnAnonymousLogin = Utils.findRequiredViewAsType(source, R.id.btn_anonymous_login, "field 'btnAnonymousLogin'", Button.class);
    }

    @Override
    public void unbind() {
        SigninFragment target = this.target;
        // target is cleared first, so a second unbind throws rather than running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no references to the views of the destroyed layout.
        target.tvForgotPwdTitle = null;
        target.btnAccountLogin = null;
        target.edtAccount = null;
        target.edtPassword = null;
        target.tvSigninTermsPrivacy = null;
        target.btnAnonymousLogin = null;
    }
}
