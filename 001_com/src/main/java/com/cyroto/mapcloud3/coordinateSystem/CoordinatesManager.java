/*
 * Singleton that holds the coordinate settings of the open project and the list of available
 * coordinate templates. After injection it loads template files from the coordinate folder, one
 * translator per matching file. setFromProject copies the workspace's coordinate system into
 * coordTranslator, reloads the project config into it, and clears the current parameter objects.
 * It then calls saveSettings, which rebuilds the projected system and writes the config back. The
 * public fields are shared state: callers can set projectionType, currentGeoCoordinateSys and
 * currentProjectParams before saveSettings, and any left null are filled from coordTranslator.
 */
package com.cyroto.mapcloud3.coordinateSystem;

import com.android.gis.PrjCoordSys;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.contants.ConstFile;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.coordinateSystem.impl.CoordinateSystemFactory;
import com.cyroto.mapcloud3.coordinateSystem.impl.EnumConverter;
import com.cyroto.mapcloud3.project.Project;
import com.cyroto.mapcloud3.project.ProjectConfig;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.xml.sax.SAXException;

/**
 * 坐标系统信息管理，单例模式，通过工程加载切换
 */
@EBean(scope = EBean.Scope.Singleton)
public class CoordinatesManager
{
	@Bean
	ProjectManager projectManager;

	/**
	 * Rebuilt by load and read through getCount and getTemplateAt.
	 */
	private ArrayList<ICoordinateSystem> coordinateSystems = new ArrayList<ICoordinateSystem>();

	/**
	 * Translator for the current project. It is replaced by clear, and it is the source for every
	 * value that saveProjectConfig writes.
	 */
	public ICoordinateSystem coordTranslator = CoordinateSystemFactory.makeCoordinateTranslator();
	public ProjectConfig projectConfig = new ProjectConfig();

	// 工 程 坐 标 参 数
	public int geoSysId = -1; // 大地坐标系统
	/**
	 * Marker value that setTranslator compares against to choose the longitude/latitude branch.
	 * clear sets it back to 43000.
	 */
	int PT_NONPROJECTION = 43000; // 无投影
	public int projectionType = PT_NONPROJECTION;// 投影类型
	/**
	 * Null means "take from coordTranslator". setFromProject nulls it so that saveSettings
	 * rebuilds it from the project just loaded.
	 */
	public IProjectGeoCoordSys currentGeoCoordinateSys = null;
	public IProjectParameters currentProjectParams = null;
	public IParams7 params7 = null; // 七参数/三参数
	protected com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType settingType = com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType.NONE;
	
	private String mProjectInfo = "";
	private boolean mUseRtcmTransform = false;
	
	/**
	 * Any exception from load is only logged, so the template list can be empty or hold only the
	 * files read before the failure.
	 */
	@AfterInject
	void init()
	{
		try
		{
			load();
		} catch(Exception e)
		{
			L.printException(e);
		}
	}
	
	public void load() throws IOException, ParserConfigurationException, SAXException
	{
		// Clearing first keeps repeated loads from adding each template twice.
		coordinateSystems.clear();

		String folder = ConstPath.getCoordinateFolder();

		List<File> templateFileList = FileUtils.listFiles(folder);

		for(File template : templateFileList)
		{
			// Only the file name is lowercased, so a suffix matches only if ConstFile returns it
			// in lowercase.
			if(template.getName().toLowerCase().endsWith(ConstFile.getCoordinateTemplate()))
			{
				ICoordinateSystem coordinateSystem = CoordinateSystemFactory.makeCoordinateTranslator(com.cyroto.mapcloud3.contants.Enum.CoordinateType.ANDROIDGISCOOR, template);
				coordinateSystems.add(coordinateSystem);
			}
			if(template.getName().toLowerCase().endsWith(ConstFile.getCoordinateTemplateCRD()))
			{
				ICoordinateSystem coordinateSystem = CoordinateSystemFactory.makeCoordinateTranslator(com.cyroto.mapcloud3.contants.Enum.CoordinateType.CRD, template);
				coordinateSystems.add(coordinateSystem);
			}
		}
	}

	public int getCount()
	{
		return coordinateSystems.size();
	}

