/*
 * Shows map window settings as a list backed by MapWindowSettingsController plus two switches, for
 * compass and text overlap, and passes each change to the controller. The commit menu item calls
 * controller.commit and then finishes; home finishes without committing. notifyDataSetChange is
 * public so that code given this activity, such as controller.onClick, can refresh the list.
 */
package com.cyroto.mapcloud3.ui;

import android.support.v7.widget.SwitchCompat;
import android.widget.ListView;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.adapter.MapWindowSettingsAdapter;
import com.cyroto.mapcloud3.ui.controller.MapWindowSettingsController;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_map_window_settings)
@OptionsMenu({R.menu.menu_map_window_settings})
public class MapWindowSettingsActivity extends BaseActivity {
  @ViewById ListView lsMapWindowSettings;
  @ViewById SwitchCompat compassParam;
  @ViewById SwitchCompat switchTextOverlap;

  @Bean MapWindowSettingsController controller;

  MapWindowSettingsAdapter adapter;

  @AfterViews void init() {
    adapter = new MapWindowSettingsAdapter(controller);
    lsMapWindowSettings.setAdapter(adapter);
    compassParam.setChecked(controller.getCompassEnable());
    // The overlap switch shows the opposite of the controller flag: checked means text overlap is
    // turned off.
    switchTextOverlap.setChecked(!controller.isTextOverlapEnabled());
  }

  @ItemClick(R.id.ls_map_window_settings) void onClick(int position) {
    controller.onClick(this, position);
  }

  @OptionsItem(android.R.id.home) void home() {
    finish();
  }

  @OptionsItem void mapWindowSettingCommit() {
    controller.commit();
    finish();
  }

  @CheckedChange void compassParamCheckedChanged(boolean isChecked) {
    controller.compassCheckChanged(isChecked);
  }

  // Inverts again, so that checking the switch sets text overlap to disabled, which matches the
  // display in init.
  @CheckedChange void switchTextOverlapCheckedChanged(boolean isChecked) {
    controller.setTextOverlapEnabled(!isChecked);
  }

  public void notifyDataSetChange() {
    adapter.notifyDataSetChanged();
  }
}
