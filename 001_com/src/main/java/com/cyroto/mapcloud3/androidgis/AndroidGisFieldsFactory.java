/*
 * Builds field definitions for a GIS layer, each wrapped in AndroidGisFieldDefn. The photo, voice
 * and video fields carry only an engine-level FieldInfo. The name, description, line length,
 * polygon perimeter and polygon area fields also carry a FiledInfo dictionary entry, which holds
 * form settings such as menus, auto-naming and history. Every field built here uses type code 10
 * and size 255, the same code that createField in AndroidGisLayerVector converts types 1 and 8
 * into. Display names come from string resources, so the application instance must exist before
 * any method here is called.
 */
package com.cyroto.mapcloud3.androidgis;

import com.android.gis.FieldInfo;
import com.cyroto.gis.IFieldDefn;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.data.FiledInfo;

import java.util.ArrayList;

/**
 * Stateless holder of static builders; each call creates new FieldInfo objects, so one call's
 * result shares nothing with another's.
 */
public class AndroidGisFieldsFactory {
    /**
     * Photo field: an optional, non-system field of size 255 with an empty default. It has no
     * dictionary entry, so AndroidGisFieldDefn receives only the engine field info.
     */
    public static IFieldDefn makePhotoField() {
        FieldInfo fieldInfo = new FieldInfo();
        // The field name and foreign name are read from the same resource, so the stored name
        // depends on the locale active when the field is built.
        fieldInfo.fieldName = MapCloudApplication_.getInstance().getString(R.string.field_default_photo);
        fieldInfo.foreignName = MapCloudApplication_.getInstance().getString(R.string.field_default_photo);
        fieldInfo.type = 10;
        fieldInfo.size = 255;
        fieldInfo.fieldDefaultValue = "";
        fieldInfo.bSystem = false;
        fieldInfo.bRequired = false;

        return new AndroidGisFieldDefn(fieldInfo);
    }

    /**
     * Voice field: built the same way as the photo field and differs only in the resource used for
     * its name.
     */
    public static IFieldDefn makeVoiceField() {
        FieldInfo fieldInfo = new FieldInfo();
        fieldInfo.fieldName = MapCloudApplication_.getInstance().getString(R.string.field_default_voice);
        fieldInfo.foreignName = MapCloudApplication_.getInstance().getString(R.string.field_default_voice);
        fieldInfo.type = 10;
        fieldInfo.size = 255;
        fieldInfo.fieldDefaultValue = "";
        fieldInfo.bSystem = false;
        fieldInfo.bRequired = false;

        return new AndroidGisFieldDefn(fieldInfo);
    }

    /**
     * Video field: same shape as the photo and voice fields, named from the video resource.
     */
    public static IFieldDefn makeVedioField() {
        FieldInfo fieldInfo = new FieldInfo();
        fieldInfo.fieldName = MapCloudApplication_.getInstance().getString(R.string.field_default_video);
        fieldInfo.foreignName = MapCloudApplication_.getInstance().getString(R.string.field_default_video);
        fieldInfo.type = 10;
        fieldInfo.size = 255;
        fieldInfo.fieldDefaultValue = "";
        fieldInfo.bSystem = false;
        fieldInfo.bRequired = false;

        return new AndroidGisFieldDefn(fieldInfo);
    }

    /**
     * Wraps a dictionary-side FiledInfo as given; no defaults are filled in here.
     */
    public static IFieldDefn makeNewField(FiledInfo filedInfo) {
        return new AndroidGisFieldDefn(filedInfo);
    }

    /**
     * Overload for an engine-side FieldInfo, used by AndroidGisLayerVector.getLayerDefn to wrap
     * each field read from a dataset. A bare null argument would not compile without a cast,
     * because both overloads would match.
     */
    public static IFieldDefn makeNewField(FieldInfo filedInfo) {
        return new AndroidGisFieldDefn(filedInfo);
    }

