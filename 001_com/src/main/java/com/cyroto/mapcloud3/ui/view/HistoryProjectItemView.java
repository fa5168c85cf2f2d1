/*
 * A row showing a project's name, path and details in three text views. bind fills all three and
 * replaces any null argument with an empty string first. The views are injected by the generated
 * subclass, so bind only works after inflation.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.listview_item_project_history)
public class HistoryProjectItemView extends LinearLayout {

    @ViewById
    TextView txtProjectName;
    @ViewById
    TextView txtProjectPath;
    @ViewById
    TextView txtProjectDetails;
    public HistoryProjectItemView(Context context) {
        super(context);
    }

    public HistoryProjectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each null argument becomes "" before anything is displayed, so every text view gets a
     * string.
     */
    public void bind(String projectName, String projectPath,String projectDetails) {
        if (projectName == null) {
            projectName = "";
        }
        if (projectPath == null) {
            projectPath = "";
        }
        if (projectDetails == null) {
            projectDetails = "";
        }
        txtProjectName.setText(projectName);
        txtProjectPath.setText(projectPath);
        txtProjectDetails.setText(projectDetails);
        // The details are logged after the null check, so the log call always receives a string
        // and never a null.
        L.d(projectDetails);
    }
}
