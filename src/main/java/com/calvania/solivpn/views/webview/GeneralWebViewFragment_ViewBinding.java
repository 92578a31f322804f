/*
 * Connects GeneralWebViewFragment's container field to its layout's view and clears it on unbind.
 */
package com.calvania.solivpn.views.webview;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvania.solivpn.R;

public class GeneralWebViewFragment_ViewBinding implements Unbinder {
  private GeneralWebViewFragment target;

  public GeneralWebViewFragment_ViewBinding(GeneralWebViewFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no view with this id or the view is not a
    // RelativeLayout.
    target.baseWebview = Utils.findRequiredViewAsType(source, R.id.base_webview, "field 'baseWebview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GeneralWebViewFragment target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseWebview = null;
  }
}
