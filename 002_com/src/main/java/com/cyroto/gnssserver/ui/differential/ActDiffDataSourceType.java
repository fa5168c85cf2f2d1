/*
 * Picker screen for the four differential source types. Each row's click passes this activity and
 * its EmDiffSourceType to the controller's selectedDiffDataSourceType, and the home button
 * finishes without a choice.
 */
package com.cyroto.gnssserver.ui.differential;

import android.annotation.TargetApi;
import android.os.Build;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.ui.BaseActivity;
import com.cyroto.gnssserver.ui.controller.DiffDataSourceTypeController;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;

@EActivity(R.layout.act_diff_data_source_type)
public class ActDiffDataSourceType extends BaseActivity {
    @Bean
    DiffDataSourceTypeController controller;

    /**
     * Nothing needs setting up once the layout is bound; the click methods do all the work.
     */
    @AfterViews
    void init(){
    }

    @Click
    void llDiffSourceTypeCors() {
        controller.selectedDiffDataSourceType(this, Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_CORS);
    }

    @Click
    void llDiffSourceTypeApis() {
        controller.selectedDiffDataSourceType(this, Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_APIS);
    }

    @Click
    void llDiffSourceTypeTcp() {
        controller.selectedDiffDataSourceType(this, Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_TCP);
    }

    @Click
    void llDiffSourceTypeQx() {
        controller.selectedDiffDataSourceType(this, Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_QX);
    }

    /**
     * Leaving through home passes no source type to the controller.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @OptionsItem(android.R.id.home)
    void home(){
        finish();
    }
}
