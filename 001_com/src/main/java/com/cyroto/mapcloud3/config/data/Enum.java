/*
 * Groups the enum types for unit, media and recording-state choices. The two unit enums override
 * toString so that it returns a localized display name from the application's string resources,
 * which makes the text follow the current app language instead of the constant name.
 */
package com.cyroto.mapcloud3.config.data;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;

public class Enum {
	public static enum UnitType {
		LENGTH, AREA
	}

	public static enum MediaType {
		VOICE, VIDEO, PICTURE
	}

	public static enum RecordStatus {
		WAIT, RECORDING, STOPPED, REPLAYING
	}

	public static enum LengthUnit {
		CM, DM, M, KM, FEET, MILE;
		/**
		 * Every constant has its own case, so the empty starting value is never returned. Each
		 * call reads resources through the application instance, so that instance must already
		 * exist.
		 */
		public String toString() {
			String values = "";
			MapCloudApplication application = MapCloudApplication_.getInstance();
			switch (this) {
				case CM:
					values = application.getResources().getString(R.string.centimetre);
					break;
				case DM:
					values = application.getResources().getString(R.string.decimeter);
					break;
				case M:
					values = application.getResources().getString(R.string.meter);
					break;
				case KM:
					values = application.getResources().getString(R.string.kilometre);
					break;
				case FEET:
					values = application.getResources().getString(R.string.feet);
					break;
				case MILE:
					values = application.getResources().getString(R.string.mile);
					break;
			}
			return values;
		}
	}

	public static enum AreaUnit {
		SCM, SDM, SM, SKM, SHECTARE, SQUA, SFEET, SMILE;
		/**
		 * Uses the same lookup as LengthUnit, with one string resource for each area constant.
		 * Nothing is cached, so the text is fetched again on each call.
		 */
		public String toString() {
			String values = "";
			MapCloudApplication application = MapCloudApplication_.getInstance();
			switch (this) {
				case SCM:
					values = application.getResources().getString(
							R.string.square_centimetre);
					break;
				case SDM:
					values = application.getResources().getString(
							R.string.square_decimeter);
					break;
				case SM:
					values = application.getResources().getString(
							R.string.square_meter);
					break;
				case SKM:
					values = application.getResources().getString(
							R.string.square_kilometre);
					break;
				case SHECTARE:
					values = application.getResources().getString(
							R.string.square_hectare);
					break;
				case SQUA:
					values = application.getResources().getString(
							R.string.square_qua);
					break;
				case SFEET:
					values = application.getResources().getString(
							R.string.square_feet);
					break;
				case SMILE:
					values = application.getResources().getString(
							R.string.square_mile);
					break;
			}
			return values;
		}
	}
}
