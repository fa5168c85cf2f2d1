/*
 * Represents a modem dial outcome as six constants with codes 0 to 5. It converts from an int
 * code, from the gnss layer's EnumModemDialError by constant name, and to display text fetched
 * through UtilUi.r.getString. Both converters send unmatched input to MODEM_DIAL_ERROR_UNKNOWN.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemDialError;
import com.cyroto.gnssserver.utils.UtilUi;

public enum EmModemDialError {
	MODEM_DIAL_ERROR_NONE(0),
	MODEM_DIAL_ERROR_UNKNOWN(1),
	MODEM_DIAL_ERROR_LOW_SIGNAL(2),
	MODEM_DIAL_ERROR_SIM_CARD(3),
	MODEM_DIAL_ERROR_REGISTRATION(4),
	MODEM_DIAL_ERROR_DIAL(5);

	int val;

	EmModemDialError(int val){
		 this.val = val;
    }

	public int getValue() {
		return this.val;
	}

	/**
	 * Returns the constant whose code matches. A code outside 0 to 5, for example 9, returns
	 * MODEM_DIAL_ERROR_UNKNOWN, so the result cannot tell an unlisted code apart from a reported
	 * unknown error.
	 */
	public static EmModemDialError valueOf(int val) {
		for (EmModemDialError value : values()) {
			if (value.getValue() == val) {
				return value;
			}
		}
		return MODEM_DIAL_ERROR_UNKNOWN;
	}

	public String getString() {
		int ret;
		switch (this){
			// MODEM_DIAL_ERROR_UNKNOWN and MODEM_DIAL_ERROR_DIAL resolve to the same text, so the
			// displayed string alone does not distinguish them.
			case MODEM_DIAL_ERROR_UNKNOWN :
				ret = R.string.array_status_modem_dial_err;
				break;
			case MODEM_DIAL_ERROR_DIAL :
				ret = R.string.array_status_modem_dial_err;
				break;
			case MODEM_DIAL_ERROR_LOW_SIGNAL :
				ret = R.string.array_status_modem_dial_low_signal;
				break;
			case MODEM_DIAL_ERROR_NONE :
				ret = R.string.array_status_modem_dial_no_err;
				break;
			case MODEM_DIAL_ERROR_SIM_CARD :
				ret = R.string.array_status_modem_dial_sim_err;
				break;
			case MODEM_DIAL_ERROR_REGISTRATION :
				ret = R.string.array_status_modem_dial_registe_sim_err;
				break;
			default :
				ret = R.string.array_status_modem_dial_no_err;
				break;
		}
		return UtilUi.r.getString(ret);
	}

	/**
	 * Maps each listed EnumModemDialError constant to the same-named constant here. A null type
	 * throws NullPointerException at the switch, and any constant without a case falls to
	 * MODEM_DIAL_ERROR_UNKNOWN.
	 */
	public static EmModemDialError getEmModemDialError(EnumModemDialError type){
		EmModemDialError ret = EmModemDialError.MODEM_DIAL_ERROR_UNKNOWN;
		switch (type) {
			case MODEM_DIAL_ERROR_NONE :
				ret = EmModemDialError.MODEM_DIAL_ERROR_NONE;
				break;
			case MODEM_DIAL_ERROR_DIAL :
				ret = EmModemDialError.MODEM_DIAL_ERROR_DIAL;
				break;
			case MODEM_DIAL_ERROR_LOW_SIGNAL :
				ret = EmModemDialError.MODEM_DIAL_ERROR_LOW_SIGNAL;
				break;
			case MODEM_DIAL_ERROR_SIM_CARD :
				ret = EmModemDialError.MODEM_DIAL_ERROR_SIM_CARD;
				break;
			case MODEM_DIAL_ERROR_REGISTRATION :
				ret = EmModemDialError.MODEM_DIAL_ERROR_REGISTRATION;
				break;
			case MODEM_DIAL_ERROR_UNKNOWN :
				ret = EmModemDialError.MODEM_DIAL_ERROR_UNKNOWN;
				break;
			default :
				ret = EmModemDialError.MODEM_DIAL_ERROR_UNKNOWN;
				break;
		}
		return ret;
	}

}
