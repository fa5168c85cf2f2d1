/*
 * Coordinates a GIS map view and a Baidu map view, and exposes layer, theme, style, ordering and
 * coordinate operations through IMapView. After injection it registers on the application bus; a
 * project-opened event attaches the workspace, opens or creates the map, applies the projection,
 * shows the view, starts Baidu initialization and, for new projects, sets the default scale. Three
 * flags are shared across methods: showAndroidGisView picks which view handles scale, centering
 * and zoom; isAndroidGisMapViewClosed gates refresh and save; isBaiduMapInit stops Baidu
 * initialization from running twice. The theme getters and setters convert between the app's Theme
 * data classes and the GIS library's theme objects.
 */
package com.cyroto.mapcloud3.ui.mapview;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import com.android.gis.Dataset;
import com.android.gis.Layer;
import com.android.gis.MapView;
import com.android.gis.Point;
import com.android.gis.Point2D;
import com.android.gis.PrjCoordSys;
import com.android.gis.Style;
import com.android.gis.TextStyle;
import com.android.gis.ThemeUniqueItem;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.model.LatLng;
import com.cyroto.gis.GeometryType;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gis.IWorkSpace;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.androidgis.AndroidGisFeatureMap;
import com.cyroto.mapcloud3.androidgis.AndroidGisLayer;
import com.cyroto.mapcloud3.androidgis.AndroidGisLayerVector;
import com.cyroto.mapcloud3.androidgis.AndroidGisMapView;
import com.cyroto.mapcloud3.androidgis.AndroidGisScaleView;
import com.cyroto.mapcloud3.androidgis.AndroidGisWorkSpace;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.baidu.BaiduMapView;
import com.cyroto.mapcloud3.config.BaiduMapTypeConfig;
import com.cyroto.mapcloud3.config.data.LayerInfo;
import com.cyroto.mapcloud3.config.data.Theme;
import com.cyroto.mapcloud3.config.data.ThemeLabel;
import com.cyroto.mapcloud3.config.data.ThemeRange;
import com.cyroto.mapcloud3.config.data.ThemeUnique;
import com.cyroto.mapcloud3.contants.ConstParams;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.coordinateSystem.IPoint3D;
import com.cyroto.mapcloud3.coordinateSystem.impl.CoordinateSystemFactory;
import com.cyroto.mapcloud3.event.CancelBaiduInitEvent;
import com.cyroto.mapcloud3.event.FieldDeleteEvent;
import com.cyroto.mapcloud3.event.NavigationStopEvent;
import com.cyroto.mapcloud3.event.UpdateScaleViewEventArgs;
import com.cyroto.mapcloud3.event.workspace.ProjectClosedEventArgs;
import com.cyroto.mapcloud3.event.workspace.ProjectOpenedEventArgs;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * One shared instance serves both the bus handlers and every direct caller, so the flags below
 * describe the single current project.
 */
@EBean(scope = EBean.Scope.Singleton)
public class MapViewManager implements IMapView {


    @Bean
    MapViewStatusManager       mMapViewStatusManager;


    @Bean
    CoordinatesManager         coordinatesManager;

    AndroidGisMapView          androidGisMapView;
    AndroidGisScaleView        androidGisScaleView;

    /**
     * When true, scale, refresh, invalidate, centering and zoom go to the GIS view; when false,
     * centering and zoom go to the Baidu view and the scale calls do nothing.
     */
    boolean                    showAndroidGisView        = true;

    @Bean
    BaiduMapTypeConfig   baiduMapTypeConfig;

    public BaiduMapTypeConfig getBaiduMapTypeConfig() {
        return baiduMapTypeConfig;
    }

    BaiduMapView               baiduMapView;




    /**
     * Turns the compass and scale control on, and zoom controls, overlooking gestures and rotate
     * gestures off, on a normal-type Baidu map.
     */
    BaiduMapOptions getBaiduMapOption()
    {
        BaiduMapOptions baiduOption = new BaiduMapOptions();
                    baiduOption
                    .compassEnabled(true)
                     .overlookingGesturesEnabled(false)
                     .zoomControlsEnabled(false)
                     .scaleControlEnabled(true)
                     .mapType(BaiduMap.MAP_TYPE_NORMAL)
                     .rotateGesturesEnabled(false);

        return baiduOption;
    }

