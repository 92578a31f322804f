/*
 * Shows the regions a user can pick, split across three tier tabs, and records the pick. On view
 * creation it binds views, registers on EventBus, groups the regions matching the user's proto
 * type, and asks SharedVPNRegionMgr to refresh; a later RegionsRefreshedEvent regroups from
 * VpnClusterStore. groupRegions sorts regions into six lists by vip tier and by whether the
 * prototype equals ApiConfig.udpProtoType, folds lower tiers into higher ones, and opens the tab
 * for the user's vip type. The tab buttons swap the adapter's list, and a 13009 message from a
 * list item selects that region and closes the screen.
 */
package com.calvania.solivpn.views.region;

import android.annotation.SuppressLint;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ApiConfig;
import app.proto.account.ClusterPB;
import app.ui.fragment.TitleBarFragment;
import app.ui.recycler.HeaderFooterAdapter;

import app.event.RegionSelectedEvent;
import app.event.RegionsRefreshedEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvania.solivpn.R;
import com.calvania.solivpn.base.shared.LoginedUserHolder;
import com.calvania.solivpn.base.shared.LoginedUserModel;
import com.calvania.solivpn.base.shared.VpnClusterStore;
import com.calvania.solivpn.service.region.SharedVPNRegionMgr;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 位置选择界面fragment
 */
public class SelectRegionFragment extends TitleBarFragment {

    /**
     * The recycler view and the three buttons are package-visible so
     * SelectRegionFragment_ViewBinding can fill them.
     */
    RecyclerView recycleView;
    private HeaderFooterAdapter<ClusterPB> regionAdapter;
    private Unbinder unbinder;
    //免费连接
    Button btnSelectRegionFree;
    //vip连接
    Button btnSelectRegionVip;
    //超级vip连接
    Button btnSelectRegionSuperVip;
    //登陆用户的vip类型
    private int vipType;
    /**
     * Six lists in two families: the udp family is basic, vip and superVip, and the other family
     * is free, standardVip and premium. They stay null until groupRegions first runs, which needs
     * a logged-in user.
     */
    private List<ClusterPB> basicRegions;
    private List<ClusterPB> freeRegions;
    private List<ClusterPB> vipRegions;
    private List<ClusterPB> standardVipRegions;
    private List<ClusterPB> superVipRegions;
    private List<ClusterPB> premiumRegions;

    public static SelectRegionFragment newInstance() {
        return new SelectRegionFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_select_region;
    }

    @Override
    public boolean hasTitleBar() {
        // Has a side effect: it sets the title text and a back button that finishes the host
        // activity.
        setTitleText(getResources().getString(R.string.solivpn_select_region_title));
        setBackButton(R.mipmap.back, e -> getActivity().finish());
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected boolean dispatchMessage(Message message) {
        if (message != null) {
            switch (message.what) {
                // 列表项被点击，选中该位置
                case 13009:
                    // The instanceof check skips a 13009 message whose obj isn't a ClusterPB.
                    if (message.obj instanceof ClusterPB) {
                        ClusterPB region = (ClusterPB) message.obj;
                        SharedVPNRegionMgr.getInstance().selectRegion(region);
                        EventBus.getDefault().post(new RegionSelectedEvent(region));
                        // The selection is stored in SharedVPNRegionMgr and announced before the
                        // screen closes, so listeners see the new region first.
                        getActivity().finish();
                    }
                    break;
            }
        }
        // Every message, 13009 included, still reaches the base class.
        return super.dispatchMessage(message);
    }

    @SuppressLint("Range")
    @Override
    protected void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        // 依赖注入
        unbinder = ButterKnife.bind(this, contentView);
        // 注册事件总线
        EventBus.getDefault().register(this);
        // The adapter gets the fragment's handler, which is the route item clicks such as 13009
        // take back to dispatchMessage.
        regionAdapter = new HeaderFooterAdapter<>(context, R.layout.item_select_region, getHandler());
        // One span makes the grid a single-column list.
        recycleView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recycleView.setAdapter(regionAdapter);
        LoginedUserModel user = LoginedUserHolder.getInstance().getUser();
        if (user != null) {
            // Without a user nothing is grouped and no tab is chosen here; the lists are filled
            // later by the refresh event.
            List<ClusterPB> regions = SharedVPNRegionMgr.getInstance().getRegionsByType(user.getProtoType());
            groupRegions(regions);
        }
        SharedVPNRegionMgr.getInstance().refreshRegions();
        //设置按钮点击事件
        btnSelectRegionFree.setOnClickListener((view) -> showFreeRegions());
        btnSelectRegionVip.setOnClickListener((view) -> showVipRegions());
        btnSelectRegionSuperVip.setOnClickListener((view) -> showSuperVipRegions());
    }

