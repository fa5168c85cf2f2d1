/*
 * Android UI helpers built on display metrics that are read once from the application's Resources
 * when the class loads. They cover conversions between dp, sp, px and mm, lookup of Spinner items
 * by their text, unmeasured view sizes, and typed SharedPreferences access; the overloads without
 * a Context use App.instance and the "sharedPreferences_uiStatus" file. The file also builds and
 * shows prompt, yes/no, progress and custom-view dialogs, and enables or disables whole view
 * trees. The connection and RTK checks ask ConnectController.EmUiParaCnn for state and keep one
 * static dialog each, which opens ActConnect_ when the user confirms. Since the static fields call
 * App.getInstance() during class initialization, the App instance must exist before any member
 * here is used.
 */
package com.cyroto.gnssserver.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.ui.connect.ActConnect_;
import com.cyroto.gnssserver.ui.controller.ConnectController;
import com.cyroto.log.logger.L;

import java.lang.reflect.Field;

/**
 * 界面工具类
 */
public class UtilUi {
    /**
     * Static initializers run in textual order, so r must stay first: the metric fields below
     * dereference it, and a null r would make class loading fail.
     */
    public static Resources r = App.getInstance().getResources();
    private static final float scale = r.getDisplayMetrics().density;
    private static final float scaledDensity = r.getDisplayMetrics().scaledDensity;
    private static final int densityDpi = r.getDisplayMetrics().densityDpi;
    /**
     * Millimetres per pixel: one inch is 25.4 mm spread over densityDpi pixels, so 160 dpi gives
     * 0.15875 mm per pixel.
     */
    public static final float px2mm = 25.4f / densityDpi;
    /**
     * Both screen sizes are captured once in the orientation current at class load and are not
     * refreshed after rotation.
     */
    public static final int SCREEN_WIDTH = r.getDisplayMetrics().widthPixels;
    public static final int SCREEN_HEIGHT = r.getDisplayMetrics().heightPixels;
    /**
     * Safe here because scale is initialized above; at density 2.0 this is 80 px.
     */
    public static final int DEFALT_VIEW_HEIGHTH = dp2px(40);

    /**
     * Opacity pair used by enableAllView: full for enabled views, 0.4 for disabled ones.
     */
    public static final float alpha10 = 1.0f;
    public static final float alpha5 = 0.4f;

    public static int getScreenWidth() {
        // Picks one of the two sizes captured at load, based on the orientation reported now.
        return isScreenPortrait() ? SCREEN_WIDTH : SCREEN_HEIGHT;
    }

    public static boolean isScreenPortrait() {
        boolean portrait;
        Configuration configuration = r.getConfiguration();
        // Undefined orientation is treated like landscape, so any orientation other than landscape
        // or undefined counts as portrait.
        portrait = !((configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                || (configuration.orientation == Configuration.ORIENTATION_UNDEFINED));
        return portrait;
    }

    public static int dp2px(float dpValue) {
        // Adding 0.5 before truncation rounds non-negative results to the nearest pixel: 7 dp at
        // density 1.5 is 10.5, which becomes 11.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(float pxValue) {
        return (int) (pxValue / scale + 0.5f);
    }

    public static float sp2px(float spValue, boolean isRoomSp) {
        // When isRoomSp is false the size is scaled by 10/18 more; 18 sp at scaledDensity 2.0
        // gives 36 px, or 20 px when false.
        return isRoomSp ? spValue * scaledDensity : (spValue * scaledDensity * 10f / 18f);
    }

    public static float px2mm(int value) {
        return value * px2mm;
    }

    public static int mm2px(float value) {
        // Truncates rather than rounds: 1 mm at 160 dpi is 6.299 px, which becomes 6.
        return (int) (value / px2mm);
    }


    public static int setSpIndexByString(Spinner sp, String value) {
        int selIndex = getSpIndexByString(sp, value);
        // When nothing matches, the first item is selected, but -1 is still returned so callers
        // can tell the value was absent.
        if (selIndex >= 0) {
            sp.setSelection(selIndex);
        } else {
            sp.setSelection(0);
        }
        return selIndex;
    }

    public static int getSpIndexByString(Spinner sp, String value) {
        int selIndex = -1;
        // A null spinner, null adapter, or null or blank value gives -1.
        if ((sp != null) && (value != null) && (!value.trim().isEmpty())) {
            SpinnerAdapter apsAdapter = sp.getAdapter();
            if (apsAdapter != null) {
                int cnt = apsAdapter.getCount();
                for (int i = 0; i < cnt; i++) {
                    String tmp = apsAdapter.getItem(i).toString();
                    // The match is exact and case-sensitive against each item's toString(); with
                    // duplicate items the lowest index wins.
                    if (value.equals(tmp)) {
                        selIndex = i;
                        break;
                    }
                }
            }
        }
        return selIndex;
    }

    public static String getSpCurentString(Spinner sp) {
        String value = null;
        if (sp != null) {
            SpinnerAdapter apsAdapter = sp.getAdapter();
            if (apsAdapter != null) {
                int index = sp.getSelectedItemPosition();
                // getSelectedItemPosition is negative when nothing is selected, and in that case
                // null is returned.
                if (index >= 0) {
                    value = apsAdapter.getItem(index).toString();
                }
            }
        }
        return value;
    }

    public static String getSpStringByIndex(Spinner sp, int index) {
        // Indices outside 0..getCount()-1 return null instead of throwing.
        return ((sp != null) && (index >= 0) && (index < sp.getCount())) ? sp.getAdapter().getItem(index).toString() : null;
    }

    public static int getWidth(View view) {
        int width = 0;
        if (view != null) {
            // UNSPECIFIED specs let the view report its own desired size, free of parent limits;
            // measure() overwrites the view's measured size until the next layout pass.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            width = view.getMeasuredWidth();
        }
        return width;
    }

    public static int getHeight(View view) {
        int height = 0;
        if (view != null) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            height = view.getMeasuredHeight();
        }
        return height;
    }

