package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Course over ground (degrees) and speed.
 */
public class Course implements Parcelable {

    private double mCourse;
    private double mSpeed;

    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel in) {
            return new Course(in);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };

    public Course() {
    }

    public Course(double course, double speed) {
        this.mCourse = course;
        this.mSpeed = speed;
    }

    protected Course(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mCourse = in.readDouble();
        mSpeed = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mCourse);
        dest.writeDouble(mSpeed);
    }

    public double getCourse() {
        return mCourse;
    }

    public void setCourse(double course) {
        this.mCourse = course;
    }

    public double getSpeed() {
        return mSpeed;
    }

    public void setSpeed(double speed) {
        this.mSpeed = speed;
    }
}
