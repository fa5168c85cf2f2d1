/*
 * Wraps a native map view, held as the integer handle hMapViewGL, in a GLSurfaceView and forwards
 * map operations and rendering to static API calls. Construction creates the handle and installs a
 * renderer whose three callbacks pass surface creation, resizing and per-frame drawing to the
 * native side on the GL thread. The wrapper methods check the handle first and, when it is zero,
 * do nothing or return false, zero or null. Touch input goes through rotate, scale and plain
 * gesture detectors, which turn pans, pinches, twists and taps into moveBy, scaleBy and setBearing
 * calls. A two-finger tap zooms out by half.
 */
package com.android.gis;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ZoomButtonsController;

import com.almeros.android.multitouch.RotateGestureDetector;
import com.almeros.android.multitouch.TwoFingerGestureDetector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MapViewGL extends GLSurfaceView {

  private static final String TAG="MapViewGL";

  private ScaleGestureDetector mScaleGestureDetector;
  private RotateGestureDetector mRotateGestureDetector;
  private GestureDetector mGestureDetector;
  private ZoomButtonsController mZoomButtonsController;

  /**
   * Adapts GLSurfaceView's renderer interface to the outer view's no-argument callbacks. The GL10
   * and EGLConfig arguments are dropped, and only the width and height are passed on.
   */
  class GLRenderer implements Renderer {
    public void onDrawFrame(GL10 gl) {
      MapViewGL.this.onDrawFrame();
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
      MapViewGL.this.onSurfaceChanged(width, height);}

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
      MapViewGL.this.onSurfaceCreated();
    }
  }

  /**
   * Native instance handle. Zero means there is no instance, either because the view runs in edit
   * mode or because finalize has already released it.
   */
  int hMapViewGL=0;

  public MapViewGL(Context context) {
    super(context);
    initialize(context, null, 0);
  }

  public MapViewGL(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize(context, attrs, 0);
  }

  private void initialize(Context context, AttributeSet attrs, int defStyle) {
    // In a layout editor no native instance, renderer or detector is created, so the handle stays
    // zero and every map call does nothing.
    if (!isInEditMode()) {
      hMapViewGL=API.EG_MWGL_CreateInstance();
      // The client version has to be set before setRenderer, because GLSurfaceView fixes its EGL
      // setup when the renderer is installed.
      setEGLContextClientVersion(2);
      GLRenderer renderer= new GLRenderer();
      setRenderer(renderer);

      mZoomButtonsController = new ZoomButtonsController(this);
      mZoomButtonsController.setZoomSpeed(300);
      mZoomButtonsController.setOnZoomListener(new OnZoomListener());		  
      // Field initializers have already run, so mEnableZoomController is still false at this
      // point. A later setBuiltInZoomControls call only takes effect when onDown applies the flag
      // again.
      mZoomButtonsController.setVisible(mEnableZoomController);

      mGestureDetector = new GestureDetector(context, new GestureListener());
      // Long presses are detected, but onLongPress below takes no action.
      mGestureDetector.setIsLongpressEnabled(true);

      mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());

      mRotateGestureDetector = new RotateGestureDetector(context, new RotateGestureListener());
    }
  }

  /**
   * Releases the native instance when the garbage collector finalizes the view. Zeroing the handle
   * afterwards keeps a second call from releasing it again.
   */
  protected void finalize() throws Throwable   {

    super.finalize();

    if (hMapViewGL!=0) {
      API.EG_MWGL_DestroyInstance(hMapViewGL);
      hMapViewGL=0;
    }	
  }

  //---------------------------------------------------------------------------------------
  /**
  * <p>Attach the current MapViewGL object to the specified Workspace object.</p>
  * @param   workspace ://
  * <p>     Workspace Workspace object</p>
  */
  public void AttachWorkspace(Workspace workspace)
  { 	
    // The workspace argument must be non-null. A zero handle on either side skips the attach
    // without any report.
    if ((hMapViewGL!=0) && (workspace.hWorkspace!=0)) {
      API.EG_MWGL_AttachWorkspace(hMapViewGL,workspace.hWorkspace);	
    }
  };

  //---------------------------------------------------------------------------------------
  /**
  * <p>Open the specified Map by Map name.</p>
  * @param   mapName ://
  * <p>     Map name</p>
  * @return  boolean ://
  * <p>     True for success, False for failure</p>
  */
  public boolean Open(String mapName)
  {
    if (hMapViewGL==0){
      return false;
    }

    // Returns the native result directly. With no instance it returns false without asking the
    // native side.
    return (API.EG_MWGL_Open(hMapViewGL,mapName));
  };

  public void close() {
    if (hMapViewGL!=0){
      API.EG_MWGL_Close(hMapViewGL);
    }
  }

  public void viewEntire() {
    if (hMapViewGL!=0) {
      API.EG_MWGL_ViewEntire(hMapViewGL);
    }
  }

  public boolean Save()
  {
    //已经打开的地图保存时不需要名称 
    //	根据原有的属性保存地图文件

    if (hMapViewGL==0){
      return false;
    }

    return (API.EG_MWGL_Save(hMapViewGL));
  };

  public boolean SaveAs(String strMapName)
  {
    //已经打开的地图进行另存操作 
    //	根据原有的属性保存地图文件

    if (hMapViewGL==0){
      return false;
    }

    return (API.EG_MWGL_SaveAs(hMapViewGL,strMapName));
  };

  public boolean IsOpened()
  {
    if (hMapViewGL==0){
      return false;
    }

    return (API.EG_MWGL_IsOpened(hMapViewGL));
  };

  public void SetCenter(Point2D pntCenter)
  {
    if (hMapViewGL!=0) {
      // Passes a duration of 0.0, which matches calling the two-argument overload with 0.0.
      API.EG_MWGL_SetCenter(hMapViewGL,pntCenter,0.0);	
    }
  }

  public void SetCenter(Point2D pntCenter, double duration)
  {
    if (hMapViewGL!=0) {
      API.EG_MWGL_SetCenter(hMapViewGL,pntCenter,duration);
    }
  }

  public Point2D GetCenter()
  {
    if (hMapViewGL==0){
      return null;
    }

    return API.EG_MWGL_GetCenter(hMapViewGL);	
  }

  public void SetScale(double dScale)
  {
    if (hMapViewGL!=0) {
      // Passes -1.0 for both focus coordinates and a duration of 0.0. The scaleBy overloads that
      // take no focus point pass -1 in the same way.
      API.EG_MWGL_SetScale(hMapViewGL,dScale,-1.0,-1.0,0.0);	
    }
  }

  public void SetScale(double dScale, double duration)
  {
    if (hMapViewGL!=0) {
      API.EG_MWGL_SetScale(hMapViewGL,dScale,-1.0,-1.0,duration);
    }
  }

  public void SetScale(double dScale, double cx, double cy, double duration)
  {
    if (hMapViewGL!=0) {
      API.EG_MWGL_SetScale(hMapViewGL,dScale,cx,cy,duration);
    }
  }

  void setCenterAndScale(int hMapWndGL, Point2D pntCenter, double scale)
  {
    if (hMapViewGL!=0) {
      API.EG_MWGL_SetCenterAndScale(hMapViewGL,pntCenter,scale,0.0);	
    }
  }

  void setCenterAndScale(int hMapWndGL, Point2D pntCenter, double scale, double duration)
  {
    if (hMapViewGL!=0) {
      API.EG_MWGL_SetCenterAndScale(hMapViewGL,pntCenter,scale,duration);	
    }
  }


  public double GetScale()
  {
    if (hMapViewGL==0){
      // Returns 0.0 when there is no native instance.
      return 0.0;
    }

    return API.EG_MWGL_GetScale(hMapViewGL);	
  }

  public void Refresh()
  {
    if (hMapViewGL!=0) {
      API.EG_MWGL_Refresh(hMapViewGL);	
    }
  }

  public Rect2D GetBounds()
  {
    if (hMapViewGL==0){
      return null;
    }

    return API.EG_MWGL_GetBounds(hMapViewGL);	
  }

  public Rect2D GetViewBounds()
  {
    if (hMapViewGL==0){
      return null;
    }

    return API.EG_MWGL_GetViewBounds(hMapViewGL);	
  }

  public void SetViewBounds(Rect2D bounds)
  {
    if (hMapViewGL!=0) {
      API.EG_MWGL_SetViewBounds(hMapViewGL,bounds);	
    }
  }

  public int GetLayerCount()
  {
    if (hMapViewGL==0){
      return 0;
    }

    return API.EG_MWGL_GetLayerCount(hMapViewGL);	
  };

  public Layer GetLayerAt(int nIndex)
  {
    if (hMapViewGL==0){
      return null;
    }

    // The native side returns 0 when it has no layer at that index, and that case is returned as
    // null. Each successful call builds a new Layer object around the handle.
    int hLayer=API.EG_MWGL_GetLayerAt(hMapViewGL,nIndex);

    if (hLayer==0){
      return null;
    }

    return new Layer(hLayer);	
  };

  public Layer GetLayer(String name)
  {

    if (hMapViewGL==0){
      return null;
    }

    int hLayer=API.EG_MWGL_GetLayer(hMapViewGL,name);

    if (hLayer==0){
      return null;
    } 
    return new Layer(hLayer);	
  };

  public int GetLayerIndex(String strLayerName)
  {

    if (hMapViewGL==0){
      return 0;
    }

    return API.EG_MWGL_GetLayerIndex(hMapViewGL,strLayerName);

  };

  public boolean AddLayer(Dataset dataset)
  {
    if (hMapViewGL==0){
      return false;
    }

    // Adds the layer at the head, the same as calling AddLayer(dataset, true). The dataset must be
    // non-null.
    return (API.EG_MWGL_AddLayer(hMapViewGL,dataset.hDataset,true));

  };

  public boolean AddLayer(Dataset dataset,boolean bAddToHead)
  {
    if (hMapViewGL==0){
      return false;
    }

    return (API.EG_MWGL_AddLayer(hMapViewGL,dataset.hDataset,bAddToHead));

  };

  public boolean AddThemeLayer(Dataset dataset,Theme theme)
  {
    if (hMapViewGL==0){
      return false;
    }

    // The native call takes the theme handle before the dataset handle, which is the reverse of
    // this method's parameter order.
    return (API.EG_MWGL_AddThemeLayer(hMapViewGL,theme.hTheme,dataset.hDataset));

  };

  public boolean RemoveLayer(String strLayerName)
  {

    if (hMapViewGL==0){
      return false;
    }

    return API.EG_MWGL_RemoveLayer(hMapViewGL,strLayerName);
  };

  //---------------------------------------------------------------------------------------
  /**
  * <p>Convert the distance value on the map to the distance value on the screen.</p>
  * @param   szSource ://
  * <p>     The original distance on the map</p>
  * @return  ://
  * <p>     The distance on the screen</p>
  */
  public Size MapToDeviceSize(Size2D szSource)
  {
    if (hMapViewGL==0){
      return null;
    }

    return API.EG_MWGL_MapToDeviceSize(hMapViewGL,szSource);	
  };

  public Size2D DeviceToMapSize(Size szSource)
  {
    if (hMapViewGL==0){
      return null;
    }

    return API.EG_MWGL_DeviceToMapSize(hMapViewGL,szSource);	
  };

  public Rect MapToDeviceRect(Rect2D rcSource)
  {
    if (hMapViewGL==0){
      return null;
    }

    return API.EG_MWGL_MapToDeviceRect(hMapViewGL,rcSource);	
  }

  public Rect2D DeviceToMapRect(Rect rcSource)
  {
    if (hMapViewGL==0){
      return null;
    }

    return API.EG_MWGL_DeviceToMapRect(hMapViewGL,rcSource);		
  }

  public Point MapToDevicePoint(Point2D pntSource)
  {
    if (hMapViewGL==0){
      return null;
    }

    return API.EG_MWGL_MapToDevicePoint(hMapViewGL,pntSource);	
  }

  public Point2D DeviceToMapPoint(Point pntSource)
  {
    if (hMapViewGL==0){
      return null;
    }

    return API.EG_MWGL_DeviceToMapPoint(hMapViewGL,pntSource);			
  }


  public TrackingLayer GetTrackingLayer()
  {
    if (hMapViewGL==0){
      return null;
    }
    int iTrackinglayer=API.EG_MWGL_GetTrackingLayer(hMapViewGL);
    return new TrackingLayer(iTrackinglayer);
  }

  public PrjCoordSys GetPrjCoordSys()
  {
    if (hMapViewGL==0){
      return null;
    }
    int iPrjCoordSys=API.EG_MWGL_GetPrjCoordSys(hMapViewGL);
    return new PrjCoordSys(iPrjCoordSys);
  }

  public boolean SetPrjCoordSys(PrjCoordSys prjCoordSys)
  {
    // A null projection returns false before the native side is called.
    if (hMapViewGL==0||prjCoordSys==null){
      return false;
    }

    return API.EG_MWGL_SetPrjCoordSys(hMapViewGL,prjCoordSys.hPrjCoordSys);
  }

  public double getSelectionTolerance()
  {
    if (hMapViewGL==0){
      return 0.0;
    }	
    return API.EG_MWGL_GetSelectionTolerance(hMapViewGL);
  }

  public void setSelectionTolerance(double dSelectionTolerance)
  {
    if (hMapViewGL!=0) {
      API.EG_MWGL_SetSelectionTolerance(hMapViewGL,dSelectionTolerance);	
    }
  }

  public boolean hitTest(Point2D pntHitTest)
  {
    if (hMapViewGL==0){
      return false;
    }

    return API.EG_MWGL_HitTest(hMapViewGL,pntHitTest);	
  }

  public boolean MoveTo(int nIndexFrom, int nIndexTo) {
    if (hMapViewGL==0){
      return false;
    }

    return API.EG_MWGL_MoveTo(hMapViewGL,nIndexFrom,nIndexTo);	
  }

  public boolean MoveBottom(int nIndex) {
    if (hMapViewGL==0){
      return false;
    }

    return API.EG_MWGL_MoveBottom(hMapViewGL, nIndex);	
  }

  public boolean MoveDown(int nIndex) {
    if (hMapViewGL==0){
      return false;
    }

    return API.EG_MWGL_MoveDown(hMapViewGL, nIndex);	
  }

  public boolean MoveUp(int nIndex) {
    if (hMapViewGL==0){
      return false;
    }

    return API.EG_MWGL_MoveUp(hMapViewGL, nIndex);	
  }

  public boolean MoveTop(int nIndex) {
    if (hMapViewGL==0){
      return false;
    }

    return API.EG_MWGL_MoveTop(hMapViewGL, nIndex);	
  }


  /**
  * 是否动态投影。
  * @return bool
  */	
  public boolean isDynamicProjection()	
  {
    if (hMapViewGL==0){
      return false;
    }	
    return API.EG_MWGL_IsDynamicProjection(hMapViewGL);
  }

  /**
  * 设置动态投影的开启与关闭。
  * @param  bDynamicProjection	开启或关闭动态投影。
  */
  public void setDynamicProjection(boolean bDynamicProjection)
  {
    if (hMapViewGL!=0) {
      API.EG_MWGL_SetDynamicProjection(hMapViewGL,bDynamicProjection);	
    }	
  }


  //*************************************

  /*Renderer callback*/

  public void onSurfaceCreated() {
    if (hMapViewGL!=0) {
      API.EG_MWGL_onSurfaceCreated(hMapViewGL);	
    }	
  }

  /**
   * Runs on the GL thread through GLRenderer. The size passed here is forwarded to the native side
   * before the next onDrawFrame.
   */
  public void onSurfaceChanged(int width, int height) {
    if (hMapViewGL!=0) {
      API.EG_MWGL_onSurfaceChanged(hMapViewGL,width,height);	
    }	
  }

  public void onDrawFrame() {
    if (hMapViewGL!=0) {
      API.EG_MWGL_onDrawFrame(hMapViewGL);	
    }	   
  }

  //*************************************

  private boolean mEnableZoomController=false;

  /**
   * Only stores the flag. The zoom buttons' visibility is updated on the next touch-down.
   */
  public void setBuiltInZoomControls(boolean on) {
    mEnableZoomController=on;
  }

  //motion

  public void cancelTransitions() {
    if (hMapViewGL!=0) {
      API.EG_MWGL_cancelTransitions(hMapViewGL);	
    }	   
  }

  public void moveBy(double dx,double dy) {
    if (hMapViewGL!=0) {
      // The duration is zero, so the move is not spread over time.
      API.EG_MWGL_moveBy(hMapViewGL,dx,dy,0);	
    }	
  }

  public void moveBy(double dx,double dy, double duration) {
    if (hMapViewGL!=0) {
      API.EG_MWGL_moveBy(hMapViewGL,dx,dy,duration);	
    }	
  }

  public void startScaling() {
    if (hMapViewGL!=0) {
      API.EG_MWGL_startScaling(hMapViewGL);	
    } 
  }

  public void stopScaling() {
    if (hMapViewGL!=0) {
      API.EG_MWGL_stopScaling(hMapViewGL);	
    } 
  }

  public void scaleBy(double ds) {
    if (hMapViewGL!=0) {
      // Passes -1 for both focus coordinates and a duration of 0.
      API.EG_MWGL_scaleBy(hMapViewGL,ds,-1,-1,0);
    }	
  }

  public void scaleBy(double ds,double duration) {
    if (hMapViewGL!=0) {
      API.EG_MWGL_scaleBy(hMapViewGL,ds,-1,-1,duration);

    }	
  }

  public void scaleBy(double ds,double cx,double cy, double duration) {
    if (hMapViewGL!=0) {
      API.EG_MWGL_scaleBy(hMapViewGL,ds,cx,cy,duration);
    }	
  }

  public void startRotating() {
    if (hMapViewGL!=0) {
      API.EG_MWGL_startRotating(hMapViewGL);
    }
  }

  public void stopRotating() {
    if (hMapViewGL!=0) {
      API.EG_MWGL_stopRotating(hMapViewGL);
    }
  }

  public void setBearing(double degrees) {
    if (hMapViewGL!=0) {
      API.EG_MWGL_setBearing(hMapViewGL,degrees,0.0);
    }
  }

  public void setBearing(double degrees, double duration) {
    if (hMapViewGL!=0) {
      API.EG_MWGL_setBearing(hMapViewGL,degrees,duration);
    }
  }

  public void setBearing(double degrees, double cx, double cy) {
    if (hMapViewGL!=0) {
      // Uses the separate native entry setBearing2, which takes a focus point but no duration.
      API.EG_MWGL_setBearing2(hMapViewGL,degrees,cx,cy);
    }
  }

  public double getBearing() {
    if (hMapViewGL==0){
      return 0;
    }
    return API.EG_MWGL_getBearing(hMapViewGL);
  }

  public void resetNorth() {
    if (hMapViewGL!=0) {
      API.EG_MWGL_resetNorth(hMapViewGL);
    } 	
  }

  /**
   * Set when a second finger lands, and cleared on ACTION_UP, on cancel, or when a third pointer
   * goes down. It is read when the last finger lifts to detect a two-finger tap.
   */
  private boolean mTwoTap=false;

  @Override
  public boolean onTouchEvent(MotionEvent event) {

    boolean retVal=false;
    // Accepts only events with button state 0 or 1. For example, a secondary mouse button gives a
    // state of 2, and such an event returns false before any detector sees it.
    if (event.getButtonState()!=0&&event.getButtonState()!=1){
      return false;
    }

    // the rotate and scale detectors see the event first; their results are not used
    mRotateGestureDetector.onTouchEvent(event);
    // The detectors are fed before the two-tap check, so their isInProgress values already reflect
    // this event.
    mScaleGestureDetector.onTouchEvent(event);

    //==========================================
    //双指点击 zoom out

    boolean isSingleTap=false;

    boolean multipleTouch=false;

    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      // Time from the first finger down to the last finger up. For example, down at 1000 ms and up
      // at 1080 ms gives 80, which counts as a tap only if the tap timeout is at least 80.
      long time = event.getEventTime() - event.getDownTime();
      isSingleTap = (time <= ViewConfiguration.getTapTimeout());
      // An active pinch or twist means the fingers moved as a gesture, so the touch does not count
      // as a tap.
      multipleTouch = mRotateGestureDetector.isInProgress() || mScaleGestureDetector.isInProgress();
      if (mTwoTap && isSingleTap && !multipleTouch) {
        //双指点击 unzoom
        PointF pntF = TwoFingerGestureDetector.determineFocalPoint(event);
        // Halves the scale around the focal point of the event's pointers over 0.3. It returns
        // before the gesture detector sees this up event.
        scaleBy(0.5,pntF.x,pntF.y,0.3);
        mTwoTap = false;
        return true;
      }
      // Any other ACTION_UP also clears the flag, so the next touch starts unarmed.
      mTwoTap = false;

    } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {

      mTwoTap = false;
    } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
      // Only exactly two pointers arm the flag. A third finger clears it, so a three-finger tap
      // does not zoom out.
      if (event.getPointerCount() == 2) {
        mTwoTap = true;
      } else {
        mTwoTap = false;
      }
    }
    //==========================================

    retVal=mGestureDetector.onTouchEvent(event)||retVal;
    // The superclass handler is called only if the gesture detector did not consume the event.
    retVal=retVal||super.onTouchEvent(event);
    return retVal;    	
  }

  /**
   * Filters out small pinches. Scaling starts only when the running product of factors leaves the
   * range 0.95 to 1.05, or when the pinch outlasts the tap timeout. After that, each event applies
   * its own step.
   */
  private class ScaleGestureListener 
  extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    long mBeginTime=0;
    float mScaleFactor=1;
    boolean mStarted=false;


    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
      mBeginTime=detector.getEventTime();
      return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
      // Resets the running state so the next pinch starts unfiltered.
      mBeginTime=0;
      mScaleFactor=1;
      mStarted=false;
    }

    private static final float SCALE_FILTER_THRESHOLD = 1.05f;

    @Override
    public boolean onScale(ScaleGestureDetector detector) {

      boolean handled=false;
      // For example, steps of 1.02, 1.02 and 1.02 give products of 1.02, 1.0404 and 1.0612. Only
      // the third passes 1.05, so earlier steps are skipped unless the timeout has passed.
      mScaleFactor*=detector.getScaleFactor();
      if ( mScaleFactor>SCALE_FILTER_THRESHOLD
          || mScaleFactor<0.95f){
        mStarted=true;
      }

      long time=detector.getEventTime();

      long dt=time-mBeginTime;

      // Once mStarted is set, it stays true until onScaleEnd, so later small steps are applied.
      if (mStarted || dt > ViewConfiguration.getTapTimeout()) {
        // Stops any running transition so it does not compete with the scale step applied next.
        cancelTransitions();
        handled=true;
        // Applies this event's step factor around the pinch focus, not the running product in
        // mScaleFactor.
        scaleBy(detector.getScaleFactor(),detector.getFocusX(),detector.getFocusY(),0.0);
      }        
      return handled;
    }

  }

  /**
   * Uses the same filtering as the scale listener. Rotation starts once the summed angle passes
   * plus or minus 5 degrees, or after the tap timeout.
   */
  private class RotateGestureListener 
  extends RotateGestureDetector.SimpleOnRotateGestureListener {
    long mBeginTime=0;			  
    float mTotalAngle=0;
    boolean mStarted=false;

    @Override
    public boolean onRotateBegin(RotateGestureDetector detector) {
      mBeginTime=detector.getEventTime();
      Log.d("rotate", "rotate begin");
      return true;
    }

    @Override
    public void onRotateEnd(RotateGestureDetector detector) {
      mBeginTime=0;
      mTotalAngle=0;
      mStarted=false;
      Log.d("rotate", "rotate end");
    }

    @Override
    public boolean onRotate(RotateGestureDetector detector) {
      Log.d("rotate", "rotate evt");

      // For example, steps of 2, 2 and 2 degrees sum to 2, 4 and 6. Only the third exceeds 5 and
      // sets mStarted.
      mTotalAngle+=detector.getRotationDegreesDelta();

      Log.d("rotate", "ttl angle " + mTotalAngle);

      if (mTotalAngle > 5 || mTotalAngle < -5) {
        mStarted = true;
        Log.d("rotate", "rotate started");
      }

      long time=detector.getEventTime();
      long dt=time-mBeginTime;

      boolean handled=false;

      if (mStarted || dt > ViewConfiguration.getTapTimeout()) {
        cancelTransitions();
        // The new bearing is the current bearing plus this event's step, applied around the
        // gesture focus. For example, 30 with a step of -3 gives 27.
        double dAngle=getBearing();
        dAngle+=detector.getRotationDegreesDelta();
        Log.d("rotate", "rotate to " + dAngle);
        setBearing(dAngle,detector.getFocusX(),detector.getFocusY());
        handled=true;
      }else{
        Log.d("rotate", "rotate ignored");
      }
      return handled;
    }
  }

  private class GestureListener 
  extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDown(MotionEvent event) {
      // The controller is null only in edit mode. Applying the flag again on every touch-down is
      // how setBuiltInZoomControls takes effect.
      if (mZoomButtonsController != null) {
        mZoomButtonsController.setVisible(mEnableZoomController);
      }			
      // Returns true so that GestureDetector goes on to report scroll, tap and double-tap events
      // for this touch.
      return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
      // Doubles the scale around the tapped point over 0.3. This is the opposite of the two-finger
      // tap, which halves it.
      scaleBy(2.0,e.getX(),e.getY(),0.3);
      return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      // A single tap stops any running transition.
      cancelTransitions();
      return true;
    }	

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
      return false;
    } 

    @Override
	  public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent finish, float velocityX, float velocityY) {
      return false;	
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
      cancelTransitions();
      // GestureDetector reports distance as the previous position minus the current one, so the
      // values are negated to make the map follow the finger. For example, a 10-pixel drag to the
      // right gives distanceX of -10 and calls moveBy(10, ...).
      moveBy(-distanceX,-distanceY);
      return true;
    }
  }

  /**
   * The zoom buttons double or halve the scale over 0.3, passing no focus point.
   */
  private class OnZoomListener implements ZoomButtonsController.OnZoomListener {
    public void onVisibilityChanged(boolean visible) {
    }

    public void onZoom(boolean zoomIn) {
      if (zoomIn) {
        scaleBy(2.0, 0.3);
      } else {
        scaleBy(0.5, 0.3);
      }
    }
  };

}
