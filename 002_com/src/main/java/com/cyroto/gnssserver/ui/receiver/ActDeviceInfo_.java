/*
 * Shows the device info screen by extending ActDeviceInfo with view binding, menu handling and
 * thread dispatch. onCreate swaps in this instance's notifier, registers itself and gets the
 * controller, runs the base onCreate, then sets the layout; that setContentView triggers
 * onViewChanged, which binds the views and calls init(). The options menu caches its items, and
 * selections are routed to same-named methods. UI refresh methods are posted to the main looper,
 * receiver registration is posted 3000 ms later, and the data request runs on BackgroundExecutor.
 * IntentBuilder_ starts the screen from a Context or a support Fragment.
 */
package com.cyroto.gnssserver.ui.receiver;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkStatus;
import com.cyroto.gnssserver.ui.controller.DeviceInfoController_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActDeviceInfo_
    extends ActDeviceInfo
    implements HasViews, OnViewChangedListener {

    /**
     * Collects this activity as a view-change listener and is notified after every setContentView
     * overload below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * called the wrapper.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is static shared state: swapping it in makes any listener registered during
        // init_ and super.onCreate attach to this instance. The previous one is restored right
        // after, so later activities are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate and after controller is set, so the init() reached through
        // onViewChanged sees a ready controller.
        setContentView(R.layout.act_device_info);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited controller before super.onCreate runs, so base code can use it.
        controller = DeviceInfoController_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Without this call onViewChanged would never run, and the view fields and init() would
        // stay untouched.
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

    public static ActDeviceInfo_.IntentBuilder_ intent(Context context) {
        return new ActDeviceInfo_.IntentBuilder_(context);
    }

    public static ActDeviceInfo_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ActDeviceInfo_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 is a first, non-repeated back press routed to onBackPressed
        // here. The event still goes on to super.onKeyDown in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These casts throw ClassCastException if the layout gives one of these ids to a different
        // widget type.
        mLlConnMsg = ((LinearLayout) hasViews.findViewById(R.id.mLlConnMsg));
        lvDeviceInfo = ((ListView) hasViews.findViewById(R.id.lvDeviceInfo));
        tvConnectMsg = ((TextView) hasViews.findViewById(R.id.tvConnectMsg));
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_device_info, menu);
        // Menu.findItem returns null for an id the inflated menu lacks, so these fields are only
        // set for items present in menu_device_info.
        mBtnDeviceLogin = menu.findItem(R.id.mBtnDeviceLogin);
        mBtnBaseQuery = menu.findItem(R.id.mBtnBaseQuery);
        mBtnDeviceCloseRadio = menu.findItem(R.id.mBtnDeviceCloseRadio);
        mBtnDeviceDisconPda = menu.findItem(R.id.mBtnDeviceDisconPda);
        mBtnDeviceDisconGsm = menu.findItem(R.id.mBtnDeviceDisconGsm);
        mBtnDeviceLoginGsm = menu.findItem(R.id.mBtnDeviceLoginGsm);
        mBtnDeviceLoginPda = menu.findItem(R.id.mBtnDeviceLoginPda);
        mBtnDeviceDisconNet = menu.findItem(R.id.mBtnDeviceDisconNet);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any id matched below counts as handled and returns true without calling super. Only
        // unmatched ids, for example an id not listed here, fall through to the base class.
        boolean _handled = true;
        switch (item.getItemId()) {
            case R.id.mBtnDeviceLogin:
                mBtnDeviceLogin();
                break;
            case android.R.id.home:
                home();
                break;
            case R.id.mBtnDeviceDisconNet:
                mBtnDeviceDisconNet();
                break;
            case R.id.mBtnDeviceDisconGsm:
                mBtnDeviceDisconGsm();
                break;
            case R.id.mBtnDeviceRegister:
                mBtnDeviceRegister();
                break;
            case R.id.mBtnDeviceModify:
                mBtnDeviceModify();
                break;
            case R.id.mBtnDeviceLoginPda:
                mBtnDeviceLoginPda();
                break;
            case R.id.mBtnDeviceDisconPda:
                mBtnDeviceDisconPda();
                break;
            case R.id.mBtnDeviceCloseRadio:
                mBtnDeviceCloseRadio();
                break;
            case R.id.mBtnDeviceReset:
                mBtnDeviceReset();
                break;
            case R.id.mBtnDeviceRefresh:
                mBtnDeviceRefresh();
                break;
            case R.id.mBtnBaseQuery:
                mBtnBaseQuery();
                break;
            case R.id.mBtnDeviceLoginGsm:
                mBtnDeviceLoginGsm();
                break;
            default:
                _handled = super.onOptionsItemSelected(item);
                break;
        }
        return _handled;
    }

    @Override
    public void freshUi() {
        // Posting defers the base freshUi until the current main-thread message finishes, even if
        // the caller is already on the UI thread, and this method returns at once.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ActDeviceInfo_.super.freshUi();
            }

        }
        );
    }

    @Override
    public void registerReceiver() {
        // The base registration happens about 3 s after this call, on the main thread. For
        // example, a call made during init() takes effect only after the screen has been shown for
        // 3 s.
        handler_.postDelayed(new Runnable() {


            @Override
            public void run() {
                ActDeviceInfo_.super.registerReceiver();
            }

        }
        , 3000);
    }

    @Override
    public void updateNetLoginState(final EnumNetworkStatus networkStatus) {
        // networkStatus is final so the runnable can hold it until it runs on the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ActDeviceInfo_.super.updateNetLoginState(networkStatus);
            }

        }
        );
    }

    @Override
    public void tipAndFreshUi() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ActDeviceInfo_.super.tipAndFreshUi();
            }

        }
        );
    }

    @Override
    public void sendMessageRequestData() {
        // The base request runs off the UI thread, so blocking I/O in it does not freeze the
        // screen.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ActDeviceInfo_.super.sendMessageRequestData();
                } catch (Throwable e) {
                    // Any failure, Errors included, is passed to the process's default
                    // uncaught-exception handler for this worker thread instead of being
                    // swallowed.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActDeviceInfo_.IntentBuilder_> {

        /**
         * Set only by the Fragment constructor. When it is present, startForResult sends the
         * result to the fragment rather than the activity.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActDeviceInfo_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The context comes from the fragment's host activity, so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), ActDeviceInfo_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // Going through the fragment means the result reaches the fragment's own
                // onActivityResult.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    // lastOptions carries any launch options set on the builder.
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so requestCode is dropped
                    // and the screen is simply started.
                    context.startActivity(intent);
                }
            }
        }

    }

}
