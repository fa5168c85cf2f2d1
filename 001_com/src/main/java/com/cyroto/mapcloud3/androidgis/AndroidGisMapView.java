/*
 * Wraps the GIS library map view so that scale stays within limits set by the screen density,
 * route tracking and an image of moving selected features are drawn over the map, and the current
 * scale is published for the scale bar. The scale limits are computed once during construction.
 * Each draw while a project is open clamps the scale, writes it into one shared event object and
 * posts that object. The selection helpers walk every layer to build layer-name and feature-id
 * pairs, which seed the tracking drawer; deleteTrackingLayerOfSelections must follow a
 * newTrackingLayerOfSelections call.
 */
package com.cyroto.mapcloud3.androidgis;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.android.gis.Dataset;
import com.android.gis.DatasetRaster;
import com.android.gis.DatasetVector;
import com.android.gis.Layer;
import com.android.gis.MapView;
import com.android.gis.Selection;
import com.cyroto.gis.GeometryType;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.SystemSettingConfig_;
import com.cyroto.mapcloud3.event.UpdateScaleViewEventArgs;
import com.cyroto.mapcloud3.project.Project;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.ui.mapview.MoveTrackingDrawer;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.ScreenUtils;

import java.util.ArrayList;

public class AndroidGisMapView extends MapView {
    MoveTrackingDrawer trackingDrawer;
    /**
     * Both starting limits are replaced by initScaleBoundary during construction.
     */
    private double maxScale = 2.54; // 最大比例尺
    private double minScale = 0.000000019050; // 最小比例尺
    private final double SCALE_TRANS_PARAM = 0.0381; // 比例尺换算参数
    private double currentScale = 0.0d; // 当前比例尺
    /**
     * One event instance is reused: updateScale changes its value and onDraw posts the same object
     * on every frame.
     */
    private UpdateScaleViewEventArgs scaleViewEventArgs = new UpdateScaleViewEventArgs(currentScale);

    public AndroidGisMapView(Context context) {
        super(context);
        init();
    }

    public AndroidGisMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AndroidGisMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public boolean Open(String mapName) {
        return super.Open(mapName);
    }

