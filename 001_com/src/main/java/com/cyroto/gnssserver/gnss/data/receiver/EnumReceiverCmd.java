/*
 * Names receiver requests, receiver answers and related notices as one enum with no fields, so a
 * constant's only number is its declaration position. Comments group request constants first
 * (mixing RECEIVER_CMD_ and MSG_RECEIVER_CMD__ prefixes), then answer constants after
 * MSG_RECEIVER_ASW, then notice, cloud, data-flow and tip entries. valueOf(int) resolves an
 * ordinal back to its constant, so an integer taken from ordinal() maps back to the same constant
 * only while the declaration order is unchanged. Adding, removing or moving a constant renumbers
 * every constant after it, so a new constant keeps existing numbers only if it goes at the end.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumReceiverCmd {
    /**
     * MSG_RECEIVER is ordinal 0 and RECEIVER_CMD on the next line is 1. As ordinary constants they
     * count in the numbering like any other, which puts MSG_RECEIVER_CMD__RCV_DATA at 2.
     */
    MSG_RECEIVER,
    RECEIVER_CMD,
    // --------------------------------------------------------------------------------
    // 系统设置参数
    // --------------------------------------------------------------------------------
    // APP->GNSS server
    MSG_RECEIVER_CMD__RCV_DATA,                     // 接收Drivier数据

    /**
     * Ordinal 3, with MSG_RECEIVER_CMD__SEND_RTCMV3_DATA at 4. The enum uses neither the
     * double-underscore MSG_ prefix nor the plain RECEIVER_CMD_ prefix for anything; only position
     * matters to valueOf.
     */
    RECEIVER_CMD_SEND_DIFF_DATA,
    MSG_RECEIVER_CMD__SEND_RTCMV3_DATA,             // 发送RTCMV3数据

    MSG_RECEIVER_CMD__SET_INIT,                     // 设置GNSS服务开启
    MSG_RECEIVER_CMD__SET_UINIT,                    // 设置GNSS服务关闭

    // 设置当I/O ID不使用时自动关闭
    RECEIVER_CMD_SET_OTHER_IO_IDS_DISABLED,

    MSG_RECEIVER_CMD__SET_COMMUNICATION_TYPE,       // 设置通信模式
    // 查询命令
    RECEIVER_CMD_GET_RECEIVER_INFO,                 // 查询接收机信息
    RECEIVER_CMD_SET_REGCODE,                       // 设置激活码
    RECEIVER_CMD_GET_REGCODE,                       // 查询激活码
    MSG_RECEIVER_CMD__GET_EXPIREDATE,               // 查询过期日期
    RECEIVER_CMD_GET_BATTERYLIFE,                   // 查询电池电量

    // 接收机控制
    RECEIVER_CMD_SET_RECEIVER_POWER_OFF,
    RECEIVER_CMD_SET_RECEIVER_RESET,                // 设置接收机重置
    MSG_RECEIVER_CMD__SET_RECEIVER_REBOOT,          // 设置接收重启
    RECEIVER_CMD_SET_RECEIVER_COM_BAUDRATE,         // 设置接收机通信波特率
    RECEIVER_CMD_GET_RECEIVER_COM_BAUDRATE,         // 查询接收机通信波特率


    // GNSS类
    MSG_RECEIVER_CMD__SET_GNSS_INIT,                // GNSS类设置初始化
    /**
     * Ordinal 20. The GNSS group spans 19, MSG_RECEIVER_CMD__SET_GNSS_INIT on the line above,
     * through 33, RECEIVER_CMD_GET_GNSS_IOENABLE.
     */
    RECEIVER_CMD_SET_GNSS_POSDATA,                  // 设置位置输出间隔
    RECEIVER_CMD_SET_GNSS_NMEADATA,                 // 设置NMEA数据
    MSG_RECEIVER_CMD__GET_GNSS_NMEASUPPORTLIST,     // 获得数据支持的频率列表
    RECEIVER_CMD_GET_GNSS_NMEAOUTPUTLIST,           // 查询NMEA数据的输出列表

    MSG_RECEIVER_CMD__SET_GNSS_DOPSDATA,            // 设置DOPS数据
    MSG_RECEIVER_CMD__SET_GNSS_SATELLITEDATA,       // 设置卫星数据
    MSG_RECEIVER_CMD__GET_GNSS_SATELLITE_CONSTELLATION,   // 查询卫星系统
    MSG_RECEIVER_CMD__GET_GNSS_SATELLITE_USEDNUM,   // 查询使用卫星数量
    MSG_RECEIVER_CMD__SET_GNSS_ELEVMASK,            // 设置截止角
    RECEIVER_CMD_GET_GNSS_ELEVMASK,                 // 查询截止角
    MSG_RECEIVER_CMD__SET_GNSS_PDOPMASK,            // 设置PDOP limit
    RECEIVER_CMD_GET_GNSS_PDOPMASK,                 // 查询PDOP limit
    RECEIVER_CMD_SET_GNSS_UNLOGALL,                 // 关闭所有GNSS数据输出
    RECEIVER_CMD_GET_GNSS_IOENABLE,                 // 查询当前已启动的数据接收.
    // 返回：I/O ID
    // 主站Base 设置命令
    RECEIVER_CMD_GET_GNSS_BASEPARAM,                // 查询主站配置参数
    /**
     * Base and rover commands take ordinals 34 to 37, so STARTROVER is 35 and STARTBASE is 36. The
     * base position list constants after the bit comments continue at 38.
     */
    RECEIVER_CMD_SET_GNSS_STARTROVER,               // 设置流动站
    RECEIVER_CMD_SET_GNSS_STARTBASE,                // 设置为主站
    RECEIVER_CMD_GET_GNSS_IODATA,                   // 查询流动站输出数据链路

    // bit0: 1蓝牙启动输出
    // bit1: 1电台启动输出
    // bit2: 1NTRIP服务器启动输出
    // bit3: 1NTRIP客户端启动输出

    RECEIVER_CMD_GET_GNSS_BASEPOSITIONLIST,         // 查询固定主站位置列表
    RECEIVER_CMD_SET_GNSS_BASEPOSITIONLIST,         // 设置位置数据
    RECEIVER_CMD_SET_GNSS_REMOVEBASEPOSITIONFROMLIST,   // Remove base position from list
    RECEIVER_CMD_SET_GNSS_CLEARBASEPOSITIONLIST,        // 清除主机列表
    RECEIVER_CMD_SET_GNSS_BASEPOSTIONDIFF,          // 设置主站解算的差分数据获取方式
    RECEIVER_CMD_GET_GNSS_BASEPOSTIONDIFF,          // 查询主站解算的差分数据获取方式
    // GPRS命令集
    RECEIVER_CMD_GET_GPRS_AUTO_LOGIN,               // 查询自动登录参数
    RECEIVER_CMD_SET_GPRS_AUTO_LOGIN,               // 设置GPRS自动登录
    RECEIVER_CMD_GET_SOURCE_TABLE,                  // 查询SOURCE TABLE
    RECEIVER_CMD_SET_GPRS_LOGIN,                    // 设置GPRS登录
    RECEIVER_CMD_SET_GPRS_BREAK,                    // 设置GPRS停止
    MSG_RECEIVER_CMD__SET_GPRS_RESET,               // 设置GPRS重启
    // CORS命令集
    RECEIVER_CMD_GET_CORS_INFO,                     // 查询CORS信息
    RECEIVER_CMD_SET_CORS_INFO,                     // 设置CORS信息
    RECEIVER_CMD_GET_GPRS_INFO,                     // 查询GPRS信息


    RECEIVER_CMD_SET_GPRS_INFO,                     // 设置GPRS信息
    RECEIVER_CMD_GET_GPRS_STATUS,                   // 查询GPRS状态信息
    // 信号管理
    RECEIVER_CMD_GET_MODEM_SIGNAL,                  // 查询信号强度
    /**
     * Ordinal 56. Modem commands run from RECEIVER_CMD_GET_MODEM_SIGNAL at 55 to
     * RECEIVER_CMD_GET_MODEM_GSM_DIAL_STATUS at 72. GET and SET entries are interleaved rather
     * than kept in fixed pairs, so a constant's counterpart is found by name, not by a fixed
     * ordinal offset.
     */
    RECEIVER_CMD_GET_MODEM_AUTO_DIALON,             // 查询是否自动连接网络
    RECEIVER_CMD_GET_MODEM_AUTO_POWERON,            // 查询是否自动启动
    RECEIVER_CMD_SET_MODEM_AUTO_POWERON,            // 设置自动开关机
    RECEIVER_CMD_SET_MODEM_AUTO_DIALON,             // 设置自动连接网络
    RECEIVER_CMD_SET_MODEM_DIALON,                  // 设置接入网络
    RECEIVER_CMD_SET_MODEM_POWERON,                 // 设置打开模块
    RECEIVER_CMD_GET_MODEM_DIAL_PARAM,              // 查询modem拨号参数
    RECEIVER_CMD_SET_MODEM_DIAL_PARAM,              // 设置modem拨号参数
    RECEIVER_CMD_GET_MODEM_DIAL_STATUS,             // 查询modem拨号状态(网络连接)
    RECEIVER_CMD_GET_MODEM_POWER_STATUS,            // 查询电源状态
    RECEIVER_CMD_GET_MODEM_BAND_MODE,               // 频带模式
    RECEIVER_CMD_SET_MODEM_BAND_MODE,               // 设置频带
    RECEIVER_CMD_SET_MODEM_COMMUNICATION_MODE,      // 指定电台/网络模式
    RECEIVER_CMD_GET_MODEM_COMMUNICATION_MODE,      // 查询电台/网络模式
    RECEIVER_CMD_GET_MODEM_GSM_PARAM,               // 查询GSM参数
    RECEIVER_CMD_SET_MODEM_GSM_PARAM,               // 设置GSM信息
    RECEIVER_CMD_GET_MODEM_GSM_DIAL_STATUS,         // 查询GSM拨号状态

    // --------------------------------------------------------------------------------
    // 电台模块
    RECEIVER_CMD_GET_RADIO_INFO,                    // 查询电台信息
    /**
     * Ordinal 74. The radio module commands occupy 73 through 86, ending with
     * RECEIVER_CMD_SET_RADIO_CALLSIGN.
     */
    RECEIVER_CMD_GET_RADIO_CHANNELLIST,             // 查询信道列表
    RECEIVER_CMD_SET_RADIO_FREQUENCY,               // 设置电台频率
    RECEIVER_CMD_SET_RADIO_POWER,                   // 设置电台功率
    RECEIVER_CMD_SET_RADIO_STEPPER,                 // 设置信道间隔
    RECEIVER_CMD_SET_RADIO_AIRBAUDRATE,             // 设置无线电波特率
    RECEIVER_CMD_SET_RADIO_PROTOCOL,                // 设置无线电传输协议
    RECEIVER_CMD_SET_RADIO_POWERON,                 // 设置电台开机
    RECEIVER_CMD_GET_RADIO_POWER_STATUS,            // 查询电台模块上电状态
    RECEIVER_CMD_GET_RADIO_AUTO_POWERON,            // 查询电台上电是否自动启动
    RECEIVER_CMD_SET_RADIO_AUTO_POWERON,            // 设置电台自动启动
    RECEIVER_CMD_SET_RADIO_FECON,                   // 电台启动前向纠错 Forward error correction
    RECEIVER_CMD_SET_RADIO_SENSITIVITY,             // 设置电台接收灵敏度
    RECEIVER_CMD_SET_RADIO_CALLSIGN,                // 设置电台识别码
    // EBubble命令集
    RECEIVER_CMD_SET_EBUBBLE_DATA,                  // 电子水泡数据设置
    RECEIVER_CMD_SET_MAGNETIC_DATA,                 // 电子罗盘数据设置
    RECEIVER_CMD_SET_EBUBBLE_CALIBRATION,           // 电子水泡标定

    // WIFI命令集
    RECEIVER_CMD_GET_WIFI_PARAM,                    // 获取WIFI相关参数
    /**
     * Ordinal 91. The WIFI requests span 90 to 95.
     */
    RECEIVER_CMD_SET_WIFI_PARAM,                    // 设置WIFI相关参数
    RECEIVER_CMD_SET_WIFI_AUTO_POWERON,             // 设置上电是否远程启动WIFI
    RECEIVER_CMD_GET_WIFI_AUTO_POWERON,             // 查询上电是否远程启动WIFI
    RECEIVER_CMD_SET_WIFI_POWERON,                  // 设置WIFI是否开机
    RECEIVER_CMD_GET_WIFI_STATUS,                   // 获取wifi状态信息

    // 文件存储命令集
    MSG_RECEIVER_CMD__GET_FILERECORD_OPERATION,     // 获取文件记录
    /**
     * Ordinal 97. The file recording requests span 96 to 104.
     */
    RECEIVER_CMD_SET_FILERECORD_START,              // 设置文件记录开始
    RECEIVER_CMD_SET_FILERECORD_AUTO_START,         // 设置数据记录自动启动
    RECEIVER_CMD_GET_FILERECORD_AUTO_START,         // 查询数据记录自动启动
    RECEIVER_CMD_GET_FILERECORD_STATUS,             // 查询文件记录状态
    RECEIVER_CMD_GET_FILERECORD_PARAM,              // 查询文件记录参数
    RECEIVER_CMD_SET_FILERECORD_PARAM,              // 设置文件记录参数
    MSG_RECEIVER_CMD__GET_FILERECORD_LIST,          // 获取文件记录列表
    MSG_RECEIVER_CMD__SET_FILERECORD_DOWNLOAD,      // 设置文件记录下载


    // PPK及后差分  ----------------------------------------------------------
    RECEIVER_CMD_SET_PPK_START,                     // 设置ppk供给开启
    /**
     * Ordinal 106, the last request constant before MSG_RECEIVER_ASW.
     */
    RECEIVER_CMD_SET_PPK_STOP,                      // 设置ppk供给关闭

    /**
     * Ordinal 107. The answer constants after it start at 108 with MSG_RECEIVER_ASW__SET_INIT. The
     * enum holds no link between a request and its answer, so RECEIVER_CMD_GET_GNSS_ELEVMASK is 29
     * while RECEIVER_ASW_GET_GNSS_ELEVMASK is 116.
     */
    MSG_RECEIVER_ASW,
    //-----------------------------------------------
    // 系统设置参数
    // --------------------------------------------------------------------------------
    MSG_RECEIVER_ASW__SET_INIT,                     // 设置GNSS服务开启
    MSG_RECEIVER_ASW__SET_UNINIT,                   // 设置GNSS服务关闭
    MSG_RECEIVER_ASW__SET_COMMUNICATION_TYPE,       // 设置通信模式
    // 查询命令
    RECEIVER_ASW_GET_RECEIVER_INFO,                 // 查询接收机信息
    RECEIVER_ASW_GET_REGCODE,                       // 查询激活码
    RECEIVER_ASW_GET_EXPIREDATE,                    // 查询过期日期
    RECEIVER_ASW_GET_BATTERYLIFE,                   // 查询电池电量

    // 接收机控制
    RECEIVER_ASW_GET_RECEIVER_COM_BAUDRATE,         // 查询接收机波特率


    // GNSS类
    RECEIVER_ASW_GET_GNSS_ELEVMASK,                 // 查询截止角
    /**
     * Answer ordinals continue the same single sequence: the ELEVMASK answer above is 116 and this
     * one is 117, with no relation to the request ordinals 29 and 31.
     */
    RECEIVER_ASW_GET_GNSS_PDOPMASK,                 // 查询PDOP limit

    RECEIVER_ASW_SET_GNSS_POSDATA,                  // 设置位置数据
    MSG_RECEIVER_ASW__SET_GNSS_NMEADATA,            // 设置NMEA数据
    RECEIVER_ASW_SET_GNSS_DOPSDATA,                 // 设置DOPS数据
    RECEIVER_ASW_SET_GNSS_GPGGA,                    // 设置GPGGA数据
    MRECEIVER_ASW_SET_GNSS_SATELLITEDATA,           // 设置卫星信息数据

    RECEIVER_ASW_GET_GNSS_SATELLITE_CONSTELLATION,  // 查询卫星系统
    RECEIVER_ASW_GET_GNSS_SATELLITE_USEDNUM,        // 查询使用卫星数量

    RECEIVER_ASW_GET_GNSS_IOENABLE,                 // 查询当前已启动数据接收

    // 主站Base 设置命令
    RECEIVER_ASW_GET_GNSS_BASEPARAM,                // 查询主站配置参数
    RECEIVER_ASW_SET_GNSS_BASEPOSDATA,              // 设置主站位置信息
    RECEIVER_ASW_GET_GNSS_IODATA,                   // 查询流动站输出数据链路
    RECEIVER_ASW_GET_GNSS_BASEPOSTIONDIFF,          // 查询主站解算的差分数据获取方式
    RECEIVER_ASW_GET_GNSS_BASEPOSITIONLIST,         // 查询固定主站位置列表
    /**
     * Ordinal 131. This constant and the two RTCMV3 answers after it (132 and 133) have no
     * RECEIVER_CMD_ counterpart among the constants declared here, so requests and answers are not
     * one-to-one.
     */
    RECEIVER_ASW_GET_GNSS_RTCMV3TRANSFORMINFO ,     // 查询RTCMV3转换信息
    RECEIVER_ASW_GET_GNSS_RTCMV3GEOIDMODELINFO ,    //  查询RTCMV3大地水准面模型信息
    RECEIVER_ASW_GET_GNSS_RTCMV3PROJECTIONINFO ,    // 查询RTCMV3投影信息
    RECEIVER_ASW_GET_GNSS_NMEAOUTPUTLIST,           // 查询NMEA数据的输出列表

    // GPRS命令集
    RECEIVER_ASW_GET_GPRS_AUTO_LOGIN,               // GPRS自动登录
    RECEIVER_ASW_GET_SOURCE_TABLE,                  // SOURCE TABLE

    // CORS命令集
    RECEIVER_ASW_GET_CORS_INFO,                     // CORS信息
    RECEIVER_ASW_GET_GPRS_INFO,                     // GPRS信息
    RECEIVER_ASW_GET_GPRS_STATUS,                   // GPRS状态信息

    // 信号管理
    RECEIVER_ASW_GET_MODEM_SIGNAL,                  // modem信号强度
    RECEIVER_ASW_GET_MODEM_AUTO_DIALON,             // 是否自动连接网络
    RECEIVER_ASW_GET_MODEM_AUTO_POWERON,            // 是否自动启动
    RECEIVER_ASW_GET_MODEM_DIAL_PARAM,              // modem拨号参数
    RECEIVER_ASW_GET_MODEM_DIAL_STATUS,             // modem网络连接状态
    RECEIVER_ASW_GET_MODEM_POWER_STATUS,            // modem电源状态
    RECEIVER_ASW_GET_MODEM_BAND_MODE,               // modem频带模式
    RECEIVER_ASW_GET_MODEM_COMMUNICATION_MODE,      // modem电台/网络模式
    RECEIVER_ASW_GET_MODEM_GSM_PARAM,               // GSM参数
    RECEIVER_ASW_GET_MODEM_GSM_DIAL_STATUS,         // GSM拨号状态(网络连接状态)

    // RADIO 电台
    RECEIVER_ASW_GET_RADIO_INFO,                    // 电台信息
    RECEIVER_ASW_GET_RADIO_CHANNELLIST,             // 信道列表
    RECEIVER_ASW_GET_RADIO_POWER_STATUS,            // 电台模块上电状态
    RECEIVER_ASW_GET_RADIO_AUTO_POWERON,            // 是否自动启动

    // EBubble命令集
    RECEIVER_ASW_SET_EBUBBLE_DATA,                  // 电子水泡数据
    RECEIVER_ASW_SET_MAGNETIC_DATA,                 // 电子罗盘数据

    // WIFI命令集
    RECEIVER_ASW_GET_WIFI_PARAM,                    // 获取WIFI相参数
    RECEIVER_ASW_GET_WIFI_AUTO_POWERON,             // 查询上电是否远程启动WIFI
    RECEIVER_ASW_GET_WIFI_STATUS,                   // 获取当前WIFI状态信息

    // 文件存储命令集
    MSG_RECEIVER_ASW__GET_FILERECORD_OPERATION,     // 获取文件记录
    RECEIVER_ASW_GET_FILERECORD_AUTO_START,         // 数据记录自动启动
    RECEIVER_ASW_GET_FILERECORD_STATUS,             // 文件记录状态
    RECEIVER_ASW_GET_FILERECORD_PARAM,              // 文件记录参数
    MSG_RECEIVER_ASW__GET_FILERECORD_LIST,          // 获取文件记录列表
    MSG_RECEIVER_ASW__SET_FILERECORD_DOWNLOAD,      // 设置文件记录下载

    // -------------------------------------------------------------------------------
    MSG_RECEIVER__NOTICE_CNN_FAILED,
    /**
     * MSG_RECEIVER__NOTICE_CNN_FAILED on the line above is 165, these two are 166 and 167, and
     * MSG_BATTERRY_PHONE below is 168.
     */
    MSG_NATIVE_CDNT,
    MSG_NATIVE_CDNT_CMD,
    // 电池电量框
    MSG_BATTERRY_PHONE,
    // --------------------------------------------------------------------------------
    // 项目相关
    // --------------------------------------------------------------------------------
    // APP->ASW .网络
    MSG_PDANETWORK_ASW__GET_SOURCELIST,             // 查询源列表
    // APP->ASW .云服务
    MSG_CHCCLOUD_ASW__STATUS,                       // 获取云服务状态信息
    /**
     * Ordinal 171. The cloud entries span 170, MSG_CHCCLOUD_ASW__STATUS above, to 175.
     */
    MSG_CHCCLOUD_ASW__ERR,                          // 获取云服务错误信息
    MSG_CHCCLOUD_ASW__QUERYPROJLIST,                // 获取云服务项目列表
    MSG_CHCCLOUD_ASW__DELPROJ,                      // 删除云服务服务项目
    MSG_CHCCLOUD_ASW__UPLOADPROJ,                   // 上传项目信息
    MSG_CHCCLOUD_ASW__DOWNLOADPROJ,                 // 下载项目信息

    // --------------------------------------------------------------------------------
    // 发送控制命令，Socket Server -> Receiver
    // --------------------------------------------------------------------------------
    MSG_TO_RCVER_CMD,

    // APP->GNSS server
    MSG_POS_SOURCE,                                 // 位置数据变化

    // --------------------------------------------------------------------------------
    RECEIVER_ASW_GET_GNSS_TRANSMISSIONINFO,         // 查询GNSS传输信息
    /**
     * Ordinal 179. This block mixes answer and request names:
     * RECEIVER_ASW_GET_GNSS_TRANSMISSIONINFO is 178 and RECEIVER_CMD_SET_RECEIVER_EPHREMIS_RESET
     * is 182. Because it sits after every earlier group, it shifts none of their ordinals. An
     * insertion inside an earlier group would shift everything below it by one.
     */
    RECEIVER_CMD_QUERY_POS_DATA_FREQUENCY,          // 询问数据频率支持的首要项目
    RECEIVER_CMD_GET_POS_DATA_FREQUENCY,            // 查询位置数据频率
    RECEIVER_CMD_SET_DATA_ROUTE,                    // 设置数据路由
    RECEIVER_CMD_SET_RECEIVER_EPHREMIS_RESET,
    // --------------------------------------------------------------------------------
    // tip消息
    //-----------------------------------------------------------------------------------
    RECEIVER_TIP_SEND_DIFF_DATA,
    /**
     * The semicolon closes the constant list. The trailing comma after RECEIVER_TIP_SEND_DIFF_DATA
     * is legal Java, so a constant added just above this line needs no edit to its neighbour and
     * becomes ordinal 184.
     */
    ;
    /**
     * Overloads the compiler-generated valueOf(String) by parameter type, so there is a lookup by
     * exact name and this one by position. For example, valueOf(0) returns MSG_RECEIVER and
     * valueOf(107) returns MSG_RECEIVER_ASW.
     */
    public static EnumReceiverCmd valueOf(int ordinal) {
        // The valid range is 0 to values().length - 1, which is 0 to 183 for the 184 constants
        // declared above. Both -1 and 184 throw IndexOutOfBoundsException, where
        // EnumRadioProtocol.valueOf falls back to a default constant.
        if (ordinal < 0 || ordinal >= values().length) {
            throw new IndexOutOfBoundsException("Invalid ordinal");
        }
        // values() hands back a new copy of the constant array on each call, so this index reads a
        // separate copy from the one whose length was checked, with the same length and order.
        return values()[ordinal];
    }
}
