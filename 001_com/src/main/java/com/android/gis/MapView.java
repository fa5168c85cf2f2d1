/*
 * Android View that fronts a map engine reached through a handle from API.EG_MW_CreateInstance,
 * forwarding navigation, layer, coordinate conversion and editing calls to API.EG_MW_ functions
 * keyed by hMapView. On each draw it keeps an ARGB bitmap sized to the view, lets API.EG_MW_OnDraw
 * fill it, draws it onto the canvas and then lets OverlayManager paint over it. Touch input goes
 * first to a GestureDetector, which handles double-tap zoom and passes long presses and single
 * taps to the overlays, and is then forwarded raw to API as one- and two-pointer down, move and up
 * calls. The package-private refreshCallback, onTimerStart and onTimerEnd let other code request a
 * repaint through a Handler and run a 50 ms API.EG_MW_OnTimer tick. In layout-editor mode no
 * engine instance is created and the view just paints white.
 */
package com.android.gis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.android.gis.overlap.OverlayManager;

import java.util.Timer;
import java.util.TimerTask;

public class MapView extends View {

	/**
	 * Ordinals are not used: setUserAction maps each value to an integer code and getUserAction
	 * maps codes back, so the two switches must be kept matching.
	 */
	public enum MapUserAction {
		NORMAL,
		PAN,
		ZOOM_IN, 
		ZOOM_OUT,
		ZOOM_FREE,
		POINT_MODE_SELECT,
		POINT_MODE_SELECT_TRUE,
		RECT_MODE_SELECT,
		EDIT
	}

	/**
	 * These shapes are only sent to API as codes in setUserAction and are never read back.
	 */
	public enum EditToolShape {
		DEFAULT, 
		POINT, 
		POLYLINE, 
		POLYGON
	}

	/**
	 * Engine handle; stays 0 in layout-editor mode and is reset to 0 by finalize.
	 */
	int hMapView = 0;

	/**
	 * Target bitmap filled by API.EG_MW_OnDraw; null until the first onDraw, so getDeviceSize and
	 * getBitmap depend on a draw having happened.
	 */
	Bitmap VBitmap = null;

	boolean isZoomingOrPaning = false;

	Matrix matrix = new Matrix();

	/**
	 * Size VBitmap was last allocated with, compared in onDraw to detect a resize.
	 */
	Size mOldScreen = new Size();

	Timer mTimer = null;

	OverlayManager mOverlayManager = new OverlayManager();

	private static final int REFRESHCALLBACK = 0xFF01;

