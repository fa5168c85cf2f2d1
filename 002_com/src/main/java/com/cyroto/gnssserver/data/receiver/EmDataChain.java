/*
 * Lists the data links a receiver can take corrections from, each with a numeric code. It maps
 * between a link, its code, its localized display text and the IO port value it uses. Unknown
 * codes and unmatched text both fall back to IN_NET_OUT_RADIO.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.utils.UtilUi;

/**
 * 记录数据通道（RTK链路设置）
 */
public enum EmDataChain {
	/* 内网差分+外挂电台 */
	IN_NET_OUT_RADIO(0x01),
	/* 内网差分 */
	IN_NET(0x02),
	/* 外挂电台 */
	OUT_RADIO(0x03),
	/* 内置电台 */
	IN_RADIO(0x04),
	/* 内置电台（Satel） */
	IN_RADIO_SATEL(0x05),
	/* GSM网络差分 */
	NET_GSM(0x06);

	int val;

	EmDataChain(int i) {
		val = i;
	}

	public int getValue() {
		return val;
	}
	
	/**
	 * Linear search over values(); a code with no match, such as 0 or 7, returns IN_NET_OUT_RADIO
	 * rather than null. This overload takes an int, so the enum's built-in valueOf(String) still
	 * exists alongside it.
	 */
	public static EmDataChain valueOf(int i) {
		EmDataChain result = IN_NET_OUT_RADIO;
		for (EmDataChain item : values()) {
			if (item.getValue() == i) {
				result = item;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Compares with the localized resource strings ignoring case, in declaration order. The
	 * argument must not be null, and text matching none, including text from another locale, gives
	 * IN_NET_OUT_RADIO.
	 */
	public static EmDataChain getEmDataChain(String string) {
		if (string.equalsIgnoreCase(UtilUi.r.getString(R.string.array_data_rcv_type_in_net_out_radio))) {
			return IN_NET_OUT_RADIO;
		}
		else if (string.equalsIgnoreCase(UtilUi.r.getString(R.string.array_data_rcv_type_in_net))) {
			return IN_NET;
		}
		else if (string.equalsIgnoreCase(UtilUi.r.getString(R.string.array_data_rcv_type_out_radio))) {
			return OUT_RADIO;
		}
		else if (string.equalsIgnoreCase(UtilUi.r.getString(R.string.array_data_rcv_type_in_radio))) {
			return IN_RADIO;
		}
		else if (string.equalsIgnoreCase(UtilUi.r.getString(R.string.array_data_rcv_type_in_radio_satel))) {
			return IN_RADIO_SATEL;
		}
		else if (string.equalsIgnoreCase(UtilUi.r.getString(R.string.array_data_rcv_type_net_gsm))) {
			return NET_GSM;
		}
		else {
			return IN_NET_OUT_RADIO;
		}
	}

	public String getString() {
		int id = R.string.array_data_rcv_type_in_net_out_radio;
		switch (this) {
		case IN_NET_OUT_RADIO:
			id = R.string.array_data_rcv_type_in_net_out_radio;
			break;
		case IN_NET:
			id = R.string.array_data_rcv_type_in_net;
			break;
		case OUT_RADIO:
			id = R.string.array_data_rcv_type_out_radio;
			break;
		case IN_RADIO:
			id = R.string.array_data_rcv_type_in_radio;
			break;
		case IN_RADIO_SATEL:
			id = R.string.array_data_rcv_type_in_radio_satel;
			break;
		case NET_GSM:
			id = R.string.array_data_rcv_type_net_gsm;
			break;
		default:
			break;
		}

		// Reads from the current locale's resources, so its text maps back through getEmDataChain
		// only while the locale is unchanged.
		return UtilUi.r.getString(id);
	}

	//数据通道对应的IO端口
	public int getPort() {
		int port = 0;
		switch (this) {
		case IN_NET_OUT_RADIO:
			// Combines both IO ids with a bitwise OR, so the result carries the bits of the
			// network and serial ports together.
			port = EnumGnssIoId.GNSS_IO_ID_NETLINK_ROVER.getValue() | EnumGnssIoId.GNSS_IO_ID_COM_1.getValue();
			break;
		case IN_NET:
			port = EnumGnssIoId.GNSS_IO_ID_NETLINK_ROVER.getValue();
			break;
		case OUT_RADIO:
			port = EnumGnssIoId.GNSS_IO_ID_COM_1.getValue();
			break;
		case IN_RADIO:
			port = EnumGnssIoId.GNSS_IO_ID_RADIO.getValue();
			break;
		// IN_RADIO and IN_RADIO_SATEL share the same radio IO port.
		case IN_RADIO_SATEL:
			port = EnumGnssIoId.GNSS_IO_ID_RADIO.getValue();
			break;
		case NET_GSM:
			port = EnumGnssIoId.GNSS_IO_ID_GSM.getValue();
			break;		
		default:
			port = EnumGnssIoId.GNSS_IO_ID_RADIO.getValue();
			break;
		}
		
		return port;
	}
}
