/*
 * Shows one shared dialog for choosing a VPN protocol, with UDP, HTTPS and cancel buttons wired to
 * a ThreeWayCallback. show reuses an existing dialog, ignoring the new callback, until that dialog
 * is dismissed.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvania.solivpn.R;

public class VpnProtoDialog {
    private AlertDialog dialog;

    private static VpnProtoDialog instance;

    public static VpnProtoDialog getInstance() {
        if (null == instance) {
            synchronized(VpnProtoDialog.class) {
                if (null == instance) {
                    instance = new VpnProtoDialog();
                }
            }
        }
        return instance;
    }

    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void show(Context context, ThreeWayCallback callback) {
        if (null == dialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogStyle);
            View commonView = View.inflate(context, R.layout.dialog_vpn_proto, null);

            // None of the buttons closes the dialog; the callback must call dismiss, or the dialog
            // stays open after any choice, including cancel.
            TextView tv_udp = (TextView) commonView.findViewById(R.id.tv_vpn_proto_udp);
            tv_udp.setOnClickListener(v -> callback.onUdp());

            TextView tv_https = (TextView) commonView.findViewById(R.id.tv_vpn_proto_https);
            tv_https.setOnClickListener(v -> callback.onHttps());

            TextView tv_cancel = (TextView) commonView.findViewById(R.id.tv_vpn_proto_cancel);
            tv_cancel.setOnClickListener(v -> callback.onCancel());

            builder.setView(commonView);
            dialog = builder.create();
            // Clearing the reference on any dismissal lets the next show build a dialog with the
            // new context and callback.
            dialog.setOnDismissListener(dialog -> VpnProtoDialog.this.dialog = null);
        }
        dialog.show();
    }
}
