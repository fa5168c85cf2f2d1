package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * 数据类型
 */
public enum EnumGnssData {
    /**
     * 默认值
     */
    GNSS_DATA_ZERO(0),
    /**
     * 数据类型无
     */
    GNSS_DATA_NONE(1),

    /**
     * CMR 格式
     */
    GNSS_DATA_CMR(2),

    /**
     * CMR+ 格式
     */
    GNSS_DATA_CMR_PLUS(3),

    /**
     * SCMR 格式
     */
    GNSS_DATA_SCMR(4),

    /**
     * 标准 RTCM2.x 格式
     */
    GNSS_DATA_RTCM(5),

    /**
     * 标准 RTCM3.0 格式
     */
    GNSS_DATA_RTCMV3(6),

    /**
     * 标准 RTCM3.2 格式
     */
    GNSS_DATA_RTCMV32(7),

    /**
     * RTD 格式
     */
    GNSS_DATA_RTD(8),

    /**
     * 星网宇达 RTCA 格式
     */
    GNSS_DATA_RTCA(9),
    /**
     * 晶华 RAW 格式
     */
    GNSS_DATA_RAW(10),
    /**
     * 晶华 EPH 格式
     */
    GNSS_DATA_EPH(11),
    /**
     * 晶华 GGA 格式
     */
    GNSS_DATA_GGA(12),
    /**
     * 晶华 GSV 格式
     */
    GNSS_DATA_GSV(13),
    /**
     * 晶华 BLH 格式
     */
    GNSS_DATA_BLH(14),
    /**
     * 晶华 TIME 格式
     */
    GNSS_DATA_TIME(15),
    /**
     * 晶华 DOP 格式
     */
    GNSS_DATA_DOP(16),
    /**
     * 晶华 TRACK 格式
     */
    GNSS_DATA_SV_TRACK(17),
    /**
     * 晶华 POS_BASE 格式
     */
    GNSS_DATA_BASE_POSITION(18),
    /**
     * 晶华 VOLT 格式
     */
    GNSS_DATA_VOLT(19),
    /**
     * 晶华 PRE 格式
     */
    GNSS_DATA_PRE(20),
    /**
     * 晶华 POSINFO 格式
     */
    GNSS_DATA_POSINFO(21),
    /**
     * 晶华 GSENSOR 格式
     */
    GNSS_DATA_GSENSOR(22),
    /**
     * 晶华 RAW2 格式
     */
    GNSS_DATA_RAW2(23),
    /**
     * 晶华 EPH2 格式
     */
    GNSS_DATA_EPH2(24),
    /**
     * 晶华 GSA 格式
     */
    GNSS_DATA_GSA(25),
    /**
     * 晶华 GST 格式
     */
    GNSS_DATA_GST(26),
    /**
     * 晶华 RMC 格式
     */
    GNSS_DATA_RMC(27),
    /**
     * 晶华 GLL 格式
     */
    GNSS_DATA_GLL(28),
    /**
     * 晶华 VTG 格式
     */
    GNSS_DATA_VTG(29),
    /**
     * 晶华 ZDA 格式
     */
    GNSS_DATA_ZDA(30),
    /**
     * 晶华 GRS 格式
     */
    GNSS_DATA_GRS(31),
    /**
     * 晶华 PJK 格式
     */
    GNSS_DATA_PJK(32),
    /**
     * 晶华 PJT 格式
     */
    GNSS_DATA_PJT(33),
	/**
     * 晶华 MAGNETOMETER 格式
     */
    GNSS_DATA_MAGNETOMETER(34),
	
    /*
     * 晶华 ADV 格式
     */
    GNSS_DATA_ADV(35),
	/*
     * 晶华 GBS 格式
     */
    GNSS_DATA_GBS(36),
    /*
     * 晶华 HDT 格式
     */
    GNSS_DATA_HDT(37),
    /*
     * 晶华 AVR 格式
     */
    GNSS_DATA_AVR(38),
    /*
     * 晶华 BPQ 格式
     */
    GNSS_DATA_BPQ(39),
    /*
     * 晶华 GGK 格式
     */
    GNSS_DATA_GGK(40),
    /*
     * 晶华 VGK 格式
     */
    GNSS_DATA_VGK(41),
    /*
     * 晶华 VHD 格式
     */
    GNSS_DATA_VHD(42),
    /*
     * 晶华 ROT 格式
     */
    GNSS_DATA_ROT(43),
    /*
     * 晶华 ALM 格式
     */
    GNSS_DATA_ALM(44),
    /*
     * 晶华 RMB 格式
     */
    GNSS_DATA_RMB(45),
    /*
     * 晶华 GNS 格式
     */
    GNSS_DATA_GNS(46),
    /*
     * 晶华 RRE 格式
     */
    GNSS_DATA_RRE(47),
    /**
     * RTCM-NOVATELX 格式
     */
    GNSS_DATA_NOVATELX(48),
    /*
     * EnumGnssData 的最后一个, 类型数量
     */
    GNSS_DATA_COUNT(49);


    /**
     * Each code equals the constant's ordinal. GNSS_DATA_COUNT (49) is one past the last real
     * type, so its code equals the number of constants before it.
     */
    int val;

    EnumGnssData(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    /**
     * valueOf(49) returns GNSS_DATA_COUNT like any other code. Unmatched codes fall back to
     * GNSS_DATA_NONE (1), not GNSS_DATA_ZERO (0).
     */
    public static EnumGnssData valueOf(int val) {
        for (EnumGnssData t : EnumGnssData.values()) {
            if (t.getValue() == val) {
                return t;
            }
        }
        return GNSS_DATA_NONE;
    }

    /**
     * Maps only differential correction types to an EnumDiffFormat. Every other type, including
     * ZERO, NONE, COUNT and the sentence-style outputs, gives null, so callers must check the
     * result.
     */
    public EnumDiffFormat toEnumDiffFormat() {
        EnumDiffFormat format;
        switch (this) {
            case GNSS_DATA_CMR:
                format = EnumDiffFormat.GNSS_DIFF_TYPE_CMR;
                break;
            case GNSS_DATA_CMR_PLUS:
                format = EnumDiffFormat.GNSS_DIFF_TYPE_CMR_PLUS;
                break;
            case GNSS_DATA_SCMR:
                format = EnumDiffFormat.GNSS_DIFF_TYPE_SCMR;
                break;
            // GNSS_DATA_RTCM is the RTCM2.x format, so it maps to GNSS_DIFF_TYPE_RTCMV2.
            // GNSS_DIFF_TYPE_RTCM and GNSS_DIFF_TYPE_AUTO are never returned.
            case GNSS_DATA_RTCM:
                format = EnumDiffFormat.GNSS_DIFF_TYPE_RTCMV2;
                break;
            case GNSS_DATA_RTCMV3:
                format = EnumDiffFormat.GNSS_DIFF_TYPE_RTCMV3;
                break;
            case GNSS_DATA_RTCMV32:
                format = EnumDiffFormat.GNSS_DIFF_TYPE_RTCMV32;
                break;
            case GNSS_DATA_RTD:
                format = EnumDiffFormat.GNSS_DIFF_TYPE_RTD;
                break;
            case GNSS_DATA_RTCA:
                format = EnumDiffFormat.GNSS_DIFF_TYPE_RTCA;
                break;
            case GNSS_DATA_NOVATELX:
                format = EnumDiffFormat.GNSS_DIFF_TYPE_NOVATELX;
                break;
            // null marks a data type that has no differential format.
            default:
                format = null;
                break;
        }
        return format;
    }

}
