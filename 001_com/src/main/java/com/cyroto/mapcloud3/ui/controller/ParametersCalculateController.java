/*
 * Holds the common points for a parameter-calculation screen: each entry pairs a GNSS point with a
 * local point. It exposes them to a list adapter by position and solves three- or seven-parameter
 * transforms from them. initTransformLib configures the static DatumTransformer from the injected
 * CoordinatesManager's ellipsoid and projection, and records the outcome in a flag that callers
 * read through getIsInitSuccess. setParameters turns each pair into source and destination
 * triples, kept in the same order, and hands them to the selected solver. The other methods start
 * point-choosing and point-editing screens for a result. Each one casts the given Context to the
 * activity it expects. Because the bean is a singleton, the point list and the chosen type carry
 * over between screens.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.landstar.coordsys.DatumTransformer;
import com.cyroto.landstar.coordsys.ElpsConvert;
import com.cyroto.landstar.coordsys.ParamSolve;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.IProjectParameters;
import com.cyroto.mapcloud3.coordinateSystem.impl.CalculateType;
import com.cyroto.mapcloud3.coordinateSystem.impl.PointPartnerType;
import com.cyroto.mapcloud3.location.PointInfo;
import com.cyroto.mapcloud3.location.SinglePointInfo;
import com.cyroto.mapcloud3.ui.ChoosePointPartnerActivity;
import com.cyroto.mapcloud3.ui.ChoosePointPartnerActivity_;
import com.cyroto.mapcloud3.ui.FindFeatureResultsActivity_;
import com.cyroto.mapcloud3.ui.GnssPointEditActivity_;
import com.cyroto.mapcloud3.ui.GnssPointListActivity;
import com.cyroto.mapcloud3.ui.GnssPointListActivity_;
import com.cyroto.mapcloud3.ui.LocalPointEditActivity_;
import com.cyroto.mapcloud3.ui.LocalPointListActivity;
import com.cyroto.mapcloud3.ui.LocalPointListActivity_;
import com.cyroto.mapcloud3.ui.ParametersCalculateActivity;
import com.cyroto.mapcloud3.utils.MathUtils;
import com.cyroto.mapcloud3.utils.T;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * 参数计算控制器
 */
@EBean(scope = EBean.Scope.Singleton)
public class ParametersCalculateController extends BaseController implements IAdapterController {

	/**
	 * Filled in by the generated subclass. initTransformLib skips all setup when it is null, but
	 * setParameters and getProjectionMethod use it without a check.
	 */
	@Bean CoordinatesManager coordinatesManager;

	// 内部变量
	private List<PointInfo> mPointInfo = new ArrayList<>();	// 当前页用于显示/计算的公共点
	public List<SinglePointInfo> localPointInfo = new ArrayList<>(); // 待选择的本地点
	public List<SinglePointInfo> gnssPointInfo = new ArrayList<>(); // 待选择的GNSS点
	/**
	 * Defaults to THREE, which getCalculateTypeInt reports as index 0, the first entry of
	 * getCalculateList.
	 */
	private CalculateType mCalculateType = CalculateType.THREE;
	/**
	 * Overwritten by setPointPartner or modifyPointPartner just before the chooser starts, so it
	 * reflects the most recent launch.
	 */
	public PointPartnerType pointPartnerType = PointPartnerType.TYPE_ADD;

	/**
	 * Replaced as a whole by the array that setParameters gets in THREE mode. Until then it holds
	 * three zeros.
	 */
	public double[] paramsThree = new double[3];
	/**
	 * The same instance is handed to ParamSolve.CalSevenParams on every SEVEN solve.
	 */
	public ElpsConvert elpsConvert = new ElpsConvert();

	/**
	 * Starts true, so a read before initTransformLib has ever run reports success.
	 */
	private boolean mIsInSuccess = true; // 判断参数设置时，转换参数初始化是否成功
	
	// 列表
	@Override
	public int getListCount() { return mPointInfo.size(); }

