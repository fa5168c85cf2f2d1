/*
 * Runs the main map screen. It hosts the map view, a compass image, one swappable tool bar
 * fragment and several status text views, and hands menu items, button clicks and bus events to
 * MainController, CompassController and CollectionController. AndroidAnnotations injects the
 * views, fragments and beans, then init registers the activity on MapCloudApplication.BUS. From
 * then on the onEventMainThread handlers refresh collect and measure messages, switch between the
 * local GIS view and the Baidu view, drive navigation, and react to projects opening or closing.
 * Later handlers decide which fragment class to cast frgCurrentTooBar to by checking its tag
 * string, and MyHandler turns numbered messages into collection undo, clear and redo calls.
 */
package com.cyroto.mapcloud3.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.SystemSettingConfig_;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.event.AddNavDone;
import com.cyroto.mapcloud3.event.BaiduMapTypeEvent;
import com.cyroto.mapcloud3.event.DownloadServiceEventArgs;
import com.cyroto.mapcloud3.event.FeatureGeometryOnScreen;
import com.cyroto.mapcloud3.event.FeatureGeometryOnScreenDone;
import com.cyroto.mapcloud3.event.MeasurePointAddedEvent;
import com.cyroto.mapcloud3.event.ModifyCompassVisibleEvent;
import com.cyroto.mapcloud3.event.ModifyTextOverlapEvent;
import com.cyroto.mapcloud3.event.MoveFeatureCompleteEvent;
import com.cyroto.mapcloud3.event.NaviChangeToBaiduMap;
import com.cyroto.mapcloud3.event.NaviChangeToLocalMap;
import com.cyroto.mapcloud3.event.NavigationAddNewScreen;
import com.cyroto.mapcloud3.event.NavigationBaiduPreparedEvent;
import com.cyroto.mapcloud3.event.NavigationOnScreenEvent;
import com.cyroto.mapcloud3.event.NavigationStartEvent;
import com.cyroto.mapcloud3.event.NavigationStopEvent;
import com.cyroto.mapcloud3.event.PleaseRegisterEventArgs;
import com.cyroto.mapcloud3.event.PointCountChangeEvent;
import com.cyroto.mapcloud3.event.RefreshBaiduMeasureMsgEvent;
import com.cyroto.mapcloud3.event.UpdateErrorEventArgs;
import com.cyroto.mapcloud3.event.workspace.ProjectClosedEventArgs;
import com.cyroto.mapcloud3.event.workspace.ProjectOpenedEventArgs;
import com.cyroto.mapcloud3.location.GnssLocation;
import com.cyroto.mapcloud3.ui.controller.CollectionController;
import com.cyroto.mapcloud3.ui.controller.CompassController;
import com.cyroto.mapcloud3.ui.controller.MainController;
import com.cyroto.mapcloud3.ui.fragment.ChangeToolbarFragment;
import com.cyroto.mapcloud3.ui.fragment.FeatureOptionalFragment;
import com.cyroto.mapcloud3.ui.fragment.FeatureOptionalFragment_;
import com.cyroto.mapcloud3.ui.fragment.LayerSelectToolFragment;
import com.cyroto.mapcloud3.ui.fragment.LineToolBarFragment;
import com.cyroto.mapcloud3.ui.fragment.LineToolBarFragment_;
import com.cyroto.mapcloud3.ui.fragment.MainToolBarFragment;
import com.cyroto.mapcloud3.ui.fragment.MeasureToolBarFragment;
import com.cyroto.mapcloud3.ui.fragment.MeasureToolBarFragment_;
import com.cyroto.mapcloud3.ui.fragment.PointToolBarFragment;
import com.cyroto.mapcloud3.ui.fragment.PointToolBarFragment_;
import com.cyroto.mapcloud3.ui.fragment.PolygonToolBarFragment;
import com.cyroto.mapcloud3.ui.fragment.PolygonToolBarFragment_;
import com.cyroto.mapcloud3.ui.fragment.TrackToolbarFragment_;
import com.cyroto.mapcloud3.ui.mapview.McMapView;
import com.cyroto.mapcloud3.ui.view.CustomActionView;
import com.cyroto.mapcloud3.ui.view.CustomActionView_;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations generates a MainActivity_ subclass that inflates activity_main, injects the
 * annotated fields and wires the menu_main items, so the generated class is the one that gets
 * launched.
 */
