/*
 * Drives the point-adding flow of the app under Robolectric. Fields with rules are added to a
 * point layer, and a feature form is opened for a point at the screen centre. Each field is then
 * filled through the dialog its rule opens, and the commit is checked against both the layer and
 * the project database. field writes the rules into a FiledInfo before the layer gets the field,
 * so the form finds them when it builds its rows. position maps a field name to its row in the
 * form's controller, which both tapField and the value checks rely on, and find searches a
 * dialog's view tree for the picker to set.
 */
package com.cyroto.mapcloud3.ui;

import static com.cyroto.mapcloud3.ui.AppScreens.*;
import static org.junit.Assert.*;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.cyroto.gis.FieldType;
import com.cyroto.gis.GeometryType;
import com.cyroto.gis.IFeature;
import com.cyroto.gis.IFieldDefn;
import com.cyroto.gis.ILayerVector;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.androidgis.AndroidGisFieldsFactory;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.config.data.FiledInfo;
import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.ui.dialog.McDatePickerDialog;
import com.cyroto.mapcloud3.ui.dialog.McTimePickerWithSecondDialog;
import com.cyroto.mapcloud3.workspace.LayerEditorHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The attribute form of a new feature, each field set through the dialog its rule opens. */
@RunWith(RobolectricTestRunner.class)
public class FeatureFormTest {

    @Test
    public void eachFieldIsSetThroughItsRuleAndTheCommitWritesThemToTheLayer() throws Exception {
        AppScreens app = new AppScreens("Form");
        // Keeps the last point layer of the workspace's first data source. With none, points stays
        // null and getName below throws.
        ILayerVector points = null;
        com.cyroto.gis.IDataSource data = ProjectManager_.getInstance_(app.main).getCurrentWorkSpace().getDataSource(0);
        for (int i = 0; i < data.getLayerCount(); i++)
            if (((ILayerVector) data.getLayer(i)).getGeoType() == GeometryType.POINT)
                points = (ILayerVector) data.getLayer(i);
        String layer = points.getName();
        // the fields as the field screens make them: a ranged integer, a menu, a date, a time, a bool
        field(layer, "Depth", FieldType.INTEGER, info -> { info.min = "0"; info.max = "100"; });
        field(layer, "Kind", FieldType.STRING, info -> { info.bMenuList = true; info.arrMenulist = new ArrayList<>(Arrays.asList("Oak", "Pine")); });
        // Both of these fields are DATE_TIME and differ only in their format. The taps below
        // expect a date dialog for the first and a time dialog with seconds for the second.
        field(layer, "Surveyed", FieldType.DATE_TIME, info -> info.dateFormat = "yyyy/MM/dd");
        field(layer, "Clock", FieldType.DATE_TIME, info -> info.dateFormat = "HH:mm:ss");
        field(layer, "Checked", FieldType.BOOLEAN, info -> { });
        String name = "Tree";
        field(layer, name, FieldType.STRING, info -> { });
        // Reads back the dictionary entry that field just created, turns its history on with one
        // past value, and saves it with editDataSetField.
        PropertyDictionaryItem history = PropertyDictionaryManager_.getInstance_(app.main).getField(layer, name);
        history.setbHistory(true); // as the field's advanced screen sets it, with a value given before
        history.setArrHistory(new ArrayList<>(Arrays.asList("Elm")));
        PropertyDictionaryManager_.getInstance_(app.main).editDataSetField(history);

        app.main.findViewById(R.id.btnAddPoint).performClick();
        idle();
        app.main.findViewById(R.id.btnAddScreenCentre).performClick();
        // The request is peeked, not consumed, before next(), so back() can later return from the
        // form to the main screen for it.
        Intent request = Shadows.shadowOf(app.main).peekNextStartedActivity();
        LayerFeatureActivity_ form = next(app.main, LayerFeatureActivity_.class);
        ListView list = (ListView) form.findViewById(R.id.listViewLayerFeature);

        tapField(form, list, "Depth");
        type("150"); // over the field's maximum: refused, and asked again
        assertEquals("", form.controller.getListItem(position(form, "Depth")).value);
        // The refused value leaves the input open again, so this second value goes into the new
        // dialog without another tap.
        type("42");
        tapField(form, list, "Kind");
        // Index 1 of the menu list Oak, Pine, so Kind becomes Pine.
        chooseDialogItem(1);
        tapField(form, list, name);
        chooseDialogItem(0); // from the field's history
        tapField(form, list, "Surveyed");
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(date instanceof McDatePickerDialog);
        // DatePicker months count from zero, so month 2 is March and the field reads 2024/03/05.
        date.updateDate(2024, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        tapField(form, list, "Clock");
        McTimePickerWithSecondDialog time = (McTimePickerWithSecondDialog) ShadowDialog.getLatestDialog();
        TimePicker clock = find(time.getWindow().getDecorView(), TimePicker.class);
        // Hour 14 and minute 5 are set on the TimePicker itself. The seconds picker is taken as
        // the second child of the TimePicker's parent and set to 9, which gives 14:05:09.
        clock.setHour(14);
        clock.setMinute(5);
        ((NumberPicker) ((ViewGroup) clock.getParent()).getChildAt(1)).setValue(9);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        tapField(form, list, "Checked");
        // The check at the end expects item 0 to store the field_true string.
        chooseDialogItem(0);

        menu(form, R.id.actionCommit);
        waitUntilFinishing(form);
        back(form, app.main, request);

        assertEquals(1, points.getFeatureCount());
        points.resetReading();
        IFeature feature = points.getNextFeature();
        assertEquals("42", feature.getFieldAsString("Depth"));
        assertEquals("Pine", feature.getFieldAsString("Kind"));
        assertEquals("Elm", feature.getFieldAsString(name));
        assertEquals("2024/03/05", feature.getFieldAsString("Surveyed"));
        assertEquals("14:05:09", feature.getFieldAsString("Clock"));
        assertEquals(app.main.getString(R.string.field_true), feature.getFieldAsString("Checked"));
        // The point must also be found in the project database by the feature's ID and the layer's
        // name.
        assertNotNull(ProjectManager_.getInstance_(app.main).getCurrentDbHelper().getPointByIndex(feature.getID(), layer));
    }

    /**
     * Every field starts as size 50 with an empty default and a foreign name equal to its name.
     * rule then adds the type-specific settings before makeNewField builds the definition, and
     * addField must report success.
     */
    static void field(String layer, String name, FieldType type, java.util.function.Consumer<FiledInfo> rule) {
        FiledInfo info = new FiledInfo();
        info.name = name;
        info.foreignName = name;
        info.size = 50;
        info.defaultValue = "";
        rule.accept(info);
        IFieldDefn field = AndroidGisFieldsFactory.makeNewField(info).setFieldType(type);
        assertTrue(LayerEditorHelper.addField(layer, field));
    }

    static int position(LayerFeatureActivity_ form, String field) {
        // Linear search of the form's rows by name. A missing field fails the test with an
        // AssertionError instead of returning -1.
        for (int i = 0; i < form.controller.getListCount(); i++)
            if (form.controller.getListItem(i).name.equals(field))
                return i;
        throw new AssertionError("no field " + field);
    }

    static void tapField(LayerFeatureActivity_ form, ListView list, String field) {
        int position = position(form, field);
        // Clicks through the ListView with the row's view, position and ID, as a user tap would,
        // then idles so the dialog it opens is showing.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Types into the open input dialog and confirms it. */
    static void type(String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtFindFieldValue)).setText(value);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Depth-first and pre-order: returns the view itself if it matches, else the first match among
     * its descendants, else null.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }
}
