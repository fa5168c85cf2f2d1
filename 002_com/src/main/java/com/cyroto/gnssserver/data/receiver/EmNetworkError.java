/*
 * Represents the error state of a network link as six constants with no numeric code. It converts
 * from the gnss layer's EnumNetworkError by constant name and to display text fetched through
 * UtilUi.r.getString. Both conversions start from NETWORK_ERROR_NONE, so unmatched input reports
 * no error.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkError;
import com.cyroto.gnssserver.utils.UtilUi;

public enum EmNetworkError {
	NETWORK_ERROR_NONE,
	NETWORK_ERROR_CONNECTION,
	NETWORK_ERROR_UNAUTHORIZED,
	NETWORK_ERROR_GPGGA,
	NETWORK_ERROR_SERVER,
	NETWORK_ERROR_SOURCE;

	/**
	 * Starts from the no-error text. Every current constant has its own case, so the default
	 * branch only takes effect if a constant is added without a case.
	 */
	public String getString() {
		int ret = R.string.array_net_status_err_none;
		switch (this) {
			case NETWORK_ERROR_CONNECTION :
				ret = R.string.array_net_status_err_connection;
				break;
			case NETWORK_ERROR_GPGGA :
				ret = R.string.array_net_status_err_gga;
				break;
			case NETWORK_ERROR_NONE :
				ret = R.string.array_net_status_err_none;
				break;
			case NETWORK_ERROR_SERVER :
				ret = R.string.array_net_status_err_server;
				break;
			case NETWORK_ERROR_SOURCE :
				ret = R.string.array_net_status_err_source;
				break;
			case NETWORK_ERROR_UNAUTHORIZED :
				ret = R.string.array_net_status_err_unauthorized;
				break;
			default :
				break;
		}
		return UtilUi.r.getString(ret);
	}

	/**
	 * A null error throws NullPointerException at the switch. An EnumNetworkError constant without
	 * a matching case becomes NETWORK_ERROR_NONE, not an error value.
	 */
	public static EmNetworkError getEmNetworkError(EnumNetworkError error) {
		EmNetworkError ret = EmNetworkError.NETWORK_ERROR_NONE;
		switch (error) {
			case NETWORK_ERROR_CONNECTION :
				ret = EmNetworkError.NETWORK_ERROR_CONNECTION;
				break;
			case NETWORK_ERROR_GPGGA :
				ret = EmNetworkError.NETWORK_ERROR_GPGGA;
				break;
			case NETWORK_ERROR_NONE :
				ret = EmNetworkError.NETWORK_ERROR_NONE;
				break;
			case NETWORK_ERROR_SERVER :
				ret = EmNetworkError.NETWORK_ERROR_SERVER;
				break;
			case NETWORK_ERROR_SOURCE :
				ret = EmNetworkError.NETWORK_ERROR_SOURCE;
				break;
			case NETWORK_ERROR_UNAUTHORIZED :
				ret = EmNetworkError.NETWORK_ERROR_UNAUTHORIZED;
				break;
			default :
				ret = EmNetworkError.NETWORK_ERROR_NONE;
				break;
		}
		return ret;
	}
}
