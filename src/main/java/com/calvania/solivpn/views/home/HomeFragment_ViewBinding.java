/*
 * Fills HomeFragment's view fields from the inflated layout and clears them again. The constructor
 * looks up each view by id and casts it to the field's type; findRequiredViewAsType fails when a
 * required view is missing or has the wrong type, so a layout without one of these ids breaks
 * binding. unbind is the Unbinder the fragment keeps and calls from onDestroyView; afterwards the
 * fragment's view fields are null. It may run only once.
 */
package com.calvania.solivpn.views.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvania.solivpn.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. It doubles as the marker that binding is still
     * active.
     */
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // The quoted strings name the field for the failure message when a view cannot be found.
        target.tvStartVpn = Utils.findRequiredViewAsType(source, R.id.tv_start_vpn, "field 'tvStartVpn'", TextView.class);
        target.tvVpnStatus = Utils.findRequiredViewAsType(source, R.id.tv_vpn_status, "field 'tvVpnStatus'", TextView.class);
        target.pbHomeBar = Utils.findRequiredViewAsType(source, R.id.pb_home_bar, "field 'pbHomeBar'", ProgressBar.class);
        target.rlSelectRegion = Utils.findRequiredViewAsType(source, R.id.rl_home_select_region_location, "field 'rlSelectRegion'", RelativeLayout.class);
        target.ivHomeSelectRegionCountry = Utils.findRequiredViewAsType(source, R.id.iv_home_select_region_country, "field 'ivHomeSelectRegionCountry'", ImageView.class);
        target.tvHomeSelectRegionName = Utils.findRequiredViewAsType(source, R.id.tv_home_select_region_name, "field 'tvHomeSelectRegionName'", TextView.class);
        target.rlVpnProtocol = Utils.findRequiredViewAsType(source, R.id.rl_vpn_protocol, "field 'rlVpnProtocol'", RelativeLayout.class);
        target.tvConnectProblem = Utils.findRequiredViewAsType(source, R.id.tv_connect_problem, "field 'tvConnectProblem'", TextView.class);
        target.tvVpnProtocolText = Utils.findRequiredViewAsType(source, R.id.tv_vpn_protocol_text, "field 'tvVpnProtocolText'", TextView.class);
        target.tvHomeExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_home_expire_time, "field 'tvHomeExpireTime'", TextView.class);
        target.swOnionMode = Utils.findRequiredViewAsType(source, R.id.sw_onion_mode, "field 'swOnionMode'", Switch.class);


    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind call finds the target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the view fields, so the binding no longer holds a reference to the
        // fragment.
        this.target = null;

          // After this, any fragment code that reads these fields gets null, which is why several
          // fragment methods test views before use.
          target.tvStartVpn = null;
          target.tvVpnStatus = null;
          target.pbHomeBar = null;
          target.rlSelectRegion = null;
          target.ivHomeSelectRegionCountry = null;
          target.tvHomeSelectRegionName = null;
          target.rlVpnProtocol = null;
          target.tvConnectProblem = null;
          target.tvVpnProtocolText = null;
          target.tvHomeExpireTime = null;
          target.swOnionMode = null;
    }
}
