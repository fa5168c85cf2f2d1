package com.cyroto.log.logger;

/**
 * L's settings: the tag given to init, the log file and the lowest priority written.
 */
public final class Settings {
	final String tag;
	LogLevel logLevel;
	LogTool logTool = new AndroidLogTool(null);

	Settings(String tag) {
		this.tag = tag;
	}

	public Settings logFile(String path) {
		logTool = new AndroidLogTool(path);
		return this;
	}

	public Settings logLevel(LogLevel level) {
		logLevel = level;
		return this;
	}
}
