// Stand-in for app-theme-helper's ColorUtil (not served): darkenColor darkens a colour by lowering its HSV value.
package com.kabouzeid.appthemehelper.util;

import android.graphics.Color;

public final class ColorUtil {
    private ColorUtil() {
    }

    /** The same hue and saturation at 90 % of the brightness (HSV value), alpha kept. */
    public static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.9f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
