/*
 * Collects the settings for a new project on one form and hands project creation to a background
 * task. On start, the form is filled with defaults from the injected controller and the name field
 * gets a validator. Tapping the path, template or coordinate rows asks the controller to open a
 * picker. The picker's result comes back through onActivityResult, which uses the request code to
 * choose the row to update. On commit the name is validated before a CreateNewProjectTask runs
 * with the controller, and the public getters turn the form's text back into full values such as a
 * path and a template file name.
 */
package com.cyroto.mapcloud3.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstFile;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.inputvalidation.Enum.InputType;
import com.cyroto.mapcloud3.inputvalidation.ValidatorFactory;
import com.cyroto.mapcloud3.task.CreateNewProjectTask;
import com.cyroto.mapcloud3.ui.controller.NewProjectController;
import com.cyroto.mapcloud3.ui.view.MCEditText;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.T;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_new_project)
@OptionsMenu(R.menu.menu_new_project)
public class NewProjectActivity extends BaseActivity{

    /**
     * AndroidAnnotations binds these views after the layout is inflated, so they are still null
     * before init runs.
     */
    @ViewById
    MCEditText edtProjectName;
    @ViewById
    TextView txtProjectPath;
    @ViewById
    TextView txtProjectTemplate;
    @ViewById
    TextView txtProjectCoordinate;
    @ViewById
    EditText edtProjectDetail;

    @Bean
    NewProjectController controller;

    /**
     * Maps each picker request code to the row that shows its result, so onActivityResult can
     * update the right view by lookup.
     */
    HashMap<Integer, TextView> requestViewMap;

    @AfterViews
    void init() {
        try{
            L.d("新建工程页面启动");

            requestViewMap = new HashMap<Integer, TextView>();
            requestViewMap.put(ConstRequestCode.REQUEST_CODE_PATH, txtProjectPath);
            requestViewMap.put(ConstRequestCode.REQUEST_CODE_TEMPLATE, txtProjectTemplate);
            requestViewMap.put(ConstRequestCode.REQUEST_CODE_COORDINATE, txtProjectCoordinate);
            setDefaultProjectConfig();
            makeValidator();
        }catch(Exception e){
            L.t(50);
            L.printException(e);
        }
    }


    private void makeValidator() {
        ValidatorFactory.makeValidator(this, edtProjectName, InputType.PROJECTNAME);
    }

    @OptionsItem
    void actionCommit(){
        try{
            if(checkInput()){
                CreateNewProjectTask task = new CreateNewProjectTask(this, controller);
                task.execute(controller);
            }
        }catch (Exception e){
            L.printException(e);
            T.showLong(this, R.string.create_project_failed);
        }
    }

    private boolean checkInput(){
        return edtProjectName.testValidity();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @OptionsItem(android.R.id.home)
    void home(){
        finish();
    }

    @Click
    void txtProjectPath() {
        try{
            controller.selectFolderPath(this);
        }catch(Exception e){
            L.printException(e);
        }
    }

    @Click
    void txtProjectTemplate() {
        try{
            controller.selectProjectTemplate(this);
        }catch(Exception e){
            L.printException(e);
        }
    }

    @Click
    void txtProjectCoordinate() {
        try{
            controller.selectCoordinateSystem(this);
        }catch(Exception e){
            L.printException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                try{
                    Bundle bundle = data.getExtras();
                    // For the template and coordinate pickers, the text after the last dot is
                    // dropped for display, so "wgs84.prj" shows as "wgs84". The coordinate file
                    // type from the extras is also passed to the controller. The path result is
                    // shown unchanged.
                    if(requestCode != ConstRequestCode.REQUEST_CODE_PATH){
                        String filePath = bundle.getString(ConstRequestCode.requestType[requestCode]);
                        Integer fileType = bundle.getInt("KEY_COORD_FILE_TYPE");
                        if(fileType != null){
                            controller.setCoordFileType(fileType);
                        }
                        if(filePath != null)
                            requestViewMap.get(requestCode).setText(filePath.contains(".") ? filePath.substring(0, filePath.lastIndexOf('.')) : filePath);
                    }else{
                        requestViewMap.get(requestCode).setText(bundle.getString(ConstRequestCode.requestType[requestCode]));
                    }
                }catch(Exception e){
                    L.printException(e);
                    T.showLong(this, getString(R.string.undefined_project));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills every field from the controller's defaults. Template and coordinate names lose their
     * extension the same way picker results do, and getTemplate adds the template extension back.
     * A null or dotless name is shown unchanged.
     */
    void setDefaultProjectConfig(){
        edtProjectName.setText(controller.getDefaultProjectName());
        txtProjectPath.setText(controller.getDefaultProjectPath());
        String projectTemplate = controller.getDefaultProjectTemplate();

        if(projectTemplate != null && projectTemplate.contains(".")){
            projectTemplate = controller.getDefaultProjectTemplate().substring(0, controller.getDefaultProjectTemplate().lastIndexOf('.'));
        }

        txtProjectTemplate.setText(projectTemplate);
        String coordinateSystem = controller.getDefaultCoordinateSystem();
        if(coordinateSystem != null && coordinateSystem.contains(".")){
            coordinateSystem = controller.getDefaultCoordinateSystem().substring(0, controller.getDefaultCoordinateSystem().lastIndexOf('.'));
        }
        txtProjectCoordinate.setText(coordinateSystem);
        edtProjectDetail.setText(controller.getDefaultProjectDetails());
    }

    public String getProjectName() {
        return edtProjectName.getText().toString();
    }

    /**
     * Puts a "/" between folder and name unless FileUtils.endWith reports that the folder already
     * ends with one. Both "/sdcard/maps" and "/sdcard/maps/" with name "demo" give
     * "/sdcard/maps/demo".
     */
    public String getProjectPath() {
        return FileUtils.endWith(txtProjectPath.getText().toString(), "/") ? txtProjectPath.getText().toString() + getProjectName() : txtProjectPath.getText().toString() + "/" + getProjectName();
    }

    public String getTemplate() {
        // Rebuilds the template file name by appending ConstFile.getTemplateExtension() to the
        // shown name. An empty row gives null, meaning no template.
        return txtProjectTemplate.getText() != null && !txtProjectTemplate.getText().toString().equalsIgnoreCase("") ? txtProjectTemplate.getText().toString() + ConstFile.getTemplateExtension() : null;
    }

    public String getCoordinateSystem() {
        // Returns the displayed name, which lacks any extension stripped for display.
        return txtProjectCoordinate.getText().toString();
    }

    public String getProjectDetails(){
        return edtProjectDetail.getText().toString();
    }
}
