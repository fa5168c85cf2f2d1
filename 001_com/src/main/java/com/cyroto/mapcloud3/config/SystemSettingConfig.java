/*
 * Holds app-wide display and measurement settings in a singleton backed by shared preferences
 * through SPUtils. init sets defaults after injection. Each getter reads the stored value, using
 * the current field as the fallback, and caches the result in the field. Each setter updates the
 * field and writes it straight back under the same key. The fields are package-private, so reading
 * them directly skips the preference lookup.
 */
package com.cyroto.mapcloud3.config;

import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.data.EnumConverter;
import com.cyroto.mapcloud3.utils.SPUtils;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class SystemSettingConfig {

	int SystemLanguage;
	int CoordDisplay;
	boolean PrintWatermark;

	int FeatureGeoLengthUnit;
	int FeatureGeoAreaUnit;
	float PanMoveSnap;
	boolean electronicCompass;

	boolean mTextOverlapEnabled;

	/**
	 * Runs once after injection; these values are used only as fallbacks when a key has never been
	 * written.
	 */
	@AfterInject
	void init() {
		SystemLanguage = 0;
		CoordDisplay = 0;
		PrintWatermark = true;

		// Stored and returned as plain ints, with no range check on read or write.
		FeatureGeoLengthUnit = 2;
		FeatureGeoAreaUnit = 2;

		PanMoveSnap = 1.0f;

		electronicCompass = false;

		mTextOverlapEnabled = false;
	}

	public int getFeatureGeoLengthUnit() {
		// The cast relies on the stored value having the same type as the default that is passed
		// in.
		FeatureGeoLengthUnit = (int) SPUtils.get(MapCloudApplication_.getInstance().getApplicationContext(), "KEY_FEATURE_GEO_LENGTH_UNIT", FeatureGeoLengthUnit);
		return FeatureGeoLengthUnit;
	}

	public int getFeatureGeoAreaUnit() {
		FeatureGeoAreaUnit = (int) SPUtils.get(MapCloudApplication_.getInstance().getApplicationContext(), "KEY_FEATURE_GEO_AREA_UNIT", FeatureGeoAreaUnit);
		return FeatureGeoAreaUnit;
	}

	/**
	 * Reads the stored int and converts it with EnumConverter.systemLanguageToEnum. The setter
	 * takes the raw int, so the stored value is whatever int the caller passed.
	 */
	public com.cyroto.mapcloud3.contants.Enum.SystemLanguage getSystemLanguage() {
		SystemLanguage = (int) SPUtils.get(MapCloudApplication_.getInstance().getApplicationContext(), "SystemLanguage", SystemLanguage);
		return EnumConverter.systemLanguageToEnum(SystemLanguage);
	}

	public int getCoordDisplay() {
		CoordDisplay = (int) SPUtils.get(MapCloudApplication_.getInstance().getApplicationContext(), "CoordDisplay", CoordDisplay);
		return CoordDisplay;
	}

	/**
	 * The key is PrintWaterMark with a capital M, and the setter uses the same spelling.
	 */
	public boolean getPrintWatermark() {
		PrintWatermark = (boolean) SPUtils.get(MapCloudApplication_.getInstance().getApplicationContext(), "PrintWaterMark", PrintWatermark);
		return PrintWatermark;
	}

	public void setSystemLanguage(int SystemLanguage1) {
		SystemLanguage = SystemLanguage1;
		SPUtils.put(MapCloudApplication_.getInstance().getApplicationContext(), "SystemLanguage", SystemLanguage);
	}

	public void setCoordDisplay(int CoordDisplay1) {
		CoordDisplay = CoordDisplay1;
		SPUtils.put(MapCloudApplication_.getInstance().getApplicationContext(), "CoordDisplay", CoordDisplay);
	}

	public void setPrintWatermark(boolean State) {
		PrintWatermark = State;
		SPUtils.put(MapCloudApplication_.getInstance().getApplicationContext(), "PrintWaterMark", PrintWatermark);
	}

	public void setFeatureGeoLengthUnit(int unit) {
		FeatureGeoLengthUnit = unit;
		SPUtils.put(MapCloudApplication_.getInstance().getApplicationContext(), "KEY_FEATURE_GEO_LENGTH_UNIT", FeatureGeoLengthUnit);
	}

	public void setFeatureGeoAreaUnit(int unit) {
		FeatureGeoAreaUnit = unit;
		SPUtils.put(MapCloudApplication_.getInstance().getApplicationContext(), "KEY_FEATURE_GEO_AREA_UNIT", FeatureGeoAreaUnit);
	}

	public float getPanMoveSnap() {
		// Float fallback of 1.0, stored under KEY_PAN_MOVE_SNAP.
		PanMoveSnap = (float) SPUtils.get(MapCloudApplication_.getInstance().getApplicationContext(), "KEY_PAN_MOVE_SNAP", PanMoveSnap);
		return PanMoveSnap;
	}

	public void setPanMoveSnap(float snap) {
		PanMoveSnap = snap;
		SPUtils.put(MapCloudApplication_.getInstance().getApplicationContext(), "KEY_PAN_MOVE_SNAP", PanMoveSnap);
	}

	public boolean getElectronicCompass() {
		electronicCompass = (boolean) SPUtils.get(MapCloudApplication_.getInstance().getApplicationContext(), "ElectronicCompass", electronicCompass);
		return electronicCompass;
	}

	public void setElectronicCompass(boolean open) {
		electronicCompass = open;
		SPUtils.put(MapCloudApplication_.getInstance().getApplicationContext(), "ElectronicCompass", electronicCompass);

	}

	public void setTextOverlapEnabled(boolean enabled) {
		mTextOverlapEnabled = enabled;
		SPUtils.put(MapCloudApplication_.getInstance().getApplicationContext(), "TextOverlap", mTextOverlapEnabled);
	}

	/**
	 * Stored under the key TextOverlap and off by default.
	 */
	public boolean isTextOverlapEnabled() {
		mTextOverlapEnabled = (boolean) SPUtils.get(MapCloudApplication_.getInstance().getApplicationContext(),
				"TextOverlap", mTextOverlapEnabled);

		return mTextOverlapEnabled;
	}
}
