/*
 * Returns a point typed into NavigationAddNewPointActivity to the navigation screen. commit acts
 * only when the activity's checkValue passes. It then puts two strings into an Intent aimed at
 * NavigationActivity, sets that Intent as the activity result with RESULT_OK, and finishes the
 * activity. With a projection the strings are the X and Y inputs, otherwise the longitude and
 * latitude inputs, and both cases use the same two keys.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.ui.NavigationActivity;
import com.cyroto.mapcloud3.ui.NavigationAddNewPointActivity;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class NavigationAddNewPointController extends BaseController {

    @Bean
    CoordinatesManager coordinatesManager;

    public void commit(Context context) {
        // When the check fails, no result is set and the activity stays open.
        if (((NavigationAddNewPointActivity) context).checkValue()) {
            Intent intent = new Intent(context, NavigationActivity.class);
            Bundle bundle = new Bundle();
            if (hasProjection()) {
                bundle.putString("NavigationAddNewLongitude", ((NavigationAddNewPointActivity) context).getX());
                bundle.putString("NavigationAddNewLatitude", ((NavigationAddNewPointActivity) context).getY());
            } else {
                bundle.putString("NavigationAddNewLongitude", ((NavigationAddNewPointActivity) context).getLongitude());
                bundle.putString("NavigationAddNewLatitude", ((NavigationAddNewPointActivity) context).getLatitude());
            }
            intent.putExtras(bundle);
            ((NavigationAddNewPointActivity) context).setResult(Activity.RESULT_OK, intent);
            ((NavigationAddNewPointActivity) context).finish();
        }
    }

    /**
     * Asks CoordinatesManager whether a projection is set. commit uses the answer to pick which
     * pair of inputs to send.
     */
    public boolean hasProjection() {
        return coordinatesManager.hasProjection();
    }
}