	/**
	 * Positions index mPointInfo directly. Any position outside 0..size-1 throws
	 * IndexOutOfBoundsException, as in the other position-based accessors below.
	 */
	@Override
	public Object getListItem(int position) { return mPointInfo.get(position); }

	/**
	 * The id is simply the position.
	 */
	@Override
	public long getListItemId(int position) { return position; }
	
	// 成员方法
	
	public boolean getIsInitSuccess() { return mIsInSuccess; }
	/**
	 * initTransformLib also sets this flag itself, both at its start and on failure.
	 */
	public void setIsInitSuccess(boolean isInitSuccess) { mIsInSuccess = isInitSuccess; }

    /**
     * 获取参数计算类型列表
     */
    public ArrayList<String> getCalculateList(Context context) throws IOException {
    	// The list order is part of the contract: index 0 is three-parameter and 1 is
    	// seven-parameter, matching getCalculateTypeInt.
    	ArrayList<String> calculateArrayList = new ArrayList<>();
    	calculateArrayList.add(context.getString(R.string.three_parameters));
    	calculateArrayList.add(context.getString(R.string.seven_parameters));
    	return calculateArrayList;
    }

    public void setmCalculateType(CalculateType calculateType) { mCalculateType = calculateType; }
    public CalculateType getmCalculateType() { return mCalculateType; }

    /**
     * Converts the type back to a list index. An enum value with no case keeps the initial 0.
     */
    public int getCalculateTypeInt() {
        int index = 0;
        switch (mCalculateType) {
            case THREE:
                index = 0;
                break;
            case SEVEN:
                index = 1;
                break;
        }
        return index;
    }

    /**
     * 获取公共点位信息
     */
    public List<PointInfo> getPointInfo() { return mPointInfo; }

    /**
     * 获取特定本地点点名
     */
    public String getLocalPointName(int position) {
    	return mPointInfo.get(position).localPointName;
	}

    /**
     * 获取特定本地GNSS位置
     */
    public GnssInfo getLocalPointInfo(int position) {
    	return mPointInfo.get(position).localGnssInfo;
	}

    /**
     * 设置本地点名
     */
    public void setLocalPointName(int position, String localPointName) {
		mPointInfo.get(position).localPointName = localPointName;
	}

    /**
     * 设置本地坐标
     */
    public void setLocalPointInfo(int position, GnssInfo localGnssInfo) {
		// Stores a new GnssInfo built by copyGnssInfo, so later changes to the caller's object do
		// not reach the stored point.
		mPointInfo.get(position).localGnssInfo = copyGnssInfo(localGnssInfo);
	}

    /**
     * 设置公共点位信息
     */
    public void setPointInfoByPosition(PointInfo pointInfo, int position) { mPointInfo.set(position, pointInfo); }

    /**
     * 添加公共点位信息
     */
    public void addPointInfo(PointInfo pointInfo) { mPointInfo.add(pointInfo); }

    /**
     * 获取GNSS点点名
     */
    public String getGnssPointName(int position) {
    	return mPointInfo.get(position).gpsPointName;
	}
	 	    
