/*
 * Finds the row's logo, name, check mark and clickable container by id in the given root and
 * stores them in SelectRegionItem's package-visible fields. unbind nulls all four fields and drops
 * the target, so the row's views are no longer reachable through it. A second unbind throws
 * IllegalStateException, because the target is already gone by then.
 */
package com.calvania.solivpn.views.region;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvania.solivpn.R;

public class SelectRegionItem_ViewBinding implements Unbinder {
  private SelectRegionItem target;

  public SelectRegionItem_ViewBinding(SelectRegionItem target, View source) {
    this.target = target;

    target.ivSelectRegionCountryLogo = Utils.findRequiredViewAsType(source, R.id.iv_select_region_country_logo, "field 'ivSelectRegionCountryLogo'", ImageView.class);
    target.tvSelectRegionCountryName = Utils.findRequiredViewAsType(source, R.id.tv_select_region_country_name, "field 'tvSelectRegionCountryName'", TextView.class);
    target.ivSelectRegionCountryCheck = Utils.findRequiredViewAsType(source, R.id.iv_select_region_country_check, "field 'ivSelectRegionCountryCheck'", ImageView.class);
    // The container is looked up as a SelectRegionItem, so the layout must declare that id with
    // this class, or the lookup throws.
    target.sriSelectRegionItem = Utils.findRequiredViewAsType(source, R.id.sri_select_region_item, "field 'sriSelectRegionItem'", SelectRegionItem.class);
  }

  @Override
  public void unbind() {
    SelectRegionItem target = this.target;
    // The null target shows that unbind already ran, so a repeated call fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectRegionCountryLogo = null;
    target.tvSelectRegionCountryName = null;
    target.ivSelectRegionCountryCheck = null;
    target.sriSelectRegionItem = null;
  }
}
