/*
 * Holds three static lookup tables keyed by integer codes from CRD coordinate templates, all built
 * once when the class loads. Geographic codes map to integer type IDs, and projection codes map to
 * PrjCoordSys projection constants. A third table maps a wider set of the same codes to display
 * strings. Each table is replaced by an unmodifiable view, and unknown keys give -1 or null. The
 * display strings are read from resources during class loading, so they keep the language active
 * at that moment.
 */
package com.cyroto.mapcloud3.coordinateSystem;

import com.android.gis.PrjCoordSys;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.StringConverter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CoordinateMap
{	
	/**
	 * Starts as an empty HashMap and is swapped for an unmodifiable map in the static block.
	 * Because it is protected, subclasses read the same shared table.
	 */
	protected static Map<Integer, Integer> mGeoCoordinateTypeFromCRD = new HashMap<>();
	
	protected static Map<Integer, Integer> mProjectionTypeFromCRD = new HashMap<>();
	
	private static Map<Integer, String> mCHCProjectionType = new HashMap<>();
	
	/**
	 * This runs after the field initializers above, because they come first in the source. The
	 * empty maps are therefore replaced, not overwritten back.
	 */
	static
	{
		initGeoCoordTypeFromCRD();
		initProjectionTypeFromCRD();
		initCHCProjectionType();
	}
	
	/**
	 * Has 29 codes, which include all 16 keys of the projection-type table plus extra ones such as
	 * 34 or 23. Those extra codes have a label, but getProjectionCoordTypeFromCRD returns -1 for
	 * them.
	 */
	private static void initCHCProjectionType()
	{
		Map<Integer, String> strProjecMap = new HashMap<>();
		strProjecMap.put(40, StringConverter.getStringById(R.string.chc_40));
		strProjecMap.put(34, StringConverter.getStringById(R.string.chc_34));
		strProjecMap.put(18, StringConverter.getStringById(R.string.chc_18));
		strProjecMap.put(17, StringConverter.getStringById(R.string.chc_17));
		strProjecMap.put(32, StringConverter.getStringById(R.string.chc_32));
		strProjecMap.put(24, StringConverter.getStringById(R.string.chc_24));
		strProjecMap.put(41, StringConverter.getStringById(R.string.chc_41));
		strProjecMap.put(14, StringConverter.getStringById(R.string.chc_14));
		strProjecMap.put(15, StringConverter.getStringById(R.string.chc_15));
		strProjecMap.put(23, StringConverter.getStringById(R.string.chc_23));
		strProjecMap.put(33, StringConverter.getStringById(R.string.chc_33));
		strProjecMap.put(27, StringConverter.getStringById(R.string.chc_27));
		strProjecMap.put(26, StringConverter.getStringById(R.string.chc_26));
		strProjecMap.put(2, StringConverter.getStringById(R.string.chc_2));
		strProjecMap.put(4, StringConverter.getStringById(R.string.chc_4));
		strProjecMap.put(31, StringConverter.getStringById(R.string.chc_31));
		strProjecMap.put(5, StringConverter.getStringById(R.string.chc_5));
		strProjecMap.put(0, StringConverter.getStringById(R.string.chc_0));
		strProjecMap.put(1, StringConverter.getStringById(R.string.chc_1));
		strProjecMap.put(13, StringConverter.getStringById(R.string.chc_13));
		strProjecMap.put(25, StringConverter.getStringById(R.string.chc_25));
		strProjecMap.put(28, StringConverter.getStringById(R.string.chc_28));
		strProjecMap.put(30, StringConverter.getStringById(R.string.chc_30));
		strProjecMap.put(6, StringConverter.getStringById(R.string.chc_6));
		strProjecMap.put(7, StringConverter.getStringById(R.string.chc_7));
		strProjecMap.put(20, StringConverter.getStringById(R.string.chc_20));
		strProjecMap.put(21, StringConverter.getStringById(R.string.chc_21));
		strProjecMap.put(29, StringConverter.getStringById(R.string.chc_29));
		strProjecMap.put(36, StringConverter.getStringById(R.string.chc_36));

		mCHCProjectionType = Collections.unmodifiableMap(strProjecMap);
	}
	
	/**
	 * Codes 17 and 18 both resolve to PT_MERCATOR, so the mapping cannot be inverted uniquely.
	 */
	private static void initProjectionTypeFromCRD()
	{
		Map<Integer, Integer> typeMap = new HashMap<Integer, Integer>();
		typeMap.put(40, PrjCoordSys.PT_GAUSS_KRUGER);
		typeMap.put(18, PrjCoordSys.PT_MERCATOR);
		typeMap.put(17, PrjCoordSys.PT_MERCATOR);
		typeMap.put(32, PrjCoordSys.PT_TRANSVERSE_MERCATOR);
		typeMap.put(24, PrjCoordSys.PT_OBLIQUE_MERCATOR);
		typeMap.put(41, PrjCoordSys.PT_HOTINE_OBLIQUE_MERCATOR);
		typeMap.put(14, PrjCoordSys.PT_LAMBERT_CONFORMAL_CONIC);
		typeMap.put(15, PrjCoordSys.PT_LAMBERT_AZIMUTHAL_EQUAL_AREA);
		typeMap.put(2, PrjCoordSys.PT_BONNE);
		typeMap.put(4, PrjCoordSys.PT_CASSINI);
		typeMap.put(0, PrjCoordSys.PT_ALBERS);
		typeMap.put(6, PrjCoordSys.PT_ECKERT_IV);
		typeMap.put(7, PrjCoordSys.PT_ECKERT_VI);
		typeMap.put(20, PrjCoordSys.PT_MILLER_CYLINDRICAL);
		typeMap.put(21, PrjCoordSys.PT_MOLLWEIDE);
		typeMap.put(36, PrjCoordSys.PT_VAN_DER_GRINTEN_I);
		mProjectionTypeFromCRD = Collections.unmodifiableMap(typeMap);
	}

	/**
	 * Only codes 0 to 3 are known here; any other CRD geographic code resolves to -1.
	 */
	private static void initGeoCoordTypeFromCRD()
	{
		Map<Integer, Integer> typeMap = new HashMap<Integer, Integer>();
		typeMap.put(0, 4326);
		typeMap.put(1, 4214);
		typeMap.put(2, 37312);
		typeMap.put(3, 37313);
		mGeoCoordinateTypeFromCRD = Collections.unmodifiableMap(typeMap);
	}
	
	/**
	 * For example, key 1 gives 4214, while key 7 or a null key finds no entry and gives -1.
	 */
	public static int getGeoCoordTypeFromCRD(Integer key)
	{
		Integer coordType = mGeoCoordinateTypeFromCRD.get(key);
		if(coordType == null)
		{
			return -1;
		} else
		{
			return coordType;
		}
	}

	/**
	 * Returns -1 for codes that have no entry, for example 34 or 23.
	 */
	public static int getProjectionCoordTypeFromCRD(Integer key)
	{
		Integer coordType = mProjectionTypeFromCRD.get(key);
		if(coordType == null)
		{
			return -1;
		} else
		{
			return coordType;
		}
	}

	/**
	 * Returns null when the code has no label, so callers must handle null.
	 */
	public static String getCHCProjectionTypeString(Integer key)
	{
		return mCHCProjectionType.get(key);
	}

}