    /**
     * Registering here is what lets the onEventMainThread handlers below receive project, scale,
     * navigation and field events; without it none of them run.
     */
    @AfterInject
    void init()
    {
        MapCloudApplication.BUS.register(this);
    }
    //-----------------------------------------------------------------------------------------------------
    public void onEventMainThread(ProjectOpenedEventArgs args)
    {
        // Handles an opened project in separate try blocks, so a failure in one stage (open,
        // projection, show, Baidu init, scale) is logged and the later stages still run.
        IWorkSpace pWS = args.getWorkSpace();


        // Only AndroidGisWorkSpace instances are handled; any other workspace type makes this
        // handler do nothing.
        if (pWS instanceof AndroidGisWorkSpace) {

            try {
                AndroidGisWorkSpace pWorkspace = (AndroidGisWorkSpace) pWS;


                // The workspace is attached before Open, because the map is opened by name from
                // that workspace.
                androidGisMapView.AttachWorkspace(pWorkspace.getAndroidGisWorkSpace());
                String mapName = pWS.getMapName();
                // A null map name means the project has no map yet, so one is created under the
                // name "map"; only an existing map is refreshed.
                if (mapName != null) {
                    androidGisMapView.Open(mapName);
                    androidGisMapView.Refresh(true);
                } else {
                    androidGisMapView.SaveAs("map");
                }
                // Clears the closed flag so refresh() and save() start working; it is skipped if
                // attaching or opening threw.
                androidGisMapViewCreated();
            }
            catch (Exception e)
            {
                L.printException(e);
            }


            try {


                // This local, fetched through the generated singleton accessor, shadows the
                // injected coordinatesManager field inside this block.
                CoordinatesManager coordinatesManager = CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
                // The translator's coordinate system is cast to the library's PrjCoordSys, so the
                // map draws in the same projection the translator converts from.
                androidGisMapView.SetPrjCoordSys((PrjCoordSys) coordinatesManager.coordTranslator.getPrjCoordSys());
            }
            catch (Exception e)
            {
                L.printException(e);
            }


            try {




                MapCloudApplication.mainActivity.showAndroidGisMapView();
            }
            catch (Exception e)
            {
                L.printException(e);
            }

            try {
                // The flag is reset first so that initBaiduMap does not skip initialization
                // because of a previous project.
                isBaiduMapInit = false;
                if (baiduMapView != null)
                {

                    initBaiduMap();
                }
            }
            catch (Exception e)
            {
                L.printException(e);
            }



            try {

                // Only a new project gets the default scale; a reopened project keeps the scale
                // stored with its map.
                if (args.isANewProject())
                {
                    setDefaultScale();
                }

            }
            catch (Exception e)
            {
                L.printException(e);
            }


        }
    }
    /**
     * Starts true, becomes false only in androidGisMapViewCreated and true again in close; refresh
     * and save check it through androidGisMapViewExist.
     */
    boolean    isAndroidGisMapViewClosed = true;
    private void androidGisMapViewCreated()
    {
        isAndroidGisMapViewClosed = false;
    }



