package com.cyroto.gnssserver.data;

/**
 * @brief: GNSS经纬度显示类型
 * */
public enum FormatInput {
    /**
     * Declaration order fixes each ordinal; append any new constants after these.
     */
    Longitude_EW,       //东西经
    Longitude_SN        //南北纬
}
