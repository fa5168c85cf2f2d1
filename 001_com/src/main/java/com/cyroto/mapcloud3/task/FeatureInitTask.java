/*
 * Loads the given information for a layer-feature screen in the background while a progress dialog
 * is shown, then either fills the screen or closes it. The context must be a LayerFeatureActivity,
 * because onPostExecute casts it to call setAdapter, notifyModification and show, or finish on
 * failure.
 */
package com.cyroto.mapcloud3.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.LayerFeatureActivity;
import com.cyroto.mapcloud3.ui.controller.LayerFeatureController;
import com.cyroto.mapcloud3.utils.T;

public class FeatureInitTask extends AsyncTask<LayerFeatureController, Integer, Boolean> {

    ProgressDialog dialog = null;
    Context context = null;
    LayerFeatureController controller = null;

    public FeatureInitTask(Context ctx, LayerFeatureController ctrl) {
        context = ctx;
        controller = ctrl;
    }

    @Override
    protected Boolean doInBackground(LayerFeatureController... params) {
        try {
            // The controller passed to execute does the work; the controller field is only checked
            // for null in onPostExecute.
            params[0].setGivenInfo(context);
            return true;
        } catch (Exception ex) {
            L.printException(ex);
            return false;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            dialog = ProgressDialog.show(context, context.getString(R.string.feature_init_title), context.getString(R.string.feature_init_msg), false);
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

    }

    @Override
    protected void onPostExecute(Boolean ret) {
        try {
            if (context == null || controller == null) {
                return;
            }
            // A false result means setGivenInfo threw, so a toast is shown and the activity is
            // closed.
            if (ret == false) {
                T.showShort(context, R.string.init_feature_failed);
                ((LayerFeatureActivity) context).finish();
            } else {
                ((LayerFeatureActivity) context).setAdapter();
                ((LayerFeatureActivity) context).notifyModification();
                ((LayerFeatureActivity) context).show();

            }
            dialog.dismiss();
        } catch (Exception ex) {
            // Any error while updating the screen also closes the activity.
            L.printException(ex);
            ((LayerFeatureActivity) context).finish();
            dialog.dismiss();
        }


    }
}