    public static String getSpString(String key) {
        // The overloads without a Context share this one preference file, so their keys also hold
        // the values read by getSpInt(String, int), getSpLong and getSpBoolean(String, boolean).
        return getSpString(App.instance, "sharedPreferences_uiStatus", key);
    }

    public static String getSpString(String key, String defaultStr) {
        return getSpString(App.instance, "sharedPreferences_uiStatus", key, defaultStr);
    }

    public static void setSpString(String key, String str) {
        setSpString(App.instance, "sharedPreferences_uiStatus", key, str);
    }

    public static int getSpInt(String key) {
        return getSpInt(App.instance, "sharedPreferences_uiStatus", key);
    }

    public static void setSpInt(String key, int value) {
        setSpInt(App.instance, "sharedPreferences_uiStatus", key, value);
    }

    public static void setSpLong(String key, long value) {
        setSpLong(App.instance, "sharedPreferences_uiStatus", key, value);
    }

    public static Boolean getSpBoolean(String key) {
        return getSpBoolean(App.instance, "sharedPreferences_uiStatus", key);
    }

    public static void setSpBoolean(String key, boolean Boolean) {
        setSpBoolean(App.instance, "sharedPreferences_uiStatus", key, Boolean);
    }

    /**
     * @param defValue 若没有相关的存储，则以这个默认值返回
     */
    public static String getSpString(Context context, String fileName, String key, String defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defValue);
    }

    public static String getSpString(Context context, String fileName, String key) {
        return getSpString(context, fileName, key, null);
    }

    public static void setSpString(Context context, String fileName, String key, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, str);
        // apply() updates the in-memory store at once and writes to disk asynchronously, so a
        // following get already sees the new value.
        editor.apply();
    }

    public static int getSpInt(Context context, String fileName, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A missing key returns -1, so a stored -1 cannot be told apart from no entry.
        return sharedPreferences.getInt(key, -1);
    }

    public static int getSpInt(String key, int defaultInt) {
        SharedPreferences sharedPreferences = App.instance.getSharedPreferences("sharedPreferences_uiStatus", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defaultInt);
    }
    public static long getSpLong(String key, long defaultLong) {
        SharedPreferences sharedPreferences = App.instance.getSharedPreferences("sharedPreferences_uiStatus", Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defaultLong);
    }

    public static void setSpInt(Context context, String fileName, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setSpLong(Context context, String fileName, String key, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static boolean getSpBoolean(Context context, String fileName, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A missing key reads as false.
        return sharedPreferences.getBoolean(key, false);
    }

    public static boolean getSpBoolean(String key, boolean defValue) {
        SharedPreferences sharedPreferences = App.instance.getSharedPreferences("sharedPreferences_uiStatus", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void setSpBoolean(Context context, String fileName, String key, Boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The Boolean is unboxed here, so the caller must pass a non-null value.
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static Dialog showOkDlg(Context context, int msgId, DialogInterface.OnClickListener l) {
        // Text comes from the application's Resources held in r, not from the context passed in.
        String msg = r.getString(msgId);
        return showOkDlg(context, msg, l);
    }

    public static Dialog showOkDlg(Context context, String msg, DialogInterface.OnClickListener l) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setTitle(R.string.msg_prompt);

        DialogInterface.OnClickListener lstOK;
        // With no listener supplied, OK just dismisses the dialog.
        if (l != null) {
            lstOK = l;
        } else {
            lstOK = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }

        String strOk = r.getString(R.string.btn_ok);
        builder.setPositiveButton(strOk, lstOK);

        Dialog dialog = builder.create();
        // The dialog is already showing when returned, so the caller holds it only to dismiss it
        // or attach more behaviour.
        dialog.show();
        return dialog;
    }

    /**
     * 显示进度对话框.<br>
     *
     * @param context
     * @param messageId
     */
    public static ProgressDialog showProgressDialog(Context context, int messageId) {
        String strTitle = r.getString(R.string.msg_prompt);
        String strMessage = r.getString(messageId);
        return showProgressDialog(context, strTitle, strMessage, false);
    }

    /**
     * 显示进度对话框.<br>
     *
     * @param context
     * @param titleId
     * @param messageId
     */
    public static ProgressDialog showProgressDialog(Context context, int titleId, int messageId) {
        String strTitle = r.getString(titleId);
        String strMessage = r.getString(messageId);
        return showProgressDialog(context, strTitle, strMessage, false);
    }

    /**
     * 显示进度对话框.<br>
     *
     * @param context
     * @param titleId
     * @param messageId
     * @param indeterminate :进度是否是不确定的，这只和创建进度条有关
     */
    public static ProgressDialog showProgressDialog(Context context, int titleId, int messageId, boolean indeterminate) {
        String strTitle = r.getString(titleId);
        String strMessage = r.getString(messageId);
        return showProgressDialog(context, strTitle, strMessage, indeterminate);
    }

    /**
     * 显示进度对话框.<br>
     *
     * @param context
     * @param title
     * @param message
     * @param indeterminate :进度是否是不确定的，这只和创建进度条有关
     */
    public static ProgressDialog showProgressDialog(Context context, CharSequence title, CharSequence message, boolean indeterminate) {
        ProgressDialog mProgressDlg = new ProgressDialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The custom dialog_progress layout is inflated with no parent and becomes the dialog's
        // content view.
        View view = inflater.inflate(R.layout.dialog_progress, null);
        mProgressDlg.setView(view);

        // Null or empty title and message are skipped, leaving the dialog without them.
        if ((title != null) && (!title.toString().isEmpty())) {
            mProgressDlg.setTitle(title);
        }
        if ((message != null) && (!message.toString().isEmpty())) {
            mProgressDlg.setMessage(message);
        }
        // Back press cannot close it, so the caller must dismiss the returned dialog.
        mProgressDlg.setCancelable(false);
        mProgressDlg.setIndeterminate(indeterminate);
        mProgressDlg.show();
        return mProgressDlg;
    }

    public static Dialog showYesNoDlg(Context context, int msgId, DialogInterface.OnClickListener lstYes, DialogInterface.OnClickListener lstNo) {
        String msg = r.getString(msgId);
        return showYesNoDlg(context, msg, lstYes, lstNo);
    }

    public static Dialog showYesNoDlg(Context context, String msg, DialogInterface.OnClickListener lstYes, DialogInterface.OnClickListener lstNo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setTitle(R.string.msg_prompt);

        DialogInterface.OnClickListener tmpLstYes = lstYes;
        // Each missing button handler is replaced by one that only dismisses.
        if (tmpLstYes == null) {
            tmpLstYes = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }

        DialogInterface.OnClickListener tmpLstNo = lstNo;
        if (tmpLstNo == null) {
            tmpLstNo = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }

        String strYes = r.getString(R.string.btn_yes);
        String strNo = r.getString(R.string.btn_no);
        builder.setPositiveButton(strYes, tmpLstYes);
        builder.setNegativeButton(strNo, tmpLstNo);

        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    public static Dialog showViewDialog(Context context, int titleId, View view, DialogInterface.OnClickListener sureListener, DialogInterface.OnClickListener cancelListener) {
        // Uses the yes/no button texts as defaults.
        return showViewDialog(context, titleId, view, sureListener, cancelListener, R.string.btn_yes, R.string.btn_no);
    }

    public static Dialog showViewDialog(Context context, int titleId, View view, DialogInterface.OnClickListener sureListener, DialogInterface.OnClickListener cancelListener, int posS, int negaS) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setTitle(titleId);

        DialogInterface.OnClickListener tmpSureListener;
        if (sureListener == null) {
            tmpSureListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        } else {
            tmpSureListener = sureListener;
        }

        DialogInterface.OnClickListener tmpCancelListener;
        if (cancelListener == null) {
            tmpCancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        } else {
            tmpCancelListener = cancelListener;
        }
        builder.setPositiveButton(posS, tmpSureListener);
        builder.setNegativeButton(negaS, tmpCancelListener);

        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    public static String double2String(double value, int digital) {
        // Builds a pattern such as "%.3f": 1.23456 with 3 digits gives "1.235". String.format uses
        // the default locale, so the decimal separator can be a comma.
        String formatString = "%." + String.valueOf(digital) + "f";
        return String.format(formatString, value);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void enableAllView(ViewGroup viewGroup, boolean isEnable) {
        if (viewGroup != null) {
            // Spinner and ListView are ViewGroups, so they arrive through this overload and get
            // their own state without dimming. Other groups only pass the flag to their children.
            if ((viewGroup instanceof Spinner) || (viewGroup instanceof ListView)) {
                viewGroup.setClickable(isEnable);
                viewGroup.setEnabled(isEnable);
            }

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View tmp = viewGroup.getChildAt(i);
                // The child goes to the View overload, which routes nested groups back here, so
                // the whole tree is covered.
                enableAllView(tmp, isEnable);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void enableAllView(View view, boolean isEnable) {
        if (view != null) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                enableAllView(viewGroup, isEnable);
            } else if (view instanceof EditText) {
                view.setEnabled(isEnable);
                if (isEnable) {
                    view.setAlpha(alpha10);
                } else {
                    view.setAlpha(alpha5);
                }
            } else if ((view instanceof Button) || (view instanceof ImageButton)) {
                view.setEnabled(isEnable);
            } else if ((view instanceof TextView) || (view instanceof ImageView)) {
                view.setEnabled(isEnable);
                if (isEnable) {
                    view.setAlpha(alpha10);
                } else {
                    view.setAlpha(alpha5);
                }
            }
        }
    }

    public static void controlDialog(DialogInterface dialog, boolean b) {
        Field field = null;
        try {
            // Looks for the private mShowing field only on the dialog class's direct superclass.
            // If it is declared elsewhere, the exception is caught and logged and dismiss is not
            // reached.
            field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);

            // 设置mShowing变量，标记对话框是否处于显示状态
            field.set(dialog, b);
            // 关闭dialog
            dialog.dismiss();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * These dialogs are held statically so that repeated checks reuse one dialog while it is
     * showing. Each keeps the Context it was built with until it is replaced; the connection
     * dialog is also released when it is dismissed.
     */
    private static Dialog mConnDialog;
    /**
     * No dismiss listener clears this one, so after dismissal it stays referenced but not showing.
     */
    private static Dialog mDevNotSupDialog;

    public static boolean checkConnStatus(final Context context) {
        boolean isConned;
        // When connected, no dialog is touched and true is returned.
        if (!ConnectController.EmUiParaCnn.isConnected()) {
            //未连接，显示连接对话框
            if (mConnDialog == null) {
                // After this call mConnDialog is non-null, so the isShowing check below cannot hit
                // null.
                showConnDialog(context);
            }
            // A dismissed dialog, or one built for another activity, is replaced by a new one
            // built with the current context.
            if (!mConnDialog.isShowing()
                    || (mConnDialog.getOwnerActivity() != null && mConnDialog.getOwnerActivity() != context)) {
                showConnDialog(context);
            }
            // False is returned whether or not a dialog was built on this call.
            isConned = false;
        } else {
            isConned = true;
        }
        return isConned;
    }

    private static Dialog showConnDialog(Context context) {
        // The positive button opens ActConnect_ with the context captured here. The null negative
        // listener becomes a plain dismiss.
        mConnDialog = UtilUi.showYesNoDlg(context, R.string.msg_is_or_not_connect_device, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, ActConnect_.class);
                context.startActivity(intent);
            }
        }, null);
        // The owner is recorded only for Activity contexts. For any other context getOwnerActivity
        // stays null, and checkConnStatus never replaces the dialog for a context change.
        if (context instanceof Activity) {
            mConnDialog.setOwnerActivity((Activity) context);
        }
        mConnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check keeps an older dialog, dismissed after it was replaced, from
                // clearing the reference to the newer one.
                if (mConnDialog == dialog) {
                    mConnDialog = null;
                }
            }
        });
        return mConnDialog;
    }

    /**
     * 判断设备是否支持RTK，不支持则提示去连接
     */
    public static boolean checkIsRtk(Context context) {
        boolean isRtk;
        if (!ConnectController.EmUiParaCnn.isRtk()) {
            // Unlike the connection check, there is no owner-activity test, so a showing dialog is
            // reused even when called from another context.
            if (mDevNotSupDialog == null) {
                showIsRtkDialog(context);
            }
            // A dismissed dialog is still non-null but not showing, so a fresh one is built.
            if (!mDevNotSupDialog.isShowing()) {
                showIsRtkDialog(context);
            }
            isRtk = false;
        } else {
            isRtk = true;
        }
        return isRtk;
    }

    private static Dialog showIsRtkDialog(Context context) {
        // Positive opens ActConnect_, negative only dismisses. The dialog keeps this context until
        // the next rebuild.
        mDevNotSupDialog = UtilUi.showYesNoDlg(context, R.string.msg_device_not_support_goto_connect, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, ActConnect_.class);
                context.startActivity(intent);
            }
        }, null);
        return mDevNotSupDialog;
    }
}
