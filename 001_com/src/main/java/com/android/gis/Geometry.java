/*
 * Base wrapper for a native geometry handle. Its measurement methods return 0 for a zero handle
 * rather than calling API, and createGeometry maps a handle to the subclass for its type.
 */
package com.android.gis;

/**
 * Wraps a native geometry handle. createGeometry picks the subclass by the native type:
 * 1 point, 3 line, 5 region.
 */
public class Geometry {

	public static final int GT_POINT = 1;
	public static final int GT_LINE = 3;
	public static final int GT_REGION = 5;

	int hGeometry = 0;

	Geometry() {
	}

	Geometry(int hGeometry) {
		this.hGeometry = hGeometry;
	}

	/** 根据句柄创建几何对象，0句柄返回null */
	static Geometry createGeometry(int hGeometry) {
		if (hGeometry == 0)
			return null;
		// Types other than 1, 3 and 5 still get a plain Geometry wrapper, so the result is never
		// null for a nonzero handle.
		switch (API.EG_G_GetType(hGeometry)) {
		case GT_POINT:
			return new GeoPoint(hGeometry);
		case GT_LINE:
			return new GeoLine(hGeometry);
		case GT_REGION:
			return new GeoRegion(hGeometry);
		default:
			return new Geometry(hGeometry);
		}
	}

	public int GetType() {
		return hGeometry == 0 ? 0 : API.EG_G_GetType(hGeometry);
	}

	/** 面积 */
	public double GetArea() {
		return hGeometry == 0 ? 0 : API.EG_G_GetArea(hGeometry);
	}

	/** 在给定投影下的面积 */
	public double GetArea(PrjCoordSys prjCoordSys) {
		// prjCoordSys must be non-null whenever the handle is nonzero, because its handle is read
		// before the call.
		return hGeometry == 0 ? 0 : API.EG_G_GetAreaInPrjCoordSys(hGeometry, prjCoordSys.hPrjCoordSys);
	}

	/** 长度 */
	public double GetLength() {
		return hGeometry == 0 ? 0 : API.EG_G_GetLength(hGeometry);
	}

	/** 在给定投影下的长度 */
	public double GetLength(PrjCoordSys prjCoordSys) {
		return hGeometry == 0 ? 0 : API.EG_G_GetLengthInPrjCoordSys(hGeometry, prjCoordSys.hPrjCoordSys);
	}
}
