/*
 * Sets a field editor's input mode from a property dictionary item's type code.
 */
package com.cyroto.mapcloud3.ui.controller;

import com.cyroto.mapcloud3.androidgis.EnumConverter;
import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem;
import com.cyroto.mapcloud3.ui.view.LayerFeatureEditFieldView;

import org.androidannotations.annotations.EBean;

@EBean
public class LayerFeatureEditFieldController extends BaseController {

    public void setFilter(LayerFeatureEditFieldView view, PropertyDictionaryItem item) {
        // The numeric type code is converted with EnumConverter.toFieldType; each listed type
        // selects the matching input mode on the view. Any type not listed reaches default and
        // leaves the view as it was.
        switch (EnumConverter.toFieldType(item.getnType())) {

            case INTEGER:
                view.setInputInt();
                break;
            case BOOLEAN:
                view.setInputBool();
                break;
            case REAL:
                view.setInputReal();
                break;
            case STRING:
                view.setInputString();
                break;
            case DATE_TIME:
                view.setInputDate();
                break;
            default:
                break;
        }
    }
}
