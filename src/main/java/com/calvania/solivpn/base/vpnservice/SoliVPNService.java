/*
 * Runs the VPN. Start and stop intents are queued onto one service thread. A start picks a random
 * server address from the selected region, starts the core with the logged-in user's credentials,
 * and then builds a tun interface. Two threads move packets: one reads IP packets from the tun and
 * hands them to the core, and the other drains a queue that the core's packet callback fills and
 * writes those packets back to the tun. A plain int state gates starts. Control broadcasts queue a
 * stop, and restart or network-off broadcasts queue a stop followed by a delayed start intent.
 */
package com.calvania.solivpn.base.vpnservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.widget.Toast;

import app.core.DebugLog;
import app.core.DeviceInfoProvider;
import app.core.NetworkUtils;
import app.core.ServerClock;
import app.core.ToastUtils;
import app.event.VpnStartedEvent;
import app.proto.account.ClusterPB;

import com.calvania.solivpn.R;
import com.calvania.solivpn.base.shared.AppInfo;
import com.calvania.solivpn.base.shared.LoginedUserHolder;
import com.calvania.solivpn.base.shared.LoginedUserModel;
import com.calvania.solivpn.base.shared.PreferenceStore;
import com.calvania.solivpn.service.region.SharedVPNRegionMgr;

import org.greenrobot.eventbus.EventBus;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

import cymetix.OnVPNSessionCallback;
import cymetix.Cymetix;

public class SoliVPNService extends VpnService {
    /**
     * Also the key for the registry thread that sends the delayed restart intent.
     */
    private static final String TAG = SoliVPNService.class.getSimpleName();

    /**
     * Returned from onBind; clients in this process reach the service instance through getService.
     */
    private IBinder binder = new ServiceBinder();

    // 1 stopped, 2 connecting, 3 started, 4 stopping
    private int state = 1;

    private void setState(int status) {
        this.state = status;
    }

    /**
     * Set by establishVpn only when establish returns a descriptor; handleIntent tests it for null
     * to decide whether the tunnel came up, and stopVpn closes and clears it.
     */
    ParcelFileDescriptor tunDescriptor;

    private void reserved() {

    }

    private void addDefaultRoute(VpnService.Builder builder, boolean show_notifier) {
        if (!show_notifier)
            builder.addRoute("0.0.0.0", 0);
    }


    public class ServiceBinder extends Binder {

        public SoliVPNService getService() {
            return SoliVPNService.this;
        }


