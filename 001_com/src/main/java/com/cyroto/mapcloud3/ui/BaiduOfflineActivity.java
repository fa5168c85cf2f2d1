/*
 * Screen for Baidu offline maps with three panels: search for a city and download it, list every
 * city that offers offline data, and list the maps already downloaded. Each of the three panel
 * buttons shows its own panel and hides the others. Almost all map work goes to the injected
 * BaiduOfflineController, which gets this activity's views and the activity itself. init first
 * initialises the offline map with this activity as its MKOfflineMapListener, then loads
 * controller data before building the two adapters. Download events arrive in onGetOfflineMapState
 * and refresh the views through the controller, and onPause pauses the searched city's download.
 */
package com.cyroto.mapcloud3.ui;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.adapter.AllCityListAdapter;
import com.cyroto.mapcloud3.ui.adapter.LocalMapAdapter;
import com.cyroto.mapcloud3.ui.controller.BaiduOfflineController;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

/**
 * 百度离线地图下载
 */
@EActivity(R.layout.activity_offline)
public class BaiduOfflineActivity extends BaseActivity implements
        MKOfflineMapListener {
    @ViewById
    LinearLayout searchCityLayout;
    @ViewById
    ScrollView searchCityScrollView;
    @ViewById
    LinearLayout cityListLayout;
    @ViewById
    LinearLayout localMapLayout;
    @ViewById
    EditText offlineCityName;
    /**
     * While this view still shows the offline_init_name text, offlineStart and onPause treat it as
     * no city found and do not use it as a code.
     */
    @ViewById
    TextView offlineCityCode; // 检索城市返回的cityCode
    @ViewById
    TextView tvCityName; // 检索城市返回的cityName
    @ViewById
    Button offlineStart;
    @ViewById
    Button searchButton;
    @ViewById
    Button citySearchButton;
    @ViewById
    Button cityListButton;
    @ViewById
    Button localButton;
    @ViewById
    ListView localMapList;
    @ViewById
    ListView allCityList;

    @Bean
    BaiduOfflineController baiduOfflineController;
    /**
     * Typed as ListAdapter but set to an AllCityListAdapter in init; both adapters share the same
     * controller instance.
     */
    public ListAdapter allCityAdapter; // 所有城市列表
    public LocalMapAdapter localMapAdapter; // 已下载地图列表

    /**
     * 展示搜索信息对话框
     */
    @Click
    void searchButton() {
        try {
            // The search panel and its scroll view always change visibility together;
            // cityListButton and localButton hide both.
            searchCityLayout.setVisibility(View.VISIBLE);
            searchCityScrollView.setVisibility(View.VISIBLE);
            cityListLayout.setVisibility(View.GONE);
            localMapLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 展示城市列表对话框
     */
    @Click
    void cityListButton() {
        try {
            searchCityLayout.setVisibility(View.GONE);
            searchCityScrollView.setVisibility(View.GONE);
            cityListLayout.setVisibility(View.VISIBLE);
            localMapLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 展示已下载的离线地图
     */
    @Click
    void localButton() {
        try {
            searchCityLayout.setVisibility(View.GONE);
            searchCityScrollView.setVisibility(View.GONE);
            cityListLayout.setVisibility(View.GONE);
            localMapLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 搜索框中输入搜索条件后,点击搜索按钮
     */
    @Click
    void citySearchButton() {
        try {
            // Hands the query field and both result views to the controller; offlineStart and
            // onPause later read the code view that is passed here.
            baiduOfflineController.search(offlineCityName, offlineCityCode, tvCityName, this);

        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 搜索对话框中点击 开始下载按钮
     */
    @Click
    void offlineStart() {
        try {
            String initString = getString(R.string.offline_init_name);
            // An unchanged placeholder means no search found a city, so a toast is shown instead
            // of a download. Otherwise the local panel is shown so the new download's progress is
            // visible.
            if (!initString.equals(offlineCityCode.getText().toString())) {
                baiduOfflineController.start(offlineCityCode, this);
                this.localButton();
            } else {
                T.showShort(this, R.string.offline_msg_no_result_found);//没有搜索到任何城市。
            }

        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     *所有城市列表中点击item进行下载
     * @param obj
     */
    @ItemClick
    void allCityList(Object obj) {
        try {
            // The clicked item is passed to the controller three times to pull out id, name and
            // data size; the confirmation dialog, not this click, decides whether a download
            // begins.
            baiduOfflineController.showDownloadConfirmDialog(this, baiduOfflineController.GetCityIDFromItemOfAllCityList(obj), baiduOfflineController.GetCityNameFromItemOfAllCityList(obj), baiduOfflineController.GetCityDataSizeFromItemOfAllCityList(obj));
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * back button click
     */
    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    /**
     * 离线地图下载回调 MKOfflineMapListener回调
     */
    @SuppressLint("StringFormatMatches")
    @Override
    public void onGetOfflineMapState(int type, int state) {
        // For TYPE_DOWNLOAD_UPDATE, state is passed to getUpdateInfo as a city id; for
        // TYPE_NEW_OFFLINE it is only formatted into a log message. Other types are ignored.
        switch (type) {
            case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
                try{
                    // A null record means there is no update info for that id, so the view refresh
                    // is skipped.
                    MKOLUpdateElement update = baiduOfflineController.getMOffline().getUpdateInfo(state);
                    // 处理下载进度更新提示
                    if (update != null) {
                        baiduOfflineController.updateView(this);
                    }
                }catch (Exception e){
                    L.printException(e);
                }

            }
            break;
            case MKOfflineMap.TYPE_NEW_OFFLINE:
                try {
                    // The SuppressLint on this method silences the format-argument lint check for
                    // this String.format call.
                    String offlinemsg = getResources().getString(R.string.new_offline_map_setup);
                    // 有新离线地图安装
                    Log.d("OfflineDemo",
                            String.format(offlinemsg, state));
                }catch (Exception e){
                    L.printException(e);
                }
                break;
            default:
        }
    }

    /**
     * Runs after the views are bound. Adapters are built only after initData, because both read
     * from the controller. The import branch and the resume step each end with updateView, so the
     * lists show the state after that step.
     */
    @AfterViews
    void init(){
        try{
            baiduOfflineController.getMOffline().init(this);
            baiduOfflineController.initData();
            // 已下载的离线地图信息列表
            localMapAdapter = new LocalMapAdapter(BaiduOfflineActivity.this, baiduOfflineController);
            localMapList.setAdapter(localMapAdapter);

            // 获取所有支持离线地图的城市
            allCityAdapter = new AllCityListAdapter(
                    BaiduOfflineActivity.this, baiduOfflineController);
            allCityList.setAdapter(allCityAdapter);

            // Only an extra whose value is exactly "BaiduMapImportData" starts an import from the
            // SD card; the local panel is shown first so the imported maps appear in it.
            if(getIntent().hasExtra("BaiduMapImportData")
                    && getIntent().getStringExtra("BaiduMapImportData").equals("BaiduMapImportData")){
                localButton();
                baiduOfflineController.importFromSdCard(this);
                baiduOfflineController.updateView(this);
            }

            // Runs on every launch, whether or not an import took place, to resume downloads left
            // unfinished.
            baiduOfflineController.startDownloadNotFinished();
            baiduOfflineController.updateView(this);
        }catch (Exception e){
            L.printException(e);
        }
    }

    @Override
    protected void onPause() {
        try{
            super.onPause();
            // A real code is parsed as an int, and that city is paused only when its update record
            // reports status 1. Non-numeric text makes Integer.valueOf throw; the catch logs it
            // and nothing is paused.
            String cityCode = offlineCityCode.getText().toString();
            if (!getString(R.string.offline_init_name).equals(cityCode)) {
                int cityId = Integer.valueOf(cityCode);
                if (baiduOfflineController.getMOffline().getUpdateInfo(cityId) != null
                        && baiduOfflineController.getMOffline().getUpdateInfo(cityId).status == 1) {
                    baiduOfflineController.getMOffline().pause(cityId);
                }
            }
        }catch (Exception e){
            L.printException(e);
        }
    }

}
