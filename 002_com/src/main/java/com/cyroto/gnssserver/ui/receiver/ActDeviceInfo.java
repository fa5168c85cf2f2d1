/*
 * Shows the connected receiver's settings as a two-column list and keeps that list current from
 * receiver replies. Queries go out through DeviceInfoController and App.BUS. Each reply lands in
 * onEventBackgroundThread, which stores it in the AllDeviceInfo held in mAllDevInfo, may post
 * follow-up queries, and then calls tipAndFreshUi. freshUi turns that raw state into display
 * strings in the AllDataInfo md, and the adapter hands both objects to the controller to build the
 * rows. freshDeviceInfo replaces mAllDevInfo with a new object so replies are collected afresh,
 * and isFinishGetInfo decides when a full set has arrived. A timer runs from onStart to onStop to
 * poll the dial status and refresh the connection message, while menu items log networks in or
 * out, close the radio, register the receiver or re-query.
 */
package com.cyroto.gnssserver.ui.receiver;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.gnssserver.IReceiver;
import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.config.RadioFrequenceManager;
import com.cyroto.gnssserver.data.DiffDataInfo;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.data.receiver.AllDeviceInfo;
import com.cyroto.gnssserver.data.receiver.EmDataFrequency;
import com.cyroto.gnssserver.data.receiver.EmDiffFormat;
import com.cyroto.gnssserver.data.receiver.EmModemDialError;
import com.cyroto.gnssserver.data.receiver.EmNetworkError;
import com.cyroto.gnssserver.data.receiver.EmNetworkProtocol;
import com.cyroto.gnssserver.data.receiver.EmNetworkStatus;
import com.cyroto.gnssserver.data.receiver.EmRadioProtocol;
import com.cyroto.gnssserver.data.receiver.EmWorkWay;
import com.cyroto.gnssserver.device.protocol.DiffConnectManager;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDiffFormat;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssData;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemDialStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumPowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumWorkWay;
import com.cyroto.gnssserver.gnss.data.receiver.GnssDataConfigList;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannel;
import com.cyroto.gnssserver.gnss.event.SatelliteInfoChangedEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdQueryIODataEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.ReceiverCmdEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetBaseParamsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetCORSInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetCSDDialStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetCSDInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetFileRecordAutoStartEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetFileRecordParamsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetFileRecordStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGPRSInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGPRSStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetIODataEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetIOEnableEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemAutoDialParamsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemCommunicationModeEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemDialStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetRadioChannelListEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetRadioInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetRadioPowerStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetReceiverInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetRegCodeEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.IReceiverDataEventArgs;
import com.cyroto.gnssserver.location.GnssLocation;
import com.cyroto.gnssserver.ui.BaseActivity;
import com.cyroto.gnssserver.ui.adapter.GnssServerAdapter;
import com.cyroto.gnssserver.ui.controller.ConnectController;
import com.cyroto.gnssserver.ui.controller.DeviceInfoController;
import com.cyroto.gnssserver.ui.controller.IAdapterController;
import com.cyroto.gnssserver.ui.view.Item.ItemViewTwoText;
import com.cyroto.gnssserver.ui.view.Item.ItemViewTwoText_;
import com.cyroto.gnssserver.ui.view.RegisterReceiverView;
import com.cyroto.gnssserver.ui.view.RegisterReceiverView_;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilReflect;
import com.cyroto.gnssserver.utils.UtilString;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 手机连接设备后进入设备信息界面
 * 
 */
@EActivity(R.layout.act_device_info)
@OptionsMenu(R.menu.menu_device_info)
public class ActDeviceInfo extends BaseActivity {

	@OptionsMenuItem
	MenuItem mBtnBaseQuery;
	@OptionsMenuItem
	MenuItem mBtnDeviceLogin;
	@OptionsMenuItem
	MenuItem mBtnDeviceDisconNet;
	@OptionsMenuItem
	MenuItem mBtnDeviceDisconPda;
	@OptionsMenuItem
	MenuItem mBtnDeviceLoginGsm;
	@OptionsMenuItem
	MenuItem mBtnDeviceDisconGsm;
	@OptionsMenuItem
	MenuItem mBtnDeviceLoginPda;
	@OptionsMenuItem
	MenuItem mBtnDeviceCloseRadio;
	@ViewById
	ListView lvDeviceInfo;
	// 连接中的提示
	@ViewById
	TextView tvConnectMsg;
	// 连接显示层
	@ViewById
	LinearLayout mLlConnMsg;

	/**
	 * initTimer creates a new Timer each time and uninitTimer cancels it, because a cancelled
	 * java.util.Timer cannot schedule tasks again.
	 */
	private Timer mTimer;
	/**
	 * Holds the first 17 characters of a registration code that arrived while no registration was
	 * pending. onMsgGetRegCode compares later codes against it.
	 */
	private String oldRegistCode;

	/**
	 * Holds the input view of the most recent registration dialog, and mOkListener reads its three
	 * texts. It stays null until mBtnDeviceRegister first builds it.
	 */
	RegisterReceiverView view;

	/**
	 * The timer thread copies mAllDevInfo.mGprsStatus here on each tick, before it calls
	 * updateNetLoginState.
	 */
	EnumNetworkStatus mStatus = EnumNetworkStatus.NETWORK_STATUS_UNCONNECTED;
	/**
	 * Injected by AndroidAnnotations. It sends the receiver queries, holds the list rows the
	 * adapter reads, and carries out the login, radio and registration commands.
	 */
	@Bean
	DeviceInfoController controller;

	/**
	 * Created in init, so it is null until the views are bound. freshUi ends by asking it to
	 * rebuild the rows.
	 */
	DeviceInfoAdapter adapter;
	/**
	 * Display strings derived from mAllDevInfo. freshUi nulls every str field and rebuilds all of
	 * them on each call.
	 */
	private AllDataInfo md = new AllDataInfo();
	/**
	 * Raw receiver replies plus the flags that record which replies have arrived. freshDeviceInfo
	 * replaces the whole object, the reply handler writes into it, and freshUi reads it.
	 */
	AllDeviceInfo mAllDevInfo = new AllDeviceInfo();
	/**
	 * Stays true until the first complete set of replies arrives after freshDeviceInfo, so the
	 * success message appears only once per query cycle.
	 */
	private boolean bAllowFreshList = true;
	/**
	 * Set when registration codes are sent. The next registration-code reply is then compared with
	 * oldRegistCode instead of replacing it.
	 */
	private boolean bRegisting = false;

