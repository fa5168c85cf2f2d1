/*
 * Holds string keys for map overlays and the file names of route icons and road arrow textures.
 * Every field is public static but not final, so any code may reassign one, and every later reader
 * then sees the new value rather than the literal written here.
 */
package com.cyroto.mapcloud3.contants;

public class ConstBaiduOverLayutilKey {
    /**
     * The text is Measure_overlay, and code that matches overlays by this key must compare against
     * that exact text.
     */
    public static String MEAURE_OVERLAY_ADDED = "Measure_overlay";

    public static String INDEX = "index";

    /// 起点图标
    public static String ICON_START_PNG = "Icon_start.png";
    /// 终点图标
    public static String ICON_END_PNG = "Icon_end.png";
    /// 公交站点图标
    public static String ICON_BUS_STATION_PNG = "Icon_bus_station.png";
    /// 地铁站点图标
    public static String ICON_SUBWAY_STATION_PNG = "Icon_subway_station.png";
    /// 步行路线图标
    public static String ICON_WALK_ROUTE_PNG = "Icon_walk_route.png";
    /// 普通节点图标
    public static String ICON_LINE_NODE_PNG = "Icon_line_node.png";
    /// 蓝色箭头纹理
    public static String ICON_ROAD_BLUE_ARROW_PNG = "Icon_road_blue_arrow.png";
    /// 绿色箭头纹理
    public static String ICON_ROAD_GREEN_ARROW_PNG = "Icon_road_green_arrow.png";
    /// 黄色箭头纹理
    public static String ICON_ROAD_YELLOW_ARROW_PNG = "Icon_road_yellow_arrow.png";
    /// 红色箭头纹理
    public static String ICON_ROAD_RED_ARROW_PNG = "Icon_road_red_arrow.png";
    /// 不聚焦纹理
    public static String ICON_ROAD_NOFOCUS = "Icon_road_nofocus.png";

    /// 加入到地图的临时图层
    public static String TEMP_OVERLAY_ADDED = "Temp_overlay";
}
