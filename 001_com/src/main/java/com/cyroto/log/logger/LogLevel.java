package com.cyroto.log.logger;

import android.util.Log;

/**
 * The lowest priority that L writes.
 */
public enum LogLevel {
	ERROR(Log.ERROR);

	final int priority;

	LogLevel(int priority) {
		this.priority = priority;
	}
}