        /**
         * A transaction with code LAST_CALL_TRANSACTION is handled as a revoke, which queues a
         * stop; every other code goes to the default Binder handling.
         */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply,
                                     int flags) throws RemoteException {
            if (code == IBinder.LAST_CALL_TRANSACTION) {
                onRevoke();
                return true;
            }

            return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Bound to the thread started in onCreate; start handling and queued stops run on it one at a
     * time in posting order. Null after onDestroy.
     */
    private Handler serviceHandler;

    /**
     * Last connectivity seen by the start path or by networkReceiver; a change against it makes a
     * network-off broadcast restart the tunnel.
     */
    private boolean networkConnected;

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.error(TAG, "onCreate");
        HandlerThread handlerThread = new HandlerThread("ChiefVpnServiceThread");
        // These control actions are heard for the whole service lifetime, while networkReceiver is
        // registered only once a start is handled.
        IntentFilter filter = new IntentFilter();
        filter.addAction("RESTART_VPN");
        filter.addAction("VPNERROR_TCP");
        filter.addAction("CONNECT_TIMEOUT");
        filter.addAction("STOP_VPN");
        LocalBroadcasts.registerReceiver(vpnReceiver, filter);
        handlerThread.start();
        serviceHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // obj carries the Intent given to onStartCommand, so handleIntent runs on this
                // thread, not the main thread.
                Intent intent = (Intent) msg.obj;
                handleIntent(intent);
            }
        };
    }

    /**
     * Server-clock time of the last network-off broadcast that passed the 10 s check; it starts at
     * 0.
     */
    private long lastNetworkOffTime;

    private BroadcastReceiver vpnReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // STOP_VPN and VPNERROR_TCP only queue a stop, CONNECT_TIMEOUT also shows the
            // no-network toast, and RESTART_VPN stops and starts again after a delay.
            if ("VPNERROR_TCP".equals(intent.getAction()) || "STOP_VPN".equals(intent.getAction())) {
                scheduleStop();
            } else if ("RESTART_VPN".equals(intent.getAction())) {
                restartVpn();
            } else if ("CONNECT_TIMEOUT".equals(intent.getAction())) {
                scheduleStop();
                ToastUtils.showToast(context, SoliVPNService.this.getResources().getString(R.string.vpn_no_network));
            }

        }
    };
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean on = false;
            boolean connected = NetworkUtils.isNetworkConnected();
            if (connected != networkConnected) {
                on = true;
            }
            networkConnected = NetworkUtils.isNetworkConnected();

            if ("action_network_off".equals(action)) {
                // A network-off broadcast restarts when connectivity changed or when more than 10
                // * 1000 ms passed since the last timed restart. For example, with the last one at
                // 50000, a broadcast at 55000 with unchanged connectivity does nothing, and one at
                // 61000 restarts and records 61000.
                if (ServerClock.getInstance().getCurrentTime() - lastNetworkOffTime > 10 * 1000) {
                    on = true;
                    lastNetworkOffTime = ServerClock.getInstance().getCurrentTime();
                }
                if (on) {
                    restartVpn();
                }
            } else if ("action_network_on".equals(action)) {
                // nothing to do; a restart only happens when the network goes off
            }
        }
    };

    @Override
    public void onDestroy() {
        // Quitting the looper drops any queued start or stop messages, and the nulled handler
        // makes scheduleStop post nothing afterwards.
        serviceHandler.getLooper().quit();
        serviceHandler = null;
        LocalBroadcasts.unregisterReceiver(vpnReceiver);
        LocalBroadcasts.unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    protected void handleIntent(Intent intent) {
        // KEY_TYPE 1 starts the VPN, 2 stops it
        int type = 1;
        // If reading the extra throws, for example on a null intent, type stays 1 and the intent
        // is handled as a start.
        try {
            type = intent.getIntExtra("KEY_TYPE", 1);
        } catch (Exception e) {
            DebugLog.error(TAG, e);
        }

        DebugLog.error(TAG, "onHandleIntent type \uff1d " + type);

        if (type == 1) {
            // Starts are accepted only in state 1 or 4, so a start while connecting or running is
            // ignored.
            if (getStatus() != 1 && getStatus() != 4) {
                return;
            }


            // Missing network only shows a warning; the start goes on.
            if (!NetworkUtils.isNetworkConnected()) {
                Toast.makeText(this, R.string.vpn_no_network, Toast.LENGTH_SHORT).show();
            }

            reserved();


            IntentFilter filter = new IntentFilter();
            filter.addAction("action_network_off");
            filter.addAction("action_network_on");
            LocalBroadcasts.registerReceiver(networkReceiver, filter);

            networkConnected = NetworkUtils.isNetworkConnected();

            String serverIP = null;
            ClusterPB cluster = SharedVPNRegionMgr.getInstance().getSelectedRegion();
            if (cluster != null) {
                List<String> list = cluster.address;
                if (list != null && list.size() > 0) {
                    // Uniform random pick. For example, with three addresses and Math.random()
                    // returning 0.7, the index is (int) 2.1 = 2.
                    serverIP = list.get((int) (Math.random() * list.size()));
                }
            }
            // With no region or an empty address list the method returns before the state changes.
            if (serverIP == null) {
                return;
            }
            // From here every failure path has to set the state back to 1, or later starts are
            // refused.
            setState(2);


            LoginedUserModel user = LoginedUserHolder.getInstance().getUser();

            if (user == null) {
                setState(1);
                return;
            }

            PackageManager packageManager = getApplicationContext().getPackageManager();
            PackageInfo packInfo = null;
            try {
                packInfo = packageManager.getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Passes the OS release, app version name and the user's Tor mode flag to the core
            // before the session is started.
            Cymetix.setDevInfo(Build.VERSION.RELEASE, packInfo.versionName, 1L, user.isTorMode());

            // Packets from the core are queued for sendThread. The local copy of packetQueue
            // guards against stopVpn nulling the field mid-callback, and packets arriving while no
            // tunnel exists are dropped. Disconnect and reconnect callbacks do nothing.
            long result = Cymetix.startSocksWithPacketTunMode(packet -> {
                BlockingDeque<byte[]> queue = packetQueue;
                if (queue != null) {
                    queue.add(packet);
                }
            }, new OnVPNSessionCallback() {
                @Override
                public void onDisconnect(long code) {

                }

                @Override
                public void onReconnected(String info) {

                }
            }, String.valueOf(user.getUid()), user.getToken(), DeviceInfoProvider.buildDeviceInfo().deviceId, 1080L, serverIP, user.getProtoType());
            // A negative result means the core did not start. Only a non-negative result brings up
            // the tunnel, and only a tunnel that came up posts VpnStartedEvent; else the core is
            // stopped again.
            if (result >= 0) {
                setState(3);
                establishVpn();
                if (tunDescriptor != null) {
                    EventBus.getDefault().post(new VpnStartedEvent());
                } else {
                    Cymetix.stopSocksWithPacketTunMode();
                    setState(1);
                }
            } else {
                setState(1);

            }
        } else if (type == 2) {
            // A stop intent runs stopVpn directly on the service thread.
            DebugLog.error(TAG, "type == TYPE_STOP");
            stopVpn();
        }
    }


    private boolean restarting;

    /**
     * The restarting flag merges repeated triggers into one restart. The stop is queued on the
     * service thread after any start there, and a start intent is sent 3000 ms later on the
     * registry thread keyed by TAG. The flag is cleared only after that start is sent.
     */
    private void restartVpn() {
        if (restarting) {
            return;
        }
        restarting = true;
        DebugLog.error(TAG, "restart");
        scheduleStop();
        HandlerRegistry.getInstance().getHandler(TAG).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(AppInfo.getAppContext(), SoliVPNService.class);
                intent.putExtra("KEY_TYPE", 1);
                AppInfo.getAppContext().startService(intent);
                restarting = false;
            }
        }, 3000L);

    }

    public int getStatus() {
        return getState();
    }

    public int getState() {
        return this.state;
    }

    /**
     * The stop is posted rather than run in place, so it runs on the service thread behind any
     * start already queued there.
     */
    public void scheduleStop() {
        if (serviceHandler != null) {
            serviceHandler.post(new Runnable() {
                @Override
                public void run() {
                    DebugLog.error(TAG, "post STOP");
                    SoliVPNService.this.stopVpn();
                }
            });
        }
    }

    /**
     * Both channels wrap the same tun descriptor. Reads return outgoing IP packets from apps, and
     * writes hand packets back to the device's network stack.
     */
    FileChannel tunInput;
    FileChannel tunOutput;

    public static class StoppableThread extends Thread {
        public boolean stopRequested;

        /**
         * The flag is set first so the loop exits at its next check. After 50 ms the thread is
         * interrupted to wake it if it is blocked in take or sleep.
         */
        @Override
        public void interrupt() {
            this.stopRequested = true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            super.interrupt();
        }
    }

    StoppableThread recvThread;

    StoppableThread sendThread;

    /**
     * Unbounded. startTunnel creates a new one for each tunnel, and stopVpn sets it to null.
     */
    private BlockingDeque<byte[]> packetQueue;

    private void startTunnel() {
        DebugLog.error(TAG, "setVpn");

        packetQueue = new LinkedBlockingDeque<>();

        // Needs tunDescriptor to be set; establishVpn calls this only after establish returned a
        // descriptor.
        tunInput = new FileInputStream(this.tunDescriptor.getFileDescriptor()).getChannel();
        tunOutput = new FileOutputStream(this.tunDescriptor.getFileDescriptor()).getChannel();

        recvThread = new StoppableThread() {
            @Override
            public void run() {
                if (tunDescriptor == null) {
                    return;
                }
                try {
                    // The buffer is reused, so each packet of up to 2048 bytes is copied into an
                    // array of exactly len bytes before it goes to the core.
                    ByteBuffer buffer = ByteBuffer.allocate(2048);
                    int len = 0;
                    while (!stopRequested) {
                        ((Buffer) buffer).clear();
                        len = tunInput.read(buffer);
                        if (len > 0) {
                            ((Buffer) buffer).position(0);
                            byte[] bytes = new byte[len];
                            buffer.get(bytes);
                            ((Buffer) buffer).position(0);
                            Cymetix.inputIPPacketFromTun(bytes);
                        } else {
                            // An empty read waits 10 ms instead of spinning. An interrupt during
                            // this sleep ends the thread through the generic catch.
                            Thread.sleep(10);
                        }
                    }
                } catch (IOException e) {
                    DebugLog.warning(TAG, e);
                } catch (Exception e) {
                    DebugLog.error(TAG, e);
                } finally {
                    DebugLog.warning(TAG, "VpnRecvThread stopped.");
                }
            }
        };
        sendThread = new StoppableThread() {
            @Override
            public void run() {
                try {
                    while (!stopRequested) {
                        try {
                            // An interrupt while blocked here is logged, and the loop then sees
                            // stopRequested, which interrupt set first, and exits. Write failures
                            // drop only that packet.
                            byte[] buffer = packetQueue.take();
                            // Once stopVpn has cleared tunOutput, queued packets are taken but not
                            // written.
                            if (tunOutput != null) {
                                try {
                                    tunOutput.write(ByteBuffer.wrap(buffer));
                                } catch (Exception e) {
                                    DebugLog.error(TAG, e);
                                }
                            }
                        } catch (InterruptedException e) {
                            DebugLog.error(TAG, e);
                        } catch (Exception e) {
                            DebugLog.error(TAG, e);
                            return;
                        }
                    }
                } finally {
                    DebugLog.warning(TAG, "VpnSendThread stopped.");
                }
            }
        };
        recvThread.start();
        sendThread.start();
    }

    void establishVpn() {
        String session = getString(R.string.app_name);
        String gateway = NetworkUtils.gatewayAddress;
        VpnService.Builder builder = new VpnService.Builder();
        // The tun gets the address from NetworkUtils as a single /32 host address.
        builder.addAddress(gateway, 32);
        int show_notifier = 0;
        addDefaultRoute(builder, show_notifier > 0);
        builder.addDnsServer("8.8.8.8");
        // The session name is the app name in brackets; for an app name X it is [X].
        builder.setSession("[" + session + "]");
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            try {
                // Excluding this app's own package keeps its traffic, including the core's link to
                // the server, out of the tunnel. addDisallowedApplication exists only from API 21,
                // which is why the version check is there.
                builder.addDisallowedApplication(AppInfo.getAppContext().getPackageName());
            } catch (Exception e) {
                DebugLog.error(TAG, e);
            }
        }
        ParcelFileDescriptor tun = null;
        try {
            // establish returns null if the app is not prepared as the VPN. Then no threads start,
            // and handleIntent stops the core.
            tun = builder.establish();

        } catch (Exception e) {
            DebugLog.error(TAG, e);
        }

        if (tun == null) {
            return;
        }

        this.tunDescriptor = tun;
        startTunnel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start commands reach the service thread in arrival order. The superclass return value
        // keeps the default sticky restart, and handleIntent treats any later null intent as a
        // start.
        Message msg = serviceHandler.obtainMessage();
        msg.obj = intent;
        msg.arg1 = startId;
        serviceHandler.sendMessage(msg);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Called when the system takes the VPN away; the stop is queued like any other.
     */
    @Override
    public void onRevoke() {
        DebugLog.error(TAG, "onRevoke stop VPN");
        scheduleStop();
    }

    public void stopVpn() {

        setState(4);

        Cymetix.stopSocksWithPacketTunMode();
        try {
            // Any exception, for example a null tunDescriptor when no tunnel was built, skips the
            // remaining teardown steps. stopSelf and the reset to state 1 still run.
            this.tunDescriptor.close();
            Thread.sleep(100);
            this.tunDescriptor = null;
            recvThread.interrupt();
            sendThread.interrupt();
            tunInput.close();
            tunOutput.close();
            tunOutput = null;
            tunInput = null;
            packetQueue = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The service is destroyed once no client is bound, and onDestroy then quits the service
        // thread.
        stopSelf();
        setState(1);
    }

}
