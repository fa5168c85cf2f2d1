/*
 * These tests cover the layer manager, field, input-rule, label, symbol, theme, template-export,
 * menu-import and map-window screens of an opened project. Each test starts an AppScreens under
 * its own project name. It moves between activities with the static helpers: menu, next, back,
 * tapRow, row and the dialog helpers. After a screen is committed, the test checks the effect
 * where it is stored: in the MapViewManager instance, in the workspace's first data source, or in
 * the PropertyDictionaryManager's field entries. The helpers at the end find rows, views and map
 * indexes by name. Only the template's first layer and its first fields are addressed by position.
 */
package com.cyroto.mapcloud3.ui;

import static com.cyroto.mapcloud3.ui.AppScreens.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyroto.gis.FieldType;
import com.cyroto.gis.IFieldDefn;
import com.cyroto.gis.ILayerVector;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.config.SystemSettingConfig_;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Layers, fields, symbols and labels, from the main screen of an open project. */
@RunWith(RobolectricTestRunner.class)
public class LayerScreensTest {

    /**
     * Looked up again from the application context on every call; the tests read layer visibility,
     * styles and themes through it.
     */
    static MapViewManager map() {
        return MapViewManager_.getInstance_(RuntimeEnvironment.getApplication());
    }

    @Test
    public void layerManagerAddsListsHidesMovesAndDeletesALayer() throws Exception {
        AppScreens app = new AppScreens("Layers");
        menu(app.main, R.id.actionLayer);
        Intent toLayers = Shadows.shadowOf(app.main).peekNextStartedActivity();
        LayerManagerActivity_ layers = next(app.main, LayerManagerActivity_.class);
        ListView list = (ListView) layers.findViewById(R.id.listViewLayer);
        // Later counts are compared against this one, so the template's own number of layers does
        // not matter.
        int before = list.getAdapter().getCount();

        menu(layers, R.id.actionNewLayer);
        // Peeking leaves the intent queued for next; the copy is kept to hand to back when the
        // new-layer screen closes.
        Intent toNew = Shadows.shadowOf(layers).peekNextStartedActivity();
        NewLayerActivity_ newLayer = next(layers, NewLayerActivity_.class);
        ((EditText) newLayer.findViewById(R.id.edtTxtNewLayerName)).setText("Wells");
        newLayer.findViewById(R.id.tvLayerType).performClick();
        chooseDialogItem(1); // line
        menu(newLayer, R.id.actionCommit);
        awaitAnswerDialog();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE); // no fields now
        back(newLayer, layers, toNew);

        // The new layer is checked in three places: the list, the map, and the dataset's geometry
        // type, which follows the line choice above.
        assertEquals(before + 1, list.getAdapter().getCount());
        assertTrue(mapIndex("Wells") >= 0);
        assertEquals(com.cyroto.gis.GeometryType.LINE_STRING, vectorLayer(layers, "Wells").getGeoType());

        // Found by name, because where a new layer lands in the list is not fixed.
        int position = positionOf(list, "Wells");
        tapRow(row(list, position), R.id.btnLayerIsVisible);
        assertFalse(map().getLayerVisible(mapIndex("Wells")));

        tapRow(row(list, position), R.id.tvLayerName); // opens the row's operations
        // Moving down by one means the layer is then found at position + 1; for example, row 2
        // becomes row 3.
        tapRow(row(list, position), R.id.btnLayerMoveDown);
        assertEquals(position + 1, positionOf(list, "Wells"));

