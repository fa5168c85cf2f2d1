/*
 * Enum with two constants, TYPE_ADD and TYPE_MODIFY.
 */
package com.cyroto.mapcloud3.coordinateSystem.impl;

public enum PointPartnerType {
    TYPE_ADD, TYPE_MODIFY
}
