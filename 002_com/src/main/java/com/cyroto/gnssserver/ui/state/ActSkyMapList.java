/*
 * Shows the satellites the GNSS receiver reports in two switchable panes. One pane is a sky map
 * with a checkbox per constellation. The other is a list of per-satellite rows plus tabbed
 * signal-strength charts, one per constellation. Satellite data comes in through
 * updateSatelliteInfo, either pulled from the GnssLocation singleton in onResume or pushed by
 * event handlers once init has registered the activity with the controller. UpdateSatelliteInfo
 * feeds the sky map and the charts directly and hands the list refresh to runFreshData, which
 * throttles it. satInfos and lastUpdateTime are shared between that path and clearData, which the
 * provider-disabled and status events call to empty every view.
 */
package com.cyroto.gnssserver.ui.state;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.event.ProviderDisabledEventArgs;
import com.cyroto.gnssserver.gnss.event.SatelliteInfoChangedEventArgs;
import com.cyroto.gnssserver.gnss.event.StatusChangedEventArgs;
import com.cyroto.gnssserver.location.GnssLocation;
import com.cyroto.gnssserver.ui.BaseActivity;
import com.cyroto.gnssserver.ui.adapter.AdapterCheck;
import com.cyroto.gnssserver.ui.controller.SkyMapListController;
import com.cyroto.gnssserver.ui.view.SkyMapView;
import com.cyroto.gnssserver.ui.view.SnrView;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

/**
 * The layout named here holds every view field below. The annotated fields, click handlers and
 * init are wired up by the ActSkyMapList_ subclass, which is the class that gets started.
 */
