/*
 * Routes receiver registration, unregistration and sends through the LocalBroadcastManager of the
 * app-wide context, so callers need no Context of their own and intents reach only receivers
 * registered in this process.
 */
package com.calvania.solivpn.base.vpnservice;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calvania.solivpn.base.shared.AppInfo;

public class LocalBroadcasts {
    public static void unregisterReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(AppInfo.getAppContext()).unregisterReceiver(receiver);
    }

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(AppInfo.getAppContext()).registerReceiver(receiver, filter);
    }

    public static void sendBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(AppInfo.getAppContext()).sendBroadcast(intent);
    }
}
