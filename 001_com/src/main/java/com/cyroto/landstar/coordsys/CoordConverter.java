/*
 * Converts between source geodetic coordinates and a local north/east/height system, using
 * parameters loaded from a coordinate-system file. initParam must run first. It reads the file
 * into a CRSRF through the native reader, then pushes ellipsoids, datum shift, projection, axis
 * order, plane adjustment, height fitting and geoid settings into one DatumTransformer, and sets
 * three flags that switch the optional steps on. FromWGS84 chains a datum shift and a projection;
 * ToWGS84 runs the reverse chain. Errors are printed and swallowed, and on several failure paths
 * the caller gets its own input values back.
 */
package com.cyroto.landstar.coordsys;

public class CoordConverter {
	/**
	 * Replaced by initParam; conversions read it again to tell whether height fitting is TGO.
	 */
	private CRSRF _crs;
	private DatumTransformer datumTrans = new DatumTransformer();
	/**
	 * These flags are set by initParam from the loaded file and stay false until then, so
	 * conversions skip plane adjustment, height fitting and the geoid.
	 */
	private boolean _useHorAdj = false;
	private boolean _useEleAdj = false;
	private boolean _useGeoid  = false;
	/**
	 * Stays -1 until initParam reaches the projection step.
	 */
	private int nPrjType       = -1;
	 
	/***
	* 转换器功能：从CRS文件导入初始化所有参数
	* 
	* @param strPath
	* @return true or false
	*/
	public boolean initParam(String strPath) {
		// A new CRSRF is made on every call, so a failed read replaces _crs while datumTrans and
		// the flags keep their earlier settings.
		_crs = new CRSRF();
		if (!CoordinateUbj.readCrdFile(strPath, _crs)) {
			 return false;
		}
		try {
			// 源椭球
			Elpse ell = _crs.getSrcEllipseInf();
			datumTrans.SetSrcEllipsoid(ell.getdSemimajor(), ell.getdOblateness());
			// 目标椭球
			ell = _crs.getDstEllipseInf();
			datumTrans.SetDstEllipsoid(ell.getdSemimajor(), ell.getdOblateness());
			// 源转目标模型
			ElpsConvert datum = _crs.getEllipseConvertInf();
			datumTrans.SetTransformMethod(datum.getTransModel());
			datumTrans.SetTransformParams(datum.getDx_x(), datum.getDy_y(), datum.getDz_z(),
					datum.getDx_rx(), datum.getDy_ry(),
					datum.getDz_rz(), datum.getdRatio());
			// 投影信息
			PrjParas prj = _crs.getProjectPara();
			nPrjType = prj.getProjectWay();
			datumTrans.SetProjectionMethod(nPrjType);
			double centralMeridian = prj.getCentralMeridian();
			double originLatitude = prj.getOriginalLat();
			double falseEasting = prj.getFalseEast();
			double falseNorthing = prj.getFalseNorth();
			double scale = prj.getScale();
			double standardParallel1 = prj.getStdParallel1();
			double standardParallel2 = prj.getStdParallel2();
			double azimuth = prj.getAzimuth();
			double projHeight = prj.getProjHeight();
			double aveLatitude = prj.getAverageLat();
			short zone = prj.getZone();
			short overRide = prj.getOveride();
			char hemiSphere = prj.getHemisphere();
			double phi1 = prj.getPhi1();
			double phi2 = prj.getPhi2();
			double lam1 = prj.getLam1();
			double lam2 = prj.getLam2();
			double garmmac = prj.getGarmmac();
			boolean garmmacCorrect = prj.isGarmmacCorrect();
			int aziOrig = prj.getAziOrig();
			int skewOrig = prj.getSkewOrig();
			datumTrans.SetProjectionParams(centralMeridian, originLatitude, falseEasting,falseNorthing, scale, 
					standardParallel1, standardParallel2, zone, overRide, hemiSphere, azimuth,projHeight,
					aveLatitude, phi1, lam1, phi2, lam2, garmmac, garmmacCorrect, aziOrig, skewOrig);
			 
			//轴向
			CRSDef crsDef = _crs.getCrsDef();
			// The transformer takes the y direction before the x direction.
			datumTrans.SetAxisDir(crsDef.getyPositive(), crsDef.getxPositive());
			//地方坐标校验信息
			PlaneConvert pc = _crs.get_2dConvertInf();
			datumTrans.SetPlaneAdjustMethod(pc.getTransModel());
			datumTrans.SetPlaneAdjustParams(pc.getDx_x(), pc.getDy_y(), pc.getDr(),
												   pc.getdRatio(), pc.getX0(), pc.getY0());
			// Any plane model code other than 0 turns plane adjustment on.
			_useHorAdj= pc.getTransModel() != 0;
			//高程拟合模型
			HFitting hf = _crs.gethCouvadeInf(); 
			datumTrans.SetEleAdjustMethod(hf.getFittingAlgorithm());
			datumTrans.SetEleAdjustParams(hf.getCoeffA(), hf.getCoeffB(), hf.getCoeffC(), 
					hf.getCoeffD(), hf.getCoeffE(), hf.getCoeffF());
			datumTrans.SetEleAdjustTGOParams(hf.getOrgX(), hf.getOrgY(), hf.getDeltH(), 
												hf.getSlopeX(), hf.getSlopeY());
									
			// The code is compared with an enum ordinal, so a stored 0 (HFM_NONE) means no height
			// fitting.
			_useEleAdj= hf.getFittingAlgorithm() != CsEnums.HeightFittingMethod.HFM_NONE.ordinal();
			//大地格网参数
			GeoidParas gp  = _crs.getGeoIdParas();
			datumTrans.SetGeoidParams(gp);
			_useGeoid = gp.isGeoidUsed();
			return true;
		} catch (Exception err) {
			err.printStackTrace();
		}
		return false;
	}
		
