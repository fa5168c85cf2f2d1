/*
 * Backs the projection settings screen. It lists the projections read from the projection file,
 * reports the current projection's parameters as display strings, and writes the user's entries
 * back into the shared CoordinatesManager. Each getter that has an override reads
 * currentProjectParams when it is non-null and otherwise uses the value in coordTranslator, so
 * once saveSettings has run, the screen shows the saved values. The projection list must be loaded
 * by getProjectionNameList, directly or through getCurrentProjectionPosition, before saveSettings
 * runs, because saveSettings looks up the chosen entry in projection.MapProjects by index.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.Latitude;
import com.cyroto.mapcloud3.coordinateSystem.Longitude;
import com.cyroto.mapcloud3.coordinateSystem.impl.CoordinateSystemFactory;
import com.cyroto.mapcloud3.coordinateSystem.impl.MapProjectionType;
import com.cyroto.mapcloud3.ui.CoordinateProjectionActivity;
import com.cyroto.mapcloud3.utils.DataOperationUtils;
import com.cyroto.mapcloud3.utils.StringConverter;

import java.io.IOException;
import java.util.ArrayList;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class CoordinateProjectionController extends BaseController {

    /**
     * Shared coordinate state: each getter reads it, and saveSettings writes into its
     * currentProjectParams, projectionType, coordTranslator and projectConfig.
     */
    @Bean
    CoordinatesManager coordinatesManager;

    /**
     * Projection table, filled only by LoadParamsFromFile in getProjectionNameList; saveSettings
     * indexes its MapProjects list.
     */
    MapProjectionType projection = new MapProjectionType();

    /**
     * Reloads the file on every call and copies names in table order, so list index i names
     * MapProjects.get(i); the position passed back in ProjectionSettingParams relies on that
     * match.
     */
    public ArrayList<String> getProjectionNameList() throws IOException {
        projection.LoadParamsFromFile(ConstPath.getProjectionFileName());
        ArrayList<String> projectionNameArrayList = new ArrayList<String>();
        for (int i = 0; i < projection.MapProjects.size(); i++) {
            projectionNameArrayList.add(projection.MapProjects.get(i).ProjectionName);
        }
        return projectionNameArrayList;
    }

    public int getCurrentProjectionPosition() throws IOException{
        // Starts from the translator's projection and switches to projectionType once user-entered
        // parameters exist, then maps the resolved name to its index in the freshly loaded name
        // list.
        String currentName = projection.getProjectionName(coordinatesManager.coordTranslator.getProjectionName());
        if (coordinatesManager.currentProjectParams != null){
            currentName = projection.getProjectionName(coordinatesManager.projectionType);
        }

        return DataOperationUtils.getSelectedItem(getProjectionNameList(), currentName);
    }

    /**
     * The saved central meridian wins over the translator's value when currentProjectParams is
     * set, and the degree value is returned as the DMS string array from Longitude.
     */
    public String[] centerLongitude() {
        double value = coordinatesManager.coordTranslator.getCenterLongitude();
        if (coordinatesManager.currentProjectParams != null){
            value = coordinatesManager.currentProjectParams.getCentralMeridian();
        }
        Longitude longitude = new Longitude(value);
        return longitude.getLongitudeInDMSFormat();
    }

    /**
     * Central parallel, chosen by the same rule and formatted as DMS through Latitude.
     */
    public String[] centerLatitude() {
        double value = coordinatesManager.coordTranslator.getCenterLatitude();
        if (coordinatesManager.currentProjectParams != null){
            value = coordinatesManager.currentProjectParams.getCenterParallel();
        }
        Latitude latitude = new Latitude(value);
        return latitude.getLatitudeInDMSFormat();
    }

    /**
     * Formatted with StringConverter.numberToString, unlike the scale factor and azimuth, which
     * use String.valueOf.
     */
    public String eastShifting() {
        if (coordinatesManager.currentProjectParams != null){
            return StringConverter.numberToString(coordinatesManager.currentProjectParams.getFalseEasting());
        }
        return StringConverter.numberToString(coordinatesManager.coordTranslator.getFalseEast());
    }

    public String northShifting() {
        if (coordinatesManager.currentProjectParams != null){
            return StringConverter.numberToString(coordinatesManager.currentProjectParams.getFalseNorthing());
        }
        return StringConverter.numberToString(coordinatesManager.coordTranslator.getFalseNorth());
    }

    /**
     * String.valueOf gives Java's default double text, so a factor of 1 shows as "1.0".
     */
    public String projectionFactor() {
        if (coordinatesManager.currentProjectParams != null){
            return String.valueOf(coordinatesManager.currentProjectParams.getScaleFactor());
        }
        return String.valueOf(coordinatesManager.coordTranslator.getProjectionFactor());
    }

    public String coordinateAzimuth() {
        if (coordinatesManager.currentProjectParams != null){
            return String.valueOf(coordinatesManager.currentProjectParams.getAzimuth());
        }
        return String.valueOf(coordinatesManager.coordTranslator.getCoordinateAzimuth());
    }

    /**
     * The two standard parallels and the two point longitudes below follow the same override rule
     * and DMS formatting as the center values.
     */
    public String[] firstStandardLatitude() {
        double value = coordinatesManager.coordTranslator.getFirstStandardLatitude();
        if (coordinatesManager.currentProjectParams != null){
            value = coordinatesManager.currentProjectParams.getStandardParallel1();
        }
        Latitude latitude = new Latitude(value);
        return latitude.getLatitudeInDMSFormat();
    }

    public String[] secondStandardLatitude() {
        double value = coordinatesManager.coordTranslator.getSecondStandardLatitude();
        if (coordinatesManager.currentProjectParams != null){
            value = coordinatesManager.currentProjectParams.getStandardParallel2();
        }

        Latitude latitude = new Latitude(value);
        return latitude.getLatitudeInDMSFormat();
    }

    public String[] firstPointLongitude() {
        double value = coordinatesManager.coordTranslator.getFirstPointLongitude();
        if (coordinatesManager.currentProjectParams != null){
            value = coordinatesManager.currentProjectParams.getFirstPointLongitude();
        }

        Longitude longitude = new Longitude(value);
        return longitude.getLongitudeInDMSFormat();
    }

    public String[] secondPointLongitude(){
        double value = coordinatesManager.coordTranslator.getSecondPointLongitude();
        if (coordinatesManager.currentProjectParams != null){
            value = coordinatesManager.currentProjectParams.getSecondPointLongitude();
        }

        Longitude longitude = new Longitude(value);
        return longitude.getLongitudeInDMSFormat();
    }

    /**
     * Reads only the translator. saveSettings stores projectHeight in coordTranslator and
     * projectConfig rather than in currentProjectParams, so there is no override here.
     */
    public String projectionElevation(){
        return StringConverter.numberToString(coordinatesManager.coordTranslator.getProjectionElevation());
    }

    /**
     * Average latitude, also read only from the translator, shown as plain decimal text rather
     * than DMS.
     */
    public String averageLatitude(){
        return String.valueOf(coordinatesManager.coordTranslator.getAverageLatitude());
    }

    /**
     * Replaces currentProjectParams with a fresh object on every save, so any field not set here
     * keeps whatever makeProjectParams gives it. The position must be a valid index into
     * MapProjects as loaded by getProjectionNameList.
     */
    public void saveSettings(ProjectionSettingParams projectionSettingParams){
        coordinatesManager.currentProjectParams = CoordinateSystemFactory.makeProjectParams();
        // Stores the table's ProjectionID, not its name; getCurrentProjectionPosition later turns
        // it back into a name.
        coordinatesManager.projectionType = projection.MapProjects.get(projectionSettingParams.position).ProjectionID;

        // Each angle arrives as three parts and is collapsed into a single degree value by
        // Longitude or Latitude before being stored.
        Longitude centerLongitude = new Longitude(projectionSettingParams.dCentralMeridianD, projectionSettingParams.dCentralMeridianM, projectionSettingParams.dCentralMeridianS);
        coordinatesManager.currentProjectParams.setCenterMeridian(centerLongitude.getLongitudeInDgreeFormat());

        Latitude centerLatitude = new Latitude(projectionSettingParams.dCentralParallelD, projectionSettingParams.dCentralParallelM, projectionSettingParams.dCentralParallelS);
        coordinatesManager.currentProjectParams.setCenterParallel(centerLatitude.getLatitudeValue());

        coordinatesManager.currentProjectParams.setFalseEasting(projectionSettingParams.dFalseEasting);
        coordinatesManager.currentProjectParams.setFalseNorthing(projectionSettingParams.dFalseNorthing);
        coordinatesManager.currentProjectParams.setScaleFactor(projectionSettingParams.dScaleFactor);
        coordinatesManager.currentProjectParams.setAzimuth(projectionSettingParams.dAzimuth);

        Latitude standardParallel1 = new Latitude(projectionSettingParams.dStandardParallel1D, projectionSettingParams.dStandardParallel1M, projectionSettingParams.dStandardParallel1S);
        coordinatesManager.currentProjectParams.setStandardParallel1(standardParallel1.getLatitudeValue());

        Latitude standardParallel2 = new Latitude(projectionSettingParams.dStandardParallel2D, projectionSettingParams.dStandardParallel2M, projectionSettingParams.dStandardParallel2S);
        coordinatesManager.currentProjectParams.setStandardParallel2(standardParallel2.getLatitudeValue());

        Longitude firstPointLongitude = new Longitude(projectionSettingParams.dFirstPointLongitudeD, projectionSettingParams.dFirstPointLongitudeM, projectionSettingParams.dFirstPointLongitudeS);
        coordinatesManager.currentProjectParams.setFirstPointLongitude(firstPointLongitude.getLongitudeInDgreeFormat());

        Longitude secondPointLongitude = new Longitude(projectionSettingParams.dSecondPointLongitudeD, projectionSettingParams.dSecondPointLongitudeM, projectionSettingParams.dSecondPointLongitudeS);
        coordinatesManager.currentProjectParams.setSecondPointLongitude(secondPointLongitude.getLongitudeInDgreeFormat());

        // Height and average latitude bypass currentProjectParams and go to both the live
        // translator and projectConfig, keeping the two in step.
        coordinatesManager.coordTranslator.setProjectionHeight(projectionSettingParams.projectHeight);
        coordinatesManager.projectConfig.setProjectionHeight(projectionSettingParams.projectHeight);
        coordinatesManager.coordTranslator.setAverageLatitude(projectionSettingParams.avgLatitude);
        coordinatesManager.projectConfig.setAverageLatitude(projectionSettingParams.avgLatitude);
    }

    /**
     * The context must be a CoordinateProjectionActivity, since the cast throws ClassCastException
     * for any other context; the activity does the actual checking.
     */
    public boolean checkValidator(Context context){
        return ((CoordinateProjectionActivity) context).checkValue();
    }

    /**
     * Input carrier for saveSettings with one field per form entry, all zero by default. Each
     * angle is given as two int parts and one double part, in the order the Latitude and Longitude
     * constructors take them. As an inner class, it can only be created through a controller
     * instance.
     */
    public class ProjectionSettingParams{
        public int position = 0;
        public int dCentralMeridianD = 0;
        public int dCentralMeridianM = 0;
        public double dCentralMeridianS = 0;
        public int dCentralParallelD = 0;
        public int dCentralParallelM = 0;
        public double dCentralParallelS = 0;
        public double dFalseEasting = 0.0;
        public double dFalseNorthing = 0.0;
        public double dScaleFactor = 0.0;
        public double dAzimuth = 0.0;
        public int dStandardParallel1D = 0;
        public int dStandardParallel1M = 0;
        public double dStandardParallel1S = 0;
        public int dStandardParallel2D = 0;
        public int dStandardParallel2M = 0;
        public double dStandardParallel2S = 0;
        public int dFirstPointLongitudeD = 0;
        public int dFirstPointLongitudeM = 0;
        public double dFirstPointLongitudeS = 0;
        public int dSecondPointLongitudeD = 0;
        public int dSecondPointLongitudeM = 0;
        public double dSecondPointLongitudeS = 0;
        public double projectHeight = 0.0;
        public double avgLatitude = 0.0;
    }

}
