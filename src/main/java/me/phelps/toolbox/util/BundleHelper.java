/*
 * Builds Bundles for SingleFragmentActivity, with the fragment class name under "fragment_name".
 * createWeb also adds the "url" key that WebFragment reads.
 */
package me.phelps.toolbox.util;

import android.os.Bundle;

import me.phelps.toolbox.fragment.WebFragment;

public class BundleHelper {

    public static Bundle createName(String fragmentName) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_name", fragmentName);
        return bundle;
    }

    public static Bundle createWeb(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_name", WebFragment.class.getName());
        bundle.putString("url", url);
        return bundle;
    }

}
