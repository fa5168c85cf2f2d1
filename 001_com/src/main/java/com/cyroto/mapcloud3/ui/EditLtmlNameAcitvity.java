/*
 * Edits a name and exports a layer model under it. On view setup, the current project is fetched
 * from the ProjectManager singleton into controller.project, and its name is prefilled when a
 * project exists. On commit, the typed text goes to the controller, and checkValue decides between
 * exportLayerModel and a long failure toast.
 */
package com.cyroto.mapcloud3.ui;

import android.widget.EditText;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.ui.controller.EditLtmlNameController;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_edit_ltml_name)
@OptionsMenu(R.menu.menu_edit_ltml_name)
public class EditLtmlNameAcitvity extends BaseActivity {
    @ViewById
    EditText edtLtmlName;
    @Bean
    EditLtmlNameController controller;

    @AfterViews
    void init() {
        // controller.project must be assigned before getProjectName is called. With no open
        // project, the field keeps its layout text and controller.project stays null.
        controller.project =
                ProjectManager_.getInstance_(MapCloudApplication_.getInstance()
                        .getApplicationContext()).getCurrentProject();
        if (null != controller.project) {
            edtLtmlName.setText(controller.getProjectName());
        }
    }

    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    @OptionsItem
    void actionCommit() {
        try {
            // checkValue takes no argument, so the typed name is handed to the controller before
            // the check runs.
            controller.setmLtmlName(edtLtmlName.getText().toString());
            if (controller.checkValue()) {
                controller.exportLayerModel(this);
            }else{
                // The failure toast uses the same string resource as the coordinate name screen.
                // The screen stays open.
                T.showLong(this,R.string.ltml_name_edit_failed);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }
}
