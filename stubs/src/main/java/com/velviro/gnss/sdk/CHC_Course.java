/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: course (degrees) and speed (m/s).
 */
package com.velviro.gnss.sdk;

public class CHC_Course {
    private double course;
    private double speed;

    public CHC_Course() {
    }

    public double getCourse() {
        return course;
    }

    public void setCourse(double value) {
        course = value;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double value) {
        speed = value;
    }

    public void delete() {
    }
}
