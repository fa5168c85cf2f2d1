/*
 * Keeps the one open project for the app and drives its lifecycle. newProject builds the folder
 * tree, creates the project, points the database at it and flags it as new. openProject opens a
 * project file, closes any previous one, then loads its coordinate system, property dictionary and
 * navigation targets before announcing the workspace on the event bus. closeCurrentProject saves
 * and closes the project, clears the database helper and the shared managers, resets this object's
 * state and posts a closed event. Navigation-target edits are written at once to a file beside the
 * project.
 */
package com.cyroto.mapcloud3.project;

import android.support.annotation.Nullable;

import com.cyroto.gis.IWorkSpace;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.contants.ConstFile;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.contants.Enum.CoordinateType;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.db.DBHelper;
import com.cyroto.mapcloud3.event.workspace.ProjectClosedEventArgs;
import com.cyroto.mapcloud3.event.workspace.ProjectOpenedEventArgs;
import com.cyroto.mapcloud3.navigation.NaviInfoConfig;
import com.cyroto.mapcloud3.utils.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.xml.sax.SAXException;

@EBean(scope = EBean.Scope.Singleton)
public class ProjectManager {
    /**
     * Created in init; every new or opened Project is made by it.
     */
    ProjectFactory factory;
    @Bean
    ProImplementsIHost proImplementsIHost;
    /**
     * Set by newProject; cleared by the next openProject after its opened event carries it, and by
     * clear or resetIsNewProject.
     */
    boolean isANewProject = false;
    @Bean
    DBHelper dbHelper;
    /**
     * Holds the current project's navigation targets; clear replaces it with a fresh, empty
     * instance.
     */
    NaviInfoConfig naviInfoConfig;
    private Project currentProject;
    private GnssInfo featureGeoNew = null;
    private List<GnssInfo> featureGeometry = null;

    public ProjectManager() {
    }

    /**
     * Runs after injection, so proImplementsIHost is already set; any exception is only logged.
     */
    @AfterInject
    void init() {
        try {
            proImplementsIHost.setProjectManager(this);
            naviInfoConfig = new NaviInfoConfig();
            factory = new ProjectFactory();
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    @Nullable
    public Project getCurrentProject() {
        return currentProject;
    }

    @Nullable
    public DBHelper getCurrentDbHelper() {
        // Returns null while no project is current even though the injected helper exists, so
        // callers can read null as "no open database".
        return getCurrentProject() == null ? null : dbHelper;
    }

    /**
     * Returns false and changes nothing when open fails; on success the project replaces the
     * current one and its dependents reload in order: database, coordinate system, dictionary,
     * navigation targets, then the opened event and a save.
     */
    public boolean openProject(String path) throws Project.ProjectOpenedException, IOException {
        L.d("开始打开");
        Project project = factory.makeProject();
        boolean ret = project.open(path);
        if (ret) {
            L.d("打开成功");
            // Whatever project was current before is closed before the swap.
            if (currentProject != null)
                currentProject.close(); // the project just made is opened again: its first workspace is let go
            setCurrentProject(project);
            // Right after newProject the flag is set and setDbHelper already ran there, so the
            // database is only initialised here for an existing project.
            if (!isNewProject()) {
                setDbHelper(currentProject);
                L.d("打开数据库");
            }
            CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).setFromProject(project);
            L.d("重置坐标系");
            PropertyDictionaryManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).load();
            L.d("加载数据字典");
            naviInfoConfig.load(getNaviTargetsPath());
            L.d("加载导航信息");
            // Posted after every manager has loaded, so listeners see the new coordinate system,
            // dictionary and targets; the new-project flag travels with the event and is reset
            // right after.
            MapCloudApplication.BUS.post(new ProjectOpenedEventArgs(currentProject.getWorkSpace(), isANewProject));
            isANewProject = false;
            currentProject.save();
            L.d("打开成功");
        }
        return ret;
    }

