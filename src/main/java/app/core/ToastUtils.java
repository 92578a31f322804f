/*
 * Shows the given text as a short-duration toast in the given context.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	
	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}
