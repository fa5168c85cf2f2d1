/*
 * Builds the rows of a device-information list and turns that screen's button actions into
 * receiver commands or screen changes. freshData clears the shared datas list and refills it from
 * an ActDeviceInfo.AllDataInfo snapshot. The three IAdapterController methods then read that same
 * list by position, so freshData must run before the list is drawn and again whenever the snapshot
 * changes. Query methods such as freshSendmsg and getModemDialStatue only post request events on
 * App.BUS and do not wait for the replies. PDA-side differential login and status text go through
 * the DiffConnectManager singleton instead of the bus.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;
import android.content.Intent;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.DiffDataInfo;
import com.cyroto.gnssserver.data.receiver.AllDeviceInfo;
import com.cyroto.gnssserver.device.protocol.DiffConnectManager;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.RegisterCode;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdDialModemEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdRegReceiverEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioPowerOnEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.ReceiverCmdEventArgs;
import com.cyroto.gnssserver.ui.receiver.ActBaseStationQuery_;
import com.cyroto.gnssserver.ui.receiver.ActDeviceInfo;
import com.cyroto.gnssserver.ui.receiver.ActWorkModeList_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

/**
 * 设备信息
 */
@EBean
public class DeviceInfoController extends BaseController implements IAdapterController {
    /**
     * 数据源
     */
    List<KeyValueInfo> datas = new ArrayList<KeyValueInfo>();

    /**
     * key/value类
     */
    public class KeyValueInfo {
        /**
         * One display row: mKeyResId is the string resource id of the label and mValue is the text
         * shown next to it. For the first five rows freshData adds, mValue may be null.
         */
        private int mKeyResId;
        private String mValue;

        /**
         * 构造函数
         *
         * @param keyResId 资源
         * @param value    值
         */
        public KeyValueInfo(int keyResId, String value) {
            mKeyResId = keyResId;
            mValue = value;
        }

        public int getKeyResId() {
            return mKeyResId;
        }

        public void setKeyResId(int keyResId) {
            mKeyResId = keyResId;
        }

        public String getValue() {
            return mValue;
        }

        public void setValue(String value) {
            mValue = value;
        }
    }

    /**
     * The adapter methods read datas as the last freshData call left it; before any call the list
     * is empty and the count is 0.
     */
    @Override
    public int getListCount() {
        return datas.size();
    }

    @Override
    public KeyValueInfo getListItem(int position) {
        // A position outside 0..size-1 makes ArrayList.get throw IndexOutOfBoundsException.
        return datas.get(position);
    }

    @Override
    public long getListItemId(int position) {
        // The row position is also its id, so an id only holds until the next freshData changes
        // the rows.
        return position;
    }

