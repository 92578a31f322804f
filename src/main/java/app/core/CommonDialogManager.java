/*
 * Keeps one shared instance that shows at most one common confirm dialog at a time. show builds
 * the dialog from the dialog_common layout only when none is held. Otherwise it shows the held
 * dialog again and ignores the new title, text, buttons and callback. The held reference is
 * cleared by dismiss and by the dialog's dismiss listener, so the next show builds a fresh one.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvania.solivpn.R;

public class CommonDialogManager {
    private AlertDialog dialog;

    private static CommonDialogManager instance;

    /**
     * Lazily creates the single instance; the null check is repeated inside the lock so two racing
     * callers create only one.
     */
    public static CommonDialogManager getInstance() {
        if (null == instance) {
            synchronized(CommonDialogManager.class) {
                if (null == instance) {
                    instance = new CommonDialogManager();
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

    public void show(Context context, String title, String content, String cancel, String submit, boolean isShowCancel, boolean isShowSubmit, TwoWayCallback callback) {
        if (null == dialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogStyle);
            View commonView = View.inflate(context, R.layout.dialog_common, null);
            ((TextView) commonView.findViewById(butterknife.R.id.title)).setText(title);
            ((TextView) commonView.findViewById(R.id.content)).setText(content);
            TextView tvCancel = (TextView) commonView.findViewById(R.id.cancel);
            tvCancel.setText(cancel);
            TextView tvSubmit = (TextView) commonView.findViewById(R.id.submit);
            tvSubmit.setText(submit);
            View view = commonView.findViewById(R.id.view_dialog_common_line);
            if (!isShowCancel) {
                tvCancel.setVisibility(View.GONE);
            }else{
                tvCancel.setVisibility(View.VISIBLE);
            }
            if (!isShowSubmit) {
                tvSubmit.setVisibility(View.GONE);
            }else{
                tvSubmit.setVisibility(View.VISIBLE);
                tvSubmit.setBackgroundDrawable(context
                        .getDrawable(R.drawable.shape_policy_agree_right_btn_bg_and_left));
            }
            // The divider between the buttons shows only when both buttons are visible.
            if(isShowCancel && isShowSubmit){
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.GONE);
            }
            builder.setView(commonView);
            dialog = builder.create();
            dialog.setOnDismissListener(dialog -> CommonDialogManager.this.dialog = null);
            // Cancel closes the dialog before calling onCancel, while submit only calls onSubmit,
            // so the callback must dismiss the dialog if it should close.
            tvCancel.setOnClickListener(v -> {
                dismiss();
                callback.onCancel();
            });
            tvSubmit.setOnClickListener(v -> {
                callback.onSubmit();
            });
        }
        dialog.show();
    }
}