    //region 分组
    private void groupRegions(List<ClusterPB> regions) {
        // Fresh lists on every call, so a refresh replaces the previous grouping instead of
        // appending to it.
        basicRegions = new ArrayList<>();
        freeRegions = new ArrayList<>();
        vipRegions = new ArrayList<>();
        standardVipRegions = new ArrayList<>();
        superVipRegions = new ArrayList<>();
        premiumRegions = new ArrayList<>();
        //对位置进行分组
        for (ClusterPB region : regions) {
            // viptype 0 is the lowest tier, 1 the middle one, and any other value, including
            // negative ones, falls into the top tier.
            if (region.viptype == 0) {//判断是否是免费还是基础版
                if (region.prototype == ApiConfig.udpProtoType) {
                    basicRegions.add(region);
                } else {
                    freeRegions.add(region);
                }
            } else if (region.viptype == 1) {
                if (region.prototype == ApiConfig.udpProtoType) {
                    vipRegions.add(region);
                } else {
                    standardVipRegions.add(region);
                }
            } else {
                if (region.prototype == ApiConfig.udpProtoType) {
                    superVipRegions.add(region);
                } else {
                    premiumRegions.add(region);
                }
            }
        }
        // The order matters: basic goes into vip first, so superVip then receives both. With udp
        // regions A (tier 0), B (tier 1) and C (tier 2), vip becomes [B, A] and superVip [C, B,
        // A]. The non-udp family folds the same way.
        vipRegions.addAll(basicRegions);
        superVipRegions.addAll(vipRegions);
        standardVipRegions.addAll(freeRegions);
        premiumRegions.addAll(standardVipRegions);
        LoginedUserModel user = LoginedUserHolder.getInstance().getUser();
        if (user != null) {
            // The tab is reset from the vip type on each call, so a refresh replaces a tab the
            // user picked by hand.
            vipType = user.getVipType();//按照vip类型进行分类显示
            if (vipType == 1) {
                showVipRegions();
            } else if (vipType == 2) {
                showSuperVipRegions();
            } else {
                showFreeRegions();
            }
        }
    }

    //endregion

    //region 标题按钮1的数据绑定
    private void showFreeRegions() {
        // Each show method marks its own button white on color_508CEE and the other two dark on
        // white.
        btnSelectRegionFree.setTextColor(getResources().getColor(R.color.white));
        btnSelectRegionFree.setBackgroundColor(getResources().getColor(R.color.color_508CEE));
        btnSelectRegionVip.setTextColor(getResources().getColor(R.color.color333333));
        btnSelectRegionVip.setBackgroundColor(getResources().getColor(R.color.white));
        btnSelectRegionSuperVip.setTextColor(getResources().getColor(R.color.color333333));
        btnSelectRegionSuperVip.setBackgroundColor(getResources().getColor(R.color.white));
        if (regionAdapter != null) {
            LoginedUserModel user = LoginedUserHolder.getInstance().getUser();
            if (user != null) {
                // The list is picked by comparing the user's proto type with ApiConfig.udpProtoType,
                // the same split groupRegions uses. With no user, the buttons are restyled but the
                // list stays unchanged.
                if (user.getProtoType() == ApiConfig.udpProtoType) {
                    regionAdapter.setItems(basicRegions, true);
                } else {
                    regionAdapter.setItems(freeRegions, true);
                }
            }
        }
    }
    //endregion

    //region 标题按钮3的数据绑定
    private void showSuperVipRegions() {
        btnSelectRegionFree.setTextColor(getResources().getColor(R.color.color333333));
        btnSelectRegionFree.setBackgroundColor(getResources().getColor(R.color.white));
        btnSelectRegionVip.setTextColor(getResources().getColor(R.color.color333333));
        btnSelectRegionVip.setBackgroundColor(getResources().getColor(R.color.white));
        btnSelectRegionSuperVip.setTextColor(getResources().getColor(R.color.white));
        btnSelectRegionSuperVip.setBackgroundColor(getResources().getColor(R.color.color_508CEE));
        if (regionAdapter != null) {
            LoginedUserModel user = LoginedUserHolder.getInstance().getUser();
            if (user != null) {
                // Only the udp or non-udp list is shown, matching the family the user's proto type
                // belongs to.
                if (user.getProtoType() == ApiConfig.udpProtoType) {
                    regionAdapter.setItems(superVipRegions, true);
                } else {
                    regionAdapter.setItems(premiumRegions, true);
                }
            }
        }
    }
    //endregion

    //region 标题按钮2的数据绑定
    private void showVipRegions() {
        btnSelectRegionFree.setTextColor(getResources().getColor(R.color.color333333));
        btnSelectRegionFree.setBackgroundColor(getResources().getColor(R.color.white));
        btnSelectRegionVip.setTextColor(getResources().getColor(R.color.white));
        btnSelectRegionVip.setBackgroundColor(getResources().getColor(R.color.color_508CEE));
        btnSelectRegionSuperVip.setTextColor(getResources().getColor(R.color.color333333));
        btnSelectRegionSuperVip.setBackgroundColor(getResources().getColor(R.color.white));
        if (regionAdapter != null) {
            LoginedUserModel user = LoginedUserHolder.getInstance().getUser();
            if (user != null) {
                if (user.getProtoType() == ApiConfig.udpProtoType) {
                    regionAdapter.setItems(vipRegions, true);
                } else {
                    regionAdapter.setItems(standardVipRegions, true);
                }
            }
        }
    }
    //endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refleshRegionListEvent(RegionsRefreshedEvent event) {
        // Regroups from the clusters VpnClusterStore holds rather than from getRegionsByType, then
        // reselects the tab through groupRegions.
        groupRegions(VpnClusterStore.getInstance().getClusters());
    }

}
