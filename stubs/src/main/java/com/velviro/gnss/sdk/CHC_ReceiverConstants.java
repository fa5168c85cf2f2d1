package com.velviro.gnss.sdk;

/**
 * Interface fields are implicitly public static final; implementing classes can use these names
 * unqualified.
 */
public interface CHC_ReceiverConstants {

  /**
   * Negative codes are kept apart from the positive ones; only CHC_ERROR_OK is zero.
   */
  final static int CHC_ERROR_FUNCTION = -1;
  final static int CHC_ERROR_INSTANCE = -2;

  final static int CHC_ERROR_OK = 0;
  final static int CHC_ERROR_MEMORY = 2;
  final static int CHC_ERROR_PARAM = 3;
  final static int CHC_ERROR_PARSE = 4;

  /**
   * CHC_ERROR_FILE is the general file code; detailed file codes run 1000 to 1007 and device codes
   * 2000 to 2002.
   */
  final static int CHC_ERROR_FILE = 1;
  final static int CHC_ERROR_FILE_FOUND = 1000;
  final static int CHC_ERROR_FILE_OPEN = 1001;
  final static int CHC_ERROR_FILE_CLOSE = 1002;
  final static int CHC_ERROR_FILE_NEW = 1003;
  final static int CHC_ERROR_FILE_DELETE = 1004;
  final static int CHC_ERROR_FILE_FORMAT = 1005;
  final static int CHC_ERROR_FILE_EMPTY = 1006;
  final static int CHC_ERROR_FILE_CONFLICT = 1007;

  final static int CHC_ERROR_DEVICE_UNKNOWN = 2000;
  final static int CHC_ERROR_DEVICE_TYPE = 2001;
  final static int CHC_ERROR_OEM_TYPE = 2002;
  
  /**
   * Only the top bit is set, so as a Java int this is -2147483648. Test it with a bitwise AND,
   * never with a sign or size comparison.
   */
  final static int CHC_MESSAGE_CMD_RESPONSE = 0x80000000;

  /**
   * Message flags are single bits only within their own group. The same bit recurs across groups:
   * 0x00000001 is both SYSTEM_POWERSTATUS and WIFI_AUTOOPEN, and 0x00004000 is MODEM_CSDINFO,
   * NETLINK_AUTOLINK and GNSS_DATAMAGNETOMER. A flag therefore has meaning only together with its
   * group.
   */
  final static int CHC_MESSAGE_SYSTEM_POWERSTATUS = 0x00000001;
  final static int CHC_MESSAGE_SYSTEM_CALIBRATIONQUALITY = 0x00000002;
  final static int CHC_MESSAGE_SYSTEM_DEVICEINFO = 0x00000800;
  final static int CHC_MESSAGE_SYSTEM_INIT_CONNECTION = 0x00001000;
  final static int CHC_MESSAGE_SYSTEM_REGCODE = 0x00000200;
  final static int CHC_MESSAGE_SYSTEM_REGTIME = 0x00000400;
  final static int CHC_MESSAGE_SYSTEM_SAT_CHANNELSTATUS = 0x00020000;

  final static int CHC_MESSAGE_MODEM_DIALPARAM = 0x00000010;
  final static int CHC_MESSAGE_MODEM_DIALSTATUS = 0x00000020;
  final static int CHC_MESSAGE_MODEM_COMMUNICATIONMODE = 0x00002000;
  final static int CHC_MESSAGE_MODEM_AUTODIAL = 0x00000040;
  final static int CHC_MESSAGE_MODEM_CSDINFO = 0x00004000;
  final static int CHC_MESSAGE_MODEM_CSDSTATUS = 0x00008000;
  final static int CHC_MESSAGE_MODEM_AUTOPOWERON = 0x00000080;
  final static int CHC_MESSAGE_MODEM_POWERSTATUS = 0x00000100;
  final static int CHC_MESSAGE_MODEM_BANDMODE = 0x00000400;
  final static int CHC_MESSAGE_MODEM_SIGNALINTENSITY = 0x00000200;

  /**
   * These share values with MODEM flags, for example 0x00002000 and 0x00001000, so check the group
   * before the bit.
   */
  final static int CHC_MESSAGE_NETLINK_AUTOLINK = 0x00004000;
  final static int CHC_MESSAGE_NETLINK_SOURCELIST = 0x00002000;
  final static int CHC_MESSAGE_NETLINK_STATUS = 0x00001000;
  final static int CHC_MESSAGE_NETLINK_CORSINFO = 0x00080000;
  final static int CHC_MESSAGE_NETLINK_GPRSINFO = 0x00100000;

