/*
 * Holds the two main tabs as child fragments under a bottom navigation bar. When the content view
 * is created, it binds views, registers on EventBus, and adds or shows HomeFragment. Each tab tap
 * opens a new child transaction that hides both tabs, then adds the chosen fragment the first time
 * or shows it afterwards, posts a tab-selected event, and commits. The fragment fields persist, so
 * each tab is created once and after that is only hidden or shown. onDestroyView undoes the
 * binding and the EventBus registration, and a LoginOutEvent finishes the host activity after 200
 * ms.
 */
package com.calvania.solivpn.views.main;

import androidx.fragment.app.FragmentTransaction;

import android.app.Activity;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import app.ui.fragment.TitleBarFragment;

import lib.shared.app.event.model.HomeTabSelectedEvent;
import app.event.LoginOutEvent;
import lib.shared.app.event.model.SettingTabSelectedEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calvania.solivpn.R;
import com.calvania.solivpn.views.home.HomeFragment;
import com.calvania.solivpn.views.setting.SettingFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends TitleBarFragment {
  // 依赖注入view
  private Unbinder unbinder;

  /**
   * Package-visible because MainFragment_ViewBinding writes it during ButterKnife.bind and nulls
   * it on unbind.
   */
  BottomNavigationView bottomNavigationView;

  // 定义变量，充当来自底部导航栏标签的片段
  private FragmentTransaction fragmentTransaction;
  /**
   * Null until the tab is first shown; kept afterwards so later selections show this instance
   * instead of adding another to FramePage.
   */
  private HomeFragment homeFragment;
  private SettingFragment settingFragment;

  public static MainFragment newInstance() {
    return new MainFragment();
  }

  /**
   * Pairs with the register in onContentViewCreated; if the view is created again without this
   * unregister, EventBus rejects the second register of the same subscriber.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
    // 注销事件总线
    EventBus.getDefault().unregister(this);
  }

  // 隐藏所有片段
  public void hideFragments(FragmentTransaction transaction) {
    // Tabs never opened are still null and have nothing to hide.
    if (homeFragment != null) {
      transaction.hide(homeFragment);
    }
    if (settingFragment != null) {
      transaction.hide(settingFragment);
    }
  }

  // 初始加载片段视图，并且进行ButterKnife.bind绑定
  @Override
  protected void onContentViewCreated(View view) {
    super.onContentViewCreated(view);
    unbinder = ButterKnife.bind(MainFragment.this, view);
    // 注册事件总线
    EventBus.getDefault().register(this);
    // 开启子片段的transaction
    fragmentTransaction = getChildFragmentManager().beginTransaction();
    if (fragmentTransaction != null) {
      // If the fragment instance outlives its view, homeFragment is already set, so it is shown
      // rather than added a second time.
      if (homeFragment == null) {
        homeFragment = HomeFragment.newInstance();
        // fragment: add 到控件FramePage
        fragmentTransaction.add(R.id.FramePage, homeFragment);
      } else {
        // fragment: show 显示已有的片段
        fragmentTransaction.show(homeFragment);
      }
      fragmentTransaction.commit();
    }
    bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
      @Override
      public boolean onNavigationItemSelected(MenuItem item) {
        // A committed transaction can't be reused, so every selection begins a new one and stores
        // it in the shared field.
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        // 先隐藏所有片段
        hideFragments(fragmentTransaction);
        switch (item.getItemId()) {
          case R.id.navigation_home:
            // 首次选中时实例化HomeFragment，之后直接显示
            if (homeFragment == null) {
              homeFragment = HomeFragment.newInstance();
              // fragment: add 到控件FramePage
              fragmentTransaction.add(R.id.FramePage, homeFragment);
            } else {
              // fragment: show 显示已有的片段
              fragmentTransaction.show(homeFragment);
            }
            // 发送标签切换事件
            EventBus.getDefault().post(new HomeTabSelectedEvent());
            break;

          case R.id.navigation_mine:
            // 首次选中时实例化SettingFragment，之后直接显示
            if (settingFragment == null) {
              settingFragment = SettingFragment.newInstance();
              // fragment: add 到控件FramePage
              fragmentTransaction.add(R.id.FramePage, settingFragment);
            } else {
              // fragment: show 显示已有的片段
              fragmentTransaction.show(settingFragment);
            }
            // 发送标签切换事件
            EventBus.getDefault().post(new SettingTabSelectedEvent());
            break;
          default:
            // An unknown item returns before commit, so the hides queued above never take effect
            // and the bar keeps its current selection.
            return false;
        }
        fragmentTransaction.commit();
        // Returning true lets the bar mark the tapped item as selected.
        return true;
      }
    });
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_main;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void loginOutEvent(LoginOutEvent event) {
    // ThreadMode.MAIN puts this on the main thread, so new Handler() uses the main looper.
    // Finishing waits 200 ms instead of happening inside the event callback; the activity is
    // taken now, as the fragment may be detached by then.
    final Activity activity = getActivity();
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        activity.finish();
      }
    }, 200L);
  }
}
