/*
 * Holds thematic map settings shared by the label, range and unique-value subclasses: visibility,
 * layer type, theme type, mapped field and title. UniqueItem is one style entry covering point,
 * line and region styles. It copies those values to and from a Style or a LayerInfo, choosing the
 * fields by the geometry code 1, 3 or 5, which its comment lists as point, line and region.
 */
package com.cyroto.mapcloud3.config.data;

import com.android.gis.Style;

public class Theme {
	public boolean isShow = true;
	public int layerType; //层类型
	public int themeType; //专题图类型
	public String filedName; //制图字段名
	public String caption;// 专题图标题名称

	/**
	 * Declared as an inner, non-static class, so each instance belongs to an enclosing Theme; the
	 * subclasses create it through their implicit this.
	 */
	public class UniqueItem {
		public int resourceID; //对应符号库ID
		public int sysmbolSize;
		public int symbolColor;
		public double sysmbolAngle;

		public int opaqueRate;
		public double lineWidth;
		public int lineColor;

		public int regionFillColor;
		public int regionFrameColor; //区域边框色
		public int regionFrameSize;

		public String chcValue;// 唯一值
		public String chcName;//唯一值名称


		// iType: 1 点, 3 线, 5 面
		public void fromStyle(Style oStyle, int iType) {
			// A null style or a code other than 1, 3 or 5 leaves every field unchanged; toStyle
			// and fromLayerInfo follow the same rule.
			if (oStyle == null) return;
			switch (iType) {
				case 1: {
					resourceID = oStyle.markerStyle;
					sysmbolSize = oStyle.markerSize;
					symbolColor = oStyle.lineColor;
					sysmbolAngle = oStyle.markerAngle;
				}
				break;
				case 3: {
					resourceID = oStyle.lineStyle;
					lineColor = oStyle.lineColor;
					lineWidth = oStyle.lineWidth;
				}
				break;
				case 5: {
					resourceID = oStyle.fillStyle;
					regionFrameColor = oStyle.lineColor;
					regionFrameSize = oStyle.lineWidth;
					regionFillColor = oStyle.fillForeColor;
					// Opacity is stored inverted: a fillOpaqueRate of 30 becomes opaqueRate 70,
					// and toStyle turns it back into 30.
					opaqueRate = 100 - oStyle.fillOpaqueRate;
				}
				break;
			}
		}

		public void toStyle(Style oStyle, int iType) {
			if (oStyle == null) return;
			switch (iType) {
				case 1: {
					oStyle.markerStyle = resourceID;
					oStyle.markerSize = sysmbolSize;
					oStyle.lineColor = symbolColor;
					// The angle here and the line width below are truncated to int, so 2.7 becomes
					// 2 and does not round-trip.
					oStyle.markerAngle = (int) sysmbolAngle;
				}
				break;
				case 3: {
					oStyle.lineStyle = resourceID;
					oStyle.lineColor = lineColor;
					oStyle.lineWidth = (int) lineWidth;
				}
				break;
				case 5: {
					oStyle.fillStyle = resourceID;
					oStyle.lineColor = regionFrameColor;
					oStyle.lineWidth = regionFrameSize;
					oStyle.fillForeColor = regionFillColor;
					oStyle.fillOpaqueRate = 100 - opaqueRate;
				}
				break;
			}
		}

		/**
		 * Copies every field of src, including the value and its name, onto this item.
		 */
		public void copy(UniqueItem src) {
			resourceID = src.resourceID;
			chcValue = src.chcValue;
			chcName = src.chcName;

			symbolColor = src.symbolColor;
			sysmbolSize = src.sysmbolSize;
			sysmbolAngle = src.sysmbolAngle;

			lineWidth = src.lineWidth;
			lineColor = src.lineColor;

			regionFillColor = src.regionFillColor;
			regionFrameColor = src.regionFrameColor;
			regionFrameSize = src.regionFrameSize;

			opaqueRate = src.opaqueRate;
		}

		public void fromLayerInfo(LayerInfo oLayerInfo, int iType) {
			if (null == oLayerInfo)
				return;

			switch (iType) {
				case 1: {
					resourceID = oLayerInfo.symbolStyleID;
					sysmbolSize = oLayerInfo.symbolSize;
					symbolColor = oLayerInfo.symbolColor;
					sysmbolAngle = oLayerInfo.symbolAngle;
				}
				break;
				case 3: {
					resourceID = oLayerInfo.lineStyleID;
					lineColor = oLayerInfo.LineColor;
					lineWidth = oLayerInfo.lineWidth;
				}
				break;
				case 5: {
					resourceID = oLayerInfo.RegionStyleID;
					regionFrameColor = oLayerInfo.RegionFrameColor;
					regionFrameSize = oLayerInfo.RegionFrameSize;
					regionFillColor = oLayerInfo.RegionFillColor;
					// RegionOpaqueRate is copied as-is, without the 100-minus inversion that
					// fromStyle applies.
					opaqueRate = oLayerInfo.RegionOpaqueRate;
				}
				break;
			}
		}

	}
}
