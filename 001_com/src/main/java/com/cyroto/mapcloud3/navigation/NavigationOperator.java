/*
 * Draws a navigation overlay and builds text guidance toward a target point. setCurrent or
 * setNowPos store the latest GNSS east, north and height as ptCurrent. onDrawNav then converts
 * ptCurrent and ptDes to screen pixels through the map view and draws a course-rotated position
 * icon, a target icon and a line joining them, all with the shared stroke paint. When ptDes is
 * set, setCurrent also measures the straight distance and its east-west and north-south legs with
 * GeoLine, and formats each one in metres or kilometres. Callers must assign ptDes before any
 * guidance text or target drawing appears.
 */
package com.cyroto.mapcloud3.navigation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.android.gis.GeoLine;
import com.android.gis.Point2D;
import com.android.gis.PrjCoordSys;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.coordinateSystem.IPoint3D;
import com.cyroto.mapcloud3.coordinateSystem.impl.CoordinateSystemFactory;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;
import com.cyroto.mapcloud3.utils.DrawingUtils;
import com.cyroto.mapcloud3.utils.StringConverter;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;

/**
 * 导航操作者
 */
@EBean
public class NavigationOperator {

    /**
     * Set up once in the constructor as a 2-pixel, anti-aliased blue stroke, and passed to every
     * draw call in onDrawNav; only the target line actually uses its stroke settings.
     */
    private Paint paint;
    /**
     * 航向角
     */
    public float course = 0;
    /**
     * 地面运动速度
     *
     */
    public float speed = 0;
    /**
     * 当前点坐标
     */
    public IPoint3D ptCurrent = CoordinateSystemFactory.makePoint3D(0, 0, 0);
    /**
     * 目标点坐标
     */
    public IPoint3D ptDes;

