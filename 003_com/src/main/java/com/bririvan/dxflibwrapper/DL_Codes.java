/*
 * Holds two type-safe enumeration classes next to a handle wrapper for a DL_Codes object. version
 * gives AC1009_MIN through AC1015 the values 0 to 4 in declaration order, while color takes each
 * constant's value from a dxflibJNI getter. Both classes map an int back to a constant with
 * swigToEnum, and give a constant's number with swigValue() and its name with toString(). The
 * outer class keeps the same ownership rule as the other wrappers: the public constructor owns its
 * handle and delete() releases it once.
 */
package com.bririvan.dxflibwrapper;

public class DL_Codes {

    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected DL_Codes(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(DL_Codes obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Synchronized so a finalizer run and an explicit call cannot both release; the flag is
     * cleared before dxflibJNI.delete_DL_Codes is called.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                dxflibJNI.delete_DL_Codes(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public DL_Codes() {
        this(dxflibJNI.new_DL_Codes(), true);
    }

    public final static class version {

        /**
         * These constants are built before the swigNext initializer below runs, so they count up
         * from the field's default of 0: AC1009_MIN gets 0, AC1009 gets 1 and AC1015 gets 4. The
         * later swigNext = 0 then resets the counter.
         */
        public final static version AC1009_MIN = new version("AC1009_MIN");
        public final static version AC1009 = new version("AC1009");
        public final static version AC1012 = new version("AC1012");
        public final static version AC1014 = new version("AC1014");
        public final static version AC1015 = new version("AC1015");

        private static version[] swigValues = {version.AC1009_MIN, version.AC1009, version.AC1012, version.AC1014, version.AC1015};
        private static int swigNext = 0;
        private final String swigName;
        private final int swigValue;

        public final int swigValue() {
            return swigValue;
        }

        @Override
        public String toString() {
            return swigName;
        }

        /**
         * Tries first the array slot whose index equals the value; for version this always
         * matches, since each value equals its position, so 2 returns AC1012 directly. Otherwise
         * it scans every constant, and a value that no constant has, such as 7 or -1, ends in
         * IllegalArgumentException. The bounds checks come before the array access, so an
         * out-of-range value never indexes the array.
         */
        public static version swigToEnum(int swigValue) {
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
                return swigValues[swigValue];
            }
            for (int i = 0; i < swigValues.length; i++) {
                if (swigValues[i].swigValue == swigValue) {
                    return swigValues[i];
                }
            }
            throw new IllegalArgumentException("No enum " + version.class + " with value "
                    + swigValue);
        }

        private version(String swigName) {
            this.swigName = swigName;
            swigValue = swigNext++;
        }

        /**
         * Sets an explicit value and moves the counter past it, so a following one-argument
         * constant would take the next number.
         */
        private version(String swigName, int swigValue) {
            this.swigName = swigName;
            this.swigValue = swigValue;
            swigNext = swigValue + 1;
        }

        /**
         * Gives a new name the same number as an existing constant, and continues the counter
         * after that number.
         */
        private version(String swigName, version swigEnum) {
            this.swigName = swigName;
            swigValue = swigEnum.swigValue;
            swigNext = swigValue + 1;
        }
    }

    public final static class color {

        /**
         * Each value comes from a dxflibJNI getter. The numbers, and whether swigToEnum finds them
         * on its fast path, depend on what those calls return.
         */
        public final static color black = new color("black", dxflibJNI.DL_Codes_black_get());
        public final static color green = new color("green", dxflibJNI.DL_Codes_green_get());
        public final static color red = new color("red", dxflibJNI.DL_Codes_red_get());
        public final static color brown = new color("brown", dxflibJNI.DL_Codes_brown_get());
        public final static color yellow = new color("yellow", dxflibJNI.DL_Codes_yellow_get());
        public final static color cyan = new color("cyan", dxflibJNI.DL_Codes_cyan_get());
        public final static color magenta = new color("magenta", dxflibJNI.DL_Codes_magenta_get());
        public final static color gray = new color("gray", dxflibJNI.DL_Codes_gray_get());
        public final static color blue = new color("blue", dxflibJNI.DL_Codes_blue_get());
        public final static color l_blue = new color("l_blue", dxflibJNI.DL_Codes_l_blue_get());
        public final static color l_green = new color("l_green", dxflibJNI.DL_Codes_l_green_get());
        public final static color l_cyan = new color("l_cyan", dxflibJNI.DL_Codes_l_cyan_get());
        public final static color l_red = new color("l_red", dxflibJNI.DL_Codes_l_red_get());
        public final static color l_magenta = new color("l_magenta", dxflibJNI.DL_Codes_l_magenta_get());
        public final static color l_gray = new color("l_gray", dxflibJNI.DL_Codes_l_gray_get());
        public final static color white = new color("white", dxflibJNI.DL_Codes_white_get());
        public final static color bylayer = new color("bylayer", dxflibJNI.DL_Codes_bylayer_get());
        public final static color byblock = new color("byblock", dxflibJNI.DL_Codes_byblock_get());

        public final int swigValue() {
            return swigValue;
        }

        @Override
        public String toString() {
            return swigName;
        }

        public static color swigToEnum(int swigValue) {
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
                return swigValues[swigValue];
            }
            for (int i = 0; i < swigValues.length; i++) {
                if (swigValues[i].swigValue == swigValue) {
                    return swigValues[i];
                }
            }
            throw new IllegalArgumentException("No enum " + color.class + " with value "
                    + swigValue);
        }

        private color(String swigName) {
            this.swigName = swigName;
            swigValue = swigNext++;
        }

        private color(String swigName, int swigValue) {
            this.swigName = swigName;
            this.swigValue = swigValue;
            swigNext = swigValue + 1;
        }

        private color(String swigName, color swigEnum) {
            this.swigName = swigName;
            swigValue = swigEnum.swigValue;
            swigNext = swigValue + 1;
        }

        /**
         * Declared after the constants, so static initialization fills it with objects that
         * already exist. Its order decides which constant the fallback scan in swigToEnum finds
         * first when a value repeats.
         */
        private static color[] swigValues = {black, green, red, brown, yellow, cyan, magenta, gray, blue, l_blue, l_green, l_cyan, l_red, l_magenta, l_gray, white, bylayer, byblock};
        private static int swigNext = 0;
        private final int swigValue;
        private final String swigName;
    }

}
