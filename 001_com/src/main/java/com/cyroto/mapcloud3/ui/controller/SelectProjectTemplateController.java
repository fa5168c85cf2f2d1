/*
 * Adapter controller that lists project templates straight from the ProjectTemplateManager bean.
 * The count and each item come from the manager, and the position serves as the item id. No state
 * is kept here.
 */
package com.cyroto.mapcloud3.ui.controller;

import com.cyroto.mapcloud3.config.ProjectTemplateManager;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class SelectProjectTemplateController extends BaseController implements IAdapterController {

    @Bean
    ProjectTemplateManager manager;

    @Override
    public int getListCount() {
        return manager.getCount();
    }

    @Override
    public long getListItemId(int i) {
        return i;
    }

    @Override
    public Object getListItem(int i) {
        return manager.getTemplateAt(i);
    }

}
