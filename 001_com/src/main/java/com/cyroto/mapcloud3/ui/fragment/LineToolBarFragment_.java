/*
 * Extends LineToolBarFragment with view lookup, click wiring and a builder, all driven by the
 * fragment lifecycle. onCreate registers this object as a view-change listener on its own
 * notifier, and onCreateView keeps the root view in contentView_. onViewCreated then fires the
 * notifier, which calls onViewChanged. That method looks up the nine toolbar buttons, binds eight
 * of them to the same-named methods of the parent class, and finally calls init().
 */
package com.cyroto.mapcloud3.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import com.cyroto.mapcloud3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LineToolBarFragment_
    extends LineToolBarFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this fragment; it holds the listener registered during onCreate and is
     * fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view kept from onCreateView; it is the only place findViewById searches.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own one while init_ runs, so the
        // listener registration lands on onViewChangedNotifier_; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root view, so any lookup yields
        // null instead of searching elsewhere.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's onCreateView is asked first; only when it returns null is
        // fragment_line_toolbar inflated here, not attached to container so the fragment manager
        // can attach it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_line_toolbar, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference makes later findViewById calls return null once the view is gone.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated and triggers onViewChanged with this fragment as
        // the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LineToolBarFragment_ .FragmentBuilder_ builder() {
        return new LineToolBarFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are refilled on every view creation, so a recreated view gets fresh button
        // references; an id missing from the layout leaves its field null.
        btnSave = ((Button) hasViews.findViewById(R.id.btnSave));
        btnAddGps = ((ToggleButton) hasViews.findViewById(R.id.btnAddGps));
        btnDraw = ((ToggleButton) hasViews.findViewById(R.id.btnDraw));
        btnAddScreenCentre = ((Button) hasViews.findViewById(R.id.btnAddScreenCentre));
        btnBack = ((ImageButton) hasViews.findViewById(R.id.btnBack));
        btnRedo = ((Button) hasViews.findViewById(R.id.btnRedo));
        btnUndo = ((Button) hasViews.findViewById(R.id.btnUndo));
        btnAddSmooth = ((ToggleButton) hasViews.findViewById(R.id.btnAddSmooth));
        btnSetting = ((Button) hasViews.findViewById(R.id.btnSetting));
        // A listener is attached only to a button that was found, so a missing id skips its
        // binding instead of throwing.
        if (btnRedo!= null) {
            btnRedo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LineToolBarFragment_.this.btnRedo();
                }

            }
            );
        }
        if (btnUndo!= null) {
            btnUndo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LineToolBarFragment_.this.btnUndo();
                }

            }
            );
        }
        if (btnAddScreenCentre!= null) {
            btnAddScreenCentre.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LineToolBarFragment_.this.btnAddScreenCentre();
                }

            }
            );
        }
        if (btnAddSmooth!= null) {
            btnAddSmooth.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LineToolBarFragment_.this.btnAddSmooth();
                }

            }
            );
        }
        if (btnSetting!= null) {
            btnSetting.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LineToolBarFragment_.this.btnSetting();
                }

            }
            );
        }
        if (btnDraw!= null) {
            btnDraw.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LineToolBarFragment_.this.btnDraw();
                }

            }
            );
        }
        if (btnAddGps!= null) {
            btnAddGps.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LineToolBarFragment_.this.btnAddGps();
                }

            }
            );
        }
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LineToolBarFragment_.this.btnSave();
                }

            }
            );
        }
        // init() runs last, after every button field is set and bound, so it can rely on them.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LineToolBarFragment_ .FragmentBuilder_, LineToolBarFragment>
    {


        @Override
        public LineToolBarFragment build() {
            // Builds this subclass rather than the parent, so the view wiring above applies; the
            // args gathered by the builder become the fragment's arguments.
            LineToolBarFragment_ fragment_ = new LineToolBarFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
