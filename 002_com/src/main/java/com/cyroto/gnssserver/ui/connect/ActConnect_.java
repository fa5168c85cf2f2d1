/*
 * Wires the connect screen onto the ActConnect base class: it injects the connection controllers,
 * binds layout views into inherited fields and routes clicks and spinner selections to the base
 * class's handler methods. onCreate swaps in its own view-change notifier, registers itself and
 * injects the controllers before the base onCreate runs, then sets the layout. Setting the layout
 * fires onViewChanged, which looks up the views, attaches listeners and finally calls init(), so
 * init() sees both the controllers and the views. The nested builder starts this screen from a
 * Context or a support Fragment.
 */
package com.cyroto.gnssserver.ui.connect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.ui.controller.ConnTypeController_;
import com.cyroto.gnssserver.ui.controller.ConnectController_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActConnect_
        extends ActConnect
        implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; listeners registered while it is current are told about the
     * views after every setContentView overload below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current means registrations made during init_ and the base onCreate
        // reach it; restoring the previous notifier afterwards leaves other components' notifiers
        // untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the base onCreate so the controller fields are already assigned when
        // base-class setup executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last: it triggers onViewChanged, which binds views and calls init(), so views
        // exist only after the controllers are in place.
        setContentView(R.layout.act_connect);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whatever notifier is current, which is onViewChangedNotifier_ here
        // because of the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        controller = ConnectController_.getInstance_(this);
        connTypeController = ConnTypeController_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the base call so findViewById sees the newly set
        // content.
        super.setContentView(layoutResID);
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

    /**
     * Entry point for starting this screen; returns a builder whose start methods launch
     * ActConnect_.
     */
    public static ActConnect_.IntentBuilder_ intent(Context context) {
        return new ActConnect_.IntentBuilder_(context);
    }

    public static ActConnect_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new ActConnect_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed only exists from API level 5, so on older platforms the first non-repeated
        // back press is routed to it by hand; the key is still passed to the base handler.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout lacks that id, leaving the inherited field null.
        llConnType = ((LinearLayout) hasViews.findViewById(R.id.llConnType));
        spDevType = ((Spinner) hasViews.findViewById(R.id.spDevType));
        llSelectBt = ((LinearLayout) hasViews.findViewById(R.id.llSelectBt));
        btnCnn = ((Button) hasViews.findViewById(R.id.btnCnn));
        llSelectWifiSpot = ((LinearLayout) hasViews.findViewById(R.id.llSelectWifiSpot));
        tvSelectBt = ((TextView) hasViews.findViewById(R.id.tvSelectBt));
        spDevProtocol = ((Spinner) hasViews.findViewById(R.id.spDevProtocol));
        llDevType = ((LinearLayout) hasViews.findViewById(R.id.llDevType));
        swNextAuto = ((SwitchCompat) hasViews.findViewById(R.id.swNextAuto));
        spConnType = ((Spinner) hasViews.findViewById(R.id.spConnType));
        tvSelectWifiSpot = ((TextView) hasViews.findViewById(R.id.tvSelectWifiSpot));
        {
            // Listeners are attached only when the view exists, so a missing id silently means no
            // handler.
            View view = hasViews.findViewById(R.id.btnCnn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ActConnect_.this.btnCnn();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.llSelectWifiSpot);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ActConnect_.this.llSelectWifiSpot();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.llSelectBt);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ActConnect_.this.llSelectBt();
                    }

                });
            }
        }
        {
            // btnDiscnn gets a click handler but no field, since no inherited field is assigned
            // for it.
            View view = hasViews.findViewById(R.id.btnDiscnn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ActConnect_.this.btnDiscnn();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.spDevType);
            if (view!= null) {
                ((Spinner) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // With nothing selected the handler receives false and a null item.
                        ActConnect_.this.spDevType(false, null);
                    }

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The spinner's adapter must hold DeviceInfo items, because the selected
                        // item is cast to that type.
                        ActConnect_.this.spDevType(true, ((DeviceInfo)(parent.getAdapter().getItem(position))));
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.spConnType);
            if (view!= null) {
                ((Spinner) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        ActConnect_.this.spConnType(false, null);
                    }

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Connection-type and protocol spinners pass the selected adapter item as
                        // a String.
                        ActConnect_.this.spConnType(true, ((String)(parent.getAdapter().getItem(position))));
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.spDevProtocol);
            if (view!= null) {
                ((Spinner) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        ActConnect_.this.spDevProtocol(false, null);
                    }

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        ActConnect_.this.spDevProtocol(true, ((String)(parent.getAdapter().getItem(position))));
                    }

                });
            }
        }
        // Runs after all fields and listeners are set, so init() may use any bound view.
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item calls home() and is reported as consumed; other items go to the base
        // handling and its result is returned.
        boolean result = true;
        if (item.getItemId() == android.R.id.home) {
            home();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ActConnect_.IntentBuilder_> {

        /**
         * Set only by the fragment constructor; its presence decides how startForResult launches.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActConnect_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // Uses the fragment's host activity as the launch context, so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), ActConnect_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment launch delivers the result back to that fragment rather than to its
            // activity.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A plain non-activity Context cannot receive a result, so the activity is
                    // started without the request code.
                    context.startActivity(intent);
                }
            }
        }

    }

}
