/*
 * Maps each BaseDrawer.Type constant, by its ordinal, to a fixed case number from 1 to 26, filled
 * once when the class is initialized. The array is sized to the enum's constant count at run time,
 * so every ordinal has a slot. Constants not listed below, such as SETBG, keep Java's default of
 * 0. Each assignment is wrapped on its own. If a named constant is absent from the enum at run
 * time, the NoSuchFieldError skips only that entry and the rest are still filled.
 */
package com.braredor.util.views;

import com.braredor.dynamicweather.BaseDrawer;

class DrawerTypeSwitchMap {
    /**
     * Indexed by Type.ordinal(), not by case number: if CLEAR_N had ordinal 5, TYPE_CASES[5] would
     * hold 2. The reference is final but the array is not, so any class in this package can read
     * or overwrite its entries.
     */
    static final int[] TYPE_CASES = new int[BaseDrawer.Type.values().length];

    static {
        try {
            // Only the first pair gets consecutive numbers. Later pairs interleave: RAIN_D is 3
            // while RAIN_N is 5. Code must not assume that a night case is its day case plus one.
            TYPE_CASES[BaseDrawer.Type.CLEAR_D.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.CLEAR_N.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.RAIN_D.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.DAYU_D.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.RAIN_N.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.DAYU_N.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.SNOW_D.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.RAIN_SNOW_D.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.SNOW_N.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.RAIN_SNOW_N.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.CLOUDY_D.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.CLOUDY_N.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.OVERCAST_D.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.OVERCAST_N.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.FOG_D.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.FOG_N.ordinal()] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.HAZE_D.ordinal()] = 17;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.SAND_D.ordinal()] = 18;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.HAZE_N.ordinal()] = 19;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.SAND_N.ordinal()] = 20;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.WIND_D.ordinal()] = 21;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.WIND_N.ordinal()] = 22;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // UNKNOWN_D and UNKNOWN_N get their own numbers, 23 and 24, rather than sharing 0 with
            // the unlisted constants.
            TYPE_CASES[BaseDrawer.Type.UNKNOWN_D.ordinal()] = 23;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.UNKNOWN_N.ordinal()] = 24;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.LEIYU_D.ordinal()] = 25;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TYPE_CASES[BaseDrawer.Type.LEIYU_N.ordinal()] = 26;
        } catch (NoSuchFieldError unused) {
        }
    }
}
