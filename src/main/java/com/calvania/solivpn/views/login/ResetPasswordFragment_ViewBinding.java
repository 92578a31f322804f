/*
 * Connects ResetPasswordFragment's four view fields to the views in its layout by resource id, and
 * clears them again when unbind is called from the fragment's onDestroyView.
 */
package com.calvania.solivpn.views.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvania.solivpn.R;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  public ResetPasswordFragment_ViewBinding(ResetPasswordFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the view tree or has another type,
    // findRequiredViewAsType throws, with the quoted field name in the message.
    target.edtResetPasswordCode = Utils.findRequiredViewAsType(source, R.id.edt_reset_password_code, "field 'edtResetPasswordCode'", EditText.class);
    target.edtResetPwd = Utils.findRequiredViewAsType(source, R.id.edt_reset_pwd, "field 'edtResetPwd'", EditText.class);
    target.edtResetPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edt_reset_pwd_confirm, "field 'edtResetPwdConfirm'", EditText.class);
    target.btnResetPasswordDone = Utils.findRequiredViewAsType(source, R.id.btn_reset_password_done, "field 'btnResetPasswordDone'", Button.class);
  }

  @Override
  public void unbind() {
    ResetPasswordFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtResetPasswordCode = null;
    target.edtResetPwd = null;
    target.edtResetPwdConfirm = null;
    target.btnResetPasswordDone = null;
  }
}
