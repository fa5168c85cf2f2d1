package com.cyroto.log.logger;

/**
 * Where L writes its lines: one method a priority, each given the tag and the message.
 */
public interface LogTool {
	void d(String tag, String msg);

	void e(String tag, String msg);

	void w(String tag, String msg);

	void i(String tag, String msg);

	void v(String tag, String msg);

	void wtf(String tag, String msg);
}
