/*
 * Coordinates the single receiver connection, its automatic reconnection and a queue of commands
 * written to the device. connect reads the device info and mode from EmUiParaCnn, builds a
 * connection through the factory, configures the matching I/O manager, checks registration and
 * starts connecting. Results come back over the event bus: a ConnectStatusEventArgs handler
 * initialises or releases the receiver SDK and re-posts as ReceiverConnectStatusEventArgs, whose
 * handler updates isConnect, the shared status, mock location and provider events. A daemon thread
 * drains queued commands to the current connection and checks device health each pass, while a
 * timer retries lost links every five seconds.
 */
package com.cyroto.gnssserver.ui.connect;

import static com.cyroto.gnssserver.ui.controller.ConnectController.EmUiParaCnn;

import android.content.Context;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.CMD;
import com.cyroto.gnssserver.data.Enums.ConnectionType;
import com.cyroto.gnssserver.data.Enums.ConnectonStatus;
import com.cyroto.gnssserver.device.iomng.ble.MyBleManager;
import com.cyroto.gnssserver.device.iomng.bt.MyBluetoothManager;
import com.cyroto.gnssserver.device.iomng.gps.MyGpsManager;
import com.cyroto.gnssserver.device.iomng.port.MyPortManager;
import com.cyroto.gnssserver.device.iomng.wifi.MyWifiManager;
import com.cyroto.gnssserver.device.protocol.DiffConnectManager;
import com.cyroto.gnssserver.device.receiver.ReceiverManager;
import com.cyroto.gnssserver.gnss.GnssConnectionFactory;
import com.cyroto.gnssserver.gnss.IGnssConnection;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.event.ConnectStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.ProviderDisabledEventArgs;
import com.cyroto.gnssserver.gnss.event.ProviderEnabledEventArgs;
import com.cyroto.gnssserver.gnss.event.ReceiverConnectStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.ToConnectEventArgs;
import com.cyroto.gnssserver.location.MockGpsLocation;
import com.cyroto.gnssserver.register.RegisterManager;
import com.cyroto.gnssserver.utils.UtilWifi;
import com.cyroto.log.logger.L;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * 连接处理
 */
public class ConnectManager {

	private static ConnectManager instance;
	private Timer tmReConn;
	/**
	 * 发送cmd的线程
	 */
	private ThreadSendMsgToRcver threadSend;
	/**
	 * Written only by the receiver-status handler and read by the reconnect timer thread.
	 */
	volatile boolean isConnect = false;//当前连接状态
	/**
	 * Armed whenever a connection succeeds; cleared by an explicit disConnect or after retries run
	 * out, so only a lost link triggers retries.
	 */
	volatile boolean reConn = false;//是否重连
	int reCount = 0;//当前重连次数
	final int RE_MAX_COUNT = 10;//最大重连次数
	final int RE_TIME = 5000;//每次重连的间隔时间
	/**
	 * Also read by the sender thread, which copies it to a local before use.
	 */
	IGnssConnection gnssConnection;//具体连接
	private ConnectManager() {
		// threadSend is always null in the constructor, so a new sender thread is always created
		// and started here.
		if (threadSend == null || !threadSend.isAlive()) {
			threadSend = new ThreadSendMsgToRcver(
					"---The Thread Send message to Receiver---");
		}
		threadSend.setDaemon(true);
		threadSend.start();
		
		// Timer and bus registration start once, with the first getInstance call.
		startReConnTimer();
		App.BUS.register(this);
	}

	public static ConnectManager getInstance() {
		// Double-checked creation so concurrent first callers share one instance.
		if (instance == null) {
			synchronized (ConnectManager.class) {
				if (instance == null)
					instance = new ConnectManager();
			}
		}
		return instance;
	}

	/**
	 * 是否连接
	 * @return
	 */
	public boolean isConnect() {
		return isConnect;
	}
	