    /***
     * 生成名称字段
     */
    public static IFieldDefn makeNameField() {
        // Unlike the media fields, the name field is required and gets a paired dictionary entry,
        // so the two-argument AndroidGisFieldDefn constructor is used.
        FieldInfo fieldInfo = new FieldInfo();
        fieldInfo.fieldName = MapCloudApplication_.getInstance().getString(R.string.field_default_name);
        fieldInfo.foreignName = MapCloudApplication_.getInstance().getString(R.string.field_default_name);
        fieldInfo.type = 10;
        fieldInfo.size = 255;
        fieldInfo.fieldDefaultValue = "";
        fieldInfo.bSystem = false;
        fieldInfo.bRequired = true;

        // The dictionary entry mirrors the name, foreign name, type and size of the engine field,
        // so both records describe the same column.
        FiledInfo dicFieldInfo = new FiledInfo();
        dicFieldInfo.name = MapCloudApplication_.getInstance().getString(R.string.field_default_name);
        dicFieldInfo.foreignName = MapCloudApplication_.getInstance().getString(R.string.field_default_name);
        dicFieldInfo.type = 10;
        dicFieldInfo.size = 255;
        dicFieldInfo.defaultValue = "";
        dicFieldInfo.bCascadeMenu = false;
        // Copied from bRequired rather than written as a literal, so changing the required flag
        // above keeps both records in step.
        dicFieldInfo.isRequired = fieldInfo.bRequired;
        // The menu and cascade lists start empty rather than null.
        dicFieldInfo.arrMenulist = new ArrayList<>();
        dicFieldInfo.CascadeMenu = new ArrayList<>();
        // Auto-naming and history are switched off, and the prefix, step and suffix settings are
        // left empty or zero.
        dicFieldInfo.bAutoName = false;
        dicFieldInfo.bHistory = false;
        dicFieldInfo.strPrefix = "";
        dicFieldInfo.nStep = 0;
        dicFieldInfo.nSuffix = 0;

        return new AndroidGisFieldDefn(fieldInfo, dicFieldInfo);
    }

    /**
     * 生成描述字段
     */
    public static IFieldDefn makeDescriptionField() {
        // Description field: built like the name field, including required status and a paired
        // dictionary entry, and differs only in the name resource.
        FieldInfo fieldInfo = new FieldInfo();
        fieldInfo.fieldName = MapCloudApplication_.getInstance().getString(R.string.field_default_description);
        fieldInfo.foreignName = MapCloudApplication_.getInstance().getString(R.string.field_default_description);
        fieldInfo.type = 10;
        fieldInfo.size = 255;
        fieldInfo.fieldDefaultValue = "";
        fieldInfo.bSystem = false;
        fieldInfo.bRequired = true;

        FiledInfo dicFieldInfo = new FiledInfo();
        dicFieldInfo.name = MapCloudApplication_.getInstance().getString(R.string.field_default_description);
        dicFieldInfo.foreignName = MapCloudApplication_.getInstance().getString(R.string.field_default_description);
        dicFieldInfo.type = 10;
        dicFieldInfo.size = 255;
        dicFieldInfo.defaultValue = "";
        dicFieldInfo.bCascadeMenu = false;
        dicFieldInfo.isRequired = fieldInfo.bRequired;
        dicFieldInfo.arrMenulist = new ArrayList<>();
        dicFieldInfo.CascadeMenu = new ArrayList<>();
        dicFieldInfo.bAutoName = false;
        dicFieldInfo.bHistory = false;
        dicFieldInfo.strPrefix = "";
        dicFieldInfo.nStep = 0;
        dicFieldInfo.nSuffix = 0;

        return new AndroidGisFieldDefn(fieldInfo, dicFieldInfo);
    }

    /**
     * 生成线长字段
     */
    public static IFieldDefn makeLineLengthField() {
        // Line length field: required, with a paired dictionary entry, and it uses the same type
        // code 10 and size 255 as the other fields rather than a separate code.
        FieldInfo fieldInfo = new FieldInfo();
        fieldInfo.fieldName = MapCloudApplication_.getInstance().getString(R.string.feature_line_length);
        fieldInfo.foreignName = MapCloudApplication_.getInstance().getString(R.string.feature_line_length);
        fieldInfo.type = 10;
        fieldInfo.size = 255;
        fieldInfo.fieldDefaultValue = "";
        fieldInfo.bSystem = false;
        fieldInfo.bRequired = true;

        FiledInfo dicFieldInfo = new FiledInfo();
        dicFieldInfo.name = MapCloudApplication_.getInstance().getString(R.string.feature_line_length);
        dicFieldInfo.foreignName = MapCloudApplication_.getInstance().getString(R.string.feature_line_length);
        dicFieldInfo.type = 10;
        dicFieldInfo.size = 255;
        dicFieldInfo.defaultValue = "";
        dicFieldInfo.bCascadeMenu = false;
        dicFieldInfo.isRequired = fieldInfo.bRequired;
        dicFieldInfo.arrMenulist = new ArrayList<>();
        dicFieldInfo.CascadeMenu = new ArrayList<>();
        dicFieldInfo.bAutoName = false;
        dicFieldInfo.bHistory = false;
        dicFieldInfo.strPrefix = "";
        dicFieldInfo.nStep = 0;
        dicFieldInfo.nSuffix = 0;

        return new AndroidGisFieldDefn(fieldInfo, dicFieldInfo);
    }

