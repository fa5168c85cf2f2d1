/*
 * Copies the layers of a MapViewManager into its Baidu map view on a background thread, while a
 * modal horizontal progress dialog shows the progress. The constructor registers the task on the
 * bus. Each AddOverLayerEvent delivered to onEvent increments a counter and publishes progress, so
 * the dialog advances against the total feature count read when work starts. The dialog is created
 * in onPreExecute and dismissed in onPostExecute, which also posts BaiduMapViewInitializedEvent
 * and unregisters the task. The task must be executed with the manager as its first parameter.
 */
package com.cyroto.mapcloud3.ui.mapview;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.event.AddOverLayerEvent;
import com.cyroto.mapcloud3.event.BaiduMapViewInitializedEvent;

public class InitBaiduMapTask extends AsyncTask<MapViewManager, AddOverLayerEvent, Boolean> {

    ProgressDialog dialog = null;
    /**
     * Read once at the start of doInBackground and used as the dialog's maximum.
     */
    private int totalFeature = 0;
    /**
     * Counts the AddOverLayerEvent deliveries since resetCurrent; it is set back to 0 before any
     * layer is added.
     */
    private int currentFeatureIndex = 0;

    public InitBaiduMapTask() {
        super();
        MapCloudApplication.BUS.register(this);
    }


    @Override
    protected Boolean doInBackground(MapViewManager... params) {
        Boolean ret;
        try {
            setTotal(params[0]);
            resetCurrent();
            for (int i = 0; i < params[0].getLayerCount(); i++) {
                String layerName = params[0].getLayerName(i);
                // A layer is skipped when its name is null or contains "#1".
                if (layerName != null && !layerName.contains("#1")) {   //名称中含有"#1"的图层不添加到百度地图
                    ILayer layer = params[0].getLayerAt(i);
                    // Because && stops early, the cast to ILayerVector runs only after isVector is
                    // true, and layers whose geometry type is UNKNOWN are skipped.
                    if (layer != null
                            && layer.isVector()
                            && ((ILayerVector) layer).getGeoType()
                            != GeometryType.UNKNOWN) {
                        params[0].baiduMapView.addLayer(layer);
                    }
                }
            }
            ret = true;
        } catch (Exception e) {
            L.printException(e);
            ret = false;
        }
        return ret;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showProgressBar();
    }

    @Override
    protected void onPostExecute(Boolean ret) {
        // The event is posted whether the layers loaded or not, so listeners cannot tell failure
        // from success.
        MapCloudApplication.BUS.post(new BaiduMapViewInitializedEvent());
        MapCloudApplication.BUS.unregister(this);
        // This relies on onPreExecute having created the dialog.
        dialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(AddOverLayerEvent... info) {
        // Only the first event of a batch supplies the message, while the counters are read from
        // the fields at that moment. For example, after 3 deliveries out of 10 features the dialog
        // shows 3 of 10.
        AddOverLayerEvent event = info[0];
        if (event != null) {
            updateBaiduInitInfoMessage(event.getInfoMessage(),
                    currentFeatureIndex, totalFeature);
        }
    }

    private void showProgressBar() {
        dialog = new ProgressDialog(MapCloudApplication.mainActivity);
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(MapCloudApplication.mainActivity.getString(R.string.title_init_baidu_map));
        dialog.setMessage(MapCloudApplication.mainActivity
                .getString(R.string.detail_init_baidu_map));
        // 全局显示
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }

    /**
     * Called by the bus for each layer-add event. publishProgress hands the event to
     * onProgressUpdate on the UI thread.
     */
    public void onEvent(final AddOverLayerEvent event) {
        try {
            currentFeatureIndex++;
            publishProgress(event);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    private void setTotal(MapViewManager manager) {
        totalFeature = manager.getTotalFeatureCount();
    }

    private void resetCurrent() {
        currentFeatureIndex = 0;
    }

    public void updateBaiduInitInfoMessage(
            String infoMessage, int currentFeatureIndex, int totalFeature) {
        if (dialog != null) {
            dialog.setMax(totalFeature);
            dialog.setProgress(currentFeatureIndex);
            dialog.setMessage(infoMessage);
            L.d(String.valueOf(currentFeatureIndex));
        }
    }
}
