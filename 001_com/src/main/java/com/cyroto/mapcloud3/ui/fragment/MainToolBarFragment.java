/*
 * Hosts the circular main menu and turns its item clicks into calls on MainActivity that open the
 * point, line, polygon, edit, track, measure, property, search or navigation tools. Whether the
 * menu is expanded is kept in the static CircleLayout.isShow flag. Every method here that shows or
 * hides the items flips that flag in step with the change. init must run after the views are
 * bound, so circleLayout exists before any click reaches onItemClick.
 */
package com.cyroto.mapcloud3.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.MainActivity;
import com.cyroto.mapcloud3.ui.view.circlemenu.CircleLayout;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_main_toolbar)
public class MainToolBarFragment extends Fragment implements CircleLayout.OnItemClickListener {

    public static final String TAG = "MAIN_TOOL_BAR";

    @ViewById
    CircleLayout circleLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null leaves inflation of the fragment_main_toolbar layout to the enhanced
        // subclass, which inflates it whenever the parent returns null.
        return null;
    }

    @AfterViews
    void init() {
        try {
            // If registration fails the error is only logged and the menu items get no click
            // handling.
            circleLayout.setOnItemClickListener(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /*
    * 工具条收缩功能。
    * 转换开关“isShow”。
    * */
    @Click
    void btnShowInnerTools() {

        try {
            //hide sub toolbar
            MainActivity mainActivity = (MainActivity) getActivity();
            // Any open sub-toolbar is hidden on every toggle, whether the menu opens or closes;
            // with no attached activity this step is skipped.
            if (mainActivity != null) {
                mainActivity.hideToolbar();
            }

            // The current flag decides the action: false shows the items, true hides them, and the
            // flag is then inverted to match.
            if (!CircleLayout.isShow) {
                circleLayout.showItem();
            } else {
                circleLayout.hideItem();
            }
            CircleLayout.isShow = !CircleLayout.isShow;
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /*
    * 使工具条收缩。
    * */
    public void hideCircleLayout() {
        // Does nothing when already collapsed, so repeated calls cannot flip the flag out of step
        // with the menu.
        if (CircleLayout.isShow) {
            circleLayout.hideItem();
            CircleLayout.isShow = !CircleLayout.isShow;
        }
    }

    /*
    * 显示扇型工具条时，处理事件。
    * 1：参数被点击的按钮id
    * 2：”MainActivity“调用相应的活动。
    * */
    @Override
    public void onItemClick(View view, int position, int id, String name) {
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                // Each tool has two ids that lead to the same action; any other id reaches default
                // and does nothing.
                switch (id) {
                    case R.id.btnAddPoint:
                    case R.id.btnAddPoint1:
                        // The menu is collapsed before the new toolbar is shown, because
                        // btnShowInnerTools also calls hideToolbar; showLayerSelectTool gets 0
                        // here, 1 for line and 2 for polygon.
                        btnShowInnerTools();
                        mainActivity.showPointToolBar();
                        mainActivity.showLayerSelectTool(0);
                        break;
                    case R.id.btnAddLine:
                    case R.id.btnAddLine1:
                        btnShowInnerTools();
                        mainActivity.showLineToolBar();
                        mainActivity.showLayerSelectTool(1);
                        break;
                    case R.id.btnAddPolygon:
                    case R.id.btnAddPolygon1:
                        btnShowInnerTools();
                        mainActivity.showPolygonToolBar();
                        mainActivity.showLayerSelectTool(2);
                        break;
                    case R.id.btnEdit:
                    case R.id.btnEdit1:
                        btnShowInnerTools();
                        mainActivity.showFeatureOptionalToolBar();
                        break;
                    case R.id.btnTrack:
                    case R.id.btnTrack1:
                        btnShowInnerTools();
                        mainActivity.showTrackToolBar();
                        break;
                    case R.id.btnProperty:
                    case R.id.btnProperty1:
                        // The menu collapses only when the controller reports that the property
                        // view opened.
                        boolean isOpen = mainActivity.controller.btnProperty(mainActivity);
                        if (isOpen) {
                            btnShowInnerTools();
                        }
                        break;
                    case R.id.btnMeasure:
                    case R.id.btnMeasure1:
                        btnShowInnerTools();
                        mainActivity.showMeasureToolBar();
                        mainActivity.collectionController.startMeasure(mainActivity);
                        break;
                    case R.id.btnSearch:
                    case R.id.btnSearch1:
                        boolean isOpened = mainActivity.controller.openFindFeatureActivity(mainActivity);
                        if (isOpened) {
                            // Hides the items directly rather than through btnShowInnerTools, so
                            // the sub-toolbar stays; the ternary below just inverts the flag.
                            circleLayout.hideItem();
                            CircleLayout.isShow = CircleLayout.isShow ? false : true;
                        }
                        break;
                    case R.id.btnNavigation:
                    case R.id.btnNavigation1:
                        // Works as a toggle: running navigation is stopped with a long toast,
                        // otherwise navigation is opened, and only on success is the menu
                        // collapsed as for search.
                        if (mainActivity.controller.isNavigating()) {
                            mainActivity.controller.stopNav();
                            T.showLong(mainActivity, mainActivity.getString(R.string.navigation_stop));
                        } else {
                            boolean openedNav = mainActivity.controller.openNavigationActivity(mainActivity);
                            if (openedNav) {
                                T.showShort(mainActivity, mainActivity.getString(R.string.navigation_start));
                                circleLayout.hideItem();
                                CircleLayout.isShow = CircleLayout.isShow ? false : true;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void showCircleLayout() {
        // Mirror of hideCircleLayout: acts only when collapsed, then sets the flag to true.
        if (!CircleLayout.isShow) {
            circleLayout.showItem();
            CircleLayout.isShow = !CircleLayout.isShow;
        }
    }
}
