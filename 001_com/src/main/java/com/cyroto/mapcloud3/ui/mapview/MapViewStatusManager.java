/*
 * Keeps an ordered list of active map statuses whose last entry is the current status. It is
 * updated from MapStatusChangedEvent on the main thread once init has registered it on the bus.
 * Each event first removes duplicates, keeping the first copy of each status, then removes the
 * event's status, then appends it if the event is active. For example, [COLLECTION, MEASURING]
 * with (COLLECTION, active) becomes [MEASURING, COLLECTION]; a later (MEASURING, inactive) leaves
 * [COLLECTION].
 */
package com.cyroto.mapcloud3.ui.mapview;

import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.event.MapStatusChangedEvent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class MapViewStatusManager {
    private List<Enum.MapStatus> mStatusStack = new ArrayList<>();

    @AfterInject
    protected void init() {
        MapCloudApplication.BUS.register(this);
    }

    public void onEventMainThread(MapStatusChangedEvent event) {
        refresh(event.getStatus(), event.isActive());
    }

    private void refresh(Enum.MapStatus status, boolean isActive) {
        clearRepeat();
        // After clearRepeat each status appears at most once, so removing the first copy removes
        // it entirely.
        removeOld(status);//只移除同样的中的第一个
        addNew(status, isActive);
    }

    private void addNew(Enum.MapStatus status, boolean isActive) {
        if (isActive) {
            mStatusStack.add(status);
        }
    }

    private void removeOld(Enum.MapStatus status) {
        if (mStatusStack.contains(status))
            mStatusStack.remove(status);
    }

    private void clearRepeat() {
        Set<Enum.MapStatus> hs = new LinkedHashSet<>();
        hs.addAll(mStatusStack);
        mStatusStack.clear();
        mStatusStack.addAll(hs);
    }

    /**
     * An empty list reads as NORMAL, so after clear() the map is back in normal mode.
     */
    public Enum.MapStatus getCurrentStatus() {
        return mStatusStack.isEmpty() ? Enum.MapStatus.NORMAL :
                mStatusStack.get(mStatusStack.size() - 1);
    }

    public boolean isMoving() {
        return getCurrentStatus().compareTo(Enum.MapStatus.MOVING) == 0;
    }

    public boolean isMeasuring() {
        return getCurrentStatus().compareTo(Enum.MapStatus.MEASURING) == 0;
    }

    public boolean isNaviChosen() {
        return getCurrentStatus().compareTo(Enum.MapStatus.NAVICHOSEN) == 0;
    }

    public void clear() {
        mStatusStack.clear();
    }
}