@EActivity(R.layout.activity_main)
@OptionsMenu(R.menu.menu_main)
public class MainActivity extends BaseActivity {

    /**
     * Bound to the fragment whose id matches the field name. It is cast to MainToolBarFragment
     * when projects open or close, and null-checked before that.
     */
    @FragmentById
    Fragment frgManiToolBar;
    /**
     * Cast to ChangeToolbarFragment so its image can follow whichever map view is showing.
     */
    @FragmentById
    Fragment frgChangeMapToolBar;
    /**
     * Cast to LayerSelectToolFragment without a null check, so it must be declared in the layout
     * under this id.
     */
    @FragmentById
    Fragment frgLayerSelectTool;
    @ViewById
    ImageView imgMiddle;
    @ViewById
    TextView tvCollectMessage;
    @ViewById
    TextView tvMeasureMessage;
    /**
     * Receives the onPause, onResume and onDestroy lifecycle calls from this activity and exposes
     * the manager used for map type and text overlap changes.
     */
    @ViewById
    McMapView mapView;
    @ViewById
    TextView tvSmoothMessage;
    @ViewById
    TextView txtNavInfo;
    @ViewById
    ImageView imgCompass;
    @Bean
    public MainController controller;
    @Bean
    public CompassController compassController;
    @Bean
    public CollectionController collectionController;
    /**
     * Holds the tool bar fragment most recently placed by changeToolbar. Its tag is one of the
     * constant strings passed there, and every caller checks isVisible() and the tag before
     * casting it.
     */
    Fragment frgCurrentTooBar = null;

    /**
     * Created while the activity object is built on the main thread, so the no-argument Handler
     * constructor ties it to the main looper.
     */
    private Handler collectUndoHandler = new MyHandler(this);

    @Bean
    protected GnssLocation locationService;
    /**
     * Forwarded straight to the controller with no handling of its own.
     */
    public void initBaiduFailed(){
        controller.initBaiduFailed();
    }
    public boolean  isMoving(){
        return  mapView.isMoving();
    }

    /**
     * Passing an empty string to setMeasureMessage hides the measure text view along with clearing
     * the stored points.
     */
    public void clearMeasureList(){
        collectionController.clearMeasureList();
        setMeasureMessage("");
    }

    /**
     * Returns the shared undo handler. If the field has been left null it builds a new one first,
     * so callers always get a usable handler.
     */
    public Handler getHandler(){
        if (collectUndoHandler == null) {
            collectUndoHandler = new MyHandler(this);
        }

        return collectUndoHandler;
    }

