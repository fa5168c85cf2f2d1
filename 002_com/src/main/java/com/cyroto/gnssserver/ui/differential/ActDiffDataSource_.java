/*
 * Subclass of ActDiffDataSource that supplies the injection its annotated parent relies on.
 * onCreate sets the controller, runs the parent's onCreate, then sets the layout. Each
 * setContentView notifies onViewChanged, which looks up every view field, attaches the click
 * listeners and calls the parent's init. Options-menu selection and the old back-key path go to
 * parent methods, and IntentBuilder_ starts this activity from a context or a support fragment.
 */
package com.cyroto.gnssserver.ui.differential;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.ui.controller.DiffDataSourceController_;
import com.cyroto.gnssserver.ui.view.GnssEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActDiffDataSource_
		extends ActDiffDataSource
		implements HasViews, OnViewChangedListener
{

	/**
	 * Notifier for this activity. init_ registers onViewChanged with it, and it fires after each
	 * setContentView.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This activity's notifier is made the current one while init_ registers with it, then the
		// previous one is restored. setContentView comes last, so the parent's onCreate reads
		// controller before any view fields are bound.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.act_diff_data_source);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Assigned before super.onCreate because the parent's initData calls
		// controller.getDiffData().
		controller = DiffDataSourceController_.getInstance_(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Binds the view fields and listeners each time content is set, through any of the three
		// overloads.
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

	public static ActDiffDataSource_.IntentBuilder_ intent(Context context) {
		return new ActDiffDataSource_.IntentBuilder_(context);
	}

	public static ActDiffDataSource_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
		return new ActDiffDataSource_.IntentBuilder_(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only below SDK level 5 is a non-repeated back press turned into onBackPressed. The key
		// goes to super in every case.
		if (SdkVersionHelper.getSdkInt()< 5) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					if (event.getRepeatCount() == 0) {
						onBackPressed();
					}
					break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tvCurDiffDataSourceTitle = ((TextView) hasViews.findViewById(R.id.tvCurDiffDataSourceTitle));
		etUserName = ((GnssEditText) hasViews.findViewById(R.id.etUserName));
		tvCurDiffDataSource = ((TextView) hasViews.findViewById(R.id.tvCurDiffDataSource));
		tvCurDiffType = ((TextView) hasViews.findViewById(R.id.tvCurDiffType));
		btnCancer = ((Button) hasViews.findViewById(R.id.btnCancer));
		etPassWord = ((GnssEditText) hasViews.findViewById(R.id.etPassWord));
		etPort = ((GnssEditText) hasViews.findViewById(R.id.etPort));
		llSourceList = ((LinearLayout) hasViews.findViewById(R.id.llSourceList));
		llNoTcp = ((LinearLayout) hasViews.findViewById(R.id.llNoTcp));
		etIP = ((GnssEditText) hasViews.findViewById(R.id.etIP));
		mLlIp = ((LinearLayout) hasViews.findViewById(R.id.mLlIp));
		mLlPort = ((LinearLayout) hasViews.findViewById(R.id.mLlPort));
		mLlQxForm = ((LinearLayout) hasViews.findViewById(R.id.mLlQxForm));
		etBaseId = ((GnssEditText) hasViews.findViewById(R.id.etBaseId));
		btnLogin = ((Button) hasViews.findViewById(R.id.btnLogin));
		llDiffDataSource = ((LinearLayout) hasViews.findViewById(R.id.llDiffDataSource));
		mAppKey = ((GnssEditText) hasViews.findViewById(R.id.mAppKey));
		tvDiffData = ((TextView) hasViews.findViewById(R.id.tvDiffData));
		llBaseId = ((LinearLayout) hasViews.findViewById(R.id.llBaseId));
		tvCurSourcePoint = ((TextView) hasViews.findViewById(R.id.tvCurSourcePoint));
		llDiffType = ((LinearLayout) hasViews.findViewById(R.id.llDiffType));
		mAppSecret = ((GnssEditText) hasViews.findViewById(R.id.mAppSecret));
		mEtDeviceType = ((GnssEditText) hasViews.findViewById(R.id.mEtDeviceType));
		mEtDeviceId = ((GnssEditText) hasViews.findViewById(R.id.mEtDeviceId));
		// A listener is attached only when the view exists in the layout; a missing id leaves that
		// click method unreachable.
		if (llDiffType!= null) {
			llDiffType.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ActDiffDataSource_.this.llDiffType();
				}
			});
		}
		if (llSourceList!= null) {
			llSourceList.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ActDiffDataSource_.this.llSourceList();
				}
			});
		}
		if (btnLogin!= null) {
			btnLogin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ActDiffDataSource_.this.btnLogin();
				}
			});
		}
		if (btnCancer!= null) {
			btnCancer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ActDiffDataSource_.this.btnCancer();
				}
			});
		}
		if (llDiffDataSource!= null) {
			llDiffDataSource.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ActDiffDataSource_.this.llDiffDataSource();
				}
			});
		}
		// init, and so setValueToUi, runs last so that every field it writes to is already bound.
		init();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		// The home item goes to the parent's home(), which finishes; other items go to super.
		if (item.getItemId() == android.R.id.home) {
			home();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActDiffDataSource_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ActDiffDataSource_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment starts the activity itself, so the result comes back to it. An
            // Activity context uses ActivityCompat with any stored options. Any other context
            // starts it without the request code, so no result is delivered.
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
