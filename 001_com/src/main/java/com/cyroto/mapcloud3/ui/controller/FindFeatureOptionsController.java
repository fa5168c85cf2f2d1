/*
 * Holds the search options picked on the find-feature options screen (layer, field, filter
 * operator and typed value) and turns them into a SQL condition for the results screen. setDefault
 * seeds the layer from the map's top accessible layer and the filter from the "all" label, then
 * pushes them to the activity. chooseLayer, chooseField and chooseFilter start picker screens for
 * a result, and the choices come back through setLayer, setField and setFilter. commit reads the
 * typed value from the activity, builds the condition and starts the results screen with the
 * condition, layer and field. Every method that takes a Context casts it to
 * FindFeatureOptionsActivity, so it must be that activity.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyroto.gis.ILayer;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.ui.FindFeatureChooseFieldActivity_;
import com.cyroto.mapcloud3.ui.FindFeatureChooseLayerActivity_;
import com.cyroto.mapcloud3.ui.FindFeatureFilterActivity_;
import com.cyroto.mapcloud3.ui.FindFeatureOptionsActivity;
import com.cyroto.mapcloud3.ui.FindFeatureResultsActivity_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class FindFeatureOptionsController extends BaseController {
    //Layer与Field图层与字段
    String currentLayerName = null;
    String currentFieldName = null;
    /**
     * Cleared to "" whenever the layer changes, and that empty value is what setLayer pushes to
     * the activity's field label.
     */
    String currentFieldForeignName = null;
    /**
     * Holds the displayed filter label, not an operator; makeFilterString matches it
     * case-insensitively against the find_filter_* strings, so setDefault or setFilter must run
     * before commit.
     */
    String currentFilter = null;
    String currentFieldValue = null;

    @Bean
    ProjectManager projectManager;
    @Bean
    MapViewManager mapViewManager;
    @Bean
    PropertyDictionaryManager propertyDictionaryManager;


    /**
     * Operator tokens placed between the field name and the quoted value; BETWEEN and AND are used
     * only by the range branch.
     */
    static final String sqlBigger = ">";
    static final String sqlSmaller = "<";
    static final String sqlNoBigger = "<=";
    static final String sqlNoSmaller = ">=";
    static final String sqlEquals = "=";
    static final String sqlNotEqual = "!=";
    static final String sqlBetween = "BETWEEN";
    static final String sqlAnd = "AND";
    static final String sqlLike = "LIKE";

    @AfterInject
    protected void init() {

    }

    /**
     * The layer is left as it was when no project is open or no accessible layer exists, while the
     * field, value and filter are reset every time.
     */
    public void setDefault(Context context) {

        //移动到最上面的可访问图层的对应表名
        if (projectManager.getCurrentProject()!= null) {
            ILayer layer = mapViewManager.getTopAccessLayer();
            if (layer != null) {
                String topLayerName = layer.getName();
                currentLayerName = topLayerName;
            }
        }

        currentFieldForeignName = "";
        currentFieldName = "";

        currentFilter = MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.find_filter_all);
        currentFieldValue = "";

        showDefault(context);
    }

    /**
     * The field shown is currentFieldName, which setDefault has just cleared, so the label starts
     * empty.
     */
    private void showDefault(Context context) {
        ((FindFeatureOptionsActivity) context).setLayer(currentLayerName);
        ((FindFeatureOptionsActivity) context).setField(currentFieldName);
        ((FindFeatureOptionsActivity) context).setFilter(currentFilter);
    }

    public void chooseLayer(Context context) {

        // The request code lets the returning result be told apart from the other pickers.
        Intent intent = new Intent(context, FindFeatureChooseLayerActivity_.class);
        ((FindFeatureOptionsActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_FIND_CHOOSE_LAYER);

    }

    public void chooseField(Context context) {
        Intent intent = new Intent(context, FindFeatureChooseFieldActivity_.class);
        Bundle bundle = new Bundle();
        // The field picker receives the current layer name, which is still null if setDefault
        // found no layer.
        bundle.putString("FindFields", currentLayerName);
        intent.putExtras(bundle);
        ((FindFeatureOptionsActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_FIND_CHOOSE_FIELD);
    }

    public void chooseFilter(Context context) {
        Intent intent = new Intent(context, FindFeatureFilterActivity_.class);
        ((FindFeatureOptionsActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_FIND_FILTER);
    }

    public void commit(Context context) {
        // A null result (a bad BETWEEN value or a label that matches no option) starts nothing;
        // the "all" filter gives "", not null, so it still opens the results with an empty
        // condition.
        if (makeFilterString(context) != null) {
            Intent intent = new Intent(context, FindFeatureResultsActivity_.class);
            Bundle bundle = new Bundle();
            bundle.putString("FindResultsSQL", makeFilterString(context));
            bundle.putString("FindResultsLayer", currentLayerName);
            bundle.putString("FindFields",currentFieldName);
            intent.putExtras(bundle);
            ((FindFeatureOptionsActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_FIND_RESULTS);
        }//切换到FindFeatureResultsActivity的页面

    }

    /**
     * Example: field NAME, the "equal" label and the value O'Brien give NAME = 'O''Brien'; the
     * "all" label gives "" through makeFilterAs(null).
     */
    private String makeFilterString(Context context) {
        String result = null;

        // The typed value is read from the activity at commit time, so it is never stored by a
        // setter.
        currentFieldValue = ((FindFeatureOptionsActivity)context).getFilterValue();

        if (currentFilter.equalsIgnoreCase(context.getString(R.string.find_filter_all))) {
            result = makeFilterAs(null);
        } else if (currentFilter.equalsIgnoreCase(context.getString(R.string.find_filter_bigger))) {
            result = makeFilterAs(sqlBigger);
        }else if (currentFilter.equalsIgnoreCase(context.getString(R.string.find_filter_smaller))) {
            result = makeFilterAs(sqlSmaller);
        }else if (currentFilter.equalsIgnoreCase(context.getString(R.string.find_filter_nobigger))) {
            result = makeFilterAs(sqlNoBigger);
        }else if (currentFilter.equalsIgnoreCase(context.getString(R.string.find_filter_nosmaller))) {
            result = makeFilterAs(sqlNoSmaller);
        }else if (currentFilter.equalsIgnoreCase(context.getString(R.string.find_filter_equal))) {
            result = makeFilterAs(sqlEquals);
        }else if (currentFilter.equalsIgnoreCase(context.getString(R.string.find_filter_unequal))) {
            result = makeFilterAs(sqlNotEqual);
        }else if (currentFilter.equalsIgnoreCase(context.getString(R.string.find_filter_like))) {
            result = makeFilterAs(sqlLike);
        }
        else if (currentFilter.equalsIgnoreCase(context.getString(R.string.find_filter_between))){
            // The value must be exactly two parts split on single spaces. "10 20" gives NAME
            // BETWEEN '10' AND '20', while "10" (one part) and "10  20" (three parts, the middle
            // one empty) are rejected.
            String[] values = currentFieldValue.split(" ");
            if(values.length!=2){
                T.showLong(context, R.string.find_feature_filter_betwwen_wrong_format);
                result = null;
            } else {
               // quotes are doubled so the values stay inside the SQL string literals
               result = currentFieldName + " " + sqlBetween + " " + "'" + values[0].replace("'", "''") + "'" + " " + sqlAnd + " " + "'" + values[1].replace("'", "''") + "'";
            }
        }

        return result;
    }

    /**
     * A null operator means "no condition" and yields "". String.valueOf turns a null value into
     * the text "null" before it is quoted.
     */
    private String makeFilterAs(String str) {
        String result = "";
        if (str != null) {
            // quotes are doubled so the value stays inside the SQL string literal
            result = currentFieldName + " " + str + " " + "'" + String.valueOf(currentFieldValue).replace("'", "''") + "'";
        }
        return result;
    }

    /**
     * Changing the layer clears the field choice, because field names belong to a layer.
     */
    public void setLayer(Context context, String str) {
        currentLayerName = str;

        setCurrentField();
        ((FindFeatureOptionsActivity) context).setField(currentFieldForeignName);
    }

    private void setCurrentField() {
        try {

            currentFieldName = "";

            currentFieldForeignName = "";

        } catch (IndexOutOfBoundsException ignore) {
            L.printException(ignore);

            currentFieldName = "";
            currentFieldForeignName = "";
        }
    }

    /**
     * Stores the internal field name used in the condition; the foreign name and the activity
     * label are not touched here.
     */
    public void setField(String str) {
        currentFieldName = str;
    }

    private String getFieldNameByForeignName(String currentFieldForeignName) {
        return propertyDictionaryManager.getFieldNameByForeignName(currentLayerName, currentFieldForeignName);
    }

    /**
     * The label must equal one of the find_filter_* strings, ignoring case, or makeFilterString
     * returns null and commit does nothing.
     */
    public void setFilter(Context context, String str) {
        currentFilter = str;
    }
}
