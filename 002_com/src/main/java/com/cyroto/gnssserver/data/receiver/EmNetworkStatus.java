/*
 * Tracks the connection progress of a network link as four codes, from 0 unconnected through 3
 * logged on. It converts among int codes, the gnss layer's EnumNetworkStatus and display text, and
 * every fallback is NETWORK_STATUS_UNCONNECTED.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkStatus;
import com.cyroto.gnssserver.utils.UtilUi;

public enum EmNetworkStatus {
	NETWORK_STATUS_UNCONNECTED(0),
	NETWORK_STATUS_CONNECTING(1),
	NETWORK_STATUS_LOGGING(2),
	NETWORK_STATUS_LOG_ON(3);

	int val;

	EmNetworkStatus(int val) {
		this.val = val;
	}

	public int getValue() {
		return this.val;
	}

	/**
	 * Searches the four constants one by one. A code such as -1 or 4 returns
	 * NETWORK_STATUS_UNCONNECTED, so an unrecognised code reads as disconnected.
	 */
	public static EmNetworkStatus valueOf(int value) {
		for (EmNetworkStatus valEnum : values()) {
			if (valEnum.getValue() == value) {
				return valEnum;
			}
		}
		return NETWORK_STATUS_UNCONNECTED;
	}

	public String getString() {
		// Starts from the unconnected text, which also serves as the default if a constant has no
		// case.
		int ret = R.string.array_net_status_unconnected;
		switch (this) {
			case NETWORK_STATUS_CONNECTING :
				ret = R.string.array_net_status_connecting;
				break;
			case NETWORK_STATUS_LOGGING :
				ret = R.string.array_net_status_logging;
				break;
			case NETWORK_STATUS_LOG_ON :
				ret = R.string.array_net_status_log_on;
				break;
			case NETWORK_STATUS_UNCONNECTED :
				ret = R.string.array_net_status_unconnected;
				break;
			default :
				break;
		}
		return UtilUi.r.getString(ret);
	}

	/**
	 * A null status throws NullPointerException at the switch. Any other unmatched constant
	 * becomes NETWORK_STATUS_UNCONNECTED.
	 */
	public static EmNetworkStatus getEmNetworkStatus(EnumNetworkStatus status){
		EmNetworkStatus ret = EmNetworkStatus.NETWORK_STATUS_UNCONNECTED;
		switch (status) {
			case NETWORK_STATUS_CONNECTING :
				ret = EmNetworkStatus.NETWORK_STATUS_CONNECTING;
				break;
			case NETWORK_STATUS_LOGGING :
				ret = EmNetworkStatus.NETWORK_STATUS_LOGGING;
				break;
			case NETWORK_STATUS_LOG_ON :
				ret = EmNetworkStatus.NETWORK_STATUS_LOG_ON;
				break;
			case NETWORK_STATUS_UNCONNECTED :
				ret = EmNetworkStatus.NETWORK_STATUS_UNCONNECTED;
				break;
			default :
				ret = EmNetworkStatus.NETWORK_STATUS_UNCONNECTED;
				break;
		}
		return ret;
	}
}
