/*
 * Abstract Dialog base that only passes its context on to the platform Dialog.
 */
package com.cyroto.mapcloud3.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }
}
