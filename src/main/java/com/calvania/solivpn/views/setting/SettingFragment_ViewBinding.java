/*
 * Connects SettingFragment's view fields to the views of its inflated layout and disconnects them
 * again when the fragment's view is destroyed.
 */
package com.calvania.solivpn.views.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvania.solivpn.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Each field is looked up by its id in the given root view; a missing view or one of another
   * type makes the lookup throw, naming the field in the message.
   */
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.tvSettingAccount = Utils.findRequiredViewAsType(source, R.id.tv_setting_account, "field 'tvSettingAccount'", TextView.class);
    target.tvVipType = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tvVipType'", TextView.class);
    target.tvVipExpire = Utils.findRequiredViewAsType(source, R.id.tv_vip_expire, "field 'tvVipExpire'", TextView.class);
    target.tvSettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvSettingVersion'", TextView.class);
    target.btnSettingLoginOut = Utils.findRequiredViewAsType(source, R.id.btn_setting_login_out, "field 'btnSettingLoginOut'", Button.class);
  }

  /**
   * Clearing target makes a second unbind throw, and nulling the fields stops the fragment from
   * holding views after its layout is gone.
   */
  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettingAccount = null;
    target.tvVipType = null;
    target.tvVipExpire = null;
    target.tvSettingVersion = null;
    target.btnSettingLoginOut = null;
  }
}
