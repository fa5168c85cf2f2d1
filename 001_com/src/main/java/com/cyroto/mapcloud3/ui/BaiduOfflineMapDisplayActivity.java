/*
 * Shows a full-screen Baidu MapView built in code and, at creation, moves it to the city that the
 * "x" and "y" extras name, using the map status from the controller. Each lifecycle step is
 * forwarded to the MapView so the map SDK can pause, resume and free its rendering together with
 * the activity.
 */
package com.cyroto.mapcloud3.ui;

import android.os.Bundle;

import com.baidu.mapapi.map.MapView;
import com.cyroto.mapcloud3.ui.controller.BaiduOfflineMapDisplayController;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;

/**
 * Shows the offline map of a downloaded city, centred on the city (extras "x" longitude and "y"
 * latitude).
 */
@EActivity
public class BaiduOfflineMapDisplayActivity extends BaseActivity {

    @Bean
    BaiduOfflineMapDisplayController controller;

    @Extra("x")
    double x;

    @Extra("y")
    double y;

    MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = new MapView(this);
        setContentView(mapView);
        // Runs on every creation, including after a configuration change, so a recreated screen
        // recentres on the city and does not keep an earlier pan or zoom.
        mapView.getMap().setMapStatus(controller.getCityStatus(x, y));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused and destroyed before the superclass call, while the activity is still
        // fully valid.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }
}
