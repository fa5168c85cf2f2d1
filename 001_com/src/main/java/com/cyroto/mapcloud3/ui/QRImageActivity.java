/*
 * Shows a square image built from the string passed in the "bitmap" extra, sized to fit the
 * smaller screen dimension.
 */
package com.cyroto.mapcloud3.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.config.QRImage.QRImage;
import com.cyroto.mapcloud3.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

/**
 * @description :图档二维码页面
 */

@EActivity(R.layout.activity_qrimage)
public class QRImageActivity extends BaseActivity {

    /**
     * The extra holds a String, and that string is what createARImage receives as its content.
     */
    @Extra("bitmap")
    String transParams;

    @ViewById
    ImageView ivQRImage;

    @AfterViews
    void init() {
        try {
            QRImage qrImage = new QRImage();
            // Both sides are the smaller screen dimension minus 50, so a 1080x1920 screen gives a
            // 1030x1030 image. Any exception is logged and the ImageView stays empty.
            Bitmap bitmap = qrImage.createARImage(transParams, ScreenUtils.getSmallerHeightWidth(this)
                    - 50, ScreenUtils.getSmallerHeightWidth(this) - 50);
            ivQRImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }
}
