/*
 * Subclass of LayerSymbolSettingFragment that supplies its layout, binds its view fields and
 * attaches its click handlers. onCreate swaps in this instance's notifier while init_ registers
 * the fragment as a listener. onCreateView keeps the parent's view or inflates
 * fragment_layer_symbol_setting. onViewCreated then fires the notifier, which calls onViewChanged
 * to look up every view in contentView_, wire four click handlers and finally run the parent's
 * init().
 */
package com.cyroto.mapcloud3.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LayerSymbolSettingFragment_
        extends LayerSymbolSettingFragment
        implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is static, so it is swapped only for the length of init_ so that
        // registration lands on this instance's notifier. The previous one is restored afterwards
        // so that other fragments are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups go through contentView_ and return null before onCreateView or after
        // onDestroyView, and the null checks in onViewChanged depend on that.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence; the layout is inflated only when the
        // parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_layer_symbol_setting, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that lookups after the view is gone return null instead of views
        // from the destroyed layout.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so that contentView_ is already set when onViewChanged
        // looks up views through this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LayerSymbolSettingFragment_.FragmentBuilder_ builder() {
        return new LayerSymbolSettingFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is absent from the layout, and the field is then
        // left null.
        tvLayerSymbolFillColorLabel = ((TextView) hasViews.findViewById(R.id.tvLayerSymbolFillColorLabel));
        linearLayFillOpaqueRate = ((LinearLayout) hasViews.findViewById(R.id.linearLayFillOpaqueRate));
        tvLayerSymbolSizeLabel = ((TextView) hasViews.findViewById(R.id.tvLayerSymbolSizeLabel));
        btnLayerPolygonBorderColor = ((Button) hasViews.findViewById(R.id.btnLayerPolygonBorderColor));
        tvLayerFillOpaqueRate = ((TextView) hasViews.findViewById(R.id.tvLayerFillOpaqueRate));
        linearLayBorderColor = ((LinearLayout) hasViews.findViewById(R.id.linearLayBorderColor));
        tvLayerSymbolSize = ((TextView) hasViews.findViewById(R.id.tvLayerSymbolSize));
        imgVLayerSymbolPreview = ((ImageView) hasViews.findViewById(R.id.imgVLayerSymbolPreview));
        gridViewLayerSymbol = ((GridView) hasViews.findViewById(R.id.gridViewLayerSymbol));
        btnLayerSymbolFillColor = ((Button) hasViews.findViewById(R.id.btnLayerSymbolFillColor));
        // Listeners are attached only to views that were found; each one forwards to the parent's
        // same-named method.
        if (btnLayerPolygonBorderColor != null) {
            btnLayerPolygonBorderColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayerSymbolSettingFragment_.this.btnLayerPolygonBorderColor();
                }
            });
        }
        if (tvLayerFillOpaqueRate != null) {
            tvLayerFillOpaqueRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayerSymbolSettingFragment_.this.tvLayerFillOpaqueRate();
                }
            });
        }
        if (tvLayerSymbolSize != null) {
            tvLayerSymbolSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayerSymbolSettingFragment_.this.tvLayerSymbolSize();
                }
            });
        }
        if (btnLayerSymbolFillColor != null) {
            btnLayerSymbolFillColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayerSymbolSettingFragment_.this.btnLayerSymbolFillColor();
                }
            });
        }
        // Called last, so fields and click handlers are all in place when the parent's init()
        // runs.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, LayerSymbolSettingFragment> {

        /**
         * 建造Fragment
         *
         * @return Fragment
         */
        @Override
        public LayerSymbolSettingFragment build() {
            // The builder's accumulated args become the fragment's arguments before it is
            // returned.
            LayerSymbolSettingFragment_ fragment_ = new LayerSymbolSettingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
