/*
 * Singleton event bus built on the external library's EventBus that sends debug text to the
 * DebugLogData buffer as well as to Ulog. The first getDefault call creates the instance and
 * registers DebugLogData.getDefault() as a subscriber, so debug output reaches its onEvent. The
 * debug overloads join an optional message and an optional stack trace and post the result as a
 * type-1 MessageEvent. They then log the message at info level, or at error level when a throwable
 * is given.
 */
package com.cyrenex.android.common.eventbus;

import android.text.TextUtils;

import com.cyrenex.android.common.util.Ulog;

import java.io.PrintWriter;
import java.io.StringWriter;

public class PopEventBus extends com.qx.wz.external.eventbus.EventBus {

    private static PopEventBus defaultInstance;

    public static PopEventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (PopEventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new PopEventBus();
                    //注册默认的Subscriber，接收DEBUG 日志
                    defaultInstance.register(DebugLogData.getDefault());
                }
            }
        }
        return defaultInstance;
    }

    public static void debug(String message) {
        debug(message, null);
    }

    public static void debug(Throwable throwable) {
        debug(null, throwable);
    }

    public static void debug(String message, Throwable throwable) {
        String tag = "PopEventBus";
        StringBuilder sbPost = new StringBuilder();
        if (!TextUtils.isEmpty(message)) {
            sbPost.append(message);
            sbPost.append("\n");
        }
        if (throwable != null) {
            StringWriter writer = new StringWriter();
            throwable.printStackTrace(new PrintWriter(writer));
            sbPost.append(writer.toString());
        }
        // Type 1 is the only type DebugLogData records. debug("x") posts "x\n", while a call with
        // no message and no throwable posts an empty string, which DebugLogData ignores.
        PopEventBus.getDefault().post(new MessageEvent(1, sbPost.toString()));
        if (throwable == null) {
            Ulog.i(tag, message);
        } else {
            Ulog.e(tag, message, throwable);
        }
    }

    private PopEventBus() {

    }

}
