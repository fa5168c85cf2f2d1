/*
 * Represents the protocol of a network link as seven constants with no numeric code. It converts
 * from the gnss layer's EnumNetworkProtocol by constant name and to display text fetched through
 * UtilUi.r.getString. NETWORK_PROTOCOL_APIS_BASE is the starting value and fallback in both
 * conversions.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkProtocol;
import com.cyroto.gnssserver.utils.UtilUi;

public enum EmNetworkProtocol {
	NETWORK_PROTOCOL_APIS_BASE,
	NETWORK_PROTOCOL_APIS_ROVER,
	NETWORK_PROTOCOL_NTRIP_BASE,
	NETWORK_PROTOCOL_NTRIP_ROVER,
	NETWORK_PROTOCOL_TCP,
	NETWORK_PROTOCOL_UDP,
	NETWORK_PROTOCOL_QX;

	public String getString() {
		int ret = R.string.array_net_protocol_apis_base;
		switch (this) {
			case NETWORK_PROTOCOL_APIS_BASE :
				ret = R.string.array_net_protocol_apis_base;
				break;
			case NETWORK_PROTOCOL_APIS_ROVER :
				ret = R.string.array_net_protocol_apis_rover;
				break;
			// The two NTRIP constants display the cors_base and cors_rover texts, and QX below
			// uses the diff_source_type_qx text. Editing those resource entries therefore changes
			// these labels as well.
			case NETWORK_PROTOCOL_NTRIP_BASE :
				ret = R.string.array_net_protocol_cors_base;
				break;
			case NETWORK_PROTOCOL_NTRIP_ROVER :
				ret = R.string.array_net_protocol_cors_rover;
				break;
			case NETWORK_PROTOCOL_TCP :
				ret = R.string.array_net_protocol_tcp;
				break;
			case NETWORK_PROTOCOL_UDP :
				ret = R.string.array_net_protocol_udp;
				break;
			case NETWORK_PROTOCOL_QX :
				ret = R.string.diff_source_type_qx;
				break;
			default :
				break;
		}
		return UtilUi.r.getString(ret);
	}

	/**
	 * Each listed EnumNetworkProtocol constant maps to the same-named constant here. A null
	 * protocol throws NullPointerException at the switch, and any unlisted constant becomes
	 * NETWORK_PROTOCOL_APIS_BASE.
	 */
	public static EmNetworkProtocol getEmNetworkProtocol(EnumNetworkProtocol protocol) {
		EmNetworkProtocol ret = EmNetworkProtocol.NETWORK_PROTOCOL_APIS_BASE;
		switch (protocol) {
			case NETWORK_PROTOCOL_APIS_BASE :
				ret = EmNetworkProtocol.NETWORK_PROTOCOL_APIS_BASE;
				break;
			case NETWORK_PROTOCOL_APIS_ROVER :
				ret = EmNetworkProtocol.NETWORK_PROTOCOL_APIS_ROVER;
				break;
			case NETWORK_PROTOCOL_NTRIP_BASE :
				ret = EmNetworkProtocol.NETWORK_PROTOCOL_NTRIP_BASE;
				break;
			case NETWORK_PROTOCOL_NTRIP_ROVER :
				ret = EmNetworkProtocol.NETWORK_PROTOCOL_NTRIP_ROVER;
				break;
			case NETWORK_PROTOCOL_TCP :
				ret = EmNetworkProtocol.NETWORK_PROTOCOL_TCP;
				break;
			case NETWORK_PROTOCOL_UDP :
				ret = EmNetworkProtocol.NETWORK_PROTOCOL_UDP;
				break;
			case NETWORK_PROTOCOL_QX :
				ret = EmNetworkProtocol.NETWORK_PROTOCOL_QX;
				break;
			default :
				ret = EmNetworkProtocol.NETWORK_PROTOCOL_APIS_BASE;
				break;
		}
		return ret;
	}
}
