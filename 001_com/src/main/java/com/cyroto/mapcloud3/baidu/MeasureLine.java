/*
 * Tracks a distance measurement on a Baidu map. Points build up in pointList, each new segment
 * gets a length label, and from three points on a closing segment from the last point back to the
 * first gets its own label. Nothing is drawn directly: each add, edit or delete is posted as a
 * FeatureModifyEventArgs on MapCloudApplication.BUS, keyed by an integer overlay id. The main line
 * uses measureLines, the closing segment measureConnection, and node and label overlays take fresh
 * ids counted down from -3.
 */
package com.cyroto.mapcloud3.baidu;

import android.support.annotation.NonNull;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cyroto.gis.GeometryType;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.baidu.baiduexceptions.BaiduTextIllegalException;
import com.cyroto.mapcloud3.contants.ConstBaiduOverLayutilKey;
import com.cyroto.mapcloud3.event.RefreshBaiduMeasureMsgEvent;
import com.cyroto.mapcloud3.event.workspace.FeatureModifyEventArgs;
import com.cyroto.mapcloud3.ui.mapview.Enum.OverLayType;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 测量线
 */
public class MeasureLine {
    /**
     * Next free id for node and label overlays; each draw takes the current value and decrements
     * it, giving -3, -4, -5 and so on.
     */
    public int measureDynamic = -3;
    public int measureLines = -1;
    public int measureConnection = -2;
    /**
     * Id of the closing-segment label last posted; drawConnection deletes it before posting a new
     * one, and it is 0 before any label exists.
     */
    private int lastConnectTextId = 0;
    public List<LatLng> pointList = new ArrayList<>();
    public List<BaiduText> texts = new ArrayList<>();
    private List<BaiduText> connectTexts = new ArrayList<>();
    /**
     * Ids of node and label overlays in posting order, so deleteMeasurePoint can remove the newest
     * of each.
     */
    private List<Integer> nodeIdList = new ArrayList<>();
    private List<Integer> textIdList = new ArrayList<>();
    private BaiduMap baiduMap;

    /**
     * Deletes every counted-down overlay first; the main line and closing segment keep their fixed
     * ids and are not in that range.
     */
    public void clear() {
        clearHistoryOverLays();
        pointList.clear();
        texts.clear();
        connectTexts.clear();
        nodeIdList.clear();
        textIdList.clear();
    }

    private void clearHistoryOverLays() {
        // Deletes every id from the current counter up to -3, e.g. at -6 it deletes -6, -5, -4 and
        // -3, then restarts the counter so ids are reused.
        while (measureDynamic < -2) {
            drawMeasureBaidu(
                    FeatureModifyEventArgs.ModifyAction.DELETE,
                    measureDynamic++, null, null
            );
        }
        measureDynamic = -3;
    }

    private void drawMeasureBaidu(FeatureModifyEventArgs.ModifyAction modifyAction, int measureDynamic, GeometryType geometryType, List<LatLng> pointLists) {
        MapCloudApplication.BUS.post(new FeatureModifyEventArgs(OverLayType.MEASURING, modifyAction,
                ConstBaiduOverLayutilKey.MEAURE_OVERLAY_ADDED, measureDynamic, geometryType, pointLists));
    }

    /**
     * 计算当前文字的字符串、位置、角度
     */
    public void addText() {

        // Labels the newest segment, second-last to last point, so texts holds one label per
        // segment in order.
        if (pointList.size() >= 2) {
            BaiduText text = new BaiduText();
            addMesaureText(text,
                    pointList.get(pointList.size() - 2),
                    pointList.get(pointList.size() - 1));
            texts.add(text);
        }
        // The closing label is replaced rather than appended, since its end point moves with every
        // new point.
        if (pointList.size() >= 3) {
            connectTexts.clear();
            BaiduText text = new BaiduText();
            addMesaureText(text,
                    pointList.get(pointList.size() - 1),
                    pointList.get(0));
            connectTexts.add(text);
        }
    }

