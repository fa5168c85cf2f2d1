/*
 * A singleton bean holding the track-recording settings. @AfterInject sets the defaults
 * (time-based recording, interval 5, distance 5.0, no upload), and these act as fallbacks while no
 * preference is stored. Every getter reads the preference on each call and writes it back into the
 * field, so the field mirrors the last read; every setter writes both the field and the
 * preference. The range constants are only returned by their getters, and the setters store any
 * value given.
 */
package com.cyroto.mapcloud3.config;

import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.contants.ConstSPKey;
import com.cyroto.mapcloud3.contants.Enum.TrackRecordType;
import com.cyroto.mapcloud3.utils.SPUtils;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

/**
 * Singleton. The track recording settings, kept like CollectSettingConfig's: each getter reads the
 * preference, falling back to the cached field value, and stores the result back in the field.
 */
@EBean(scope = EBean.Scope.Singleton)
public class TrackManagerSettingConfig {

    /**
     * Limits: time interval 1 to 65535, distance interval 0.1 to 65535.0.
     */
    final int Record_Time_Interval_MinValues = 1;
    final float Record_Distance_Interval_MinValues = (float) 0.1;
    final int Record_Time_Interval_MaxValues = 65535;
    final float Record_Distance_Interval_MaxValues = (float) 65535.0;

    TrackRecordType RecordWayItem;
    int RecordTimeInterval;
    float RecordDistanceInterval;
    boolean RecordUploadInTime;

    /**
     * Called by AndroidAnnotations once the bean is injected, so the defaults are in place before
     * any getter supplies them as fallbacks.
     */
    @AfterInject
    void init() {
        RecordWayItem = TrackRecordType.Time;
        RecordTimeInterval = 5;
        RecordDistanceInterval = (float) 5.0;
        RecordUploadInTime = false;
    }

    public int getTimeIntervalMinValues() {
        return Record_Time_Interval_MinValues;
    }

    public float getDistanceIntervalMinValues() {
        return Record_Distance_Interval_MinValues;
    }

    public int getTimeIntervalMaxValues() {
        return Record_Time_Interval_MaxValues;
    }

    public float getDistanceIntervalMaxValues() {
        return Record_Distance_Interval_MaxValues;
    }

    //轨迹记录方式
    public TrackRecordType getRecordWayItem() {
        // Stored as an ordinal, so reordering TrackRecordType changes the meaning of saved
        // settings, and a stored ordinal outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        RecordWayItem = TrackRecordType.values()[(Integer) SPUtils.get(MapCloudApplication_.getInstance().getApplicationContext(), ConstSPKey.KEY_TRACK_RECORD_WAY, RecordWayItem.ordinal())];
        return RecordWayItem;
    }

    public int getRecordTimeInterval() {
        // The current field, 5 at first, is the fallback when no value is stored.
        RecordTimeInterval = (int) SPUtils.get(MapCloudApplication_.getInstance().getApplicationContext(), ConstSPKey.KEY_RECORD_TIME_INTERVAL, RecordTimeInterval);
        return RecordTimeInterval;
    }

    public float getRecordDistanceInterval() {
        RecordDistanceInterval = (float) SPUtils.get(MapCloudApplication_.getInstance().getApplicationContext(), ConstSPKey.KEY_RECORD_DISTANCE_INTERVAL, RecordDistanceInterval);
        return RecordDistanceInterval;
    }

    public boolean getRecordUploadInTime() {
        RecordUploadInTime = (boolean) SPUtils.get(MapCloudApplication_.getInstance().getApplicationContext(), ConstSPKey.KEY_RECORD_UPLOAD_IN_TIME, RecordUploadInTime);
        return RecordUploadInTime;
    }

    /**
     * The field is assigned before ordinal() is called, so a null argument sets the field and then
     * throws NullPointerException before the preference is written.
     */
    public void setRecordWayItem(TrackRecordType RecordWayItem) {
        this.RecordWayItem = RecordWayItem;
        SPUtils.put(MapCloudApplication_.getInstance().getApplicationContext(), ConstSPKey.KEY_TRACK_RECORD_WAY, RecordWayItem.ordinal());
    }

    /**
     * No range check is made here against the minimum and maximum values.
     */
    public void setRecordTimeInterval(int RecordTimeInterval) {
        this.RecordTimeInterval = RecordTimeInterval;
        SPUtils.put(MapCloudApplication_.getInstance().getApplicationContext(), ConstSPKey.KEY_RECORD_TIME_INTERVAL, RecordTimeInterval);
    }

    public void setRecordDistanceInterval(float RecordDistanceInterval) {
        this.RecordDistanceInterval = RecordDistanceInterval;
        SPUtils.put(MapCloudApplication_.getInstance().getApplicationContext(), ConstSPKey.KEY_RECORD_DISTANCE_INTERVAL, RecordDistanceInterval);
    }

    public void setRecordUploadInTime(boolean RecordUploadInTime) {
        this.RecordUploadInTime = RecordUploadInTime;
        SPUtils.put(MapCloudApplication_.getInstance().getApplicationContext(), ConstSPKey.KEY_RECORD_UPLOAD_IN_TIME, RecordUploadInTime);
    }
}
