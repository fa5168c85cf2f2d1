/*
 * Applies cascade changes for a list of field maps in the background behind a progress dialog,
 * then asks the screen to redraw. The first list passed to execute goes, together with the stored
 * context, to the controller's cascadeChanged. An exception there is logged and turns into false.
 */
package com.cyroto.mapcloud3.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.LayerFeatureActivity;
import com.cyroto.mapcloud3.ui.controller.LayerFeatureController;

import java.util.List;

public class LayerFeatureCascadeChangedTask extends AsyncTask<List<LayerFeatureController.FieldMap>, Void, Boolean> {

    ProgressDialog mDialog = null;
    LayerFeatureController mController;
    Context mContext;

    public LayerFeatureCascadeChangedTask(LayerFeatureController controller, Context ctx) {
        mContext = ctx;
        mController = controller;
    }

    @SafeVarargs
    @Override
    protected final Boolean doInBackground(List<LayerFeatureController.FieldMap>... params) {
        try {
            mController.cascadeChanged(mContext, params[0]);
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
            mDialog = ProgressDialog.show(mContext, mContext.getString(R.string.feature_cascade_changed_title), mContext.getString(R.string.feature_cascade_changed_msg), false);
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        try {
            // notifyModification runs whether or not cascadeChanged succeeded, since the result is
            // ignored.
            if (mContext != null) ((LayerFeatureActivity) mContext).notifyModification();
        } catch (Exception ex) {
            L.printException(ex);
        }
        mDialog.dismiss();
    }
}