    /**
     * 初始化坐标转换库
     */
    public void initTransformLib(Context context) {
		// With no manager nothing runs, and the flag keeps whatever value it had before.
		if (coordinatesManager != null) {
			try {
				// Reset before each attempt so an earlier failure does not stick; an unmapped
				// projection or an exception sets it false here.
				setIsInitSuccess(true);
				
				// The datum is created first, and every setter below configures it in turn.
				DatumTransformer.createDatum();

				// 初始化椭球参数
				double sma = coordinatesManager.currentGeoCoordinateSys.getAxis();
				double invf = coordinatesManager.currentGeoCoordinateSys.getFlatten();
				// Flattening is accepted either as a fraction or as its inverse. Any value above 1
				// is inverted, so the library always gets the fraction: for example 298.257
				// becomes about 0.003353.
				if (invf > 1) {
					invf = 1 / invf;
				}
				DatumTransformer.SetDstEllipsoid(sma, invf);

				// 变换方法
				DatumTransformer.SetTransformMethod(0);

				// 初始化投影方式
				int projectionDatum = getProjectionMethod();
				// An unmapped projection type stops the setup here, after the ellipsoid is set.
				// The flag goes false and the projection-failure message is passed to T.showLong.
				// The projection parameters and adjustment settings below are then never applied.
				if (projectionDatum == -1) {
					setIsInitSuccess(false);
					T.showLong(context, R.string.transform_lib_init_fail_projection_method);
					return;
				}
				DatumTransformer.SetProjectionMethod(projectionDatum);

				// 投影参数
				IProjectParameters curProPara = coordinatesManager.currentProjectParams;
				// The angles (kept in degrees) go in as radians.
				DatumTransformer.SetProjectionParams(Math.toRadians(curProPara.getCentralMeridian()),
						Math.toRadians(curProPara.getCenterParallel()),
						curProPara.getFalseEasting(),
						curProPara.getFalseNorthing(),
						curProPara.getScaleFactor(),
						Math.toRadians(curProPara.getStandardParallel1()),
						Math.toRadians(curProPara.getStandardParallel2()),
						50, 0, 'N',
						Math.toRadians(curProPara.getAzimuth()),
						coordinatesManager.coordTranslator.getProjectionHeight(),
						Math.toRadians(coordinatesManager.coordTranslator.getAverageLatitude()),
						0, 0, 0, 0, 0,
						false, 0, 0);

				// Axis direction and the plane and elevation adjustment methods are set last, all
				// to 0.
				DatumTransformer.SetAxisDir(0, 0);
				DatumTransformer.SetPlaneAdjustMethod(0);
				DatumTransformer.SetEleAdjustMethod(0);
			} catch (Exception e) {
				// An exception at any step leaves the setup partly applied and the flag false. The
				// exception goes to L.printException.
				setIsInitSuccess(false);
				L.printException(e);
			}
		}
	}

	/**
	 * 获取投影方法，无对应投影时返回 -1
	 */
	@SuppressWarnings("ConstantConditions")
	private int getProjectionMethod() {
		// Maps coordinatesManager.projectionType to a DatumTransformer method number. Several
		// codes share a number: 43004, 43006 and 43022 all give 32, and 43002 and 43041 both give
		// 8. Any code not listed gives -1.
		int projectionMethod;
		switch (coordinatesManager.projectionType) {
			case 43002: projectionMethod = 8; break;
			case 43003: projectionMethod = 20; break;
			case 43004: projectionMethod = 32; break;
			case 43005: projectionMethod = 40; break;
			case 43006: projectionMethod = 32; break;
			case 43007: projectionMethod = 0; break;
			case 43008: projectionMethod = 29; break;
			case 43009: projectionMethod = 21; break;
			case 43010: projectionMethod = 7; break;
			case 43012: projectionMethod = 6; break;
			case 43020: projectionMethod = 15; break;
			case 43021: projectionMethod = 28; break;
			case 43022: projectionMethod = 32; break;
			case 43024: projectionMethod = 2; break;
			case 43028: projectionMethod = 4; break;
			case 43029: projectionMethod = 36; break;
			case 43032: projectionMethod = 1; break;
			case 43035: projectionMethod = 71; break;
			case 43036: projectionMethod = 13; break;
            case 43041: projectionMethod = 8; break;
            case 43044: projectionMethod = 24; break;
            default: projectionMethod = -1; break;
		}
		return projectionMethod;
	}

