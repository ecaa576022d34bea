/*
 * Adds the dialog through its own transaction tagged with its class name, and removes it with
 * dismissAllowingStateLoss; both skip the saved-state check.
 */
package me.phelps.toolbox.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * 允许状态丢失地显示和隐藏（避免状态丢失异常：IllegalStateException）
 */
public class BaseDialogFragment extends DialogFragment{

    public void showAnyway(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().add(this, getClass().getName()).commitAllowingStateLoss();
    }

    public void hideAnyway() {
        dismissAllowingStateLoss();
    }
}