    private void addMesaureText(BaiduText text, LatLng frontPoint, LatLng backPoint) {
        try {
            // Rotation is computed against the map, and its absolute value in radians is used to
            // place the label.
            float rotation = (float) BaiduUtils.calcTextRotate(baiduMap, frontPoint, backPoint);

            LatLng position = BaiduUtils.getBaiduTextLocation(baiduMap, backPoint, frontPoint, (float) Math.abs(Math.toRadians(rotation)));
            Double length = Math.abs(DistanceUtil.getDistance(backPoint, frontPoint));
            // Length in metres to two decimals, e.g. 12.345 becomes "12.35m".
            text.setText(String.format("%.2f", length) + "m");
            text.setRotate(rotation);
            text.setPosition(position);
        } catch (BaiduTextIllegalException e) {
            // Only logged; the caller still stores this BaiduText with whatever fields were set
            // before the throw.
            L.printException(e);
        }
    }

    /**
     * 收到一个新点
     */
    public void measurePointChanged(LatLng point) {
        //比较上一个点，太近
        if (isTooClose(point))
            return;

        //添加点
        pointList.add(point);

        // Only the label lists change here; nothing is posted until refreshMeasuring draws.
        addText();
    }

    /**
     * 删除上一个点
     */
    public void deleteMeasurePoint() {

        // Removes the main line, closing segment and closing label first, then pops the newest
        // node and label using the ids recorded when they were drawn.
        drawMeasureBaidu(FeatureModifyEventArgs.ModifyAction.DELETE, measureLines, null, null);
        drawMeasureBaidu(FeatureModifyEventArgs.ModifyAction.DELETE, measureConnection, null, null);
        drawMeasureBaidu(FeatureModifyEventArgs.ModifyAction.DELETE, lastConnectTextId, null, null);
        if (nodeIdList.size() > 0) {
            drawMeasureBaidu(FeatureModifyEventArgs.ModifyAction.DELETE, nodeIdList.get(nodeIdList.size() - 1), null, null);
            nodeIdList.remove(nodeIdList.size() - 1);
        }
        if (textIdList.size() > 0) {
            drawMeasureBaidu(FeatureModifyEventArgs.ModifyAction.DELETE, textIdList.get(textIdList.size() - 1), null, null);
            textIdList.remove(textIdList.size() - 1);
        }
        if (texts.size() > 0) {
            texts.remove(texts.size() - 1);
        }
        if (pointList.size() > 0) {
            pointList.remove(pointList.size() - 1);
        }
        // With fewer than three points left, getMeasureConnectionModifyAction yields DELETE, so
        // drawConnection removes the closing label.
        if (pointList.size() >= 3) {
            connectTexts.clear();
            BaiduText text = new BaiduText();
            addMesaureText(text,
                    pointList.get(pointList.size() - 1),
                    pointList.get(0));
            connectTexts.add(text);
        }

        // Redraws only the lines; nodes and labels of the remaining points keep their overlays.
        drawMeasuringLines();

        MapCloudApplication.BUS.post(new RefreshBaiduMeasureMsgEvent(pointList.size(), BaiduUtils.calcLength(pointList), BaiduUtils.calcPerimeterAndArea(pointList)));
    }

    /**
     * 刷新测量层的线、文字和点
     */
    public void refreshMeasuring() {
        // 刷新测量层
        drawMeasuringLines();//测量线和测量面
        // Call order sets the ids: the closing label takes one first, then the label, then the
        // node, so one refresh from -3 uses -3, -4 and -5 and leaves the counter at -6.
        drawText();//文字
        drawNode();//点
        MapCloudApplication.BUS.post(new RefreshBaiduMeasureMsgEvent(pointList.size(), BaiduUtils.calcLength(pointList), BaiduUtils.calcPerimeterAndArea(pointList)));
    }

    /**
     * 返回修改模式，按点的数量判断
     */
    @NonNull
    private FeatureModifyEventArgs.ModifyAction getModifyAction() {
        // No points removes the overlay, the first point adds it, and later points edit it.
        return pointList.size() < 1 ? FeatureModifyEventArgs.ModifyAction.DELETE :
                pointList.size() == 1 ? FeatureModifyEventArgs.ModifyAction.ADD :
                        FeatureModifyEventArgs.ModifyAction.EDIT;
    }

