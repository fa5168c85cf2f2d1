/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: a position and its solve status.
 */
package com.velviro.gnss.sdk;

public class CHC_SatellitePosition {
    private CHC_Position3D pos = new CHC_Position3D();
    private CHC_SOLVE_STATUS solveStatus = CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_NONE;

    public CHC_SatellitePosition() {
    }

    public CHC_Position3D getPos() {
        return pos;
    }

    public void setPos(CHC_Position3D value) {
        pos = value;
    }

    public CHC_SOLVE_STATUS getSolveStatus() {
        return solveStatus;
    }

    public void setSolveStatus(CHC_SOLVE_STATUS value) {
        solveStatus = value;
    }

    public void delete() {
    }
}
