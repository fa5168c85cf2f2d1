/*
 * Exposes a native GIS library to Java. A static initializer loads the AndroidGIS library, and
 * almost every member is a static native declaration whose body lives in native code. These
 * declarations exchange int values and value objects such as Point2D, Rect2D and Style. A few Java
 * wrappers forward the registration, status and trial calls straight to their native counterparts.
 * init should run first, because it stores the Context that getDeviceIDInJava needs and hands the
 * work path to native code. getDeviceIDInJava builds and caches an identifier by trying the Wi-Fi
 * MAC address, then SD card CID files, then the CPU serial, in that order.
 */
package com.android.gis;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Date;

/**
 * Every member is static, so the class works as one process-wide gateway, and its two static
 * fields are shared by all callers.
 */
public class API {
	/**
	 * Status codes offered for comparison with getStatus. Java never maps or checks the native
	 * int, so whatever value the library returns reaches the caller unchanged.
	 */
	public static final int LICSTATUS_TRIAL = 0;
	public static final int LICSTATUS_RUN = 2;
	public static final int LICSTATUS_NO = -1;
	/**
	 * Cache filled by getDeviceIDInJava. Once it holds a non-empty string, that method returns it
	 * at once and never probes the hardware again for the life of the process.
	 */
	static String _deviceID;
	/**
	 * Set only by init. While it is null, getDeviceIDInJava skips every probe and just returns the
	 * cache.
	 */
	static Context _context;