    /**
     * 判断是否与前一个点的间距太小
     *
     * @return 距离小于0.3米
     */
    private boolean isTooClose(LatLng point) {
        // Compared in metres with the newest point only; an empty list is never too close.
        return pointList.size() > 0 && Math.abs(DistanceUtil.getDistance(pointList.get(pointList.size() - 1), point)) < 0.3d;
    }

    private void drawNode() {
        if (pointList.size() > 0) {
            List<LatLng> temp = new ArrayList<>();
            temp.add(pointList.get(pointList.size() - 1));
            MapCloudApplication.BUS.post(new FeatureModifyEventArgs(OverLayType.MEASURING, getModifyAction(),
                    ConstBaiduOverLayutilKey.MEAURE_OVERLAY_ADDED, measureDynamic--, GeometryType.POINT, temp));//将点渲染加入队列
            // After the post-decrement the id just used is measureDynamic + 1, e.g. posting -5
            // leaves the counter at -6 and records -5.
            nodeIdList.add(measureDynamic + 1);//记录当前点的id

        }
    }


    private void drawText() {
        if (texts.size() > 0) {
            List<BaiduText> temp = new ArrayList<>();
            temp.add(texts.get(texts.size() - 1));
            MapCloudApplication.BUS.post(new FeatureModifyEventArgs(OverLayType.MEASURING, getModifyAction(),
                    ConstBaiduOverLayutilKey.MEAURE_OVERLAY_ADDED, measureDynamic--, GeometryType.TEXT, temp));//将文字渲染加入队列
            textIdList.add(measureDynamic + 1);//记录当前text的id
        }
    }

    private void drawMeasuringLines() {
        drawMainComponent();
        drawConnection();
    }

    private void drawConnection() {
        MapCloudApplication.BUS.post(new FeatureModifyEventArgs(OverLayType.MEASURECONNECTION, getMeasureConnectionModifyAction(),
                ConstBaiduOverLayutilKey.MEAURE_OVERLAY_ADDED, measureConnection, getOverLayGeoType(), getConnectionLine()));

        // The old closing label is deleted under its old id and redrawn under a new one, so every
        // call uses up one id.
        MapCloudApplication.BUS.post(new FeatureModifyEventArgs(OverLayType.MEASURECONNECTION, FeatureModifyEventArgs.ModifyAction.DELETE,
                ConstBaiduOverLayutilKey.MEAURE_OVERLAY_ADDED, lastConnectTextId, GeometryType.TEXT, connectTexts));
        MapCloudApplication.BUS.post(new FeatureModifyEventArgs(OverLayType.MEASURECONNECTION, getMeasureConnectionModifyAction(),
                ConstBaiduOverLayutilKey.MEAURE_OVERLAY_ADDED, lastConnectTextId = measureDynamic--, GeometryType.TEXT, connectTexts));

    }

    private List<LatLng> getConnectionLine() {
        List<LatLng> temp = new ArrayList<>();
        if (pointList.size() >= 3) {
            temp.add(pointList.get(0));
            temp.add(pointList.get(pointList.size() - 1));
        }
        return temp;
    }

    private FeatureModifyEventArgs.ModifyAction getMeasureConnectionModifyAction() {
        // Below three points the closing segment is removed, at exactly three it is added, and
        // beyond that edited.
        return pointList.size() < 3 ? FeatureModifyEventArgs.ModifyAction.DELETE :
                pointList.size() == 3 ? FeatureModifyEventArgs.ModifyAction.ADD :
                        FeatureModifyEventArgs.ModifyAction.EDIT;
    }


    private void drawMainComponent() {
        // Posts pointList itself under measureLines, so one overlay covers every point.
        MapCloudApplication.BUS.post(new FeatureModifyEventArgs(OverLayType.MEASURING, getModifyAction(),
                ConstBaiduOverLayutilKey.MEAURE_OVERLAY_ADDED, measureLines, getOverLayGeoType(), pointList));
    }

    private GeometryType getOverLayGeoType() {
        // One point is drawn as a point, two or more as a line string.
        return pointList.size() < 2 ? GeometryType.POINT : GeometryType.LINE_STRING;
    }

    public void setBaiduMap(BaiduMap baidumap) {
        this.baiduMap = baidumap;
    }

}