    /**
     * 获取基础信息的数据源
     */
    public void freshData(Context context, ActDeviceInfo.AllDataInfo md, AllDeviceInfo allDevInfo) {
        // Clearing first makes each call a full rebuild rather than an append, so repeated
        // refreshes never duplicate rows; md must not be null. Rows go in a fixed order: five
        // basic rows, one block per data link, then the static recording settings, and each
        // optional row is added only when its field is non-null. Example: if strDataLinkInnerRadio
        // and strChannel are the only optional fields set, the list holds 5 + 1 + 1 = 7 rows.
        datas.clear();

        // These five rows are added with no null check, so a null value still produces a row.
        datas.add(new KeyValueInfo(R.string.tv_device_protocol, md.strDevType));
        datas.add(new KeyValueInfo(R.string.tv_device_sn, md.strSn));
        datas.add(new KeyValueInfo(R.string.tv_device_firmware_version, md.strGprsFirm));
        datas.add(new KeyValueInfo(R.string.tv_device_register_expire_date, md.strExpireDate));
        datas.add(new KeyValueInfo(R.string.tv_launch_work_mode, md.strLaunchMode));

        // Here strDataLinkInnerRadio only decides whether the block appears; the link row shows a
        // localized radio label, not the field's text.
        if (md.strDataLinkInnerRadio != null) {
            datas.add(new KeyValueInfo(R.string.tv_data_chain, context.getString(R.string.array_data_rcv_type_in_radio)));
            if (md.strDataFormatRadioInner != null) {
                datas.add(new KeyValueInfo(R.string.tv_data_send_format, md.strDataFormatRadioInner));
            }
            if (md.strRadioPro != null) {
                datas.add(new KeyValueInfo(R.string.tv_radio_protocol, md.strRadioPro));
            }
            if (md.strChannel != null) {
                datas.add(new KeyValueInfo(R.string.tv_channel, md.strChannel));
            }
            if (md.strFreq != null) {
                datas.add(new KeyValueInfo(R.string.tv_cur_frequency, md.strFreq));
            }
            if (md.strPower != null) {
                datas.add(new KeyValueInfo(R.string.tv_send_power, md.strPower));
            }
        }


        // Because of the short-circuit, allDevInfo is dereferenced only when the link string is
        // non-null. allDevInfo may therefore be null only if strDataLinkInnerNet and
        // strDataLinkGSMNet are both null.
        if (md.strDataLinkInnerNet != null && allDevInfo.isInnerNetOpen()) {
            datas.add(new KeyValueInfo(R.string.tv_data_chain, md.strDataLinkInnerNet));
            if (md.strDataFormatNetInner != null) {
                datas.add(new KeyValueInfo(R.string.tv_data_send_format, md.strDataFormatNetInner));
            }
            if (md.strIp != null) {
                datas.add(new KeyValueInfo(R.string.diff_source_titlt_ip, md.strIp));
            }
            if (md.strPort != null) {
                datas.add(new KeyValueInfo(R.string.diff_source_titlt_port, md.strPort));
            }
            if (md.strBaseId != null) {
                datas.add(new KeyValueInfo(R.string.diff_source_titlt_baseid, md.strBaseId));
            }
            if (md.strSource != null) {
                datas.add(new KeyValueInfo(R.string.diff_source_titlt_sourcelist, md.strSource));
            }
            if (md.strCorsAccount != null) {
                datas.add(new KeyValueInfo(R.string.tv_cors_login_name, md.strCorsAccount));
            }
            if (md.strCorsPswd != null) {
                datas.add(new KeyValueInfo(R.string.tv_cors_login_password, "****"));//密码不显示
            }
            if (md.strApnPt != null) {
                datas.add(new KeyValueInfo(R.string.tv_apn_access_pt, md.strApnPt));
            }
            if (md.strServerNum != null) {
                datas.add(new KeyValueInfo(R.string.tv_server_num, md.strServerNum));
            }
            if (md.strDialName != null) {
                datas.add(new KeyValueInfo(R.string.tv_dial_user_name, md.strDialName));
            }
            if (md.strDialPswd != null) {
                datas.add(new KeyValueInfo(R.string.tv_dial_pswd, md.strDialPswd));
            }
        }

        // Same rule as the internal network block: the block appears only when the GSM link string
        // is set and allDevInfo reports the GSM network open.
        if (md.strDataLinkGSMNet != null && allDevInfo.isGsmNetOpen()) {
            datas.add(new KeyValueInfo(R.string.tv_data_chain, md.strDataLinkGSMNet));
            if (md.strDataFormatGSMNet != null) {
                datas.add(new KeyValueInfo(R.string.tv_data_send_format, md.strDataFormatGSMNet));
            }

            if (md.strDataGSMMode != null) {
                datas.add(new KeyValueInfo(R.string.tv_gsm_mode, md.strDataGSMMode));
            }

            if (md.strDataGSMBaseid != null) {
                datas.add(new KeyValueInfo(R.string.tv_base_num_gsm, md.strDataGSMBaseid));
            }
        }

        // The IP, port, base id, source list and CORS login rows reuse the internal network
        // block's label resources. The tv_data_chain row heading each block is what tells the two
        // blocks apart.
        if (md.strDataLinkRangerNet != null) {
            datas.add(new KeyValueInfo(R.string.tv_data_chain, md.strDataLinkRangerNet));
            if (md.strRangerIp != null) {
                datas.add(new KeyValueInfo(R.string.diff_source_titlt_ip, md.strRangerIp));
            }

            if (md.strRangerPort != null) {
                datas.add(new KeyValueInfo(R.string.diff_source_titlt_port, md.strRangerPort));
            }

            if (md.strRangerBaseId != null) {
                datas.add(new KeyValueInfo(R.string.diff_source_titlt_baseid, md.strRangerBaseId));
            }

            if (md.strRangerSource != null) {
                datas.add(new KeyValueInfo(R.string.diff_source_titlt_sourcelist, md.strRangerSource));
            }

            if (md.strRangerCorsAccount != null) {
                datas.add(new KeyValueInfo(R.string.tv_cors_login_name, md.strRangerCorsAccount));
            }

            if (md.strRangerCorsPswd != null) {
                datas.add(new KeyValueInfo(R.string.tv_cors_login_password, "****"));//密码不显示
            }

            if (md.strRangerDeviceType != null) {
                datas.add(new KeyValueInfo(R.string.diff_source_titlt_device_type, md.strRangerDeviceType));
            }

            if (md.strRangerDeviceId != null) {
                datas.add(new KeyValueInfo(R.string.diff_source_titlt_device_id, md.strRangerDeviceId));
            }
        }

        // As with the internal radio, strDataLinkOutRadio only decides whether the block appears;
        // the link row text is a localized external-radio label.
        if (md.strDataLinkOutRadio != null) {
            datas.add(new KeyValueInfo(R.string.tv_data_chain, context.getString(R.string.array_data_rcv_type_out_radio)));
            if (md.strDataFormatRadioOut != null) {
                datas.add(new KeyValueInfo(R.string.tv_data_send_format, md.strDataFormatRadioOut));
            }
        }

        if (md.strStaticIsAutoRecord != null) {
            datas.add(new KeyValueInfo(R.string.tv_is_auto_record_static, md.strStaticIsAutoRecord));
        }

        if (md.strStaticRecordTimeInterval != null) {
            datas.add(new KeyValueInfo(R.string.tv_record_time_lenght, md.strStaticRecordTimeInterval));
        }

        if (md.strStaticElevateAngle != null) {
            datas.add(new KeyValueInfo(R.string.tv_elevate_angle, md.strStaticElevateAngle));
        }

        if (md.strStaticSampleInterval != null) {
            datas.add(new KeyValueInfo(R.string.tv_sample_interval, md.strStaticSampleInterval));
        }
    }

