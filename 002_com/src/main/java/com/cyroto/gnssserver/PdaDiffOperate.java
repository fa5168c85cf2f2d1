/*
 * Sends CORS login and logout commands as broadcasts with the action that GnssService filters on,
 * and limits them to the com.cyroto.gnssserver package; a lazily created singleton does the
 * sending.
 */
package com.cyroto.gnssserver;

import android.content.Context;
import android.content.Intent;

import com.cyroto.gnssserver.gnss.data.CorsConnectionArgs;

public class PdaDiffOperate {


    private static PdaDiffOperate sInstance;

    public static final String GNSSSERVER_BROADCAST_INTENT = "com.cyroto.gnssserver.COMMAND";

    private PdaDiffOperate() {

    }

    public static PdaDiffOperate getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (sInstance == null) {
            synchronized (PdaDiffOperate.class) {
                if (sInstance == null) {
                    sInstance = new PdaDiffOperate();
                }
            }
        }
        return sInstance;
    }


    /**
     * cors登录
     */
    public void sendCmdLoginCors(Context context, CorsConnectionArgs args) {
        Intent intent = new Intent(GNSSSERVER_BROADCAST_INTENT);
        intent.putExtra("GNSS_COMMAND", "CORS");
        intent.putExtra("CORS", args);
        // setPackage keeps the broadcast and its CORS arguments within that one package.
        intent.setPackage("com.cyroto.gnssserver");
        context.sendBroadcast(intent);
    }

    /**
     * cors断开
     */
    public void sendCmdBreakCors(Context context) {
        // Logout differs from login only in its payload: a new CorsConnectionArgs with action set
        // to 0.
        CorsConnectionArgs args = new CorsConnectionArgs();
        args.setAction(0);
        Intent intent = new Intent(GNSSSERVER_BROADCAST_INTENT);
        intent.putExtra("GNSS_COMMAND", "CORS");
        intent.putExtra("CORS", args);
        intent.setPackage("com.cyroto.gnssserver");
        context.sendBroadcast(intent);
    }
}
