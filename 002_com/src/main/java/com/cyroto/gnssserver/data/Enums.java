/*
 * Groups the enums for diff source types, connection states, connection types and satellite
 * constellations. Each of these enums except the connection states decodes stored ints through its
 * own valueOf(int) overload, and each turns constants into text through UtilUi.r.getString.
 * EmDiffSourceType and ConnectionType also parse that text back by case-insensitive comparison.
 * Fallbacks differ from enum to enum: unknown input gives CORS, CONNECTION_ANDROID or
 * CONNECTION_UNKNOWN, or GPS, as noted at each method.
 */
package com.cyroto.gnssserver.data;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.gnss.data.diff.EnumDiffSourceType;
import com.cyroto.gnssserver.utils.UtilUi;

public class Enums {
    //差分信息类型
    public enum EmDiffSourceType {
        /**
         * Codes happen to match declaration order 0 to 3, but getValue and valueOf(int) rely on
         * the explicit codes, not on ordinal.
         */
        DIFF_SOURCE_TYPE_CORS(0), //!<CORS账号
        DIFF_SOURCE_TYPE_APIS(1), //!<广域网差分账号
        DIFF_SOURCE_TYPE_TCP(2), //!<普通差分账号
        DIFF_SOURCE_TYPE_QX(3); //!<QX账号

        /**
         * Stored int code; AddressInfoEx keeps this value rather than the constant.
         */
        int val;
        EmDiffSourceType(int val){
            this.val = val;
        }

        public int getValue(){
            return val;
        }

        /**
         * Unmatched codes fall back to CORS, so valueOf(7) gives DIFF_SOURCE_TYPE_CORS and an
         * unknown stored code cannot be told apart from a real CORS entry.
         */
        public static EmDiffSourceType valueOf(int value) {
            for(EmDiffSourceType type: values()){
                if(type.getValue() == value){
                    return type;
                }
            }
            return DIFF_SOURCE_TYPE_CORS;
        }

        /**
         * Inverse of getString: compares case-insensitively against the same four ids in the same
         * order. Null and unmatched text return CORS.
         */
        public static EmDiffSourceType getDiffSourceType(String value) {
            if (value == null)
                return DIFF_SOURCE_TYPE_CORS;

            if (value.equalsIgnoreCase(UtilUi.r.getString(R.string.diff_source_type_cors)))
                return DIFF_SOURCE_TYPE_CORS;
            else if (value.equalsIgnoreCase(UtilUi.r.getString(R.string.diff_source_type_apis)))
                return DIFF_SOURCE_TYPE_APIS;
            else if (value.equalsIgnoreCase(UtilUi.r.getString(R.string.diff_source_type_tcp)))
                return DIFF_SOURCE_TYPE_TCP;
            else if (value.equalsIgnoreCase(UtilUi.r.getString(R.string.diff_source_type_qx)))
                return DIFF_SOURCE_TYPE_QX;
            else
                return DIFF_SOURCE_TYPE_CORS;
        }

        public String getString(){
            // The default branch is not reached while every constant has a case; it and the
            // initial value both give the CORS text.
            int stringId = R.string.diff_source_type_cors;
            switch (this){
                case DIFF_SOURCE_TYPE_CORS:{
                    stringId = R.string.diff_source_type_cors;
                }break;
                case DIFF_SOURCE_TYPE_APIS:{
                    stringId = R.string.diff_source_type_apis;
                }break;
                case DIFF_SOURCE_TYPE_TCP:{
                    stringId = R.string.diff_source_type_tcp;
                }break;
                case DIFF_SOURCE_TYPE_QX:{
                    stringId = R.string.diff_source_type_qx;
                }break;
                default:{
                    stringId = R.string.diff_source_type_cors;
                }break;
            }
            return UtilUi.r.getString(stringId);
        }

