/*
 * Groups the app's enumerations for tracking, GPS collection, coordinate systems, screen lock,
 * solve status, map type, plugins, watermark position, search filters and attribute menus. Several
 * constants return a localized label from toString or getString, read on each call from the
 * resources of the application singleton. Those labels need the application object to exist
 * already, and they follow whatever language the resources are set to at call time. SystemLanguage
 * also converts stored ordinals back to constants and to a Locale, and SolveStatus carries an
 * explicit integer code with lookups from a code or from a label.
 */
package com.cyroto.mapcloud3.contants;

import android.content.res.Resources;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;

import java.util.Locale;

public class Enum
{
	
	/*
	 * 轨迹记录类型 Time：固定时间间隔记录 Distance：固定距离间隔记录
	 */
	public enum TrackRecordType
	{
		Time, Distance
	}
	
	/*
	 * GPS点数据采集类型 Manual:手动采集 Time:固定时间间隔 Distance:固定距离间隔
	 */
	public enum GPSCollectType
	{
		Manual, Time, Distance
	}
	
	/*
	 * 大地坐标系类型
	 */
	public enum GeoCoordinateType
	{
		BEIJING954, XIAN1980, CGCS2000, WGS84, USERDEFINE
	}
	
	/*
	 * 坐标模板的类别
	 */
	public enum CoordinateType
	{
		ANDROIDGISCOOR, CRD
	}
	
	public enum CoordinateSettingToggleEvent
	{
		INITCLICKSTATE, CLICK3PARAMS, CLICK7PARAMS, CLICKPOINTSCALIBRATION
	}
	
	/*
	 * 经度状态
	 */
	public enum LongitudeStatus
	{
		EAST, WEST;
		
		/**
		 * Looks up the label from resources on every call, so it follows a language change without
		 * caching. The empty default is returned only if a constant is added without its own case.
		 */
		@Override
		public String toString()
		{
			String values = "";
			
			MapCloudApplication application = MapCloudApplication_.getInstance();
			
			switch(this)
			{
				case EAST:
					values = application.getResources().getString(R.string.east);
					break;
				case WEST:
					values = application.getResources().getString(R.string.west);
					break;
				default:
					break;
			}
			
			return values;
		}
	}
	
	/*
	 * 纬度状态
	 */
	public enum LatitudeStatus
	{
		NORTH, SOUTH;
		
		/**
		 * Same pattern as LongitudeStatus: one resource lookup per call, and an empty string only
		 * for a constant that has no case.
		 */
		@Override
		public String toString()
		{
			String values = "";
			
			MapCloudApplication application = MapCloudApplication_.getInstance();
			
			switch(this)
			{
				case NORTH:
					values = application.getResources().getString(R.string.north);
					break;
				case SOUTH:
					values = application.getResources().getString(R.string.south);
					break;
				default:
					break;
			}
			
			return values;
		}
	}
	
	/*
	 * 显示格式，单位
	 */
	public enum CoordDisplay
	{
		Degree, Degree_Minutes_Seconds; // 度 度分秒
		
		/**
		 * Returns the localized unit name for display; it is not a format pattern.
		 */
		@Override
		public String toString()
		{
			String values = "";
			
			MapCloudApplication application = MapCloudApplication_.getInstance();
			
			switch(this)
			{
				case Degree:
					values = application.getResources().getString(R.string.degree);
					break;
				case Degree_Minutes_Seconds:
					values = application.getResources().getString(R.string.degree_minutes_seconds);
					break;
				default:
					break;
			}
			
			return values;
		}
	}
	
	/*
	 * 系统语言
	 */
	public enum SystemLanguage
	{
		AUTOMATIC, CHINESE, ENGLISH;
		
		/**
		 * The labels come from the current resources, so AUTOMATIC is shown in whatever language
		 * is active at call time.
		 */
		@Override
		public String toString()
		{
			String values = "";
			
			MapCloudApplication application = MapCloudApplication_.getInstance();
			
			switch(this)
			{
				case AUTOMATIC:
					values = application.getResources().getString(R.string.automatic);
					break;
				case CHINESE:
					values = application.getResources().getString(R.string.chinese);
					break;
				case ENGLISH:
					values = application.getResources().getString(R.string.english);
					break;
				default:
					break;
			}
			
			return values;
		}
		
