/*
 * Shows a yes/no alert and returns the user's choice as a boolean, blocking the caller until the
 * dialog closes. The constructor shows the dialog and then runs a nested Looper.loop() on the
 * calling thread. When the dialog is dismissed, the listener posts a message to MyHandler, which
 * throws. The exception leaves the nested loop and is swallowed, so the constructor returns and
 * showConfirmDialog reads requestResult.
 */
package com.cyroto.mapcloud3.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;

public class ConfirmDialog {
    private int requestResult;
    /**
     * This handler is static and shared, and each showConfirmDialog call replaces it, so dismiss
     * listeners post to whichever handler was created last.
     */
    private static Handler mHandler;

    public static boolean showConfirmDialog(Activity context, String title, String msg) {
        // The no-argument Handler constructor binds to the calling thread's Looper. The caller's
        // thread therefore needs one, and it is the same thread that is then blocked in
        // Looper.loop().
        mHandler = new MyHandler();

        ConfirmDialog dialog = new ConfirmDialog(context, title, msg);
        // Reached only after the nested loop has ended. A result of 1 means the positive button
        // was pressed.
        return dialog.getResult() == 1;
    }

    private ConfirmDialog(Activity context, final String title, final String msg) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        // 设置警示图标
        dialogBuilder.setIcon(R.mipmap.ic_tip);
        // 配置确定
        dialogBuilder.setPositiveButton(R.string.dlg_ok, onClickListener);
        // 配置取消
        dialogBuilder.setNegativeButton(R.string.dlg_cancel, onClickListener);

        // 显示的标题及消息内容
        dialogBuilder.setTitle(title).setMessage(msg);

        // Back-key and outside-touch cancelling is turned off, so the dialog closes through its
        // buttons.
        dialogBuilder.setCancelable(false);

        final AlertDialog alertDialog = dialogBuilder.create();

        // An AlertDialog runs a button's click listener before it dismisses itself, so
        // requestResult is already set when this fires.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Message m = mHandler.obtainMessage();
                mHandler.sendMessage(m);
            }
        });

        // show the dialog and block in a nested loop until the handler breaks out of it on dismiss
        alertDialog.show();
        // The RuntimeException from MyHandler comes out of Looper.loop() and is swallowed here,
        // which is how this constructor returns.
        try {
            Looper.loop();
        } catch (Exception e) {
        }
    }

    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                // 点击了确定按钮
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // requestResult starts at 0, so any press other than the positive button
                    // leaves it at 0 and showConfirmDialog returns false.
                    requestResult = 1;
                }
                if (which == 0) {
                    requestResult = 0;
                }
            } catch (Exception e) {
                L.printException(e);
            }
        }
    };

    private int getResult() {
        return requestResult;
    }

    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Throwing here unwinds the nested Looper.loop() started in the constructor; the
            // message itself carries no data.
            throw new RuntimeException();
        }
    }
}