@EActivity(R.layout.act_ui_sky_map_list)
public class ActSkyMapList extends BaseActivity {
    /**
     * Given this activity in init through onEventRegister and in onDestroy through
     * onEventUnRegister, so those two calls must stay paired.
     */
    @Bean
    SkyMapListController skyMapListController;
    @ViewById
    TabHost tabHost;
    @ViewById
    SnrView snrGps;
    @ViewById
    CheckBox cbBds;
    @ViewById
    SnrView snrSba;
    @ViewById
    SnrView snrGll;
    @ViewById
    CheckBox cbGle;
    @ViewById
    CheckBox cbGps;
    @ViewById
    SnrView snrGln;
    @ViewById
    CheckBox cbGln;
    @ViewById
    CheckBox cbSba;
    @ViewById
    SnrView snrBds;
    @ViewById
    SkyMapView skyMapView;
    /**
     * The list pane. Exactly one of vList and vSkyMap is visible at a time, and btnSkyMap and
     * btnList switch between them.
     */
    @ViewById(R.id.svList)
    View vList;
    @ViewById
    Button btnSkyMap;
    @ViewById(R.id.llSkyMap)
    View vSkyMap;
    @ViewById(R.id.llSatsHead)
    LinearLayout mllHead;
    @ViewById(R.id.lvList)
    ListView lv;
    @ViewById
    Button btnList;
    /**
     * Tab indicator views keyed 1 to 5, matching the digit at the end of the tab ids page1 to
     * page5. onTabChanged compares these keys with that digit to decide which indicator to
     * highlight.
     */
    Map<Integer, View> mapView = new HashMap<>();
    AdapterSats adapter;
    /**
     * Holds only the non-null satellites from the latest update. It is cleared and refilled in
     * place, and both the sky map and the list refresh read it.
     */
    ArrayList<SatelliteInfo> satInfos = new ArrayList<>();
    /**
     * Set to "1" by initView, then to "pageN" ids as tabs change. onSaveInstanceState saves it so
     * the highlight can be restored.
     */
    private String mSnrViewTabId;
    TabHost.OnTabChangeListener mTabChangeListener = new TabHost.OnTabChangeListener() {

        @Override
        public void onTabChanged(String tabId) {
            // Stored before parsing, so even an id that fails to parse is still saved for
            // onSaveInstanceState.
            mSnrViewTabId = tabId;
            // For example "page3" gives idx 3, and the "1" passed by initView gives 1.
            int idx;
            try {
                // the last character of the tab id is the tab index
                idx = Integer.valueOf(tabId.substring(tabId.length() - 1));
            } catch (Exception e) {
                // A non-digit last character, an empty id (substring start of -1) or a null id
                // lands here. The failure is logged and the current highlighting stays as it is.
                L.printException(e);
                return;
            }
            // The indicator whose key equals idx gets the selected background and text color, and
            // all others get the unselected ones. An idx outside 1 to 5 leaves every indicator
            // unselected.
            for (Map.Entry<Integer, View> t : mapView.entrySet()) {
                View tv = t.getValue().findViewById(R.id.tv);
                if (tv instanceof TextView) {
                    tv.setBackgroundResource((t.getKey() == idx) ? R.drawable.tab_selected_holo : R.drawable.tab_unselected_holo);
                    ((TextView) tv).setTextColor(getResources().getColor(t.getKey() == idx ? R.color.tab_text_selected : R.color.tab_text_unselected));
                }
                if (t.getKey() == idx) {
                    tv.setBackgroundResource(R.drawable.tab_selected_holo);
                } else {
                    tv.setBackgroundResource(R.drawable.tab_unselected_holo);
                }
            }
        }

    };
    /**
     * Shared by all five constellation checkboxes. The id of the clicked box picks which
     * constellation the sky map shows or hides.
     */
    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
            switch (btn.getId()) {
                case R.id.cbGps:
                    skyMapView.showConstellation(Enums.SatelliteConstellation.SATELLITE_CONSTELLAION_GPS, isChecked);
                    break;
                case R.id.cbGln:
                    skyMapView.showConstellation(Enums.SatelliteConstellation.SATELLITE_CONSTELLAION_GLONASS, isChecked);
                    break;
                case R.id.cbBds:
                    skyMapView.showConstellation(Enums.SatelliteConstellation.SATELLITE_CONSTELLAION_CAMPUSE, isChecked);
                    break;
                case R.id.cbSba:
                    skyMapView.showConstellation(Enums.SatelliteConstellation.SATELLITE_CONSTELLAION_SBAS, isChecked);
                    break;
                case R.id.cbGle:
                    skyMapView.showConstellation(Enums.SatelliteConstellation.SATELLITE_CONSTELLAION_GALILEO, isChecked);
                    break;
                // An unknown id returns before invalidate, so the sky map only redraws on a real
                // constellation change.
                default:
                    return;
            }
            skyMapView.invalidate();
        }

    };


    @AfterViews
    void init() {
        // initView must run before registering, because the event handlers write to the views and
        // to the adapter that initView creates.
        initView();
        skyMapListController.onEventRegister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves which pane is showing, read from the sky map's visibility, and the selected tab
        // id, so onRestoreInstanceState can reapply both.
        outState.putInt("SkyMapVisibility", vSkyMap.getVisibility());
        outState.putString("SnrViewTabId", mSnrViewTabId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // GONE means the list pane was showing. initView already shows the sky map by default, so
        // only this case needs switching.
        if (savedInstanceState.getInt("SkyMapVisibility") == View.GONE) {
            btnList();
        }
        String snrViewTabId = savedInstanceState.getString("SnrViewTabId");
        if (snrViewTabId != null) {
            // Reapplies the indicator highlight for the saved id; for example "page4" highlights
            // indicator 4.
            mTabChangeListener.onTabChanged(snrViewTabId);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Builds five tabs in the order GPS, GLN, BDS, SBAS, GLL with ids page1 to page5. Each
     * indicator is stored in mapView under its number, and that numeric suffix is what
     * onTabChanged parses.
     */
    private void initView() {
        initHeadView();
        // A TabHost found by id rather than supplied by a TabActivity needs setup before any
        // addTab call.
        tabHost.setup();
        TabHost.TabSpec tabSpec = tabHost.newTabSpec("page1");
        View v = createTabView(getResources().getString(R.string.tab_GPS));
        tabSpec.setIndicator(v);
        mapView.put(1, v);
        tabSpec.setContent(R.id.tab1);
        tabHost.addTab(tabSpec);
        tabSpec = tabHost.newTabSpec("page2");
        v = createTabView(getResources().getString(R.string.tab_GLN));
        tabSpec.setIndicator(v);
        mapView.put(2, v);
        tabSpec.setContent(R.id.tab2);
        tabHost.addTab(tabSpec);
        tabSpec = tabHost.newTabSpec("page3");
        v = createTabView(getResources().getString(R.string.tab_BDS));
        tabSpec.setIndicator(v);
        mapView.put(3, v);
        tabSpec.setContent(R.id.tab3);
        tabHost.addTab(tabSpec);
        tabSpec = tabHost.newTabSpec("page4");
        v = createTabView(getResources().getString(R.string.tab_SBAS));
        tabSpec.setIndicator(v);
        mapView.put(4, v);
        tabSpec.setContent(R.id.tab4);
        tabHost.addTab(tabSpec);
        tabSpec = tabHost.newTabSpec("page5");
        v = createTabView(getResources().getString(R.string.tab_GLL));
        tabSpec.setIndicator(v);
        mapView.put(5, v);
        tabSpec.setContent(R.id.tab5);
        tabHost.addTab(tabSpec);
        // The listener is attached only after all tabs exist. The first highlight is then applied
        // by calling it directly with "1", the key of the GPS tab.
        tabHost.setOnTabChangedListener(mTabChangeListener);
        tabHost.setCurrentTab(0);
        mTabChangeListener.onTabChanged("1");
        // These boxes are checked before the listener is attached, so these calls reach neither
        // showConstellation nor invalidate.
        cbBds.setChecked(true);
        cbGle.setChecked(true);
        cbGln.setChecked(true);
        cbGps.setChecked(true);
        cbSba.setChecked(true);
        cbBds.setOnCheckedChangeListener(listener);
        cbGle.setOnCheckedChangeListener(listener);
        cbGln.setOnCheckedChangeListener(listener);
        cbGps.setOnCheckedChangeListener(listener);
        cbSba.setOnCheckedChangeListener(listener);
        // Starts on the sky map pane.
        btnSkyMap();
        // Takes the same header layout that initHeadView sized, with no child click listener.
        adapter = new AdapterSats(mllHead, null);
        lv.setAdapter(adapter);

    }

    @TargetApi(11)
    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    /**
     * Inflates a new indicator for each tab and styles it as unselected. onTabChanged later
     * restyles the R.id.tv child inside it.
     */
    private View createTabView(String text) {
        View v = getLayoutInflater().inflate(R.layout.include_textview, null);
        TextView tv = (TextView) v.findViewById(R.id.tv);
        tv.setBackgroundResource(R.drawable.tab_unselected_holo);
        tv.setTextColor(getResources().getColor(R.color.tab_text_unselected));
        tv.setText(text);
        tv.setSingleLine(true);
        return v;
    }

    /**
     * Also called from initView to set the default pane, and from onRestoreInstanceState by way of
     * btnList. The panes and both buttons change together.
     */
    @Click
    void btnSkyMap() {
        vSkyMap.setVisibility(View.VISIBLE);
        vList.setVisibility(View.GONE);
        btnList.setTextColor(getResources().getColor(R.color.tab_text_unselected));
        btnList.setBackgroundResource(R.drawable.tab_unselected_holo);
        btnSkyMap.setTextColor(getResources().getColor(R.color.tab_text_selected));
        btnSkyMap.setBackgroundResource(R.drawable.tab_selected_holo);

    }

    @Click
    void btnList() {
        vSkyMap.setVisibility(View.GONE);
        vList.setVisibility(View.VISIBLE);
        btnList.setTextColor(getResources().getColor(R.color.tab_text_selected));
        btnList.setBackgroundResource(R.drawable.tab_selected_holo);
        btnSkyMap.setTextColor(getResources().getColor(R.color.tab_text_unselected));
        btnSkyMap.setBackgroundResource(R.drawable.tab_unselected_holo);
    }


    // distributes the remaining screen width over the weighted header columns as fixed widths
    private void initHeadView() {
        mllHead.setBackgroundResource(R.color.headColor);
        // Worked example: a 1080 px screen, fixed widths summing to 280 and weights 1 and 3 give
        // nLeftWidth 800, so the two weighted columns gain 200 and 600 px.
        int i, nWeitSum = 0, widthSum = 0;
        for (i = 0; i < mllHead.getChildCount(); i++) {
            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) mllHead.getChildAt(i).getLayoutParams();
            nWeitSum += para.weight;
            widthSum += para.width;
        }
        int nLeftWidth = UtilUi.getScreenWidth() - widthSum;
        // With no weighted column nothing is redistributed and every width stays as declared.
        if (nWeitSum > 0) {
            for (i = 0; i < mllHead.getChildCount(); i++) {
                View v = mllHead.getChildAt(i);
                LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) v.getLayoutParams();
                para.width += nLeftWidth * (para.weight / (nWeitSum * 1.0f));
                // The weight is zeroed so LinearLayout lays the column out at the computed fixed
                // width alone.
                para.weight = 0;
                v.setLayoutParams(para);
            }
        }
    }

    /**
     * A null array is ignored, while an empty array clears every view. Null entries are dropped
     * only from satInfos; each SNR chart receives the raw array, one call per constellation.
     */
    private void UpdateSatelliteInfo(SatelliteInfo[] infos) {
        if (infos != null) {
            satInfos.clear();
            for (SatelliteInfo satelliteInfo : infos) {
                if (satelliteInfo != null)
                    satInfos.add(satelliteInfo);
            }
            skyMapView.updateSatelliteInfos(satInfos);
            snrBds.updateSatelliteInfos(infos, Enums.SatelliteConstellation.SATELLITE_CONSTELLAION_CAMPUSE);
            snrGll.updateSatelliteInfos(infos, Enums.SatelliteConstellation.SATELLITE_CONSTELLAION_GALILEO);
            snrGln.updateSatelliteInfos(infos, Enums.SatelliteConstellation.SATELLITE_CONSTELLAION_GLONASS);
            snrGps.updateSatelliteInfos(infos, Enums.SatelliteConstellation.SATELLITE_CONSTELLAION_GPS);
            snrSba.updateSatelliteInfos(infos, Enums.SatelliteConstellation.SATELLITE_CONSTELLAION_SBAS);
            // The list update goes through the throttle in runFreshData. runOnUiThread runs it
            // immediately when the caller is already on the main thread.
            runOnUiThread(runFreshData);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pulls the current snapshot so the screen shows data on return without waiting for the
        // next event.
        updateSatelliteInfo(GnssLocation.getInstance().getGnssinfo());
    }

    @Override
    public void onDestroy() {
        // Pairs with the onEventRegister call in init.
        skyMapListController.onEventUnRegister(this);
        super.onDestroy();
    }

    /**
     * Null info, a null list and an empty list are all ignored, so a report with no satellites
     * leaves the previous display in place; only clearData empties it. The list is copied into an
     * array for UpdateSatelliteInfo.
     */
    void updateSatelliteInfo(GnssInfo gnssinfo) {
        if (gnssinfo != null) {
            if (gnssinfo.satelliteInfoArrayList != null) {
                ArrayList<SatelliteInfo> satelliteList = gnssinfo.satelliteInfoArrayList;
                if (satelliteList.size() > 0) {
                    SatelliteInfo[] satelliteinfo = new SatelliteInfo[satelliteList.size()];
                    for (int i = 0; i < satelliteList.size(); i++) {
                        satelliteinfo[i] = satelliteList.get(i);

                    }
                    UpdateSatelliteInfo(satelliteinfo);
                }
            }
        }
    }

    public void clearData() {
        // Backdating the last refresh by 10 s makes the 2-second throttle pass at once, so the
        // emptied list appears right away. For example, at time 50000 lastUpdateTime becomes
        // 40000, and 50000 - 40000 > 2000.
        lastUpdateTime = System.currentTimeMillis() - 10000;
        SatelliteInfo[] infos = {};
        UpdateSatelliteInfo(infos);
    }

    /**
     * Takes the same path as onResume, using the info carried by the event.
     */
    public void onEventMainThread(final SatelliteInfoChangedEventArgs args) {
        updateSatelliteInfo(args.getInfo());
    }

    public void onEventMainThread(ProviderDisabledEventArgs args) {
        clearData();
    }

    /**
     * Only status value 10 clears the display; other values are ignored. Any exception thrown
     * while reading the event is logged.
     */
    public void onEventMainThread(StatusChangedEventArgs args) {
        try {
            args.getStatus();
            if (args.getStatus() == 10) {
                clearData();
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Starts 10 s in the past so the first refresh is not throttled.
     */
    long lastUpdateTime = System.currentTimeMillis() - 10000;
    // refreshes the list and sky map at most every two seconds
    private Runnable runFreshData = new Runnable() {
        @Override
        public void run() {
            try {
                long tm = System.currentTimeMillis();
                // Updates inside the 2 s window are dropped, not deferred. satInfos already holds
                // the new data, but the list and the sky map redraw pick it up only when a later
                // update arrives after the window.
                if (tm - lastUpdateTime > 2000) {
                    // updateData copies the elements into the adapter's own list, so a later clear
                    // of satInfos does not change the rows until the next refresh.
                    adapter.updateData(satInfos);
                    skyMapView.postInvalidate();
                    lastUpdateTime = tm;
                }
            } catch (Exception e) {
                L.printException(e);
            }
        }
    };

    /**
     * List adapter for satellite rows. Each row caches its TextViews in a Holder stored as a view
     * tag, and header column widths are saved separately for each orientation.
     */
    class AdapterSats extends AdapterCheck<SatelliteInfo> {

        public AdapterSats(LinearLayout mListHeadView, View.OnClickListener childernViewClickListener) {
            super(mListHeadView, childernViewClickListener);
        }

        @Override
        public void freshViewContent(int position, View view) {
            if (mData.get(position) == null || view == null) {
                return;
            }
            // getNewView and Holder use the same tag key, so every row created by getNewView
            // carries a Holder.
            Holder h = (Holder) view.getTag(R.string.array_radio_sensitivity_middle);
            SatelliteInfo info = mData.get(position);
            // Masking keeps the low 8 bits, shown as 0 to 255; for example, a byte value of -63
            // shows as 193.
            int prn = info.prn & 0xFF;
            h.tvPrn.setText(String.valueOf(prn));
            // Prints one decimal place, at least three characters wide, with the device locale's
            // decimal separator.
            h.tvL1.setText(String.format(Locale.getDefault(), "%3.1f", info.L1));
            h.tvL2.setText(String.format(Locale.getDefault(), "%3.1f", info.L2));
            h.tvL5.setText(String.format(Locale.getDefault(), "%3.1f", info.L5));
            h.tvConstellation.setText(Enums.SatelliteConstellation.getString(info.satType));
            h.tvElevation.setText(String.valueOf(info.elevation));
            h.tvAzimuth.setText(String.valueOf(info.azimuth));
            // Zero shows as no, and any other value shows as yes.
            h.tvLocked.setText(UtilUi.r.getString(info.locked == 0 ? R.string.btn_no : R.string.btn_yes));
        }

        @Override
        public View getNewView(int position) {
            View v = getLayoutInflater().inflate(R.layout.head_listview_satellitelist, null);
            v.setTag(R.string.array_radio_sensitivity_middle, new Holder(v));
            return v;
        }

        @Override
        public void initAdapterData() {

        }

        /**
         * Replaces the whole dataset, then notifies the ListView so the visible rows rebind.
         */
        public void updateData(List<SatelliteInfo> sats) {
            mData.clear();
            mData.addAll(sats);
            notifyDataSetChanged();
        }

        @Override
        public void setListViewHead(LinearLayout mListHeadView2, View.OnClickListener clickChilderListener) {
            super.setListViewHead(mListHeadView2, clickChilderListener);
        }


        /**
         * Applies the column widths saved by onWidthChangedFinished. Keys are "SATELLITE" plus the
         * view id in portrait and "SATELLITE_LANDSCAPE" plus the id in landscape. A missing entry
         * returns the default -1, and any value that is not positive keeps the current width.
         */
        @Override
        protected void initListViewHead(LinearLayout mListHeadView) {
            super.initListViewHead(mListHeadView);
            if (mListHeadView == null)
                return;
            String tag = "SATELLITE";
            if (!UtilUi.isScreenPortrait())
                tag += "_LANDSCAPE";
            for (int i = 0; i < mListHeadView.getChildCount(); i++) {
                View vTmp = mListHeadView.getChildAt(i);
                int nWidth = UtilUi.getSpInt(tag + vTmp.getId(), -1);
                if (nWidth > 0) {
                    LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) vTmp.getLayoutParams();
                    if (p != null)
                        p.width = nWidth;
                }
            }

        }

        /**
         * Saves the column's final width under the same orientation key that initListViewHead
         * reads back. nAdd is not used.
         */
        @Override
        protected void onWidthChangedFinished(int viewId, int nWidth, int nAdd) {
            String tag = "SATELLITE";
            if (!UtilUi.isScreenPortrait())
                tag += "_LANDSCAPE";
            UtilUi.setSpInt(tag + viewId, nWidth);
        }

        class Holder {
            private TextView tvPrn, tvL1, tvL2, tvL5, tvConstellation, tvElevation, tvAzimuth, tvLocked;

            /**
             * Sets itself as the row's tag, then caches the eight TextViews. A failed lookup or
             * cast is logged and leaves the remaining fields null.
             */
            Holder(View v) {
                if (v != null) {
                    v.setTag(R.string.array_radio_sensitivity_middle, this);
                    try {
                        tvPrn = (TextView) v.findViewById(R.id.tvPrn);
                        tvL1 = (TextView) v.findViewById(R.id.tvL1);
                        tvL2 = (TextView) v.findViewById(R.id.tvL2);
                        tvL5 = (TextView) v.findViewById(R.id.tvL5);
                        tvConstellation = (TextView) v.findViewById(R.id.tvConstellation);
                        tvElevation = (TextView) v.findViewById(R.id.tvElevation);
                        tvAzimuth = (TextView) v.findViewById(R.id.tvAzimuth);
                        tvLocked = (TextView) v.findViewById(R.id.tvLocked);
                    } catch (Exception e) {
                        e.printStackTrace();
                        L.printException(e);
                    }
                }
            }
        }

    }
}