		/**
		 * Scans the constants and matches on declaration position, so 2 gives ENGLISH, and 3 or -1
		 * falls back to AUTOMATIC instead of throwing. Any value stored as an ordinal changes
		 * meaning if these constants are reordered.
		 */
		public static Enum.SystemLanguage valueOf(int ordinal)
		{
			for(SystemLanguage type : SystemLanguage.values())
			{
				if(type.ordinal() == ordinal)
					return type;
			}
			return SystemLanguage.AUTOMATIC;
		}
		
		/**
		 * AUTOMATIC reads Locale.getDefault() at call time, so it follows the device setting. The
		 * default branch does the same for any constant without a case.
		 */
		public Locale getLocale()
		{
			Locale locale;
			
			switch(this)
			{
				case AUTOMATIC:
					locale = Locale.getDefault();
					break;
				case CHINESE:
					locale = Locale.CHINESE;
					break;
				case ENGLISH:
					locale = Locale.ENGLISH;
					break;
				default:
					locale = Locale.getDefault();
					break;
			}
			
			return locale;
		}
	}
	
	/*
	 * DMS 经纬度
	 */
	public enum BLHType
	{
		LONGITUDE, LATITUDE, NONE
	}
	
	public enum LockIntoType
	{
		SETTING, APP, PROJECTION
	}
	
	public enum LockViewType
	{
		NULL, CONFIRM, SET
	}
	
	public enum LockType
	{
		NULL, GESTURE, NUMBER
	}
	
	/**
	 * 解状态
	 */
	public enum SolveStatus
	{
		/**
		 * Each code currently equals the constant's ordinal, but lookups go through val, so codes
		 * can diverge from the declaration order.
		 */
		SOLVE_STATUS_NONE(0),
		SOLVE_STATUS_BASE_RIGHT(1),
		SOLVE_STATUS_BASE_WRONG(2),
		SOLVE_STATUS_SEARCH_SAT(3),
		SOLVE_STATUS_SINGLE(4),
		SOLVE_STATUS_RTD(5),
		SOLVE_STATUS_FLOAT(6),
		SOLVE_STATUS_WAAS(7),
		SOLVE_STATUS_WIDE(8),
		SOLVE_STATUS_COS(9),
		SOLVE_STATUS_DIFF(10),
		SOLVE_STATUS_FIX(11);
		
		int val;
		
		SolveStatus(int val)
		{
			this.val = val;
		}
		
		public int getValue()
		{
			return val;
		}
		
		/**
		 * Unknown codes, for example 12 or -1, give SOLVE_STATUS_NONE rather than null.
		 */
		public static SolveStatus valueOf(int value)
		{
			for(SolveStatus status : SolveStatus.values())
			{
				if(status.getValue() == value)
				{
					return status;
				}
			}
			
			return SOLVE_STATUS_NONE;
		}
		
		/**
		 * Compares the text against each constant's localized label, ignoring case. A label saved
		 * in one language therefore does not match after a language switch. Unlike valueOf(int),
		 * it returns null when nothing matches, so callers must check for null.
		 */
		public static SolveStatus valueOfByString(String value)
		{
			for(SolveStatus status : SolveStatus.values())
			{
				if(status.getString().equalsIgnoreCase(value))
				{
					return status;
				}
			}
			
			return null;
		}
		
