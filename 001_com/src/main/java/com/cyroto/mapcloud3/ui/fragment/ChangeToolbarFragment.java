/*
 * Switches the main activity between two map views with a pair of image buttons, so that only the
 * button for the map not being shown is visible. Each click handler asks MainActivity to show its
 * map, hides its own button and reveals the other one. setBaiduImg and setNativeImg make the same
 * button swaps without changing the map, which lets the activity keep the buttons in step when it
 * switches maps itself.
 */
package com.cyroto.mapcloud3.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.MainActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_change_toolbar)
public class ChangeToolbarFragment extends Fragment {

    @ViewById
    ImageButton imgBtnMapNative,imgBtnMapBaidu;

    private boolean isUnfold = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @AfterViews
    void init() {
    }

    // 展示安卓自己绘制的地图
    @Click
    void imgBtnMapNative() {
        try {
            isUnfold = !isUnfold ? true : false;

            // getActivity() is null once the fragment is detached, and then nothing changes. A
            // host that is not a MainActivity throws ClassCastException, which the catch below
            // logs.
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.showAndroidGisMapView();
                imgBtnMapNative.setVisibility(View.GONE);
                imgBtnMapBaidu.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    // 展示百度地图
    @Click
    void imgBtnMapBaidu() {
        try {
            isUnfold = !isUnfold ? true : false;
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.showBaiduMapView();
                imgBtnMapBaidu.setVisibility(View.GONE);
                imgBtnMapNative.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Gives the same button state as after an imgBtnMapBaidu click, but without changing the map.
     */
    public void setBaiduImg(){
        MainActivity activity =  (MainActivity) getActivity();
        if (activity != null) {
            imgBtnMapBaidu.setVisibility(View.GONE);
            imgBtnMapNative.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of setBaiduImg, matching the state after an imgBtnMapNative click.
     */
    public void setNativeImg(){
        MainActivity activity =  (MainActivity) getActivity();
        if (activity != null) {
            imgBtnMapNative.setVisibility(View.GONE);
            imgBtnMapBaidu.setVisibility(View.VISIBLE);
        }
    }

}