	/**
	 * The index must be from 0 to getCount()-1; otherwise the list throws
	 * IndexOutOfBoundsException.
	 */
	public ICoordinateSystem getTemplateAt(int index)
	{
		return coordinateSystems.get(index);
	}

	/**
	 * 保存工程坐标参数
	 */
	public void saveSettings()
	{
		// Order matters: setTranslator reads currentGeoCoordinateSys and currentProjectParams, so
		// they must already be filled here. The config is written last, from the translator state.
		setCurrentParams(); // 未设置的参数从当前的coordTranslator中取
		setTranslator(); // 用当前参数生成投影坐标系统并赋给coordTranslator
		saveProjectConfig();
	}

	/**
	 * In the no-projection branch, currentProjectParams is not applied. Only the geographic system
	 * and the longitude/latitude type ID are set. The built system is handed to coordTranslator
	 * first and only then pushed to the workspace.
	 */
	private void setTranslator()
	{
		IProjectCoordinateSystem coordinateSystem = CoordinateSystemFactory.makeProjectCoordinateSystem();
		if(projectionType == PT_NONPROJECTION)
		{
			coordinateSystem.SetGeoCoordSys(currentGeoCoordinateSys);
			coordinateSystem.SetProjection(PT_NONPROJECTION);
			coordinateSystem.SetTypeID(PrjCoordSys.PCS_EARTH_LONGITUDE_LATITUDE); // 经纬度（无投影）
		} else
		{
			coordinateSystem.SetGeoCoordSys(currentGeoCoordinateSys);
			coordinateSystem.SetProjection(projectionType);
			coordinateSystem.SetTypeID(PrjCoordSys.PCS_USER_DEFINED); // 有投影时类型ID为-1
			coordinateSystem.SetPrjParams(currentProjectParams);
		}

		coordTranslator.setPrjCoordSys(coordinateSystem.GetCoordinate());

		coordinateSystem.SetToWorkSpace();
	}

	/**
	 * Fills only the objects that are still null, so values a caller has set beforehand are kept.
	 */
	private void setCurrentParams()
	{
		if(currentGeoCoordinateSys == null)
		{
			currentGeoCoordinateSys = CoordinateSystemFactory.makeProjectCoordSys();
			currentGeoCoordinateSys.setAxis(coordTranslator.getGeoAxis());
			currentGeoCoordinateSys.setFlatten(coordTranslator.getGeoFlatten());
			currentGeoCoordinateSys.setTypeId(coordTranslator.getGeoTypeID());
		}

		if(currentProjectParams == null)
		{
			currentProjectParams = CoordinateSystemFactory.makeProjectParams();
			currentProjectParams.setAzimuth(coordTranslator.getParamsAzimuth());
			currentProjectParams.setScaleFactor(coordTranslator.getScaleFactor());
			currentProjectParams.setStandardParallel2(coordTranslator.getStandardParallel2());
			currentProjectParams.setFirstPointLongitude(coordTranslator.getFirstPointLongitude());
			currentProjectParams.setStandardParallel1(coordTranslator.getStandardParallel1());
			currentProjectParams.setCenterMeridian(coordTranslator.getCenterLongitude());
			currentProjectParams.setFalseEasting(coordTranslator.getFalseEast());
			currentProjectParams.setSecondPointLongitude(coordTranslator.getSecondPointLongitude());
			currentProjectParams.setCenterParallel(coordTranslator.getCenterLatitude());
			currentProjectParams.setFalseNorthing(coordTranslator.getFalseNorth());

		}
	}

	/**
	 * Copies settings from coordTranslator, not from the manager's own fields, then persists them
	 * with projectConfig.save().
	 */
	private void saveProjectConfig()
	{
		projectConfig.setSettingType(EnumConverter.settingTypeToConfig(settingType));
		projectConfig.setProjectInfo(mProjectInfo);
		projectConfig.setAverageLatitude(coordTranslator.getAverageLatitude());
		projectConfig.setProjectionHeight(coordTranslator.getProjectionHeight());
		
		projectConfig.setHAdjustParams(coordTranslator.getPlanTransParams(), coordTranslator.isHAdjust());
		projectConfig.setVAdjustParams(coordTranslator.getVerticalTransParams(), coordTranslator.isVAdjust());

		projectConfig.setTransParams(coordTranslator.getTransParams());

		projectConfig.save();
	}

