/*
 * Wraps an OGR polygon as an IPolygon whose rings keep OGR order: index 0 is the exterior ring and
 * later entries are holes. The interior-ring accessors shift indexes by one to skip the exterior.
 * Returned rings wrap the OGR sub-geometries directly rather than copying them.
 */
package com.cyroto.gis.geometry;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.HError;
import com.cyroto.gis.ICurve;
import com.cyroto.gis.IGeometry;
import com.cyroto.gis.ILineString;
import com.cyroto.gis.IPolygon;
import com.cyroto.gis.gdal.EnumConverter;

import org.gdal.ogr.Geometry;
import org.gdal.ogr.ogr;

public class McPolygon extends McGeometry implements IPolygon {

    McPolygon() {
        geometry = new Geometry(ogr.wkbPolygon);
    }

    McPolygon(Geometry geometry) {
        this.geometry = geometry;
    }


    @Override
    public double getArea() {
        return geometry.GetArea();
    }


    /**
     * 添加环.第一个为外环
     *
     * @param wbkRing
     * @return ret
     */
    @Override
    public HError addRing(ICurve wbkRing) {
        if (wbkRing instanceof McLineString) {
            // The ring is cloned first because AddGeometryDirectly takes ownership, and passing
            // the caller's own geometry would tie it to this polygon. Only McLineString is
            // accepted because its OGR geometry is needed.
            return EnumConverter.fromOgrError(geometry.AddGeometryDirectly(((McLineString) wbkRing).getGeometry().Clone()));
        } else {
            return HError.UNSUPPORTED_GEOMETRY_TYPE;
        }
    }

    @Override
    public ILineString getExteriorRing() {
        ILineString ret = null;
        Geometry ogrRing = geometry.GetGeometryRef(0);
        if (ogrRing != null) {
            ret = new McLineString(ogrRing);
        }
        return ret;
    }

    /**
     * 获取内环的个数
     *
     * @return int
     */
    @Override
    public int getInteriorRingCount() {
        int count = geometry.GetGeometryCount();
        // A count of 3 gives 2 interior rings, while 0 (empty) or 1 (exterior only) gives none.
        if (count == 0 || count == 1) {
            count = 0;
        } else {
            // 第一个环是外环，不计入内环
            count = count - 1;
        }
        return count;
    }

    /**
     * 获取内环
     *
     * @return 内环
     */
    @Override
    public ILineString getInteriorRing(int index) {
        ILineString ret = null;

        // 从第二个开始才是内环
        Geometry ogrRing = geometry.GetGeometryRef(index + 1);

        // 如果有数据
        if (ogrRing != null) {
            ret = new McLineString(ogrRing);
        }

        return ret;
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.POLYGON;
    }


    @Override
    public HError copyFrom(IGeometry source) {
        return null;
    }

    @Override
    public boolean equals(IGeometry source) {
        return false;
    }
}
