/*
 * Represents the length of a recording as nine options. It converts among an int code 0 to 8,
 * display text, the gnss layer's EnumRecordTimeLenght and a duration in minutes. The codes are
 * positions in the list, not hours, so TIME_6H is 4 and TIME_1DAY is 6. Every converter falls back
 * to TIME_MANUAL on unmatched input. In getMinute, TIME_MANUAL is the one option that yields 0.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRecordTimeLenght;
import com.cyroto.gnssserver.utils.UtilUi;

public enum EmRecordTimeLenght {
	TIME_MANUAL(0),
	TIME_1H(1),
	TIME_2H(2),
	TIME_3H(3),
	TIME_6H(4),
	TIME_12H(5),
	TIME_1DAY(6),
	TIME_2DAY(7),
	TIME_1WEEK(8);

	/**
	 * Holds the position code read by getValue and valueOf(int). Two constants must not share a
	 * code, because valueOf returns the first match in declaration order.
	 */
	int val;

	EmRecordTimeLenght(int val) {
		this.val = val;
	}

	public int getValue() {
		return this.val;
	}

	/**
	 * Returns the first declared constant whose code matches. If none matches, for example 9,
	 * it returns TIME_MANUAL.
	 */
	public static EmRecordTimeLenght valueOf(int val) {
		for (EmRecordTimeLenght lenght : values()) {
			if (lenght.getValue() == val) {
				return lenght;
			}
		}
		return TIME_MANUAL;
	}

	/**
	 * Compares the name case-insensitively against each option's display text in declaration
	 * order, so it inverts getString. Unknown text returns TIME_MANUAL, and a null name throws
	 * NullPointerException on the first comparison.
	 */
	public static EmRecordTimeLenght getEmRecordTimeLenght(String name) {
		if (name.equalsIgnoreCase(UtilUi.r.getString(R.string.array_record_time_manual))) {
			return TIME_MANUAL;
		} else if (name.equalsIgnoreCase(UtilUi.r.getString(R.string.array_record_time_1h))) {
			return TIME_1H;
		} else if (name.equalsIgnoreCase(UtilUi.r.getString(R.string.array_record_time_2h))) {
			return TIME_2H;
		} else if (name.equalsIgnoreCase(UtilUi.r.getString(R.string.array_record_time_3h))) {
			return TIME_3H;
		} else if (name.equalsIgnoreCase(UtilUi.r.getString(R.string.array_record_time_6h))) {
			return TIME_6H;
		} else if (name.equalsIgnoreCase(UtilUi.r.getString(R.string.array_record_time_12h))) {
			return TIME_12H;
		} else if (name.equalsIgnoreCase(UtilUi.r.getString(R.string.array_record_time_1day))) {
			return TIME_1DAY;
		} else if (name.equalsIgnoreCase(UtilUi.r.getString(R.string.array_record_time_2day))) {
			return TIME_2DAY;
		} else if (name.equalsIgnoreCase(UtilUi.r.getString(R.string.array_record_time_1week))) {
			return TIME_1WEEK;
		} else {
			return TIME_MANUAL;
		}
	}

	public String getString() {
		// Starts from the manual text. Every constant has its own case, so this initial value is
		// only kept for a constant added without one.
		int ret = R.string.array_record_time_manual;
		switch (this) {
			case TIME_MANUAL :
				ret = R.string.array_record_time_manual;
				break;
			case TIME_1H :
				ret = R.string.array_record_time_1h;
				break;
			case TIME_2H :
				ret = R.string.array_record_time_2h;
				break;
			case TIME_3H :
				ret = R.string.array_record_time_3h;
				break;
			case TIME_6H :
				ret = R.string.array_record_time_6h;
				break;
			case TIME_12H :
				ret = R.string.array_record_time_12h;
				break;
			case TIME_1DAY :
				ret = R.string.array_record_time_1day;
				break;
			case TIME_2DAY :
				ret = R.string.array_record_time_2day;
				break;
			case TIME_1WEEK :
				ret = R.string.array_record_time_1week;
				break;
			default :
				break;
		}
		return UtilUi.r.getString(ret);
	}

	/**
	 * Converts the option into minutes at 60 per hour and 1440 per day. For example, TIME_12H
	 * gives 720, TIME_2DAY gives 1440 * 2 = 2880, and TIME_1WEEK gives 1440 * 7 = 10080.
	 * TIME_MANUAL keeps the initial 0, the only option without a fixed duration.
	 */
	public int getMinute() {
		int minute = 0;
		switch (this) {
			case TIME_MANUAL :
				break;
			case TIME_1H :
				minute = 60;
				break;
			case TIME_2H :
				minute = 120;
				break;
			case TIME_3H :
				minute = 180;
				break;
			case TIME_6H :
				minute = 360;
				break;
			case TIME_12H :
				minute = 720;
				break;
			case TIME_1DAY :
				minute = 1440;
				break;
			case TIME_2DAY :
				minute = 1440 * 2;
				break;
			case TIME_1WEEK :
				minute = 1440 * 7;
				break;
			default :
				break;
		}
		return minute;
	}

	/**
	 * Matches by constant name through the case labels, not by the getValue codes. A null type
	 * throws NullPointerException at the switch, and an unlisted EnumRecordTimeLenght constant
	 * becomes TIME_MANUAL.
	 */
	public static EmRecordTimeLenght getEmRecordTimeLenght(EnumRecordTimeLenght type) {
		EmRecordTimeLenght ret = EmRecordTimeLenght.TIME_MANUAL;
		switch (type) {
			case TIME_1H :
				ret = EmRecordTimeLenght.TIME_1H;
				break;
			case TIME_1DAY :
				ret = EmRecordTimeLenght.TIME_1DAY;
				break;
			case TIME_1WEEK :
				ret = EmRecordTimeLenght.TIME_1WEEK;
				break;
			case TIME_2DAY :
				ret = EmRecordTimeLenght.TIME_2DAY;
				break;
			case TIME_2H :
				ret = EmRecordTimeLenght.TIME_2H;
				break;
			case TIME_3H :
				ret = EmRecordTimeLenght.TIME_3H;
				break;
			case TIME_6H :
				ret = EmRecordTimeLenght.TIME_6H;
				break;
			case TIME_12H :
				ret = EmRecordTimeLenght.TIME_12H;
				break;
			case TIME_MANUAL :
				ret = EmRecordTimeLenght.TIME_MANUAL;
				break;
			default :
				ret = EmRecordTimeLenght.TIME_MANUAL;
				break;
		}
		return ret;
	}

	/**
	 * Works as the inverse of the method above. Converting any of the nine options there and back
	 * returns the same constant, and a null time throws NullPointerException at the switch.
	 */
	public static EnumRecordTimeLenght getEnumRecordTimeLenght(EmRecordTimeLenght time) {
		EnumRecordTimeLenght ret = EnumRecordTimeLenght.TIME_MANUAL;
		switch (time) {
			case TIME_1H :
				ret = EnumRecordTimeLenght.TIME_1H;
				break;
			case TIME_1DAY :
				ret = EnumRecordTimeLenght.TIME_1DAY;
				break;
			case TIME_1WEEK :
				ret = EnumRecordTimeLenght.TIME_1WEEK;
				break;
			case TIME_2DAY :
				ret = EnumRecordTimeLenght.TIME_2DAY;
				break;
			case TIME_2H :
				ret = EnumRecordTimeLenght.TIME_2H;
				break;
			case TIME_3H :
				ret = EnumRecordTimeLenght.TIME_3H;
				break;
			case TIME_6H :
				ret = EnumRecordTimeLenght.TIME_6H;
				break;
			case TIME_12H :
				ret = EnumRecordTimeLenght.TIME_12H;
				break;
			case TIME_MANUAL :
				ret = EnumRecordTimeLenght.TIME_MANUAL;
				break;
			default :
				ret = EnumRecordTimeLenght.TIME_MANUAL;
				break;
		}
		return ret;
	}
}
