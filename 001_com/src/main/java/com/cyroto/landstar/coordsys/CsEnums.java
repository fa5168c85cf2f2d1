/*
 * Enums for height-fitting methods and calibration range flags, each range flag pairing a model
 * code with a size.
 */
package com.cyroto.landstar.coordsys;

public class CsEnums {
	/**
	 * Callers compare stored int codes with ordinal(), so the order of these constants fixes the
	 * codes: HFM_NONE is 0 and HMF_TGO is 4.
	 */
	public enum HeightFittingMethod{
		HFM_NONE,
		HFM_FIX_DIF,
		HFM_PLANE_FITTING,
		HMF_CURVE_FITTING,
		HMF_TGO
	}

	public enum CaliRangeFlags{
		CRF_PLANE_4(4,16),
		CRF_HEIGHT_FIT_PLANE(3,9),
		CRF_HEIGHT_FIT_TGO(5,9),
		CRF_HEIGHT_FIT_CURVE(6,36),
		CRF_PLANE_TGO(7,16);

		private int mModel;
		private int mDxxSize;
		CaliRangeFlags(int model,int dxxSize){
			mModel = model;
			mDxxSize = dxxSize;
		}

		public int getModel(){
			return mModel;
		}
		public	int getDxxSize(){
			return mDxxSize;
		}
	}
}