	/**
	 * A Handler built with no Looper binds to the thread constructing the view, so invalidate runs
	 * there whichever thread posts REFRESHCALLBACK.
	 */
	private Handler mHandle = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESHCALLBACK:
				MapView.this.invalidate();
				break;
			}
		};
	};

	public MapView(Context context) {
		super(context);
		// The layout editor gets no engine handle and no gesture detector.
		if (!this.isInEditMode()) {
			hMapView = API.EG_MW_CreateInstance(this);

			gestureDetector = new GestureDetector(getContext(),
					new GestureListener());
		}
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (!this.isInEditMode()) {
			hMapView = API.EG_MW_CreateInstance(this);

			gestureDetector = new GestureDetector(getContext(),
					new GestureListener());
		}
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if (!this.isInEditMode()) {
			hMapView = API.EG_MW_CreateInstance(this);

			gestureDetector = new GestureDetector(getContext(),
					new GestureListener());
		}
	}

	/**
	 * Destroys the engine instance when the view is garbage-collected; zeroing the handle keeps a
	 * repeated call from destroying it twice.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (this.hMapView != 0) {
			API.EG_MW_DestroyInstance(this.hMapView, this);
			this.hMapView = 0;
		}
	}

	public void AttachWorkspace(Workspace workspace) {
		// A workspace with a 0 handle is ignored without any error.
		if (workspace.hWorkspace != 0) {
			API.EG_MW_AttachWorkspace(hMapView, workspace.hWorkspace);
		}
	}

	public boolean Open(String mapName) {
		return API.EG_MW_Open(hMapView, mapName);
	}

	public void close() {
		API.EG_MW_Close(hMapView);
	}

	public void ResetMap() {
		API.EG_MW_ResetMap(hMapView);
	}

	public void viewEntire() {
		API.EG_MW_ViewEntire(hMapView);
	}

	public boolean Save() {
		return API.EG_MW_Save(hMapView);
	}

	public boolean SaveAs(String strMapName) {
		return API.EG_MW_SaveAs(hMapView, strMapName);
	}

	public boolean IsOpened() {
		return API.EG_MW_IsOpened(hMapView);
	}

	public void SetCenter(Point2D pntCenter) {
		API.EG_MW_SetCenter(hMapView, pntCenter);
	}

	public Point2D GetCenter() {
		return API.EG_MW_GetCenter(hMapView);
	}

	public void SetScale(double dScale) {
		API.EG_MW_SetScale(hMapView, dScale);
	}

	public double GetScale() {
		return API.EG_MW_GetScale(hMapView);
	}

	public void SetAngle(double dAngle) {
		API.EG_MW_SetAngle(hMapView, dAngle);
	}

	public double GetAngle() {
		return API.EG_MW_GetAngle(hMapView);
	}

	public void Refresh() {
		// The plain form asks for a non-forced refresh.
		Refresh(false);
	}

	public void Refresh(boolean bForce) {
		// Wall-clock time of the API refresh is logged under the tag "Time".
		long starttime = System.currentTimeMillis();
		API.EG_MW_Refresh(hMapView, bForce);
		long endtime = System.currentTimeMillis();
		Log.i("Time", "MapView.Refresh " + (endtime - starttime));
	}

	public Rect2D GetBounds() {
		return API.EG_MW_GetBounds(hMapView);
	}

	public Rect2D GetViewBounds() {
		return API.EG_MW_GetViewBounds(hMapView);
	}

	public void SetViewBounds(Rect2D bounds) {
		API.EG_MW_SetViewBounds(hMapView, bounds);
	}

	public int GetLayerCount() {
		return API.EG_MW_GetLayerCount(hMapView);
	}

	public Layer GetLayerAt(int nIndex) {
		int layer = API.EG_MW_GetLayerAt(hMapView, nIndex);
		// A 0 handle from API becomes null instead of an unbound Layer.
		return layer == 0 ? null : new Layer(layer);
	}

	public Layer GetLayer(String name) {
		int layer = API.EG_MW_GetLayer(hMapView, name);
		return layer == 0 ? null : new Layer(layer);
	}

	public int GetLayerIndex(String strLayerName) {
		return API.EG_MW_GetLayerIndex(hMapView, strLayerName);
	}

	public boolean AddLayer(Dataset dataset) {
		return API.EG_MW_AddLayer(hMapView, dataset.hDataset);
	}

	public boolean AddThemeLayer(Dataset dataset, Theme theme) {
		// API takes the theme handle before the dataset handle, the reverse of this method's
		// parameters.
		return API.EG_MW_AddThemeLayer(hMapView, theme.hTheme,
				dataset.hDataset);
	}

	public boolean RemoveLayer(String strLayerName) {
		return API.EG_MW_RemoveLayer(hMapView, strLayerName);
	}

	public Size MapToDeviceSize(Size2D szSource) {
		return API.EG_MW_MapToDeviceSize(hMapView, szSource);
	}

	public Size2D DeviceToMapSize(Size szSource) {
		return API.EG_MW_DeviceToMapSize(hMapView, szSource);
	}

	public Rect MapToDeviceRect(Rect2D rcSource) {
		return API.EG_MW_MapToDeviceRect(hMapView, rcSource);
	}

	public Rect2D DeviceToMapRect(Rect rcSource) {
		return API.EG_MW_DeviceToMapRect(hMapView, rcSource);
	}

	public Point MapToDevicePoint(Point2D pntSource) {
		return API.EG_MW_MapToDevicePoint(hMapView, pntSource);
	}

	public Point2D DeviceToMapPoint(Point pntSource) {
		return API.EG_MW_DeviceToMapPoint(hMapView, pntSource);
	}

	public boolean SetEditLayerAt(int nIndex) {
		return API.EG_MW_SetEditLayerAt(hMapView, nIndex);
	}

	public void OnSize(Size szScreen) {
	}

	public void DeleteSeleteObject() {
		API.EG_MW_DeleteSeleteObject(hMapView);
	}

	public TrackingLayer GetTrackingLayer() {
		int iTrackinglayer = API.EG_MW_GetTrackingLayer(this.hMapView);
		// Wrapped without a zero check, so this never returns null; GetPrjCoordSys below behaves
		// the same.
		return new TrackingLayer(iTrackinglayer);
	}

	public PrjCoordSys GetPrjCoordSys() {
		int iPrjCoordSys = API.EG_MW_GetPrjCoordSys(this.hMapView);
		return new PrjCoordSys(iPrjCoordSys);
	}

	public boolean SetPrjCoordSys(PrjCoordSys prjCoordSys) {
		// A null projection returns false without calling API.
		return prjCoordSys == null ? false : API.EG_MW_SetPrjCoordSys(
				this.hMapView, prjCoordSys.hPrjCoordSys);
	}

	public void setUserAction(MapUserAction userAction) {
		setUserAction(userAction, EditToolShape.DEFAULT);
	}

	/**
	 * Both enums become integer codes sent together; for example EDIT with POLYLINE sends (21,
	 * 24), and PAN with the default shape sends (1, 0).
	 */
	public void setUserAction(MapUserAction userAction,
			EditToolShape editUserAction) {
		int userActionVaule = 0;

		switch (userAction) {
		case NORMAL:
			userActionVaule = 0;
			break;
		case PAN:
			userActionVaule = 1;
			break;
		case ZOOM_IN:
			userActionVaule = 2;
			break;
		case ZOOM_OUT:
			userActionVaule = 3;
			break;
		case ZOOM_FREE:
			userActionVaule = 4;
			break;
		case POINT_MODE_SELECT:
			userActionVaule = 5;
			break;
		case POINT_MODE_SELECT_TRUE:
			userActionVaule = 1005;
			break;
		case RECT_MODE_SELECT:
			userActionVaule = 6;
			break;
		case EDIT:
			userActionVaule = 21;
			break;
		}
		int editUserActionVaule = 0;
		switch (editUserAction) {
		case DEFAULT:
			editUserActionVaule = 0;
			break;
		case POINT:
			editUserActionVaule = 21;
			break;
		case POLYLINE:
			editUserActionVaule = 24;
			break;
		case POLYGON:
			editUserActionVaule = 32;
			break;
		}
		API.EG_MW_SetUserAction(this.hMapView, userActionVaule,
				editUserActionVaule);
	}

	public MapUserAction getUserAction() {
		// Any code missing from the table below, such as an edit-shape code, falls back to NORMAL.
		int userActionVaule = API.EG_MW_GetUserAction(this.hMapView);
		MapUserAction userAction = MapUserAction.NORMAL;

		switch (userActionVaule) {
		case 0:
			userAction = MapUserAction.NORMAL;
			break;
		case 1:
			userAction = MapUserAction.PAN;
			break;
		case 2:
			userAction = MapUserAction.ZOOM_IN;
			break;
		case 3:
			userAction = MapUserAction.ZOOM_OUT;
			break;
		case 4:
			userAction = MapUserAction.ZOOM_FREE;
			break;
		case 5:
			userAction = MapUserAction.POINT_MODE_SELECT;
			break;
		case 6:
			userAction = MapUserAction.RECT_MODE_SELECT;
			break;
		case 21:
			userAction = MapUserAction.EDIT;
			break;
		case 1005:
			userAction = MapUserAction.POINT_MODE_SELECT_TRUE;
			break;
		}
		return userAction;
	}

	public Point2D snapPoint(Point2D pntSnap) {
		return API.EG_MW_SnapPoint(this.hMapView, pntSnap);
	}

	public boolean hitTest(Point2D pntHitTest) {
		return API.EG_MW_HitTest(this.hMapView, pntHitTest);
	}

	public double getSelectionTolerance() {
		return API.EG_MW_GetSelectionTolerance(this.hMapView);
	}

	public void setSelectionTolerance(double dSelectionTolerance) {
		API.EG_MW_SetSelectionTolerance(this.hMapView, dSelectionTolerance);
	}

	public boolean MoveTo(int nIndexFrom, int nIndexTo) {
		return API.EG_MW_MoveTo(this.hMapView, nIndexFrom, nIndexTo);
	}

	public boolean MoveBottom(int nIndex) {
		return API.EG_MW_MoveBottom(this.hMapView, nIndex);
	}

	public boolean MoveDown(int nIndex) {
		return API.EG_MW_MoveDown(this.hMapView, nIndex);
	}

	public boolean MoveUp(int nIndex) {
		return API.EG_MW_MoveUp(this.hMapView, nIndex);
	}

	public boolean MoveTop(int nIndex) {
		return API.EG_MW_MoveTop(this.hMapView, nIndex);
	}

	public boolean isDynamicProjection() {
		return API.EG_MW_IsDynamicProjection(this.hMapView);
	}

	public void setDynamicProjection(boolean bDynamicProjection) {
		API.EG_MW_SetDynamicProjection(this.hMapView, bDynamicProjection);
	}

	public boolean isBusy() {
		return API.EG_MW_IsBusy(this.hMapView);
	}

	public void setAllowTextOverlap(boolean allowTextOverlap) {
		API.EG_MW_SetAllowTextOverlap(this.hMapView, allowTextOverlap);
	}

	public boolean isAllowTextOverlap() {
		return API.EG_MW_IsAllowTextOverlap(this.hMapView);
	}

	@Override
	@SuppressLint("WrongCall")
	protected void onDraw(Canvas canvas) {
		if (this.isInEditMode()) {
			canvas.drawColor(Color.WHITE);
		} else {
			Size screen = new Size();
			screen.width = this.getWidth();
			screen.height = this.getHeight();
			// The bitmap is reallocated on the first draw or when the view size changes, for
			// example from 1080x1920 to 1920x1080 after rotation; otherwise the same bitmap is
			// reused.
			if (VBitmap == null || screen.width != mOldScreen.width
					|| screen.height != mOldScreen.height) {
				mOldScreen.width = screen.width;
				mOldScreen.height = screen.height;
				VBitmap = Bitmap.createBitmap(screen.width, screen.height,
						Bitmap.Config.ARGB_8888);
			}
			long starttime = System.currentTimeMillis();
			// API renders into VBitmap with the current size, and the time it takes is logged.
			API.EG_MW_OnDraw(hMapView, VBitmap, screen);
			long endtime = System.currentTimeMillis();
			Log.i("Time", "MapView.onDraw " + (endtime - starttime));
			
			canvas.drawBitmap(VBitmap, 0, 0, null);

			// Overlays are drawn after the map bitmap, so they appear on top of it.
			mOverlayManager.onDraw(canvas, this);
		}
	}

	/**
	 * Reports the bitmap size, that is, the view size at the last onDraw, which can differ from
	 * the current view size until the next draw.
	 */
	public Size getDeviceSize() {
		Size deviceSize = new Size();
		deviceSize.width = VBitmap.getWidth();
		deviceSize.height = VBitmap.getHeight();
		return deviceSize;
	}

	public Bitmap getBitmap() {
		return VBitmap;
	}

	/**
	 * Left null in layout-editor mode.
	 */
	GestureDetector gestureDetector = null;

	class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			MapUserAction mapUserAction = getUserAction();
			if (mapUserAction == MapView.MapUserAction.PAN
					|| mapUserAction == MapView.MapUserAction.ZOOM_IN
					|| mapUserAction == MapView.MapUserAction.ZOOM_OUT
					|| mapUserAction == MapView.MapUserAction.ZOOM_FREE) {
				double factor = 2;
				Size size = new Size();
				size.width = (int) (MapView.this.getWidth() / 2 - e.getX());
				size.height = (int) (MapView.this.getHeight() / 2 - e.getY());
				Size2D szMap = DeviceToMapSize(size);
				Point2D pntMap = GetCenter();
				pntMap.x -= szMap.width / factor;
				pntMap.y += szMap.height / factor;
				SetCenter(pntMap);
				SetScale(GetScale() * factor);
				Refresh();
			}
			// The base implementation's result is returned whether or not a zoom happened.
			return super.onDoubleTap(e);
		}

		@Override
		public void onLongPress(MotionEvent e) {
			// Long presses and single taps go only to the overlays; their result is returned as
			// the tap-up result.
			mOverlayManager.onLongPress(e, MapView.this);
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return mOverlayManager.onSingleTapUp(e, MapView.this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The gesture detector sees every event first; the raw event is then also forwarded to
		// API, so a double tap reaches both.
		gestureDetector.onTouchEvent(event);
		// Masking drops the pointer-index bits so the secondary-pointer actions match their
		// constants whichever finger moved.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		Point point = new Point();
		point.x = (int) event.getX();
		point.y = (int) event.getY();

		getUserAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			API.EG_MW_OnTouchDown(hMapView, 0, point);
			break;
		case MotionEvent.ACTION_MOVE:
			int nCount = event.getPointerCount();
			// One finger sends a single-point move; otherwise only pointers 0 and 1 are passed,
			// and any further fingers are ignored.
			if (nCount == 1) {
				API.EG_MW_OnTouchMove(hMapView, 0, point);
			} else {
				Point pntDown1 = new Point();
				pntDown1.x = (int) event.getX(0);
				pntDown1.y = (int) event.getY(0);
				Point pntDown2 = new Point();
				pntDown2.x = (int) event.getX(1);
				pntDown2.y = (int) event.getY(1);
				API.EG_MW_OnPointerTouchMove(hMapView, 0, pntDown1, pntDown2);
			}
			break;
		case MotionEvent.ACTION_UP:
			API.EG_MW_OnTouchUp(hMapView, 0, point);
			break;
		case MotionEvent.ACTION_POINTER_DOWN: {

			// A secondary pointer down means at least two pointers, so indices 0 and 1 are both
			// valid here.
			Point pnt1 = new Point();
			pnt1.x = (int) event.getX(0);
			pnt1.y = (int) event.getY(0);

			Point pnt2 = new Point();
			pnt2.x = (int) event.getX(1);
			pnt2.y = (int) event.getY(1);
			API.EG_MW_OnPointerTouchDown(hMapView, 0, pnt1, pnt2);
			break;
		}
		case MotionEvent.ACTION_POINTER_UP: {

			Point pnt1 = new Point();
			pnt1.x = (int) event.getX(0);
			pnt1.y = (int) event.getY(0);

			Point pnt2 = new Point();
			pnt2.x = (int) event.getX(1);
			pnt2.y = (int) event.getY(1);
			// Tells API which pointer index was lifted, alongside both current positions.
			int nTouchUp = event.getActionIndex();
			API.EG_MW_OnPointerTouchUp(hMapView, 0, pnt1, pnt2, nTouchUp);

			break;
		}
		}

		// Always consuming the event keeps the view receiving the rest of each gesture.
		return true;
	}

	private Matrix savedMatrix = new Matrix();
	private PointF[] mulPnt = new PointF[2];
	private boolean[] bValid = new boolean[2];

	private PointF LastPnt = new PointF();

	private PointF midPnt = new PointF();

	private float oldDist = 0.0f;
	private float fZoomScale = 1.0f;

	private Point2D pntCenter = null;

	/**
	 * Euclidean distance between two screen points, e.g. (0,0) and (3,4) gives 5.
	 */
	private float Spacing(PointF pnt1, PointF pnt2) {
		float x = pnt1.x - pnt2.x;
		float y = pnt1.y - pnt2.y;
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Midpoint of two screen points, e.g. (0,0) and (100,50) gives (50,25).
	 */
	private PointF MidPoint(PointF pnt1, PointF pnt2) {

		float x = pnt1.x + pnt2.x;
		float y = pnt1.y + pnt2.y;

		return new PointF(x / 2, y / 2);

	}

	/**
	 * Recenters so the map point oldPnt2D lands at the screen position oldMidPnt. The offset from
	 * oldMidPnt to the screen center is added to oldPnt2D's current device position, and that spot
	 * becomes the new center. Relies on getDeviceSize, so a bitmap must already exist.
	 */
	private void SetMultiZoomCenter(Point2D oldPnt2D, PointF oldMidPnt) {
		Size deviceSize = getDeviceSize();
		Point nOffset = new Point();
		nOffset.x = deviceSize.width / 2 - (int) oldMidPnt.x;
		nOffset.y = deviceSize.height / 2 - (int) oldMidPnt.y;
		Point nCurrentZoomPntXY = MapToDevicePoint(oldPnt2D);
		Point nOffsetPntXY = new Point();
		nOffsetPntXY.x = nCurrentZoomPntXY.x + nOffset.x;
		nOffsetPntXY.y = nCurrentZoomPntXY.y + nOffset.y;

		Point2D dMapCenterXY = DeviceToMapPoint(nOffsetPntXY);

		SetCenter(dMapCenterXY);

	}

	/**
	 * Posts to mHandle rather than calling invalidate directly, so the repaint runs on the
	 * Handler's thread.
	 */
	void refreshCallback() {
		mHandle.obtainMessage(REFRESHCALLBACK).sendToTarget();
	}

	void onTimerStart() {
		// Each call makes a new Timer and replaces mTimer, so onTimerEnd cancels only the most
		// recent one. The task starts at once and then runs on the Timer's own background thread
		// every 50 ms.
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				API.EG_MW_OnTimer(hMapView);
			}
		}, 0, 50);
	}

	void onTimerEnd() {
		if (mTimer != null) {
			// mTimer keeps its cancelled Timer, and a later onTimerStart replaces it.
			mTimer.cancel();
		}
	}

	public OverlayManager getOverlayManager() {
		return mOverlayManager;
	}
}
