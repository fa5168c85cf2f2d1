/*
 * Persists the photo resolution index through SPUtils under a single key, reading it back on every
 * get and writing it on every set.
 */
package com.cyroto.mapcloud3.config;

import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.utils.SPUtils;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class PhotoSettingConfig {
    int resolutionIndex;

    @AfterInject
    void init() {
        resolutionIndex = 0;
    }

    public int GetResolutionIndex() {

        // The cached field serves as the default, so when nothing is stored this returns the last
        // value read or set, which is 0 at first.
        resolutionIndex = (Integer) SPUtils.get(MapCloudApplication_.getInstance().getApplicationContext(), "PhotoResolutionIndex",resolutionIndex);

        return resolutionIndex;
    }

    public void SetResolutionIndex(int index) {

        resolutionIndex = index;

        SPUtils.put(MapCloudApplication_.getInstance().getApplicationContext(), "PhotoResolutionIndex",resolutionIndex);
    }

}