	/**
	 * 根据连接参数进行连接
	 * @param context
	 * @return
	 */
	public boolean connect(Context context){
		boolean result = false;
		try {
			// Any previous connection is torn down first, so at most one connection is held.
			if (gnssConnection != null) {
				gnssConnection.disConnect();
				gnssConnection = null;
			}
			DeviceInfo info = EmUiParaCnn.getDeviceInfo();
			if (info==null) {
				// A failure status is posted on each early exit so listeners leave the connecting
				// state.
				App.BUS.post(new ConnectStatusEventArgs(false));
				return false;
			}
			//根据类型，生成链接
			gnssConnection = GnssConnectionFactory.makeConnection(EmUiParaCnn.getConnectionMode(), EmUiParaCnn.getDeviceInfo().getIsBle());
			if (gnssConnection == null) {
				App.BUS.post(new ConnectStatusEventArgs(false));
				return false;
			}
			setConnectConfig(info, EmUiParaCnn.getConnectionMode());
			//注册
			if (RegisterManager.getInstance().isStopTryUse()
					&& EmUiParaCnn.getConnectionMode() != ConnectionType.CONNECTION_DEMON 
					&& !RegisterManager.getInstance().isRegister() ) {			
				App.BUS.post(new ConnectStatusEventArgs(false));
				return false;
			}
			// Only CONNECTING is set here; CONNECTTIONSUC is set later by the receiver-status
			// handler.
			EmUiParaCnn.setConnectionStatus(ConnectonStatus.CONNECTING);
			
			if (gnssConnection != null)
				result = gnssConnection.connect(context);
		} catch (Exception e) {
			L.printException(e);
		}
		return result;
	}

	/**
	 * 开始模拟定位
	 */
	private void startMockLocation() {
		if (couldMockLocation()) {
			MockGpsLocation.getInstance().startMockLocation();
		}
	}

	/**
	 * 是否允许模拟定位
	 * @return
	 */
	public boolean couldMockLocation() {
		// Mocking requires a mode other than CONNECTION_ANDROID and a successful connection, and
		// then defers to MockGpsLocation.allowMock().
		return EmUiParaCnn.getConnectionMode() != ConnectionType.CONNECTION_ANDROID
				&& EmUiParaCnn.getConnectionStatus() == ConnectonStatus.CONNECTTIONSUC ? MockGpsLocation.getInstance().allowMock()
				: false;
	}

	/**
	 * 断开链接
	 */
	public void disConnect() {
		// Clearing reConn stops timer retries; the health check calls disConnecting directly and
		// so keeps retries armed.
		reConn = false;
		disConnecting();
	}

	/**
	 * 断开链接
	 */
	private void disConnecting() {
		try {
			// Status is set to UNCONNECT first so the sender thread stops running health checks on
			// its next pass.
			EmUiParaCnn.setConnectionStatus(ConnectonStatus.UNCONNECT);
			MockGpsLocation.getInstance().endMockLocation();
			if (gnssConnection != null) {
				gnssConnection.disConnect();
				gnssConnection = null;
			}
			App.BUS.post(new ConnectStatusEventArgs(false));
		} catch (Exception e) {
			L.printException(e);
		}
	}
	
	/**
	 * 设置连接参数
	 * @param info
	 * @param type
	 */
	public void setConnectConfig(DeviceInfo info,ConnectionType type){
		switch (type) {
		case CONNECTION_BLUETOOTH:
			// For Bluetooth only a BLE device (isBle equal to 1) needs configuration; other modes
			// are left unchanged.
			if (info.getIsBle()==1) {
				MyBleManager.getInstance().setBleUuid( info.getBleUuid());
			}
			break;
		case CONNECTION_ANDROID:
			MyPortManager.getInstance().setBaudrate( info.getBaudrate() );
			MyPortManager.getInstance().setPath( info.getPort() );
			break;
		case CONNECTION_WIFI:
			MyWifiManager.getInstance().setPort( info.getWifiPort());
			break;
		default:
			break;
		}
	}
	
	/**
	 * 向接收机发送cmd的线程
	 */
	class ThreadSendMsgToRcver extends Thread {
		/** Whether the thread may keep running; cleared by stopRun() */
		private boolean bAllowRun = true;
		/**
		 * FIFO command queue guarded by its own monitor; addCmds notifies and run waits on it.
		 */
		final Vector<CMD> cmds = new Vector<CMD>();

