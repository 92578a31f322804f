/*
 * Fills the five SignUpFragment view fields from the inflated layout and clears them on unbind.
 * ButterKnife.bind in SignUpFragment creates this object and returns it as the Unbinder, so its
 * unbind pairs with onDestroyView.
 */
package com.calvania.solivpn.views.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvania.solivpn.R;

public class SignUpFragment_ViewBinding implements Unbinder {
    private SignUpFragment target;

    public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up each id under source and casts it. A missing id or a
        // wrong view type throws, naming the field from the given string.
        target.edtRegisterAccount = Utils.findRequiredViewAsType(source, R.id.edt_register_account, "field 'edtRegisterAccount'", EditText.class);
        target.edtRegisterPassword = Utils.findRequiredViewAsType(source, R.id.edt_register_password, "field 'edtRegisterPassword'", EditText.class);
        target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
        target.tvSignupTermsPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_signup_terms_privacy, "field 'tvSignupTermsPrivacy'", TextView.class);
        target.btnSignUpAnonymousLogin = Utils.findRequiredViewAsType(source, R.id.btn_sign_up_anonymous_login, "field 'btnSignUpAnonymousLogin'", Button.class);
    }

    @Override
    public void unbind() {
        SignUpFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtRegisterAccount = null;
        target.edtRegisterPassword = null;
        target.btnRegister = null;
        target.tvSignupTermsPrivacy = null;
        target.btnSignUpAnonymousLogin = null;
    }
}
