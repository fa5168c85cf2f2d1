/*
 * Binds FragRadioSatel's views and hooks up its listeners once the fragment's layout exists.
 * During onCreate it makes its own notifier the current one, so that init_ registers this fragment
 * with it and loads the controller. onCreateView keeps the root view in contentView_, inflating
 * the satel radio layout when the superclass supplies none. onViewCreated then fires the notifier,
 * which calls onViewChanged to look up each view into the parent's fields, attach click and
 * item-selection callbacks, and finally run the parent's init(). findViewById only finds views
 * between onCreateView and onDestroyView, and cancelDialog is deferred on the main thread.
 */
package com.cyroto.gnssserver.ui.receiver.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.ui.controller.WorkModeNewController_;
import com.cyroto.gnssserver.ui.view.GnssEditText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragRadioSatel_
    extends FragRadioSatel
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * cancelDialog.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public FragRadioSatel_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before; it is restored after
        // super.onCreate, so only registrations made in this window go to this fragment's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mModeNewController is already set when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * View lookups go through the retained root view; returns null before onCreateView and after
     * onDestroyView.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may build the view itself; inflating happens only when it returns null,
        // with attachToRoot false so the container is not attached twice.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_work_mode_radio_satel, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        // Cleared before super.onDestroyView so later findViewById calls return null instead of
        // views from a destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mModeNewController = WorkModeNewController_.getInstance_(getActivity());
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the parent's onViewCreated, and results in onViewChanged(this) being
        // called with the new view tree.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragRadioSatel_.FragmentBuilder_ builder() {
        return new FragRadioSatel_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; a view whose type differs from the
        // cast throws ClassCastException here.
        spChannel = ((Spinner) hasViews.findViewById(R.id.spChannel));
        llSendPower = ((LinearLayout) hasViews.findViewById(R.id.llSendPower));
        spSatelRadioProtocol = ((Spinner) hasViews.findViewById(R.id.spSatelRadioProtocol));
        spStepValue = ((Spinner) hasViews.findViewById(R.id.spStepValue));
        swFec = ((SwitchCompat) hasViews.findViewById(R.id.swFec));
        tvCallSign = ((TextView) hasViews.findViewById(R.id.tvCallSign));
        spBaudrate = ((Spinner) hasViews.findViewById(R.id.spBaudrate));
        tvCurFrequency = ((GnssEditText) hasViews.findViewById(R.id.tvCurFrequency));
        llAllView = ((LinearLayout) hasViews.findViewById(R.id.llAllView));
        spSendPower = ((Spinner) hasViews.findViewById(R.id.spSendPower));
        spSensitivity = ((Spinner) hasViews.findViewById(R.id.spSensitivity));
        View view_mIvGet = hasViews.findViewById(R.id.mIvGet);
        if (view_mIvGet != null) {
            view_mIvGet.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FragRadioSatel_.this.mIvGet();
                }

            });
        }
        View view_llCallSign = hasViews.findViewById(R.id.llCallSign);
        if (view_llCallSign != null) {
            view_llCallSign.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FragRadioSatel_.this.llCallSign();
                }

            });
        }
        // Local cast of the bound field; when the layout has no such spinner, no listener is set
        // and the parent's handler is never called.
        AdapterView spStepValue = ((AdapterView) this.spStepValue);
        if (spStepValue!= null) {
            spStepValue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                public void onNothingSelected(AdapterView<?> adapterView) {
                    FragRadioSatel_.this.spStepValue(false);
                }

                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    FragRadioSatel_.this.spStepValue(true);
                }

            });
        }
        AdapterView spChannel = ((AdapterView) this.spChannel);
        if (spChannel!= null) {
            spChannel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                public void onNothingSelected(AdapterView<?> adapterView) {
                    FragRadioSatel_.this.spChannel(false, null);
                }

                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Passes the selected adapter item as a String, so this spinner's adapter must
                    // hold Strings or the cast fails on selection.
                    FragRadioSatel_.this.spChannel(true, ((String) adapterView.getAdapter().getItem(i)));
                }

            });
        }
        AdapterView spSatelRadioProtocol = ((AdapterView) this.spSatelRadioProtocol);
        if (spSatelRadioProtocol!= null) {
            spSatelRadioProtocol.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                public void onNothingSelected(AdapterView<?> adapterView) {
                    FragRadioSatel_.this.spSatelRadioProtocol(false);
                }

                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    FragRadioSatel_.this.spSatelRadioProtocol(true);
                }

            });
        }
        // Called last so the parent's init() sees every bound field and attached listener.
        init();
    }

    public void cancelDialog() {
        // Wraps the parent's cancelDialog in a 4000 ms delay; e.g. a call at t=0 closes the dialog
        // at about t=4 s on the UI thread.
        handler_.postDelayed(new Runnable() {


            public void run() {
                FragRadioSatel_.super.cancelDialog();
            }

        }, 4000);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragRadioSatel_.FragmentBuilder_, FragRadioSatel>
    {


        /**
         * Creates the subclass so the binding above runs, and hands it the arguments collected by
         * the builder.
         */
        public FragRadioSatel build() {
            FragRadioSatel_ fragment_ = new FragRadioSatel_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
