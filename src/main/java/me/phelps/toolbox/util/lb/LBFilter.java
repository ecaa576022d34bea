/*
 * Abstract base whose subclasses build and return an IntentFilter on request.
 */
package me.phelps.toolbox.util.lb;

import android.content.IntentFilter;

public abstract class LBFilter {

    public abstract IntentFilter buildIntentFilter();
}