    // 获取工程导航点文件的路径
    private String getNaviTargetsPath() {
        // Needs a current project. For a full path like "dir/name.<ext>" that contains the GIS
        // extension, everything from the last "/" is cut and the suffix appended, giving "dir"
        // plus the suffix; any other path gets the suffix appended directly.
        String path = currentProject.getFullPath();
        if (path.contains(ConstFile.getAndroidGisExtention()))
            path = path.substring(0, path.lastIndexOf("/")) + ConstPath.getNavigationTargetsExt();
        else
            path += ConstPath.getNavigationTargetsExt();
        return path;
    }

    /**
     * Refuses an existing path with ProjectExistException; otherwise makes the project folder and
     * its track, export, photo, video and voice subfolders before the project object is built, so
     * they exist even if a later step throws.
     */
    public boolean newProject(String name, String path, String templateName, CoordinateType coordinateType, String coordinateName, String detail)
            throws ProjectExistException, Project.ProjectInfoErrorException, ParserConfigurationException, SAXException, IOException {
        L.d("开始新建");
        boolean opened = false;
        if (FileUtils.existFile(path)) {
            throw new ProjectExistException();
        } else {
            FileUtils.mkdirs(path);
            FileUtils.mkdirs(path + "/" + ConstPath.getTrackFilePath());
            FileUtils.mkdirs(path + "/" + ConstPath.getExportFilePath());
            FileUtils.mkdirs(path + "/" + ConstPath.PhotoPath());
            FileUtils.mkdirs(path + "/" + ConstPath.getVideoPath());
            FileUtils.mkdirs(path + "/" + ConstPath.getVoicePath());
        }

        // The file name is the given name plus "." and the GIS extension.
        Project newProject = factory.makeProject(name.concat(".").concat(ConstFile.getAndroidGisExtention()),
                path, templateName, coordinateType, coordinateName, detail);
        if (newProject != null) {
            L.d("创建新工程");
            setCurrentProject(newProject);
            L.d("设置当前工程为新工程");
            // currentProject is already the new project here, so if create throws
            // ProjectOpenedException it stays current, the exception is only logged, and false is
            // returned without the database or the new flag being set.
            try {
                opened = currentProject.create();
                CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).saveSettings();
                L.d("保存坐标系");
                setDbHelper(currentProject);
                L.d("设置数据库");
                isANewProject = true;
                L.d("新建完成");
            } catch (Project.ProjectOpenedException e) {
                L.printException(e);
                L.d("打开异常");
            }
        }
        return opened;
    }

    private void setCurrentProject(Project newProject) {
        this.currentProject = newProject;
    }

    private void setDbHelper(Project newProject) {
        // The database file sits directly in the project folder under the fixed GNSS info name.
        String dbName = newProject.getPath() + "/" + ConstFile.getGnssInfoDbName();
        dbHelper.init(MapCloudApplication_.getInstance().getApplicationContext(), dbName);
    }

    public IWorkSpace getCurrentWorkSpace() {
        return currentProject != null ? currentProject.getWorkSpace() : null;
    }

    /**
     * 关闭当前的工程
     */
    public void closeCurrentProject() {
        // Steps run in order inside one try: save before close, then database, dictionary,
        // coordinate system and this object's own state; an exception from any step is logged, the
        // remaining steps are skipped and no closed event is posted.
        try {
            L.d("开始关闭");
            if (currentProject != null) {
                currentProject.save();
                currentProject.close();
                L.d("关闭当前工程成功");
            }
            if (dbHelper != null) {
                dbHelper.clear();
                L.d("关闭DBHelper成功");
            }
            PropertyDictionaryManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).clear();
            L.d("重置字典");
            CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).clear();
            L.d("重置坐标系");
            clear();
            L.d("关闭成功");
            MapCloudApplication.BUS.post(new ProjectClosedEventArgs());
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 清除管理员类对象的所有信息
     */
    public void clear() {
        // Leaves dbHelper alone; the new NaviInfoConfig drops the closed project's targets, so
        // nothing carries over until openProject loads the next project's own.
        isANewProject = false;
        naviInfoConfig = new NaviInfoConfig();
        if (featureGeoNew != null) {
            featureGeoNew = null;
        }
        if (featureGeometry != null) {
            featureGeometry = null;
        }

        if (currentProject != null) {
            currentProject = null;
        }
    }

    public boolean isNewProject() {
        return isANewProject;
    }

    public void resetIsNewProject() {
        isANewProject = false;
    }

    /**
     * 获取工程的导航目标列表
     */
    public ArrayList<GnssInfo> getNavigationTarget() {
        return naviInfoConfig.getTargets();
    }

    public void addNaviPoint(Object gnssInfoFromScreen) throws IOException {
        // Anything that is not a GnssInfo is ignored, and the config is only recreated when a
        // valid point arrives.
        if (naviInfoConfig == null && gnssInfoFromScreen instanceof GnssInfo) {
            naviInfoConfig = new NaviInfoConfig();
        }

        if (gnssInfoFromScreen instanceof GnssInfo) {
            naviInfoConfig.addTarget((GnssInfo) gnssInfoFromScreen);
            // Each added target is saved at once, which needs a current project for the file path.
            saveNavTargets();
        }
    }

    /**
     * 保存导航目标列表信息
     */
    public void saveNavTargets() throws IOException {
        // The file path is derived from the current project, so one must be open.
        if (naviInfoConfig.getTargets() != null) {
            naviInfoConfig.save(getNaviTargetsPath());
        }
    }

    /**
     * 删除导航点位置
     *
     * @param position
     */
    public void removeNaviTargetAt(int position) throws IOException {
        // A position at or past the end is ignored and nothing is saved; with 3 targets, position
        // 3 does nothing while 2 removes the last.
        if (naviInfoConfig.getTargets().size() > position) {
            naviInfoConfig.removeAt(position);
            saveNavTargets();
        }
    }

    /**
     * 清空导航目标的点列表
     */
    public void clearNaviTargets() throws IOException {
        // The emptied list is then saved to the project's targets file.
        naviInfoConfig.clear();

        // 保存
        saveNavTargets();
    }

    /**
     * 设置默认下次增加点的位置
     */
    public void setFeatureGeoNew(GnssInfo gnssInfoFromScreen) {
        this.featureGeoNew = gnssInfoFromScreen;
    }

    public GnssInfo getFeatureGeoNewInfo() {
        return this.featureGeoNew;
    }

    public void setFeatureGeometry(List<GnssInfo> blh) {
        this.featureGeometry = blh;
    }

    public List<GnssInfo> getFeatureGeometry() {
        // Never returns null; when nothing is set, a new empty list is returned, and items added
        // to it are not kept here.
        return this.featureGeometry != null ? this.featureGeometry : new ArrayList<>();
    }

    /**
     * 工程对象的工厂
     */
    public class ProjectFactory {
        /**
         * 制造空工程
         */
        public Project makeProject() {
            // Empty project to be filled by open(path), as openProject does.
            return new Project();
        }

        /**
         * 制造新工程
         */
        public Project makeProject(String projectName, String ProjectPath,
                                   String strTemplateName, CoordinateType coordinateType, String coordinateName, String detail)
                throws IOException, SAXException, ParserConfigurationException {
            // Each setter returns the project so the calls chain; template and coordinate system
            // are resolved by name.
            return new Project().setName(projectName)
                    .setPath(ProjectPath)
                    .setProjectTemplateByName(strTemplateName)
                    .setCoordinateSystemByName(coordinateType, coordinateName)
                    .setDetail(detail);
        }
    }

    /**
     * Thrown by newProject when the target folder already exists.
     */
    public class ProjectExistException extends Exception {
        public ProjectExistException() {
            super("Project is already existed.");
        }
    }

}
