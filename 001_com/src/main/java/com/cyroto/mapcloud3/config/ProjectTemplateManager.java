/*
 * Collects the names of template files in the configured template folder once after injection and
 * serves them by index. Only bare file names are kept, not paths. Calling load again rebuilds the
 * list from scratch.
 */
package com.cyroto.mapcloud3.config;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.xml.sax.SAXException;

@EBean(scope = EBean.Scope.Singleton)
public class ProjectTemplateManager {
    private ArrayList<String> projectTemplateArr = new ArrayList<String>();

    @AfterInject
    void init() {
        try {
            // If listing fails, the exception is logged and the list is left empty, so getCount
            // returns 0.
            load();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void load() throws IOException, ParserConfigurationException, SAXException {
        projectTemplateArr.clear();

        String path = ConstPath.getTemplateFolder();

        List<File> templateFileList =FileUtils.listFiles(path);

        for(File template : templateFileList){
            // The suffix match is case-insensitive, so a file named A.LTML is kept; all other
            // files are skipped.
            if(template.getName().toLowerCase().endsWith(".ltml")){
                projectTemplateArr.add(template.getName());
            }
        }

    }

    public int getCount()
    {
        return projectTemplateArr.size();
    }

    public String getTemplateAt(int index)
    {
        return projectTemplateArr.get(index);
    }


}