		/**
		 * The constructor
		 * 
		 * @param threadName
		 *            The Name of Thread.
		 */
		public ThreadSendMsgToRcver(String threadName) {
			super(threadName);
		}

		/**
		 * Permission false is not allowed to run
		 */
		public void stopRun() {
			this.bAllowRun = false;
		}

		/**
		 * Add new CMD to the cmds
		 * 
		 * @param cmd
		 */
		public void addCmds(CMD cmd) {
			synchronized (cmds) {
				int i = cmds.size();
				// Appends at the tail and wakes the sender if it is waiting.
				cmds.add(i, cmd);
				cmds.notify();
			}
		}

		/**
		 * Loop read message cmds and send data to receiver.
		 */
		public void run() {
			try {
				super.run();
				int cnt = 0;
				long nLastTime = 0;
				while (this.bAllowRun) {

					if (Thread.interrupted())
						return;
					
					//说明已经连接，开始检测设备是否连接
					if (EmUiParaCnn.getConnectionStatus() == ConnectonStatus.CONNECTTIONSUC) {
						checkDeviceIsNormal();
					}
					
					CMD cmd = null;

					synchronized (cmds) {
						if (cmds.size() <= 0) {
							try {
								cmds.wait(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
								L.printException(e);
							}
							// After a wait the loop restarts, so interrupts and device health are
							// re-checked even with no commands queued.
							continue;
						}

						cmd = cmds.remove(0);
					}
					if (cmd != null) {
						IGnssConnection conn = gnssConnection;
						if (conn!=null) {
							conn.writeDataToDevice(cmd);
						}
						// Paces writes: the command's own sleepTime if positive, otherwise 50 ms
						// before the next command.
						if (cmd.sleepTime > 0) {
							try {
								Thread.sleep(cmd.sleepTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
								L.printException(e);
							}
						} else {
							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
								L.printException(e);
							}
						}
					} else {
						continue;
					}

					// Counts commands sent per roughly five-second window; because nLastTime
					// starts at 0, the first sent command logs a count of 0 and opens the first
					// window.
					if (System.currentTimeMillis() - nLastTime < 5000) {
						cnt++;
					} else {
						L.d("ThreadSendMsgToRcver:The amount of information sent within 5 seconds："
								+ cnt);
						cnt = 0;
						nLastTime = System.currentTimeMillis();
					}
				}
			} catch (Exception e) {
				L.printException(e);
			}
		}
	}

	/**
	 * 打开重连定时器
	 */
	void startReConnTimer() {
		// Cancelling an existing timer keeps a single retry timer running.
		if (tmReConn != null) {
			tmReConn.cancel();
			tmReConn = null;
		}

		tmReConn = new Timer(
				"--The timing to connnect again！--",
				true);

		tmReConn.schedule(new TimerTask() {
		

			@Override
			public void run() {
				try {
					// Each 5000 ms tick while disconnected and armed increments reCount; ticks 1
					// to 9 post a reconnect request and tick 10 disarms and resets the count,
					// giving nine attempts.
					if (!isConnect) {
						if (reConn) {
							reCount++;
							if (reCount < RE_MAX_COUNT) {
								App.BUS.post(new ToConnectEventArgs());
							}else {
								reConn = false;
								reCount = 0;
							}
							
						}
					}else {
						// While connected, the retry count is reset and retries stay armed.
						reConn = true;
						reCount = 0;
					}
				} catch (Exception e) {
					L.printException(e);
				}
				
			}
		}, RE_TIME, RE_TIME);
	}
	
	/**
	 * 
	 * @return 待发送cmd的数量
	 */
	public int getLeftCmdSize() {
		int nSize = 0;
		if (threadSend != null)
			nSize = threadSend.cmds.size();
		else
			nSize = 0;

		return nSize;
	}