        /**
         * Converts by constant name to EnumDiffSourceType, so a constant added here without a case
         * maps to that enum's CORS. A null argument throws NullPointerException from the switch.
         */
        public static EnumDiffSourceType toEnumDiffSourceType(EmDiffSourceType emDiffSourceType) {
            EnumDiffSourceType enumDiffSourceType = EnumDiffSourceType.DIFF_SOURCE_TYPE_CORS;

            switch (emDiffSourceType)
            {
                case DIFF_SOURCE_TYPE_CORS:
                    enumDiffSourceType = EnumDiffSourceType.DIFF_SOURCE_TYPE_CORS;
                    break;
                case DIFF_SOURCE_TYPE_APIS:
                    enumDiffSourceType = EnumDiffSourceType.DIFF_SOURCE_TYPE_APIS;
                    break;
                case DIFF_SOURCE_TYPE_TCP:
                    enumDiffSourceType = EnumDiffSourceType.DIFF_SOURCE_TYPE_TCP;
                    break;
                case DIFF_SOURCE_TYPE_QX:
                    enumDiffSourceType = EnumDiffSourceType.DIFF_SOURCE_TYPE_QX;
                    break;
                default:
                    break;
            }

            return enumDiffSourceType;
        }
    }

    public enum ConnectonStatus{
        UNCONNECT,//未连接
        CONNECTING,//连接中
        CONNECTTIONSUC,//连接成功
        CONNECTTIONFAL;//连接失败

        /**
         * Maps each state to a msg_cnn_ id; the initial value and the default branch both use the
         * unconnected text.
         */
        public String getString(){
            int stringReId = R.string.msg_cnn_unconn;
            switch (this){
                case UNCONNECT:{
                    stringReId = R.string.msg_cnn_unconn;
                }break;
                case CONNECTING:{
                    stringReId = R.string.msg_cnn_conning;
                }break;
                case CONNECTTIONSUC:{
                    stringReId = R.string.msg_cnn_succeed;
                }break;
                case CONNECTTIONFAL:{
                    stringReId = R.string.msg_cnn_failed;
                }break;
                default:{
                    stringReId = R.string.msg_cnn_unconn;
                }
            }
            return UtilUi.r.getString(stringReId);
        }
    }

    /**
     * Codes are not in declaration order (-1, 2, 1, 0, 3), so ordinal() and getValue() differ for
     * every constant.
     */
    public enum ConnectionType{
        CONNECTION_UNKNOWN(-1),
        CONNECTION_BLUETOOTH(2),//蓝牙连接
        CONNECTION_WIFI(1),//WiFi连接
        CONNECTION_ANDROID(0),//手机内置连接
        CONNECTION_DEMON(3);//数据回放连接

        int val;
        ConnectionType(int val){
            this.val = val;
        }

        public int getValue(){
            return val;
        }

        /**
         * Unlike getConnectionType, an unmatched code gives CONNECTION_ANDROID rather than
         * CONNECTION_UNKNOWN. valueOf(-1) still finds CONNECTION_UNKNOWN because -1 is its own
         * code, while valueOf(9) gives CONNECTION_ANDROID.
         */
        public static ConnectionType valueOf(int value) {
            for(ConnectionType type: values()){
                if(type.getValue() == value){
                    return type;
                }
            }
            return CONNECTION_ANDROID;
        }

        /**
         * Parses the text produced by getString back to a constant. Null and unmatched text give
         * CONNECTION_UNKNOWN, and so does the text of CONNECTION_UNKNOWN itself, since no branch
         * tests array_cnn_way_unknow.
         */
        public static ConnectionType getConnectionType(String value){
            if (value == null){
                return CONNECTION_UNKNOWN;
            }else if (value.equalsIgnoreCase(UtilUi.r.getString(R.string.array_cnn_way_bt))){
                return CONNECTION_BLUETOOTH;
            }else if (value.equalsIgnoreCase(UtilUi.r.getString(R.string.array_cnn_way_wifi))){
                return CONNECTION_WIFI;
            }else if (value.equalsIgnoreCase(UtilUi.r.getString(R.string.array_cnn_way_android))){
                return CONNECTION_ANDROID;
            }else if (value.equalsIgnoreCase(UtilUi.r.getString(R.string.array_cnn_way_demon))){
                return CONNECTION_DEMON;
            }else {
                return CONNECTION_UNKNOWN;
            }
        }


