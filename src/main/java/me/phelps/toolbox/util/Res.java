/*
 * Reads a colour resource as an ARGB int through ContextCompat, which picks the call that suits
 * the device's platform version.
 */
package me.phelps.toolbox.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class Res {

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
