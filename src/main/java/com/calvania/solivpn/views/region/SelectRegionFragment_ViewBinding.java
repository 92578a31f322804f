/*
 * Finds the three tier buttons and the region list by id in the inflated root and writes them into
 * SelectRegionFragment's package-visible fields, which is why those fields aren't private. unbind
 * nulls all four fields and drops the target; a second call throws IllegalStateException.
 */
package com.calvania.solivpn.views.region;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvania.solivpn.R;

public class SelectRegionFragment_ViewBinding implements Unbinder {
  private SelectRegionFragment target;

  public SelectRegionFragment_ViewBinding(SelectRegionFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the bound view or holds another view type, so
    // the layout must contain all four.
    target.btnSelectRegionFree = Utils.findRequiredViewAsType(source, R.id.btn_select_region_free, "field 'btnSelectRegionFree'", Button.class);
    target.btnSelectRegionVip = Utils.findRequiredViewAsType(source, R.id.btn_select_region_vip, "field 'btnSelectRegionVip'", Button.class);
    target.btnSelectRegionSuperVip = Utils.findRequiredViewAsType(source, R.id.btn_select_region_super_vip, "field 'btnSelectRegionSuperVip'", Button.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.rv_select_region, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectRegionFragment target = this.target;
    // The target is cleared before the fields so that any later unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSelectRegionFree = null;
    target.btnSelectRegionVip = null;
    target.btnSelectRegionSuperVip = null;
    target.recycleView = null;
  }
}