    private void init() {
        initScaleBoundary();

        // The pan-move snap from system settings becomes the selection tolerance.
        setTolerance(SystemSettingConfig_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext())
                .getPanMoveSnap());
    }

    private void initScaleBoundary() {
        double minAreaLength = 0.015; // 单位是米
        double maxAreaLength = 2000000; // 单位是米
        float densityDpi = ScreenUtils.getScreenDensity(MapCloudApplication_.getInstance().getApplicationContext());

        // The smaller ground length gives the larger scale. With a density of 2.0, maxScale is 1.0
        // * 0.0381 / 0.015 = 2.54 and minScale is 1.0 * 0.0381 / 2000000 = 1.905e-8, the same as
        // the field defaults.
        maxScale = ((densityDpi / 2.0f) * scaleFromLength(minAreaLength));
        minScale = ((densityDpi / 2.0f) * scaleFromLength(maxAreaLength));
    }

    /**
     * Returns a new wrapper on each call. It returns null if the index has no layer or if the
     * dataset is neither vector nor raster.
     */
    public ILayer getLayerAt(final int iIndex) {
        ILayer ilayer = null;
        Layer layer = GetLayerAt(iIndex);

        if (layer == null) {
            return null;
        }

        Dataset dataSet = layer.GetDataset();

        if(dataSet instanceof DatasetVector){
            ilayer = new AndroidGisLayerVector((DatasetVector) dataSet);
        }else if (dataSet instanceof DatasetRaster){
            ilayer = new AndroidGisLayer(dataSet);
        }
        return ilayer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try{
             // 当前有打开的工程才会绘制
            Project currentProject = ProjectManager_.getInstance_(MapCloudApplication_.getInstance()
                    .getApplicationContext()).getCurrentProject();

            if (currentProject != null) {

                // 比例尺
                {
                    double scale = GetScale();

                    // An out-of-range scale is written back with SetScale and the view is
                    // invalidated, so the next draw runs with a scale inside the limits.
                    if (scale > maxScale) {
                        scale = maxScale;
                        SetScale(scale);
                        invalidate();
                    } else if (scale < minScale) {
                        scale = minScale;
                        SetScale(scale);
                        invalidate();
                    }

                    // The scale is stored on every draw, even when it did not change, so the
                    // posted event always holds the latest value.
                    updateScale(scale);
                }

                // 采集路线跟踪
                if (MapCloudApplication_.mainActivity!=null) {
                    // Both route overlays draw only while the main activity exists, and they paint
                    // after the base map drawn by super.onDraw.
                    MapCloudApplication_.mainActivity.controller.onDrawNav(canvas);// 采集路线跟踪
                    MapCloudApplication_.mainActivity.collectionController.drawPath(canvas);// 新采集路线跟踪


                    // 绘制选择要素的移动跟踪图像
                    drawSelectionsMoving(canvas);
                }

                //通知更新比例尺view
                MapCloudApplication.BUS.post(scaleViewEventArgs);
            }
        }catch (Exception e){
            // Exceptions from the overlays are logged and swallowed, so a failing overlay does not
            // stop the view from drawing.
            L.printException(e);
        }
    }

    private void updateScale(double currentScale) {
        this.currentScale = currentScale;
        scaleViewEventArgs.setScale(this.currentScale);
    }

    /**
     * 绘制关联图形 - 指部分选择要素根据手指移动时候临时重绘的轨迹图象
     */
    private void drawSelectionsMoving(Canvas canvas) {
        // 选择要素根据手指移动时候临时重绘的轨迹图象
        if (trackingDrawer != null) {
            trackingDrawer.onDraw(canvas);
        }
    }

    public void setSingleSelect(){
        setUserAction(MapUserAction.POINT_MODE_SELECT);
    }

    public void setPan(){
        setUserAction(MapUserAction.PAN);
    }

    public void setNormal(){
        setUserAction(MapUserAction.NORMAL);
    }


    /**
     * 获取所有图层的选择要素
     */
    public ArrayList<AndroidGisFeatureMap> getSelectedFeatureMap(){

        // Collects the pairs from every layer that has a non-empty selection. If any such layer
        // maps to no features, the whole result is null rather than a partial list.
        ArrayList<AndroidGisFeatureMap> featureMaps = new ArrayList<AndroidGisFeatureMap>();

        for (int i = 0; i < GetLayerCount(); i++) {
            Layer layer = GetLayerAt(i);

            if (layer == null){
                continue;
            }
            Selection selection = layer.GetSelection();

            if (selection.GetSize() > 0) {
                ArrayList<AndroidGisFeatureMap> arrayList = selectionsMap(layer);

                if (arrayList.size() > 0) {
                    for (int j = 0; j < arrayList.size(); j++) {
                        featureMaps.add(arrayList.get(j));
                    }
                } else {
                    return null;
                }
            }
        }

        return featureMaps;
    }

    /**
     * 根据选择集查出的ID生成要素列表，每项包含图层名和要素ID
     */
    private ArrayList<AndroidGisFeatureMap> selectionsMap(Layer layer) {
        ArrayList<AndroidGisFeatureMap> map = new ArrayList<AndroidGisFeatureMap>();

        // The project is looked up again on each pass. With no open project, or no matching layer
        // in data source 0, every id is skipped and the list comes back empty.
        for (int i = 0; i < layer.GetSelection().GetSize(); i++) {

            Project project = ProjectManager_.getInstance_(MapCloudApplication_.getInstance()
                    .getApplicationContext()).getCurrentProject();

            if (project == null){
                continue;
            }

            // The map layer name is cut at the separator and looked up in the first data source of
            // the workspace.
            ILayer iLayer = project.getWorkSpace().getDataSource(0).getLayer(splitLayerName(layer.GetName()));

            if (iLayer == null) {
                continue;
            }

            int id = layer.GetSelection().getAt(i);

            // The stored name comes from the data source layer, not from the map layer.
            map.add(new AndroidGisFeatureMap(iLayer.getName(),id));
        }

        return map;
    }

    /**
     * 分割layer name
     */
    private String splitLayerName(String layerName) {
        // String.split treats the separator resource as a regular expression. A name without the
        // separator is returned whole.
        if (layerName != null) {
            String[] name = layerName.split(MapCloudApplication_.getInstance().getApplicationContext()
                    .getResources().getString(R.string.map_view_splite_layer_name));

            if (name.length > 0) {
                return name[0];
            }
        }
        return null;
    }

    /**
     * 删除选中的要素
     */
    public void deleteSelection(ILayerVector layer, long id){
        // Only map layers whose names match the given layer through
        // FileUtils.compareWithAndroidGisLayerName are searched.
        for (int i = 0; i < GetLayerCount(); i++) {
            Layer layerMap = GetLayerAt(i);
            if (layerMap != null
                    && FileUtils.compareWithAndroidGisLayerName(layerMap.GetName(), layer.getName())) {
                Selection selection = layerMap.GetSelection();
                if (selection.GetSize() > 0) {

                    for (int j = 0; j < selection.GetSize(); j++) {
                        // The int entry is widened to long before it is compared with id.
                        if (selection.getAt(j) == id){

                            try {
                                selection.removeAt(j);
                            } catch (Exception e) {
                                L.printException(e);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * iIndex counts only vector layers of the requested type, starting from zero. For example,
     * with layers [point, line, point], the call (1, POINT) returns the third layer.
     */
    public ILayerVector getLayerAt(final int iIndex, GeometryType geometryType) {
        int index = 0;

        ILayerVector layerVector = null;
        for (int i = 0; i < GetLayerCount(); i++) {
            ILayer ilayer = getLayerAt(i);
            if (ilayer != null && ilayer.isVector()) {
                layerVector = (ILayerVector)ilayer;
                if (layerVector.getGeoType() == geometryType) {
                    if(iIndex == index){
                        return layerVector;
                    }
                    index++;
                }
            }
        }
        return null;
    }


    /**
     * 新建移动图片的跟踪层 - 当手指接触到屏幕，且有选中的要素时被调用
     */
    public void newTrackingLayerOfSelections(float x, float y) {
        // Any earlier drawer is replaced by the new one. The touch point and the current
        // selection, which may be null, seed the new drawer.
        trackingDrawer = new MoveTrackingDrawer();
        trackingDrawer.setDrawList(getSelectedFeatureMap(), x, y);
        trackingDrawer.start();
    }

    /**
     * 删除移动图片的跟踪层
     */
    public void deleteTrackingLayerOfSelections() {
        // This must follow newTrackingLayerOfSelections, because trackingDrawer is used here
        // without a null check.
        trackingDrawer.cancel();

        trackingDrawer = null;
    }

    public void setTolerance(double dTolerance) {
        setSelectionTolerance(dTolerance);
    }

    public void setDefaultScale() {

        float densityDpi = ScreenUtils.getScreenDensity(MapCloudApplication_.getInstance().getApplicationContext());

        double currentAreaLength = 10.000000; // 单位是米

        // With a density of 2.0 this gives 1.0 * 0.0381 / 10 = 0.00381.
        double result  = (densityDpi / 2.0f) * scaleFromLength(currentAreaLength);

        SetScale(result);
    }

    /**
     * The scale is inversely proportional to the ground length.
     */
    private double scaleFromLength(double length) {
        return SCALE_TRANS_PARAM / length;
    }
}