	/**
	 * Registers with the bus before the adapter is built. The registration lasts until onDestroy,
	 * so replies keep updating mAllDevInfo even while the activity is stopped.
	 */
	@AfterViews
	void init() {
		try {
			// 注册事件总线
			App.BUS.register(this);
			// The adapter takes the controller as its IAdapterController, and getView reads the
			// rows back from that same controller.
			adapter = new DeviceInfoAdapter(controller);
			lvDeviceInfo.setAdapter(adapter);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@Override
	protected void onStart() {
		// The order matters here. freshDeviceInfo resets mAllDevInfo and sends the queries before
		// the timer starts reading that object, and showConnectDialog then runs its background
		// check against the fresh object.
		try {
			super.onStart();
			// 如果连接对象可用，则获取接收机列表参数
			freshDeviceInfo();
			// 打开投递投递结果的定时器
			initTimer();
			// 检查连接状态并请求接收机参数
			showConnectDialog();
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * Returns true only when both UtilUi checks pass. In that case it also starts
	 * sendMessageRequestData on a background thread, and mBtnDeviceRefresh uses the return value
	 * to decide whether to re-query.
	 */
	private boolean showConnectDialog() {
		boolean result = false;
		if (UtilUi.checkConnStatus(this)) {
			if (UtilUi.checkIsRtk(this)) {
				sendMessageRequestData();
				result = true;
			}
		}
		return result;
	}

	@Override
	protected void onStop() {
		try {
			// Only the timer stops here. The bus subscription stays in place until onDestroy.
			super.onStop();
			// 关闭投递投递结果的定时器
			uninitTimer();
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// 取消数据订阅
			App.BUS.unregister(this);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@Background
	void sendMessageRequestData() {
		// 信息未获取完整时，重新发送请求
		if(!isFinishGetInfo()) {
			freshSendmsg();
		}
		freshUi();
	}

	/**
	 * 获取数据后刷新界面
	 */
	@UiThread
	void freshUi() {
		try {
			// 清空数据
			Class<? extends AllDataInfo> dataClass = md.getClass();
			// getDeclaredFields lists only the fields declared in AllDataInfo. The str prefix test
			// keeps any other field, such as the inner class's link to this activity, from being
			// changed, and a new field without that prefix would never be cleared here.
			Field[] fields = dataClass.getDeclaredFields();
			for (Field field : fields) {
				try {
					if (field.getName().startsWith("str")) {
						// Nulling every string before the rebuild means a section whose source
						// data is missing shows nothing rather than a stale value.
						field.set(md, null);
					}
				} catch (IllegalArgumentException e) {
					L.printException(e);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					L.printException(e);
				}
			}
			//////////////////////// 基本信息 /////////////////////////////////////////////////////////
			if (mAllDevInfo.mRcverInfo != null) {
				// Machine types up to 10 show one fixed model string, and larger values are shown
				// as the bare number.
				if (mAllDevInfo.mRcverInfo.getMachineType() <= 10) {
					md.strDevType = getString(R.string.array_device_protocol_smart_rtk);
				} else {
					md.strDevType = "" + mAllDevInfo.mRcverInfo.getMachineType();
				}
				md.strSn = mAllDevInfo.mRcverInfo.getSn();
				md.strGprsFirm = mAllDevInfo.mRcverInfo.getFirmwareVersion();
				if (mAllDevInfo.mRcverInfo.getExpireDate() == null) {
					md.strExpireDate = "";
				} else if (mAllDevInfo.mRcverInfo.getExpireDate().getExpire()) {
					md.strExpireDate = getString(R.string.unexpired);
				} else if (mAllDevInfo.mRcverInfo.getExpireDate().getYear() >= 0xffff) {
					// 到期年份不小于0xffff时，视为不限期
					md.strExpireDate = getString(R.string.forever);
				} else {
					// Year, month and day are zero-padded to four, two and two digits.
					md.strExpireDate = String.format(Locale.getDefault(), "%04d-%02d-%02d", mAllDevInfo.mRcverInfo
							.getExpireDate().getYear(), mAllDevInfo.mRcverInfo.getExpireDate().getMonth(),
							mAllDevInfo.mRcverInfo.getExpireDate().getDay());
					Calendar cld = Calendar.getInstance();
					// Calendar months start at 0, hence the minus one. The time of day is pinned
					// at 01:01:01, and the milliseconds stay as getInstance read them.
					cld.set((int) mAllDevInfo.mRcverInfo.getExpireDate().getYear(), (int) mAllDevInfo.mRcverInfo
							.getExpireDate().getMonth() - 1, (int) mAllDevInfo.mRcverInfo.getExpireDate().getDay(),
							1, 1, 1);
					// 如果到期时间离系统时间超过5年，视为不限期
					if (mAllDevInfo.mCalendar != null
							&& cld.getTime().getTime() - mAllDevInfo.mCalendar.getTime().getTime() >= 157680000000L) {
						// 157680000000 ms is 5 × 365 × 86400 × 1000. An expiry at least that far
						// past the receiver time in mAllDevInfo.mCalendar therefore shows the
						// forever text. Without a receiver time, the formatted date stays.
						md.strExpireDate = getString(R.string.forever);
					}
				}
			}
			//////////////////////// 数据格式 /////////////////////////////////////////////////////////
			if (mAllDevInfo.mDataFormatNet != null) {
				try {
					// getEnumGnssData picks the first message set to 1 Hz. If it returns null, the
					// field keeps the null from the reset above, and the two radio formats below
					// follow the same rule.
					EnumDiffFormat diffType = getEnumGnssData(mAllDevInfo.mDataFormatNet);
					if (diffType != null) {
						md.strDataFormatNetInner = EmDiffFormat.getEmDiffFormat(diffType).getString();
					}
				} catch (Exception e) {
					// 如果接收机返回错误参数，则直接不显示数据格式
					md.strDataFormatNetInner = null;
					L.printException(e);
				}
			}
			if (mAllDevInfo.mDataFormatRadioOut != null) {
				try {
					EnumDiffFormat diffType = getEnumGnssData(mAllDevInfo.mDataFormatRadioOut);
					if (diffType != null) {
						md.strDataFormatRadioOut = EmDiffFormat.getEmDiffFormat(diffType).getString();
					}
				} catch (Exception e) {
					// 如果接收机返回错误参数，则直接不显示数据格式
					md.strDataFormatRadioOut = null;
					L.printException(e);
				}
			}
			if (mAllDevInfo.mDataFormatRadioInner != null) {
				try {
					EnumDiffFormat diffType = getEnumGnssData(mAllDevInfo.mDataFormatRadioInner);
					if (diffType != null) {
						md.strDataFormatRadioInner = EmDiffFormat.getEmDiffFormat(diffType).getString();
					}
				} catch (Exception e) {
					// 如果接收机返回错误参数，则直接不显示数据格式
					md.strDataFormatRadioInner = null;
					L.printException(e);
				}
			}
			// Formats and launch mode need both the base params and the work way. Until both
			// arrive, every freshUi posts another base-parameter request, so a lost reply is
			// retried on each refresh.
			if (mAllDevInfo.mBaseParams != null && mAllDevInfo.mEnumWorkWay != null) {
				switch (mAllDevInfo.mEnumWorkWay) {
				case AUTO_BASE:
					// AUTO_BASE takes the GSM upload format from the base parameters and leaves
					// the other formats as they were read from IO data.
					md.strDataFormatGSMNet = EmDiffFormat.getEmDiffFormat(mAllDevInfo.mBaseParams.getEnumDiffFormat())
							.getString();
					break;
				case MANUAL:
					md.strDataFormatGSMNet = EmDiffFormat.getEmDiffFormat(mAllDevInfo.mBaseParams.getEnumDiffFormat())
							.getString();
					// In MANUAL, all three formats end up as copies of the network format, and
					// this replaces the strDataFormatGSMNet value set just above.
					md.strDataFormatRadioInner = md.strDataFormatNetInner;
					md.strDataFormatRadioOut = md.strDataFormatNetInner;
					md.strDataFormatGSMNet = md.strDataFormatNetInner;
					break;
				case AUTO_ROVER:
					// A rover shows no formats at all, so every format string is cleared.
					md.strDataFormatNetInner = null;
					md.strDataFormatRadioInner = null;
					md.strDataFormatRadioOut = null;
					md.strDataFormatGSMNet = null;
					break;
				default:
					break;
				}
				// 工作模式
				md.strLaunchMode = EmWorkWay.getEmWorkWay(mAllDevInfo.mEnumWorkWay).getString();
			} else {
				// 再请求一次参数
				App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_BASEPARAM));
			}
			///////////////////////// 数据链 /////////////////////////////////////////////////////////
			freshDataLink();
			///////////////////////// 内部电台 下载链/////////////////////////////////////////////////////////
			freshRadioInnerInfo();
			///////////////////////// 内部GPRS 下载链 /////////////////////////////////////////////////////////
			freshNetInner();
			///////////////////////// 内部GSM 下载链/////////////////////////////////////////////////////////
			freshGSMNet();
			///////////////////////// 获取PDA EM 或 QX上传链/////////////////////////////////////////////////////////
			freshNetRange();
			///////////////////////// 外部电台 上传链/////////////////////////////////////////////////////////
			freshRadioOut();
			///////////////////////// 静态参数/////////////////////////////////////////////////////////
			freshStaticInfo();

			// The link section must run before freshRadioInnerInfo and freshRadioOut, because
			// those two overwrite or clear strDataLinkInnerRadio and strDataLinkOutRadio. The
			// adapter is rebuilt only after every section is filled.
			adapter.freshData();
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * Called each time the menu is about to show, so item visibility follows the md built by the
	 * most recent freshUi.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		try {
			freshPopupMenu();
		} catch (Exception e) {
			L.printException(e);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Hides all eight items first and then shows only those whose link string in md is set, so a
	 * link that has gone since the last refresh also loses its items.
	 */
	private void freshPopupMenu() {
		// 首先全部隐藏
		mBtnBaseQuery.setVisible(false);

		mBtnDeviceDisconNet.setVisible(false);
		mBtnDeviceLogin.setVisible(false);

		mBtnDeviceDisconPda.setVisible(false);
		mBtnDeviceLoginPda.setVisible(false);

		mBtnDeviceDisconGsm.setVisible(false);
		mBtnDeviceLoginGsm.setVisible(false);

		mBtnDeviceCloseRadio.setVisible(false);
		// 基站查询
		if (md.strDataLinkInnerNet != null) {
			// Base query needs an APIS protocol. For the inner network that means the GPRS
			// protocol; the ranger diff source type is checked only when no inner link is shown.
			if (mAllDevInfo.mGprsInfo != null
					&& (mAllDevInfo.mGprsInfo.getProtocol() == EnumNetworkProtocol.NETWORK_PROTOCOL_APIS_ROVER || mAllDevInfo.mGprsInfo
							.getProtocol() == EnumNetworkProtocol.NETWORK_PROTOCOL_APIS_BASE)) {
				mBtnBaseQuery.setVisible(true);
			}
		} else if (md.strDataLinkRangerNet != null) {
			if (mAllDevInfo.getRangerEmDiffSourceType() == Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_APIS) {
				mBtnBaseQuery.setVisible(true);
			}
		}

		// 刷新连接状态
		if (mAllDevInfo.mGprsStatus == null) {
			// This changes mAllDevInfo itself: a missing GPRS status becomes UNCONNECTED, and the
			// timer then copies that value into mStatus.
			mAllDevInfo.mGprsStatus = EnumNetworkStatus.NETWORK_STATUS_UNCONNECTED;
		}

		// 内网
		if (md.strDataLinkInnerNet != null) {
			mBtnDeviceDisconNet.setVisible(true);
			mBtnDeviceLogin.setVisible(true);
		}
		// PDA网络
		if (md.strDataLinkRangerNet != null) {
			mBtnDeviceDisconPda.setVisible(true);
			mBtnDeviceLoginPda.setVisible(true);
		}
		// GSM网络
		if (md.strDataLinkGSMNet != null) {
			mBtnDeviceDisconGsm.setVisible(true);
			mBtnDeviceLoginGsm.setVisible(true);
		}
		// The connection message row is visible when any of the three network links is set, and
		// hidden otherwise.
		if (md.strDataLinkRangerNet != null || md.strDataLinkInnerNet != null || md.strDataLinkGSMNet != null) {
			mLlConnMsg.setVisibility(View.VISIBLE);
		} else {
			mLlConnMsg.setVisibility(View.GONE);
		}
		// 关闭电台
		if (mAllDevInfo.mRadioPowerStatus != null && mAllDevInfo.mRadioPowerStatus == EnumPowerStatus.POWER_STATUS_ON) {
			mBtnDeviceCloseRadio.setVisible(true);
		}
	}

	/**
	 * 刷新数据链
	 */
	private void freshDataLink() {
		// All links are cleared first, because each one below is set only when its own condition
		// holds. freshRadioInnerInfo and freshRadioOut may refine these values afterwards.
		md.strDataLinkInnerNet = null;
		md.strDataLinkRangerNet = null;
		md.strDataLinkOutRadio = null;
		md.strDataLinkInnerRadio = null;
		md.strDataLinkGSMNet = null;
		// 内网
		if (mAllDevInfo.isInnerNetOpen()) {
			md.strDataLinkInnerNet = getResources().getString(R.string.array_data_rcv_type_in_net);
			// The generic inner-network label is kept only until GPRS info arrives, and is then
			// replaced by the protocol name.
			if (mAllDevInfo.mGprsInfo != null) {
				md.strDataLinkInnerNet = EmNetworkProtocol.getEmNetworkProtocol(mAllDevInfo.mGprsInfo.getProtocol())
						.getString();
			}
		}
		// GSM
		if (mAllDevInfo.isGsmNetOpen()) {
			md.strDataLinkGSMNet = getResources().getString(R.string.array_data_rcv_type_net_gsm);
		}
		// PDA网络
		if (mAllDevInfo.isRangerNetOpen()) {
			// The ranger label adds the current diff source taken from DiffConnectManager, not
			// from mAllDevInfo.
			md.strDataLinkRangerNet = getResources().getString(R.string.array_data_rcv_type_pda_net) + " "
					+ DiffConnectManager.getInstance().getEmDiffSourceType().getString();
		}
		// 内部电台
		if (mAllDevInfo.mRadioPowerStatus != null && mAllDevInfo.mRadioPowerStatus == EnumPowerStatus.POWER_STATUS_ON) {
			md.strDataLinkInnerRadio = getResources().getString(R.string.array_data_rcv_type_in_radio);
		}
		// 外部电台
		if (mAllDevInfo.isBase() && mAllDevInfo.mbIoEnable != null && mAllDevInfo.mbIoEnable.length >= 3
				&& mAllDevInfo.mbIoEnable[2]) {
			// The outer radio link needs base mode and the third IO enable flag, and the length
			// check keeps index 2 inside the array.
			md.strDataLinkOutRadio = getResources().getString(R.string.array_data_rcv_type_out_radio);
		}
	}

	/**
	 * 刷新内部电台参数
	 */
	private boolean freshRadioInnerInfo() {
		// Returns whether a radio power reply has been stored, not whether the radio is on. The
		// display fields are set only while power is ON.
		if (mAllDevInfo.mRadioPowerStatus != null && mAllDevInfo.mRadioPowerStatus == EnumPowerStatus.POWER_STATUS_ON) {
			if (mAllDevInfo.mRadioInfo != null) {
				// 卫通的无线电本质是电台
				if (mAllDevInfo.mRadioInfo.id == 3 || mAllDevInfo.mRadioInfo.id == 8) {
					// Radio ids 3 and 8 choose this other label and, further down, the satellite
					// channel list.
					md.strDataLinkInnerRadio = getResources().getString(R.string.array_data_rcv_type_in_radio_satel);
				} else {
					md.strDataLinkInnerRadio = getResources().getString(R.string.array_data_rcv_type_in_radio);
				}
				md.strRadioPro = EmRadioProtocol.getEmRadioProtocol(mAllDevInfo.mRadioInfo.protocol).getString();
				// Prints the frequency with four decimals, so 463.125 gives 463.1250MHZ.
				md.strFreq = String.format(Locale.getDefault(), "%.4fMHZ", mAllDevInfo.mRadioInfo.frequency);
				// Channel stays "0" unless a list entry matches the frequency below.
				md.strChannel = "0";
				if (mAllDevInfo.mEnumWorkWay != null
						&& (mAllDevInfo.mEnumWorkWay == EnumWorkWay.AUTO_BASE || mAllDevInfo.mEnumWorkWay == EnumWorkWay.MANUAL)) {
					// Power is stored in tenths, so 20 prints as 2.0W and 65535 leaves the power
					// blank. Power is filled only in AUTO_BASE or MANUAL.
					if (mAllDevInfo.mRadioInfo.power != 65535) {
						md.strPower = String.format(Locale.getDefault(), "%.1fW", mAllDevInfo.mRadioInfo.power / 10.0);
					} else {
						md.strPower = null;
					}
				}
			}
			// Channel matching needs mRadioChannelList even when the satellite list is the one
			// searched. If ids 3 or 8 arrive without a satellite list, the regular list is used
			// instead.
			if (mAllDevInfo.mRadioInfo != null && mAllDevInfo.mRadioChannelList != null) {
				// 卫通的无线电要额外读取信道
				if ((mAllDevInfo.mRadioInfo.id == 8 || mAllDevInfo.mRadioInfo.id == 3)
						&& mAllDevInfo.mRadioSatelChannelList != null) {
					for (int i = 0; i < mAllDevInfo.mRadioSatelChannelList.size(); i++) {
						// Frequencies match within 0.001, and the first match wins. For 463.125,
						// an entry of 463.1252 at key 5 gives channel 5.
						if (Math.abs(mAllDevInfo.mRadioInfo.frequency
								- mAllDevInfo.mRadioSatelChannelList.valueAt(i)) < 0.001) {
							md.strChannel = "" + mAllDevInfo.mRadioSatelChannelList.keyAt(i);
							break;
						}
					}
				} else {
					for (int i = 0; i < mAllDevInfo.mRadioChannelList.size(); i++) {
						if (Math.abs(mAllDevInfo.mRadioInfo.frequency - mAllDevInfo.mRadioChannelList.valueAt(i)) < 0.001) {
							md.strChannel = "" + mAllDevInfo.mRadioChannelList.keyAt(i);
							break;
						}
					}
				}
			}
		}
		return mAllDevInfo.mRadioPowerStatus != null;
	}

	/**
	 * 刷新内网上链
	 */
	private boolean freshNetInner() {
		// Returns true when the inner network is closed. It returns false only when the network is
		// open but GPRS info or dial parameters are still missing.
		boolean result = true;
		if (mAllDevInfo.isInnerNetOpen()) {
			if (mAllDevInfo.mGprsInfo != null) {
				md.strIp = mAllDevInfo.mGprsInfo.getAddressPort().getDomain();
				md.strPort = "" + mAllDevInfo.mGprsInfo.getAddressPort().getPort();
				// Writes the protocol back into mAllDevInfo, the same field that the GPRS info
				// reply sets.
				mAllDevInfo.mEmNetworkProtocol = mAllDevInfo.mGprsInfo.getProtocol();
				// APIS的ROVER模式读取BASE ID值
				if (mAllDevInfo.mEmNetworkProtocol != null
						&& mAllDevInfo.mEmNetworkProtocol == EnumNetworkProtocol.NETWORK_PROTOCOL_APIS_ROVER
						&& mAllDevInfo.mEnumWorkWay != null
						&& mAllDevInfo.mEnumWorkWay == EnumWorkWay.AUTO_ROVER) {
					md.strBaseId = mAllDevInfo.mGprsInfo.getBaseId();
				}
			}

			// The CORS fields depend on isCors and on the CORS reply, which is requested only for
			// the NTRIP_ROVER protocol.
			if (mAllDevInfo.isCors() && mAllDevInfo.mCorsInfo != null) {
				md.strCorsAccount = mAllDevInfo.mCorsInfo.getUserName();
				md.strCorsPswd = mAllDevInfo.mCorsInfo.getPassword();
				md.strSource = mAllDevInfo.mCorsInfo.getSource();
			}
			if (mAllDevInfo.mModemDialParams != null) {
				md.strApnPt = mAllDevInfo.mModemDialParams.strApn;
				md.strServerNum = mAllDevInfo.mModemDialParams.strDialNum;
				md.strDialName = mAllDevInfo.mModemDialParams.strDialName;
				md.strDialPswd = mAllDevInfo.mModemDialParams.strDialPswd;
			}
			if (mAllDevInfo.mGprsInfo == null || mAllDevInfo.mModemDialParams == null) {
				result = false;
			}
		}

		return result;
	}

	/**
	 * 刷新GSM
	 */
	private boolean freshGSMNet() {
		// Unlike freshNetInner, this returns false when GSM is closed. When GSM is open it returns
		// true, whether or not GSM info has arrived.
		boolean result = true;
		if (!mAllDevInfo.isGsmNetOpen()) {
			result = false;
		} else {
			if (mAllDevInfo.mGsminfo != null) {
				// The base-mode text is the default and is replaced when isBaseMode is false.
				md.strDataGSMMode = getResources().getString(R.string.tv_gsm_base_mode);
				if (!mAllDevInfo.mGsminfo.isBaseMode()) {
					md.strDataGSMMode = getResources().getString(R.string.tv_gsm_rover_mode);
				}
				md.strDataGSMBaseid = mAllDevInfo.mGsminfo.getPhoneNumber();
			}
		}
		return result;
	}

	/**
	 * 刷新手簿网络
	 */
	private boolean freshNetRange() {
		// Reads the handheld diff settings from controller.getDiffDataInfo rather than from
		// mAllDevInfo, and returns false only when the ranger network is closed.
		boolean result = true;
		if (!mAllDevInfo.isRangerNetOpen()) {
			result = false;
		} else {
			DiffDataInfo info = controller.getDiffDataInfo();
			if (info != null && info.getAddressInfo() != null) {
				md.strRangerIp = info.getAddressInfo().getIp();
				md.strRangerPort = "" + info.getAddressInfo().getPort();
				// QX 网络上链时，不显示服务器地址
				if (info.getEmDiffSourceType() == Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_APIS) {
					// Each source type adds its own fields. A source of any other type keeps only
					// the IP and port.
					md.strRangerBaseId = info.getBaseId();
				} else if (info.getEmDiffSourceType() == Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_CORS) {
					md.strRangerCorsAccount = info.getUserName();
					md.strRangerCorsPswd = info.getPassWord();
					md.strRangerSource = info.getSourcePoint();
				} else if (info.getEmDiffSourceType() == Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_QX) {
					QxDiffInfo qxDiffInfo = info.getQxDiffInfo();
					if (qxDiffInfo != null) {
						md.strRangerDeviceType = qxDiffInfo.getDeviceType();
						md.strRangerDeviceId = qxDiffInfo.getDeviceId();
					}
					// QX clears the IP and port that were set just above.
					md.strRangerIp = null;
					md.strRangerPort = null;
				}
			}
		}
		return result;
	}

	/**
	 * 刷新外部电台
	 */
	private boolean freshRadioOut() {
		// ret is false when the IO enable reply is missing. It is also false in base mode with IO
		// 2 enabled but no usable outer-radio format, and then the outer link and its format are
		// cleared too, overriding freshDataLink.
		boolean ret = true;
		if (!mAllDevInfo.bCalledForOutRadio) {
			ret = false;
		}

		if (mAllDevInfo.mbIoEnable != null && mAllDevInfo.isBase() && mAllDevInfo.mbIoEnable[2]) {
			if (mAllDevInfo.mDataFormatRadioOut != null && mAllDevInfo.isRadioOut()) {
				md.strDataLinkOutRadio = getResources().getString(R.string.array_data_rcv_type_out_radio);
			} else {
				md.strDataLinkOutRadio = null;
				md.strDataFormatRadioOut = null;
				ret = false;
			}
		}
		return ret;
	}

	/**
	 * 刷新静态参数
	 */
	private boolean freshStaticInfo() {
		// When the record status is not ON, including while it is still null, this returns true
		// even if the status reply never came. False comes only from recording without parameters.
		boolean ret = true;
		if (!mAllDevInfo.bCalledForStatic) {
			ret = false;
		}
		if (mAllDevInfo.emFileRecordStatus != null
				&& mAllDevInfo.emFileRecordStatus == EnumFileRecordStatus.FILE_RECORD_STATUS_ON) {
			// 如果静态参数文件正处于录制状态，则刷新参数，并判定后续工作是否完成
			if (mAllDevInfo.mFileRecordInfo != null) {
				// 静态自动录制
				md.strStaticIsAutoRecord = getResources().getString(
						mAllDevInfo.mbStaticRecordAuto ? R.string.btn_yes : R.string.btn_no);
				// 录制间隔
				int minute = 0;
				// The interval comes from the timePeriod minutes when isRcverArm returns true, and
				// from duration otherwise.
				if (ConnectController.EmUiParaCnn.isRcverArm()) {
					minute = mAllDevInfo.mFileRecordInfo.timePeriod.getMinute();
				} else {
					minute = mAllDevInfo.mFileRecordInfo.duration;
				}
				String valueInterval = "";
				final String unitMin = getResources().getString(R.string.unit_minute);
				final String unitHour = getResources().getString(R.string.unit_hour);
				final String unitDay = getResources().getString(R.string.unit_day);
				// Worked cases with %2d padding: -5 shows 0 minutes, 45 shows 45 minutes, and 90
				// shows 1 hour 30 minutes. 1500 shows 1 day 1 hour, and 43200 or more shows days
				// only, e.g. 30 days.
				if (minute < 0) {
					valueInterval = String.format(Locale.getDefault(), "%2d%s", 0, unitMin);
				} else if (minute < 60) {
					valueInterval = String.format(Locale.getDefault(), "%2d%s", minute, unitMin);
				} else if (minute < 1440) {
					valueInterval = String.format(Locale.getDefault(), "%2d%s%02d%s", minute / 60, unitHour,
							minute % 60, unitMin);
				} else if (minute < 60 * 24 * 30) {
					valueInterval = String.format(Locale.getDefault(), "%2d%s%2d%s", minute / 60 / 24, unitDay,
							minute / 60 % 24, unitHour);
				} else {
					valueInterval = String.format(Locale.getDefault(), "%2d%s", minute / 60 / 24, unitDay);
				}
				md.strStaticRecordTimeInterval = valueInterval;
				// 高度角
				md.strStaticElevateAngle = "" + mAllDevInfo.mFileRecordInfo.elevMask;
				// 采样间隔
				md.strStaticSampleInterval = EmDataFrequency.getEmDataFrequency(mAllDevInfo.mFileRecordInfo.sampleFreq)
						.getString();
			} else {
				// 录制时没有录制参数，则判定为未完成
				ret = false;
			}
		} else {
			// 如果静态参数文件没有在录制状态，则直接进入下一步
			ret = true;
		}
		return ret;
	}

	/**
	 * 销毁定时服务
	 */
	private void uninitTimer() {
		// purge drops cancelled tasks and cancel ends the timer. mTimer keeps pointing at the
		// cancelled timer until the next initTimer replaces it.
		if (mTimer != null) {
			mTimer.purge();
			mTimer.cancel();
		}
	}

	/**
	 * 执行定时服务
	 */
	private void initTimer() {
		// The daemon timer thread does not keep the process alive. The first run comes after 1000
		// ms, then one every 3000 ms.
		mTimer = new Timer("Query Net Statue", true);
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Runs on the timer thread. updateNetLoginState is @UiThread, so the text update
				// is posted with the status copied here. getModemDialStatue receives the
				// communication mode, which stays null until the mode reply arrives.
				try {
					mStatus = mAllDevInfo.mGprsStatus;
					updateNetLoginState(mStatus);
					// 获取当前的拨号状态
					controller.getModemDialStatue(mAllDevInfo.mEnumModemCommunicationMode);
				} catch (Exception e) {
					L.printException(e);
				}
			}

		}, 1000, 3000);
	}

	/**
	 * Later branches overwrite earlier text: ranger text replaces inner-network text, and GSM text
	 * replaces both. When several networks are open, the last one wins.
	 */
	@UiThread
	public void updateNetLoginState(EnumNetworkStatus status) {
		// 收到的状态为空的情况
		if (status == null) {
			status = EnumNetworkStatus.NETWORK_STATUS_UNCONNECTED;
		}

		if (mAllDevInfo.isInnerNetOpen()) {
			// 请求中，稍后再试
			String str = getString(R.string.msg_device_info_status_requesting);
			// The inner network shows protocol plus status when GPRS info is known and the status
			// is LOG_ON or UNCONNECTED; a null status counts as UNCONNECTED here. Otherwise it
			// shows the dial text while the dial is not DIAL_ON, then the network error text, and
			// if none apply the requesting text stays.
			if (mAllDevInfo.mGprsInfo != null
					&& (status == EnumNetworkStatus.NETWORK_STATUS_LOG_ON || status == EnumNetworkStatus.NETWORK_STATUS_UNCONNECTED)) {
				str = EmNetworkProtocol.getEmNetworkProtocol(mAllDevInfo.mGprsInfo.getProtocol()).getString()
						+ EmNetworkStatus.getEmNetworkStatus(status).getString();
			} else if (mAllDevInfo.mModemDialStatus != null
					&& mAllDevInfo.mModemDialStatus.getStatus() != EnumModemDialStatus.MODEM_DIAL_STATUS_DIAL_ON) {
				// DIALING and INIT show the dial error text, and every other state that is not
				// DIAL_ON shows the logging-in text.
				switch (mAllDevInfo.mModemDialStatus.getStatus()) {
				case MODEM_DIAL_STATUS_DIALING:
				case MODEM_DIAL_STATUS_INIT:
					str = EmModemDialError.getEmModemDialError(mAllDevInfo.mModemDialStatus.getError()).getString();
					break;
				default:
					// 其他状态均以“接收机正在登录中”显示
					str = getString(R.string.array_status_modem_dial_logining);
					break;
				}

			} else if (mAllDevInfo.mNetworkStatus != null) {
				str = EmNetworkError.getEmNetworkError(mAllDevInfo.mNetworkStatus.getError()).getString();
				// 如果获取的网络错误提示为【无错误】，此时要替换为“接入中”字样
				if (str.equalsIgnoreCase(getString(R.string.array_net_status_err_none))) {
					str = getString(R.string.array_status_modem_dial_logining);
				}
			}
			tvConnectMsg.setText(str);
		}
		if (mAllDevInfo.isRangerNetOpen()) {
			tvConnectMsg.setText(controller.getDiffConnString(this));
		}
		if (mAllDevInfo.isGsmNetOpen()) {
			if (mAllDevInfo.mGsmDialStatus != null) {
				// 拨号成功，但是GSM modem 必须要进行短信初始化；
				String str;
				// Any GSM dial state other than DIAL_ON shows the dial error text.
				if (mAllDevInfo.mGsmDialStatus.getStatus() != EnumModemDialStatus.MODEM_DIAL_STATUS_DIAL_ON) {
					str = EmModemDialError.getEmModemDialError(mAllDevInfo.mGsmDialStatus.getError()).getString();
				} else {
					str = getString(R.string.array_net_status_status_modem_init);
				}
				tvConnectMsg.setText(str);
			}
		}
		// 如果所有状态都不对，则直接把退出登录的显示层关闭
		if (!mAllDevInfo.isInnerNetOpen() && !mAllDevInfo.isRangerNetOpen() && !mAllDevInfo.isGsmNetOpen()) {
			mLlConnMsg.setVisibility(View.GONE);
		} else {
			mLlConnMsg.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 接入码
	 */
	DialogInterface.OnClickListener mOkListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// controlDialog is called with false on entry and with true only on the accepted path,
			// just before dismiss. Rejected input returns with the false call still in place.
			try {
				UtilUi.controlDialog(dialog, false);
				if (view != null) {
					String s1 = view.getTextOne();
					String s2 = view.getTextTwo();
					String s3 = view.getTextThree();
					// Each of the three codes needs at least 5 characters, and shorter input sends
					// nothing. On send, bRegisting is set so that onMsgGetRegCode treats the next
					// code reply as the answer.
					if (s1.length() >= 5 && s2.length() >= 5 && s3.length() >= 5) {
						controller.registerReceiver(s1, s2, s3);
						bRegisting = true;
						UtilUi.controlDialog(dialog, true);
						dialog.dismiss();
						T.showShort(ActDeviceInfo.this, R.string.msg_device_info_register_code_send);
					} else {
						T.showShort(ActDeviceInfo.this, R.string.msg_device_info_input_register_code_error);
					}
				}
			} catch (Exception e) {
				L.printException(e);
			}
		}
	};

	/**
	 * 接收机注册
	 */
	@OptionsItem
	void mBtnDeviceRegister() {
		try {
			if (UtilUi.checkConnStatus(this)) {
				if (UtilUi.checkIsRtk(this)) {
					// A new input view is built on every call, and the view field keeps it for
					// mOkListener.
					view = RegisterReceiverView_.build(this);
					UtilUi.showViewDialog(this, R.string.msg_device_info_please_input_register_code, view,
							mOkListener, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									try {
										UtilUi.controlDialog(dialog, true);
										dialog.dismiss();
									} catch (Exception e) {
										L.printException(e);
									}
								}
							}, R.string.btn_ok, R.string.btn_cancel);
				}
			}
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * 接入码
	 */
	@UiThread(delay = 3000)
	void registerReceiver() {
		// Runs on the UI thread 3000 ms after the call and asks the controller for the
		// registration code. The reply reaches onMsgGetRegCode through the event handler.
		controller.getRegisterCode();
	}

	/**
	 * 刷新接收机列表
	 */
	@OptionsItem
	void mBtnDeviceRefresh() {
		try {
			// Re-queries only when showConnectDialog passes its checks, and that call also starts
			// the background completeness check.
			if (showConnectDialog()) {
				freshDeviceInfo();
				freshUi();
			}
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * 接收机复位
	 */
	@OptionsItem
	void mBtnDeviceReset() {
		try {
			if (UtilUi.checkConnStatus(this)) {
				if (UtilUi.checkIsRtk(this)) {
					controller.btnDeviceReset();
				}
			}
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * 基站查询
	 */
	@OptionsItem
	void mBtnBaseQuery() {
		try {
			controller.mBtnBaseQuery(this);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * 修改接收机权限
	 */
	@OptionsItem
	void mBtnDeviceModify() {
		try {
			controller.btnDeviceModify(this);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * 内网登录
	 */
	@OptionsItem
	void mBtnDeviceLogin() {
		try {
			btnLoginNet(true);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * 内网退出登录
	 */
	@OptionsItem
	void mBtnDeviceDisconNet() {
		try {
			btnLoginNet(false);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * 登录网络 true：登录；false：退出
	 * 
	 * @param isLogin
	 */
	public void btnLoginNet(boolean isLogin) {
		if (UtilUi.checkConnStatus(this)) {
			if (UtilUi.checkIsRtk(this)) {
				// After a logout, the whole state is reset and queried again, so links and menu
				// items follow the new network state. After a login nothing is refreshed here, and
				// the new state arrives later through bus replies.
				try {
					// 先发送登录命令
					controller.btnLoginNet(isLogin);
					// 退出登录后刷新网络状态
					if (!isLogin) {
						// 刷新接收机
						freshDeviceInfo();
						// 刷新界面
						freshUi();
					}
				} catch (Exception e) {
					L.printException(e);
				}
			}
		}
	}

	/**
	 * 手簿网络退出
	 */
	@OptionsItem
	void mBtnDeviceDisconPda() {
		try {
			// 退出登录
			btnLoginPdaNet(false);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * 手簿网络登录
	 */
	@OptionsItem
	void mBtnDeviceLoginPda() {
		try {
			// 登录
			btnLoginPdaNet(true);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * Unlike the inner-network and GSM versions, this checks only the connection and does not call
	 * checkIsRtk.
	 */
	void btnLoginPdaNet(boolean isLogin) {
		if (UtilUi.checkConnStatus(this)) {
			controller.btnLoginPdaNet(isLogin);
			// 退出登录后刷新网络状态
			if (!isLogin) {
				// 刷新接收机
				freshDeviceInfo();
				// 刷新界面
				freshUi();
			}
		}
	}

	/**
	 * GSM网络退出
	 */
	@OptionsItem
	void mBtnDeviceDisconGsm() {
		try {
			// 退出登录
			loginGsm(false);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * Gsm网络登录
	 */
	@OptionsItem
	void mBtnDeviceLoginGsm() {
		try {
			// 登录
			loginGsm(true);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * Gsm登录、退出
	 */
	void loginGsm(boolean isLogin) {
		if (UtilUi.checkConnStatus(this)) {
			if (UtilUi.checkIsRtk(this)) {
				try {
					// Follows the same pattern as btnLoginNet: the command goes first, and only a
					// logout resets the state and queries again.
					controller.btnLoginGsm(isLogin);
					// 退出登录后刷新网络状态
					if (!isLogin) {
						// 刷新接收机
						freshDeviceInfo();
						// 刷新界面
						freshUi();
					}
				} catch (Exception e) {
					L.printException(e);
				}
			}
		}
	}

	/**
	 * 关闭电台
	 */
	@OptionsItem
	void mBtnDeviceCloseRadio() {
		try {
			if (UtilUi.checkConnStatus(this)) {
				// The close command is followed by a full reset, so the radio rows disappear until
				// a new power-status reply arrives.
				if (UtilUi.checkIsRtk(this)) {
					// 先发送关闭电台命令
					controller.closeRadio();
					// 刷新接收机
					freshDeviceInfo();
					// 刷新界面
					freshUi();
				}
			}
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * 请求接收机的列表参数
	 */
	private void freshDeviceInfo() {
		// 清空连接参数列表
		md.strDataLinkInnerNet = null;
		md.strDataLinkRangerNet = null;
		md.strDataLinkOutRadio = null;
		md.strDataLinkInnerRadio = null;
		md.strDataLinkGSMNet = null;
		// Re-arms the one-time success message for this new query cycle.
		bAllowFreshList = true;
		// 清空已获取的接收机参数
		mAllDevInfo = new AllDeviceInfo();
		try {
			// Starting from a new AllDeviceInfo drops every earlier reply, so isFinishGetInfo
			// waits for fresh ones. Receiver info is read straight from the bound receiver, and a
			// RemoteException leaves it null.
			IReceiver receiver = GnssLocation.getInstance().getReceiver();
			// 如果连接对象可用，则获取接收机列表参数
			if (receiver != null) {
				mAllDevInfo.mRcverInfo = receiver.getReceiverInfo();
			}
		} catch (RemoteException e) {
			L.printException(e);
			mAllDevInfo.mRcverInfo = null;
		}
		// The queries go out only after the reset, so their replies land in the new object.
		freshSendmsg();
	}

	/**
	 * 刷新重复发送的命令
	 */
	private void freshSendmsg() {
		controller.freshSendmsg();
	}

	/**
	 * 全部的信息获取完整后，返回TRUE
	 */
	private boolean isFinishGetInfo() {
		boolean result = true;
		// All data is present only when every rule below holds. Receiver time must have arrived,
		// and the GPRS, inner radio, GSM (or GPRS dial, outside CSD mode) and file record status
		// replies must all have come in.
		// Base mode also requires the IO enable reply. Base parameters must be present. If the
		// inner network is open, GPRS info must be present, plus the network format in base mode
		// and CORS info for CORS. If GSM is open, GSM info and dial status must be present. If the
		// radio is on, radio info and the channel list must be present, plus the inner radio
		// format in base mode. In base mode, either IO 2 is disabled or the outer radio format is
		// present.
		result = (mAllDevInfo.mCalendar != null
				&& mAllDevInfo.bCalledForInnerNet
				&& mAllDevInfo.bCalledForInnerRadio
				&& mAllDevInfo.bCalledForGSM
				&& (!mAllDevInfo.isBase() || mAllDevInfo.bCalledForOutRadio)
				&& mAllDevInfo.bCalledForStatic
				&& mAllDevInfo.mBaseParams != null
				&& (!mAllDevInfo.isInnerNetOpen()
				|| (mAllDevInfo.mGprsInfo != null
				&& (!mAllDevInfo.isBase() || mAllDevInfo.mDataFormatNet != null)
				&& (!mAllDevInfo.isCors() || mAllDevInfo.mCorsInfo != null))
				)
				&& (!mAllDevInfo.isGsmNetOpen()
				|| (mAllDevInfo.mGsminfo != null
				&& mAllDevInfo.mGsmDialStatus != null)
				)
				&& (mAllDevInfo.mRadioPowerStatus == null
				|| mAllDevInfo.mRadioPowerStatus != EnumPowerStatus.POWER_STATUS_ON || (mAllDevInfo.mRadioInfo != null
				&& mAllDevInfo.mRadioChannelList != null
				&& (!mAllDevInfo.isBase() || mAllDevInfo.mDataFormatRadioInner != null))
				)
				&& (!mAllDevInfo.isBase() || (mAllDevInfo.mbIoEnable != null && !mAllDevInfo.mbIoEnable[2])
				|| mAllDevInfo.mDataFormatRadioOut != null)
		);

		// Example: a rover with the inner network, GSM and radio closed and nothing recording
		// needs only the receiver time, the four reply flags and the base params.
		return result;
	}

	/**
	 * The rows live in the controller, not in the adapter. getView and freshData both go through
	 * the activity's controller field.
	 */
	class DeviceInfoAdapter extends GnssServerAdapter {

		public DeviceInfoAdapter(IAdapterController controller) {
			super(controller);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ItemViewTwoText itemView;
			// Reuses the recycled row, cast to ItemViewTwoText, or builds a new one when there is
			// none.
			if (convertView == null) {
				itemView = ItemViewTwoText_.build(ActDeviceInfo.this);
			} else {
				itemView = (ItemViewTwoText) convertView;
			}
			itemView.bind(ActDeviceInfo.this.controller.getListItem(position).getKeyResId(),
					ActDeviceInfo.this.controller.getListItem(position).getValue());
			return super.getView(position, itemView, parent);
		}

		/**
		 * 刷新数据
		 */
		public void freshData() {
			try {
				// The controller builds the rows from both the display strings and the raw state,
				// and notifyDataSetChanged then redraws the list.
				ActDeviceInfo.this.controller.freshData(ActDeviceInfo.this, md, mAllDevInfo);
				notifyDataSetChanged();
			} catch (Exception e) {
				L.printException(e);
			}
		}
	}

	/**
	 * Scans the frequency slots from the CMR ordinal up to, but not including, RTCA and takes the
	 * first slot set to 1 Hz. If only the slot two past CMR is 1 Hz, that message's format is
	 * returned. Returns null when no slot is 1 Hz or the message has no diff format; an array too
	 * short throws, which the callers in freshUi catch.
	 */
	private EnumDiffFormat getEnumGnssData(GnssDataConfigList configList) {
		EnumDiffFormat diffType = null;
		EnumGnssData gnssData = null;
		for (int i = EnumGnssData.GNSS_DATA_CMR.ordinal(); i < EnumGnssData.GNSS_DATA_RTCA.ordinal(); i++) {
			if (configList.getEnumDataFrequencies()[i] == EnumDataFrequency.DATA_FREQUENCY_1HZ) {
				gnssData = UtilReflect.getEmByOrdinal(EnumGnssData.class, i);
				break;
			}
		}
		if (gnssData == null) {
			diffType = null;
		} else {
			EnumDiffFormat format = gnssData.toEnumDiffFormat();
			if (format != null) {
				diffType = format;
			}
		}
		return diffType;
	}

	/**
	 * 卫星信息更新事件订阅
	 * 
	 * @param args
	 */
	public void onEventMainThread(SatelliteInfoChangedEventArgs args) {
		try {

			// Stores the receiver time from info.time, read as milliseconds. It is the first
			// condition in isFinishGetInfo and the base for the expiry check, and it triggers no
			// UI refresh.
			GnssInfo info = args.getInfo();
			if (info != null) {
				// 接收系统当前时间
				mAllDevInfo.mCalendar = Calendar.getInstance();
				mAllDevInfo.mCalendar.setTimeInMillis(UtilString.covertToLong(info.time));
			}
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * 接收机应答数据的事件处理
	 * 
	 * @param args
	 */
	public void onEventBackgroundThread(IReceiverDataEventArgs args) {
		// Replies trigger further queries, so the full set arrives in waves. Base params lead to
		// IO enable and then the COM_1 format, radio power ON to radio info, channel list and
		// radio format, and the communication mode to GSM or GPRS status. An open inner network
		// leads to GPRS info, network format and dial params, NTRIP_ROVER to CORS info, and
		// recording ON to record parameters and auto-start.
		try {

			// 根据接收机应答命令分类
			switch (args.getReceiverCmd()) {
			case RECEIVER_ASW_SET_GNSS_POSDATA:
				break;
			case RECEIVER_ASW_GET_RECEIVER_INFO:
				// 接收机信息
				if (args instanceof CHCGetReceiverInfoEventArgs) {
					CHCGetReceiverInfoEventArgs arg = (CHCGetReceiverInfoEventArgs) args;
					mAllDevInfo.mRcverInfo = arg.getInfo();
				}
				break;
			case RECEIVER_ASW_GET_GNSS_BASEPARAM:
				// 工作模式和差分格式
				if (args instanceof CHCGetBaseParamsEventArgs) {
					CHCGetBaseParamsEventArgs argsBaseParams = (CHCGetBaseParamsEventArgs) args;
					mAllDevInfo.mBaseParams = argsBaseParams.getParams();
					mAllDevInfo.mEnumWorkWay = argsBaseParams.getWorkWay();
					// IO enable is requested only in base mode, which is why isFinishGetInfo needs
					// bCalledForOutRadio only there.
					if (mAllDevInfo.isBase()) {
						// 如果是基站模式，打开的IO状态
						App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_IOENABLE));
					}
				}
				break;
			case RECEIVER_ASW_GET_GNSS_IOENABLE:
				// IO口打开的状态
				mAllDevInfo.bCalledForOutRadio = true;
				if (args instanceof CHCGetIOEnableEventArgs) {
					CHCGetIOEnableEventArgs arg = (CHCGetIOEnableEventArgs) args;
					mAllDevInfo.mbIoEnable = arg.getMbIoEnable();
					// 如果外部电台可用，进一步获取外部电台的工作模式
					if (mAllDevInfo.mbIoEnable.length > 2 && mAllDevInfo.mbIoEnable[2]) {
						App.BUS.post(new CHCGetCmdQueryIODataEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_IODATA,
								EnumGnssIoId.GNSS_IO_ID_COM_1));
					}
				}
				break;
			case RECEIVER_ASW_GET_GNSS_IODATA:
				// IO通信格式
				if (args instanceof CHCGetIODataEventArgs) {
					CHCGetIODataEventArgs arg = (CHCGetIODataEventArgs) args;
					// The IO id in the reply decides which format slot it fills. Ids other than
					// these three are ignored.
					switch (arg.getList().getEnumGnssIoId()) {
					case GNSS_IO_ID_NETLINK_ROVER:
						// 网络上链，差分格式
						mAllDevInfo.mDataFormatNet = arg.getList();
						break;
					case GNSS_IO_ID_COM_1:
						// 外部电台，差分格式
						mAllDevInfo.mDataFormatRadioOut = arg.getList();
						break;
					case GNSS_IO_ID_RADIO:
						// 内部电台，差分格式
						mAllDevInfo.mDataFormatRadioInner = arg.getList();
						break;
					default:
						break;
					}
				}
				break;
			case RECEIVER_ASW_GET_RADIO_POWER_STATUS:
				// 内部电台状态
				mAllDevInfo.bCalledForInnerRadio = true;
				if (args instanceof CHCGetRadioPowerStatusEventArgs) {
					CHCGetRadioPowerStatusEventArgs arg = (CHCGetRadioPowerStatusEventArgs) args;
					mAllDevInfo.mRadioPowerStatus = arg.getStatus();
					// When ON, three follow-up queries are posted. Any other status clears the
					// radio data, so freshRadioInnerInfo never shows values from an earlier state.
					if (mAllDevInfo.mRadioPowerStatus == EnumPowerStatus.POWER_STATUS_ON) {
						// 如果内部电台打开的情况下，获取电台相关参数
						App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_RADIO_INFO));
						// 读取电台信道列表
						App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_RADIO_CHANNELLIST));
						// 读取内部电台的工作模式
						App.BUS.post(new CHCGetCmdQueryIODataEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_IODATA,
								EnumGnssIoId.GNSS_IO_ID_RADIO));
					} else {
						// 电台未打开时，清空电台的相关数据
						mAllDevInfo.mRadioInfo = null;
						mAllDevInfo.mRadioChannelList = null;
						mAllDevInfo.mRadioSatelChannelList = null;
					}
				}
				break;
			case RECEIVER_ASW_GET_RADIO_CHANNELLIST:
				// 内部电台的信道列表
				if (args instanceof CHCGetRadioChannelListEventArgs) {
					CHCGetRadioChannelListEventArgs arg = (CHCGetRadioChannelListEventArgs) args;
					// The regular channel list comes from RadioFrequenceManager, not from the
					// reply. The reply's items become the satellite list keyed by position, so two
					// items give keys 0 and 1.
					mAllDevInfo.mRadioChannelList = RadioFrequenceManager.getInstance().getmFreqList();
					// 卫通电台的信道列表
					if (arg.getChannelList() != null) {
						SparseArray<Double> list = new SparseArray<Double>();
						RadioChannel[] array = arg.getChannelList().getmItems();
						for (int i = 0; i < array.length; i++) {
							list.append(i, array[i].getChannelFrq());
						}
						mAllDevInfo.mRadioSatelChannelList = list;
					}
				}
				break;
			case RECEIVER_ASW_GET_RADIO_INFO:
				// 内部电台参数
				if (args instanceof CHCGetRadioInfoEventArgs) {
					CHCGetRadioInfoEventArgs arg = (CHCGetRadioInfoEventArgs) args;
					mAllDevInfo.mRadioInfo = arg.getInfo();
				}
				break;
			case RECEIVER_ASW_GET_MODEM_COMMUNICATION_MODE:
				// 通信模式
				if (args instanceof CHCGetModemCommunicationModeEventArgs) {
					CHCGetModemCommunicationModeEventArgs argMode = (CHCGetModemCommunicationModeEventArgs) args;
					// 确认通信模式是否是GSM网络，以便区分界面显示的大块
					mAllDevInfo.mEnumModemCommunicationMode = argMode.getMode();
					// 如果判定为GSM网络，则不再请求“正常模式”的接口，只请求GSM模式的接口
					if (mAllDevInfo.mEnumModemCommunicationMode == EnumModemCommunicationMode.MODEM_COMMUNICATION_MODE_CSD) {
						// 刷新GSM拨号状态，GSM参数
						App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_GSM_DIAL_STATUS));
						App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_GSM_PARAM));
					} else {
						// 刷新GPRS拨号状态
						App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_DIAL_STATUS));
						// 刷新GPRS网络状态
						App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_GPRS_STATUS));
					}
				}
				break;
			case RECEIVER_ASW_GET_MODEM_DIAL_STATUS:
				// GPRS拨号的状态
				mAllDevInfo.bCalledForInnerNet = true;
				if (args instanceof CHCGetModemDialStatusEventArgs) {
					CHCGetModemDialStatusEventArgs argStatus = (CHCGetModemDialStatusEventArgs) args;
					mAllDevInfo.mModemDialStatus = argStatus.getStatus();
					// m3GStatus takes the inner status of the same dial status object.
					mAllDevInfo.m3GStatus = argStatus.getStatus().getStatus();
				}
			// No break above: a GPRS dial status reply falls into this and the following cases.
			// Each cast is guarded by instanceof, so only the matching fields change; the reply
			// flags (bCalledFor...) on the way are set by any reply that passes.
			case RECEIVER_ASW_GET_MODEM_GSM_DIAL_STATUS:
				// GSM拨号的状态
				mAllDevInfo.bCalledForGSM = true;
				if (args instanceof CHCGetCSDDialStatusEventArgs) {
					CHCGetCSDDialStatusEventArgs argStatus = (CHCGetCSDDialStatusEventArgs) args;
					mAllDevInfo.mGsmDialStatus = argStatus.getStatus();
				}
			case RECEIVER_ASW_GET_MODEM_GSM_PARAM:
				// GSM网络参数
				if (args instanceof CHCGetCSDInfoEventArgs) {
					CHCGetCSDInfoEventArgs arg = (CHCGetCSDInfoEventArgs) args;
					mAllDevInfo.mGsminfo = arg.getInfo();
				}
			case RECEIVER_ASW_GET_GPRS_STATUS:
				// 网络状态
				mAllDevInfo.bCalledForInnerNet = true;
				if (args instanceof CHCGetGPRSStatusEventArgs) {
					CHCGetGPRSStatusEventArgs arg = (CHCGetGPRSStatusEventArgs) args;
					mAllDevInfo.mNetworkStatus = arg.getStatus();
					// mGprsStatus is the value the timer copies into mStatus on each tick.
					mAllDevInfo.mGprsStatus = mAllDevInfo.mNetworkStatus.getStatus();
					if (mAllDevInfo.isInnerNetOpen()) {
						// 如果内网是开的，则进一步请求当前连接对象
						App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_GPRS_INFO));
						// 获取上链数据格式
						App.BUS.post(new CHCGetCmdQueryIODataEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_IODATA,
								EnumGnssIoId.GNSS_IO_ID_NETLINK_ROVER));
						// 获取拨号参数
						App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_DIAL_PARAM));
					} else {
						// 网络关闭时，清空关于网络的参数

						mAllDevInfo.mGprsInfo = null;
						mAllDevInfo.mCorsInfo = null;
					}
				}
			case RECEIVER_ASW_GET_GPRS_INFO:
				if (args instanceof CHCGetGPRSInfoEventArgs) {
					CHCGetGPRSInfoEventArgs arg = (CHCGetGPRSInfoEventArgs) args;
					mAllDevInfo.mGprsInfo = arg.getInfo();
					mAllDevInfo.mEmNetworkProtocol = mAllDevInfo.mGprsInfo.getProtocol();
					// Only NTRIP_ROVER asks for the extra CORS info.
					switch (mAllDevInfo.mEmNetworkProtocol) {
					case NETWORK_PROTOCOL_NTRIP_ROVER:
						// NTRIP 协议需要额外获取CORS信息
						App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_CORS_INFO));
						break;
					default:
						break;
					}
				}
				break;
			case RECEIVER_ASW_GET_MODEM_DIAL_PARAM:
				// modem dial 参数：APN、号码、用户名、密码
				if (args instanceof CHCGetModemAutoDialParamsEventArgs) {
					CHCGetModemAutoDialParamsEventArgs arg = (CHCGetModemAutoDialParamsEventArgs) args;
					mAllDevInfo.mModemDialParams = arg.getParams();
				}
				break;
			case RECEIVER_ASW_GET_CORS_INFO:
				// CORS 参数：用户名、密码、源节点
				if (args instanceof CHCGetCORSInfoEventArgs) {
					CHCGetCORSInfoEventArgs arg = (CHCGetCORSInfoEventArgs) args;
					mAllDevInfo.mCorsInfo = arg.getInfo();
				}
				break;
			case RECEIVER_ASW_GET_FILERECORD_STATUS:
				// 记录文件的状态
				mAllDevInfo.bCalledForStatic = true;
				if (args instanceof CHCGetFileRecordStatusEventArgs) {
					CHCGetFileRecordStatusEventArgs argStatus = (CHCGetFileRecordStatusEventArgs) args;
					mAllDevInfo.emFileRecordStatus = argStatus.getStatue();
					if (mAllDevInfo.emFileRecordStatus == EnumFileRecordStatus.FILE_RECORD_STATUS_ON) {
						// 如果静态记录是开启状态，则获取相应的记录参数
						// 静态数据参数
						App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_FILERECORD_PARAM));
						// 自动录制标志
						App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_FILERECORD_AUTO_START));
					} else {
						// 在静态参数文件没有录制时，不允许再刷新相应的静态数据
						mAllDevInfo.mFileRecordInfo = null;
						mAllDevInfo.mbStaticRecordAuto = false;
					}
				}
				break;
			case RECEIVER_ASW_GET_FILERECORD_PARAM:
				// 静态记录参数
				if (args instanceof CHCGetFileRecordParamsEventArgs) {
					CHCGetFileRecordParamsEventArgs arg = (CHCGetFileRecordParamsEventArgs) args;
					mAllDevInfo.mFileRecordInfo = arg.getInfo();
				}
				break;
			case RECEIVER_ASW_GET_FILERECORD_AUTO_START:
				// 静态自动录制标志
				if (args instanceof CHCGetFileRecordAutoStartEventArgs) {
					CHCGetFileRecordAutoStartEventArgs arg = (CHCGetFileRecordAutoStartEventArgs) args;
					mAllDevInfo.mbStaticRecordAuto = arg.isAuto();
				}
				break;
			case RECEIVER_ASW_GET_REGCODE:
				// 接收机注册码
				if (args instanceof CHCGetRegCodeEventArgs) {
					CHCGetRegCodeEventArgs argCode = (CHCGetRegCodeEventArgs) args;
					// onMsgGetRegCode runs before the UI refresh that follows the switch.
					mAllDevInfo.mRegisteCode = argCode.getRegCode();
					// 执行处理
					onMsgGetRegCode();
				}
				break;
			default:
				// Unknown replies return early without refreshing the UI, while the
				// SET_GNSS_POSDATA case breaks and still refreshes.
				return;
			}
			// 刷新界面
			tipAndFreshUi();
		} catch (Exception e) {
			// An exception anywhere in this handler ends here, and tipAndFreshUi is then skipped
			// for that reply.
			L.printException(e);
		}
	}

	@UiThread
	void tipAndFreshUi() {
		// Refreshes on every reply. The success message appears once per query cycle, because
		// bAllowFreshList is cleared after it and only freshDeviceInfo sets it again.
		freshUi();
		// 如果所有信息均已刷新完毕，提示用户
		if (isFinishGetInfo()) {
			if (bAllowFreshList) {
				T.showShort(this, R.string.msg_get_device_info_successed);
				bAllowFreshList = false;
			}
		}
	}

	/**
	 * 接收机注册码返回
	 */
	private void onMsgGetRegCode() {
		// Codes shorter than 17 characters are ignored. Outside a registration the code becomes
		// the stored baseline; during one, bRegisting is cleared, and the queries are re-sent only
		// when a baseline exists and differs, ignoring case.
		if (mAllDevInfo.mRegisteCode.length() >= 17) {
			String strRegCode = mAllDevInfo.mRegisteCode.substring(0, 17);
			if (bRegisting) {
				// 注册消息返回
				bRegisting = false;
				if (oldRegistCode != null && !strRegCode.equalsIgnoreCase(oldRegistCode)) {
					freshSendmsg();
				}
			} else {
				oldRegistCode = strRegCode;
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@OptionsItem(android.R.id.home)
	void home() {
		// Closes the activity when the action bar home item is chosen.
		finish();
	}

	/**
	 * Every field is a display string with the str prefix, which freshUi relies on to clear them
	 * by reflection. A new field without that prefix would keep its old value across refreshes.
	 */
	public class AllDataInfo {
		// 基础信息
		public String strSn;// SN号
		public String strGprsFirm;// GPRS固件版本
		public String strDevType;// 设备型号
		public String strExpireDate;// 到期时间
		// 数据格式
		public String strDataFormatNetInner;// 网络下载
		public String strDataFormatRadioInner;// 内部电台下载
		public String strDataFormatRadioOut;// 外部电台上传
		public String strDataFormatGSMNet;// GSM网络上传
		// 数据链
		public String strDataLinkInnerNet;// 接入内部网络
		public String strDataLinkRangerNet;// 接入手簿网络
		public String strDataLinkInnerRadio;// 接收内部电台
		public String strDataLinkOutRadio;// 接收外部电台
		public String strDataLinkGSMNet;// GSM网络
		// 数据連接
		public String strIp;
		public String strPort;
		public String strBaseId;// 【APIS 只有 ROVER时 显示】
		public String strCorsAccount;// 【CORS 才显示】
		public String strCorsPswd;// 【CORS 才显示】
		public String strSource;// 【CORS 才显示】
		public String strApnPt;// 拨号参数
		public String strServerNum;// 拨号参数
		public String strDialName;// 拨号参数
		public String strDialPswd;// 拨号参数
		// 手簿连接
		public String strRangerIp;
		public String strRangerPort;
		public String strRangerBaseId;// 【APIS 才显示】
		public String strRangerCorsAccount;// 【CORS 才显示】
		public String strRangerCorsPswd;// 【CORS 才显示】
		public String strRangerSource;// 【CORS 才显示】
		public String strRangerDeviceType;// 【QX 才显示】
		public String strRangerDeviceId;// 【QX 才显示】
		// 电台状态
		public String strRadioPro;
		public String strFreq;
		public String strChannel;
		public String strPower;
		public String strLaunchMode;
		// GSM网络
		public String strDataGSMMode;
		public String strDataGSMBaseid;
		// 静态参数
		public String strStaticIsAutoRecord;// 静态自动录制
		public String strStaticRecordTimeInterval;// 静态参数录制间隔
		public String strStaticElevateAngle;// 静态高度角
		public String strStaticSampleInterval;// 静态采样间隔
	}

}