    /**
     * Runs only after the annotated views and fragments are bound, so imgCompass and mapView are
     * set here. Any failure is caught and passed to L.printException, which means a late step can
     * be skipped without the screen closing.
     */
    @AfterViews
    void init() {
        try {
            controller.mayOpenAppLockActivityOnInit(this);
            // From this point the onEventMainThread handlers below receive bus events, and
            // onDestroy removes the registration again.
            MapCloudApplication.BUS.register(this);
            hideHomeButton();
            setCustomActionView();
            // Publishes this instance through a static application field so code outside the
            // activity can reach it.
            MapCloudApplication.mainActivity = this;
            // The compass image and its sensor both follow the same stored visibility flag, so a
            // hidden compass never starts listening.
            boolean showCompass = compassController.getVisibility();
            imgCompass.setVisibility(showCompass ? View.VISIBLE : View.GONE);
            startCompassSensor();
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * Paired with stopCompassSensor in onResume and onPause. Both check the same visibility flag,
     * so only a shown compass has a sensor started and stopped.
     */
    void startCompassSensor() {
        if (compassController.getVisibility()) {
            compassController.initSensor(this, imgCompass);
        }
    }

    void stopCompassSensor() {
        if (compassController.getVisibility()){
            compassController.endSensor();
        }
    }

    /**
     * The generated subclass injects the beans before this body runs, which is why locationService
     * and controller can be used here, ahead of init.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            locationService.bind();
            controller.checkUpdateForNotification(this);
            controller.showRegisterTipDialog(this);

        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * Takes this activity and the collection controller off the bus first, so no event reaches
     * views that are being torn down.
     */
    @Override
    protected void onDestroy() {
        MapCloudApplication.BUS.unregister(this);
        controller.onDestroy();
        MapCloudApplication.BUS.unregister(collectionController);
        super.onDestroy();
        // Map teardown and unbinding sit in separate try blocks, so an exception from
        // mapView.onDestroy still lets locationService.unBind run.
        try {
            mapView.onDestroy();
            stopCompassSensor();
        } catch (Exception ex) {
            L.printException(ex);
        }
        try {
            locationService.unBind();
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * Stops the compass sensor whenever the screen leaves the foreground, and onResume starts it
     * again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            mapView.onPause();
            stopCompassSensor();
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            mapView.onResume();
            startCompassSensor();
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    @OptionsItem
    void actionLos() {
    }

    @OptionsItem
    void actionGnss() {
        try {
            controller.openGnssServiceActivity(this);
            // Binds the location service again after opening the GNSS activity; onCreate performs
            // the same bind.
            locationService.bind();
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    @OptionsItem
    void actionProjectManager() {
        try {
            controller.openProjectManagerActivity(this);

        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    @OptionsItem
    void actionLayer() {
        try {
            controller.openLayerActivity(this);
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    @OptionsItem
    void actionImport() {
        try {
            controller.openImportActivity(this);
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    @OptionsItem
    void actionExport() {
        try {
            controller.openExportActivity(this);
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    @OptionsItem
    void actionSettings() {
        try{
            controller.openSettingActivity(this);
        }catch (Exception ex){
            L.printException(ex);
        }
    }

    @Click
    void imgBtnCenter(){
        try{
            controller.panToCenter();
        } catch (Exception ex) {
            L.printException(ex);
            L.d("Pan to Center");
        }
    }

    @Click
    void imgBtnFullScreen(){
        try{
            controller.zoomToSpan();
        } catch (Exception ex) {
            L.printException(ex);
            L.d("Zoom to Span");
        }
    }

    /**
     * Replaces the default back behaviour with a confirmation dialog and does not call super. The
     * negative button has no listener, so pressing it only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_tip)
                .setTitle(R.string.dlg_tip)
                .setMessage(R.string.alert_exit)
                .setNegativeButton(R.string.dlg_no, null)
                .setPositiveButton(R.string.dlg_yes, new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button reaches this listener, and the check on which
                        // guards that case explicitly.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            getApplication().onTerminate();
                        }
                    }
                })
                .show();
    }

    /**
     * getSupportActionBar returns null when the theme has no action bar, in which case the custom
     * view is not installed. Otherwise the title is hidden so the custom view takes its place.
     */
    private void setActionView(View customView) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(customView);
        }
    }

    /**
     * Builds a fresh custom bar each time it is called, both from init and when a project opens,
     * so the bar is rebuilt for the new project.
     */
    public void setCustomActionView() {
        final CustomActionView customActionView = CustomActionView_.build(this);
        customActionView.setShowItem();
        // The listener casts the view it receives back to CustomActionView before asking it for
        // its item dialog; a failed cast is caught.
        customActionView.setOnInfoClickListener(new CustomActionView.OnInfoClickListener() {
            @Override
            public void onInfoClick(View v, int viewID) {
                try {
                    ((CustomActionView) v).showActionViewItemDialog();
                } catch (Exception ex) {
                    L.printException(ex);
                }
            }
        });
        setActionView(customActionView);
    }

    /**
     * The layer type must be stored on the controller before the fragment refreshes, because the
     * refresh comes after it.
     */
    public void showLayerSelectTool(int layerType){
        try{
            controller.setLayerType(layerType);
            ((LayerSelectToolFragment) frgLayerSelectTool).refreshLayerSelect();
        }catch (Exception ex){
            L.printException(ex);
        }
    }

    /**
     * Each show method creates a new generated fragment instance under a fixed tag. Other methods
     * compare these exact tag strings, so renaming one here means changing every comparison too.
     */
    public void showPointToolBar() {
        Fragment frgPointToolBar = new PointToolBarFragment_();
        changeToolbar(frgPointToolBar, "POINT_TOOL_BAR");
    }

    public void showPolygonToolBar() {
        Fragment frgPolygonToolBar = new PolygonToolBarFragment_();
        changeToolbar(frgPolygonToolBar, "POLYGON_TOOL_BAR");
    }

    public void showLineToolBar() {
        Fragment frgLineToolBar = new LineToolBarFragment_();
        changeToolbar(frgLineToolBar, "LINE_TOOL_BAR");
    }

    public void showTrackToolBar() {
        Fragment frgTrackToolBar = new TrackToolbarFragment_();
        changeToolbar(frgTrackToolBar, "TRACK_TOOL_BAR");
    }

    public void showMeasureToolBar(){
        Fragment frgMeasureToolBar = new MeasureToolBarFragment_();
        changeToolbar(frgMeasureToolBar, "MEASURE_TOOL_BAR");
    }

    public void showFeatureOptionalToolBar(){
        Fragment frgFeatureOptionalToolBar = new FeatureOptionalFragment_();
        changeToolbar(frgFeatureOptionalToolBar, "FEATURE_OPTION_BAR");
    }

    /**
     * replace swaps out whatever sits in the mainToolBar container, so only one tool bar is
     * attached at a time.
     */
    private void changeToolbar(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.frag_tool_bar_show, R.anim.frag_tool_bar_hide);
        transaction.replace(R.id.mainToolBar, fragment, tag);
        // commit() throws if it runs after the activity state has been saved. hideToolbar uses
        // commitAllowingStateLoss instead.
        transaction.commit();
        frgCurrentTooBar = fragment;
    }

    /**
     * Does nothing unless a tool bar has been shown. frgCurrentTooBar keeps pointing at the
     * removed fragment afterwards, and the isVisible() checks elsewhere stop it from being acted
     * on.
     */
    public void hideToolbar() {
        if (frgCurrentTooBar != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.frag_tool_bar_show, R.anim.frag_tool_bar_hide);
            transaction.remove(frgCurrentTooBar);
            // Lets the removal go through even after the activity state has been saved, where
            // commit would throw.
            transaction.commitAllowingStateLoss();
            collectionController.whenHideToolbar(this);
            ((LayerSelectToolFragment) frgLayerSelectTool).setLayerSelect(false);
            // A layer type of -1 clears the controller's layer selection, matching the
            // setLayerSelect(false) call on the fragment just above.
            controller.setLayerType(-1);
        }
    }


    /**
     * The text is always replaced, but the view shows only when a project is open and the message
     * is non-empty. For example, an empty string, or any text with no project open, leaves the
     * view GONE.
     */
    public void setMeasureMessage(String message) {

        try {
            tvMeasureMessage.setText(message);
            // 添加进项目 才可显示Measure内容
            if (!collectionController.checkCurProjectIsNull() && message.length() >0){
                tvMeasureMessage.setVisibility(View.VISIBLE);
            }else{
                tvMeasureMessage.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            L.printException(ex);
            L.d("Set Measure Info");
        }
    }

    /**
     * A non-empty message shows the view and sets its text. An empty message only hides the view,
     * so the earlier text stays inside it.
     */
    public void setCollectMessage(String message) {
        try {
            if (message.length() > 0) {
                tvCollectMessage.setVisibility(View.VISIBLE);
                tvCollectMessage.setText(message);

            } else {
                tvCollectMessage.setVisibility(View.GONE);

            }
        } catch (Exception ex) {
            L.printException(ex);
            L.d("Set Collect Info");
        }
    }
    /**
     * Appends only when the collect view already holds text. For example, "tip3" plus "12m"
     * becomes "tip3 12m".
     */
    public void addMeasure2Collect(String message){
        if (tvCollectMessage.length()>0){
            tvCollectMessage.setText(tvCollectMessage.getText()+" "+message);
        }
    }


    /**
     * Follows the same show-or-hide rule as setCollectMessage, with the same caveat that an empty
     * message keeps the old text.
     */
    public void setSmoothMessage(String message) {
        try {
            if (message.length() > 0) {
                tvSmoothMessage.setVisibility(View.VISIBLE);
                tvSmoothMessage.setText(message);
            } else {
                tvSmoothMessage.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            L.printException(ex);
            L.d("Set Smooth Info");
        }
    }

    /**
     * Clears and hides the navigation text. It is shared by the navigation stop event and by the
     * handler that starts NavigationActivity.
     */
    public void invalidateNaviInfo() {
        try {
            txtNavInfo.setText(MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.EMPTYSTRING));
            txtNavInfo.setVisibility(View.GONE);
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * Hands back the map view's own center array unchanged.
     */
    public int[] getCenterPoint() {
        return mapView.getCenter();
    }

    /**
     * Reloads the measure message from the local GIS measurement before switching views. It then
     * resets the visible tool bar's buttons and flips the map-switch fragment's image.
     */
    public void showAndroidGisMapView() {
        try {
            setMeasureMessage(collectionController.getMeasureInfo());
            mapView.showAndroidMapView();
            setToolBarItemStatus(true);
            ((ChangeToolbarFragment) frgChangeMapToolBar).setNativeImg();
        } catch (Exception ex) {
            L.printException(ex);
            L.d("Show AndroidGis Map");
        }
    }

    /**
     * Mirrors showAndroidGisMapView, taking the measure text from the Baidu measurement instead.
     */
    public void showBaiduMapView() {
        try {
            setMeasureMessage(collectionController.getBaiduMeasureInfo());
            mapView.showBaiduMapView(this);
            setToolBarItemStatus(false);
            ((ChangeToolbarFragment) frgChangeMapToolBar).setBaiduImg();
        } catch (Exception ex) {
            L.printException(ex);
            L.d("Show Baidu Map");
        }
    }

    // region Event Bus

    public void onEventMainThread(PointCountChangeEvent args) {
        // The map is invalidated for every count, but a negative count skips the message updates.
        // The task type picks the tip string, and line and polygon tasks also append the length or
        // perimeter and area and refresh their undo, redo and save buttons.
        try {
            controller.invalidateMap();
            if (args.getPointCount() >= 0) {
                if (collectionController.IsPointTask()) {
                    setCollectMessage(getString(R.string.collect_point_tip) + args.getPointCount());
                } else if (collectionController.IsLineTask()) {
                    setCollectMessage(getString(R.string.collect_line_tip) + args.getPointCount());
                    addMeasure2Collect(collectionController.getCollectLength(this));
                    // Line and polygon buttons are refreshed only when the visible tool bar's tag
                    // matches the task, so a stale or different fragment is never cast.
                    if (frgCurrentTooBar!=null&&frgCurrentTooBar.isVisible()&&frgCurrentTooBar.getTag().equals("LINE_TOOL_BAR")) {
                        ((LineToolBarFragment) frgCurrentTooBar).setUndoRedoAndSaveStatus();
                    }
                } else if (collectionController.IsPolygonTask()) {
                    setCollectMessage(getString(R.string.collect_polygon_tip) + args.getPointCount());
                    addMeasure2Collect(collectionController.getCollectPeriMeterAndArea(this));
                    if (frgCurrentTooBar!=null&&frgCurrentTooBar.isVisible()&&frgCurrentTooBar.getTag().equals("POLYGON_TOOL_BAR")){
                        ((PolygonToolBarFragment)frgCurrentTooBar).setUndoRedoAndSaveStatus();
                    }

                }

                // Runs after the task branches, so a count of 0 ends with the message cleared and
                // hidden even though a tip was just written.
                if (args.getPointCount() == 0) {
                    setCollectMessage("");
                }
            }
        } catch (Exception e) {
            L.printException(e);
            L.d("Collect Point Changed, %d", args.getPointCount());
        }
    }

    /**
     * Enables undo and redo on the feature option bar only while that bar is the visible tool bar.
     */
    public void onEventMainThread(MoveFeatureCompleteEvent args) {
        try {
            if(frgCurrentTooBar!=null&&frgCurrentTooBar.isVisible()&&frgCurrentTooBar.getTag().equals("FEATURE_OPTION_BAR")){
                ((FeatureOptionalFragment)frgCurrentTooBar).setUndoAndRedoBtnStatus(true);
            }
        } catch (Exception e) {
            L.printException(e);
            L.d("Move Feature completed");
        }
    }

    /**
     * Measure text comes from the local measurement, and the point count in the event sets the
     * measure bar's undo state.
     */
    public void onEventMainThread( MeasurePointAddedEvent args){
        try {
            setMeasureMessage(collectionController.getMeasureInfo(this));
            setMeasureUndoState(args.getPointSize());
        } catch (Exception e) {
            L.printException(e);
            L.d("Measure Point Changed");
        }
    }

    /**
     * Same as the local case, except the text is built from the point size and measure data
     * carried by the event.
     */
    public void onEventMainThread(RefreshBaiduMeasureMsgEvent args){
        try {
            setMeasureMessage(collectionController.getBaiduMeasureInfo(this,args.getPointSize(),args.getMeasureData()));
            setMeasureUndoState( args.getPointSize());
        } catch (Exception e) {
            L.printException(e);
            L.d("Measure Point Changed");
        }
    }

    /**
     * Passes the requested type to the map view's manager unchanged.
     */
    public void onEventMainThread(BaiduMapTypeEvent args) {
        try {
            mapView.getManager().setMapType(args.getType());
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * On a project open, the action bar is rebuilt and any tool bar is removed before the main
     * tool bar's circle layout is shown. Collection state is reset, and the saved text overlap
     * setting is applied to the GIS view before it is refreshed.
     */
    public void onEventMainThread(ProjectOpenedEventArgs args) {
        try {
            setCustomActionView();
            hideToolbar();
            if (frgManiToolBar != null) {
                ((MainToolBarFragment) frgManiToolBar).showCircleLayout();
            }
            collectionController.resetVariate();
            boolean textOverlapEnabled = SystemSettingConfig_.getInstance_(this).isTextOverlapEnabled();
            mapView.getManager().getAndroidGisMapView().setAllowTextOverlap(textOverlapEnabled);
            mapView.getManager().getAndroidGisMapView().Refresh(true);
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * The reverse of a project open. The tool bar is removed, the circle layout is hidden, both
     * controllers are reset and the map is refreshed.
     */
    public void onEventMainThread(ProjectClosedEventArgs args) {
        try {
            hideToolbar();
            if (frgManiToolBar != null) {
                ((MainToolBarFragment) frgManiToolBar).hideCircleLayout();
            }
            controller.resetVariate(this);
            collectionController.resetVariate();
            controller.refreshMap();
            L.d("Clear main tool bar!");
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * These two handlers only delegate to the view-switching methods above, which already catch
     * their own exceptions.
     */
    public void onEventMainThread(NaviChangeToLocalMap event) {
        try {
            showAndroidGisMapView();
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    public void onEventMainThread(NaviChangeToBaiduMap event) {
        try {
            showBaiduMapView();

        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * Shows the navigation text formatted from the info object the event carries.
     */
    public void onEventMainThread(NavigationStartEvent startEvent) {
        try {
            txtNavInfo.setVisibility(View.VISIBLE);
            txtNavInfo.setText(StringConverter.makeNaviInfo(startEvent.getInfo()));
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    public void onEventMainThread(NavigationStopEvent startEvent) {
        try {
            invalidateNaviInfo();
        } catch (Exception ex) {
            L.printException(ex);
        }
    }


    /**
     * Prompts for a point on screen, puts the controller into navigation mode and pans the map to
     * its center.
     */
    public void onEventMainThread(NavigationAddNewScreen event) {
        try {
            txtNavInfo.setVisibility(View.VISIBLE);
            txtNavInfo.setText(R.string.ADDPOINTPLEASE);
            controller.beginNaviMode();
            controller.panToCenter();
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * The "NavigationType" key is what the navigation screen receives, so the two must stay in
     * step. Its value is the type stored on the controller.
     */
    public void onEventMainThread(AddNavDone event) {
        try {
            invalidateNaviInfo();
            Bundle bundle = new Bundle();
            bundle.putInt("NavigationType", controller.getNavType());
            Intent intent = new Intent(this, NavigationActivity_.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * This handler and the next start and end the controller's mode for placing a feature geometry
     * on screen.
     */
    public void onEventMainThread(FeatureGeometryOnScreen event) {
        try {
            controller.startFeatureGeometryNewMode();
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    public void onEventMainThread(FeatureGeometryOnScreenDone event) {
        try {
            controller.endFeatureGeometryNewMode();
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * Starts navigation from the info the controller holds. A false result passes the failed-start
     * string to T.showLong.
     */
    public void onEventMainThread(NavigationBaiduPreparedEvent event) {
        try {
            if (!controller.startBaiduNav(controller.getBaiduNavInfo(), this)) {
                T.showLong(this, R.string.activity_main_start_baidu_nav_failed);
            }
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * ServerReturnSucceed shows nothing, ServerUnreachable and NoNewUpdate each have their own
     * message, and every other status falls back to the update JSON error message.
     */
    public void onEventMainThread(UpdateErrorEventArgs event) {
        try {
            switch (event.getErrorStatus()) {
                case ServerReturnSucceed:
                    break;
                case ServerUnreachable:
                    T.showShort(this, R.string.update_connection_error);
                    break;
                case NoNewUpdate:
                    T.showShort(this, R.string.app_no_new_update);
                    break;
                default:
                    T.showShort(this, R.string.update_json_error);
                    break;
            }
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * Unlike the other handlers, this one has no try block around its call.
     */
    public void onEventMainThread(DownloadServiceEventArgs args) {
        T.showLong(this, R.string.download_service_error);
    }

    /**
     * Passes the count from the event on to the registration tip dialog.
     */
    public void onEventMainThread(PleaseRegisterEventArgs args) {
        try {
            controller.showRegisterTipDialog(this, args.getCount());
        } catch (Exception ex) {
            L.printException(ex);
        }
    }
    /**
     * Hands the event and this activity to the controller, which handles the on-screen navigation
     * choice.
     */
    public void onEventMainThread(NavigationOnScreenEvent args) {
        try {
            controller.naviChosenOnScreen(args,this);
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * Uses the visibility carried by the event rather than compassController.getVisibility,
     * starting or stopping the sensor at the same moment as the image.
     */
    public void onEventMainThread(ModifyCompassVisibleEvent args) {
        try {
            if (args.getVisible()) {
                imgCompass.setVisibility(View.VISIBLE);
                compassController.initSensor(this, imgCompass);
            } else {
                imgCompass.setVisibility(View.GONE);
                compassController.endSensor();
            }
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * Applies the new overlap flag to the GIS view and refreshes it, the same steps a project open
     * takes with the stored setting.
     */
    public void onEventMainThread(ModifyTextOverlapEvent args) {
        try {
            mapView.getManager().getAndroidGisMapView().setAllowTextOverlap(args.isTextOverlapEnabled());
            mapView.getManager().getAndroidGisMapView().Refresh(true);
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    // endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (requestCode) {
                // Only an OK result from the app lock request finishes this activity.
                case ConstRequestCode.REQUEST_APP_LOCK:
                    if (resultCode == RESULT_OK) {
                        finish();
                    }
                    break;

                // Refreshes the layer selection only when it is active, whatever result code the
                // layer manager returned.
                case ConstRequestCode.REQUEST_CODE_LAYER_MANAGER:
                    if (((LayerSelectToolFragment) frgLayerSelectTool).getLayerSelect())
                    {
                        ((LayerSelectToolFragment) frgLayerSelectTool).refreshLayerSelect();
                    }
                    break;

                // An OK result clears the collected points and the message, resets the tool bar
                // buttons and ends point drawing. A cancelled point task only clears its points
                // and resets the point tool bar if that bar is showing.
                case ConstRequestCode.REQUEST_NEW_FEATURE:
                    if (resultCode == RESULT_OK) {
                        collectionController.clearPointStack();
                        setCollectMessage("");
                        setToolBarItemStatus(false);
                        collectionController.abolishDrawPoint();
                    } else if (collectionController.IsPointTask()) {
                        collectionController.clearPointStack();
                        setCollectMessage("");
                        if (frgCurrentTooBar!=null&&frgCurrentTooBar.isVisible()&&frgCurrentTooBar.getTag().equals("POINT_TOOL_BAR")){
                                ((PointToolBarFragment)frgCurrentTooBar).initButtonStatus();
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            L.printException(ex);
        }
        // Sits outside the try block, so the base class always receives the result even when one
        // of the cases above throws.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every fragment placed by changeToolbar carries one of these tags, so each case casts to the
     * class that tag was created with. The isGisMap argument does not change which reset runs.
     */
    private void setToolBarItemStatus(boolean isGisMap) {
        if (frgCurrentTooBar != null && frgCurrentTooBar.isVisible()) {
            switch (frgCurrentTooBar.getTag()) {
                case "POINT_TOOL_BAR":
                    ((PointToolBarFragment) frgCurrentTooBar).initButtonStatus();
                    break;
                case "LINE_TOOL_BAR":
                    ((LineToolBarFragment) frgCurrentTooBar).initButtonStatus();
                    break;
                case "POLYGON_TOOL_BAR":
                    ((PolygonToolBarFragment) frgCurrentTooBar).initButtonStatus();
                    break;
                case "MEASURE_TOOL_BAR":
                    ((MeasureToolBarFragment) frgCurrentTooBar).initButtonStatus();
                    break;
                case "FEATURE_OPTION_BAR":
                    ((FeatureOptionalFragment) frgCurrentTooBar).initButtonStatus();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passes the point count to the measure bar only while that bar is the visible tool bar.
     */
    private void setMeasureUndoState(int pointSize) {
        if (frgCurrentTooBar != null && frgCurrentTooBar.isVisible() && frgCurrentTooBar.getTag().equals("MEASURE_TOOL_BAR")) {
            ((MeasureToolBarFragment) frgCurrentTooBar).setMeasureUndoState(pointSize);
        }
    }

    /**
     * True only while the point tool bar is attached and visible. A removed tool bar still held in
     * frgCurrentTooBar reports false.
     */
    public boolean IsPointCollect(){
        return frgCurrentTooBar!=null&&frgCurrentTooBar.isVisible()&&frgCurrentTooBar.getTag().equals("POINT_TOOL_BAR");
    }


    /**
     * Static, so it does not hold an implicit reference to the activity. The activity is reached
     * only through the weak reference, which lets a queued message avoid keeping a destroyed
     * screen in memory.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<MainActivity> mActivity;

        public MyHandler(MainActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Once the activity has been collected, the message is dropped without any
                // collection call.
                if (mActivity.get() != null) {
                    // Message codes map as follows: 0 is undo, 1 is clear, 2 is redo and 3 is redo
                    // of all records. Any other value is ignored.
                    if (msg.what == 0) {
                        mActivity.get().collectionController.collectUndo();
                    } else if (msg.what == 1) {
                        mActivity.get().collectionController.collectClear();
                    } else if (msg.what == 2) {
                        mActivity.get().collectionController.collectRedo();
                    }else if(msg.what == 3){
                        mActivity.get().collectionController.collectRedoAllRecords();
                    }
                }
            }
            catch (Exception e) {
                L.printException(e);
            }
            // Runs after the collection call whether or not it threw, because the try block
            // catches every exception first.
            super.handleMessage(msg);
        }
    }
}
