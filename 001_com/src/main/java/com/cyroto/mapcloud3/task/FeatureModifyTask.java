/*
 * Commits a feature's edits in the background behind a progress dialog and closes the edit screen
 * when the commit succeeds. doInBackground returns the controller's commit result. It turns each
 * kind of exception into a distinct event on the application bus and returns false. On a true
 * result, onPostExecute shows a success toast, sets RESULT_OK on the activity (which the context
 * must be) and finishes it; on false the screen stays open.
 */
package com.cyroto.mapcloud3.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.config.exceptions.FeatureMediaItemInitException;
import com.cyroto.mapcloud3.config.exceptions.FeatureMediaOverLengthException;
import com.cyroto.mapcloud3.event.FeatureCommitErrorEvent;
import com.cyroto.mapcloud3.event.FeatureMediaItemInitFailEvent;
import com.cyroto.mapcloud3.event.FeatureMediaOverLengthEvent;
import com.cyroto.mapcloud3.ui.LayerFeatureActivity;
import com.cyroto.mapcloud3.ui.controller.LayerFeatureController;
import com.cyroto.mapcloud3.utils.T;

public class FeatureModifyTask extends AsyncTask<LayerFeatureController, Integer, Boolean> {

    ProgressDialog dialog = null;
    Context context = null;
    LayerFeatureController controller = null;

    public FeatureModifyTask(Context ctx, LayerFeatureController ctrl) {
        context = ctx;
        controller = ctrl;
    }

    @Override
    protected Boolean doInBackground(LayerFeatureController... params) {
        try {
            return params[0].commit();
        } catch (FeatureMediaOverLengthException ex) {
            L.printException(ex);
            MapCloudApplication.BUS.post(new FeatureMediaOverLengthEvent());
        } catch (FeatureMediaItemInitException ex) {
            L.printException(ex);
            MapCloudApplication.BUS.post(new FeatureMediaItemInitFailEvent());
        } catch (Exception ex) {
            L.printException(ex);
            MapCloudApplication.BUS.post(new FeatureCommitErrorEvent());
        }
        return false;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            dialog = ProgressDialog.show(context, context.getString(R.string.feature_modify_title), context.getString(R.string.feature_modify_msg), false);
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
            // No message is shown here on false; the only failure signals from this task are the
            // bus events posted in doInBackground.
            if (context != null && controller != null && ret) {
                T.showLong(context, R.string.set_feature_successful);
                ((LayerFeatureActivity) context).setResult(Activity.RESULT_OK);
                ((LayerFeatureActivity) context).finish();
            }
        } catch (Exception ex) {
            L.printException(ex);

        }
        dialog.dismiss();
    }
}
