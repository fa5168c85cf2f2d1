/*
 * Lists input field types, each with an int code and, except TYPE_NONE, a regular expression from
 * the nested Pattern class describing the text it allows. valueOf(int) decodes a code and returns
 * TYPE_NONE for unknown values. getPattern returns null for TYPE_NONE because its constructor
 * never sets mPattern.
 */
package com.cyroto.gnssserver.data;

/**
 * @brief: 输入控件类型
 * */
public enum EmInputType{
    TYPE_NONE(0),

    //端口
    TYPE_NUMBER_PORT(1,Pattern.PORT),

    //高度截止角
    TYPE_NUMBER_ELEVATE_ANGLE(2,Pattern.ELEVATE_ANGLE),

    //频率
    TYPE_FREQUENCY(3,Pattern.FREQUENCY),

    //呼号间隔
    TYPE_NUMBER_CALLSIGN_INTERVAL(4,Pattern.CALLSIGN_INTERVAL),

    /**IP地址*/
    TYPE_IP(5,Pattern.IP),

    /**基站编号*/
    TYPE_BASE_ID(6,Pattern.BASE_ID);

    int mVal;
    String mPattern;
    EmInputType(int val){
        this.mVal = val;
    }
    EmInputType(int val, String pattern){
        this.mVal = val;
        this.mPattern = pattern;
    }
    public int getValue(){
        return mVal;
    }

    public String getPattern() {
        return mPattern;
    }

    public static EmInputType valueOf(int value) {
        for(EmInputType type: values()){
            if(type.getValue() == value){
                return type;
            }
        }
        return TYPE_NONE;
    }

    class Pattern{
        /**
         * Taken as whole-string matches, most of these patterns accept the empty string. PORT
         * accepts values up to 65535 and rejects 65536, since no alternative takes a fifth digit
         * of 6 after 6553.
         */
        public static final String PORT                   = "[0-5]?\\d{0,4}|6[0-4]\\d{0,3}|65[0-4]\\d{0,2}|655[0-2]\\d?|6553[0-5]"            ;
        public static final String ELEVATE_ANGLE          = "\\d{0,1}|[0-8]\\d|90"                                                              ;
        /**
         * Requires the literal suffix MHZ, so 438.125MHZ matches and 438.125 does not.
         */
        public static final String FREQUENCY              = "((\\d{0,6}\\.\\d{0,6})|(\\d{0,6}))MHZ"                                             ;
        public static final String CALLSIGN_INTERVAL      = "\\d{0,1}|[0-2]\\d|30"                                                              ;
        /**
         * One to four octets, so a partial address such as 192.168 matches; an octet of 256 fails
         * every alternative.
         */
        public static final String IP                     = "([0-1]?\\d{0,2}|2[0-4]\\d|25[0-5])(\\.([0-1]?\\d{0,2}|2[0-4]\\d|25[0-5])){0,3}" ;
        public static final String BASE_ID                = "^[^\\u4e00-\\u9fa5]{0,}$"                                                           ;
    }
}
