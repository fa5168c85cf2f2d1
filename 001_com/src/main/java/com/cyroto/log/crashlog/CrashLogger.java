/*
 * Installs this object as the process-wide default uncaught-exception handler and keeps the
 * handler it replaced. On a crash it writes a log file, runs a CrashLogTask on its own thread for
 * at most MAIL_WAIT, finishes every registered activity and then hands the exception to the
 * replaced handler. registerCrashHandler sets the log directory; without it no file is written and
 * no task is started.
 */
package com.cyroto.log.crashlog;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 崩溃日志：捕获未处理的异常，把时间、系统信息和异常堆栈写入日志目录下的一个文件，
 * 交给 CrashLogTask 发送（收件地址由系统属性 crashlog.mail.to 设定，未设定时不发送），
 * 关闭登记的 Activity，再把异常交给原来的处理器。
 */
public class CrashLogger implements Thread.UncaughtExceptionHandler {

	/** 崩溃日志的收件地址（系统属性） */
	public static final String MAIL_TO = "crashlog.mail.to";

	/** 等待日志发送的最长时间，毫秒 */
	private static final long MAIL_WAIT = 10000;

	private final Context mContext;

	private final List<Activity> mActivities = new ArrayList<Activity>();

	private String mLogDir;

	private Thread.UncaughtExceptionHandler mDefaultHandler;

	public CrashLogger(Context context) {
		mContext = context;
	}

	/** 接管未处理的异常，日志写入 logDir */
	public void registerCrashHandler(String logDir) {
		mLogDir = logDir;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Without this guard a second call would store this object as mDefaultHandler, and
		// uncaughtException would then call itself without end.
		if (current != this) {
			mDefaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	/** 恢复原来的处理器 */
	public void unregisterCrashHandler() {
		// Restores only while this is still the default, so a handler installed later is not
		// overwritten.
		if (Thread.getDefaultUncaughtExceptionHandler() == this) {
			Thread.setDefaultUncaughtExceptionHandler(mDefaultHandler);
		}
	}

	public synchronized void registerActivity(Activity activity) {
		if (!mActivities.contains(activity)) {
			mActivities.add(activity);
		}
	}

	public synchronized void unregisterActivity(Activity activity) {
		mActivities.remove(activity);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		String logFile = writeLog(thread, ex);
		if (logFile != null) {
			// An unset property gives an empty recipient string rather than null.
			Thread mail = new Thread(new CrashLogTask(mContext, logFile, System.getProperty(MAIL_TO, "")));
			mail.start();
			try {
				// The wait is bounded, so the crash path goes on after ten seconds even if the
				// task is still running.
				mail.join(MAIL_WAIT);
			} catch (InterruptedException e) {
				// Restores the interrupt flag that join cleared.
				Thread.currentThread().interrupt();
			}
		}
		List<Activity> activities;
		// The list is copied and cleared under the lock, so finish runs without holding this
		// monitor, and a second crash does not finish the same activities again.
		synchronized (this) {
			activities = new ArrayList<Activity>(mActivities);
			mActivities.clear();
		}
		for (Activity activity : activities) {
			activity.finish();
		}
		// Null when no handler was installed before registration; then nothing further is called.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	/** 写崩溃日志，返回文件路径；写不成时返回 null */
	private String writeLog(Thread thread, Throwable ex) {
		if (mLogDir == null) {
			return null;
		}
		File dir = new File(mLogDir);
		// The result is ignored; if the directory cannot be made, FileWriter throws an IOException
		// and null is returned.
		dir.mkdirs();
		Date now = new Date();
		// The name has one-second resolution, so two crashes in the same second share a file, and
		// FileWriter overwrites it.
		File file = new File(dir, "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(now) + ".log");
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new FileWriter(file));
			writer.println("time:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
			writer.println("thread:" + thread.getName());
			writer.println(CrashUtils.buildSystemInfo(mContext));
			ex.printStackTrace(writer);
			// The path is returned only after every line is written; finally closes the writer
			// before the caller receives it.
			return file.getPath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}
}
