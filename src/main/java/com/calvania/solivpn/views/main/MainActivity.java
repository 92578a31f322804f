/*
 * Hosts the main screen and turns two platform callbacks into EventBus events. On first creation
 * it puts MainFragment into the fragment container. An activity result with request code 1 posts
 * VpnPreparedEvent for RESULT_OK and VpnUnPreparedEvent for any other result code. A permission
 * result posts PermissionGrantedEvent only for request code 2 with a granted first entry.
 */
package com.calvania.solivpn.views.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.ui.activity.ToolbarActivity;

import lib.shared.app.event.model.PermissionGrantedEvent;
import app.event.VpnUnPreparedEvent;
import app.event.VpnPreparedEvent;

import butterknife.ButterKnife;

import com.calvania.solivpn.R;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends ToolbarActivity {

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results for any other request code pass through to super only and post nothing.
    if (requestCode == 1) {
      if (resultCode == RESULT_OK) {
        EventBus.getDefault().post(new VpnPreparedEvent());
      } else {
        EventBus.getDefault().post(new VpnUnPreparedEvent());
      }
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_layout);
    ButterKnife.bind(this);
    // load default fragment
    if (savedInstanceState == null) {
      // A recreated activity gets its fragments back from saved state, so adding again would stack
      // a second MainFragment.
      showFragment(R.id.fragment_container, MainFragment.newInstance());
    }
  }

  // 权限请求的回调
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // requestCode == 2 and 需要的权限被同意，2为权限请求码
    if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      EventBus.getDefault().post(new PermissionGrantedEvent());
    }
  }
}
