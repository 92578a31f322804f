/*
 * Connects SiginUpFragment's two buttons and its terms text view to the layout by resource id, and
 * clears them in unbind.
 */
package com.calvania.solivpn.views.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvania.solivpn.R;

public class SiginUpFragment_ViewBinding implements Unbinder {
  private SiginUpFragment target;

  public SiginUpFragment_ViewBinding(SiginUpFragment target, View source) {
    this.target = target;

    // Each lookup is required and throws if the id is missing or has the wrong type, naming the
    // field in the message.
    target.btnSignInSelect = Utils.findRequiredViewAsType(source, R.id.btn_sign_in_select, "field 'btnSignInSelect'", Button.class);
    target.btnSignUpSelect = Utils.findRequiredViewAsType(source, R.id.btn_sign_up_select, "field 'btnSignUpSelect'", Button.class);
    target.tvSigninTermsPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_signin_terms_privacy, "field 'tvSigninTermsPrivacy'", TextView.class);
  }

  @Override
  public void unbind() {
    SiginUpFragment target = this.target;
    // Clearing target on the first unbind makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSignInSelect = null;
    target.btnSignUpSelect = null;
    target.tvSigninTermsPrivacy = null;
  }
}
