/*
 * Declares one callback method that receives a Context and an Intent.
 */
package me.phelps.toolbox.util.lb;

import android.content.Context;
import android.content.Intent;

public interface LBCallBack {
    void lbCallback(Context context, Intent intent);
}