	static {
		// Runs once when the class is first initialized, before any static method here can
		// execute, so the native methods below are bound from this library when first called.
		try {
			System.loadLibrary("AndroidGIS");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Call this before getDeviceIDInJava can probe anything: it records the Context used for the
	 * Wi-Fi lookup, then forwards the work path to native code. Calling it again replaces the
	 * stored Context but does not clear an identifier that is already cached.
	 */
	public static void init(Context context, String pWorkPath) {
		_context = context; 
		EG_SetWorkPath(pWorkPath);
	}
	/**
	 * Returns the identifier computed by native code. On the Java side it neither reads nor fills
	 * the _deviceID cache used by getDeviceIDInJava.
	 */
	public static String getDeviceID() {
	    return EG_GetDeviceID();
	}
	
	/**
	 * Passes the registration code to native code unchanged and returns its verdict. Java does no
	 * trimming, null check or caching, so every call reaches the library.
	 */
	public static boolean register(String strCode) {
		return EG_Register(strCode);
	}
	
	/**
	 * isRegistered, getStatus, isTrialExpired and getTrialInfo are thin pass-throughs with no Java
	 * state, so each call asks the native library afresh.
	 */
	public static boolean isRegistered() {
		return EG_IsRegistered();
	}
	
	public static int getStatus() {
		return EG_GetStatus();
	}
	
	public static boolean isTrialExpired(){
		return EG_IsTrialExpired();
	}
	
	/**
	 * The array comes back exactly as native code builds it; nothing here fixes its length or the
	 * meaning of its elements.
	 */
	public static int[] getTrialInfo() {
	    return EG_GetTrialInfo();
	}

    /**
     * Native declarations with no Java body. Each is bound to a function in loaded native code,
     * and any handling of null or invalid arguments happens there, not in Java.
     */
    public static native String EG_GetDeviceID();
    public static native boolean EG_Register(String code);
    public static native boolean EG_IsRegistered();
    public static native int EG_GetStatus();
    public static native boolean EG_IsTrialExpired();
    public static native int[] EG_GetTrialInfo();
    public static native void EG_SetDPI(double dpi);
    public static native void EG_SetWorkPath(String strPath);
	/**
	 * Produces an identifier by trying sources in a fixed order and caching the first non-empty
	 * one in _deviceID: the Wi-Fi MAC, then the CID of mmcblk0, then mmcblk1, then the CPU serial.
	 * Without a Context from init it returns the cache as it stands, which is null on a first
	 * call. With a Context the result is never null when the method returns normally, because
	 * getCPUSerial always returns a string.
	 */
	static String getDeviceIDInJava()
	{
		// Fast path: a cached non-empty value skips every probe, including any switching of the
		// Wi-Fi adapter.
		if (_deviceID != null && !_deviceID.isEmpty()) {
			return _deviceID;
		}
		
		// With no Context there is no way to reach system services, so the method falls through
		// and returns the cache unchanged, possibly null or empty.
		if (_context != null)
		{
			// Always true at this point, since a non-empty cache already returned above.
			if (_deviceID == null || _deviceID.isEmpty()) {
				// A null manager skips the MAC lookup entirely and drops through to the SD card
				// and CPU fallbacks.
				WifiManager wifi = (WifiManager)_context.getSystemService(Context.WIFI_SERVICE);
			    if (wifi != null) {
			        WifiInfo info;
			        // The prior enabled state is remembered so the adapter is switched back off
			        // afterwards only if this method turned it on.
			        boolean isEnable = wifi.isWifiEnabled();
			        if (!isEnable) {
			        	wifi.setWifiEnabled(true);
			        }
			        
			        // poll the MAC address while the wifi adapter comes up
			        int count = 0;
			        // Each pass sleeps 50 ms, so 50 passes bound the wait near 2.5 seconds (50 x
			        // 50 ms) on the calling thread. The loop ends sooner as soon as a non-empty
			        // MAC is read.
			        while((_deviceID == null || _deviceID.isEmpty()) && count < 50)
			        {
			        	info = wifi.getConnectionInfo();
			        	if (info != null) {
					        // A null or empty MAC keeps the loop going, because the loop condition
					        // rechecks both cases.
					        _deviceID = info.getMacAddress();
			        	}
			        	count++;
			        	// An interrupt is printed and otherwise ignored, so the loop still runs
			        	// its remaining passes. Catching InterruptedException also leaves the
			        	// thread's interrupt flag cleared.
			        	try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
			        }
			        
			        // Switches the adapter off only when it was off on entry; an adapter that was
			        // already on is left running.
			        if (!isEnable) {
			        	wifi.setWifiEnabled(false);
			        }
			    }
			}

			// SD card fallback, mmcblk0 first and then mmcblk1. getSdcardId returns null for a
			// missing, unreadable or empty cid file, and that null lets the next step run.
			if (_deviceID == null || _deviceID.isEmpty()) {
				_deviceID = getSdcardId(0);
			}
			
			if (_deviceID == null || _deviceID.isEmpty()) {
				_deviceID = getSdcardId(1);
			}
			
			// Last resort. getCPUSerial never returns null, so after this step the cache is
			// non-null, and later calls take the fast path unless the value is empty.
			if (_deviceID == null || _deviceID.isEmpty()) {
				_deviceID =  getCPUSerial();
			}
		}

        return _deviceID;
	}
	
	/**
	 * Runs cat /proc/cpuinfo as a child process and scans its output for the first line containing
	 * Serial anywhere. It returns the text after that line's first colon, trimmed, so a line
	 * "Serial : abcd" yields "abcd". If no line matches or reading throws an IOException, mac
	 * keeps its starting value and is returned.
	 */
	static String getCPUSerial() {     
		String mac = "0000000000000000";
		Process pp = null;
		try {
			// Runtime.exec splits the command string on whitespace and starts cat directly,
			// without a shell, so the path reaches it as a plain argument.
			pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			InputStreamReader ir = new InputStreamReader( pp.getInputStream());  
			LineNumberReader input = new LineNumberReader(ir);  

			String str;
			while (( str=input.readLine()) != null){
				// The match is case-sensitive and can fall anywhere in the line; the break keeps
				// only the first matching line.
				if (str.indexOf("Serial") > -1) {
					// If the line has no colon, indexOf returns -1 and the substring starts at 0,
					// so the whole line, trimmed, becomes the result.
					mac = str.substring(str.indexOf(":") + 1,
							str.length());
					mac = mac.trim();
					break;
				}  
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			// The child process is destroyed in every outcome: a match that broke the loop early,
			// output that ran to its end, or a read that threw.
			if (pp != null) {
				pp.destroy();
			}
		}
		
		return mac;
	} 
	
	/**
	 * Builds /sys/block/mmcblk<index>/device/cid, so index 0 reads /sys/block/mmcblk0/device/cid,
	 * and returns the first line of that file. It returns null when the file does not exist, when
	 * opening or reading throws, or when the file is empty, because readLine then yields null.
	 */
	static String getSdcardId(int index)
	{
		String strId = "/sys/block/mmcblk" + index + "/device/cid";
		File file = new File(strId);
		// A missing file goes straight to the null return without being opened. A file that exists
		// but cannot be read is handled by the catch blocks below.
		if(file.exists())
		{
		    try { 
		    	BufferedReader CID = new BufferedReader(new FileReader(strId)); 
		    	// The inner finally closes the reader even though the value is returned from
		    	// inside the try. If close itself throws, the outer IOException handler takes
		    	// over, the read value is dropped and the method returns null.
		    	try {
		    		return CID.readLine();
		    	} finally {
		    		CID.close();
		    	}
		    } catch (FileNotFoundException e) { 
		    	e.printStackTrace(); 
		    } catch (IOException e) {
		    	e.printStackTrace();
		    }
		}
		
		return null;
	}
	
	/**
	 * Always returns 0.0; it takes no input and reads no state.
	 */
	static double getdx () {
		return 0.0;
	}
	
	/**
	 * EncryptGIS takes and returns a Point2D. Java does nothing to either object beyond passing it
	 * across the native boundary.
	 */
	public static native Point2D 			EncryptGIS(Point2D point);
	/**
	 * Methods prefixed EG_DST_, EG_WK_ and EG_L_ take their target as an int (hDataset,
	 * hWorkspace, hLayer). Java never inspects these ints; it only passes them from one native
	 * call to another.
	 */
	public static native int                EG_DST_GetPrjCoordSys(int hDataset);
	public static native boolean            EG_DST_SetPrjCoordSys(int hDataset, int nPrjCoordSysID);
	public static native int                EG_WK_GetResources(int hWorkspace);
	public static native boolean   	        EG_WK_AddDataSource(int hWorkspace, int nDataSourceID);
	/**
	 * Lookups by name and by index sit side by side. Java does no bounds check on nIndex, so any
	 * range rule is enforced, if at all, in native code.
	 */
	public static native int				EG_WK_GetDataSource(int hWorkspace, String strName);
	public static native int				EG_WK_GetDataSourceAt(int hWorkspace, int nIndex);
	public static native int				EG_WK_GetDataSourceCount( int hWorkspace );
	public static native boolean			EG_WK_RemoveDataSource(int hWorkspace, String strName);
	public static native boolean			EG_WK_RemoveDataSourceAt(int hWorkspace, int nIndex);
	public static native int				EG_WK_GetMapCount(int hWorkspace);
	public static native String				EG_WK_GetMapNameAt(int hWorkspace, int nIndex);
	public static native int				EG_L_GetDataset(int hLayer);
	/**
	 * Style objects cross the boundary in both directions: EG_L_GetStyle returns one and
	 * EG_L_SetStyle takes one. Java keeps no copy of either.
	 */
	public static native Style				EG_L_GetStyle(int hLayer);
	public static native void				EG_L_SetStyle(int hLayer,Style objStyle);
	public static native String				EG_L_GetName(int hLayer);
	public static native void			    EG_L_SetVisible(int hLayer, boolean bVisible);
	public static native boolean			EG_L_IsVisible(int hLayer);
	public static native void				EG_L_SetSelectable(int hLayer, boolean bSelectable);
	public static native boolean			EG_L_IsSelectable(int hLayer);
	public static native void			    EG_L_SetSnapable(int hLayer, boolean bSnapable);
	public static native boolean			EG_L_IsSnapable(int hLayer);
	/**
	 * Every EG_MWGL_ method takes an int for its target first. EG_MWGL_CreateInstance, further
	 * down, is the only one in the group with no parameters.
	 */
	public static native int				EG_MWGL_GetLayer(int hMapWindowGL, String strName);
	public static native int				EG_MWGL_GetLayerAt(int hMapWindowGL, int nIndex);
	public static native int				EG_MWGL_GetLayerCount(int hMapWindowGL);
	public static native boolean            EG_MWGL_MoveDown( int hMapWindowGL, int nLayer); 
	public static native boolean            EG_MWGL_MoveTop( int hMapWindowGL, int nLayer); 
	public static native boolean            EG_MWGL_MoveBottom( int hMapWindowGL, int nLayer); 
	public static native boolean            EG_MWGL_MoveUp( int hMapWindowGL, int nLayer); 
	public static native boolean            EG_MWGL_MoveTo( int hMapWindowGL, int nLayer, int nIndex);
	public static native double				EG_MWGL_GetScale(int hMapWindowGL);
	/**
	 * SetScale, setBearing, moveBy and scaleBy each take a duration next to their target values.
	 * Native code defines its units and how it is applied.
	 */
	public static native void			    EG_MWGL_SetScale(int hMapWindowGL, double dScale, double dCenterValueX, double dCenterValueY, double duration);
	public static native double				EG_MWGL_getBearing(int hMapWindowGL);
	public static native void				EG_MWGL_setBearing( int hMapWindowGL, double angle, double duration );
	/**
	 * Starting and stopping rotation or scaling are separate native calls. Nothing in Java tracks
	 * whether a start has been matched by a stop.
	 */
	public static native void				EG_MWGL_startRotating( int hMapWindowGL );
	public static native void				EG_MWGL_stopRotating( int hMapWindowGL );
	public static native void				EG_MWGL_startScaling( int hMapWindowGL );
	public static native void				EG_MWGL_stopScaling( int hMapWindowGL );
	public static native void			    EG_MWGL_setBearing2( int hMapWindowGL, double angle, double centerValueX, double centerValueY);
	public static native void			    EG_MWGL_moveBy( int hMapWindowGL, double x, double y, double duration);
	public static native void			    EG_MWGL_scaleBy( int hMapWindowGL, double s, double centerValue_X, double centerValue_Y, double duration);
	public static native Rect2D 			EG_MWGL_GetViewBounds(int hMapWindowGL);
	public static native Rect2D 			EG_MWGL_GetBounds(int hMapWindowGL);
	public static native Point2D 			EG_MWGL_GetCenter(int hMapWindowGL);
	public static native void			    EG_MWGL_SetCenter(int hMapWindowGL, Point2D ptCenterGEO, double dScale);
	public static native void				EG_MWGL_SetCenterAndScale(int hMapWindowGL, Point2D ptCenter, double scale, double rotation);
	public static native int				EG_MWGL_GetPrjCoordSys(int hMapWindowGL);
	public static native void			    EG_MWGL_SetViewBounds(int hMapWindowGL, Rect2D bound);
	public static native int				EG_MWGL_CreateInstance();
	public static native void				EG_MWGL_DestroyInstance(int hMapWindowGL);
	public static native boolean			EG_MWGL_IsOpened(int hMapWindowGL);
	public static native boolean            EG_MWGL_Open( int hMapWindowGL, String strPath ); 
	public static native void				EG_MWGL_Refresh(int hMapWindowGL);
	public static native boolean            EG_MWGL_RemoveLayer( int hMapWindowGL, String strName);
	public static native boolean            EG_MWGL_Save( int hMapWindowGL);
	public static native boolean            EG_MWGL_SaveAs( int hMapWindowGL,  String strPath);
	/**
	 * onSurfaceCreated, onSurfaceChanged and onDrawFrame share their names with the
	 * GLSurfaceView.Renderer callbacks. Only onSurfaceChanged passes a width and height, and Java
	 * keeps no copy of them.
	 */
	public static native void				EG_MWGL_onDrawFrame(int hMapWindow);
	public static native void	            EG_MWGL_onSurfaceCreated(int hMapWindow);
	public static native void	            EG_MWGL_onSurfaceChanged(int hMapWindow,int nWidth, int nHeight);
	public static native void			    EG_MWGL_cancelTransitions( int hMapWindowGL );
	public static native void			    EG_MWGL_resetNorth( int hMapWindowGL );
	public static native void			    EG_MWGL_AttachWorkspace( int hMapWindowGL, int hWS);
	/**
	 * Paired conversions between device types (Point, Rect, Size) and map types (Point2D, Rect2D,
	 * Size2D). MapToDevicePoint turns a Point2D into a Point and DeviceToMapPoint does the
	 * reverse; the Rect and Size variants follow the same pattern.
	 */
	public static native Point              EG_MWGL_MapToDevicePoint(int hMapWindowGL, Point2D ptMap);
	public static native Point2D            EG_MWGL_DeviceToMapPoint(int hMapWindowGL, Point ptDevice);
	public static native boolean			EG_MWGL_HitTest(int hMapWindowGL, Point2D posGEO);
	public static native Rect2D 			EG_MWGL_DeviceToMapRect(int hMapWindowGL, Rect rectDevice);
	public static native boolean			EG_MWGL_IsDynamicProjection(int hMapWindowGL);
	public static native void			    EG_MWGL_SetDynamicProjection(int hMapWindowGL, boolean bSet);
	public static native Point2D 			EG_MWGL_SnapPoint(int hMapWindowGL, Point2D pt);
	public static native boolean			EG_MWGL_SetPrjCoordSys(int hMapWindowGL, int hPrjCoordSys);
	public static native int				EG_MWGL_GetTrackingLayer(int hMapWindowGL);
	public static native Size2D 			EG_MWGL_DeviceToMapSize(int hMapWindowGL, Size sizeDevice);
	public static native Rect              	EG_MWGL_MapToDeviceRect(int hMapWindowGL, Rect2D rectMap);
	public static native Size              	EG_MWGL_MapToDeviceSize(int hMapWindowGL, Size2D sizeMap);
	public static native String             EG_MWGL_GetMapName(int hMapWindowGL);
	public static native void				EG_MWGL_ViewEntire(int hMapWindowGL);
	public static native double 	        EG_MWGL_GetSelectionTolerance(int hMapWindowGL);
	public static native void			    EG_MWGL_SetSelectionTolerance(int hMapWindowGL, double dTolerance);
	public static native void			    EG_MWGL_Close(int hMapWindowGL);
	public static native boolean            EG_MWGL_AddLayer(int hMapWindowGL, int hLayer, boolean bTheme);
	public static native boolean            EG_MWGL_AddThemeLayer(int hMapWindowGL, int hTheme, int hDataset);
//EG_MWGL_GetLayerIndex get index of layer by name
	public static native int                EG_MWGL_GetLayerIndex(int hMapWindowGL, String strName);
//EG_MWGL_SetEditLayerAt set layer at index to edit layer
	public static native boolean            EG_MWGL_SetEditLayerAt(int hMapWindowGL, int nIndex);
	
	/**
	 * The EG_MW_ create and destroy calls both take an untyped Object that is handed to native
	 * code as is. DestroyInstance also takes an int, hObj.
	 */
	public static native int				EG_MW_CreateInstance(Object param);
	public static native void				EG_MW_DestroyInstance(int hObj, Object param);
	public static native void				EG_MW_SetAllowTextOverlap(int hMapWindow, boolean bAllowOverlap);
	public static native boolean			EG_MW_IsAllowTextOverlap(int hMapWindow);
	
	public static native boolean			EG_MW_IsOpened(int hUserAction);
	public static native boolean            EG_MW_Open( int hMapWindow, String strPath ); 
	public static native void				EG_MW_ResetMap(int hMapWindow);
	public static native void				EG_MW_Refresh(int hMapWindow, boolean bUpdateFrame);
	public static native void				EG_MW_OnSize( int hUserAction, Size sizeDevice );
	public static native void				EG_MW_OnDraw( int hUserAction, Bitmap bitmap, Size sizeFrame);
	/**
	 * The single-touch entry points take an int flag and one device Point. The two-pointer
	 * variants take two Points, and only EG_MW_OnPointerTouchUp adds an int count.
	 */
	public static native void				EG_MW_OnTouchDown( int hUserAction, int flag, Point pos );
	public static native void				EG_MW_OnTouchUp( int hUserAction, int flag, Point pos );
	public static native void				EG_MW_OnTouchMove( int hUserAction, int flag, Point pos );
	public static native void				EG_MW_OnLButtonDblClk( int hUserAction, int flag, Point pos );
	public static native void				EG_MW_OnPointerTouchDown(int hObj, int flag, Point pos1, Point pos2 );
	public static native void				EG_MW_OnPointerTouchMove(int hObj, int flag, Point pos1, Point pos2 );
	public static native void				EG_MW_OnPointerTouchUp(int hObj, int flag, Point pos1, Point pos2, int nCount );
	public static native void				EG_MW_OnTimer( int hUserAction );
	public static native boolean			EG_MW_IsBusy( int hUserAction );
	public static native Rect2D 			EG_MW_GetViewBounds(int hMapWindow);
	public static native void			    EG_MW_SetViewBounds(int hMapWindow, Rect2D rectBound);
	public static native double 	        EG_MW_GetAngle(int hMapWindow);
	public static native void			    EG_MW_SetAngle(int hMapWindow, double angle);
	public static native void 		    	EG_MW_SetScale(int hMapWindow, double scale);
	public static native void				EG_MW_SetCenter(int hMapWindow, Point2D center);
	public static native boolean			EG_MW_Save(int hMapWindow);
	public static native Point2D 			EG_MW_SnapPoint(int hMapWindow, Point2D pt);
	/**
	 * Arguments come in the order new, target, old. EG_MW_GetUserAction returns an int for the
	 * same target, which is one way to read the current value before replacing it.
	 */
	public static native void			    EG_MW_SetUserAction( int hNewUserAction, int hMapWindow, int hOldUserAction );
	public static native boolean            EG_MW_SaveAs( int hMapWindow,  String strPath);
	public static native boolean			EG_MW_AddLayer(int hMapWindow, int hLayer);
	public static native boolean            EG_MW_AddThemeLayer(int hMapWindow, int hTheme, int hDataset);
 
	/**
	 * Layer access by count, name and index mirrors the EG_MWGL_ group, but each call takes an int
	 * named hMapWindow, and Java links none of the calls in the two groups together.
	 */
	public static native int                EG_MW_GetLayerCount(int hMapWindow);   
	public static native int                EG_MW_GetLayer(int hMapWindow, String strName);
	public static native int                EG_MW_GetLayerAt(int hMapWindow, int nIndex);
	public static native int                EG_MW_GetLayerIndex(int hMapWindow, String strName);
	public static native boolean            EG_MW_RemoveLayer( int hMapWindow, String strName);
	public static native int                EG_MW_GetTrackingLayer(int hMapWindow);
	public static native Point              EG_MW_MapToDevicePoint(int hMapWindow, Point2D ptMap);
	public static native Point2D            EG_MW_DeviceToMapPoint(int hMapWindow, Point ptDevice);
	public static native boolean			EG_MW_HitTest(int hMapWindow, Point2D posGEO);
	public static native boolean			EG_MW_IsDynamicProjection(int hMapWindow);
	public static native void			    EG_MW_SetDynamicProjection(int hMapWindow, boolean bSet);
	public static native Rect2D 			EG_MW_GetBounds(int hMapWindow);
	public static native Rect              	EG_MW_MapToDeviceRect(int hMapWindow, Rect2D rectMap);
	public static native Rect2D			    EG_MW_DeviceToMapRect(int hMapWindow, Rect rectDevice);
	public static native Point2D 			EG_MW_GetCenter(int hMapWindow);
	public static native int				EG_MW_GetPrjCoordSys(int hMapWindow);
	public static native Size2D 			EG_MW_DeviceToMapSize(int hMapWindow, Size sizeDevice);
	public static native Size              	EG_MW_MapToDeviceSize(int hMapWindow, Size2D sizeMap);
	public static native boolean			EG_MW_SetPrjCoordSys(int hMapWindow, int hPrjCoordSys);
	public static native boolean			EG_MW_SetEditLayerAt(int hMapWindow, int nIndex);
	public static native void               EG_MW_DeleteSeleteObject(int hMapWindow);
	public static native int				EG_MW_GetUserAction(int hMapWindow);
	public static native String             EG_MW_GetMapName(int hMapWindow);
	public static native double             EG_MW_GetScale(int hMapWindow);
	public static native void			    EG_MW_ViewEntire(int hMapWindow);
	public static native void			    EG_MW_Close(int hMapWindow);
	public static native void				EG_MW_AttachWorkspace( int hMapWindow, int hWS);
	public static native double 	        EG_MW_GetSelectionTolerance(int hMapWindow);
	public static native void			    EG_MW_SetSelectionTolerance(int hMapWindow, double dTolerance);
	public static native boolean            EG_MW_MoveUp( int hMapWindow, int nLayer);
	public static native boolean            EG_MW_MoveDown( int hMapWindow, int nLayer); 
	public static native boolean            EG_MW_MoveTop( int hMapWindow, int nLayer); 
	public static native boolean            EG_MW_MoveBottom( int hMapWindow, int nLayer); 
	public static native boolean            EG_MW_MoveTo( int hMapWindow, int nLayer, int nIndex);
	
	/**
	 * EG_WK_Create takes one path and EG_WK_Open a server string plus a properties string. Both
	 * return an int, and EG_WK_Save and EG_WK_Close take an int named hWS.
	 */
	public static native int				EG_WK_Create( String strPath );
	public static native int				EG_WK_Open( String pServer, String pProps );
	public static native boolean			EG_WK_Save( int hWS );
	public static native void				EG_WK_Close( int hWS );
	public static native String				EG_WK_GetName(int hWorkspace);
	public static native int				EG_L_GetTheme(int hHandle);
	public static native void				EG_L_SetFilter(int hHandle, String szFilter);
	public static native String				EG_L_GetFilter(int hHandle);
	public static native boolean			EG_L_IsVisibleScale(int hHandle, double dVisibleScaleMax);
	public static native double				EG_L_GetVisibleScaleMax(int hHandle);
	public static native void				EG_L_SetVisibleScaleMax(int hHandle, double dScale);
	public static native double				EG_L_GetVisibleScaleMin(int hHandle);
	public static native void				EG_L_SetVisibleScaleMin(int hHandle, double dScale);
	public static native void			    EG_L_SetCaption(int hHandle, String strCaption);
	public static native String				EG_L_GetCaption(int hHandle);
	public static native int				EG_L_GetSelection(int hHandle);
	public static native int				EG_R_GetMarkerSymbolLib(int hHandle);
	public static native int				EG_R_GetLineSymbolLib(int hHandle);
	public static native int				EG_R_GetFillSymbolLib(int hHandle);
	
	//PrjCoordSys
	public static native int 				EG_PC_Create();
	/**
	 * The Set calls in this group report success as a boolean, while EG_PC_Delete returns nothing.
	 * PrjParams and GeoCoordSys travel as whole objects in both directions.
	 */
	public static native void				EG_PC_Delete(int hPrjCoordSys);
	public static native PrjParams			EG_PC_GetPrjParams( int hPrjCoorSys );
	public static native boolean			EG_PC_SetPrjParams(int hPrjCoorSys, PrjParams pParams);
	public static native GeoCoordSys		EG_PC_GetGeoCoordSys(int hPrjCoorSys );
	public static native boolean			EG_PC_SetGeoCoordSys(int hPrjCoorSys, GeoCoordSys pGeoCoordSys);
	public static native int				EG_PC_GetProjection(int hPrjCoorSys );
	public static native boolean			EG_PC_SetProjection(int handle, int nPrjTypeID);
	public static native int				EG_PC_GetTypeID(int hPrjCoorSys );
	public static native boolean			EG_PC_SetTypeID( int handle, int typeId);
	//PrjCoordSys

	//Geometry
	//Point
	public static native int 				EG_GP_Make(double x, double y);
	/**
	 * Geometry makers in the sections below each return an int, and the getters read coordinates
	 * back as fresh Point2D values produced by native code.
	 */
	public static native Point2D			EG_GP_GetPoint(int handle);
	//Point
	//Line
	public static native int 				EG_GL_MakeWithSub(Point2D[] paPoints, int[] paIndex);
	/**
	 * The line and region point getters take an nSubIndex, so points are read one sub-part at a
	 * time, with a separate count call for each part.
	 */
	public static native int 				EG_GL_Make(Point2D[] paPoints); 
	public static native int 				EG_GL_GetPointCount(int handle);
	public static native Point2D[]			EG_GL_GetPoints(int handle,int nSubIndex);
	public static native int 				EG_GL_GetSubPntCount(int handle,int nSubIndex);
	public static native Point2D 			EG_GL_FindPointOnLineByDistance( int pGL, double dDist);
	//Line
	//Text
	public static native int				EG_GT_Make(String szText, Point2D pAnchor, double dAngle);
	public static native String				EG_GT_GetText(int handle);
	public static native Point2D			EG_GT_GetAnchor( int pGT );
	public static native double				EG_GT_GetAngle( int pGT );
	public static native TextStyle          EG_GT_GetTextStyle( int pGT );
	public static native boolean            EG_GT_SetTextStyle( int pGT,  TextStyle pTextStyle); 
	//Text
	//Arc
	public static native int				EG_GA_Make( Point2D pStartPoint, Point2D pMiddlePoint, Point2D pEndPoint);
	public static native Point2D			EG_GA_GetStartPoint( int pGA );
	public static native Point2D			EG_GA_GetMiddlePoint( int pGA );
	public static native Point2D			EG_GA_GetEndPoint( int pGA );
	public static native void 				EG_GA_SetStartPoint(int pGA, Point2D pPoint);
	public static native void 				EG_GA_SetMiddlePoint(int pGA,Point2D pPoint);
	public static native void 				EG_GA_SetEndPoint(int pGA, Point2D pPoint);
	//Arc
	//Circle
	public static native int				EG_GC_Make( Point2D pCenter, double dRadius);
	public static native Point2D			EG_GC_GetCenterPoint( int pGC );
	public static native double				EG_GC_GetRadius( int pGC );
	public static native void 				EG_GC_SetCenterPoint(int pGC, Point2D pPoint);
	public static native void 				EG_GC_SetRadius(int pGC, double dRadius);
	public static native boolean            EG_GC_SetTypeID( int pGC, GeoCoordSys typeId);
	//Circle
	//Region
	public static native int 				EG_GR_Make( Point2D[] pPoints );
	/**
	 * EG_GR_MakeWithSub takes a flat point array plus an int array named nPointCountArray. Java
	 * does not check that the two arrays agree.
	 */
	public static native int 				EG_GR_MakeWithSub( Point2D[] pPoints, int[] nPointCountArray );
	public static native int 				EG_GR_GetPointCount(int handle);
	public static native Point2D[]			EG_GR_GetPoints(int handle,int nSubIndex);
	public static native int 				EG_GR_GetSubPntCount(int handle,int nSubIndex);
	//Region
	//Geometry
	//geometry
	public static native void 				EG_G_SetStyle(int handle, Style pStyle);
	public static native Style 				EG_G_GetStyle(int handle);
	public static native int 				EG_G_GetType( int pGeo );
	public static native Rect2D 			EG_G_GetBounds( int pGeo );
	/**
	 * EG_G_Delete returns a boolean for the release. Each EG_GO_ operation returns an int and
	 * EG_GO_Split returns an int array, and Java releases none of these results.
	 */
	public static native boolean			EG_G_Delete( int pGeo );
	public static native double				EG_G_GetArea( int pGeo );
	public static native double				EG_G_GetAreaInPrjCoordSys( int pGeo, int hPrjCoordSys );
	public static native double				EG_G_GetLength( int pGeo );
	public static native double				EG_G_GetLengthInPrjCoordSys( int pGeo, int hPrjCoordSys );
	public static native Point2D			EG_G_GetInnerPoint(int pGeo);
	public static native int 				EG_G_GetSubCount(int pGeo);
	
	public static native boolean 			EG_GRL_IsWithin( int pGeo, int hGeoBound );
	public static native int 				EG_GO_Intersect( int pGeo, int pGeoRight );
	public static native int 				EG_GO_Union( int pGeo, int pGeoRight );
	public static native int 				EG_GO_Difference( int pGeo, int pGeoRight );
	public static native int 				EG_GO_Clip( int pGeo, int pGeoRight );
	public static native int 				EG_GO_ClipRect( int pGeo, Rect2D pRectClip ); 
	public static native double				EG_GO_Distance( int pGO, int hGORight );
	public static native int[]				EG_GO_Split(int nFirstGeo, int nSecondGeo);
	//geometry
	//Geometry
	
	//PathAnalyst
	public static native boolean			EG_PA_Init( int pDataset );
	/**
	 * EG_PA_FindPath and every getter after it take no target argument, so whatever they work on
	 * is held in native state shared by all callers of this class.
	 */
	public static native boolean			EG_PA_Init2(int network, String nodeDataset, String arcDataset, String nodeIdField, String arcIdField, double tolerance);
	public static native boolean            EG_PA_FindPath( Point2D pt1, Point2D pt2);
	public static native int 				EG_PA_GetPathLine();
	public static native int 				EG_PA_GetPathNodeCount();
	public static native int 				EG_PA_GetPathArcCount();
	public static native int[]				EG_PA_GetPathNodeIDs();
	public static native int[]				EG_PA_GetPathArcIDs();
	//PathAnalyst
		
	//Recordset
	public static native int 				EG_RS_AddNew(int handle, int pGeo);
	/**
	 * Field values have one getter and setter pair per Java type (char, boolean, double, int,
	 * float, String, Date), each addressed by field name; the Byte-named pair uses Java char.
	 */
	public static native boolean			EG_RS_Delete(int handle);
	public static native boolean			EG_RS_DeleteAll(int handle);
	public static native boolean			EG_RS_Edit( int pRS );
	/**
	 * IsEOF, MoveFirst and MoveNext take only the int, and MoveTo adds an index, so any record
	 * position they use is kept on the native side.
	 */
	public static native boolean			EG_RS_IsEOF( int pRS );
	public static native boolean			EG_RS_MoveFirst( int pRS );
	public static native boolean			EG_RS_MoveNext( int pRS );
	public static native boolean			EG_RS_MoveTo( int pRS, int nIndex );
	public static native int 				EG_RS_Update( int pRS );
	public static native int 				EG_RS_GetFieldCount( int pRS );
	public static native int 				EG_RS_GetID( int pRS );
	public static native int 				EG_RS_GetRecordCount( int pRS );
	public static native int 				EG_RS_GetGeometry(int handle);
	public static native FieldInfo 			EG_RS_GetFieldInfoAt( int nHandle, int nIndex );
	public static native char 			EG_RS_GetFieldValueByte( int pRS, String strName );
	public static native boolean 			EG_RS_GetFieldValueBool( int hRS, String strName );
	public static native double 			EG_RS_GetFieldValueDouble( int hRS, String strName );
	public static native int 				EG_RS_GetFieldValueInt( int hRS, String strName );
	public static native float 			EG_RS_GetFieldValueFloat( int hRS, String strName );
	public static native String 			EG_RS_GetFieldValueString( int hRS, String strName );
	public static native Date 				EG_RS_GetFieldValueDate( int hRS, String strName );
	public static native boolean 			EG_RS_SetFieldValueByte( int hRS, String strName, char nValue );
	public static native boolean 			EG_RS_SetFieldValueDouble( int hRS, String strName, double dValue );
	public static native boolean 			EG_RS_SetFieldValueInt( int hRS, String strName, int nValue );
	public static native boolean 			EG_RS_SetFieldValueFloat( int hRS, String strName, float fValue );
	public static native boolean 			EG_RS_SetFieldValueBool( int hRS, String strName, boolean bValue );
	public static native boolean 			EG_RS_SetFieldValueString( int hRS, String strName, String pValue );
	public static native boolean 			EG_RS_SetFieldValueDate( int hRS, String strName, Date pValue );
	public static native boolean 			EG_RS_SetGeometry( int pRS, int pGeo );
	//Recordset
	
	//DataSourceAnalyst
	public static native boolean			EG_DSTV_ReleaseRecordset(int pDataSet, int pRS);
	/**
	 * Each query returns an int. EG_DSTV_ReleaseRecordset, just above, takes the dataset together
	 * with such an int, and nothing here calls it automatically.
	 */
	public static native int 				EG_DSTV_QueryByID( int pDataSet, int [] punID);
	public static native int 				EG_DSTV_QueryByBounds( int pDataSet, Rect2D rect);
	public static native int 				EG_DSTV_QueryByGeneral( int pDataSet, String strFilter );
	public static native int 				EG_DSTV_QueryByAround( int pDataSet, int pGO, double dDist);
	
	public static native int          			EG_DSTV_QueryByDef( int pDataSet, QueryDef pQueryDef );
	
	public static native int 				EG_DSTV_GetChildDataset( int pDataSet );
	public static native int 				EG_DSTV_GetFieldCount( int pDataSet );
	public static native FieldInfo  		EG_DSTV_GetFieldInfoAt( int pDataSet, int nIndex );
	public static native boolean			EG_DSTV_SetFieldInfo(int pDataSet, String szName, FieldInfo pFieldInfo);
	public static native boolean			EG_DSTV_SetFieldInfoAt(int pDataSet, int nIndex, FieldInfo pFieldInfo);
	public static native boolean			EG_DSTV_CreateField( int pDataSet, FieldInfo pFieldInfo);
	public static native boolean			EG_DSTV_DeleteField( int pDataSet, String szName );
	public static native int 				EG_DSTV_GetObjectCount( int pDataSet );
	public static native boolean			EG_DSTV_BuildSpatialIndex(int pDataSet );
	//DataSourceAnalyst
		
	//BufferAnalyst
	public static native int 				EG_BA_CreateBufferFromGeometry( int pGO, double dDist);
	/**
	 * Only EG_BA_CreateBufferFromGeometry returns an int. The recordset and dataset variants
	 * return just a boolean and take an int nUnion, so where their output goes is decided in
	 * native code.
	 */
	public static native boolean			EG_BA_CreateBufferFromRecordset( int pRS, double dDis, int nUnion );
	public static native boolean			EG_BA_CreateBufferFromDataset( int pDT, double dDis, int nUnion );
	//BufferAnalyst
	
	//Dataset
	public static native boolean			EG_DST_Open(int handle);
	public static native int 				EG_DST_GetDataSource( int pDataSet );
	public static native Rect2D 			EG_DST_GetBounds( int pDataSet );
	public static native boolean			EG_DST_IsVector( int pDataSet );
	public static native boolean			EG_DST_IsRaster( int pDataSet );
	public static native int 				EG_DST_GetType( int pDataSet );
	public static native String				EG_DST_GetName( int pDataSet );
	public static native boolean			EG_DST_ComputeBounds( int pDataSet );
	public static native boolean			EG_DST_IsOpen(int handle);
	//Dataset
		
	//DataSource
	public static native int 				EG_DS_GetDatasetCount( int pDataSource );
	public static native int 				EG_DS_GetDatasetAt( int pDataSource, int nIndex );
	public static native int 				EG_DS_GetDataset( int pDataSource, String szName );
	public static native boolean       		EG_DS_DeleteDataset( int pDataSource, String  szName );
	public static native int	         		EG_DS_GetPrjCoordSys(int pDataSource);
	public static native boolean	    		EG_DS_SetPrjCoordSys(int pDataSource, int nPrjCoordSysID);
	public static native String              	EG_DS_GetAlias( int pDataSource ); 
	public static native void                 	EG_DS_SetAlias( int pDataSource, String strAlias ); 
	public static native String               	EG_DS_GetName( int pDataSource ); 
	
	public static native int 				EG_DS_Create( String pServer);
	public static native int 				EG_DS_Open( String pServer, String pProps);
	public static native void				EG_DS_Close(int pDataSource);
	/**
	 * BeginTrans, Commit and Rollback are independent calls on the same int. Only BeginTrans
	 * reports success, and Java tracks no open transaction.
	 */
	public static native boolean			EG_DS_BeginTrans( int pDataSource );
	public static native void				EG_DS_Commit( int pDataSource );
	public static native void				EG_DS_Rollback( int pDataSource );
	public static native void				EG_DS_Save(int handle);

	public static native int 				EG_DS_CreateDataset( int pDataSource, int nType, String szName);
	//DataSource

	//Theme
	public static native boolean			EG_TH_Delete(int handle);
	public static native boolean			EG_TH_IsValid( int pTheme );
	public static native int 				EG_TH_GetType( int pTheme );
	public static native String	      		EG_TH_GetCaption( int pTheme ); 
	public static native void         			EG_TH_SetCaption( int pTheme, String szCaption );
	//Theme
	
	//K_ThemeUnique
	public static native int 				EG_THU_Create();
	/**
	 * The EG_THU_, EG_THL_ and EG_THR_ groups each start from a Create call with no arguments that
	 * returns an int, and their getters hand back Style, TextStyle or ThemeUniqueItem objects
	 * built by native code.
	 */
	public static native Style				EG_THU_GetDefaultStyle( int pThemeUnique );
	public static native void				EG_THU_SetDefaultStyle( int hThemeUnique, Style hStyle );
	public static native String				EG_THU_GetExpression( int pThemeUnique );
	public static native void				EG_THU_SetExpression( int pThemeUnique, String szExpr );
	public static native int 				EG_THU_GetUniqueItemCount( int pThemeUnique );
	public static native ThemeUniqueItem	EG_THU_GetUniqueItemAt( int pThemeUnique, int nIndex );
	public static native boolean            EG_THU_SetUniqueItemAt( int handle, int nIndex, ThemeUniqueItem pUniqueItem );
	public static native boolean            EG_THU_AddUniqueItem( int pThemeUnique,  ThemeUniqueItem pUniqueItem);
	public static native int            	EG_THU_InsertUniqueItem( int pThemeUnique, int nIndex, ThemeUniqueItem pUniqueItem);
	public static native int                EG_THU_RemoveAt( int pThemeUnique, int nIndex);
	public static native void               EG_THU_RemoveAll( int pThemeUnique); 
	//K_ThemeUnique
	
	//K_ThemeLabel
	public static native int    			EG_THL_Create();
	public static native TextStyle			EG_THL_GetLabelStyle( int pThemeLabel );
	public static native void				EG_THL_SetLabelStyle( int pThemeLabel, TextStyle pTextStyle);
	public static native String				EG_THL_GetExpression( int pThemeLabel );
	public static native void				EG_THL_SetExpression( int pThemeLabel, String szExpr );
	public static native boolean			EG_THL_IsAutoAvoid( int pThemeLabel );
	public static native void				EG_THL_SetAutoAvoid( int pThemeLabel, boolean bAutoAvoid );
	//K_ThemeLabel

	//K_ThemeRange
	public static native int 				EG_THR_Create();
	public static native String				EG_THR_GetExpression( int pThemeRange );
	public static native void				EG_THR_SetExpression( int handle, String szExpr);
	public static native int 				EG_THR_GetRangeItemCount( int pThemeRange );
	/**
	 * Range items (Style) and range values (double) have separate count, get, set, insert, add and
	 * remove calls; Java links no item call to any value call.
	 */
	public static native Style				EG_THR_GetRangeItemAt( int hThemeRange, int nIndex );
	public static native boolean            EG_THR_SetRangeItemAt( int pThemeRange,  int nIndex, Style pRangeItem);
	public static native boolean            EG_THR_AddRangeItem( int pThemeRange, Style pRangeItem);
	public static native boolean            EG_THR_InsertRangeItem( int pThemeRange, int nIndex, Style pRangeItem);
	public static native boolean            EG_THR_RemoveRangeItemAt( int pThemeRange, int nIndex);
	public static native double				EG_THR_GetRangeValueAt( int pThemeRange, int nIndex);
	public static native int 				EG_THR_GetRangeValueCount( int pThemeRange );
	public static native boolean            EG_THR_SetRangeValueAt( int pThemeRange, int nIndex, double dValue);
	public static native boolean            EG_THR_InsertRangeValue( int pThemeRange, int nIndex, double dValue);
	public static native boolean            EG_THR_RemoveRangeValueAt( int pThemeRange, int nIndex);
	public static native boolean            EG_THR_AddRangeValue( int pThemeRange, double dValue);
	public static native void				EG_THR_RemoveAll( int pThemeRange) ;
	//K_ThemeRange

	
	public static native boolean            EG_TL_Add( int pThemeList, int pTheme);
	public static native boolean            EG_TL_RemoveAt( int pThemeList, int nIndex);
	public static native boolean				EG_TL_RemoveAll( int pThemeList );
	public static native int 					EG_TL_GetCount( int pThemeList );
	public static native int				EG_TL_GetAt( int pThemeList, int nIndex );
	public static native boolean			EG_TL_IsVisible( int pThemeList );
	public static native void				EG_TL_SetVisible( int pThemeList, boolean bVisible );
	
	//OverlayAnalyst
	public static native boolean			EG_OA_OverlayDatasetVector( int hData_One, int hData_Two, int hData_Result,int nISOpt);
	/**
	 * Both overlay calls take an int nISOpt alongside their inputs; its accepted values are
	 * defined by native code.
	 */
	public static native boolean			EG_OA_OverlayRecordset( int hRecord_One, int hRecord_Two, int hResult, int nISOpt);
	
	//Symbol
	public static native int 				EG_S_GetType( int pS );
	/**
	 * Symbols can be read from and written to a recordset through EG_S_ToRecordset and
	 * EG_S_FromRecordset. EG_S_OnDraw receives a Size, a byte array and a Style together.
	 */
	public static native Style				EG_S_GetStyle( int  pS );
	public static native void				EG_S_SetStyle( int pS, Style  pStyle );
	public static native boolean			EG_S_HasCustomStyle( int pS );
	public static native void				EG_S_SetCustomStyle( int pS, boolean bCustom );
	public static native String				EG_S_GetName( int pS );
	public static native int   		EG_S_ToRecordset( int  pS );
	public static native boolean			EG_S_FromRecordset( int pS, int  pRecord );
	public static native void				EG_S_RemoveAll( int pS );
	public static native int          EG_S_RemoveAt( int	pS,  int nIndex);
	public static native int              	EG_S_GetAt( int pS, int nIndex );
	public static native void            	EG_S_InsertAt( int pS, int nIndex, int pSymbol );
	public static native void             	EG_S_SetAt( int pS, int  nIndex, int	pSymbol );
	public static native boolean       	EG_S_OnDraw( int pS, Size nDotPerPixel, byte[]  GPix,  Style pStyle );
	public static native int								EG_S_GetID( int	pS );
	public static native int            			EG_S_GetSize( int 	pS );	
	public static native int 						EG_S_Add( int	handle, int pSymbol );
	
	//SymbolLib
	public static native int 				EG_SL_GetType( int handle );
	/**
	 * Symbols can be reached by position through EG_SL_GetSymbolAt or by ID through
	 * EG_SL_GetSymbolByID, and EG_SL_IsIDExisted tests an ID by itself.
	 */
	public static native int				EG_SL_GetSymbolAt( int 	pSL, int nIndex );
	public static native int								EG_SL_GetSymbolByID( int	pSL, int	ID );
	public static native boolean				EG_SL_IsIDExisted( int		pSL, int	ID );
	public static native int 								EG_SL_GetSymbolCount( int	pSL );
	public static native boolean 				EG_SL_LoadFromFile( int handle, String szFile );
	//SymbolLib
	
	//Geo_Converter
	public static native boolean			EG_DE_Import( String szSourcePath, int nFormat, String szResultPath );
	/**
	 * Import goes from a source path to a result path, while Export starts from an int and writes
	 * to a path. Both take an int nFormat and report only success or failure.
	 */
	public static native boolean			EG_DE_Export( int hDataSource, int nFormat, String szResultPath );
	
	//Projection
	public static native boolean                         EG_RT_IsValid(int hRT);
	/**
	 * EG_RT_Create takes no arguments and returns an int. Every other EG_RT_ method takes that
	 * kind of int as hRT, and only EG_RT_Translate returns a converted Point2D.
	 */
	public static native int                             EG_RT_Create();
	public static native void                            EG_RT_Delete(int hRT);
	public static native void                            EG_RT_SetCoordSysSrc(int hRT,int hPrjCoordSys);
	public static native void                            EG_RT_SetCoordSysDes(int hRT,int hPrjCoordSys);
	public static native void                            EG_RT_SetTransParams(int hRT,TransParams pParams);
	public static native Point2D                           EG_RT_Translate(int hRT,Point2D point);
	//Projection
}
