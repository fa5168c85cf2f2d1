/*
 * Completes ActSkyMapList at runtime by supplying its controller, binding its view fields and
 * click handlers once a content view is set, and routing the home menu item. onCreate swaps in
 * this activity's notifier so that init_ registers it as the view-changed listener. setContentView
 * then fires onViewChanged, which looks up every view by id, attaches the two pane-button
 * listeners and finally calls init. IntentBuilder_ builds intents that start this class from a
 * Context or a support Fragment.
 */
package com.cyroto.gnssserver.ui.state;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.ui.controller.SkyMapListController_;
import com.cyroto.gnssserver.ui.view.SkyMapView;
import com.cyroto.gnssserver.ui.view.SnrView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActSkyMapList_ extends ActSkyMapList implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap brackets init_ and super.onCreate so the registration lands in this activity's
        // notifier. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers onViewChanged, so the controller from
        // init_ already exists when init registers with it.
        setContentView(R.layout.act_ui_sky_map_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Supplied before any view exists, so init can register with it.
        skyMapListController = SkyMapListController_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so the views are bound whichever way the content
        // is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ActSkyMapList_.IntentBuilder_ intent(Context context) {
        return new ActSkyMapList_.IntentBuilder_(context);
    }

    public static ActSkyMapList_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ActSkyMapList_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, a first press of the back key is routed to onBackPressed here. The
        // event still passes on to the superclass.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is looked up by id; an id missing from the layout leaves that field null.
        tabHost = ((TabHost) hasViews.findViewById(R.id.tabHost));
        snrGps = ((SnrView) hasViews.findViewById(R.id.snrGps));
        cbBds = ((CheckBox) hasViews.findViewById(R.id.cbBds));
        snrSba = ((SnrView) hasViews.findViewById(R.id.snrSba));
        snrGll = ((SnrView) hasViews.findViewById(R.id.snrGll));
        cbGle = ((CheckBox) hasViews.findViewById(R.id.cbGle));
        vList = hasViews.findViewById(R.id.svList);
        btnSkyMap = ((Button) hasViews.findViewById(R.id.btnSkyMap));
        vSkyMap = hasViews.findViewById(R.id.llSkyMap);
        mllHead = ((LinearLayout) hasViews.findViewById(R.id.llSatsHead));
        btnList = ((Button) hasViews.findViewById(R.id.btnList));
        snrBds = ((SnrView) hasViews.findViewById(R.id.snrBds));
        skyMapView = ((SkyMapView) hasViews.findViewById(R.id.skyMapView));
        lv = ((ListView) hasViews.findViewById(R.id.lvList));
        cbSba = ((CheckBox) hasViews.findViewById(R.id.cbSba));
        snrGln = ((SnrView) hasViews.findViewById(R.id.snrGln));
        cbGps = ((CheckBox) hasViews.findViewById(R.id.cbGps));
        cbGln = ((CheckBox) hasViews.findViewById(R.id.cbGln));
        // A listener is attached only when the button exists. Both listeners call the same methods
        // that initView and onRestoreInstanceState use.
        if (btnSkyMap != null) {
            btnSkyMap.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActSkyMapList_.this.btnSkyMap();
                }

            });
        }
        if (btnList != null) {
            btnList.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActSkyMapList_.this.btnList();
                }

            });
        }
        // init runs last, after every field is assigned, because initView uses all of them.
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean z;
        // The home item finishes the activity and reports the event as handled; all other items go
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            home();
            z = true;
        } else {
            z = super.onOptionsItemSelected(item);
        }
        return z;
    }

    /**
     * Builds intents that target ActSkyMapList_ rather than the base class.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<ActSkyMapList_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActSkyMapList_.class);
        }

        /**
         * Uses the fragment's activity as the context and keeps the fragment so the result is
         * delivered to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActSkyMapList_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the fragment first, then an Activity context with any stored options. A plain
            // Context cannot receive a result, so it just starts the activity and requestCode goes
            // unused.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
