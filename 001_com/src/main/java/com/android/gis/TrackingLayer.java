/*
 * Wraps a native tracking-layer handle that holds an ordered list of geometries and a visibility
 * flag. Each method returns early on a zero handle with false, null, 0 or nothing, so a
 * TrackingLayer built by the public constructor does nothing.
 */
package com.android.gis;

/**
 * 
 * 追踪图层
 */
public class TrackingLayer {
	
	int hTrackingLayer = 0;

	public TrackingLayer()
	{
	}
	TrackingLayer(int iTrackingLayer)
	{
		hTrackingLayer = iTrackingLayer;
	}
	
	/**
	 * 在追踪图层的尾部添加空间对象
	 * @param pGeo 空间地物
	 * @return
	 */
	public boolean Add(Geometry pGeo)
	{
		if(hTrackingLayer == 0)return false;
		// Only the geometry's handle is passed on, so a null pGeo throws NullPointerException
		// here.
		return API.EG_TL_Add(hTrackingLayer, pGeo.hGeometry);
	}
	/**
	 * 获取指定位置上的空间对象
	 * @param nIndex 要获取的空间对象的序号
	 * @return 空间地物
	 */
	public Geometry GetAt(int nIndex)
	{
		if (hTrackingLayer == 0)return null;
		// nIndex goes to native code unchecked; the Java side never compares it with GetCount.
		int pRef = API.EG_TL_GetAt(hTrackingLayer, nIndex);
		return Geometry.createGeometry(pRef);
	}
	
	/**
	 * 删除指定位置上的空间对象
	 * @param nIndex 要删除的空间对象的序号
	 * @return
	 */
	public boolean RemoveAt(int nIndex)
	{
		if(hTrackingLayer == 0)return false;
		return API.EG_TL_RemoveAt(hTrackingLayer, nIndex);
	}
	
	/**
	 * 删除所有的空间对象
	 * @return
	 */
	public boolean RemoveAll()
	{
		if(hTrackingLayer == 0)return false;
		return API.EG_TL_RemoveAll(hTrackingLayer);
	}
	/**
	 * 获取跟踪图层中对象个数
	 * @return
	 */
	public int GetCount()
	{
		if(hTrackingLayer == 0)return 0;
		return API.EG_TL_GetCount(hTrackingLayer);
	}
	/**
	 * 是否显示跟踪图层
	 * @param bVisible 是否显示跟踪图层
	 */
	public void SetVisible(boolean bVisible)
	{
		if(hTrackingLayer == 0)return ;
		API.EG_TL_SetVisible(hTrackingLayer, bVisible);
	}
	/**
	 * 判断跟踪图层是否显示
	 * @return
	 */
	public boolean IsVisible()
	{
		if(hTrackingLayer == 0)return false;
		return API.EG_TL_IsVisible(hTrackingLayer);
	}

}
