/*
 * Wraps a native coordinate translator held as an int handle. The constructor creates it, the
 * setters give it source and target projections and transformation parameters, and translate
 * converts points.
 */
package com.android.gis;

public class RefTranslator {

	int	hRefTranslator;

	public RefTranslator() {
		hRefTranslator = API.EG_RT_Create();
	}
	public void Delete() {
		if (hRefTranslator != 0)
		{
			API.EG_RT_Delete(hRefTranslator);
			// Zeroing the handle makes a repeated Delete harmless and turns every other method
			// into a guarded no-op.
			hRefTranslator = 0;
		}
	}

	/**
	 * 设置参考系转换的原参考系
	 * @param pCoordinateSystem 原有参考系引用
	 */
	public void setCoordSysSrc(PrjCoordSys pCoordinateSystem) {
		if (hRefTranslator != 0)
			API.EG_RT_SetCoordSysSrc(hRefTranslator, pCoordinateSystem.hPrjCoordSys);
	}
	/**
	 * 设置参考系转换的目标参考系
	 * @param pCoordinateSystem 目标参考系
	 */
	public void setCoordSysDes(PrjCoordSys pCoordinateSystem) {
		if (hRefTranslator != 0)
			API.EG_RT_SetCoordSysDes(hRefTranslator, pCoordinateSystem.hPrjCoordSys);
	}
	/**
	 * 设置参考系转换
	 * @param TransParams 转换方法及各参数
	 */
	public void setTransParams(TransParams TransParams) {
		if (hRefTranslator != 0)
			API.EG_RT_SetTransParams(hRefTranslator, TransParams);
	}

	/**
	 * 判断参考系转换是否有效
	 * @return boolean 是否有效
	 */
	public boolean isValid(){
		if(hRefTranslator == 0)return false;
		return API.EG_RT_IsValid(hRefTranslator);
	}
	/**
	 * 执行参考系转换
	 * @param pntPoint  点
	 * @return Point2D 转换后点
	 */
	public Point2D translate(Point2D pntPoint) {
		// With no native translator, the same input point object is returned, not a converted
		// copy.
		if(hRefTranslator ==0)return pntPoint;
		return API.EG_RT_Translate(hRefTranslator, pntPoint);
	}
}
