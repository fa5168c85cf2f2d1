/*
 * Maps an ionosphere setting between three forms: a numeric code (1 to 3), the enum constant, and
 * display text fetched through UtilUi.r.getString. valueOf and getValue convert codes, while
 * getString and getEmIonosphereMode convert text, and each direction falls back to NO_DISRUPT on
 * unmatched input.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.utils.UtilUi;

public enum EmIonosphereMode {
	NO_DISRUPT(1),
	NORMAL(2),
	DISRUPT(3);

	int val;

	EmIonosphereMode(int val) {
		this.val = val;
	}

	public int getValue() {
		return this.val;
	}

	/**
	 * Searches the three constants one by one, so a code outside 1 to 3, such as 0, yields
	 * NO_DISRUPT rather than an exception.
	 */
	public static EmIonosphereMode valueOf(int val) {
		for (EmIonosphereMode value : values()) {
			if (value.getValue() == val) {
				return value ;
			}
		}
		return NO_DISRUPT;
	}

	/**
	 * Compares the name case-insensitively against each constant's display text, so it inverts
	 * getString; a null name throws NullPointerException on the first comparison.
	 */
	public static EmIonosphereMode getEmIonosphereMode(String name) {
		if (name.equalsIgnoreCase(UtilUi.r.getString(R.string.array_ionosphere_mode_no_disrupt))) {
			return NO_DISRUPT;
		} else if (name.equalsIgnoreCase(UtilUi.r.getString(R.string.array_ionosphere_mode_normal))) {
			return NORMAL;
		} else if (name.equalsIgnoreCase(UtilUi.r.getString(R.string.array_ionosphere_mode_disrupt))) {
			return DISRUPT;
		} else {
			return NO_DISRUPT;
		}
	}

	public String getString() {
		int ret = R.string.array_ionosphere_mode_no_disrupt;
		switch (this) {
			case NO_DISRUPT :
				ret = R.string.array_ionosphere_mode_no_disrupt;
				break;
			case NORMAL :
				ret = R.string.array_ionosphere_mode_normal;
				break;
			case DISRUPT :
				ret = R.string.array_ionosphere_mode_disrupt;
				break;
			default :
				break;
		}
		return UtilUi.r.getString(ret);
	}
}
