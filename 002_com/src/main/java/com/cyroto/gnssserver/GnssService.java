/*
 * Runs as an Android bound service that gives client apps an IGnssServiceBinder through which they
 * register GNSS listeners, receiver listeners and registration data, and it forwards provider and
 * satellite events to those listeners. Internal events arrive on the static EventBus BUS, which
 * the service joins in onCreate and leaves in onDestroy. Each onEventBackgroundThread handler
 * walks mCallbacks under its lock and calls the remote listeners. The service also listens for
 * command broadcasts with the action defined in PdaDiffOperate, may start a connection when
 * created, and holds a wake lock for its whole life.
 */
package com.cyroto.gnssserver;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.app.WakeLockManager;
import com.cyroto.gnssserver.config.DeviceManager;
import com.cyroto.gnssserver.device.protocol.DiffConnectManager;
import com.cyroto.gnssserver.device.receiver.Receiver;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.event.ProviderDisabledEventArgs;
import com.cyroto.gnssserver.gnss.event.ProviderEnabledEventArgs;
import com.cyroto.gnssserver.gnss.event.SatelliteInfoChangedEventArgs;
import com.cyroto.gnssserver.gnss.event.StatusChangedEventArgs;
import com.cyroto.gnssserver.register.OutAppRegister;
import com.cyroto.gnssserver.service.GnssListenerCallbackList;
import com.cyroto.gnssserver.service.GnssListenerTransport;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.controller.ConnectController;
import com.cyroto.gnssserver.utils.UtilApp;
import com.cyroto.log.logger.L;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GnssService extends Service {

    public static final String TAG = "GnssService";
    /**
     * A private EventBus instance rather than EventBus.getDefault(), so events posted to BUS reach
     * only subscribers registered on BUS, as this service is in onCreate.
     */
    public static final EventBus BUS = new EventBus();
    /**
     * Matches the command broadcasts that PdaDiffOperate sends; the receiver is registered in
     * onCreate and unregistered in onDestroy, so it lives exactly as long as the service.
     */
    private IntentFilter intentFilter = new IntentFilter(PdaDiffOperate.GNSSSERVER_BROADCAST_INTENT);
    private GnssBroadcastReceiver receiver = new GnssBroadcastReceiver();
    /**
     * Remote IGnssListener callbacks, each stored with a GnssListenerTransport cookie that carries
     * the requested provider, minTime and minDistance; every access in this class is synchronized
     * on this object, because binder threads and bus threads both touch it.
     */
    final GnssListenerCallbackList mCallbacks = new GnssListenerCallbackList();

    @Override
    public void onCreate() {
        super.onCreate();

        // Without this registration the onEventBackgroundThread handlers below would never receive
        // anything posted to BUS.
        BUS.register(this);
        //注册广播
        registerReceiver(receiver, intentFilter);

        //是否自动连接
        if (ConnectController.EmUiParaCnn.IsAutoConnect()) {
            ConnectManager.getInstance().connect(this);
            Log.d("GnssService---------", "onCreate");
        }

        WakeLockManager.getInstance().acquire(this);
    }

    @Override
    public void onDestroy() {

        ConnectManager.getInstance().disConnect();
        unregisterReceiver(receiver);
        BUS.unregister(this);
        WakeLockManager.getInstance().release();

        Log.d("GnssService---------", "onDestroy");
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder instance; its methods run on binder threads, which is
        // why they lock mCallbacks.
        return mBinder;
    }

    private final IGnssServiceBinder.Stub mBinder = new IGnssServiceBinder.Stub() {
        @Override
        public void requestLocationUpdates(String provider, long minTime, float minDistance, IGnssListener listener) throws RemoteException {
            //注册接口
            if (listener != null) {
                synchronized (mCallbacks) {
                    // The transport is kept as the cookie so that the satellite handler can pass
                    // updates through it rather than to the raw listener.
                    mCallbacks.register(listener, new GnssListenerTransport(provider, minTime, minDistance, listener));

                    //当前连接状态
                    if (ConnectManager.getInstance().isConnect()) {
                        // A listener that registers while already connected missed the earlier
                        // enabled broadcast, so it is told now; the name passed is the connection
                        // mode's English string, not the provider argument it asked for.
                        listener.onProviderEnabled(ConnectController.EmUiParaCnn.getConnectionMode().getEnString());
                    }
                }
            }
        }

        @Override
        public void removeUpdates(IGnssListener listener) throws RemoteException {
            if (listener != null) {
                synchronized (mCallbacks) {
                    //注销接口
                    mCallbacks.unregister(listener);
                }
            }
        }

        @Override
        public void requestReceiverListener(IReceiverListener listener) throws RemoteException {
            if (listener != null) {
                // Receiver listeners live in the ReceiverListeners singleton, not in mCallbacks,
                // so none of the broadcasts in this class reach them.
                ReceiverListeners.getInstance().register(listener);
            }
        }

        @Override
        public void removeReceiverListener(IReceiverListener listener) throws RemoteException {
            if (listener != null) {
                ReceiverListeners.getInstance().unregister(listener);
            }
        }

        @Override
        public List<DeviceInfo> getDeviceList() throws RemoteException {
            return DeviceManager.getInstance().getDeviceList();
        }

        @Override
        public IBinder getReceiver() throws RemoteException {
            return Receiver.getInstance().asBinder();
        }

        @Override
        public int getVersionCode() throws RemoteException {
            return UtilApp.getVersionCode(App.getInstance().getApplicationContext());
        }

        @Override
        public void setRegisterInfo(int softwareCode, String diviceId, String registerCode, String rsapath) throws RemoteException {
            // Registration runs only when all three strings are non-null, and otherwise the call
            // silently does nothing; initialize has to run before checkRegister, and registerCode
            // goes only to checkRegister.
            if (diviceId != null && registerCode != null && rsapath != null) {
                OutAppRegister.getInstance().initialize(App.getInstance(), softwareCode, diviceId, rsapath);
                OutAppRegister.getInstance().checkRegister(registerCode);
            }
        }

        @Override
        public Location getLastKnownLocation(String provider) throws RemoteException {
            //暂未实现，返回空位置
            return new Location(provider);
        }
    };

    /**
     * 卫星状态信息的更新，event线程在异步线程（后台线程执行）
     */
    public void onEventBackgroundThread(SatelliteInfoChangedEventArgs args) {
        synchronized (mCallbacks) {
            try {
                // finishBroadcast sits in the finally block so each beginBroadcast is closed even
                // when the loop throws, which leaves the list ready for the next broadcast.
                int n = mCallbacks.beginBroadcast();

                for (int i = 0; i < n; i++) {
                    try {
                        // The cookie, not the listener itself, is used here: it is the
                        // GnssListenerTransport stored in requestLocationUpdates, and an entry
                        // with any other cookie is skipped.
                        Object object = mCallbacks.getBroadcastCookie(i);

                        if (object instanceof GnssListenerTransport) {
                            GnssListenerTransport transport = (GnssListenerTransport) object;
                            transport.onGnssInfoChanged(args.getInfo());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        L.printException(e);
                    }
                }
            } catch (Exception e) {
                L.printException(e);
            } finally {
                mCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * 使用此定位管理器，并准备提供更新，event线程在异步线程（后台线程执行）
     */
    public void onEventBackgroundThread(ProviderEnabledEventArgs args) {
        synchronized (mCallbacks) {
            // Status is 1 when the provider is enabled but DiffConnectManager reports no login,
            // and 2 once it does; for example, enabling while logged in posts status 2.
            int nStatus = 1;
            boolean login = DiffConnectManager.getInstance().getIsLogin();
            if (login) {
                nStatus = 2;
            }

            // This handler runs off the main thread, so EventBus calls the StatusChangedEventArgs
            // handler below directly on this thread. Listeners therefore get onStatusChanged
            // before onProviderEnabled, and the reentrant lock on mCallbacks lets that nested
            // handler enter without blocking.
            BUS.post(new StatusChangedEventArgs(ConnectController.EmUiParaCnn.getConnectionMode().getEnString(), nStatus, null));

            try {
                int n = mCallbacks.beginBroadcast();

                for (int i = 0; i < n; i++) {
                    try {
                        mCallbacks.getBroadcastItem(i).onProviderEnabled(args.getProvider());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        L.printException(e);
                    }
                }
            } catch (Exception e) {
                L.printException(e);
            } finally {
                mCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * 位置管理器，其中已禁用定位源提供程序，event线程在异步线程（后台线程执行）
     */
    public void onEventBackgroundThread(ProviderDisabledEventArgs args) {
        synchronized (mCallbacks) {

            // Disabling always reports status 0, which gives 0 disabled, 1 enabled and 2 enabled
            // and logged in; as in the enabled case, the status event reaches listeners before
            // onProviderDisabled does.
            BUS.post(new StatusChangedEventArgs(ConnectController.EmUiParaCnn.getConnectionMode().getEnString(), 0, null));

            try {
                int n = mCallbacks.beginBroadcast();

                for (int i = 0; i < n; i++) {
                    try {
                        mCallbacks.getBroadcastItem(i).onProviderDisabled(args.getProvide());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        L.printException(e);
                    }
                }
            } catch (Exception e) {
                L.printException(e);
            } finally {
                mCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * 当提供程序状态发生更改，event线程在异步线程（后台线程执行）
     */
    public void onEventBackgroundThread(StatusChangedEventArgs args) {
        synchronized (mCallbacks) {
            try {
                int n = mCallbacks.beginBroadcast();

                for (int i = 0; i < n; i++) {
                    try {
                        // Extras are passed through unchanged; both posts in this class send null.
                        mCallbacks.getBroadcastItem(i).onStatusChanged(args.getProvider(), args.getStatus(), args.getExtras());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        L.printException(e);
                    }
                }
            } catch (Exception e) {
                L.printException(e);
            } finally {
                mCallbacks.finishBroadcast();
            }
        }
    }
}
