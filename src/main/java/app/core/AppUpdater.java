/*
 * Downloads an APK with the system DownloadManager and opens the package installer once the
 * download finishes. The constructor starts the download at once. startDownload enqueues the
 * request, remembers its id and target path, and registers a receiver for download-complete
 * broadcasts. Each broadcast runs checkDownloadStatus, which queries the stored id. On success it
 * installs the APK and unregisters the receiver; on failure it shows a toast and unregisters.
 * install makes the file readable by all, then launches a view intent with the APK MIME type.
 */
package app.core;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class AppUpdater {
    private Context context;
    private DownloadManager downloadManager;
    private long downloadId;
    private String fileName;
    private String apkPath;


    public AppUpdater(Context context, String downloadUrl, String fileName) {
        this.context = context;
        this.startDownload(downloadUrl, fileName);
        this.fileName = fileName;
    }

    /**
     * Makes the file readable by all users by running chmod 644 through Runtime.exec; the process
     * is not waited on, and an IOException is only printed.
     */
    private void chmod(String path) {
        String command = "chmod 644 " + path;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startDownload(String downloadUrl, String fileName) {
        // Both prefix checks must pass, so only URLs whose upper-cased form starts with HTTPS are
        // downloaded; for any other or empty URL nothing is enqueued and no receiver is
        // registered, so install never runs.
        if (!TextUtils.isEmpty(downloadUrl)
                && downloadUrl.toUpperCase().startsWith("HTTP")
                && downloadUrl.toUpperCase().startsWith("HTTPS")) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
            request.setAllowedOverRoaming(false);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE); // 下载通知可见
            request.setTitle("New Version");
            request.setDescription("Downloading...");
            request.setVisibleInDownloadsUi(true);
            // The APK goes to the app-specific external Downloads directory, and apkPath keeps its
            // absolute path for install.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
            request.setDestinationUri(Uri.fromFile(file));
            apkPath = file.getAbsolutePath();

            if (downloadManager == null) {
                downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            }
            // If the download service is unavailable, downloadId stays 0 but the receiver is still
            // registered.
            if (downloadManager != null) {
                downloadId = downloadManager.enqueue(request);
            }

            context.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * The receiver's filter matches every completed download, so any finished download triggers a
     * status check on this instance's downloadId.
     */
    private BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };

    private void checkDownloadStatus() { // 检查下载状态
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // Paused, pending and running states leave the receiver registered so a later broadcast
        // can check again; success and failure both unregister it.
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    install();
                    context.unregisterReceiver(completeReceiver);
                    break;
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    context.unregisterReceiver(completeReceiver);
                    break;
            }
        }
        cursor.close();
    }

    public void install() {
        chmod(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri uri = null;

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N on, a content URI from the app's FileProvider is used together with a
        // read grant; older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(apkPath);
            uri = FileProvider.getUriForFile(context, "com.calvania.solivpn.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(new File(apkPath));
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
