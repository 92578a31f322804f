package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.calvania.solivpn.R;

/**
 * Keeps one shared loading dialog: show builds it lazily from the given context and reuses it
 * while it exists, and any dismissal clears the field so the next show builds a fresh one.
 */
public class LoadingDialog {
	private static LoadingDialog instance;
	private AlertDialog dialog;
	
	public static LoadingDialog getInstance() {
		if (instance == null) {
			synchronized (LoadingDialog.class) {
				if (instance == null) {
					instance = new LoadingDialog();
				}
			}
		}
		return instance;
	}
	
	public void dismiss() {
		if (this.dialog != null) {
			this.dialog.dismiss();
			this.dialog = null;
		}
	}
	
	public void show(Context context) {
		if (this.dialog == null) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
			View loadingLayout = View.inflate(context, R.layout.dialog_loading, null);
			dialog.setView(loadingLayout);
			this.dialog = dialog.create();
			this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Clearing here keeps the field in step when the dialog closes without dismiss
					// being called.
					LoadingDialog.this.dialog = null;
				}
			});
		}
		this.dialog.show();
	}

}
