/*
 * Shows a toast at once: ts uses the short duration and tl the long one.
 */
package me.phelps.toolbox.util;

import android.content.Context;
import android.widget.Toast;

public class T {

    public static void ts(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    public static void tl(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