    /**
     * 求解参数
     */
    public void setParameters() {
    	// With n pairs, each array holds 3n doubles, and pair i sits in slots 3i to 3i+2. Both
    	// arrays are filled in mPointInfo order, so entry i of the source and destination arrays
    	// belongs to the same pair. With no pairs, both arrays are empty.
    	int nPoints = mPointInfo.size();
        double[] srcxyz = new double[nPoints * 3];
        double[] dstxyz = new double[nPoints * 3];
        double[] Residualxyz = new double[nPoints * 3];

		// Source values come from each pair's GNSS BLH via srcBlhToSrcXyz. Destination values come
		// from the local point via localNeuToLocalBlh.
		getXYZFromGpsPoints(srcxyz);
		getXYZFromLocalPoints(dstxyz);

        switch (mCalculateType) {
            case THREE:
				// The solver's returned array replaces paramsThree.
				paramsThree = MathUtils.calcParamThree(srcxyz, dstxyz, Residualxyz);
				break;
            case SEVEN:
				ParamSolve.CalSevenParams(srcxyz, dstxyz, elpsConvert, Residualxyz);
				break;
        }
    }

	/**
	 * 将本地点的平面坐标转换为大地坐标
	 */
	private void getXYZFromLocalPoints(double[] dstxyz) {
		double[] xyz;
		int nPoints = mPointInfo.size();
		if (nPoints != 0) {
			for (int index = 0; index < nPoints; index++) {
				xyz = new double[3];
				// A fresh three-element buffer is used for each point. For example, point index 2
				// lands in dstxyz[6], dstxyz[7] and dstxyz[8], so dstxyz must hold at least 3 ×
				// size doubles.
				coordinatesManager.coordTranslator.localNeuToLocalBlh(xyz, mPointInfo.get(index).localGnssInfo);
				dstxyz[index * 3] = xyz[0];
				dstxyz[index * 3 + 1] = xyz[1];
				dstxyz[index * 3 + 2] = xyz[2];
			}
		}
	}

	/**
	 * 将GNSS点的源坐标系大地坐标转换为空间直角坐标
	 */
	private void getXYZFromGpsPoints(double[] srcxyz) {
		double[] xyz;
		int nPoints = mPointInfo.size();
		if (nPoints != 0) {
			for (int index = 0; index < nPoints; index++) {
				xyz = new double[3];
				// Uses the same layout as the local side, but reads gpsGnssInfo.
				coordinatesManager.coordTranslator.srcBlhToSrcXyz(xyz, mPointInfo.get(index).gpsGnssInfo);
				srcxyz[index * 3] = xyz[0];
				srcxyz[index * 3 + 1] = xyz[1];
				srcxyz[index * 3 + 2] = xyz[2];
			}
		}
	}

