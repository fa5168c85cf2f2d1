/*
 * Mirrors vector-layer features as overlays on a BaiduMap. Single overlays are tracked in
 * featureMap and grouped overlays in mManagerMap, both keyed by "layerName|featureId". addLayer
 * walks a layer's features and asks OverlayFactory for options for each one. Every overlay it
 * draws is recorded and announced with an AddOverLayerEvent on the shared BUS. Feature add, edit
 * and delete events and layer-delete events arrive on the main thread and keep the overlays in
 * step with the data. cancelInit stops an addLayer loop that is running, and the next addLayer
 * call clears the flag.
 */
package com.cyroto.mapcloud3.baidu;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.cyroto.gis.IFeature;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.data.LayerInfo;
import com.cyroto.mapcloud3.contants.ConstBaiduOverLayutilKey;
import com.cyroto.mapcloud3.event.AddOverLayerEvent;
import com.cyroto.mapcloud3.event.workspace.FeatureModifyEventArgs;
import com.cyroto.mapcloud3.event.workspace.FeatureModifyEventArgs.ModifyAction;
import com.cyroto.mapcloud3.event.workspace.LayerDeleteEventArgs;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BaiduFeatureManager {

    // 保存百度地图上的overlay key=layername|featureid
    private Map<String, Overlay> featureMap = new HashMap<String, Overlay>();

    // 可以保存组合在一起的overlay 例如点周围的径向梯度环:key=layername|featureid
    private Map<String, OverlayManager> mManagerMap = new HashMap<String, OverlayManager>();

    // 在baidumap获取后初始化
    private BaiduMap baiduMap;
    /**
     * Joins key parts; selectFeatureMapKeyByLayerName splits on the regex "\\|", so both must
     * change together.
     */
    private final String MAP_KEY_SPLIT = "|";
    private OverlayFactory overlayFactory;
    /**
     * Set by cancelInit and checked once per feature inside addLayer.
     */
    private boolean initCanceled = false;

    /**
     * The constructor subscribes the instance to BUS, so modify and layer-delete events reach it
     * as soon as it exists.
     */
    public BaiduFeatureManager(BaiduMap baiduMap) {
        super();

        this.overlayFactory = new OverlayFactory();

        this.baiduMap = baiduMap;
        MapCloudApplication.BUS.register(this);
    }

    /**
     * Non-vector layers draw nothing. resetReading rewinds the feature cursor so the whole layer
     * is walked from the start. The loop ends when getNextFeature returns null or the cancel flag
     * is seen. Features for which the factory returns null options are skipped.
     */
    public boolean addLayer(ILayer layer) {
        resetCancelInit();
        if (layer.isVector()) {
            ILayerVector vectorLayer = (ILayerVector) layer;
            vectorLayer.resetReading();

            for (; ; ) {
                IFeature feature = vectorLayer.getNextFeature();
                if (feature == null) {
                    return false;
                }

                // The check comes after a feature is fetched, so a cancel requested mid-layer
                // leaves that fetched feature undrawn.
                if (initCanceled) {
                    L.d("取消百度初始化！！");
                    return false;
                }

                OverlayOptions mapOverlay = overlayFactory.makeOverlay(vectorLayer.getName(),
                        vectorLayer.getGeoType(), feature.getID());
                if (mapOverlay != null) {
                    // The returned Overlay handle is what deleteOverlayFromMap later uses to
                    // remove the drawing.
                    Overlay overlay = baiduMap.addOverlay(mapOverlay);
                    addOverlayToMap(vectorLayer.getName(), feature.getID(),
                            overlay);
                }
            }
        }
        return false;
    }


    private void resetCancelInit() {
        initCanceled = false;
    }

    //清空百度地图图标
    public void clear() {
        // Clears the map drawing, featureMap and the factory's border state. mManagerMap entries
        // are left in place.
        baiduMap.clear();
        featureMap.clear();
        OverlayFactory.clearBorder();
    }

    /**
     * put replaces any existing entry for the same key. For EDIT events the old overlay under that
     * key is removed before this is called.
     */
    private void addOverlayToMap(String layerName, long featureID, Overlay overlay) {
        // 添加到map
        featureMap.put(key(layerName, featureID), overlay);

        // The debug log includes the overlay's toString, while the bus event carries only the key.
        String msg = "Add Overlay:" + key(layerName, featureID) + " " + overlay.toString();

        AddOverLayerEvent event = new AddOverLayerEvent();
        event.setInfoMessage("Add Overlay:" + key(layerName, featureID));
        MapCloudApplication.BUS.post(event);

        L.d(msg);
    }

    /**
     * Grouped overlays, such as rings around a point, are drawn by addToMap and tracked separately
     * from featureMap.
     */
    public void addOverlayManagerToMap(String layerName, long featureID,
                                       OverlayManager overlay) {
        // 添加到map
        mManagerMap.put(key(layerName, featureID), overlay);
        overlay.addToMap();

        String msg = "Add OverlayManager:" + key(layerName, featureID) + " "
                + overlay.toString();

        AddOverLayerEvent event = new AddOverLayerEvent();
        event.setInfoMessage("Add OverlayManager:" + key(layerName, featureID));
        MapCloudApplication.BUS.post(event);
        L.d(msg);
    }

    /**
     * Does nothing when no group is stored under the key.
     */
    public void deleteOverlayManagerFromMap(String layerName, long featureID) {
        OverlayManager overlay = mManagerMap.get(key(layerName, featureID));
        if (overlay != null) {
            overlay.removeFromMap();
            L.d("Remove overlay:" + key(layerName, featureID) + " " + overlay.toString());
            mManagerMap.remove(key(layerName, featureID));
        }
    }

    private void deleteOverlayFromMap(String layerName, long featureID) {
        Overlay overlay = featureMap.get(key(layerName, featureID));
        if (overlay != null) {
            overlay.remove();
            L.d("Remove overlay:" + key(layerName, featureID) + " " + overlay.toString());
            featureMap.remove(key(layerName, featureID));
        }
    }

    /**
     * Example: layer "roads" with feature id 42 gives "roads|42". The temporary overlay uses id
     * -1, giving TEMP_OVERLAY_ADDED + "|-1".
     */
    protected final String key(String layerName, long featureId) {

        return layerName + MAP_KEY_SPLIT + featureId;
    }

    /**
     * EDIT triggers both branches: the old overlay is removed first, then the feature is redrawn,
     * so an edit replaces the drawing under the same key.
     */
    public void onEventMainThread(FeatureModifyEventArgs featureModifyEventArgs) {

        ModifyAction modifyType = featureModifyEventArgs.getAction();

        if (modifyType == ModifyAction.DELETE || modifyType == ModifyAction.EDIT) {
            L.d("Baidu action: DELETE OVERLAY");
            deleteOverlayFromMap(featureModifyEventArgs.getLayerName(),
                    featureModifyEventArgs.getFeatureId());
        }

        if (modifyType == ModifyAction.ADD || modifyType == ModifyAction.EDIT) {
            L.d("Baidu action: ADD OVERLAY");

            OverlayOptions mapOverlay;
            // A non-negative id means the feature is stored in its layer, so options are built
            // from the layer data. A negative id means an unsaved feature, so options are built
            // from the event's point list.
            if (featureModifyEventArgs.getFeatureId() >= 0) {
                // fid大于-1，说明feature已经添加到图层中，需要重新加载绘制
                mapOverlay = overlayFactory.makeOverlay(featureModifyEventArgs.getLayerName(),
                        featureModifyEventArgs.getGeometryType(), featureModifyEventArgs.getFeatureId());
                //重新加载后，需要将旧的临时对象删除
                deleteTempOverlay();
            } else {
                // fid小于0，说明feature还未添加到图层中，需要临时加载
                mapOverlay = overlayFactory.makeOverlay(featureModifyEventArgs.getGeometryType(),
                        featureModifyEventArgs.getPtList(), featureModifyEventArgs.getType());
            }

            // When options are null nothing is redrawn. For EDIT the old overlay has already been
            // removed.
            if (mapOverlay == null) {
                return;
            }

            Overlay overlay = baiduMap.addOverlay(mapOverlay);
            // Temporary overlays are stored under the event's layer name and negative id.
            // deleteTempOverlay removes only the TEMP_OVERLAY_ADDED|-1 entry.
            addOverlayToMap(featureModifyEventArgs.getLayerName(),
                    featureModifyEventArgs.getFeatureId(), overlay);
        }
    }

    /**
     * Any exception during removal is logged and swallowed, so the redraw that follows still runs.
     */
    private void deleteTempOverlay() {
        try {
            deleteOverlayFromMap(ConstBaiduOverLayutilKey.TEMP_OVERLAY_ADDED, -1);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 删除图层事件回调响应
     */
    public void onEventMainThread(LayerDeleteEventArgs layerDeleteEventArgs) {
        // A null or empty layer name is ignored, leaving every overlay in place.
        if (layerDeleteEventArgs.getLayerName() == null
                || "".equals(layerDeleteEventArgs.getLayerName())) {
            return;
        }
        // Every overlay whose key belongs to the layer is removed.
        String key = selectFeatureMapKeyByLayerName(layerDeleteEventArgs.getLayerName());
        // The key is looked up again after each removal instead of removing while iterating the
        // key set, which would throw ConcurrentModificationException on the HashMap iterator.
        while (key != null) {
            Overlay overlay = featureMap.get(key);
            if (overlay != null) {
                overlay.remove();
                L.d("Remove overlay:" + key + " " + overlay.toString());
            }
            featureMap.remove(key);
            key = selectFeatureMapKeyByLayerName(layerDeleteEventArgs.getLayerName());
        }
    }

    /**
     * Returns the first key whose text before the first '|' equals the name, or null if none does.
     * For example, "roads|42" matches "roads". HashMap order is unspecified, so which matching key
     * comes back first is arbitrary.
     */
    public String selectFeatureMapKeyByLayerName(String LayerName) {
        Set<String> keySet = featureMap.keySet();
        Iterator<String> it = keySet.iterator();
        while (it.hasNext()) {
            String nameid = it.next();
            String[] str = nameid.split("\\|");
            if (str.length > 0 && str[0].equals(LayerName)) {
                return nameid;
            }
        }
        return null;
    }

    /**
     * Resolves the layer name to its index in MapViewManager, then returns that index's style.
     */
    private LayerInfo getLayerInfo(String layerName) {
        MapViewManager mapViewManager = MapViewManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
        int layerIndex = mapViewManager.getLayerIndex(layerName);
        return mapViewManager.getLayerStyle(layerIndex);
    }


    /**
     * Only stops an addLayer call that is already looping, because each addLayer call resets the
     * flag when it starts.
     */
    public void cancelInit() {
        this.initCanceled = true;
    }
}
