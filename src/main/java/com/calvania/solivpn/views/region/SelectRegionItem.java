/*
 * Renders one region row in the selection list: a logo chosen by the region code, the display
 * name, and a check mark with a green background when this region equals the one
 * SharedVPNRegionMgr holds as selected. A click sends message 13009 to the list's handler. Views
 * are bound in onFinishInflate, before bindData runs.
 */
package com.calvania.solivpn.views.region;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AppUtils;
import app.proto.account.ClusterPB;
import app.ui.recycler.BaseItemView;

import butterknife.ButterKnife;

import com.calvania.solivpn.R;
import com.calvania.solivpn.service.region.SharedVPNRegionMgr;

public class SelectRegionItem extends BaseItemView<ClusterPB> {

  ImageView ivSelectRegionCountryLogo;
  TextView tvSelectRegionCountryName;
  ImageView ivSelectRegionCountryCheck;
  /**
   * Looked up by id like the other views; it carries the highlight colour and the click listener.
   */
  SelectRegionItem sriSelectRegionItem;

  public SelectRegionItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @SuppressLint("SetTextI18n")
  @Override
  protected void bindData(final ClusterPB region) {
    if (region == null) {
      return;
    }
    // The drawable name is "icon_" followed by region.region; 0 means no such mipmap, and the logo
    // then keeps whatever image it already had.
    int resId = AppUtils.getResourceId("icon_" + region.region, "mipmap");
    if (resId != 0) {
      Drawable drawable = getContext().getResources().getDrawable(resId);
      if (ivSelectRegionCountryLogo != null) {
        ivSelectRegionCountryLogo.setImageDrawable(drawable);
      }
    }
    tvSelectRegionCountryName.setText(region.showname);
    // 判断该位置是否为当前选中的位置
    ClusterPB clusterPB = SharedVPNRegionMgr.getInstance().getSelectedRegion();
    // The isEmpty check keeps a region with an empty clusterName from ever matching, so it is
    // never shown as selected.
    if (!TextUtils.isEmpty(region.clusterName) && region.clusterName.equals(clusterPB.clusterName)) {
      ivSelectRegionCountryCheck.setVisibility(View.VISIBLE);
      ivSelectRegionCountryCheck.setImageDrawable(getResources().getDrawable(R.mipmap.pay_selected_icon));
      sriSelectRegionItem.setBackgroundColor(getResources().getColor(R.color.green));
    } else {
      ivSelectRegionCountryCheck.setVisibility(View.GONE);
      sriSelectRegionItem.setBackgroundColor(getResources().getColor(R.color.white));
    }
    // 13009：通知列表选中该位置
    this.sriSelectRegionItem.setOnClickListener(v -> sendMessage(13009));
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding waits until the children are inflated, so the fields are set before any bindData
    // call.
    ButterKnife.bind(this);
  }
}
