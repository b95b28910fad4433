/*
 * Each Type carries an opaque top and bottom sky colour. draw splits the canvas into BANDS equal
 * horizontal strips and fills each strip with one colour, blended channel by channel between the
 * two by linear interpolation.
 */
package com.braredor.dynamicweather;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws the sky of one drawer type: a vertical gradient from the type's top colour to its bottom
 * colour, painted in horizontal bands.
 */
public class BaseDrawer {

    /**
     * Alpha in these colours is never read, because blend builds every band with Color.rgb, which
     * is fully opaque.
     */
    public enum Type {
        CLEAR_D(0xFF3C8DDB, 0xFF8AC4F0),
        CLEAR_N(0xFF0B1A3A, 0xFF253F6E),
        RAIN_D(0xFF4A6278, 0xFF7D93A6),
        DAYU_D(0xFF384B5C, 0xFF5E7282),
        RAIN_N(0xFF1A2633, 0xFF34475A),
        DAYU_N(0xFF111A24, 0xFF27384A),
        SNOW_D(0xFF7F9DB8, 0xFFC9D9E6),
        RAIN_SNOW_D(0xFF5F7D96, 0xFFA3B6C6),
        SNOW_N(0xFF2B3C55, 0xFF52688A),
        RAIN_SNOW_N(0xFF1F2E42, 0xFF44576F),
        CLOUDY_D(0xFF5B93C7, 0xFF9EBFDC),
        CLOUDY_N(0xFF1C2B47, 0xFF3D5275),
        OVERCAST_D(0xFF6E7F8F, 0xFFA2AFBB),
        OVERCAST_N(0xFF262E38, 0xFF47525E),
        FOG_D(0xFF8E9AA3, 0xFFC3CAD0),
        FOG_N(0xFF33393F, 0xFF5A6168),
        HAZE_D(0xFF9C8F6E, 0xFFCBBF9E),
        SAND_D(0xFFA8875A, 0xFFD6B57F),
        HAZE_N(0xFF3D3628, 0xFF685C44),
        SAND_N(0xFF4A3920, 0xFF7A6040),
        WIND_D(0xFF4F86B8, 0xFFA9CBE3),
        WIND_N(0xFF14233D, 0xFF36506F),
        UNKNOWN_D(0xFF5A8AB5, 0xFF94B6D3),
        UNKNOWN_N(0xFF182538, 0xFF3A4D66),
        LEIYU_D(0xFF3E4A5E, 0xFF6B7488),
        LEIYU_N(0xFF10141F, 0xFF2F3547),
        SETBG(0xFF2E5E8C, 0xFF5C8FB8);

        /**
         * skyTop is exactly the colour of the first band and skyBottom exactly that of the last.
         */
        final int skyTop;
        final int skyBottom;

        Type(int skyTop, int skyBottom) {
            this.skyTop = skyTop;
            this.skyBottom = skyBottom;
        }
    }

    /**
     * More bands make a smoother gradient at the cost of one drawRect each per draw.
     */
    private static final int BANDS = 32;

    private final Type type;
    private final Paint paint = new Paint();

    /**
     * type must not be null, since draw reads its colours.
     */
    public BaseDrawer(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public void draw(Canvas canvas, int width, int height) {
        for (int i = 0; i < BANDS; i++) {
            // The fraction i/(BANDS-1) runs from 0 to 1, so i=0 gives skyTop and i=31 gives
            // exactly skyBottom.
            paint.setColor(blend(type.skyTop, type.skyBottom, i / (float) (BANDS - 1)));
            // Float edges let the bands tile the height with no gaps: with height 1000, band 1
            // spans 31.25 to 62.5.
            canvas.drawRect(0, height * i / (float) BANDS, width, height * (i + 1) / (float) BANDS, paint);
        }
    }

    /**
     * Each channel is truncated toward zero; CLEAR_D's red goes from 0x3C (60) to 0x8A (138), so
     * f=0.5 gives 60+39=99.
     */
    private static int blend(int from, int to, float f) {
        return Color.rgb(
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }
}
