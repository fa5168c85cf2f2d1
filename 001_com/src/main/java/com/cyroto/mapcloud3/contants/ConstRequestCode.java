/*
 * Integer codes that mark which request a returned result answers, plus a table of names for the
 * low codes. Values run from 0 to 55, with 26 unused. Three values are each held by two constants:
 * 17, 39 and 45. A result carrying one of these values cannot be told apart by its code alone, and
 * a switch cannot list both constants of a pair, since Java rejects duplicate case labels.
 * REQUEST_EDIT_lOCAL_POINT (45) and REQUEST_EDIT_LOCAL_POINT (51) differ only in letter case and
 * hold different values.
 */
package com.cyroto.mapcloud3.contants;

/**
 * Holds only static members. The int codes are compile-time constants, so Java inlines them into
 * the code that reads them, and a changed value reaches a caller only when that caller is
 * recompiled. Because REQUEST_CODE_IMPORT_BAIDU_OFFLINE_DATA shares 17 with
 * REQUEST_CODE_FIND_CHOOSE_LAYER, requestType[17] yields findfeaturechooselayer for both. A new
 * constant must pick a value no other constant holds; the highest in use is 55.
 */
public class ConstRequestCode {
    /**
     * 选择文件
     */
    public static final int REQUEST_CODE_PATH = 0;
    /**
     * 选择坐标系模板
     */
    public static final int REQUEST_CODE_TEMPLATE = 1;
    /**
     * 输入设备与名称对应
     */
    public static final int REQUEST_CODE_COORDINATE = 2;
    /**
     * 打开已有工程与路径对应
     */
    public static final int REQUEST_CODE_OPEN_PROJECT = 3;
    /**
     * 新建坐标系名称与名称对应
     */
    public static final int REQUEST_CODE_NEW_COORDINATE = 4;
    /**
     * 椭球设置
     */
    public static final int REQUEST_CODE_ELLIPSOID_SETTINGS = 5;
    /**
     * 投影设置
     */
    public static final int REQUEST_CODE_PROJECTION = 6;
    /**
     * 转换参数三参数
     */
    public static final int REQUEST_CODE_THREE_PARAMETERS = 7;
    /**
     * 转换参数七参数
     */
    public static final int REQUEST_CODE_SEVEN_PARAMETERS = 8;
    /**
     * 校正点校正
     */
    public static final int REQUEST_CODE_POINTS_CALIBRATION = 9;
    /**
     * 添加校正点
     */
    public static final int REQUEST_CODE_ADD_CALIBRATION_POINTS = 10;
    /**
     * 新建项目选择坐标系
     */
    public static final int REQUEST_CODE_NEW_PROJECT = 11;
    /**
     * 新建图层
     */
    public static final int REQUEST_CODE_NEW_LAYER = 12;
    /**
     * 新建字段
     */
    public static final int REQUEST_CODE_CREATE_Field = 13;
    /**
     * 编辑字段
     */
    public static final int REQUEST_CODE_EDIT_Field = 14;
    /**
     * 新建要素
     */
    public static final int REQUEST_NEW_FEATURE = 15;
    /**
     * 要素管理（创建字段）
     */
    public static final int REQUEST_CODE_CREATE_LAYER_FIELD = 16;
    /**
     * 要素选择图层
     */
    public static final int REQUEST_CODE_FIND_CHOOSE_LAYER = 17;
    /**
     * 导入百度离线数据
     */
    public static final int REQUEST_CODE_IMPORT_BAIDU_OFFLINE_DATA = 17;
    /**
     * 要素选择字段
     */
    public static final int REQUEST_CODE_FIND_CHOOSE_FIELD = 18;
    /**
     * 要素过滤
     */
    public static final int REQUEST_CODE_FIND_FILTER = 19;
    /**
     * 要素查询
     */
    public static final int REQUEST_CODE_FIND_RESULTS = 20;
    /**
     * 要素查询结果编辑
     */
    public static final int REQUEST_CODE_FIND_RESULTS_EDIT = 21;
    /**
     * 设置位置
     */
    public static final int REQUEST_CODE_LAYER_FEATURE_SETLOCATION = 22;
    /**
     * 导航
     */
    public static final int REQUEST_CODE_NAVIGATION = 23;
    /**
     * 导航目标添加
     */
    public static final int REQUEST_CODE_NAVIGATION_ADD_NEW = 24;
    /**
     * 要素拍照
     */
    public static final int REQUEST_CODE_FEATURE_TAKE_PICTURE = 25;
    /**
     * 字段高级
     */
    public static final int REQUEST_CODE_FIELD_ADVANCED = 27;
    /**
     * 修改要素几何
     */
    public static final int REQUEST_CODE_LAYER_FEATURE_GEO_EDIT = 28;
    /**
     * 新建要素几何
     */
    public static final int REQUEST_CODE_LAYER_FEATURE_GEO_NEW = 29;
    /**
     * 移动要素几何
     */
    public static final int REQUEST_CODE_LAYER_FEATURE_GEO_MOVE = 30;
    /**
     * 新建要素几何主界面
     */
    public static final int REQUEST_CODE_FEATURE_GEO_NEW_MAIN = 31;
    /**
     * 要素拍照预览
     */
    public static final int REQUEST_CODE_FEATURE_PICTURE_PREVIEW = 32;
    /**
     * 相机预览中拍照
     */
    public static final int REQUEST_CODE_PREVIEW_TAKE_PICTURE = 33;
    /**
     * 图层管理
     */
    public static final int REQUEST_CODE_LAYER_MANAGER = 34;
    /**
     * 录制视频
     */
    public static final int REQUEST_VIDEO_CAPTURE = 35;
    /**
     * 录制语音
     */
    public static final int REQUEST_VOICE_CAPTURE = 36;
    /**
     * 要素录制音视频
     */
    public static final int REQUEST_CODE_LAYER_FEATURE_MEDIA = 37;
    /**
     * 拍照
     */
    public static final int REQUEST_PICTURE_CAPTURE = 38;