        // The row is looked up again, since the move changed it.
        tapRow(row(list, positionOf(list, "Wells")), R.id.btnLayerDelete);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(before, list.getAdapter().getCount());
        assertEquals(-1, mapIndex("Wells"));
        // Besides the list and the map, the layer must also be gone from the workspace's first
        // data source.
        assertNull(ProjectManager_.getInstance_(layers).getCurrentWorkSpace().getDataSource(0).getLayer("Wells"));
    }

    @Test
    public void fieldScreensAddEditMoveAndDeleteATypedField() throws Exception {
        AppScreens app = new AppScreens("Fields");
        menu(app.main, R.id.actionLayer);
        LayerManagerActivity_ layers = next(app.main, LayerManagerActivity_.class);
        ListView layerList = (ListView) layers.findViewById(R.id.listViewLayer);
        // The first layer's name is read from its row, so the test does not depend on the
        // template's layer names.
        String layerName = ((TextView) row(layerList, 0).findViewById(R.id.tvLayerName)).getText().toString();
        // The name is tapped first, then the field button on the same row.
        tapRow(row(layerList, 0), R.id.tvLayerName);
        tapRow(row(layerList, 0), R.id.btnLayerFiled);
        LayerFieldActivity_ fields = next(layers, LayerFieldActivity_.class);
        ListView fieldList = (ListView) fields.findViewById(R.id.listViewLayerField);
        int before = fieldList.getAdapter().getCount();

        menu(fields, R.id.actionNewLayerField);
        Intent toNew = Shadows.shadowOf(fields).peekNextStartedActivity();
        LayerFieldOperationActivity_ field = next(fields, LayerFieldOperationActivity_.class);
        ((EditText) field.findViewById(R.id.edtTxtNewFieldName)).setText("Depth");
        ((EditText) field.findViewById(R.id.edtTxtNewFieldAlias)).setText("Depth");
        field.findViewById(R.id.tvLayerFieldType).performClick();
        chooseDialogItem(1); // Decimal
        menu(field, R.id.actionFieldCommit);
        back(field, fields, toNew);

        // The new field must exist on the layer itself with the type that matches the Decimal
        // choice.
        IFieldDefn depth = vectorLayer(fields, layerName).getField("Depth");
        assertNotNull(depth);
        assertEquals(FieldType.REAL, depth.getFieldType());
        assertEquals(before + 1, fieldList.getAdapter().getCount());

        menu(fields, R.id.actionNewLayerField);
        toNew = Shadows.shadowOf(fields).peekNextStartedActivity();
        field = next(fields, LayerFieldOperationActivity_.class);
        ((EditText) field.findViewById(R.id.edtTxtNewFieldName)).setText("Surveyed");
        ((EditText) field.findViewById(R.id.edtTxtNewFieldAlias)).setText("Surveyed");
        field.findViewById(R.id.tvLayerFieldType).performClick();
        chooseDialogItem(4); // Date
        field.findViewById(R.id.tvFieldDateFormat).performClick();
        chooseDialogItem(2); // date and time
        menu(field, R.id.actionFieldCommit);
        back(field, fields, toNew);
        var dictionary = com.cyroto.mapcloud3.config.PropertyDictionaryManager_.getInstance_(fields);
        // The date-and-time choice is stored as the pattern "yyyy/MM/dd HH:mm:ss" on the field's
        // dictionary entry.
        assertEquals("yyyy/MM/dd HH:mm:ss", dictionary.getField(layerName, "Surveyed").getDateFormat());
        // Depth and Surveyed each added a row, making the count before + 2. Depth is deleted
        // below, which leaves before + 1, so the expected count is raised by one here.
        before++;

        // Rows are matched by containment, because a row's text can hold more than the bare field
        // name.
        int position = fieldPosition(fieldList, "Depth");
        tapRow(row(fieldList, position), R.id.tvLayerFieldName);
        tapRow(row(fieldList, position), R.id.btnLayerFieldEdit);
        Intent toEdit = Shadows.shadowOf(fields).peekNextStartedActivity();
        field = next(fields, LayerFieldOperationActivity_.class);
        ((EditText) field.findViewById(R.id.edtTxtNewFieldAlias)).setText("WaterDepth");
        menu(field, R.id.actionFieldCommit);
        back(field, fields, toEdit);
        assertEquals("WaterDepth", dictionary.getField(layerName, "Depth").getStrFieldForeignName());

        String first = ((TextView) row(fieldList, 0).findViewById(R.id.tvLayerFieldName)).getText().toString();
        tapRow(row(fieldList, 0), R.id.tvLayerFieldName);
        tapRow(row(fieldList, 0), R.id.btnFieldMoveDown);
        assertEquals(first, ((TextView) row(fieldList, 1).findViewById(R.id.tvLayerFieldName)).getText().toString());
        // The dictionary's field order must follow the list: after the move, its second item is
        // the field that was first. The check is startsWith because the row text is longer than
        // the field name.
        assertTrue(first.startsWith(dictionary.getDataSetByName(layerName).proItems.get(1).getStrFieldName()));

        // Looked up again, since the move above may have shifted Depth.
        position = fieldPosition(fieldList, "Depth");
        tapRow(row(fieldList, position), R.id.tvLayerFieldName);
        tapRow(row(fieldList, position), R.id.btnLayerFieldDelete);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(vectorLayer(fields, layerName).getField("Depth"));
        assertEquals(before, fieldList.getAdapter().getCount());
    }

    @Test
    public void layerLabelsAreTurnedOnWithAFieldSizeAndColour() throws Exception {
        AppScreens app = new AppScreens("Labels");
        menu(app.main, R.id.actionLayer);
        LayerManagerActivity_ layers = next(app.main, LayerManagerActivity_.class);
        ListView list = (ListView) layers.findViewById(R.id.listViewLayer);
        tapRow(row(list, 0), R.id.tvLayerName);
        tapRow(row(list, 0), R.id.btnLayerMark);
        // The extra is read before next takes the intent; -1 would mean the extra is missing.
        int labelLayer = Shadows.shadowOf(layers).peekNextStartedActivity().getIntExtra("LAYER_INDEX", -1);
        LayerMarkActivity_ labels = next(layers, LayerMarkActivity_.class);
        // No label field is set before the screen is committed.
        assertEquals("", map().getThemeLabel(labelLayer).filedName);

        ((android.widget.CompoundButton) labels.findViewById(R.id.swiIsLayerMark)).setChecked(true);
        labels.findViewById(R.id.tvLayerMarkField).performClick();
        chooseDialogItem(0);
        labels.findViewById(R.id.tvLayerMarkTextSize).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtTxtNumber)).setText("14");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        labels.findViewById(R.id.btnLayerMarkColor).performClick();
        // views walks the dialog tree root first, in child order, and the test takes the first
        // three seek bars as red, green and blue. The settings 10, 200 and 30 are asserted below
        // as Color.rgb(10, 200, 30).
        java.util.List<SeekBar> rgb = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SeekBar.class);
        rgb.get(0).setProgress(10);
        rgb.get(1).setProgress(200);
        rgb.get(2).setProgress(30);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        menu(labels, R.id.actionLayerMarkCommit);

        com.cyroto.mapcloud3.config.data.ThemeLabel label = map().getThemeLabel(labelLayer);
        assertFalse(label.filedName.isEmpty());
        assertEquals(14, label.fixedSize);
        assertEquals(Color.rgb(10, 200, 30), label.fontColor);
        // Turning labels on leaves the layer itself visible.
        assertTrue(map().getLayerVisible(labelLayer));
    }

    @Test
    public void theLayersAreExportedAsATemplateThatANewProjectCanUse() throws Exception {
        AppScreens app = new AppScreens("Export");
        menu(app.main, R.id.actionLayer);
        LayerManagerActivity_ layers = next(app.main, LayerManagerActivity_.class);
        String top = ((TextView) row((ListView) layers.findViewById(R.id.listViewLayer), 0).findViewById(R.id.tvLayerName)).getText().toString();
        com.cyroto.mapcloud3.config.PropertyDictionaryManager dictionary = com.cyroto.mapcloud3.config.PropertyDictionaryManager_.getInstance_(layers);
        dictionary.getDataSetByName(top).proItems.get(0).setbMenuList(true); // a menu list, not a cascade menu
        // Written before the export screen opens; the exported template is checked for this flag
        // at the end.
        dictionary.save();
        menu(layers, R.id.actionExportLayer);
        EditLtmlNameAcitvity_ export = next(layers, EditLtmlNameAcitvity_.class);
        ((EditText) export.findViewById(R.id.edtLtmlName)).setText("Survey");
        menu(export, R.id.actionCommit);

        // The file is named after the text entered on the export screen, with .ltml added.
        java.io.File template = new java.io.File(com.cyroto.mapcloud3.contants.ConstPath.getTemplateFolder(), "Survey.ltml");
        assertTrue(template.exists());
        String text = new String(java.nio.file.Files.readAllBytes(template.toPath()), "UTF-8");
        assertTrue(text.contains("<DatasetName>" + top + "</DatasetName>"));
        // Group 1 captures the number in the Count element that directly follows the MapLayers
        // tag.
        java.util.regex.Matcher count = java.util.regex.Pattern.compile("<MapLayers>\\s*<Count>(\\d+)</Count>").matcher(text);
        assertTrue(count.find()); // one LayerInfo a pair of map layers, as many as the Count says
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one equals
        // the number of "<LayerInfo>" tags. For example, "a<LayerInfo>b<LayerInfo>" gives 3
        // pieces, which is 2 tags.
        assertEquals(text.split("<LayerInfo>", -1).length - 1, Integer.parseInt(count.group(1)));
        // The file is read back through ProjectTemplate to show that what was written can be
        // loaded again: it must hold at least three datasets, and the flagged field keeps its
        // flag.
        com.cyroto.mapcloud3.config.ProjectTemplate read = new com.cyroto.mapcloud3.config.ProjectTemplate(template.getPath());
        assertTrue(read.getDataSourceInfo().datasetList.size() >= 3);
        assertTrue(read.getDataSet(top).filedList.get(0).bMenuList);
    }

    @Test
    public void aFieldsInputRuleIsSetToAutoNameThenToFatherAndChildMenus() throws Exception {
        AppScreens app = new AppScreens("Rules");
        menu(app.main, R.id.actionLayer);
        LayerManagerActivity_ layers = next(app.main, LayerManagerActivity_.class);
        ListView layerList = (ListView) layers.findViewById(R.id.listViewLayer);
        String layerName = ((TextView) row(layerList, 0).findViewById(R.id.tvLayerName)).getText().toString();
        tapRow(row(layerList, 0), R.id.tvLayerName);
        tapRow(row(layerList, 0), R.id.btnLayerFiled);
        LayerFieldActivity_ fields = next(layers, LayerFieldActivity_.class);
        ListView fieldList = (ListView) fields.findViewById(R.id.listViewLayerField);
        int name = 0; // the template's first field, a text field
        String fieldName = ((TextView) row(fieldList, name).findViewById(R.id.tvLayerFieldName)).getText().toString();
        tapRow(row(fieldList, name), R.id.tvLayerFieldName);
        tapRow(row(fieldList, name), R.id.btnLayerFieldAdvanced);
        LayerFieldAdvancedActivity_ rules = next(fields, LayerFieldAdvancedActivity_.class);

        // Choosing auto-name reveals the prefix input; the assertion below checks that it is
        // visible.
        rules.findViewById(R.id.radioFieldAutoName).performClick();
        assertEquals(View.VISIBLE, rules.findViewById(R.id.linearLayFieldAutoName).getVisibility());
        ((EditText) rules.findViewById(R.id.edtTxtFieldNamePrefix)).setText("Well");
        menu(rules, R.id.actionFieldAdvancedCommit);
        // The commit closes the rules screen.
        assertTrue(rules.isFinishing());

        com.cyroto.mapcloud3.config.data.PropertyDictionaryItem item =
                com.cyroto.mapcloud3.config.PropertyDictionaryManager_.getInstance_(rules).getField(layerName, fieldName);
        assertTrue(item.isbAutoName());
        assertEquals("Well", item.getStrPrefix());

        // then a father menu "Oak" with a child menu "Acorn" takes the auto-name's place
        tapRow(row(fieldList, name), R.id.btnLayerFieldAdvanced);
        rules = next(fields, LayerFieldAdvancedActivity_.class);
        // Switching the same field to a menu list replaces the auto-name rule, as the assertions
        // after the second commit show.
        rules.findViewById(R.id.radioFieldMenuComponent).performClick();
        ListView fathers = (ListView) rules.findViewById(R.id.fatherMenuList);
        fathers.performItemClick(null, 0, 0); // the add row
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtFindFieldValue)).setText("Oak");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Two rows: Oak and the add row.
        assertEquals(2, fathers.getAdapter().getCount());
        // Position 0 now holds Oak, so the new value sits ahead of the add row.
        fathers.performItemClick(null, 0, 0); // Oak
        ((ListView) rules.findViewById(R.id.childMenuList)).performItemClick(null, 0, 0); // its add row
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtFindFieldValue)).setText("Acorn");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        menu(rules, R.id.actionFieldAdvancedCommit);

        item = com.cyroto.mapcloud3.config.PropertyDictionaryManager_.getInstance_(rules).getField(layerName, fieldName);
        // After the second commit, auto-name is off and the menu-list flag is on.
        assertFalse(item.isbAutoName());
        assertTrue(item.isbMenuList());
        assertEquals(java.util.Arrays.asList("Oak"), item.getParentMenulist());
        assertEquals("Oak", item.getChildMenuList().get(0).FatherMenuName);
        assertEquals("Acorn", item.getChildMenuList().get(0).menuName);
    }

    @Test
    public void aCascadeMenuHangsASecondLevelFieldsValueOnAFirstLevelFieldsValue() throws Exception {
        // spinners tell their listener of a new selection when laid out, as on a device, not at once
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        AppScreens app = new AppScreens("Cascade");
        menu(app.main, R.id.actionLayer);
        LayerManagerActivity_ layers = next(app.main, LayerManagerActivity_.class);
        String layerName = ((TextView) row((ListView) layers.findViewById(R.id.listViewLayer), 0).findViewById(R.id.tvLayerName)).getText().toString();
        openLayerRow(layers, 0, R.id.btnLayerFiled);
        LayerFieldActivity_ fields = next(layers, LayerFieldActivity_.class);
        ListView fieldList = (ListView) fields.findViewById(R.id.listViewLayerField);
        String[] names = new String[2];
        String[] values = {"Oak", "Acorn"};
        // Level 1 goes to the first field and level 2 to the second; field = level - 1 indexes
        // both the rows and the arrays.
        for (int level = 1; level <= 2; level++) { // the template's two text fields
            int field = level - 1;
            names[field] = ((TextView) row(fieldList, field).findViewById(R.id.tvLayerFieldName)).getText().toString();
            tapRow(row(fieldList, field), R.id.tvLayerFieldName);
            tapRow(row(fieldList, field), R.id.btnLayerFieldAdvanced);
            LayerFieldAdvancedActivity_ rules = next(fields, LayerFieldAdvancedActivity_.class);
            rules.findViewById(R.id.radioFieldMenuCascade).performClick();
            ((android.widget.Spinner) rules.findViewById(R.id.cascadeLevelSpinner)).setSelection(level);
            // With real spinner selection, the listener runs only during layout, so the looper
            // must be idled before the add row is tapped.
            idle();
            ((ListView) rules.findViewById(R.id.cascadeMenuList)).performItemClick(null, 0, 0); // the add row
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtFindFieldValue)).setText(values[field]);
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals(2, ((ListView) rules.findViewById(R.id.cascadeMenuList)).getCount()); // the new value and the add row
            menu(rules, R.id.actionFieldAdvancedCommit);
            assertTrue(rules.isFinishing());
        }

        var dictionary = com.cyroto.mapcloud3.config.PropertyDictionaryManager_.getInstance_(fields);
        com.cyroto.mapcloud3.config.data.CascadeMenuItem first = dictionary.getField(layerName, names[0]).getCascadeMenuItem();
        com.cyroto.mapcloud3.config.data.CascadeMenuItem second = dictionary.getField(layerName, names[1]).getCascadeMenuItem();
        assertTrue(dictionary.getField(layerName, names[1]).isbCascadeMenu());
        assertEquals(1, first.getLevel());
        assertEquals(2, second.getLevel());
        // The second level's parent is the first field's name.
        assertEquals(names[0], second.getParent());
        assertEquals("Acorn", second.getAllList().get(0).getValue());
        // Acorn hangs under Oak: its parent path equals the path of the first level's value.
        assertEquals(first.getAllList().get(0).getPath(), second.getAllList().get(0).getParent());
    }

    @org.junit.After
    public void spinnersAsBefore() {
        // Runs after every test, so the other tests keep Robolectric's default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void thePhotoFieldsWatermarkIsSetOn() throws Exception {
        AppScreens app = new AppScreens("Watermark");
        menu(app.main, R.id.actionLayer);
        LayerManagerActivity_ layers = next(app.main, LayerManagerActivity_.class);
        ListView layerList = (ListView) layers.findViewById(R.id.listViewLayer);
        String layerName = ((TextView) row(layerList, 0).findViewById(R.id.tvLayerName)).getText().toString();
        tapRow(row(layerList, 0), R.id.tvLayerName);
        tapRow(row(layerList, 0), R.id.btnLayerFiled);
        LayerFieldActivity_ fields = next(layers, LayerFieldActivity_.class);
        ListView fieldList = (ListView) fields.findViewById(R.id.listViewLayerField);
        // The photo field's name comes from the app's string resources, not from a literal.
        String photo = app.main.getString(R.string.field_default_photo);
        int position = fieldPosition(fieldList, photo);
        tapRow(row(fieldList, position), R.id.tvLayerFieldName);
        tapRow(row(fieldList, position), R.id.btnLayerFieldAdvanced);
        // For the photo field, the advanced button opens the watermark screen instead of the
        // input-rule screen.
        PhotoInfoSettingActivity_ watermark = next(fields, PhotoInfoSettingActivity_.class);

        ((android.widget.CompoundButton) watermark.findViewById(R.id.swiIsPrintWaterMark)).setChecked(true);
        ((EditText) watermark.findViewById(R.id.edtUserDefineInfo)).setText("Site A");
        menu(watermark, R.id.actionPhotoInfoCommit);
        assertTrue(watermark.isFinishing());

        com.cyroto.mapcloud3.config.data.PropertyDictionaryItem item =
                com.cyroto.mapcloud3.config.PropertyDictionaryManager_.getInstance_(watermark).getField(layerName, photo);
        assertTrue(item.isPrintWatermark());
        assertEquals("Site A", item.getPhotoUserDef());
    }

    @Test
    public void mapWindowSettingsSetTheCompassTextOverlapAndMapMoveSnap() throws Exception {
        AppScreens app = new AppScreens("Window");
        menu(app.main, R.id.actionSettings);
        SettingsActivity_ settings = next(app.main, SettingsActivity_.class);
        settings.findViewById(R.id.tvMapViewSetting).performClick();
        MapWindowSettingsActivity_ window = next(settings, MapWindowSettingsActivity_.class);
        android.widget.CompoundButton compass = (android.widget.CompoundButton) window.findViewById(R.id.compassParam);
        // This is the compass view on the main screen; the switch on the settings screen changes
        // it, and the change is seen after idle.
        View mainCompass = app.main.findViewById(R.id.imgCompass);

        compass.setChecked(true);
        idle();
        assertEquals(View.VISIBLE, mainCompass.getVisibility());
        compass.setChecked(false);
        idle();
        assertEquals(View.GONE, mainCompass.getVisibility());
        ((CompoundButton) window.findViewById(R.id.switchTextOverlap)).setChecked(true); // labels may not overlap
        idle();
        // The switch is on, so overlap is not allowed.
        assertFalse(map().getAndroidGisMapView().isAllowTextOverlap());
        ((ListView) window.findViewById(R.id.ls_map_window_settings)).performItemClick(null, 0, 0); // the map-move snap
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtTxtNumber)).setText("3.5");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        menu(window, R.id.mapWindowSettingCommit);
        // The compass switch was last turned off, and that state is what the commit stores.
        assertFalse(SystemSettingConfig_.getInstance_(window).getElectronicCompass());
        // The snap value entered in the number dialog, 3.5, becomes the map view's selection
        // tolerance.
        assertEquals(3.5, map().getAndroidGisMapView().getSelectionTolerance(), 1e-6);
    }

    @Test
    public void thePointSymbolItsSizeAndColourAreSetOnTheSymbolScreen() throws Exception {
        AppScreens app = new AppScreens("Symbols");
        menu(app.main, R.id.actionLayer);
        LayerManagerActivity_ layers = next(app.main, LayerManagerActivity_.class);
        int layer = openLayerRow(layers, 0, R.id.btnLayerSymbol); // the template's point layer
        // The screen is built from the started intent through a controller that the test keeps, so
        // it can be destroyed on purpose further down.
        org.robolectric.android.controller.ActivityController<LayerSymbolActivity_> screen =
                org.robolectric.Robolectric.buildActivity(LayerSymbolActivity_.class, Shadows.shadowOf(layers).getNextStartedActivity()).setup();
        LayerSymbolActivity_ symbols = screen.get();
        ImageView preview = (ImageView) symbols.findViewById(R.id.imgVLayerSymbolPreview);
        // The preview already shows the layer's current symbol before anything is changed.
        assertNotNull(preview.getDrawable()); // the template's symbol

        GridView grid = (GridView) symbols.findViewById(R.id.gridViewLayerSymbol);
        grid.performItemClick(null, 2, 2); // the third symbol, symbol_1130
        symbols.findViewById(R.id.tvLayerSymbolSize).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtTxtNumber)).setText("9");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        symbols.findViewById(R.id.btnLayerSymbolFillColor).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The fill colour button must open the app's ColorPickerDialog, whose first three seek
        // bars are read as red, green and blue.
        assertTrue(picker instanceof com.cyroto.mapcloud3.ui.dialog.ColorPickerDialog);
        java.util.List<SeekBar> rgb = views(picker.getWindow().getDecorView(), SeekBar.class);
        rgb.get(0).setProgress(0);
        rgb.get(1).setProgress(128);
        rgb.get(2).setProgress(0);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        menu(symbols, R.id.actionSymbolCommit);

        assertTrue(symbols.isFinishing());
        com.cyroto.mapcloud3.config.data.LayerInfo style = map().getLayerStyle(layer);
        assertEquals(1130, style.symbolStyleID);
        assertEquals(9, style.symbolSize);
        // The seek bars at 0, 128 and 0 give Color.rgb(0, 128, 0).
        assertEquals(Color.rgb(0, 128, 0), style.symbolColor);

        screen.destroy(); // a layer made afterwards is written to the project's dictionary file
        menu(layers, R.id.actionNewLayer);
        NewLayerActivity_ newLayer = next(layers, NewLayerActivity_.class);
        ((EditText) newLayer.findViewById(R.id.edtTxtNewLayerName)).setText("Wells");
        newLayer.findViewById(R.id.tvLayerType).performClick();
        chooseDialogItem(1); // line
        menu(newLayer, R.id.actionCommit);
        // The answer dialog is only waited for; no button is clicked before the dictionary is
        // checked.
        awaitAnswerDialog();
        var dictionary = com.cyroto.mapcloud3.config.PropertyDictionaryManager_.getInstance_(layers);
        // Loading again before the lookup makes the check rest on what the dictionary has stored.
        dictionary.load();
        assertNotNull(dictionary.findDataSetByName("Wells"));
    }

    @Test
    public void uniqueAndRangeThemesByAFieldAreMadeOnTheFieldRenderScreen() throws Exception {
        AppScreens app = new AppScreens("Themes");
        menu(app.main, R.id.actionLayer);
        LayerManagerActivity_ layers = next(app.main, LayerManagerActivity_.class);
        openLayerRow(layers, 0, R.id.btnLayerFiled);
        LayerFieldActivity_ fields = next(layers, LayerFieldActivity_.class);
        // The name of the layer's first field as its row shows it; it is used later to pick the
        // unique theme's field.
        String text = ((TextView) row((ListView) fields.findViewById(R.id.listViewLayerField), 0).findViewById(R.id.tvLayerFieldName)).getText().toString();
        menu(fields, R.id.actionNewLayerField);
        Intent toNew = Shadows.shadowOf(fields).peekNextStartedActivity();
        LayerFieldOperationActivity_ field = next(fields, LayerFieldOperationActivity_.class);
        ((EditText) field.findViewById(R.id.edtTxtNewFieldName)).setText("Depth");
        ((EditText) field.findViewById(R.id.edtTxtNewFieldAlias)).setText("Depth");
        field.findViewById(R.id.tvLayerFieldType).performClick();
        chooseDialogItem(1); // Decimal
        menu(field, R.id.actionFieldCommit);
        back(field, fields, toNew);

        // a unique theme by the text field, its one value drawn with its own symbol
        int layer = openLayerRow(layers, 0, R.id.btnLayerSymbol);
        // Kept to hand to back when the symbol screen closes.
        Intent toSymbols = Shadows.shadowOf(layers).peekNextStartedActivity();
        LayerSymbolActivity_ symbols = next(layers, LayerSymbolActivity_.class);
        ((CompoundButton) symbols.findViewById(R.id.switchFieldRender)).setChecked(true);
        idle();
        symbols.findViewById(R.id.tvSelectedField).performClick();
        chooseDialogItemStartingWith(text.substring(0, 2)); // the row shows the name with its alias
        symbols.findViewById(R.id.tvOperationA).performClick(); // add a value
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtFindFieldValue)).setText("Well");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        ListView items = (ListView) symbols.findViewById(R.id.listViewThemeItems);
        assertEquals(2, items.getAdapter().getCount()); // the default style and "Well"
        // Position 1 is the Well item, after the default style; clicking it opens that item's
        // style in the fragment below.
        items.performItemClick(null, 1, 1);
        idle();
        GridView grid = (GridView) symbols.getFragmentManager().findFragmentById(R.id.linearLayerThemeStyleItem)
                .getView().findViewById(R.id.gridViewLayerSymbol);
        grid.performItemClick(null, 5, 5); // symbol_1160
        menu(symbols, R.id.actionSymbolCommit); // the item's style
        menu(symbols, R.id.actionSymbolCommit); // the theme
        assertTrue(symbols.isFinishing());
        com.cyroto.mapcloud3.config.data.ThemeUnique unique = map().getThemeUnique(layer);
        // Compared by prefix, as when it was chosen, because the row text carries the alias as
        // well.
        assertTrue(unique.filedName.startsWith(text.substring(0, 2)));
        assertEquals(java.util.Arrays.asList("Well"), unique.mUniqueValues);
        // The first theme item is Well's style, and symbol_1160 gives resource 1160.
        assertEquals(1160, unique.Items.get(0).resourceID);
        assertFalse(map().getLayerVisible(layer + 1)); // the theme layer stands in front of the layer
        back(symbols, layers, toSymbols);

        // a range theme by the decimal field, split quickly into four intervals from 0 to 100
        layer = openLayerRow(layers, 0, R.id.btnLayerSymbol);
        symbols = next(layers, LayerSymbolActivity_.class);
        // The field-render switch is still on from the unique theme.
        assertTrue(((CompoundButton) symbols.findViewById(R.id.switchFieldRender)).isChecked());
        symbols.findViewById(R.id.tvSelectedField).performClick();
        chooseDialogItemStartingWith("Depth");
        TextView splitQuickly = (TextView) symbols.findViewById(R.id.tvOperationA);
        // The quick-split action is on whichever operation button carries its text, so the button
        // is found by that text rather than by id.
        if (!splitQuickly.getText().toString().equals(symbols.getString(R.string.layer_field_render_rapid_split_inteval)))
            splitQuickly = (TextView) symbols.findViewById(R.id.tvOperationB);
        splitQuickly.performClick();
        Dialog split = ShadowDialog.getLatestDialog();
        ((EditText) split.findViewById(R.id.edtLeftEnd)).setText("0");
        ((EditText) split.findViewById(R.id.edtRightEnd)).setText("100");
        ((EditText) split.findViewById(R.id.edtIntervalCount)).setText("4");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        items = (ListView) symbols.findViewById(R.id.listViewThemeItems);
        // 0 to 100 in 4 steps gives a width of 25 and bounds 0, 25, 50, 75, 100. With row 0 open
        // below and ending at 0, row 1 is [0,25) and row 2 is [25,50); six rows in all.
        assertEquals(6, items.getAdapter().getCount());
        assertTrue(texts(row(items, 2)).contains("[25,50)"));
        for (String end : new String[] {"-10", "0"}) { // the first interval, open below, ends under zero, then at zero again
            // A long click on row 0 opens its edit dialog.
            items.getOnItemLongClickListener().onItemLongClick(items, row(items, 0), 0, 0);
            Dialog edit = ShadowDialog.getLatestDialog();
            ((EditText) edit.findViewById(R.id.edtRightEnd)).setText(end);
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            // The dialog must have closed, meaning the end was accepted; the end value is used as
            // the failure message.
            assertFalse(end, edit.isShowing());
        }
        menu(symbols, R.id.actionSymbolCommit);
        assertTrue(symbols.isFinishing());
        // The range theme is read one index below the one the layer row reported.
        com.cyroto.mapcloud3.config.data.ThemeRange range = map().getThemeRange(layer - 1);
        assertEquals("Depth", range.filedName);
        // After the first interval's end was moved to -10 and back to 0, the split bounds are the
        // same as the quick split gave.
        assertEquals(java.util.Arrays.asList(0.0, 25.0, 50.0, 75.0, 100.0), range.mRangeSplitValues);
        assertEquals(6, range.items.size());
    }

    @Test
    public void aTextFieldsMenuValuesAreImportedFromATxtFile() throws Exception {
        // The empty line between Pine and Birch yields no value, so three values come from four
        // lines.
        com.cyroto.mapcloud3.config.data.PropertyDictionaryItem item = importMenuFile("Oak\nPine\n\nBirch\n".getBytes("UTF-8"));
        assertTrue(item.isbMenuList());
        assertEquals(java.util.Arrays.asList("Oak", "Pine", "Birch"), item.getParentMenulist());
    }

    /** A UTF-8 file with a byte order mark, as Windows Notepad saves it: the mark is no part of the first value. */
    @Test
    public void aMenuFileWithAByteOrderMarkIsImportedWithoutTheMark() throws Exception {
        // The mark is U+FEFF and the lines end in CRLF; neither may appear in the values.
        assertEquals(java.util.Arrays.asList("Oak", "Pine"), importMenuFile("\uFEFFOak\r\nPine\r\n".getBytes("UTF-8")).getParentMenulist());
    }

    /** Imports {@code bytes} as trees.txt into the menu of the template's text field, from the layer field screen. */
    static com.cyroto.mapcloud3.config.data.PropertyDictionaryItem importMenuFile(byte[] bytes) throws Exception {
        AppScreens app = new AppScreens("Import");
        // External storage is marked as mounted before the file is written there, for the file
        // screen to list.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        java.io.File txt = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "trees.txt");
        java.nio.file.Files.write(txt.toPath(), bytes);
        menu(app.main, R.id.actionLayer);
        LayerManagerActivity_ layers = next(app.main, LayerManagerActivity_.class);
        String layerName = ((TextView) row((ListView) layers.findViewById(R.id.listViewLayer), 0).findViewById(R.id.tvLayerName)).getText().toString();
        openLayerRow(layers, 0, R.id.btnLayerFiled);
        LayerFieldActivity_ fields = next(layers, LayerFieldActivity_.class);
        ListView fieldList = (ListView) fields.findViewById(R.id.listViewLayerField);
        tapRow(row(fieldList, 0), R.id.tvLayerFieldName); // the template's text field
        tapRow(row(fieldList, 0), R.id.btnLayerFieldImport);
        // Read before next takes the intent: the name of the field the import will fill.
        String fieldName = Shadows.shadowOf(fields).peekNextStartedActivity().getStringExtra("FIELD_NAME");
        SelectFieldImportDirectoryActivity_ files = next(fields, SelectFieldImportDirectoryActivity_.class);
        ListView list = (ListView) files.findViewById(R.id.listViewFieldFileDirectory);
        // The position of trees.txt in the file list, found by comparing each adapter item with
        // the file name; it stays -1 if no item matches.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if ("trees.txt".equals(list.getAdapter().getItem(i)))
                position = i;
        list.performItemClick(null, position, position);
        // Lets the import finish before the screen's state is checked.
        idle();

        assertTrue(files.isFinishing());
        return com.cyroto.mapcloud3.config.PropertyDictionaryManager_.getInstance_(files).getField(layerName, fieldName);
    }

    /** Picks the item of the latest single-choice dialog that starts with {@code text}. */
    static void chooseDialogItemStartingWith(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog may be the support or the platform AlertDialog, and each is cast to its own
        // class to reach its list.
        ListView items = dialog instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (items.getAdapter().getItem(i).toString().startsWith(text)) {
                AppScreens.chooseDialogItem(i);
                return;
            }
        throw new AssertionError("no item " + text);
    }

    static String texts(View root) {
        // Joins the text of every TextView under root, one per line, for contains checks on a
        // whole row.
        StringBuilder text = new StringBuilder();
        for (TextView view : views(root, TextView.class))
            text.append(view.getText()).append('\n');
        return text.toString();
    }

    /** Opens the operations of the layer's row and taps {@code button}; returns the layer's map index. */
    static int openLayerRow(LayerManagerActivity_ layers, int position, int button) {
        ListView list = (ListView) layers.findViewById(R.id.listViewLayer);
        tapRow(row(list, position), R.id.tvLayerName);
        row(list, position).findViewById(button).performClick();
        // Peeked rather than taken, so that next can still start the screen; -1 if the intent
        // lacks the extra.
        return Shadows.shadowOf(layers).peekNextStartedActivity().getIntExtra("LAYER_INDEX", -1);
    }

    static <V extends View> java.util.List<V> views(View root, Class<V> type) {
        // Depth-first: the root comes before its children, and children in index order.
        java.util.List<V> found = new java.util.ArrayList<>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++)
                found.addAll(views(((android.view.ViewGroup) root).getChildAt(i), type));
        return found;
    }

    static ILayerVector vectorLayer(android.content.Context context, String name) {
        // The cast requires the named layer in the first data source to be a vector layer.
        return (ILayerVector) ProjectManager_.getInstance_(context).getCurrentWorkSpace().getDataSource(0).getLayer(name);
    }

    static int fieldPosition(ListView list, String fieldName) {
        // Returns the first row whose name text contains fieldName; rows are taken in order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.tvLayerFieldName);
            if (name.getText().toString().contains(fieldName))
                return i;
        }
        return -1;
    }

    /** The map names a dataset's layer "name@datasource". */
    static int mapIndex(String layerName) {
        // The "@" makes the match exact on the name part: "Wells" finds "Wells@…" but not
        // "Wells2@…".
        for (int i = 0; i < map().getLayerCount(); i++)
            if (map().getLayerName(i).startsWith(layerName + "@"))
                return i;
        return -1;
    }

    static int positionOf(ListView list, String layerName) {
        // Unlike fieldPosition, this requires the row's text to equal the name exactly.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.tvLayerName);
            if (layerName.equals(name.getText().toString()))
                return i;
        }
        return -1;
    }
}
