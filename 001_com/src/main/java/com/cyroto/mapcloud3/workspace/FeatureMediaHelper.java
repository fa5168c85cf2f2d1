/*
 * Manages the video, voice and picture files attached to map features. The media folders sit under
 * the current project's directory. Three static FeatureMedia collections hold the media of the
 * feature being edited, so every caller shares them. setFeatureInfo loads the collections from
 * stored values, and the new*File methods create files named after the placeholder layer and id
 * and add them. renameMediaValue renames the files to the target layer and id, stamps watermarks
 * on new photos and returns the updated value. clearMedia deletes temporary and dropped files and
 * resets the state, and deleteMedia removes every file belonging to one feature.
 */
package com.cyroto.mapcloud3.workspace;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.support.annotation.NonNull;

import com.cyroto.gis.IFeature;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.config.data.Enum.MediaType;
import com.cyroto.mapcloud3.config.data.FeatureMedia;
import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem;
import com.cyroto.mapcloud3.config.exceptions.FeatureMediaItemInitException;
import com.cyroto.mapcloud3.config.exceptions.FeatureMediaOverLengthException;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.project.Project;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.utils.DateFormatUtils;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.PictureUtils;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.StringUtils;
import com.cyroto.mapcloud3.utils.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FeatureMediaHelper {
    public static MediaRecorder mRecorder;
    public static MediaPlayer mPlayer;

    /**
     * These are only ever assigned these defaults, so every newly created media name starts with
     * "temp@-1@". renameFile relies on the "temp" layer name to spot freshly captured media.
     */
    private static String layerName = "temp";
    private static long id = -1;

    /**
     * Each stays null until setFeatureInfo runs, and resetVariable sets it back to null. The
     * getters, new*File, remove* and delete* methods dereference these without a null check, so
     * setFeatureInfo must be called again after clearMedia.
     */
    private static FeatureMedia video = null;
    private static FeatureMedia voice = null;
    private static FeatureMedia picture = null;

    /**
     * A null stored value passes through as null. Other values go to renameMediaFile, which logs
     * any failure and returns "" instead of throwing.
     */
    public static String renameMediaValue(MediaType mediaType, String strValue, String layerName, long id) throws FeatureMediaItemInitException, FeatureMediaOverLengthException {
        if(strValue==null){
            return null;
        }
        return renameMediaFile(mediaType,strValue,layerName,id);
    }

    /**
     * ret starts as "", so an exception or an unmatched media type yields an empty string rather
     * than the original value.
     */
    private static String renameMediaFile(MediaType mType, String mediaValue, String layerNameTo, long idTo) throws FeatureMediaItemInitException, FeatureMediaOverLengthException {
        String ret="";
        try {
            switch (mType){
                case VOICE:
                    ret = renameVoiceFile(mediaValue,layerNameTo,idTo);
                    break;
                case VIDEO:
                    ret = renameVideoFile(mediaValue,layerNameTo,idTo);
                    break;
                case PICTURE:
                    ret = renamePictureFile(mediaValue,layerNameTo,idTo);
                    break;
            }
        }catch (Exception e){
            L.printException(e);
        }
        return ret;
    }

    private static String renamePictureFile(String mediaValue, String layerNameTo, long idTo) throws FeatureMediaItemInitException, FeatureMediaOverLengthException {
        return renameFile(getPicturePath(),mediaValue,".jpg",layerNameTo,idTo);
    }

    private static String renameVoiceFile(String mediaValue, String layerNameTo, long idTo) throws FeatureMediaItemInitException, FeatureMediaOverLengthException {
        return renameFile(getVoicePath(),mediaValue,".amr",layerNameTo,idTo);
    }

    /**
     * Each item's file is moved from its current name to one built from the target layer, the
     * prefix and the id, and the re-serialized collection is returned. fileName is the extension,
     * which also decides whether a watermark is applied. Any exception makes the whole result "",
     * even if some files were already renamed.
     */
    private static String renameFile(String filePath,String mediaValue,String fileName,String layerNameTo,long idTo) throws FeatureMediaItemInitException, FeatureMediaOverLengthException {
        String ret;
        try {
            FeatureMedia tmpFeatureMedia = new FeatureMedia(mediaValue);
            for (int i=0;i<tmpFeatureMedia.size();i++){
                // The temp flag and the old name must be read before the setters below change the
                // item. Otherwise fileFrom would point at the new name.
                boolean isTemp = tmpFeatureMedia.get(i).getLayerName().equalsIgnoreCase("temp");
                String strMediaName = tmpFeatureMedia.get(i).getName();
                //建立前缀信息
                String strPrefix=makePrefix(layerNameTo,idTo);
                //对图层名称作一定的缩略
                String strLayer=makeShort(layerNameTo,strPrefix);

                // The setters change the item in place, so tmpFeatureMedia.toString() afterwards
                // reflects the new names.
                String fileTo = filePath+tmpFeatureMedia.get(i).setLayer(strLayer).setPrefixInfo(strPrefix).setId(idTo).getName()+fileName;
                String fileFrom = filePath+strMediaName+fileName;
                FileUtils.renameFile(fileFrom,fileTo);

                // Only pictures that were just captured (layer "temp") are stamped. Already saved
                // photos are renamed without a second watermark. The item's suffix is passed as
                // the timestamp text.
                if (isTemp&&fileName.contains(".jpg")){
                    makeWaterMark(fileTo,layerNameTo,idTo,tmpFeatureMedia.get(i).getSuffix());
                }
            }
            ret=tmpFeatureMedia.toString();
        }catch (Exception e){
            L.printException(e);
            ret="";
        }
        return ret;
    }

    /**
     * 建立媒体文件名前缀
     * @param layerNameTo 更新为图层名称
     * @param idTo 更新为id
     */
    private static String makePrefix(String layerNameTo, long idTo) {
        // The dictionary item for the layer's photo field carries the photo settings: prefix
        // field, watermark flag, font and alignment.
        PropertyDictionaryManager propertyDictionaryManager = PropertyDictionaryManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
        PropertyDictionaryItem item = propertyDictionaryManager.getDataSetByName(layerNameTo)
                .getPropertyDictionaryItem(StringConverter.getStringById(R.string.layer_feature_photo));
        //根据id，获得要素信息
        IFeature mFeature=FeatureHelper.getFeature(layerNameTo,idTo);
        //图片前缀释义
        String strDefPrefix="";
        //图片前缀
        if(!item.getPhotoPrefix().isEmpty()){
            // The photo prefix is stored under its foreign name and has to be mapped back to the
            // real field name. If it does not map, the prefix stays "".
            String strPrintPrefix = propertyDictionaryManager.getFieldNameByForeignName(
                    layerNameTo,
                    item.getPhotoPrefix());
            if (null != strPrintPrefix) {
                item = propertyDictionaryManager.getDataSetByName(layerNameTo)
                        .getPropertyDictionaryItem(strPrintPrefix);
                // item now points at the prefix field's own dictionary entry, so getValue can use
                // that field's date format.
                strDefPrefix=getValue(mFeature,strPrintPrefix,item);
            }
        }
        return strDefPrefix;
    }

    private static String makeShort(String layerNameTo,String strPrefix){
        String ret=null;
        if(layerNameTo==null){
            return ret;
        }
        // The prefix and layer name together are kept within 38 units as counted by
        // StringUtils.GetLength. Example: a prefix of 20 leaves 18, so a 25-unit layer name is
        // shortened.
        int iMaxBytesLength = 38;
        int iRest = iMaxBytesLength - StringUtils.GetLength(strPrefix);
        // A layer name is shortened only when it exceeds the room left and more than 8 units
        // remain. With a prefix of 30 or more, the full name is kept.
        if(StringUtils.GetLength(layerNameTo)>iRest&&iRest>8){
            // The result is the first two characters, a "*", and the two characters before the
            // last one. For example, "ABCDEFGHIJ" becomes "AB*HI".
            ret = layerNameTo.substring(0, 2)+"*"+layerNameTo.substring(layerNameTo.length()-3,layerNameTo.length()-1);
        }else{
            ret = layerNameTo;
        }
        return ret;
    }

    /**
     * 制作水印
     * @param fileTo 水印保存的文件名
     * @param layerNameTo 图层
     * @param idTo id
     * @param sdf 时间标记
     */
    private static void makeWaterMark(String fileTo, String layerNameTo, long idTo, String sdf) {
        PropertyDictionaryManager propertyDictionaryManager = PropertyDictionaryManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
        PropertyDictionaryItem item = propertyDictionaryManager.getDataSetByName(layerNameTo)
                .getPropertyDictionaryItem(StringConverter.getStringById(R.string.layer_feature_photo));
        // When the photo dictionary item has watermark printing off, the file is left untouched.
        if (item.isPrintWatermark()) {
            String[]printInfo = getPrintInfo(propertyDictionaryManager,item,layerNameTo,idTo,sdf);
            PictureUtils.addWaterMark2Bitmap(fileTo,printInfo,item.getPhotoFontColor(),item.getPhotoFontSize(),item.getPhotoAlign());
        }
    }

    /**
     * 水印信息（照片上打印的信息）
     */
    private static String[] getPrintInfo(PropertyDictionaryManager propertyDictionaryManager, PropertyDictionaryItem item, String layerNameTo, long idTo, String sdf) {
        // Lines are collected in a fixed order: the prefix value, then the field or coordinate
        // lines, then the user-defined text, and the timestamp last. PictureUtils receives them in
        // that order.
        String[] arrInfo = null;
        //水印属性
        String strPrintField = item.getPhotoFieldName();
        //最终信息列表
        List<String>printInfo = new ArrayList<>();
        //根据id，获得要素信息
        IFeature mFeature=FeatureHelper.getFeature(layerNameTo,idTo);

        //图片前缀释义
        if(!item.getPhotoPrefix().isEmpty()){
            String strPrintPrefix = propertyDictionaryManager.getFieldNameByForeignName(
                    layerNameTo,
                    item.getPhotoPrefix());
            if (null != strPrintPrefix) {
                PropertyDictionaryItem prefixItem = propertyDictionaryManager.getDataSetByName(layerNameTo)
                        .getPropertyDictionaryItem(strPrintPrefix);
                String strValue=getValue(mFeature,strPrintPrefix,prefixItem);
                printInfo.add(strValue);
            }
        }

        //某个字段的信息
        if(!strPrintField.isEmpty()) {
            // The field name is compared, ignoring case, with the localized "coordinate" string. A
            // match prints three position lines instead of a field value.
            if (strPrintField.equalsIgnoreCase(MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.coordinate))) {
                arrInfo = getCoordinateInfo(layerNameTo, idTo);
            }else {
                String strPrintFieldName = propertyDictionaryManager.getFieldNameByForeignName(
                        layerNameTo,
                        item.getPhotoFieldName());
                if (null != strPrintFieldName) {
                    //字段对应的属性字典项
                    PropertyDictionaryItem fieldItem = propertyDictionaryManager.getDataSetByName(layerNameTo)
                            .getPropertyDictionaryItem(strPrintFieldName);
                    //某个字段对应的信息
                    String strValue=getValue(mFeature,strPrintFieldName,fieldItem);
                    arrInfo=new String[]{strValue};
                }
            }
            // arrInfo stays null when the field name cannot be mapped, so nothing is added for the
            // field.
            if(arrInfo!=null){
                Collections.addAll(printInfo,arrInfo);
            }
        }

        //自定义信息
        if(!item.getPhotoUserDef().isEmpty()){
            // The custom text is added verbatim and only when it is non-empty.
            printInfo.add(item.getPhotoUserDef());
        }
        //时间戳
        printInfo.add(sdf);
        // The timestamp is always the final line, even when every other part is empty.
        return printInfo.toArray(new String[printInfo.size()]);
    }

    private static String[] getCoordinateInfo(String layerNameTo, long idTo) {
        // The array always has three slots. They stay null when there is no current project, the
        // layer is not found or no point list is returned.
        String[] arrInfo = new String[3];
        ProjectManager_ projectManager = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
        CoordinatesManager coordinatesManager = CoordinatesManager_.getInstance_(MapCloudApplication_
                .getInstance().getApplicationContext());
        List<GnssInfo>trackPoints = null;
        ILayerVector iLayerVector = null;
        if(projectManager.getCurrentProject()!=null){
            // Only the first data source of the workspace is searched, and the layer is assumed to
            // be a vector layer.
            iLayerVector = (ILayerVector) projectManager.getCurrentProject().getWorkSpace().getDataSource(0).getLayer(layerNameTo);

        }
        if(iLayerVector!=null){
            trackPoints = FeatureHelper.getGeometryPointList(layerNameTo, iLayerVector.getGeoType(), idTo);
            if(trackPoints!=null){
                // The last point of the feature's geometry supplies the coordinates, so for a line
                // this is its end vertex.
                GnssInfo gnssInfo = trackPoints.get(trackPoints.size() - 1);
                // Geographic systems print latitude and longitude to 8 decimals and height to 4,
                // labelled B/L/H. Projected systems print north, east and up to 4 decimals,
                // labelled N/E/U. String.format uses the default locale.
                if(coordinatesManager.coordTranslator.isLatitudeLongitute()) {
                    arrInfo[0]="B:" + String.format("%.8f", gnssInfo.latitude);
                    arrInfo[1]="L:" + String.format("%.8f", gnssInfo.longitude);
                    arrInfo[2]="H:" + String.format("%.4f", gnssInfo.altitude);
                }else{
                    arrInfo[0]="N:" + String.format("%.4f", gnssInfo.north);
                    arrInfo[1]="E:" + String.format("%.4f", gnssInfo.east);
                    arrInfo[2]="U:" + String.format("%.4f", gnssInfo.height);
                }
            }
        }
        return arrInfo;
    }

    /**
     * 获得对应于字段名（英文）字段在要素中的值，如果是时间字符型，则转换为特定格式后返回
     * @param mFeature(参考要素)
     * @param strPrintFieldName（字段名英文）
     * @param item（图层中带有属性信息中文的属性集合对象）
     */
    private static String getValue(IFeature mFeature, String strPrintFieldName, PropertyDictionaryItem item) {
        // Returns "" when no field matches. If several fields match ignoring case, the last one
        // overwrites the earlier ones.
        String strDefPrefix = "";
        for (int i=0;i<mFeature.getFieldCount();i++){
            if(mFeature.getFieldAt(i).getName().compareToIgnoreCase(strPrintFieldName)==0){
                switch (mFeature.getFieldAt(i).getFieldType()){
                    case INTEGER:
                        strDefPrefix=String.valueOf(mFeature.getFieldAsInteger(strPrintFieldName));
                        break;
                    case REAL:
                        strDefPrefix=String.valueOf(mFeature.getFieldAsDouble(strPrintFieldName));
                        break;
                    case STRING:
                        strDefPrefix=mFeature.getFieldAsString(strPrintFieldName);
                        break;
                    case BOOLEAN:
                        if(mFeature.getFieldAsBool(strPrintFieldName)){
                            strDefPrefix=MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.TRUE);
                        }else{
                            strDefPrefix=MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.FALSE);
                        }
                        break;
                    case DATE_TIME:
                        // Date-time fields hold epoch milliseconds and are formatted with the
                        // dictionary item's date format. Types not listed leave the result
                        // unchanged.
                        Long date = mFeature.getFieldAsDateTime(strPrintFieldName);
                        strDefPrefix= TimeUtils.dateToString(new Date(date),item.getDateFormat());
                        break;
                }
            }
        }
        return strDefPrefix;
    }

    private static String renameVideoFile(String mediaValue, String layerNameTo, long idTo) throws FeatureMediaItemInitException, FeatureMediaOverLengthException {
        return renameFile(getVideoPath(),mediaValue,".3gp",layerNameTo,idTo);
    }

    private static String getMediaNameWithoutExt(String strMediaFile) {
        String ret="";
        if(strMediaFile!=null){
            // Cuts at the first dot, so "a.b.jpg" gives "a" and not "a.b".
            int endIndex = strMediaFile.indexOf(".");
            ret = strMediaFile.substring(0, endIndex);
        }
        return ret;
    }

    /**
     * The stored strings are parsed into fresh collections, replacing whatever was held before.
     * This must run before any method that reads video, voice or picture.
     */
    public static void setFeatureInfo(String videoValue, String voiceValue, String pictureValue) throws FeatureMediaItemInitException, FeatureMediaOverLengthException {
        video = new FeatureMedia(videoValue);
        voice = new FeatureMedia(voiceValue);
        picture = new FeatureMedia(pictureValue);
    }

    /**
     * The current collection is serialized back into the stored-value form that setFeatureInfo and
     * renameMediaValue parse.
     */
    public static String getVideoValue() {
        return video.toString();
    }

    public static String getVoiceValue() {
        return voice.toString();
    }

    public static String getPictureValue() {
        return picture.toString();
    }
    public static FeatureMedia getVoice() {
        return voice;
    }

    public static FeatureMedia getVideo() {
        return video;
    }

    public static FeatureMedia getPicture() {
        return picture;
    }

    /**
     * The name is built from the placeholder layer, the id and the current date, for example
     * "temp@-1@" followed by DateFormatUtils.makeDate(). The file is created empty so a camera can
     * write into it.
     */
    public static File newVideoFile() throws FeatureMediaItemInitException, FeatureMediaOverLengthException, IOException {
        File fileVideo=null;
        try{
            String videoName = layerName + "@" + id + "@" +
                    DateFormatUtils.makeDate();
            String strSavePath = getVideoPath()+videoName+".3gp";
            // The name is added only if the file was created. When the collection refuses it, the
            // thrown exception is caught below and null is returned, while the empty file remains
            // until clear removes temp files.
            if(FileUtils.createNewFile(strSavePath,null)&&!video.add(videoName)){
                throw new FeatureMediaOverLengthException();
            }
            fileVideo = new File(strSavePath);
        }catch (Exception e){
            L.printException(e);
        }
        return fileVideo;
    }


    /**
     * Follows the same steps as newVideoFile but writes a .jpg file into the picture folder and
     * adds the name to the picture collection.
     */
    public static File newPictureFile () throws FeatureMediaItemInitException, FeatureMediaOverLengthException, IOException {
        File filePicture=null;
        try{
            String pictureName = layerName + "@" + id + "@" +
                    DateFormatUtils.makeDate();
            String strSavePath = getPicturePath()+pictureName+".jpg";
            if(FileUtils.createNewFile(strSavePath,null)&&!picture.add(pictureName)){
                throw new FeatureMediaOverLengthException();
            }
            filePicture = new File(strSavePath);
        }catch (Exception e){
            L.printException(e);
        }
        return filePicture;
    }

    /**
     * Each media path is the project folder plus a fixed subfolder from ConstPath. With no project
     * it becomes the bare subfolder.
     */
    @NonNull
    public static String getVideoPath(){
        return getProjectPath()+ ConstPath.getVideoPath();
    }

    @NonNull
    public static String getVoicePath(){
        return getProjectPath()+ ConstPath.getVoicePath();
    }

    @NonNull
    public static String getPicturePath(){
        return getProjectPath()+ ConstPath.getPicturePath();
    }


    private static String getProjectPath() {
        String path="";
        Project project = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).getCurrentProject();
        // The trailing "/" lets callers append a file name directly. The "" fallback keeps the
        // result non-null.
        if(project!=null && project.getPath()!=null) {
            path = project.getPath() + "/";
        }
        return path;
    }

    /**
     * A type not handled by the switch does nothing.
     */
    public static void clearMedia(MediaType mediaType, String mediaOld, String justSaved, boolean isEditFeature) {
        switch (mediaType) {
            case VIDEO:
                clear(getVideoPath(),mediaOld,justSaved,isEditFeature);
                break;
            case VOICE:
                clear(getVoicePath(),mediaOld,justSaved,isEditFeature);
                break;
            case PICTURE:
                clear(getPicturePath(),mediaOld,justSaved,isEditFeature);
                break;
        }
    }

    /**
     * Deletes temp-layer files in the folder. When editing, it also deletes files listed in the
     * old value but missing from the value just saved. Files of other features are kept.
     */
    private static void clear(String strMediaPath, String mediaOld, String justSaved, boolean isEditFeature){
        try {
            // The shared state is reset first, so the next edit starts from the placeholder layer
            // and id with empty collections unset.
            resetVariable();
            FeatureMedia oldMedia = new FeatureMedia(mediaOld);
            FeatureMedia midMedia = new FeatureMedia(justSaved);
            List<File> list = FileUtils.listFiles(strMediaPath);
            for (File file : list) {
                try {
                    // The file name without its extension is parsed as a media item. Names that
                    // fail to parse are logged and skipped without stopping the loop.
                    FeatureMedia.Item item = (new FeatureMedia()).new Item(getMediaNameWithoutExt(file.getName()));
                    if(item.isTemp()) {//临时文件
                        FileUtils.deleteFile(file.getAbsolutePath());
                    }
                    // Items that are in both the old and the new value are kept, which protects
                    // media the user did not remove.
                    if(isEditFeature && oldMedia.contains(item)&&!midMedia.contains(item)) {//在旧值集合中，却不在新值集合中(待保存)
                        FileUtils.deleteFile(file.getAbsolutePath());
                    }
                } catch (FeatureMediaItemInitException | FeatureMediaOverLengthException e) {
                    L.printException(e);
                }
            }
        } catch (FeatureMediaItemInitException | FeatureMediaOverLengthException | IOException e) {
            L.printException(e);
        }
    }

    private static void resetVariable() {
        layerName = "temp";
        id = -1;
        video = null;
        voice = null;
        picture = null;
    }

    /**
     * Moves an existing recording to a new name in the voice folder and adds that name. If the
     * target file cannot be created, nothing happens and nothing is added.
     */
    public static void newVoiceFile (String strVideoPath) throws IOException, FeatureMediaItemInitException, FeatureMediaOverLengthException {
        File file = new File(strVideoPath);
        String videoName = layerName + "@" + id + "@" +
                DateFormatUtils.makeDate();

        String newFilePath = getVoicePath() +videoName+".amr";
        if(FileUtils.createNewFile(newFilePath,null)) {
            // The empty file created just before is the rename target. The result of renameTo is
            // not checked.
            file.renameTo(new File(newFilePath));
            // Unlike newVideoFile, the over-length exception here reaches the caller. The file has
            // already been moved by then.
            if (!voice.add(videoName)) {
                throw new FeatureMediaOverLengthException();
            }
        }
    }

    public static void removeVideo(String restoreVideo) throws IOException {
        if(restoreVideo!=null){
            // The last entry is removed only when the file was actually deleted, so the path given
            // must be that of the most recently added item.
            if (FileUtils.deleteFile(restoreVideo)) {
                video.removeLatest();
            }
        }
    }

    public static void removePicture(String restorePicture) throws IOException {
        if(restorePicture!=null){
            if (FileUtils.deleteFile(restorePicture)){
                picture.removeLatest();
            }
        }
    }

    /**
     * Removes only the entry from the collection. The file on disk is left for clear to handle
     * after saving.
     */
    public static void deleteVideo(Integer index) {
        video.removeAt(index);
        L.d("Remove video at :"+index);
    }

    public static void deleteVoice(Integer index) {
        voice.removeAt(index);
        L.d("Remove voice at :"+index);
    }

    /**
     * The path is rebuilt from the stored name plus the .3gp extension used when the file was
     * created.
     */
    public static String getVideoPathAt (int index){
       return getVideoPath() + video.get(index).getName() + ".3gp";
    }

    public static void deletePicture(int index) {
        picture.removeAt(index);
        L.d("Remove picture at :"+String.valueOf(index));
    }

    public static String getPicturePathAt(int picturePosition) {
        return getPicturePath()+picture.get(picturePosition).getName()+".jpg";
    }

    /**
     * Tests whether adding one more placeholder-named voice entry would exceed the collection's
     * limit. With no collection loaded, the answer is false.
     */
    public static boolean isVoiceOverLength() throws FeatureMediaItemInitException {
        boolean isOver=false;
        if(voice!=null) {
            String videoName = layerName + "@" + id + "@" +
                    DateFormatUtils.makeDate();
             isOver = voice.isOverLength(videoName);
        }
        return isOver;
    }

    /**
     * Only files on disk are removed, matched by the layer and id parsed from each file name. The
     * in-memory collections are not changed.
     */
    public static void deleteMedia(String layerName, long id) {
        deleteVoice(layerName, id);
        deleteVideo(layerName, id);
        deletePicture(layerName, id);
    }

    private static void deletePicture(String layerName, long id) {
        delete(MediaType.PICTURE,layerName,id);
    }

    private static void delete(MediaType mediaType, String layerName, long id) {
        String mediaPath=null;
        switch (mediaType) {
            case VIDEO:
                mediaPath = getVideoPath();
                break;
            case VOICE:
                mediaPath = getVoicePath();
                break;
            case PICTURE:
                mediaPath = getPicturePath();
                break;
        }
        List<File> list;
        try {
            // If the folder cannot be listed, the failure is logged and that media type is
            // skipped.
            list = FileUtils.listFiles(mediaPath);
        } catch (IOException e) {
            L.printException(e);
            return;
        }
        for (File file : list) {
            try {
                FeatureMedia.Item item = (new FeatureMedia()).new Item(getMediaNameWithoutExt(file.getName()));
                // The layer name is compared ignoring case and the id must match exactly. For
                // example, "temp@-1@..." files match only layer "temp" with id -1.
                if(item.getLayerName().equalsIgnoreCase(layerName)&&item.getId()==id) {//删除指定图层指定要素的媒体文件
                    file.delete();
                }
            } catch (FeatureMediaItemInitException | FeatureMediaOverLengthException e) {
                L.printException(e);
            }
        }
    }

    private static void deleteVideo(String layerName, long id) {
        delete(MediaType.VIDEO,layerName,id);
    }

    private static void deleteVoice(String layerName, long id) {
        delete(MediaType.VOICE,layerName,id);
    }
}
