/*
 * Static logging front end: init replaces the shared Settings (tag, level filter, output tool),
 * and every call formats its message and passes it to log, which filters by priority and
 * dispatches to the LogTool. Stack traces are built here, cut to a frame count that t can set once
 * per thread.
 */
package com.cyroto.log.logger;

import android.util.Log;

/**
 * The app's logger: L.init(tag) once, then d/i/e/wtf with a message (a String.format pattern, or a
 * text that its arguments follow),
 * printException for a caught throwable; t(n) keeps the next printed stack trace to n frames.
 */
public final class L {
	private static final int DEFAULT_METHOD_COUNT = 20;
	/**
	 * Until init is called, lines go out under the tag "L".
	 */
	private static Settings settings = new Settings("L");
	/**
	 * Per thread, so t(n) on one thread never limits a trace printed on another.
	 */
	private static final ThreadLocal<Integer> methodCount = new ThreadLocal<>();

	private L() {
	}

	public static Settings init(String tag) {
		settings = new Settings(tag);
		return settings;
	}

	/**
	 * Only e(Throwable, ...) and printException consume this limit; other calls leave it pending
	 * for the next trace.
	 */
	public static void t(int count) {
		methodCount.set(count);
	}

	public static void d(String message, Object... args) {
		log(Log.DEBUG, format(message, args));
	}

	public static void i(String message, Object... args) {
		log(Log.INFO, format(message, args));
	}

	public static void e(String message, Object... args) {
		log(Log.ERROR, format(message, args));
	}

	public static void e(Throwable throwable, String message, Object... args) {
		log(Log.ERROR, format(message, args) + " : " + stackTrace(throwable));
	}

	public static void wtf(String message, Object... args) {
		log(Log.ASSERT, format(message, args));
	}

	public static void printException(Throwable throwable) {
		log(Log.ERROR, stackTrace(throwable));
	}

	private static String format(String message, Object... args) {
		// With no arguments the message is returned untouched, even if it holds a % sign.
		if (args == null || args.length == 0) {
			return message;
		}
		// d("a=%d", 3) gives "a=3"; d("x", 3) skips formatting and gives "x 3"; d("%q", 1) throws
		// inside String.format and falls through to "%q 1".
		if (message != null && message.indexOf('%') >= 0) {
			try {
				return String.format(message, args);
			} catch (RuntimeException ignored) {
				// not a format: the arguments follow the message
			}
		}
		// A null message becomes the text "null".
		StringBuilder sb = new StringBuilder(String.valueOf(message));
		for (Object arg : args) {
			sb.append(' ').append(arg);
		}
		return sb.toString();
	}

	private static String stackTrace(Throwable throwable) {
		if (throwable == null) {
			return "null";
		}
		Integer count = methodCount.get();
		// Removed before use, so the limit applies to one trace only.
		methodCount.remove();
		int max = count == null ? DEFAULT_METHOD_COUNT : count;
		StringBuilder sb = new StringBuilder(throwable.toString());
		StackTraceElement[] trace = throwable.getStackTrace();
		// After t(2), a throwable with five frames prints its toString and two "at" lines.
		for (int i = 0; i < trace.length && i < max; i++) {
			sb.append("\n\tat ").append(trace[i]);
		}
		Throwable cause = throwable.getCause();
		// Only the cause's toString is added, not its frames.
		if (cause != null && cause != throwable) {
			sb.append("\nCaused by: ").append(cause);
		}
		return sb.toString();
	}

	private static void log(int priority, String message) {
		// Read once into a local, so the tag, level and tool all come from the same Settings even
		// if init runs meanwhile.
		Settings s = settings;
		// With no level set everything is written; with ERROR, DEBUG and INFO are dropped while
		// ASSERT, which has a higher priority, still passes.
		if (s.logLevel != null && priority < s.logLevel.priority) {
			return;
		}
		LogTool tool = s.logTool;
		switch (priority) {
			case Log.DEBUG:
				tool.d(s.tag, message);
				break;
			case Log.INFO:
				tool.i(s.tag, message);
				break;
			case Log.ASSERT:
				tool.wtf(s.tag, message);
				break;
			// ERROR and any priority not listed above go to e.
			default:
				tool.e(s.tag, message);
				break;
		}
	}
}