  final static int CHC_MESSAGE_GNSS_PDOPMASK = 0x00000002;
  final static int CHC_MESSAGE_GNSS_POSFREQ = 0x00000008;
  final static int CHC_MESSAGE_GNSS_ELEVMASK = 0x00000004;
  final static int CHC_MESSAGE_GNSS_MAINBOARD_DATA_FEATURES = 0x08000000;
  final static int CHC_MESSAGE_GNSS_BASEINFO = 0x00100000;
  final static int CHC_MESSAGE_GNSS_DATAPOS = 0x00000200;
  final static int CHC_MESSAGE_GNSS_DATADOPS = 0x00000400;
  final static int CHC_MESSAGE_GNSS_DATASVTRACK = 0x00000800;
  final static int CHC_MESSAGE_GNSS_DATABASEPOS = 0x00001000;
  final static int CHC_MESSAGE_GNSS_DATAGSENSOR = 0x00002000;
  final static int CHC_MESSAGE_GNSS_DATAMAGNETOMER = 0x00004000;
  final static int CHC_MESSAGE_GNSS_NMEA_GPGGA = 0x00010000;
  final static int CHC_MESSAGE_GNSS_DATACONFIGLIST = 0x00040000;
  final static int CHC_MESSAGE_GNSS_BASEPOSLIST = 0x00080000;
  final static int CHC_MESSAGE_GNSS_IOENABLE = 0x00200000;
  final static int CHC_MESSAGE_GNSS_TRANSMISSIONINFO = 0x01000000;
  final static int CHC_MESSAGE_GNSS_NMEA_LIST = 0x00800000;
  final static int CHC_MESSAGE_GNSS_BASEPOSDIFFERENCE = 0x00400000;
  final static int CHC_MESSAGE_GNSS_CALIB_MAGNETIC = 0x02000000;
  final static int CHC_MESSAGE_GNSS_CALIB_TILT = 0x04000000;
  final static int CHC_MESSAGE_GNSS_CLOUD_LOGININFO = 0x10000000;
  final static int CHC_MESSAGE_GNSS_CLOUD_HEARTBEAT_STATUS = 0x20000000;

  final static int CHC_MESSAGE_RADIO_INFO = 0x00400000;
  final static int CHC_MESSAGE_RADIO_POWERSTATUS = 0x00000100;
  final static int CHC_MESSAGE_RADIO_AUTOPOWERON = 0x00000040;
  final static int CHC_MESSAGE_RADIO_CHANNELLIST = 0x00040000;

  final static int CHC_MESSAGE_WIFI_AUTOOPEN = 0x00000001;
  final static int CHC_MESSAGE_WIFI_SHARE_HOTSPOT = 0x00000002;
  final static int CHC_MESSAGE_WIFI_PARAM = 0x00000004;
  final static int CHC_MESSAGE_WIFI_POWERSTATUS = 0x00000008;

  final static int CHC_MESSAGE_FILE_RECORD_AUTOOPEN = 0x00000020;
  final static int CHC_MESSAGE_FILE_RECORD_STATUS = 0x00000040;
  final static int CHC_MESSAGE_FILE_RECORD_PARAM = 0x00000010;
  final static int CHC_MESSAGE_FILE_RECORD_FREQ_LIST = 0x00000004;

  final static int CHC_MESSAGE_COM_BAUDRATE = 0x00000080;
  
  /**
   * Each radio operation is its own bit, with GET on the lower bit of each GET/SET pair. Several
   * fit in one int: GET_FREQUENCY | SET_POWER = 0x00000021.
   */
  final static int CHC_RADIO_OPRT_GET_FREQUENCY = 0x00000001;

  final static int CHC_RADIO_OPRT_SET_FREQUENCY = 0x00000002;

  final static int CHC_RADIO_OPRT_GET_BAUDRATE = 0x00000004;

  final static int CHC_RADIO_OPRT_SET_BAUDRATE = 0x00000008;

  final static int CHC_RADIO_OPRT_GET_POWER = 0x00000010;

  final static int CHC_RADIO_OPRT_SET_POWER = 0x00000020;

  final static int CHC_RADIO_OPRT_GET_SENSITIVITY = 0x00000040;

  final static int CHC_RADIO_OPRT_SET_SENSITIVITY = 0x00000080;

  final static int CHC_RADIO_OPRT_GET_FEC = 0x00000100;

  final static int CHC_RADIO_OPRT_SET_FEC = 0x00000200;

  final static int CHC_RADIO_OPRT_GET_STEPPER = 0x00000400;

  final static int CHC_RADIO_OPRT_SET_STEPPER = 0x00000800;

  final static int CHC_RADIO_OPRT_GET_CALLSIGN = 0x00001000;

  final static int CHC_RADIO_OPRT_SET_CALLSIGN = 0x00002000;
}
