/*
 * Plain holder for a layer's data source, visible scale range, interaction flags, point, line and
 * region styling, and theme settings. Only the label theme is created by default; themeRange and
 * themeUnique stay null until they are assigned.
 */
package com.cyroto.mapcloud3.config.data;

public class LayerInfo {
    public String name;
    public String description;
    public String dataSourceName;
    public String datasetName;

    public int type;

    public double visibleScaleMax;
    public double visibleScaleMin;

    public boolean isVisible;
    public boolean isSelectable;
    public boolean isEditable;
    public boolean isSnapable;

    public int symbolColor;//点
    public int symbolSize;//点
    public int symbolStyleID;//点
    public int symbolAngle;//点
    public int LineColor;//线面
    public int lineWidth;//线面
    public int lineStyleID;//线面
    public int RegionStyleID;//面
    public int RegionFillColor;//面
    public int RegionFrameColor;//面
    public int RegionFrameSize;//面
    public int RegionOpaqueRate;//面

    public ThemeLabel themeLabel = new ThemeLabel();
    public ThemeRange themeRange;
    public ThemeUnique themeUnique;

    /**
     * Fills in the label theme defaults: an empty field name, fixed size 16, and no bold, italic,
     * underline, stroke or outline. This gives a new layer a usable label theme without further
     * setup.
     */
    public LayerInfo() {
        themeLabel.filedName = "";
        themeLabel.caption = "标签专题图";
        themeLabel.FontName = "system";
        themeLabel.textAlign = 0;
        themeLabel.fontColor = 0xFF0000;
        themeLabel.offset = 0;
        themeLabel.fontHeight = 10;
        themeLabel.fontWidth = 6;
        themeLabel.fixedSize = 16;
        themeLabel.isFixed = true;
        themeLabel.isFlow = false;
        themeLabel.isBold = false;
        themeLabel.isItalic = false;
        themeLabel.isUnderLine = false;
        themeLabel.isStroke = false;
        themeLabel.isOutline = false;
    }
}