	/**
	 * Takes the workspace coordinate system as the source of truth, then layers the saved project
	 * config on top of it. The final saveSettings writes the merged state back to both the
	 * workspace and the config file.
	 */
	public void setFromProject(Project project)
	{
		coordTranslator.setPrjCoordSys(project.getWorkSpace().getCoordinateSystem());

		projectionType = coordTranslator.getProjectionName();

		// 重新加载工程配置文件
		projectConfig = projectConfig.clear();
		projectConfig.Load(project.getPath());

		setConfig();

		currentGeoCoordinateSys = null;
		currentProjectParams = null;

		settingType = EnumConverter.settingTypeFromConfig(projectConfig.getSettingType());
		
		mProjectInfo = projectConfig.getProjectInfo();
		
		// The description is pushed to the project only when a current project exists; otherwise
		// it stays only in mProjectInfo.
		if (projectManager.getCurrentProject() != null)
		{
			projectManager.getCurrentProject().setDetail(mProjectInfo);
		}

		saveSettings();
	}

	/**
	 * 设置投影高、平均纬度、平面/高程校正等
	 *
	 */
	private void setConfig()
	{
		coordTranslator.setProjectionHeight(projectConfig.getProjectionHeight());
		coordTranslator.setAverageLatitude(projectConfig.getAverageLatitude());
		coordTranslator.setHAdjust(projectConfig.isHAdjust());
		coordTranslator.setHAdjustParams(projectConfig.getHAdjustParams());
		coordTranslator.setVAdjust(projectConfig.isVAdjust());
		coordTranslator.setVAdjustParams(projectConfig.getVAdjustParams());
		coordTranslator.setTransParams(projectConfig.getTransParams());
	}

	/**
	 * Resets the projection state and replaces coordTranslator with a fresh one. The template
	 * list, the project description and the RTCM flag are left as they are.
	 */
	public void clear()
	{
		geoSysId = -1;
		PT_NONPROJECTION = 43000;
		projectionType = PT_NONPROJECTION;
		if(currentGeoCoordinateSys != null)
		{
			currentGeoCoordinateSys = null;
		}
		if(currentProjectParams != null)
		{
			currentProjectParams = null;
		}
		if(params7 != null)
		{
			params7 = null;
		}
		coordTranslator = CoordinateSystemFactory.makeCoordinateTranslator();
		projectConfig = projectConfig.clear();
		settingType = com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType.NONE;
	}

	/**
	 * 重置七参数/三参数
	 */
	public void newParams7()
	{
		params7 = CoordinateSystemFactory.makeParams7();
	}

	public void clearParams7()
	{
		params7 = null;
	}

	public com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType getSettingType()
	{
		return settingType;
	}

	public void setSettingType(com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType settingType)
	{
		this.settingType = settingType;
	}

	/**
	 * 清除七参数和三参数
	 */
	public void clearParams()
	{
		// Clears the parameters in both the translator and the config in memory; the config is not
		// saved here.
		coordTranslator.clearParams7();
		projectConfig.clearParams7();
	}

	/**
	 * 判断工程中是否存在投影信息
	 */
	public boolean hasProjection()
	{
		// Reports a projection whenever the translator is not set to plain longitude/latitude.
		return !coordTranslator.isLatitudeLongitute();
	}
	
	/**
	 * 设置工程描述信息
	 * @param info
	 */
	public void setProjectInfo(String info)
	{
		// Only stored here; it reaches the config and the project on the next saveProjectConfig or
		// setFromProject.
		mProjectInfo = info;
	}
	
	/**
	 * This flag is held only in memory: clear does not reset it and saveProjectConfig does not
	 * write it.
	 */
	public boolean isUseRtcmTransform() {
		return mUseRtcmTransform;
	}
	public void setUseRtcmTransform(boolean useRtcmTransform) {
		this.mUseRtcmTransform = useRtcmTransform;
	}
}
