/*
 * Geometry helpers for drawing and measuring on a Baidu map. The label helpers work in screen
 * pixels through the map's current Projection, so their results depend on the present zoom and pan
 * and must be recomputed after the view moves. The length and area helpers work on geographic
 * points with DistanceUtil and return meters and square meters.
 */
package com.cyroto.mapcloud3.baidu;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.List;

public class BaiduUtils {

	/**
	 * get the point near the line
	 * @param baiduMap
	 * @param start
	 * @param end
	 * @param rotateAngle
	 * @return
	 */
	public static LatLng getBaiduTextLocation(BaiduMap baiduMap, LatLng start, LatLng end, float rotateAngle) {
		LatLng textLatLog = null;//文字的经纬度
		Projection projection = baiduMap.getProjection();
		Point screenPt_start = projection.toScreenLocation(start);
		Point screenPt_end = projection.toScreenLocation(end);
		Point screenPt_center = new Point();//线中央的屏幕点坐标
		// Midpoint of the segment in pixels, with integer division. Example: start (100,100) and
		// end (200,300) give center (150,200); since both deltas are positive, the label goes to
		// (135,215).
		screenPt_center.x = (screenPt_start.x + screenPt_end.x) / 2;
		screenPt_center.y = (screenPt_start.y + screenPt_end.y) / 2;
		double dX = screenPt_end.x - screenPt_start.x;
		double dY = screenPt_end.y - screenPt_start.y;

		Point screenPt_text = null;//文字中心屏幕坐标
		int dx = 15;//平移像素
		int dy = 15;
		// Screen y grows downward. The label is shifted 15 pixels on each axis, toward a side
		// chosen by the signs of the deltas, so for 45-degree segments the shift is perpendicular
		// to the line.
		if (dX > 0 && dY > 0) {
			screenPt_text = new Point(screenPt_center.x - dx, screenPt_center.y + dy);
		} else if (dX > 0 && dY < 0) {
			screenPt_text = new Point(screenPt_center.x + dx, screenPt_center.y + dy);
		} else if (dX < 0 && dY < 0) {
			screenPt_text = new Point(screenPt_center.x + dx, screenPt_center.y - dy);
		} else if (dX < 0 && dY > 0) {
			screenPt_text = new Point(screenPt_center.x - dx, screenPt_center.y - dy);
		} else if (dX == 0 && dY > 0) {
			screenPt_text = new Point(screenPt_center.x - dx, screenPt_center.y);
		}else if(dX == 0 && dY < 0){
			screenPt_text = new Point(screenPt_center.x + dx, screenPt_center.y);
		}else if(dX > 0 && dY == 0){
			screenPt_text = new Point(screenPt_center.x, screenPt_center.y + dy);
		}else if(dX < 0 && dY == 0){
			screenPt_text = new Point(screenPt_center.x, screenPt_center.y - dy);
		}

		// When start and end project to the same pixel no case matches and null is returned.
		if (screenPt_text != null) {
			textLatLog = projection.fromScreenLocation(screenPt_text);
		}
		return textLatLog;
	}

	/**
	 * calculate the rotate angle
	 * @param baiduMap
	 * @param frontLatLng
	 * @param backLatLng
	 * @return
	 */
	public static double calcTextRotate(BaiduMap baiduMap, LatLng frontLatLng,
			LatLng backLatLng) {
		Projection projection = baiduMap.getProjection();
		Point screenPt_front = projection.toScreenLocation(frontLatLng);
		Point screenPt_back = projection.toScreenLocation(backLatLng);

		double dY = screenPt_back.y - screenPt_front.y;
		double dX = screenPt_back.x - screenPt_front.x;

		// atan2 of the absolute deltas gives 0 to 90 degrees. The sign flips when dX and dY share
		// a sign, so results lie in -90 to 90, inside BaiduText's rotation range. Example: front
		// (0,0) and back (100,100) give -45; back (100,-100) gives 45.
		double rotate = Math.atan2(Math.abs(dY), Math.abs(dX));
		rotate = Math.toDegrees(rotate);

		if (dX < 0 && dY < 0) {
			rotate = -rotate;
		} else if (dX > 0 && dY > 0) {
			rotate = -rotate;
		}

		return rotate;
	}

	public static double calcLength(List<LatLng> pointList) {
		double sum_length = 0;
		// Fewer than two points give 0. Otherwise the result is the sum of DistanceUtil distances
		// between consecutive points, without closing back to the first point.
		if (pointList.size() > 1) {
			for (int i = 0; i < pointList.size()-1; i++) {
				sum_length += DistanceUtil.getDistance(pointList.get(i),
						pointList.get(i + 1));
			}
		}
		return sum_length;
	}

	/**
	 * calculate the area(meter square) and perimeter(meter) for every polygon
	 * 
	 * @param pointList
	 * @return area and perimeter
	 */
	public static double[] calcPerimeterAndArea(List<LatLng> pointList) {
		double sum_area = 0;
		double sum_perimeter = 0;
		// Fewer than three points return {0, 0}. The result order is perimeter first, then area.
		if (pointList.size() > 2) {
			// calculate bottom dash line
			double latMin = pointList.get(0).latitude;
			// The lowest latitude becomes the common baseline that every trapezoid is measured
			// down to.
			for (int i = 0; i < pointList.size(); i++) {
				if (pointList.get(i).latitude < latMin)
					latMin = pointList.get(i).latitude;
			}

			// sum the first to the penultimate point(Not include the last one)
			for (int i = 0; i < pointList.size()-1; i++) {
				// calculate area
				sum_area += calcAreaCell(pointList.get(i), pointList.get(i + 1),
						latMin);

				// calculate perimeter
				sum_perimeter += DistanceUtil.getDistance(pointList.get(i),
						pointList.get(i + 1));
			}

			// start handle the last point
			int lastPointIndex = pointList.size()-1;
			// The edge from the last point back to the first closes the ring. Signed trapezoids
			// under eastward and westward edges cancel, leaving the enclosed area, and abs makes
			// the result independent of winding direction.
			sum_area = Math.abs(sum_area
					+ calcAreaCell(pointList.get(lastPointIndex), pointList.get(0),
							latMin));
			sum_perimeter += DistanceUtil.getDistance(
					pointList.get(lastPointIndex), pointList.get(0));
		}

		return new double[] { sum_perimeter, sum_area };
	}

	/**
	 * Area of the trapezoid between one edge and the baseline. The bases are the distances from
	 * each point straight down to latMin, and the height is the distance along the baseline,
	 * negated when the edge runs westward. Example: bases of 100 m and 200 m with a 50 m eastward
	 * height give 7500; westward gives -7500.
	 */
	private static double calcAreaCell(LatLng frontLatLng, LatLng backLatLng,
			double latMin) {
		LatLng latLng1 = new LatLng(latMin, frontLatLng.longitude);
		LatLng latLng2 = new LatLng(latMin, backLatLng.longitude);

		double upperBase = DistanceUtil.getDistance(frontLatLng, latLng1);
		double downBase = DistanceUtil.getDistance(backLatLng, latLng2);

		double height = DistanceUtil.getDistance(latLng1, latLng2);
		// direction: clockwise or anti-clockwise
		if (latLng1.longitude > latLng2.longitude) {
			height = -height;
		}

		// account the trapezoidal area
		return (upperBase + downBase) * height / 2;
	}
}
