/*
 * Enum with two constants, THREE and SEVEN, naming a calculation choice.
 */
package com.cyroto.mapcloud3.coordinateSystem.impl;

public enum CalculateType {
    THREE,
    SEVEN
}