    public NavigationOperator() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);//设置非填充
        paint.setStrokeWidth(2);//笔宽2像素
        paint.setColor(Color.BLUE);//设置为蓝笔
    }

    /**
     * Draws the current-position icon first, then the target icon and the line, so the line is
     * painted over the position icon. mapToDevice returns pixel x and y in elements 0 and 1, and
     * only those two are read.
     */
    public void onDrawNav(Canvas canvas) {
        Point currentPoint = null;
        // ptCurrent starts as (0,0,0) and is replaced only by GNSS input, so this check fails only
        // if a caller sets it to null; in that case neither the icon nor the line is drawn.
        if(ptCurrent != null) {
            int[] currentPixels = MapViewManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).mapToDevice(toPointArray(ptCurrent));
            currentPoint = new Point(currentPixels[0], currentPixels[1]);
        }

        if(currentPoint!=null) {
            //绘制航向
            //绘制图片
            Bitmap bitmap = DrawingUtils.rotateIcon(R.mipmap.currentpos, course);
            // rotateIcon can return null; the icon is then skipped, but currentPoint is already
            // set, so the line to the target can still be drawn.
            if (bitmap != null) {
                // Subtracts half the bitmap width from both x and y. For example, a 40-pixel-wide
                // icon at pixel (200,300) is drawn from (180,280).
                canvas.drawBitmap(bitmap,
                        currentPoint.x - bitmap.getWidth() / 2,
                        currentPoint.y - bitmap.getWidth() / 2,
                        paint);
            }
        }

        // ptDes has no default, so nothing is drawn for the target until a destination is
        // assigned.
        if(ptDes!=null) {
            //绘制目标点
            Point targetPoint = new Point(
                    MapViewManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).mapToDevice(toPointArray(ptDes))[0],
                    MapViewManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).mapToDevice(toPointArray(ptDes))[1]);
            //绘制图片
            Bitmap bmp = DrawingUtils.getBitmap(R.mipmap.navtarget);
            if(bmp!=null) {
                // Puts the icon's bottom-left corner on the target pixel. For example, a
                // 32-pixel-tall icon at (100,200) is drawn from (100,168), so the marker sits
                // above and to the right of the point.
                canvas.drawBitmap(bmp, targetPoint.x, targetPoint.y - bmp.getHeight(),
                        paint);

                //绘制线
                if(currentPoint!=null) {
                    // Drawn only when the target icon loaded. It joins the raw pixel positions of
                    // both points, not the icon corners.
                    canvas.drawLine(currentPoint.x,currentPoint.y,targetPoint.x,targetPoint.y,paint);
                }
            }
        }
    }

    /**
     * Packs x, y and z into the three-element array that mapToDevice takes.
     */
    private double[] toPointArray(IPoint3D point) {
        double x = point.x();
        double y = point.y();
        double z = point.z();
        return new double[]{x, y, z};
    }

    /**
     * 设置当前位置，并计算
     */
    public ArrayList<String> setCurrent(GnssInfo info) {
        // The position is stored even when there is no target, so the next onDrawNav shows the new
        // location; in that case the returned list is empty.
        ptCurrent = makePoint3D(info);
        ArrayList<String> strNav = new ArrayList<>();
        // Builds up to three strings in this order: total distance, the east or west leg, the
        // north or south leg. Nothing is added if GeoLine.Make returns null.
        if(ptDes!=null) {
            GeoLine geoLine = new GeoLine();
            Point2D[] points = new Point2D[2];
            points[0] = new Point2D();
            points[1] = new Point2D();
            points[0].x = ptDes.x();
            points[0].y = ptDes.y();

            points[1].x = ptCurrent.x();
            points[1].y = ptCurrent.y();
            geoLine = geoLine.Make(points);
            if(geoLine!=null) {
                //计算距离
                String dis = StringConverter.getStringById(R.string.NAV_DISTANCE) + getDistanceString(geoLine);
                strNav.add(dis);

                // x holds the east coordinate and y the north one (see makePoint3D). For example,
                // current east 500 and target east 620 give xDis 120, which selects the east
                // label.
                double xDis = ptDes.x()- ptCurrent.x();
                double yDis = ptDes.y()- ptCurrent.y();

                // 分别计算东西向和南北向的距离
                GeoLine eastWestLine = new GeoLine();
                // Each leg joins the current point to a corner point. The east-west corner takes
                // the target x and the current y; the north-south corner takes the current x and
                // the target y. The two legs therefore form the right angle under the direct line.
                Point2D[] eastWestPoints = new Point2D[2];
                eastWestPoints[0] = new Point2D();
                eastWestPoints[1] = new Point2D();
                eastWestPoints[0].x = ptDes.x();
                eastWestPoints[0].y = ptCurrent.y();

                eastWestPoints[1].x = ptCurrent.x();
                eastWestPoints[1].y = ptCurrent.y();
                eastWestLine = eastWestLine.Make(eastWestPoints);
                GeoLine northSouthLine = new GeoLine();
                Point2D[] northSouthPoints = new Point2D[2];
                northSouthPoints[0] = new Point2D();
                northSouthPoints[1] = new Point2D();
                northSouthPoints[0].x = ptCurrent.x();
                northSouthPoints[0].y = ptDes.y();

                northSouthPoints[1].x = ptCurrent.x();
                northSouthPoints[1].y = ptCurrent.y();
                northSouthLine = northSouthLine.Make(northSouthPoints);

                // The sign of the raw difference only picks the direction word, and the length
                // comes from the leg's GeoLine. A leg whose difference is exactly zero is left
                // out.
                if(xDis > 0) {
                    String x = StringConverter.getStringById(R.string.NAV_TO_EAST) + getDistanceString(eastWestLine);
                    strNav.add(x);
                } else if(xDis<0) {
                    String x = StringConverter.getStringById(R.string.NAV_TO_WEST) +  getDistanceString(eastWestLine);
                    strNav.add(x);
                }

                if(yDis>0) {
                    String y = StringConverter.getStringById(R.string.NAV_TO_NORTH) +  getDistanceString(northSouthLine);
                    strNav.add(y);
                } else if(yDis<0) {
                    String y = StringConverter.getStringById(R.string.NAV_TO_SOUTH) +  getDistanceString(northSouthLine);
                    strNav.add(y);
                }
            }
        }
        return strNav;
    }

    /**
     * Measures with the projected coordinate system when the coordinate translator reports
     * latitude/longitude, and with plain GetLength otherwise. Lengths above 1000 switch to
     * kilometres: 1534.2 becomes 1.5342 before decimal(...,3) and the kilometre suffix, while
     * exactly 1000 stays in metres.
     */
    private String getDistanceString(GeoLine geoLine) {
        double dLength;
        if (CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).coordTranslator.isLatitudeLongitute()) {
            dLength = geoLine.GetLength((PrjCoordSys) CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).coordTranslator.getPrjCoordSys());

        } else {
            dLength = geoLine.GetLength();
        }
        if (dLength > 1000) {
            return StringConverter.decimal(String.valueOf(dLength * 0.001), 3) + StringConverter.getStringById(R.string.KILOMETER);
        }
        return  StringConverter.decimal(String.valueOf(dLength), 3) + StringConverter.getStringById(R.string.METER);
    }

    /**
     * Maps east to x, north to y and height to z; the GnssInfo latitude and longitude are not
     * read.
     */
    private IPoint3D makePoint3D(GnssInfo info) {
        return CoordinateSystemFactory.makePoint3D(info.east, info.north, info.height);
    }

    /**
     * Updates only the stored position; unlike setCurrent, it builds no guidance list.
     */
    public void setNowPos(GnssInfo gnssInfo) {
        ptCurrent = makePoint3D(gnssInfo);
    }
}
