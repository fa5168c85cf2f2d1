/*
 * Holds the process-wide list of device descriptions. It is loaded from XML files in the devices
 * folder, or from built-in defaults built from string resources when no file yields a valid
 * device. initDeviceData must run before the lookups, since getDeviceByProName and getDeviceList
 * only read the deviceList it fills; App calls it at startup. readDeviceConfig parses each file
 * into one DeviceInfo. Files that fail to parse or lack a ProductionName are dropped. The
 * per-protocol getDeviceList filters that list and falls back to the protocol's defaults when
 * nothing matches.
 */
package com.cyroto.gnssserver.config;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.contants.ConstPath;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumDeviceProtocol;
import com.cyroto.gnssserver.gnss.data.device.EnumOemType;
import com.cyroto.gnssserver.utils.UtilFile;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.gnssserver.utils.UtilXml;
import com.cyroto.log.logger.L;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DeviceManager {
    private static DeviceManager instance = null;

    private DeviceManager() {

    }

    /**
     * Creates the single instance on the first call, and takes the lock only while the instance is
     * still null.
     */
    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Filled only by initDeviceData, which clears it first. The no-argument getDeviceList returns
     * this same list object, so a caller who changes the result changes the shared data.
     */
    ArrayList<DeviceInfo> deviceList = new ArrayList<>();

    public void initDeviceData() {
        // Clearing first makes a repeat call reload the list instead of appending duplicate
        // entries.
        deviceList.clear();

        // 从外部文件夹读取
        String folderPath = ConstPath.getDevicesFolder();
        // 读取文件夹下面的所有文件
        ArrayList<DeviceInfo> dvList = readDeviceConfigs(folderPath);
        deviceList.addAll(dvList);

        // 如果外部文件没有读取到，则使用默认设备数据
        if (deviceList.size() < 1) {
            // Defaults are used only when no file gave a valid device. A single valid file
            // replaces the whole built-in set.
            getDefaultDeviceData();
        }
    }

    public ArrayList<DeviceInfo> getDeviceList() {
        return deviceList;
    }

    /**
     * 获取对应名称的设备信息
     */
    public DeviceInfo getDeviceByProName(String proName) {


        ArrayList<DeviceInfo> dvList = deviceList;

        // Linear scan that returns the first device whose product name equals proName exactly,
        // case included. The result is null when the list is empty or nothing matches, including
        // when proName is null, since equals(null) is false.
        if (dvList != null && dvList.size() >= 1) {
            for (int i = 0; i < dvList.size(); i++) {

                if (dvList.get(i).getProductionName().equals(proName))
                    return dvList.get(i);
            }
            return null;

        } else {
            return null;
        }

    }

    public ArrayList<DeviceInfo> getDeviceList(EnumDeviceProtocol emDeviceProtocol) {

        // A new list is built on each call, so callers get a filtered copy of the references and
        // not deviceList itself.
        ArrayList<DeviceInfo> dvList = new ArrayList<DeviceInfo>();

        // 获取对应协议的设备
        if (deviceList != null && deviceList.size() >= 1) {

            for (int i = 0; i < deviceList.size(); i++) {

                DeviceInfo deviceInfo = deviceList.get(i);

                if (deviceInfo.getDevProtocol() == emDeviceProtocol) {

                    dvList.add(deviceInfo);
                }
            }

            // The fallback applies only when deviceList has entries but none of this protocol. For
            // example, files holding only GNSS_RTK devices make a LOCAL request return
            // getDefaultLocalDeviceList. An empty deviceList skips all of this and yields an empty
            // list, as does any protocol not named in the switch.
            if (dvList.size() < 1) {// 没有读取到，有默认值
                switch (emDeviceProtocol) {
                    case SMART_RTK:
                        dvList = getDefaultSmartRtkDeviceList();
                        break;
                    case GNSS_RTK:
                        dvList = getDefaultGnssRtkDeviceList();
                        break;
                    case LOCAL:
                        dvList = getDefaultLocalDeviceList();
                        break;
                    case PERIPHERAL:
                        dvList = getDefaultPeripheralDeviceList();
                        break;
                }
            }
        }

        return dvList;
    }

    private void getDefaultDeviceData() {
        // Built-in set, in this order: one SmartRTK, one GNSS RTK, one entry per name in the local
        // string array, and five peripherals.
        deviceList.clear();
        deviceList.addAll(getDefaultSmartRtkDeviceList());
        deviceList.addAll(getDefaultGnssRtkDeviceList());
        deviceList.addAll(getDefaultLocalDeviceList());
        deviceList.addAll(getDefaultPeripheralDeviceList());
    }


    /**
     * 获取默认SmartRTK设备列表
     */
    private ArrayList<DeviceInfo> getDefaultSmartRtkDeviceList() {
        ArrayList<DeviceInfo> dvList = new ArrayList<DeviceInfo>();

        DeviceInfo deviceInfo = new DeviceInfo(UtilUi.r.getText(R.string.array_cnn_device_type_i80_rtk)
                .toString());
        deviceInfo.setDevProtocol(EnumDeviceProtocol.SMART_RTK);
        deviceInfo.setConnType(3);
        deviceInfo.setWifiPort(1212);
        dvList.add(deviceInfo);

        return dvList;
    }

    /**
     * 获取默认GNSS RTK设备列表
     */
    private ArrayList<DeviceInfo> getDefaultGnssRtkDeviceList() {
        ArrayList<DeviceInfo> dvList = new ArrayList<DeviceInfo>();

        DeviceInfo deviceInfo = new DeviceInfo(UtilUi.r.getText(R.string.array_cnn_device_type_gnss_rtk)
                .toString());
        deviceInfo.setDevProtocol(EnumDeviceProtocol.GNSS_RTK);
        deviceInfo.setConnType(1);
        dvList.add(deviceInfo);

        return dvList;
    }

    /**
     * 获取默认本地设备列表
     */
    private ArrayList<DeviceInfo> getDefaultLocalDeviceList() {
        ArrayList<DeviceInfo> dvList = new ArrayList<DeviceInfo>();
        String[] devTypeArray = UtilUi.r.getStringArray(R.array.cnn_device_type_local);

        // Builds one LOCAL entry per resource string, each with supportPort 0, automatic OEM type
        // and useName 1. The LT40 name is the exception, handled below.
        for (String devType : devTypeArray) {

            DeviceInfo deviceInfo = new DeviceInfo(devType);
            deviceInfo.setDevProtocol(EnumDeviceProtocol.LOCAL);
            deviceInfo.setSupportPort(0);

            // LT40 支持串口，波特率9600
            if (devType.equals(UtilUi.r.getText(R.string.array_cnn_device_type_lt40))) {
                // Matched against the resource text, so changing that string changes which entry
                // supports the port. BootReceiver opens the serial port only for devices with
                // supportPort 1.
                deviceInfo.setSupportPort(1);
                deviceInfo.setBaudrate(9600);
            }

            deviceInfo.setEnumOemType(EnumOemType.OEM_TYPE_AUTO);
            deviceInfo.setUseName(1);

            dvList.add(deviceInfo);
        }

        return dvList;
    }

    /**
     * 获取默认外设列表
     */
    private ArrayList<DeviceInfo> getDefaultPeripheralDeviceList() {
        // These entries set no protocol and keep whatever DeviceInfo starts with. All use
        // connection type 3 except the last, which uses type 1 with isBle 1 and a fixed BLE UUID.
        ArrayList<DeviceInfo> dvList = new ArrayList<DeviceInfo>();

        DeviceInfo deviceInfo = new DeviceInfo(UtilUi.r.getText(R.string.array_cnn_device_type_x360).toString());
        deviceInfo.setIsPhone(0);
        deviceInfo.setConnType(3);
        deviceInfo.setEnumOemType(EnumOemType.OEM_TYPE_UBLOX_8T);
        deviceInfo.setUseName(1);
        dvList.add(deviceInfo);

        DeviceInfo deviceInfo1 = new DeviceInfo(UtilUi.r.getText(R.string.array_cnn_device_type_x360h).toString());
        deviceInfo1.setIsPhone(0);
        deviceInfo1.setConnType(3);
        deviceInfo1.setEnumOemType(EnumOemType.OEM_TYPE_NOVATEL);
        deviceInfo1.setUseName(1);
        dvList.add(deviceInfo1);

        DeviceInfo deviceInfo2 = new DeviceInfo(UtilUi.r.getText(R.string.array_cnn_device_type_x360t).toString());
        deviceInfo2.setIsPhone(0);
        deviceInfo2.setConnType(3);
        deviceInfo2.setEnumOemType(EnumOemType.OEM_TYPE_HEMISPHERE_207);
        deviceInfo2.setUseName(1);
        dvList.add(deviceInfo2);

        DeviceInfo deviceInfo3 = new DeviceInfo(UtilUi.r.getText(R.string.array_cnn_device_type_nmea0183).toString());
        deviceInfo3.setIsPhone(0);
        deviceInfo3.setConnType(3);
        deviceInfo3.setEnumOemType(EnumOemType.OEM_TYPE_AUTO);
        deviceInfo3.setUseName(1);
        dvList.add(deviceInfo3);

        DeviceInfo deviceInfo4 = new DeviceInfo(UtilUi.r.getText(R.string.array_cnn_device_type_xone).toString());
        deviceInfo4.setIsPhone(0);
        deviceInfo4.setConnType(1);
        deviceInfo4.setEnumOemType(EnumOemType.OEM_TYPE_AUTO);
        deviceInfo4.setUseName(1);
        deviceInfo4.setIsBle(1);
        deviceInfo4.setBleUuid("0000fff6-0000-1000-8000-00805f9b34fb");
        dvList.add(deviceInfo4);

        return dvList;
    }




    // ----- 设备列表文件中内容 -----------------------------------------------------------

    final String DEVICE = "Device";
    /**
     * These tag names are matched exactly, case included, against the names of the Device root's
     * direct child elements. Any child tag not listed here is ignored.
     */
    final String NAME_PLATE = "Nameplate";// 铭牌说明
    final String PRODUCTION_NAME = "ProductionName";// 设备名称，关键节点
    final String MANUFACTURER_ID = "ManufacturerID";// 制造商ID号
    final String CONN_TYPE = "ConnType";// 连接类型
    final String OEM_ID = "OEMID";// OEM ID
    final String SUPPORT_PORT = "SupportPort";
    final String PORT = "Port";
    final String BAUD = "Baud";
    final String WIFI_PORT = "WifiPort";
    final String GST_ENABLE = "GSTEnable";
    final String USE_NMEA = "UseNMEA";// 是否使用nmea语句
    final String IS_RECEIVER = "IsReceiver";// 是否是接收机
    final String IS_BLE = "IsBle";// 是否是蓝牙
    final String BLE_UUID = "BleUuid";
    final String DEV_PROTOCOL = "DevProtocol";

    /**
     * 读取外部文件夹中的所有设备文件
     */
    private ArrayList<DeviceInfo> readDeviceConfigs(String folderPath) {

        ArrayList<DeviceInfo> dvList = new ArrayList<DeviceInfo>();

        try {
            // If the listing throws IOException, the result is empty. A failure inside one file is
            // handled by readDeviceConfig and drops only that file.
            List<File> fileList = UtilFile.listFiles(folderPath);

            for (int i = 0; i < fileList.size(); i++) {
                File file = fileList.get(i);

                // Subfolders are skipped, and readDeviceConfig returns null for XML whose root is
                // not Device, so other files in the folder add no entries.
                if (file.exists() && file.isFile()) {

                    DeviceInfo deviceInfo = readDeviceConfig(file.getPath());
                    // 判断是否正确，即getProductionName 字段是否不为空
                    if (deviceInfo != null && deviceInfo.getProductionName() != null) {

                        dvList.add(deviceInfo);
                    }
                }
            }

        } catch (IOException e) {
            L.printException(e);
        }

        return dvList;
    }

    public DeviceInfo readDeviceConfig(String filePath) {

        try {
            // 获取文件XML内容
            Document document = UtilXml.getDocument(filePath);

            // A document that could not be read, has no root, or has a root other than Device
            // gives null, and the caller drops it.
            if (document == null) {
                return null;
            }
            Element root = document.getDocumentElement();

            if (root == null) {
                return null;
            }

            // 判断是设备配置的xml文件
            if (root.getNodeName().equals(DEVICE) == false) {
                return null;
            }
            // 取子节点
            NodeList nodesList = root.getChildNodes();

            // 不获取ProductionName字段，直接返回null
            Node pnNode = UtilXml.getChildNodes(nodesList, PRODUCTION_NAME);
            // ProductionName is required because it is the key getDeviceByProName searches on.
            // Files without it are rejected outright.
            if (pnNode == null) {
                return null;
            }

            // The name is the value of the element's first child. An empty ProductionName element
            // has no child, so this throws and the catch turns it into null.
            DeviceInfo deviceInfo = new DeviceInfo(pnNode.getFirstChild().getNodeValue());


            // XML文件内置字段解析
            for (int i = 0; i < nodesList.getLength(); i++) {
                Node note = nodesList.item(i);

                // Skips empty elements, and also the whitespace text and comment nodes between
                // elements, since those have no children. Fields not found keep their DeviceInfo
                // defaults.
                if (note.getFirstChild() == null) {
                    continue;
                }
                if (note.getNodeName().equals(NAME_PLATE)) {// 铭牌说明
                    deviceInfo.setNameplate(note.getFirstChild().getNodeValue());

                } else if (note.getNodeName().equals(MANUFACTURER_ID)) {// 制造商ID
                    deviceInfo.setManufacturerId(note.getFirstChild().getNodeValue());

                } else if (note.getNodeName().equals(CONN_TYPE)) {// 连接类型
                    // Numbers are parsed with Integer.valueOf, so a value such as "3 " with a
                    // trailing space, or "abc", throws NumberFormatException and the whole file is
                    // rejected through the catch.
                    deviceInfo.setConnType(Integer.valueOf(note.getFirstChild().getNodeValue()));

                } else if (note.getNodeName().equals(OEM_ID)) {// OEM ID
                    // OEMID and DevProtocol are read as integer codes and mapped through each
                    // enum's valueOf(int).
                    int oem = Integer.valueOf(note.getFirstChild().getNodeValue());
                    deviceInfo.setEnumOemType(EnumOemType.valueOf(oem));

                } else if (note.getNodeName().equals(SUPPORT_PORT)) {// 是否支持串口
                    deviceInfo.setSupportPort(Integer.valueOf(note.getFirstChild().getNodeValue()));

                } else if (note.getNodeName().equals(PORT)) {// 端口
                    deviceInfo.setPort(note.getFirstChild().getNodeValue());

                } else if (note.getNodeName().equals(BAUD)) {// 波特率
                    deviceInfo.setBaudrate(Integer.valueOf(note.getFirstChild().getNodeValue()));

                } else if (note.getNodeName().equals(WIFI_PORT)) {
                    deviceInfo.setWifiPort(Integer.valueOf(note.getFirstChild().getNodeValue()));

                } else if (note.getNodeName().equals(GST_ENABLE)) {
                    deviceInfo.setGstEnable(Integer.valueOf(note.getFirstChild().getNodeValue()));

                } else if (note.getNodeName().equals(USE_NMEA)) {// 是否使用nmea语句
                    deviceInfo.setUseName(Integer.valueOf(note.getFirstChild().getNodeValue()));

                } else if (note.getNodeName().equals(IS_RECEIVER)) {// 是否是接收机
                    deviceInfo.setIsReceiver(Integer.valueOf(note.getFirstChild().getNodeValue()));

                } else if (note.getNodeName().equals(IS_BLE)) {// 是否是蓝牙
                    deviceInfo.setIsBle(Integer.valueOf(note.getFirstChild().getNodeValue()));

                } else if (note.getNodeName().equals(BLE_UUID)) {
                    deviceInfo.setBleUuid(note.getFirstChild().getNodeValue());

                } else if (note.getNodeName().equals(DEV_PROTOCOL)) {
                    int protocol = Integer.valueOf(note.getFirstChild().getNodeValue());
                    deviceInfo.setDevProtocol(EnumDeviceProtocol.valueOf(protocol));

                }
            }

            return deviceInfo;
        } catch (Exception e) {
            // Any failure while parsing, such as a missing child or a bad number, drops the whole
            // file by returning null. No partly filled DeviceInfo is kept.
            L.d("readDeviceConfig:" + e.toString());
            e.printStackTrace();
            L.printException(e);

            return null;
        }
    }
}