    /**
     * 字段导入
     */
    public static final int REQUEST_CODE_FIELD_IMPORT = 39;

    /**
     * App锁需请求码
     */
    public static final int REQUEST_APP_LOCK = 39;

    /**
     * 投影锁请求码
     */
    public static final int REQUEST_PROJECTION_LOCK = 40;

    /**
     * 编辑图层样式
     */
    public static final int REQUEST_EDIT_LAYER_STYLE = 41;

    /**
     * 扫码二维码请求码
     */
    public static final int REQUEST_SCAN_QRIMAGE = 42;

    /**
     * 添加GNSS点
     */
    public static final int REQUEST_ADD_GNSS_POINT = 43;

    /**
     * 参数计算
     */
    public static final int REQUEST_PARAMETERS_CALCULATE = 44;
    /**
     * 添加手动加点
     */
    public static final int REQUEST_ADD_lOCAL_POINT = 45;
    /**
     * 编辑手动加点
     */
    public static final int REQUEST_EDIT_lOCAL_POINT = 45;
    /**
     * 本地点列表
     */
    public static final int REQUEST_lOCAL_POINT_LIST = 46;

    /**
     * 添加实测点
     */
    public static final int REQUEST_ADD_LOCAL_PARTNER = 47;
    /**
     * 修改实测点
     */
    public static final int REQUEST_MODIFY_LOCAL_PARTNER = 48;

    /**
     * Value 49 is used by no other constant, so a result tagged with it can be matched without
     * ambiguity.
     */
    public static final int REQUEST_EXPORT_LTML = 49;

    /**
     * Distinct from REQUEST_CODE_COORDINATE (2) and REQUEST_CODE_NEW_COORDINATE (4) despite the
     * similar names; a handler checking for either of those does not see results tagged 50.
     */
    public static final int REQUEST_EXPORT_COORDINATE = 50;

    /**
     * 编辑手动加点
     */
    public static final int REQUEST_EDIT_LOCAL_POINT = 51;

    /**
     * 修改手动加点
     */
    public static final int REQUEST_MODIFY_LOCAL_POINT = 52;
    /**
     * GNSS点列表
     */
    public static final int REQUEST_GNSS_POINT_LIST = 53;
    /**
     * 编辑GNSS点
     */
    public static final int REQUEST_EDIT_GNSS_POINT = 54;
    /**
     * 修改GNSS点
     */
    public static final int REQUEST_MODIFY_GNSS_POINT = 55;

    /**
     * Position i holds the name for request code i, lined up from REQUEST_CODE_PATH (0) through
     * REQUEST_CODE_FIELD_ADVANCED (27), with an empty entry at the unused 26. The array has 28 entries, so indexing it with any
     * code above 27 throws ArrayIndexOutOfBoundsException. A code looked up here needs an entry at
     * its own index.
     */
    public final static String[] requestType = new String[]{
            "path",
            "template",
            "coordinateSystemName",
            "projectPath",
            "newCoordinate",
            "ellipsoid",
            "projection",
            "threeParameters",
            "sevenParameters",
            "pointsCalibration",
            "addCalibrationPoints",
            "newProject",
            "newLayer",
            "createField",
            "editField",
            "newFeature",
            "createLayerField",
            "findfeaturechooselayer",
            "findfeaturechoosefield",
            "findfeaturefilter",
            "findresults",
            "findresultsedit",
            "layerfeaturesetlocation",
            "navigation",
            "navigationaddnew",
            "featuretakepicture",
            "",
            "fieldadvanced"
    };
}
