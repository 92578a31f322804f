/*
 * Writes tagged log lines to logcat and to an append-mode file on external storage, doing all the
 * work on one background HandlerThread. start must run first: it creates the handler that every
 * debug, warning and error call posts to, and it queues the opening of the file stream. The
 * handler runs its tasks in order on one thread, so messages posted after start are written only
 * once the stream is open, and the ready flag is read and written on that same thread. Messages
 * that reach log while ready is false are left out of the file, and debugEnabled controls only the
 * logcat copy.
 */
package app.core;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.calvania.solivpn.base.shared.AppInfo;
import com.calvania.solivpn.base.shared.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;

public class DebugLog {

	static class LogConfig {
		
	}
	
	private static boolean started;
	private static boolean debugEnabled;
	private static Handler handler;
	private static String logDir;
	private static String logFile;
	private static String dbgZipFile;
	private static FileOutputStream logStream;
	static {
		try {
			logDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator
					+ AppInfo.getAppContext().getPackageName() + "/dbg/";
			logFile = logDir + "dbg.log";
			dbgZipFile = logDir + "dbg.zip";
		} catch (Exception e) {
		}
	}
	private static boolean ready;

	public static void start(Context context, LogConfig config,
			boolean debugEnabled) {
		// Only the first call takes effect; later calls keep the first debugEnabled value and
		// thread.
		if (started) {
			return;
		}
		started = true;
		DebugLog.debugEnabled = debugEnabled;
		HandlerThread handlerThread = new HandlerThread("logexception");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());

		// If external storage is not mounted, no stream is opened, ready stays false and only
		// logcat output remains.
		boolean exist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (exist) {
			File logDirF = new File(logDir);
			if (!logDirF.exists())
				logDirF.mkdir();

			TextUtils.isEmpty(PreferenceStore.getInstance().readString(
					"kDebugCommand", ""));

			// The stream is opened on the handler thread, so this task runs before any log task
			// posted later; a null stream leaves ready false.
			handler.post(new Runnable() {
				@Override
				public void run() {
					logStream = FileUtils.openOutputStream(logFile, true);
					ready = logStream != null;
				}
			});
		}
	}

	public static void start(Context context, boolean debugEnabled) {
		start(context, null, debugEnabled);
	}

	public static void debug(final String tag, final String message) {
		// handler is set only in start, so start must be called before any logging method.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (debugEnabled) {
					Log.d(tag, message);
				}
				log("DEBUG", tag, message);
			}
		});
	}

	static void log(String level, String tag, String message) {
		log(level, tag, message, null);
	}

	static void log(String level, String tag, String message, Throwable e) {
		if (!ready)
			return;
		try {
			// Builds one line such as "[DEBUG] [<time>] [Net] [up] " and a newline, then appends
			// "[StackTrace] \t" and the trace when a throwable is given.
			StringBuffer sb = new StringBuffer();
			sb.append("[");
			sb.append(level);
			sb.append("] ");
			sb.append("[");
			sb.append(DateUtils.formatNow());
			sb.append("] ");
			sb.append("[");
			sb.append(tag);
			sb.append("] ");
			sb.append("[");
			sb.append(message);
			sb.append("] ");
			sb.append("\n");
			if (e != null) {
				String exceptionString = Log.getStackTraceString(e);
				sb.append("[StackTrace] \t");
				sb.append(exceptionString);
			}
			logStream.write(sb.toString().getBytes());
		} catch (Throwable e1) {
			e1.printStackTrace();
		}
	}

	public static void error(final String tag, final String message,
			final Throwable e) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (debugEnabled) {
					Log.e(tag, message, e);
				}
				log("ERROR", tag, message, e);
			}
		});
	}

	public static void error(String tag, Throwable e) {
		error(tag, "", e);
	}

	public static void error(final String tag, final String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (debugEnabled) {
					Log.e(tag, message);
				}
				log("ERROR", tag, message);
			}
		});
	}

	public static void warning(final String tag, final String message,
			final Throwable e) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (debugEnabled) {
					Log.w(tag, message, e);
				}
				log("WARNING", tag, message, e);
			}
		});
	}

	public static void warning(String tag, Throwable e) {
		warning(tag, "", e);
	}

	public static void warning(final String tag, final String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (debugEnabled) {
					Log.w(tag, message);
				}
				log("WARNING", tag, message);
			}
		});
	}
}