	/**
	 *检测设备状态
	 */
	void checkDeviceIsNormal() {
		// Runs on the sender thread; a failed check disconnects without clearing reConn, so the
		// timer may reconnect.
		switch (EmUiParaCnn.getConnectionMode()) {
		case CONNECTION_BLUETOOTH:
			if (!MyBluetoothManager.getInstance().isBtEnable()) {
				disConnecting();
			}
			break;
		case CONNECTION_ANDROID:
			if (!MyGpsManager.getInstance().isGpsOpen()) {
				disConnecting();
			}
			break;
		case CONNECTION_WIFI:
			
			// For Wi-Fi, a disabled radio or an empty or null selected SSID both force a
			// disconnect.
			if (!new UtilWifi(
					App.getInstance()).isWifiOpen()) {
				disConnecting();
			}
			else if (EmUiParaCnn.emSelectedWifiSsid.getStrValue()==null
					||EmUiParaCnn.emSelectedWifiSsid.getStrValue()
					.equals("")) {
				disConnecting();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * getWifiConnectedSSID
	 * 
	 * @param context
	 * @return WifiSsid
	 */
	public String getWifiConnectedSSID(Context context) {
		String result = "";
		UtilWifi utilWifi = new UtilWifi(context);

		result = utilWifi.getConnectedSSID();
		// A result equal to "0x", in any case, is returned as an empty string.
		if (result.equalsIgnoreCase("0x")) {
			result = "";
		}

		return result;
	}

	public void sendCmds(CMD cmd) {
		// Commands are dropped when the sender thread is not running.
		if (threadSend != null&&threadSend.isAlive()) {// 初始化缓存发送
			threadSend.addCmds(cmd);
		}
	}

	/**
	 * 执行连接操作
	 * @param event
	 */
	public void onEventMainThread(ToConnectEventArgs event){
		// By the event bus naming convention this runs on the main thread, connecting with the
		// application context.
		connect(App.getInstance());
	}
	
	/**
	 * 处理链接库连接状态发生变化
	 * @param event
	 */
	public void onEventBackgroundThread(ReceiverConnectStatusEventArgs event){
		// The event's status becomes the connection flag that the reconnect timer reads.
		isConnect = event.getStatus();
		if (isConnect) {
			reConn = true;
			EmUiParaCnn.setConnectionStatus(ConnectonStatus.CONNECTTIONSUC);
			startMockLocation();
			GnssService.BUS.post(new ProviderEnabledEventArgs(EmUiParaCnn.getConnectionMode().getEnString()));
		}else {
			GnssService.BUS.post(new ProviderDisabledEventArgs(EmUiParaCnn.getConnectionMode().getEnString()));
			EmUiParaCnn.setConnectionStatus(ConnectonStatus.UNCONNECT);
			if (gnssConnection != null) {
				gnssConnection.disConnect();
				gnssConnection = null;
			}
			// Losing the receiver link also closes the differential-data connection.
			DiffConnectManager.getInstance().disConnect();
		}
	}
	
	/**
	 * 初始化各个连接的sdk
	 * @param event
	 */
	public void onEventBackgroundThread(ConnectStatusEventArgs event){
		// Demo mode forwards status at once and, on success, sets up the default receiver
		// reference; otherwise success initialises the SDK, forwarding status first only when not
		// in RTK mode, and failure releases the SDK before forwarding.
		if (EmUiParaCnn.getConnectionMode() == ConnectionType.CONNECTION_DEMON) {
			App.BUS.post(new ReceiverConnectStatusEventArgs(event.getStatus(), event.getIsLost()));
			if (event.getStatus()) {
				ReceiverManager.getInstance().initDefaultChcReceiverRef();
			}
		}else if (event.getStatus()) {
			if (!EmUiParaCnn.isRtk()) {
				App.BUS.post(new ReceiverConnectStatusEventArgs(event.getStatus(), event.getIsLost()));
			}
			ReceiverManager.getInstance().initSdk(EmUiParaCnn.getDeviceInfo());
		}else {
			ReceiverManager.getInstance().uninitSdk();
			App.BUS.post(new ReceiverConnectStatusEventArgs(event.getStatus(), event.getIsLost()));
		}
	}
}
