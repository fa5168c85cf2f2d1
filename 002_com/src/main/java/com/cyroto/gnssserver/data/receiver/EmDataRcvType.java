/*
 * Lists the channels the receiver can take data from, each with the fixed numeric code given in
 * the header comment. Each channel converts from and to that code, from and to its localized label
 * read through UtilUi.r, and to an EnumGnssIoId value. Unknown codes and unmatched labels both
 * fall back to RADIO_STATION.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.utils.UtilUi;

/**
 * 1 电台
 * 2 电台 SATEL
 * 3 网络
 * 4 手机网络
 * 5 模块网络 GSM
 */
public enum EmDataRcvType {

    RADIO_STATION(1),//电台
    RADIO_STATION_SATEL(2),//电台 SATEL
    NET(3),//网络
    PDA_NET(4),//手机网络
    NET_GSM(5),//模块网络 GSM
    ;

    /**
     * Numeric code that valueOf(int) matches on. Codes must stay unique, otherwise the constant
     * declared first shadows the later one.
     */
    int val;

    EmDataRcvType(int v) {
        val = v;
    }

    public int getValue() {
        return val;
    }

    /**
     * Overloads the generated valueOf(String) with a linear scan over values(). For example, 3
     * returns NET, while 0 or 6 return RADIO_STATION, the same result as code 1.
     */
    public static EmDataRcvType valueOf(int value) {
        for (EmDataRcvType type : EmDataRcvType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return RADIO_STATION;
    }

    /**
     * Matches the label case-insensitively in the order shown and returns RADIO_STATION when
     * nothing matches. A null label throws NullPointerException.
     */
    public static EmDataRcvType getEmDataRcvType(String type) {
        if (type.equalsIgnoreCase(UtilUi.r.getString(R.string.array_data_rcv_type_radio_station)))
            return RADIO_STATION;
        else if (type.equalsIgnoreCase(UtilUi.r.getString(R.string.array_data_rcv_type_radio_station_satel)))
            return RADIO_STATION_SATEL;
        else if (type.equalsIgnoreCase(UtilUi.r.getString(R.string.array_data_rcv_type_net)))
            return NET;
        else if (type.equalsIgnoreCase(UtilUi.r.getString(R.string.array_data_rcv_type_pda_net)))
            return PDA_NET;
        else if (type.equalsIgnoreCase(UtilUi.r.getString(R.string.array_data_rcv_type_net_gsm)))
            return NET_GSM;
        else return RADIO_STATION;
    }

    public String getString() {
        // The starting id only satisfies definite assignment, because all five constants have a
        // case below.
        int id = R.string.array_data_rcv_type_radio_station;
        switch (this) {
            case RADIO_STATION:
                id = R.string.array_data_rcv_type_radio_station;
                break;
            case RADIO_STATION_SATEL:
                id = R.string.array_data_rcv_type_radio_station_satel;
                break;
            case NET:
                id = R.string.array_data_rcv_type_net;
                break;
            case PDA_NET:
                id = R.string.array_data_rcv_type_pda_net;
                break;
            case NET_GSM:
                id = R.string.array_data_rcv_type_net_gsm;
                break;
        }
        return UtilUi.r.getString(id);
    }

    /**
     * Both radio constants give the same GNSS_IO_ID_RADIO value, so this mapping cannot be
     * reversed. PDA_NET gives GNSS_IO_ID_NONE. The default only assigns id on a path the five
     * cases never leave open.
     */
    public int getPort() {
        int id;
        switch (this) {
            case RADIO_STATION:
                id = EnumGnssIoId.GNSS_IO_ID_RADIO.getValue();
                break;
            case RADIO_STATION_SATEL:
                id = EnumGnssIoId.GNSS_IO_ID_RADIO.getValue();
                break;
            case NET:
                id = EnumGnssIoId.GNSS_IO_ID_NETLINK_ROVER.getValue();
                break;
            case PDA_NET:
                id = EnumGnssIoId.GNSS_IO_ID_NONE.getValue();
                break;
            case NET_GSM:
                id = EnumGnssIoId.GNSS_IO_ID_GSM.getValue();
                break;
            default:
                id = EnumGnssIoId.GNSS_IO_ID_RADIO.getValue();
                break;
        }
        return id;
    }
}
