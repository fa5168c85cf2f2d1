/*
 * Represents the radio data-link protocol as codes 0 to 5. It converts in both directions with the
 * gnss layer's EnumRadioProtocol, from an int code, and to and from display text.
 * RADIO_PROTOCOL_NONE is the fallback for every conversion. The text and enum round trips
 * therefore keep each of the five named protocols and collapse anything else to none.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioProtocol;
import com.cyroto.gnssserver.utils.UtilUi;

public enum EmRadioProtocol {
	RADIO_PROTOCOL_NONE(0),
	RADIO_PROTOCOL_CHC(1),
	RADIO_PROTOCOL_TRANSPARENT(2),
	RADIO_PROTOCOL_TT450(3),
	RADIO_PROTOCOL_SATEL_3AS(4),
	RADIO_PROTOCOL_PCC_4FSK(5);

	int val;

	EmRadioProtocol(int val) {
		this.val = val;
	}

	public int getValue() {
		return this.val;
	}

	/**
	 * Returns the constant whose code matches. For example, valueOf(3) gives RADIO_PROTOCOL_TT450,
	 * and valueOf(6) finds nothing and gives RADIO_PROTOCOL_NONE.
	 */
	public static EmRadioProtocol valueOf(int val) {
		for (EmRadioProtocol value : values()) {
			if (value.getValue() == val) {
				return value;
			}
		}
		return RADIO_PROTOCOL_NONE;
	}

	/**
	 * Compares the name case-insensitively against each protocol's display text, so it inverts
	 * getString for the five named protocols. The none text has no branch and reaches the final
	 * RADIO_PROTOCOL_NONE return like any unmatched name. A null name throws NullPointerException
	 * on the first comparison.
	 */
	public static EmRadioProtocol getEmRadioProtocol(String name) {
		if (name.equalsIgnoreCase(UtilUi.r.getString(R.string.array_radio_protocol__CHC))) {
			return RADIO_PROTOCOL_CHC;
		} else if (name.equalsIgnoreCase(UtilUi.r.getString(R.string.array_radio_protocol__Transparent))) {
			return RADIO_PROTOCOL_TRANSPARENT;
		} else if (name.equalsIgnoreCase(UtilUi.r.getString(R.string.array_radio_protocol__TT450))) {
			return RADIO_PROTOCOL_TT450;
		} else if (name.equalsIgnoreCase(UtilUi.r.getString(R.string.array_radio_protocol__SATEL_3AS))) {
			return RADIO_PROTOCOL_SATEL_3AS;
		} else if (name.equalsIgnoreCase(UtilUi.r.getString(R.string.array_radio_protocol__PCC4FSK))) {
			return RADIO_PROTOCOL_PCC_4FSK;
		}
		return RADIO_PROTOCOL_NONE;
	}

	public String getString() {
		// RADIO_PROTOCOL_NONE has no case, so it reaches the default branch and keeps this initial
		// none text.
		int ret = R.string.array_radio_protocol__none;
		switch (this) {
			case RADIO_PROTOCOL_CHC :
				ret = R.string.array_radio_protocol__CHC;
				break;
			case RADIO_PROTOCOL_TT450 :
				ret = R.string.array_radio_protocol__TT450;
				break;
			case RADIO_PROTOCOL_TRANSPARENT :
				ret = R.string.array_radio_protocol__Transparent;
				break;
			case RADIO_PROTOCOL_SATEL_3AS :
				ret = R.string.array_radio_protocol__SATEL_3AS;
				break;
			case RADIO_PROTOCOL_PCC_4FSK :
				ret = R.string.array_radio_protocol__PCC4FSK;
				break;
			default :
				break;
		}
		return UtilUi.r.getString(ret);
	}

	/**
	 * Passing a literal null would not compile, because both overloads accept it. A null variable
	 * throws NullPointerException at the switch. EnumRadioProtocol.RADIO_PROTOCOL_NONE and any
	 * unlisted constant take the default branch, which returns RADIO_PROTOCOL_NONE directly.
	 */
	public static EmRadioProtocol getEmRadioProtocol(EnumRadioProtocol type) {
		EmRadioProtocol ret = EmRadioProtocol.RADIO_PROTOCOL_NONE;
		switch (type) {
			case RADIO_PROTOCOL_CHC :
				ret = EmRadioProtocol.RADIO_PROTOCOL_CHC;
				break;
			case RADIO_PROTOCOL_SATEL_3AS :
				ret = EmRadioProtocol.RADIO_PROTOCOL_SATEL_3AS;
				break;
			case RADIO_PROTOCOL_TRANSPARENT :
				ret = EmRadioProtocol.RADIO_PROTOCOL_TRANSPARENT;
				break;
			case RADIO_PROTOCOL_PCC_4FSK :
				ret = EmRadioProtocol.RADIO_PROTOCOL_PCC_4FSK;
				break;
			case RADIO_PROTOCOL_TT450 :
				ret = EmRadioProtocol.RADIO_PROTOCOL_TT450;
				break;
			default :
				return EmRadioProtocol.RADIO_PROTOCOL_NONE;
		}
		return ret;
	}

	/**
	 * Works as the inverse of the method above. Each listed constant maps to the same-named
	 * EnumRadioProtocol constant, and RADIO_PROTOCOL_NONE leaves through the default return.
	 */
	public static EnumRadioProtocol getEnumRadioProtocol(EmRadioProtocol type) {
		EnumRadioProtocol ret = EnumRadioProtocol.RADIO_PROTOCOL_NONE;
		switch (type) {
			case RADIO_PROTOCOL_CHC :
				ret = EnumRadioProtocol.RADIO_PROTOCOL_CHC;
				break;
			case RADIO_PROTOCOL_SATEL_3AS :
				ret = EnumRadioProtocol.RADIO_PROTOCOL_SATEL_3AS;
				break;
			case RADIO_PROTOCOL_TRANSPARENT :
				ret = EnumRadioProtocol.RADIO_PROTOCOL_TRANSPARENT;
				break;
			case RADIO_PROTOCOL_PCC_4FSK :
				ret = EnumRadioProtocol.RADIO_PROTOCOL_PCC_4FSK;
				break;
			case RADIO_PROTOCOL_TT450 :
				ret = EnumRadioProtocol.RADIO_PROTOCOL_TT450;
				break;
			default :
				return EnumRadioProtocol.RADIO_PROTOCOL_NONE;
		}
		return ret;
	}
}