	/**
	 * 转换器功能：将源经纬坐标转换成本地系统的北东系
	 * 
	 * @param WGS84Lat
	 * @param WGS84Lon
	 * @param WGS84Height
	 * @return 源经纬度的本地坐标
	 */
	public double[] FromWGS84(double WGS84Lat, double WGS84Lon,
			double WGS84Height) {
		// Starts as the input, so a failed datum shift returns the input unchanged; if projection
		// gives null, null is returned.
		double[] neh = new double[] { WGS84Lat, WGS84Lon, WGS84Height };
		try {
			double[] blh = srcBlhToLocalBlh(WGS84Lat, WGS84Lon, WGS84Height);
			if (blh != null) {
				neh = localBlhToLocalNeh(blh[0], blh[1], blh[2], _useHorAdj,
						_useEleAdj);
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
		return neh;
	}

	/**
	 * 转换器功能：将本地系统的北东系坐标转换成转换成源经纬坐标
	 * 
	 * @param dNorth
	 * @param dEast
	 * @param dHight
	 *            本地坐标
	 * @return 源经纬度坐标
	 */
	public double[] ToWGS84(double dNorth, double dEast, double dHight) {
		// Same fallback: if the back projection fails or reports a projection error, the original
		// north, east and height come back.
		double[] blh = new double[] { dNorth, dEast, dHight };
		try {
			double[] localBlh = localNehToLocalBlh(dNorth, dEast, dHight);
			if (localBlh != null) {
				blh = localBlhToSrcBlh(localBlh[0], localBlh[1], localBlh[2]);
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
		return blh;
	}

	/**
	 * 转换器功能：将源经纬坐标转换成本地系统的大地经纬坐标
	 * 将源经纬坐标转换成本地系统的大地经纬坐标
	 * @param dLat
	 * @param dLon
	 * @param dHeight
	 * @return 本地大地经纬坐标或传入的源经纬坐标, 因为转换失败了
	 */
	private double[] srcBlhToLocalBlh(double dLat, double dLon, double dHeight) {
		double[] localBlh = new double[] { dLat, dLon, dHeight };
		try {
			localBlh = datumTrans.GeodeticShiftFromWGS84(dLat, dLon, dHeight);
			// With a geoid, the shifted height is replaced by a geoid height computed from the
			// source position and its ellipsoidal height.
			if (localBlh != null && _useGeoid) {
				localBlh[2] = datumTrans.ConvertEllipsoidToGeoidHeight(
						dLat, dLon, dHeight);
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
		return localBlh;
	}

	/**
	 * @param b
	 * @param l
	 * @param h
	 * @return 将本地系统的大地经纬坐标转换成源经纬坐标
	 */
	private double[] localBlhToSrcBlh(double b, double l, double h) {
		double[] wgs84Blh = new double[] { b, l, h };
		double srcH = h;
		try {
			// The geoid lookup needs source latitude and longitude. A first shift finds them,
			// treating the geoid height as if it were ellipsoidal; the height is then converted,
			// and the shift is repeated with the ellipsoidal height.
			if (_useGeoid) {
				double[] tmp = datumTrans.GeodeticShiftToWGS84(b, l, h);
				if (tmp == null) {
					return wgs84Blh;
				}
				srcH = datumTrans.ConvertGeoidToEllipsoidHeight(tmp[0],
						tmp[1], h);
			}
			wgs84Blh = datumTrans.GeodeticShiftToWGS84(b, l, srcH);
		} catch (Exception err) {
			err.printStackTrace();
		}
		return wgs84Blh;
	}

	/**
	 * @param dNorth
	 * @param dEast
	 * @param dHight
	 * @return 将本地系统的北东系投影坐标转换成大地经纬坐标
	 */
	private double[] localNehToLocalBlh(double dNorth, double dEast,
			double dHight) {
		double[] blh = new double[] { dNorth, dEast, dHight };
		try {
			double n = dNorth, e = dEast, h = dHight;
			// Plane adjustment is undone before back projection, mirroring the forward path, which
			// applies it after projection.
			if (_useHorAdj) {
				double[] tmp = datumTrans.BackPlaneAdjusting(dNorth, dEast);
				if (tmp == null) {
					return blh;
				}
				n = tmp[0];
				e = tmp[1];
			}
			if (_useEleAdj) {
				// TGO (ordinal 4) is evaluated at the adjusted plane coordinates, which here are
				// the inputs. Other methods use the unadjusted projected ones. The forward path
				// makes the same choice and adds the correction that is subtracted here, so both
				// directions agree.
				boolean bTgo = _crs.gethCouvadeInf().getFittingAlgorithm() == CsEnums.HeightFittingMethod.HMF_TGO.ordinal();
				h -= datumTrans.EleAdjusting(bTgo?dNorth:n, bTgo?dEast:e);				
			}
			blh = datumTrans.BackProjecting(n, e, h, false);
			if(null != blh) {
				// If any component equals the projecting_err sentinel, the result becomes null,
				// which makes ToWGS84 return its input.
				if(blh[0]==datumTrans.projecting_err||
					blh[1]==datumTrans.projecting_err||
					blh[2]==datumTrans.projecting_err) {
					blh = null;
				}
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
		return blh;
	}

	/**
	 * @param b
	 * @param l
	 * @param h
	 * @param useHorAdj
	 * @param useEleAdj
	 * @return 将本地系统的大地经纬坐标转换成北东系投影坐标
	 */
	private double[] localBlhToLocalNeh(double b, double l, double h,
			boolean useHorAdj, boolean useEleAdj) {
		// The result can come back holding projecting_err values, or null if Projecting returns
		// null, and it is passed on as is.
		double[] neh = new double[3];
		try {
			neh = datumTrans.Projecting(b, l, h, false);
			if ((neh != null) && (neh[0]!=DatumTransformer.projecting_err)
					&&(neh[1]!=DatumTransformer.projecting_err)
					&&(neh[2]!=DatumTransformer.projecting_err)) {
				double n = neh[0], e = neh[1];
				if (useHorAdj) {
					double[] tmp = datumTrans.PlaneAdjusting(neh[0],
							neh[1]);
					if (tmp == null) {
						// If adjustment fails, the projected but unadjusted coordinates are
						// returned, with no height fitting.
						return neh;
					}
					neh[0] = tmp[0];
					neh[1] = tmp[1];
				}
				if (useEleAdj) {
					// For TGO, n and e are switched to the adjusted coordinates; otherwise they
					// keep the projected values saved above.
					if(_crs.gethCouvadeInf().getFittingAlgorithm()
							== CsEnums.HeightFittingMethod.HMF_TGO.ordinal()) {
						n = neh[0]; e = neh[1];
					}
					 	
					neh[2]+= datumTrans.EleAdjusting(n, e);
					 
				}
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
		return neh;
	}

	public int getnPrjType() {
		return nPrjType;
	}
}