    public DiffDataInfo getDiffDataInfo() {
        return DiffConnectManager.getInstance().getDiffDataInfo();
    }

    public String getDiffConnString(Context context) {
        // The status text is the source-type label followed by one suffix. The logged-in flag is
        // checked before the work-mode status, so a reported login wins even if the status is
        // LOGINING. Example: logged in gives label + msg_diff_conned, not logged in with LOGINING
        // gives label + msg_logining, and anything else gives label + msg_diff_unconn.
        String str = DiffConnectManager.getInstance().getDiffDataInfo().getEmDiffSourceType().getString();
        boolean isConned = DiffConnectManager.getInstance().getIsLogin();
        if (isConned) {
            str += context.getString(R.string.msg_diff_conned);
        } else if (DiffConnectManager.getInstance().getEmPdaWorkModeStatus() == DiffConnectManager.EmPdaWorkModeStatus.LOGINING) {
            str += context.getString(R.string.msg_logining);
        } else {
            str += context.getString(R.string.msg_diff_unconn);
        }
        return str;
    }

    public void freshSendmsg() {
        // Posts seven query events in this order and returns at once. None of them touches datas,
        // which changes only when freshData is called.
        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_RECEIVER_INFO));
        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_BASEPARAM));
        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_FILERECORD_STATUS));
        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_RADIO_POWER_STATUS));
        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_COMMUNICATION_MODE));
        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_IOENABLE));
        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_REGCODE));

    }

    public void getModemDialStatue(EnumModemCommunicationMode modemCommunicationMode) {
        // A null mode posts nothing. CSD mode posts one GSM dial-status query; any other mode
        // posts the GPRS status query and then the modem dial-status query.
        if (modemCommunicationMode != null) {
            if (modemCommunicationMode == EnumModemCommunicationMode.MODEM_COMMUNICATION_MODE_CSD) {
                App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_GSM_DIAL_STATUS));
            } else {
                App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_GPRS_STATUS));
                App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_DIAL_STATUS));
            }
        }
    }

    /**
     * 设备复位
     */
    public void btnDeviceReset() {
        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_RECEIVER_RESET));
    }

    /**
     * 基站查询
     *
     * @param context
     */
    public void mBtnBaseQuery(Context context) {
        Intent it = new Intent(context, ActBaseStationQuery_.class);
        context.startActivity(it);
    }

    /**
     * 设备修改
     */
    public void btnDeviceModify(Context context) {
        Intent it = new Intent();
        it.setClass(context, ActWorkModeList_.class);
        context.startActivity(it);
    }

    /**
     * 接收设备的网络链路登陆
     *
     * @param bLogin true 登陆 false 取消登陆
     */
    public void btnLoginNet(boolean bLogin) {
        // This drives the receiver's own network link through bus commands; btnLoginPdaNet drives
        // the PDA link directly.
        if (bLogin) {
            App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_GPRS_LOGIN));
        } else {
            App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_GPRS_BREAK));
        }
    }

    /**
     * PDA链路登陆
     *
     * @param bLogin true 登陆 false 取消登陆
     */
    public void btnLoginPdaNet(boolean bLogin) {
        if (bLogin) {
            // Connects with the DiffDataInfo the manager already holds, so the wanted settings
            // must be stored there before this call.
            DiffConnectManager.getInstance().connect(DiffConnectManager.getInstance().getDiffDataInfo());
        } else {
            DiffConnectManager.getInstance().disConnect();
        }
    }


    /**
     * 接收设备GSM网络的链路登陆
     *
     * @param bLogin true 登陆 false 取消登陆
     */
    public void btnLoginGsm(boolean bLogin) {
        // One event covers both directions, with bLogin passed through as the dial-on flag.
        App.BUS.post(new CHCGetCmdDialModemEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_MODEM_DIALON, bLogin));
    }

    /**
     * 关闭电台
     */
    public void closeRadio() {
        // Only switches radio power off; this class has no matching power-on method.
        App.BUS.post(new CHCGetCmdUpdateRadioPowerOnEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_POWERON, false));
    }

    /**
     * 注册接收机
     */
    public void registerReceiver(String strPrivateId, String strBussinessId, String strReCode) {
        // The three strings go into RegisterCode unchanged and in this order, with no null or
        // empty check here.
        RegisterCode registerCode = new RegisterCode(strPrivateId, strBussinessId, strReCode);
        App.BUS.post(new CHCGetCmdRegReceiverEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_REGCODE, registerCode));
    }

    /**
     * 获取注册码
     */
    public void getRegisterCode() {
        // Requests receiver info before the register code, the same pair that freshSendmsg posts
        // first and last.
        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_RECEIVER_INFO));
        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_REGCODE));
    }
}