    /**
     * Clears Baidu overlays, resets the init flag and the status manager, and posts
     * CancelBaiduInitEvent, all only when a Baidu view exists; the log line runs in either case.
     */
    public void onEventMainThread(ProjectClosedEventArgs args)
    {
        try {

            if (baiduMapView != null)
            {
                baiduMapView.clear();
                isBaiduMapInit = false;

                mMapViewStatusManager.clear();

                // Tells any pending Baidu initialization to stop, since its project is gone.
                MapCloudApplication.BUS.post(new CancelBaiduInitEvent());
            }

            L.d("Clear baidu map!");
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }


    /**
     * Forwards a new scale to the scale bar only in GIS mode and only when a scale view is
     * present.
     */
    public void onEventMainThread(UpdateScaleViewEventArgs args) {
        try {

            if (showAndroidGisView) {

                if (androidGisScaleView != null) {
                    androidGisScaleView.setScale(args.getScale());
                }
            }
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }




    /**
     * In Baidu mode the navigation overlay is removed; in GIS mode the view is just redrawn.
     */
    public void onEventMainThread(NavigationStopEvent event) {
        try {

            if(isInBaiduMapView())
                baiduMapView.removeNaviOverlay();
            else
                androidGisMapView.Refresh();
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    /**
     * Redraws after a field deletion so labels and themes built on that field are refreshed.
     */
    public void onEventMainThread(FieldDeleteEvent event){
        refresh();
    }


    //------------------------------------------------------------------------------------------

    @Override
    public void setScale(double scale) {


        // Scale changes are ignored in Baidu mode; errors from the view are logged and not
        // rethrown.
        try {


            if (showAndroidGisView) {

                androidGisMapView.SetScale(scale);
            }
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }



    /**
     * Valid layer indexes for the methods below run from 0 to this count minus one.
     */
    @Override
    public int     getLayerCount()
    {
        return  androidGisMapView.GetLayerCount();
    }
    @Nullable
    @Override
    public ILayer getLayerAt(int layerIndex) {

        return  androidGisMapView.getLayerAt(layerIndex);
    }

    @Nullable
    @Override
    public String  getLayerName(int layerIndex)
    {
        // An index with no layer yields null instead of throwing.
        Layer layer = androidGisMapView.GetLayerAt(layerIndex);
        if (layer == null)
        {
            return  null;
        }
        return  layer.GetName();
    }
    @Override
    public int    getLayerIndex(String name)
    {
        // Linear, case-insensitive search that returns the first match, e.g. "roads" finds a layer
        // named "Roads"; the result is -1 when no name matches.
        int result = -1;

        for (int i = 0; i < getLayerCount(); ++i)
        {
            if (name.compareToIgnoreCase(getLayerName(i)) == 0)
            {
                result = i;
                break;
            }
        }

        return  result;
    }
    @Override
    public boolean    addLayer(ILayer layer)
    {


        // Vector layers are unwrapped as AndroidGisLayerVector; any other ILayer is cast to
        // AndroidGisLayer without a check, so only these two wrapper types can be added.
        if (layer instanceof AndroidGisLayerVector)
        {
           return   androidGisMapView.AddLayer(((AndroidGisLayerVector)layer).getAndroidGisObj());
        }
        return  androidGisMapView.AddLayer(((AndroidGisLayer)layer).getAndroidGisObj());
    }
    @Override
    public boolean  addThemeLayer(ILayer layer,Theme theme)
    {
        // Stays false when the layer or theme is null, the layer is not a vector layer, or the
        // theme is none of label, unique or range.
        boolean result = false;



        if(layer != null && theme!= null ) {
            if (layer instanceof AndroidGisLayerVector) {

                if (theme instanceof ThemeLabel) {
                    ThemeLabel themeLabel = (ThemeLabel) theme;
                    // Copies the app's label settings into a library TextStyle and label theme
                    // built on the field named by filedName.
                    com.android.gis.ThemeLabel labelT = new com.android.gis.ThemeLabel();

                    {
                        TextStyle textStyle = new TextStyle();
                        textStyle.ForeColor = themeLabel.fontColor;


                        textStyle.Height = themeLabel.fixedSize;
                        // The text width is derived as 0.6 of the height; for fixedSize 10 the
                        // width is 6.0. setThemeLabel applies the same ratio.
                        textStyle.Width = textStyle.Height * 0.6;

                        textStyle.Align = themeLabel.textAlign;
                        textStyle.IsBold = themeLabel.isBold;
                        textStyle.IsUnderline = themeLabel.isUnderLine;
                        textStyle.IsItalic = themeLabel.isItalic;

                        textStyle.IsStrikeOut = themeLabel.isStroke;

                        textStyle.IsHalo = themeLabel.isOutline;


                        labelT.setLabelStyle(textStyle);
                        labelT.setAutoAvoid(false);
                        labelT.setExpression(themeLabel.filedName);

                        String caption = themeLabel.caption;

                        // The theme layer is added on top of the given vector layer's library
                        // object; visibility and caption are applied only if the add succeeded.
                        result = androidGisMapView.AddThemeLayer(((AndroidGisLayerVector) layer).getAndroidGisObj(), labelT);
                        if (result) {


                            // The layer at index 0 is taken to be the theme layer just added, so
                            // its visibility is set from isShow.
                            Layer layerAG = androidGisMapView.GetLayerAt(0);
                            layerAG.SetVisible(themeLabel.isShow);

                            // A null or empty caption leaves the library's default caption in
                            // place; the same rule is used for every theme type here.
                            if ((caption != null) && (!caption.isEmpty())) {

                                labelT.setCaption(caption);
                            }
                        }
                    }
                }

                else if (theme instanceof ThemeUnique) {
                    ThemeUnique tu = (ThemeUnique) theme;
                    com.android.gis.ThemeUnique   lThemeUnique = new com.android.gis.ThemeUnique();
                    lThemeUnique.setExpression(tu.filedName);
                    {
                        // Items and mUniqueValues are read at the same index, so mUniqueValues
                        // must hold at least as many entries as Items; a shorter list throws out
                        // of this method, because there is no catch here.
                        for (int i = 0; i < tu.Items.size(); ++i) {
                            ThemeUniqueItem themeUniqueItem = new ThemeUniqueItem();

                            {
                                // toStyle writes into the item's own style object, converted for
                                // the dataset type of the layer.
                                Style style = themeUniqueItem.style;
                                ThemeUnique.UniqueItem  uniqueItem = tu.Items.get(i);
                                int type =((AndroidGisLayerVector) layer).getAndroidGisObj().GetType();
                                uniqueItem.toStyle(style,type);



                            }
                            themeUniqueItem.value = tu.mUniqueValues.get(i);
                            lThemeUnique.addUniqueItem(themeUniqueItem);
                        }
                    }


                    {

                        // The default style is used for features whose value matches none of the
                        // unique values.
                        Style style = new Style();
                        tu.mDefaultStyle.toStyle(style, ((AndroidGisLayerVector) layer).getAndroidGisObj().GetType());
                        lThemeUnique.SetDefaultStyle(style);
                    }

                    result = androidGisMapView.AddThemeLayer(((AndroidGisLayerVector) layer).getAndroidGisObj(), lThemeUnique);
                    if (result) {

                        Layer layerAG = androidGisMapView.GetLayerAt(0);
                        layerAG.SetVisible(tu.isShow);
                        String caption = tu.caption;

                        if( (caption != null ) && (!caption.isEmpty() ) ){
                            lThemeUnique.setCaption(caption);
                        }
                    }

                }

               else if (theme instanceof ThemeRange) {

                    ThemeRange   tr = (ThemeRange) theme;
                    com.android.gis.ThemeRange   lThemeRange = new com.android.gis.ThemeRange();
                    lThemeRange.setExpression(tr.filedName);

                    {
                        // Range styles are added in list order, then the split values; n split
                        // values bound n+1 ranges, e.g. splits 10 and 20 need three styles. This
                        // path does not check the counts, unlike setThemeRange.
                        for (int i = 0; i < tr.items.size(); ++i) {
                            {
                                Style s = new Style();
                                Theme.UniqueItem d = tr.items.get(i);
                                d.toStyle(s, ((AndroidGisLayerVector) layer).getAndroidGisObj().GetType());

                                lThemeRange.addRangeItem(s);
                            }


                        }

                        for (int i = 0; i < tr.mRangeSplitValues.size(); ++i) {
                            lThemeRange.addRangeValue(tr.mRangeSplitValues.get(i));
                        }
                    }

                    result = androidGisMapView.AddThemeLayer(((AndroidGisLayerVector) layer).getAndroidGisObj(), lThemeRange);
                    if (result) {
                        Layer layerAG = androidGisMapView.GetLayerAt(0);
                        layerAG.SetVisible(tr.isShow);

                        String caption = tr.caption;
                        if( (caption != null ) && (!caption.isEmpty() ) ){
                            lThemeRange.setCaption(caption);
                        }
                    }

                }

            }
        }

        return  result;
    }


    //------------------------------------------------------------------------------------------
    @Override
    public ThemeLabel getThemeLabel(int layerIndex) {
        // Stays null when the layer is missing, its theme is not a label theme (the cast throws
        // and the error is logged), or it has no theme; caption and isShow are left at their
        // ThemeLabel defaults.
        ThemeLabel result = null;

        try {
            ThemeLabel ta = new ThemeLabel();

            {
                Layer layer =  androidGisMapView.GetLayerAt(layerIndex);

                com.android.gis.ThemeLabel t = (com.android.gis.ThemeLabel) layer.getTheme();
                if (t == null) {
                    return null;
                }
                TextStyle ts = t.getLabelStyle();


                ta.filedName = t.getExpression();
                ta.fontColor = ts.ForeColor;
                // The height is truncated to an int, so 12.7 becomes 12; width is not read back,
                // because setThemeLabel recomputes it from the height.
                ta.fixedSize = (int) ts.Height;
                ta.textAlign =  ts.Align;

                ta.isBold = ts.IsBold;
                ta.isUnderLine = ts.IsUnderline;
                ta.isItalic = ts.IsItalic;

                ta.isStroke = ts.IsStrikeOut;
                ta.isOutline = ts.IsHalo;
            }
            result = ta;
        }
        catch (Exception e)
        {
            L.printException(e);
        }

        return  result;
    }
    @Override
    public void setThemeLabel(int layerIndex, ThemeLabel ta) {

        // Edits the label theme already on the layer instead of replacing it; visibility is not
        // changed, and a missing layer or a non-label theme is logged and ignored.
        try {
            {
                Layer layer = androidGisMapView.GetLayerAt(layerIndex);
                com.android.gis.ThemeLabel t = (com.android.gis.ThemeLabel) layer.getTheme();
                TextStyle textStyle = t.getLabelStyle();

                textStyle.ForeColor = ta.fontColor;


                textStyle.Height = ta.fixedSize;
                textStyle.Width = textStyle.Height * 0.6;
                textStyle.Align = ta.textAlign;


                textStyle.IsBold = ta.isBold;
                textStyle.IsUnderline = ta.isUnderLine;
                textStyle.IsItalic = ta.isItalic;

                textStyle.IsStrikeOut = ta.isStroke;

                textStyle.IsHalo = ta.isOutline;


                t.setLabelStyle(textStyle);
                t.setAutoAvoid(false);
                t.setExpression(ta.filedName);

                String caption = ta.caption;
                if( (caption != null ) && (!caption.isEmpty() ) ){
                    t.setCaption(caption);
                }


            }
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }
    //------------------------------------------------------------------------------------------

    @Override
    public ThemeUnique getThemeUnique(int layerIndex) {
        // Rebuilds a ThemeUnique from the layer's library theme; it returns null when the layer is
        // missing, has no theme, or has a theme of another kind, which throws and is logged.
        ThemeUnique result = null;
        try {
            ThemeUnique tu = new ThemeUnique();
            Layer layer = null;
            layer = androidGisMapView.GetLayerAt(layerIndex);
            if (layer == null) {
                return null;
            }
            com.android.gis.ThemeUnique tuAG = (com.android.gis.ThemeUnique) layer.getTheme();
            if (tuAG == null) {
                return null;
            }

            tu.filedName = tuAG.getExpression();
            tu.caption = tuAG.getCaption();
            tu.isShow = layer.IsVisible();


            // Styles are converted for the layer's dataset type, so point, line and region styles
            // map to the matching UniqueItem fields.
            int type = layer.GetDataset().GetType();
            for (int i = 0; i < tuAG.getUniqueItemCount(); ++i) {
                // A failing item is logged and skipped; the value and the item are added together
                // only after conversion succeeds, so the two lists stay the same length.
                try {
                    ThemeUniqueItem tui =  tuAG.getUniqueItemAt(i);

                    ThemeUnique.UniqueItem u = tu.new UniqueItem();

                    {

                        Style s = tui.style;


                        u.fromStyle(s , type);





                    }
                    tu.mUniqueValues.add(tui.value);
                    tu.Items.add(u);
                }
                catch (Exception e)
                {
                    L.printException(e);
                }
            }

            // The default style is read last; if this throws, the whole result becomes null.
            Style s1 = tuAG.GetDefaultStyle();

            tu.mDefaultStyle.fromStyle(s1, type);




            result = tu;
        }
        catch (Exception e)
        {
            L.printException(e);
        }
        return result;
    }

    @Override
    public void    setThemeUnique(int layerIndex, ThemeUnique themeUnique) {

        try {
            // A null theme, a missing layer or a layer without a theme returns before anything is
            // changed.
            if(themeUnique == null)
            {
                return;
            }
            {
                Layer  layer = null;


                layer = androidGisMapView.GetLayerAt(layerIndex);
                if (layer == null) {
                    return;
                }

                com.android.gis.ThemeUnique t = (com.android.gis.ThemeUnique) layer.getTheme();
                if (t == null) {
                    return;
                }

                // Existing items are cleared first, so afterwards the theme holds exactly the
                // items passed in, minus any whose conversion threw.
                t.removeAll();
                t.setExpression(themeUnique.filedName);


                String caption = themeUnique.caption;
                if( (caption != null ) && (!caption.isEmpty() ) ){
                    t.setCaption(caption);
                }

                layer.SetVisible(themeUnique.isShow);

                int type =  layer.GetDataset().GetType();
                for (int i = 0; i < themeUnique.Items.size(); ++i) {
                    try {


                        ThemeUniqueItem  tui = new ThemeUniqueItem();
                        // If mUniqueValues is shorter than Items, get throws here and the per-item
                        // catch skips that item.
                        tui.value = themeUnique.mUniqueValues.get(i);


                        {

                            ThemeUnique.UniqueItem u = themeUnique.Items.get(i);
                            Style s = tui.style;



                            u.toStyle(s , type);



                            t.addUniqueItem(tui);
                        }
                    }
                    catch (Exception e)
                    {
                        L.printException(e);
                    }
                }

                //--------------Default

                {

                    // The default style is converted for the same dataset type as the items.
                    Style s1 = new Style();
                    Theme.UniqueItem u = themeUnique.mDefaultStyle;
                    u.toStyle(s1,type  );


                    t.SetDefaultStyle(s1);
                }
            }
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }
    //------------------------------------------------------------------------------------------

    @Override
    public ThemeRange getThemeRange(int layerIndex) {

        // Returns null when the layer is missing, has no theme, or has a theme that is not a range
        // theme; range styles that fail to convert are skipped, but every split value is copied.
        ThemeRange result = null;
        try {
            ThemeRange tr = new ThemeRange();
            Layer layer  = null;
        layer = androidGisMapView.GetLayerAt(layerIndex);
        if (layer == null) {
            return null;
        }

        com.android.gis.ThemeRange t = (com.android.gis.ThemeRange) layer.getTheme();
        if (t == null) {
            return null;
        }
        tr.caption = t.getCaption();
        tr.isShow = layer.IsVisible();
        tr.filedName = t.getExpression();
        int type =layer.GetDataset().GetType();
        // A skipped range style leaves fewer items than split values plus one, which setThemeRange
        // would then reject.
        for (int i = 0; i <  t.getRangeItemCount(); ++i) {
            try {
                Theme.UniqueItem u = tr.new UniqueItem();
                u.fromStyle(( t.getRangeItemAt(i)) ,type );
                tr.items.add(u);
            }
            catch (Exception e)
            {
                L.printException(e);
            }
        }
        for (int i = 0; i < t.getRangeValueCount(); ++i) {

            tr.mRangeSplitValues.add( t.getRangeValueAt(i));

        }


        result = tr;
        }
        catch (Exception e)
        {
            L.printException(e);
        }
        return result;
    }
    @Override
    public void setThemeRange(int layerIndex, ThemeRange themeRange) {

        try {
            if (themeRange == null) {
                return;
            }

            Layer layer = null;
            {
                layer = androidGisMapView.GetLayerAt(layerIndex);
                if(layer == null )
                {
                    return;
                }
            }

            com.android.gis.ThemeRange t = (com.android.gis.ThemeRange)layer.getTheme();
            if (t == null) {
                return;
            }

            // The counts must satisfy splits + 1 = styles, e.g. 2 split values with 3 styles; a
            // mismatch returns before removeAll, so the current theme stays untouched.
            if( themeRange.mRangeSplitValues.size()+1 != themeRange.items.size() )
            {
                return;
            }

            // Clearing first means the styles and split values below fully replace the old ones.
            t.removeAll();

            String caption = themeRange.caption;
            if( (caption != null ) && (!caption.isEmpty() ) ){
                t.setCaption(caption);
            }

            layer.SetVisible(themeRange.isShow);
            t.setExpression(themeRange.filedName);
            int type =layer.GetDataset().GetType() ;
            for (com.cyroto.mapcloud3.config.data.Theme.UniqueItem item : themeRange.items) {
                {

                    Style  style = new Style();
                    item.toStyle(style, type);

                    t.addRangeItem(style);
                }

            }
            for (Double value : themeRange.mRangeSplitValues) {
                t.addRangeValue(value);
            }
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }


    //------------------------------------------------------------------------------------------

    @Override
    public  boolean deleteLayer(int layerIndex) {

        // Removes by the name read from the given index; a missing index returns false without a
        // call to the view.
        boolean result = false;
        {

            Layer layer = androidGisMapView.GetLayerAt(layerIndex);
            if (layer == null) {
                return false;
            }

            String oldName = layer.GetName();
            result = androidGisMapView.RemoveLayer(oldName);
        }
        return  result;
    }
    //------------------------------------------------------------------------------------------
    @Override
    @Nullable
    public  LayerInfo    getLayerStyle(int layerIndex)
    {

        // Fills every geometry field of LayerInfo from the single layer Style, whatever the
        // dataset type; returns null for a missing index.
        Layer layer = null;
        layer = androidGisMapView.GetLayerAt(layerIndex);
        if (layer == null) {
            return null;
        }

        Style s = layer.GetStyle();
        LayerInfo layerInfo = new LayerInfo();


        {
            layerInfo.datasetName = (layer.GetDataset().GetName());

            // Editability is reported as the layer's selectable state.
            layerInfo.isEditable = (layer.IsSelectable());
            layerInfo.isVisible = (layer.IsVisible());


            layerInfo.symbolStyleID = s.markerStyle;
            layerInfo.symbolAngle = s.markerAngle;

            layerInfo.symbolSize = s.markerSize;

            // Symbol, line and region-frame colors all come from lineColor, and the region frame
            // size from lineWidth, because the style has one line color and width.
            layerInfo.symbolColor = s.lineColor;



            layerInfo.lineStyleID = s.lineStyle;

            layerInfo.LineColor =  (s.lineColor);



            layerInfo.lineWidth = s.lineWidth;


            layerInfo.RegionStyleID = s.fillStyle;


            layerInfo.RegionFrameSize = s.lineWidth;
            layerInfo.RegionFrameColor = ( s.lineColor);
            layerInfo.RegionFillColor =  ( s.fillForeColor);
            // The opacity is inverted: a fillOpaqueRate of 30 is reported as 70, and setLayerStyle
            // converts it back.
            layerInfo.RegionOpaqueRate = 100 - s.fillOpaqueRate;

        }
        return  layerInfo;
    }

    @Override
    public  void    setLayerStyle(int layerIndex, LayerInfo layerInfo)
    {
        // Builds a new Style from only the LayerInfo fields for the dataset's geometry type; a
        // missing index does nothing.
        Layer layer = null;
        layer = androidGisMapView.GetLayerAt(layerIndex);
        if (layer == null) {
            return;
        }


        Style s = new Style();
        // Point datasets take symbol fields, line datasets line fields and region datasets region
        // fields; any other type gets the new Style unchanged.
        switch ( layer.GetDataset().GetType() ) {

            // point
            case Dataset.DT_POINT: {
                {
                    s.markerStyle = layerInfo.symbolStyleID;
                    s.markerSize = layerInfo.symbolSize;
                    s.lineColor = layerInfo.symbolColor;
                    s.markerAngle = layerInfo.symbolAngle;

                }
            }
            break;

            // line
            case Dataset.DT_LINE: {
                {
                    s.lineStyle = layerInfo.lineStyleID;

                    s.lineWidth = layerInfo.lineWidth;

                    s.lineColor = layerInfo.LineColor;




                }
            }
            break;




            // region
            case Dataset.DT_REGION: {
                {
                    s.fillStyle = layerInfo.RegionStyleID;

                    s.lineColor = layerInfo.RegionFrameColor;
                    s.lineWidth = layerInfo.RegionFrameSize;
                    // The inverse of getLayerStyle: a RegionOpaqueRate of 70 is stored as a
                    // fillOpaqueRate of 30.
                    s.fillOpaqueRate = 100 - layerInfo.RegionOpaqueRate;

                    // The fill background is always set to white for region layers.
                    s.fillBackColor =  Color.WHITE;
                    s.fillForeColor = layerInfo.RegionFillColor;


                }
            }
            break;


            default:
                break;
        }

        // The new style replaces the old one, so fields not set above take Style's defaults, not
        // the layer's previous values.
        layer.SetStyle(s);
    }

    //------------------------------------------------------------------------------------------

    @Override
    public boolean       moveBottom(int layerIndex) {

        // The ordering methods pass indexes straight to the view and return its success flag, with
        // no range check here.
        return  androidGisMapView.MoveBottom(layerIndex);
    }

    @Override
    public boolean      moveTop(int layerIndex) {
        return  androidGisMapView.MoveTop(layerIndex);
    }

    @Override
    public boolean       moveTo(int src, int dest)
    {
        return  androidGisMapView.MoveTo(src,dest);
    }



    @Override
    public boolean       moveUp(int layerIndex) {
        return  androidGisMapView.MoveUp(layerIndex);
    }

    @Override
    public boolean      moveDown(int layerIndex) {
        return  androidGisMapView.MoveDown(layerIndex);
    }

    @Override
    public void          setLayerVisible(int layerIndex, boolean visible) {

        // A missing layer is ignored here; getLayerVisible reports false for one.
        Layer layer = androidGisMapView.GetLayerAt(layerIndex);
        if (layer == null) {
            return;
        }

        layer.SetVisible(visible);
    }

    @Override
    public boolean        getLayerVisible(int layerIndex) {

        Layer layer = androidGisMapView.GetLayerAt(layerIndex);
        if (layer == null) {
            return false;
        }

        return layer.IsVisible();
    }


    //-----------------------------------------------------------------------------


    @Override
    public void refresh()
    {
        // Redraws only in GIS mode and only while a map is open, so calls after close() are
        // no-ops.
        if(showAndroidGisView) {
            if (androidGisMapViewExist() ) {
                androidGisMapView.Refresh(true);
            }
        }
    }

    @Override
    public void invalidate()
    {
        {
            // Unlike refresh, this does not check whether the map has been closed.
            if(showAndroidGisView) {
                androidGisMapView.invalidate();
            }
        }
    }

    @Override
    public void setCenter(GnssInfo pt)
    {
        // The GIS view centres on the projected east/north values; the Baidu view receives the
        // whole GnssInfo.
        if(showAndroidGisView) {
            androidGisMapView.SetCenter(new Point2D(pt.east, pt.north));
        }else {
            baiduMapView.setCenter(pt);
        }
    }

    @Override
    public void zoomToSpan()
    {
        if(showAndroidGisView) {
            androidGisMapView.viewEntire();
        }else {
            baiduMapView.viewEntire();
        }
    }

    @Override
    public double[] deviceToMap(int[] ptDevice)
    {
        // ptDevice must hold at least two entries, x then y; the result is the map x and y in the
        // same order.
        Point2D pt= androidGisMapView.DeviceToMapPoint( (new Point(ptDevice[0],ptDevice[1])) );


        return new double[]{pt.x,pt.y};
    }

    @Override
    public int[] mapToDevice(double[] ptMap)
    {
        // The reverse conversion takes map x and y in ptMap[0] and ptMap[1] and returns device
        // pixels.
        Point pt=androidGisMapView.MapToDevicePoint( new Point2D(ptMap[0],ptMap[1]));

        return new int[]{pt.x,pt.y};
    }

    //----------------------------
    @Override
    public GnssInfo  getGnssInfoFromScreen(int[] screenPoint)
    {
        // Converts a screen point to map coordinates and then to WGS84; it never returns null, and
        // any exception yields an empty GnssInfo.
        GnssInfo result = null;
        try {
            double[] pt = deviceToMap(screenPoint);
            result = new GnssInfo();

             {





                    // The map point is given height 0.0 before conversion, and the result's height
                    // is also set to 0.0.
                    IPoint3D wgs84Pt = coordinatesManager.coordTranslator.ToWGS84(  CoordinateSystemFactory.makePoint3D(pt[0],pt[1],0.0));
                        // A null conversion still returns east and north but leaves longitude,
                        // latitude and altitude at their defaults.
                        if(wgs84Pt != null)
                        {
                            result.longitude =(wgs84Pt.x());
                            result.latitude =(wgs84Pt.y());
                            result.altitude =(wgs84Pt.z());
                        }

                    result.east =(pt[0]);
                    result.north =(pt[1]);

                    result.height=(0.0);
                }

            }
            catch (Exception e)
            {
                L.printException(e);

                result = new GnssInfo();
            }
           return  result;

    }

    //------------------------------------------------------------------------------------------


    @Override
    public void close()
    {
        // The closed flag is set first, so refresh() and save() stop acting even if the steps
        // below throw; the GIS view is then reset, saved and closed in that order.
        androidGisMapViewClosed();
        if(androidGisMapView != null)
        {
            androidGisMapView.ResetMap();
            androidGisMapView.Save();
            androidGisMapView.close();

        }


        if(baiduMapView != null)
        {
            baiduMapView.clear();
            // Resetting the flag lets initBaiduMap run again for the next project.
            isBaiduMapInit = false;

        }
    }

    private void androidGisMapViewClosed()
    {
        isAndroidGisMapViewClosed = true;
    }



    @Override
    public void save()
    {
         // Saving is skipped while no map is open.
         if (androidGisMapViewExist() ) {
            androidGisMapView.Save();
        }
    }

    private boolean androidGisMapViewExist()
    {
        return ! isAndroidGisMapViewClosed ;
    }



    /**
     * Set true once an InitBaiduMapTask has been started; reset by project open and close,
     * close(), and initBaiduFailed.
     */
    boolean isBaiduMapInit = false;

    /**
     * Does nothing without a Baidu view or when initialization has already started; with too many
     * features the user must confirm first, otherwise the task starts at once.
     */
    void initBaiduMap()
    {
        if (baiduMapView == null) {

            return;
        }

        if (isBaiduMapInit) {
            return;
        }


        if(isFeatureTooMuch())
        {
            showInitBaiduAlertDialog();
        }
        else
        {

            new InitBaiduMapTask().execute(this);

            // The flag is set only after the task is started; if the user cancels the dialog it
            // stays false, so the next call asks again.
            isBaiduMapInit = true;
        }
    }

    private void showInitBaiduAlertDialog() {

        // The dialog is built on the main activity held by the application.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder( MapCloudApplication.mainActivity );
        alertDialog.setTitle(R.string.title_init_baidu_map);
        alertDialog.setMessage(R.string.message_init_baidu_map_too_much_features);

        alertDialog.setPositiveButton(R.string.dlg_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                new InitBaiduMapTask().execute(MapViewManager.this);
                isBaiduMapInit = true;
            }
        });

        alertDialog.setNegativeButton(R.string.dlg_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        // Not cancelable, so the user must press OK or Cancel.
        alertDialog.setCancelable(false);
        AlertDialog mDialog = alertDialog.create();
        // The system-alert window type lets the dialog appear above other windows.
        mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        mDialog.show();
    }
    //-----------------------------------------------------------------------------------------------
    @Override
    public void resetLayerOrder()
    {
        // Layers without '#' go first; every other layer is moved to the layer whose name it contains
        int startIndex = 0;
        // First pass: every layer name without '#' is moved to the next slot from the top, and
        // startIndex counts how many have been placed.
        for (int i = 0; i < getLayerCount(); ++i)
        {
            String name = getLayerName(i);
            if(name != null) {
                if (!name.contains("#")) {
                    moveTo(i, startIndex);
                    ++startIndex;
                }
            }
        }

        // Second pass: each remaining layer is searched for a name among the first startIndex
        // layers that its own name contains, e.g. "parcels#lbl" contains "parcels", and is moved
        // to that layer's index.
        for (int i = startIndex; i < getLayerCount(); )
        {
            String name = getLayerName(i);
            boolean moved = false;
            for(int j = 0 ; j < startIndex ; j++ )
            {
                String name1 = getLayerName(j);
                if( (name != null) && (name1 != null) ) {
                    if (name.contains(name1)) {
                        moveTo(i, j);
                        // After a move, i and startIndex advance together, so the moved layer
                        // joins the searched range and the scan continues just past it; an
                        // unmatched layer is simply stepped over.
                        i = ++startIndex;
                        moved = true;
                        break;
                    }
                }
            }
            if (!moved) {
                ++i;
            }
        }

        // The new order is redrawn and saved so it persists with the map.
        refresh();
        save();
    }


    /**
     * Resets the map without saving it or changing the closed flag.
     */
    public void reset()
    {
        if (androidGisMapView != null) {
            androidGisMapView.ResetMap();
        }
    }



    /**
     * Baidu mode is simply the opposite of GIS mode.
     */
    public boolean isInBaiduMapView(){
        return !showAndroidGisView;
    }


    /**
     * The Baidu methods below call baiduMapView directly, so a Baidu view must exist before any of
     * them is used.
     */
    public boolean startBaiduNav(ArrayList<LatLng> baiduNavInfo ){
        return baiduMapView.startNav(baiduNavInfo);
    }




    /**
     * The interaction modes and selection methods delegate directly to the GIS view.
     */
    public void setSingleSelect() {
        androidGisMapView.setSingleSelect();
    }


    public void setNormal() {
        androidGisMapView.setNormal();
    }


    public void setPan() {
        androidGisMapView.setPan();
    }



    public MapView.MapUserAction getUserAction() {
        return androidGisMapView.getUserAction();
    }



    public ArrayList<AndroidGisFeatureMap> getSelectFeatureMap(){
        return androidGisMapView.getSelectedFeatureMap();
    }


    public AndroidGisMapView getAndroidGisMapView(){
        return androidGisMapView;
    }



    /**
     * True when at least one feature is in the view's selected-feature map.
     */
    public boolean hasSelections(){
        return androidGisMapView.getSelectedFeatureMap().size() > 0;
    }

    public void deleteSelection(ILayerVector layer, long index) {
        androidGisMapView.deleteSelection(layer, index);
    }


    public boolean isShowAndroidGisView() {
        return showAndroidGisView;
    }


    public void mapTypeSetNormal(){
        baiduMapView.typeSetBaiduMapNormal();
    }


    public void mapTypeSetGPS(){
        baiduMapView.typeSetBaiduMapGPS();
    }


    public void mapTypeSet3D(){
        baiduMapView.typeSetBaiduMap3D();
    }


    public void setMapType(String mapType){
        // The string is compared with each BaiduMapType's toString; an unrecognized value falls
        // back to the normal map, and a null argument throws NullPointerException.
        if(mapType.equals(com.cyroto.mapcloud3.contants.Enum.BaiduMapType.NORMAL.toString())){
            mapTypeSetNormal();
        }else if(mapType.equals(com.cyroto.mapcloud3.contants.Enum.BaiduMapType.GPS.toString())){
            mapTypeSetGPS();
        }else if(mapType.equals(com.cyroto.mapcloud3.contants.Enum.BaiduMapType.THREE_DIMENSION.toString())){
            mapTypeSet3D();
        }else {
            mapTypeSetNormal();
        }
    }

    public ILayer getLayerAt(int index, GeometryType type) {
            return androidGisMapView.getLayerAt(index, type);
    }


    /**
     * Called when Baidu initialization fails; resetting the flag lets initBaiduMap try again, and
     * any partial Baidu state is cancelled and cleared.
     */
    public void initBaiduFailed()
    {
        isBaiduMapInit = false;

        if(baiduMapView != null){
            baiduMapView.cancelInit();
            baiduMapView.clear();
        }

    }


    /**
     * Strictly greater than the configured maximum; a total equal to the limit initializes without
     * asking.
     */
    public boolean isFeatureTooMuch()
    {
        return getTotalFeatureCount() > ConstParams.getInitFeatureMaxCount();
    }



    /**
     * Adds up the feature counts of vector layers with a known geometry type, skipping null and
     * raster layers; each layer's count is cast to int before being added.
     */
    public int getTotalFeatureCount()
    {
        int   result = 0;
        for (int i = 0; i < getLayerCount(); ++i)
        {
            ILayer layer = getLayerAt(i);
            if (layer == null) {
                continue;
            }
            if (layer.isVector()) {
                ILayerVector layerVector = (ILayerVector) layer;
                if (layerVector.getGeoType() != GeometryType.UNKNOWN) {
                    result += (int)layerVector.getFeatureCount();
                }
            }

        }
        return  result;
    }
    public MapViewStatusManager getMapStatus(){
        return mMapViewStatusManager;
    }

    public void deleteTrackingLayerOfSelections() {
        androidGisMapView.deleteTrackingLayerOfSelections();
    }

    /**
     * The snap coordinates are passed to the view unchanged.
     */
    public void newTrackingLayerOfSelections(float panSnapX, float panSnapY) {
        androidGisMapView.newTrackingLayerOfSelections(panSnapX, panSnapY);
    }

    public void setTolerance(float tolerance) {
        androidGisMapView.setTolerance(tolerance);
    }

    public void setDefaultScale() {
        androidGisMapView.setDefaultScale();

    }

    public void baiduZoomToSpan() {
        // The only Baidu delegate here that checks for a missing Baidu view.
        if(baiduMapView != null){
            baiduMapView.viewEntire();
        }
    }



    public void addScreenCenterToMeasure(){
        baiduMapView.addScreenCenterToMeasure();
    }




    public void undoBaiduMeasurePoint(){
        baiduMapView.undoMeasurePoint();
    }



    public int getBaiduMeasurePointSize(){
        return baiduMapView.getMeasurePointSize();
    }


    public void stopBaiduNav(){
        baiduMapView.clearNavInfo();
    }







        /**
         * Finds the first vector layer whose name matches case-insensitively and returns its label
         * theme; the search stops at the first null layer, and the result is null when nothing
         * matches or the theme is not a label theme.
         */
        public ThemeLabel getThemeLabel(String layerName){

            ThemeLabel result = null;

            for (int i = 0; i < getLayerCount(); ++i) {
                ILayer layer =  getLayerAt(i);

                if (layer == null) {
                    break;
                }

                if (layer.isVector() == false) {
                    continue;
                }

                if( layer.getName().equalsIgnoreCase(layerName) )
                {
                    result = getThemeLabel(i);
                    break;
                }
            }

            return result;
        }



        /**
         * Returns the lowest-index vector layer with a known geometry type, skipping null and
         * raster layers, or null when there is none.
         */
        public ILayer  getTopAccessLayer(){

            ILayer result = null;

            for (int i = 0; i < getLayerCount(); ++i) {

                ILayer layer =  getLayerAt(i);
                if(layer == null)
                {
                    continue;
                }

                if (layer.isVector()) {


                    ILayerVector layerVector= (ILayerVector) layer;

                    if (layerVector.getGeoType() !=GeometryType.UNKNOWN) {

                       result = layer;
                        break;
                    }

                }
            }

            return  result;
        }

}
