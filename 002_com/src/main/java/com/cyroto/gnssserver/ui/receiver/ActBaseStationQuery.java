/*
 * Shows a base station query web page in a WebView, with JavaScript on and caching off. The back
 * key and the home button step back through the page history before leaving the activity.
 */
package com.cyroto.gnssserver.ui.receiver;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.contants.ConstPath;
import com.cyroto.gnssserver.ui.BaseActivity;
import com.cyroto.log.logger.L;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_base_station_query)
public class ActBaseStationQuery extends BaseActivity {

    @ViewById
    WebView mWebBase;
    /**
     * The URL is read once, when the activity object is created.
     */
    final String STRURL = ConstPath.getBaseStationQueryUrl();


    @SuppressLint("SetJavaScriptEnabled")
    @AfterViews
    void init() {
        try {
            // 网络设置
            WebSettings wSet = mWebBase.getSettings();
            // 设置是否支持使用JS脚本
            wSet.setJavaScriptEnabled(true);
            // Cache模式
            wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // 获取Url
            mWebBase.loadUrl(STRURL);


            // 设置支持缩放
            wSet.setSupportZoom(true);
            wSet.setBuiltInZoomControls(true);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // The back key is consumed only while the WebView has history. Otherwise, or after an
            // exception, the key goes to the superclass.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebBase.canGoBack()) {
                mWebBase.goBack(); // 返回前一个页面
                return true;
            }
        } catch (Exception e) {
            L.printException(e);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @OptionsItem(android.R.id.home)
    void home() {
        try {
            // Follows the same rule as the back key: go back in page history while possible,
            // otherwise finish.
            if (mWebBase.canGoBack()) {
                mWebBase.goBack(); // goBack()表示返回WebView的上一页面
            } else {
                finish();
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }
}