	/**
	 * 设置公共点
	 */
	public void setPointPartner(Context context) {
		// The type is stored in the field and also sent under the "PointPartnerType" extra. The
		// Context must be a ParametersCalculateActivity, or the cast throws ClassCastException.
		pointPartnerType = PointPartnerType.TYPE_ADD;
		Intent intent = new Intent(context, ChoosePointPartnerActivity_.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("PointPartnerType", pointPartnerType);
		intent.putExtras(bundle);
		((ParametersCalculateActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_ADD_LOCAL_PARTNER);
	}

	/**
	 * 修改点位
	 */
	public void modifyPointPartner(Context context, int position) {
		// Besides the type, the bundle carries both names, both GnssInfo values and the position.
		// The screen starts with REQUEST_MODIFY_LOCAL_PARTNER instead of the add code.
		pointPartnerType = PointPartnerType.TYPE_MODIFY;
		Intent intent = new Intent(context, ChoosePointPartnerActivity_.class);
		Bundle bundle = new Bundle();
		bundle.putString("LocalPointName", mPointInfo.get(position).localPointName);
		bundle.putParcelable("LocalGnssInfo", mPointInfo.get(position).localGnssInfo);
		bundle.putString("GnssPointName", mPointInfo.get(position).gpsPointName);
		bundle.putParcelable("GnssGnssInfo", mPointInfo.get(position).gpsGnssInfo);
		bundle.putSerializable("PointPartnerType", pointPartnerType);
		bundle.putInt("PointPartnerPosition", position);
		intent.putExtras(bundle);
		((ParametersCalculateActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_MODIFY_LOCAL_PARTNER);
	}

	/**
	 * 设置GNSS点
	 */
	public void setGnssPointFromPointPartner(Context context){
		// The Context must be a ChoosePointPartnerActivity, or the cast throws. The layer name
		// comes from the point_type string resource.
		Intent intent = new Intent(context, FindFeatureResultsActivity_.class);
		Bundle bundle = new Bundle();
		bundle.putString("PointsLayer", context.getString(R.string.point_type));
		intent.putExtras(bundle);
		((ChoosePointPartnerActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_ADD_GNSS_POINT);
	}

	/**
	 * 设置本地点
	 */
	public void setLocalPoint(Context context) {
		// setLocalPoint and setLocalPointList start the same list activity with an empty bundle.
		// Only the request code differs, and onActivityResult uses it to tell the two apart.
		Intent intent = new Intent(context, LocalPointListActivity_.class);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		((ChoosePointPartnerActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_ADD_lOCAL_POINT);
	}

	/**
	 * 设置本地点列表
     */
	public void setLocalPointList(Context context) {
		Intent intent = new Intent(context, LocalPointListActivity_.class);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		((ChoosePointPartnerActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_lOCAL_POINT_LIST);
	}

	/**
	 * 设置添加本地点
	 */
	public void setEditLocalPoint(Context context) {
		// This add overload sends no position. The position overload below adds
		// "LocalPointPosition" and uses REQUEST_MODIFY_LOCAL_POINT. Both require a
		// LocalPointListActivity as the Context.
		Intent intent = new Intent(context, LocalPointEditActivity_.class);
		((LocalPointListActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_EDIT_LOCAL_POINT);
	}

	/**
	 * 设置编辑本地点
     */
	public void setEditLocalPoint(Context context, int position) {
		Intent intent = new Intent(context, LocalPointEditActivity_.class);
		Bundle bundle = new Bundle();
		bundle.putInt("LocalPointPosition", position);
		intent.putExtras(bundle);
		((LocalPointListActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_MODIFY_LOCAL_POINT);
	}

	/**
	 * copy GnssInfo
     */
	private GnssInfo copyGnssInfo(GnssInfo localGnssInfo) {
		// Only these six coordinate fields are copied; any other GnssInfo field keeps the value a
		// new GnssInfo starts with. A null argument throws NullPointerException.
		GnssInfo gnssInfo = new GnssInfo();
		gnssInfo.north = localGnssInfo.north;
		gnssInfo.east = localGnssInfo.east;
		gnssInfo.height = localGnssInfo.height;
		gnssInfo.longitude = localGnssInfo.longitude;
		gnssInfo.latitude = localGnssInfo.latitude;
		gnssInfo.altitude = localGnssInfo.altitude;
		return gnssInfo;
	}

	/**
	 * 设置GNSS点列表
	 */
	public void setEditGnssPointList(Context context) {
		// The Context must be a ChoosePointPartnerActivity.
		Intent intent = new Intent(context, GnssPointListActivity_.class);
		((ChoosePointPartnerActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_GNSS_POINT_LIST);
	}

	/**
	 * 设置添加GNSS点
     */
	public void setEditGnssPoint(Context context) {
		// The Context must be a GnssPointListActivity. The position overload below also sends
		// "GnssPosition" and uses REQUEST_MODIFY_GNSS_POINT.
		Intent intent = new Intent(context, GnssPointEditActivity_.class);
		((GnssPointListActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_EDIT_GNSS_POINT);
	}

	/**
	 * 设置编辑GNSS点
	 */
	public void setEditGnssPoint(Context context, int position) {
		Intent intent = new Intent(context, GnssPointEditActivity_.class);
		Bundle bundle = new Bundle();
		bundle.putInt("GnssPosition", position);
		intent.putExtras(bundle);
		((GnssPointListActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_MODIFY_GNSS_POINT);
	}
}
