/*
 * Connects SiginForgotPasswordFragment's button and email field to its layout by resource id, and
 * clears both in unbind.
 */
package com.calvania.solivpn.views.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvania.solivpn.R;

public class SiginForgotPasswordFragment_ViewBinding implements Unbinder {
  private SiginForgotPasswordFragment target;

  public SiginForgotPasswordFragment_ViewBinding(SiginForgotPasswordFragment target,
      View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has a different type.
    target.btnForgotPasswordNext = Utils.findRequiredViewAsType(source, R.id.btn_forgot_password_next, "field 'btnForgotPasswordNext'", Button.class);
    target.edtForgotPasswordEmail = Utils.findRequiredViewAsType(source, R.id.edt_forgot_password_email, "field 'edtForgotPasswordEmail'", EditText.class);
  }

  @Override
  public void unbind() {
    SiginForgotPasswordFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnForgotPasswordNext = null;
    target.edtForgotPasswordEmail = null;
  }
}