    /**
     * 生成面周长字段
     */
    public static IFieldDefn makePolygonLengthField() {
        // Polygon perimeter field, named from the polygon length resource; otherwise identical to
        // the line length field.
        FieldInfo fieldInfo = new FieldInfo();
        fieldInfo.fieldName = MapCloudApplication_.getInstance().getString(R.string.feature_polygon_length);
        fieldInfo.foreignName = MapCloudApplication_.getInstance().getString(R.string.feature_polygon_length);
        fieldInfo.type = 10;
        fieldInfo.size = 255;
        fieldInfo.fieldDefaultValue = "";
        fieldInfo.bSystem = false;
        fieldInfo.bRequired = true;

        FiledInfo dicFieldInfo = new FiledInfo();
        dicFieldInfo.name = MapCloudApplication_.getInstance().getString(R.string.feature_polygon_length);
        dicFieldInfo.foreignName = MapCloudApplication_.getInstance().getString(R.string.feature_polygon_length);
        dicFieldInfo.type = 10;
        dicFieldInfo.size = 255;
        dicFieldInfo.defaultValue = "";
        dicFieldInfo.bCascadeMenu = false;
        dicFieldInfo.isRequired = fieldInfo.bRequired;
        dicFieldInfo.arrMenulist = new ArrayList<>();
        dicFieldInfo.CascadeMenu = new ArrayList<>();
        dicFieldInfo.bAutoName = false;
        dicFieldInfo.bHistory = false;
        dicFieldInfo.strPrefix = "";
        dicFieldInfo.nStep = 0;
        dicFieldInfo.nSuffix = 0;

        return new AndroidGisFieldDefn(fieldInfo, dicFieldInfo);
    }


    /**
     * 生成面积字段
     */
    public static IFieldDefn makePolygonAreaField() {
        // Polygon area field, built exactly like the perimeter field except for its name resource.
        FieldInfo fieldInfo = new FieldInfo();
        fieldInfo.fieldName = MapCloudApplication_.getInstance().getString(R.string.feature_polygon_Area);
        fieldInfo.foreignName = MapCloudApplication_.getInstance().getString(R.string.feature_polygon_Area);
        fieldInfo.type = 10;
        fieldInfo.size = 255;
        fieldInfo.fieldDefaultValue = "";
        fieldInfo.bSystem = false;
        fieldInfo.bRequired = true;

        FiledInfo dicFieldInfo = new FiledInfo();
        dicFieldInfo.name = MapCloudApplication_.getInstance().getString(R.string.feature_polygon_Area);
        dicFieldInfo.foreignName = MapCloudApplication_.getInstance().getString(R.string.feature_polygon_Area);
        dicFieldInfo.type = 10;
        dicFieldInfo.size = 255;
        dicFieldInfo.defaultValue = "";
        dicFieldInfo.bCascadeMenu = false;
        dicFieldInfo.isRequired = fieldInfo.bRequired;
        dicFieldInfo.arrMenulist = new ArrayList<>();
        dicFieldInfo.CascadeMenu = new ArrayList<>();
        dicFieldInfo.bAutoName = false;
        dicFieldInfo.bHistory = false;
        dicFieldInfo.strPrefix = "";
        dicFieldInfo.nStep = 0;
        dicFieldInfo.nSuffix = 0;

        return new AndroidGisFieldDefn(fieldInfo, dicFieldInfo);
    }
}
