/*
 * Key strings naming individual values, all public static final Strings. The string, not the field
 * name, is the key, and the two differ in places: KEY_PHOTO_FIELD_LOCAL_LAYER_INDEX holds
 * FIELD_LOCATE_LAYER, and KEY_GIVEN_LAYER_FEATURE holds just Feature. After a string is edited, a
 * value kept under the old text is no longer found through that field. Each string is held by one
 * field only.
 */
package com.cyroto.mapcloud3.contants;

/**
 * Contains only compile-time String constants, which Java inlines into the code that reads them,
 * so a changed key reaches a caller only once that caller is recompiled. Any new key needs text
 * that no existing field uses, since two fields with equal text would address the same entry.
 */
public class ConstSPKey {
    // 是否第一次加载
    public static final String KEY_IS_FIRST_LOAD = "KEY_IS_FIRST_LOAD";

    // 图层列表的展开状态
    public static final String KEY_ACTIONVIEWITEM_CHECKED = "ActionViewItemChecked";

    // 创建字段图层id
    public static final String KEY_CREATE_FIELD = "CreateField";

    // 导航目标经纬度或北东值
    public static final String KEY_NAVIGATION_ADD_NEW_LONGITUDE_OR_EAST = "NavigationAddNewLongitude";
    /**
     * Second half of the navigation target coordinate pair begun by
     * KEY_NAVIGATION_ADD_NEW_LONGITUDE_OR_EAST; its text names only the latitude form, and the
     * text is what identifies the entry.
     */
    public static final String KEY_NAVIGATION_ADD_NEW_LATITUDE_OR_NORTH = "NavigationAddNewLatitude";

    /**
     * Keys in this class mix text styles: camel case as here, lower snake case for the photo keys
     * below, and the field's own name for others, so no single rule derives a key's text from its
     * field name.
     */
    public static final String KEY_PHOTO_RESOLUTION_INDEX = "PhotoResolutionIndex";

    //相机拍摄照片文件名
    public static final String KEY_CAMERA_PHOTO_NAME = "photo_name";

    //相机预览拍摄照片文件名
    public static final String KEY_CAMERA_PHOTO_PREVIEW_NAME = "photo_preview_name";

    //相机预览拍摄照片添加列表
    public static final String KEY_PHOTO_ADDED_LIST = "photo_added_list";

    //相机预览拍摄照片删除列表
    public static final String KEY_PHOTO_DELETED_LIST = "photo_deleted_list";

    /**
     * 经纬度坐标显示方式
     * <p/>
     * 度
     * 度分
     * 度分秒
     */
    public static final String KEY_COORD_DISPLAY = "CoordDisplay";

    public static final String KEY_ELECTRONIC_COMPASS = "ElectronicCompass";

    /**
     * 天线高
     */
    public static final String KEY_ANTENNA_HEIGHT = "AntennaHeight";

    /**
     * 选择项目(是否要素编辑选择图层)
     */
    public static final String KEY_CHOSEN_FIELD = "ChosenField";

    /**
     * 开始添加要素是选中的图层
     */
    public static final String KEY_POINTS_LAYER = "PointsLayer";

    /**
     * 图形编辑位置
     */
    public static final String KEY_FEATURE_GEOMETRY = "FeatureGeometry";

    /**
     * 修改图形编辑位置
     */
    public static final String KEY_FEATURE_GEOMETRY_EDIT = "FeatureGeometryEdit";

    /**
     * 移动图形编辑位置
     */
    public static final String KEY_FEATURE_GEOMETRY_MOVE = "FeatureGeometryMove";

    //设置坐标位置
    public static final String KEY_FEATURE_EDIT_LOCATION = "FeatureEditLocation";

    //GNSS模块-GNSS主界面 位置
    public static final String KEY_GNSSPOINT_POSITION = "GnssPosition";
    //GNSS模块-GNSS点对话框 是否是GNSS
    public static final String KEY_GNSS_GNSSINFO = "GnssGnssInfo";
    //GNSS模块-GNSS点名称
    public static final String KEY_GNSS_POINTNAME = "GnssPointName";

    //手动加点 位置
    public static final String KEY_LOCALPOINT_POSITION = "LocalPointPosition";
    //手动加点 是否是天线
    public static final String KEY_LOCAL_GNSSINFO = "LocalGnssInfo";
    //手动加点 点名称
    public static final String KEY_LOCAL_POINTNAME = "LocalPointName";

    //实测点位置
    public static final String KEY_POINT_PARTNER_POSITION = "PointPartnerPosition";
    //本地点类型
    public static final String KEY_POINTPARTNER_TYPE = "PointPartnerType";

    //导航类型
    public static final String KEY_NAVTYPE = "NavigationType";

    //系统语言
    public static final String KEY_SYSTEM_LANGUAGE = "SystemLanguage";

    //百度地图导入数据
    public static final String KEY_BAIDU_MAP_IMPORT_DATA = "BaiduMapImportData";

    //百度地图类型
    public static final String KEY_BAIDU_MAP_TYPE = "BaiduMapType";

    //坐标文件类型
    public static final String KEY_COORD_FILE_TYPE = "KEY_COORD_FILE_TYPE";

    //给定图层要素
    public static final String KEY_GIVEN_LAYER_FEATURE = "Feature";