        /**
         * Returns the id rather than the text; getString resolves it, and getConnectionType
         * compares against the same array_cnn_way_ ids.
         */
        public int getStringId(){
            int stringId = R.string.array_cnn_way_unknow;
            switch (this){
                case CONNECTION_UNKNOWN:{
                    stringId = R.string.array_cnn_way_unknow;
                }break;
                case CONNECTION_BLUETOOTH:{
                    stringId = R.string.array_cnn_way_bt;
                }break;
                case CONNECTION_WIFI:{
                    stringId = R.string.array_cnn_way_wifi;
                }break;
                case CONNECTION_ANDROID:{
                    stringId = R.string.array_cnn_way_android;
                }break;
                case CONNECTION_DEMON:{
                    stringId = R.string.array_cnn_way_demon;
                }break;
                default:{
                    stringId = R.string.array_cnn_way_unknow;
                }break;
            }
            return stringId;
        }

        public String getString() {
            return UtilUi.r.getString(getStringId());
        }

        /**
         * Mirrors getStringId with en_cnn_way_ ids; getConnectionType does not accept these texts
         * unless they equal the array_cnn_way_ ones ignoring case.
         */
        public String getEnString() {
            int stringId = R.string.en_cnn_way_unknow;
            switch (this){
                case CONNECTION_UNKNOWN:{
                    stringId = R.string.en_cnn_way_unknow;
                }break;
                case CONNECTION_BLUETOOTH:{
                    stringId = R.string.en_cnn_way_bt;
                }break;
                case CONNECTION_WIFI:{
                    stringId = R.string.en_cnn_way_wifi;
                }break;
                case CONNECTION_ANDROID:{
                    stringId = R.string.en_cnn_way_android;
                }break;
                case CONNECTION_DEMON:{
                    stringId = R.string.en_cnn_way_demon;
                }break;
                default:{
                    stringId = R.string.en_cnn_way_unknow;
                }break;
            }
            return UtilUi.r.getString(stringId);
        }
    }

    /**
     * Constellations carry no explicit code; valueOf(int) and getString(int) key on ordinal, so
     * reordering or inserting constants changes which stored numbers map to which constellation.
     */
    public enum SatelliteConstellation{
        SATELLITE_CONSTELLAION_GPS,//GPS
        SATELLITE_CONSTELLAION_GLONASS,//GLONASS
        SATELLITE_CONSTELLAION_CAMPUSE,//北斗
        SATELLITE_CONSTELLAION_SBAS,//SBAS星座
        SATELLITE_CONSTELLAION_GALILEO;//伽利略星座


        /**
         * Ordinals run GPS 0, GLONASS 1, CAMPUSE 2, SBAS 3, GALILEO 4; any other number, negatives
         * included, gives GPS.
         */
        public static SatelliteConstellation valueOf(int satelliteConstellationEm){
            for(SatelliteConstellation satelliteConstellation: values()){
                if(satelliteConstellation.ordinal() == satelliteConstellationEm){
                    return satelliteConstellation;
                }
            }

            return SATELLITE_CONSTELLAION_GPS;
        }

        /**
         * Static and int-based, unlike the instance getString of the other enums: it decodes the
         * ordinal first, so getString(2) gives the CAMPUSE text and getString(8) the GPS text.
         */
        public static String getString(int satelliteConstellationEm){
            SatelliteConstellation satelliteConstellation = valueOf(satelliteConstellationEm);
            int stringRedId = R.string.SATELLITE_CONSTELLAION_GPS;
            switch (satelliteConstellation){
                case SATELLITE_CONSTELLAION_CAMPUSE:{
                    stringRedId = R.string.SATELLITE_CONSTELLAION_CAMPUSE;
                }break;
                case SATELLITE_CONSTELLAION_GALILEO:{
                    stringRedId = R.string.SATELLITE_CONSTELLAION_GALILEO;
                }break;
                case SATELLITE_CONSTELLAION_GLONASS:{
                    stringRedId = R.string.SATELLITE_CONSTELLAION_GLONASS;
                }break;
                case SATELLITE_CONSTELLAION_GPS:{
                    stringRedId = R.string.SATELLITE_CONSTELLAION_GPS;
                }break;
                case SATELLITE_CONSTELLAION_SBAS:{
                    stringRedId = R.string.SATELLITE_CONSTELLAION_SBAS;
                }break;
                default:{
                    stringRedId = R.string.SATELLITE_CONSTELLAION_GPS;
                }break;
            }
            return UtilUi.r.getString(stringRedId);
        }
    }
}
