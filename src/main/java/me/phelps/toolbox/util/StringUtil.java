/*
 * Formats a float with min to max decimal places; in an English locale (3.14159f, 1, 2) gives
 * "3.14" and (2f, 1, 2) gives "2.0".
 */
package me.phelps.toolbox.util;

import java.text.DecimalFormat;

public class StringUtil {


    public static String getFraction(float num, int min, int max) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(max);
        decimalFormat.setMinimumFractionDigits(min);
        return decimalFormat.format(num);
    }


}
