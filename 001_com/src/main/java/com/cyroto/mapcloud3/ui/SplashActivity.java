/*
 * Splash screen that cycles pictures in a view flipper, lets the user swipe between them, and
 * shows the enter button five seconds after start. The delayed reveal and the finish request both
 * travel as splash events over the shared bus to onEvent, so the activity must stay registered
 * between init and onDestroy. The options menu starts an update check or shows the about dialog,
 * and update-check results come back as short toasts.
 */
package com.cyroto.mapcloud3.ui;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.event.UpdateErrorEventArgs;
import com.cyroto.mapcloud3.event.UpdateSplashActivityEvent;
import com.cyroto.mapcloud3.ui.controller.SplashController;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_splash)
@OptionsMenu(R.menu.menu_splash)
public class SplashActivity extends BaseActivity
{
    @Bean
    SplashController controller;

    @ViewById
    ViewFlipper viewFlipper;

    @ViewById
    ImageButton btnEnter;

    /**
     * 记录手指按下时的横坐标
     */
    float startX;

    @AfterViews
    void init()
    {
        try
        {
            hideHomeButton();
            // Registering before the delayed event is scheduled means the handler is already
            // listening when that event is sent.
            MapCloudApplication.BUS.register(this);
            viewFlipper.startFlipping();
            // The enter button starts hidden and only appears when the delayed event below
            // arrives.
            btnEnter.setVisibility(View.INVISIBLE);
            // The Handler is created on the UI thread, so the runnable runs there 5000 ms later.
            // If the activity is destroyed first, it has already unregistered and the event does
            // not reach it.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    MapCloudApplication.BUS.post(new UpdateSplashActivityEvent(UpdateSplashActivityEvent.EventMessage.SHOW_ENTER_BUTTON));
                }
            }, 5000);
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    public void onEvent(UpdateSplashActivityEvent event)
    {
        try
        {
            // Only the two listed messages are handled: SHOW_ENTER_BUTTON reveals the button and
            // FINISH closes the splash.
            switch (event.msg)
            {
                case SHOW_ENTER_BUTTON:
                    btnEnter.setVisibility(View.VISIBLE);
                    break;
                case FINISH:
                    finish();
                    break;
            }
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    /**
     * The answer of the update check started from the menu; a new version is offered in a dialog.
     */
    public void onEventMainThread(UpdateErrorEventArgs event)
    {
        // A result that arrives after the splash has begun finishing is dropped without a message.
        if (isFinishing())
            return;
        // Three outcomes give a toast: no newer version, server unreachable, and any other status
        // except ServerReturnSucceed, which gets the data error text. A successful answer shows
        // nothing here.
        if (event.getErrorStatus() == UpdateErrorEventArgs.ErrorStatus.NoNewUpdate)
            T.showShort(this, R.string.app_no_new_update);
        else if (event.getErrorStatus() == UpdateErrorEventArgs.ErrorStatus.ServerUnreachable)
            T.showShort(this, R.string.update_connection_error);
        else if (event.getErrorStatus() != UpdateErrorEventArgs.ErrorStatus.ServerReturnSucceed)
            T.showShort(this, R.string.update_json_error);
    }

    @Override
    protected void onDestroy()
    {
        // Unregistering before teardown means a delayed splash event posted after destruction is
        // not delivered here.
        MapCloudApplication.BUS.unregister(this);
        super.onDestroy();
    }

    @OptionsItem
    void actionUpdate()
    {
        try
        {
            controller.update(this);
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    @OptionsItem
    void actionAbout()
    {
        try
        {
            controller.showAboutDialog(this);
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    @Click
    void btnEnter()
    {
        try
        {
            controller.enter(this);
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        try
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN: // 按下
                    // The press position is kept so that the release can work out the swipe
                    // direction.
                    startX = event.getX();
                    break;
                case MotionEvent.ACTION_UP: // 松开
                    // Example: pressing at x=100 and releasing at x=260 gives an offset of 160, a
                    // rightward swipe, so the next picture shows. Releasing at x=40 gives -60 and
                    // the previous picture. An offset of exactly 0 changes nothing.
                    float offset = event.getX() - startX;
                    if (offset > 0)
                    { // 向右滑动
                        viewFlipper.showNext();
                    }
                    else if (offset < 0)
                    { // 向左滑动
                        viewFlipper.showPrevious();
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            L.printException(e);
        }

        // The event always goes on to the base handler, and its return value is what this method
        // returns.
        return super.onTouchEvent(event);
    }
}