		/**
		 * The switch only picks a resource id, and a single lookup at the end turns it into text.
		 * The default reuses the NONE label.
		 */
		public String getString()
		{
			int resultId;
			switch(this)
			{
				case SOLVE_STATUS_NONE:
					resultId = R.string.solve_status_none;
					break;
				case SOLVE_STATUS_BASE_RIGHT:
					resultId = R.string.solve_status_base_right;
					break;
				case SOLVE_STATUS_BASE_WRONG:
					resultId = R.string.solve_status_base_wrong;
					break;
				case SOLVE_STATUS_SEARCH_SAT:
					resultId = R.string.solve_status_search_sat;
					break;
				case SOLVE_STATUS_SINGLE:
					resultId = R.string.solve_status_single;
					break;
				case SOLVE_STATUS_RTD:
					resultId = R.string.solve_status_rtd;
					break;
				case SOLVE_STATUS_FLOAT:
					resultId = R.string.solve_status_float;
					break;
				case SOLVE_STATUS_WAAS:
					resultId = R.string.solve_status_waas;
					break;
				case SOLVE_STATUS_WIDE:
					resultId = R.string.solve_status_wide;
					break;
				case SOLVE_STATUS_COS:
					resultId = R.string.solve_status_cos;
					break;
				case SOLVE_STATUS_DIFF:
					resultId = R.string.solve_status_diff;
					break;
				case SOLVE_STATUS_FIX:
					resultId = R.string.solve_status_fix;
					break;
				default:
					resultId = R.string.solve_status_none;
					break;
			}
			
			MapCloudApplication application = MapCloudApplication_.getInstance();
			return application.getResources().getString(resultId);
		}
	}
	
	/**
	 * 底图类型
	 */
	public enum BaiduMapType
	{
		NORMAL, GPS, THREE_DIMENSION
	}
	
	/**
	 * 导入/导出插件
	 */
	public enum PluginType
	{
		IMPORT, EXPORT, TRACK
	}
	
	/**
	 * 位置的枚举
	 */
	public enum WatermarkLocation
	{
		TOPLEFT, LOWERLEFT, TOPRIGHT, LOWERRIGHT;
		
		/**
		 * Fetches Resources once and reuses it for the chosen case. An empty string is returned
		 * only for a constant without a case.
		 */
		@Override
		public String toString()
		{
			String location = "";
			
			MapCloudApplication application = MapCloudApplication_.getInstance();
			
			Resources resource = application.getResources();
			
			switch(this)
			{
				case TOPLEFT:
					location = resource.getString(R.string.top_left);
					break;
				case LOWERLEFT:
					location = resource.getString(R.string.lower_left);
					break;
				case TOPRIGHT:
					location = resource.getString(R.string.top_right);
					break;
				case LOWERRIGHT:
					location = resource.getString(R.string.lower_right);
					break;
				default:
					break;
			
			}
			
			return location;
		}
	}
	
	/**
	 * 查找图层属性过滤条件
	 */
	public enum FindSQLFilter
	{
		BIGGER, // 大于
		SMALLER, // 小于
		NOBIGGER, // 不大于
		NOSMALLER, // 不小于
		EQUAL, // 等于
		UNEQUAL, // 不等于
		LKE, // 包含
		BETWEEN;// 位于
		
		/**
		 * Gives the localized operator label shown to the user, not SQL text. LKE uses the
		 * find_filter_like string.
		 */
		@Override
		public String toString()
		{
			
			String values = "";
			
			MapCloudApplication application = MapCloudApplication_.getInstance();
			
			switch(this)
			{
				case BIGGER:
					values = application.getResources().getString(R.string.find_filter_bigger);
					break;
				case SMALLER:
					values = application.getResources().getString(R.string.find_filter_smaller);
					break;
				case NOBIGGER:
					values = application.getResources().getString(R.string.find_filter_nobigger);
					break;
				case NOSMALLER:
					values = application.getResources().getString(R.string.find_filter_nosmaller);
					break;
				case EQUAL:
					values = application.getResources().getString(R.string.find_filter_equal);
					break;
				case UNEQUAL:
					values = application.getResources().getString(R.string.find_filter_unequal);
					break;
				case LKE:
					values = application.getResources().getString(R.string.find_filter_like);
					break;
				case BETWEEN:
					values = application.getResources().getString(R.string.find_filter_between);
					break;
				default:
					break;
			}
			
			return values;
		}
	}
	
	/**
	 * 属性编辑中的菜单列表
	 */
	public enum FieldMenuListInputType
	{
		FATHER_MENU, CHILD_MENU, NONE
	}
}
