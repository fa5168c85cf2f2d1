/*
 * Keeps a process-wide, static list of BaseActivity instances: entries are added in
 * BaseActivity.onCreate and removed in onDestroy. Each is held through a weak reference, so the
 * list alone does not keep an activity in memory. The single instance is created lazily and is
 * only a handle to that shared list.
 */
package com.cyroto.gnssserver.ui;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MyActivityManager {

    private MyActivityManager() {
    }

    private static ArrayList<WeakReference<BaseActivity>> st_acts = new ArrayList<WeakReference<BaseActivity>>();

    private static MyActivityManager instance = null;

    public static MyActivityManager getInstance() {
        // Double-checked creation; the class lock is taken only while the instance is still null.
        if (instance == null) {
            synchronized (MyActivityManager.class) {
                if (instance == null) {
                    instance = new MyActivityManager();
                }
            }
        }
        return instance;
    }

    /**
     * add current activity instance to list
     */
    public void add(BaseActivity curActivity) {
        if (curActivity != null) {
            st_acts.add(new WeakReference<BaseActivity>(curActivity));
        }
    }

    /**
     * get top activity
     */
    public BaseActivity getTopActivity() {
        BaseActivity ret = null;
        try {
            // The last added entry is the top. An empty list throws, which is caught and yields
            // null, and a reference already cleared also yields null.
            ret = st_acts.get(st_acts.size() - 1).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 退出所有Activity
     */
    public void exitAllActivity() {
        // Finishes newest first and skips entries that are collected or already finishing; the
        // list is then cleared, so later removeCurActivity calls from onDestroy find nothing.
        for (int i = st_acts.size() - 1; i >= 0; i--) {
            BaseActivity act = st_acts.get(i).get();
            if (act != null && !act.isFinishing()) {
                act.finish();
            }
        }
        st_acts.clear();
    }

    /**
     * remove current activity instance
     */
    public void removeCurActivity(BaseActivity curActivity) {
        for (WeakReference<BaseActivity> ref : st_acts) {
            BaseActivity act = ref.get();
            if (act != null && curActivity == act) {
                // Matches by identity, removes the first match and returns at once, so iteration
                // never continues over the changed list; cleared references are not pruned here.
                st_acts.remove(ref);
                return;
            }
        }
    }
}