    //记录时间间隔
    public static final String KEY_RECORD_TIME_INTERVAL = "RecordTimeInterval";

    //记录距离间隔
    public static final String KEY_RECORD_DISTANCE_INTERVAL = "RecordDistanceInterval";

    //航迹记录方式
    public static final String KEY_TRACK_RECORD_WAY = "RecordWay";

    //响应速度
    public static final String KEY_COLLECT_SMOOTHLY_DEGREE = "CollectSmoothlyDegree";

    //航迹记录是否上传
    public static final String KEY_RECORD_UPLOAD_IN_TIME = "RecordUploadInTime";

    //航迹采集方式
    public static final String KEY_COLLECT_WAY = "CollectWay";

    //航迹采集是否自动上传
    public static final String KEY_COLLECT_AUTO_UPLOAD = "CollectAutoUpload";

    //航迹采集时间间隔
    public static final String KEY_COLLECT_TIME_INTERVAL = "CollectTimeInterval";

    //航迹采集距离间隔
    public static final String KEY_COLLECT_DISTANCE_INTERVAL = "CollectDistanceInterval";

    //字段高级-图层名称显示
    public static final String KEY_FIELD_ADVANCED_LAYER = "FieldAdvancedLayer";

    //字段高级-字段信息
    public static final String KEY_FIELD_ADVANCED_FIELD = "FieldAdvancedField";

    //字段导入-图层名称显示
    public static final String KEY_FIELD_IMPORT_LAYER = "FieldImportLayer";

    //字段导入-字段信息
    public static final String KEY_FIELD_IMPORT_FIELD = "FieldImportField";

    //查询的字段
    public static final String KEY_FIND_FIELDS = "FindFields";

    //多媒体-视频
    public static final String KEY_LAYER_FEATURE_MEDIA_VIDEO_VALUE = "FeatureMediaVideo";

    //多媒体-语音
    public static final String KEY_LAYER_FEATURE_MEDIA_VOICE_VALUE = "FeatureMediaVoice";

    //多媒体-视频录制结果
    public static final String KEY_LAYER_FEATURE_VIDEO_RESULT = "FeatureMediaVideoResult";

    //多媒体-语音录制结果
    public static final String KEY_LAYER_FEATURE_VOICE_RESULT = "FeatureMediaVoiceResult";
    //字段是否显示别名
    public static final String KEY_FIELD_IS_SHOW_ALIAS = "FieldIsShowAlias";

    //选中要素属性信息图层信息
    public static final String KEY_PHOTO_FIELD_LOCAL_LAYER_INDEX = "FIELD_LOCATE_LAYER";

    //查询结果编辑查询所选的图层
    public static final String KEY_FIND_RESULTS_LAYER = "FindResultsLayer";

    //查询结果编辑查询的sql
    public static final String KEY_FIND_RESULTS_SQL = "FindResultsSQL";

    /**
     * One of the keys whose text is identical to the field name, like KEY_IS_FIRST_LOAD and
     * KEY_COORD_FILE_TYPE.
     */
    public static final String KEY_PAN_MOVE_SNAP = "KEY_PAN_MOVE_SNAP";

    //要素拍照人水印
    public static final String KEY_FEATURE_TAKE_PICTURE_WATERMARK = "FeatureTakePictureWaterMark";
    //要素拍照路径
    public static final String KEY_FEATURE_TAKE_PICTURE_PATH = "FeatureTakePicturePath";
    //要素拍照前缀名
    public static final String KEY_FEATURE_TAKE_PICTURE_NAME_PRE = "FeatureTakePicturePreName";
    //要素拍照组名
    public static final String KEY_FEATURE_TAKE_PICTURE_NAME_GROUP = "FeatureTakePictureName";
    //要素图片最多张数
    public static final String KEY_FEATURE_PICTURE_MAX_COUNT = "FeaturePictureMaxCount";
    //要素图片当前张数
    public static final String KEY_FEATURE_PICTURE_COUNT = "FeaturePictureCount";
    //要素几何长度、面积单位
    public static final String KEY_FEATURE_GEO_LENGTH_UNIT = "KEY_FEATURE_GEO_LENGTH_UNIT";
    /**
     * A separate entry from the length-unit key, so the length unit and the area unit are kept and
     * changed independently.
     */
    public static final String KEY_FEATURE_GEO_AREA_UNIT = "KEY_FEATURE_GEO_AREA_UNIT";

    //打印水印开关
    public static final String KEY_PRINT_WATERMARK = "PrintWaterMark";

    //压覆度
    public static final String KEY_TEXT_OVERLAP = "TextOverlap";

    //坐标转换的模版
    public static final String KEY_COORDINATE_TEMPLATE_PARAMETERS = "CoordinateTemplateParams";

    //视频回放是否播放
    public static final String KEY_VIDEO_REPLAY_PLAY = "KEY_VIDEO_REPALY_PLAY";

    /**
     * Its text keeps the field's spelling, KEY_VIDEO_REPLAY_NO_PLAY, while the play key above
     * holds KEY_VIDEO_REPALY_PLAY, so a text search for VIDEO_REPLAY finds only this key.
     */
    public static final String KEY_VIDEO_REPLAY_NO_PLAY = "KEY_VIDEO_REPLAY_NO_PLAY";

}
