/*
 * Checks that BaseDialogFragment's showAnyway and hideAnyway add and remove the dialog under its
 * class-name tag. This is checked on a resumed activity and again after the activity has saved its
 * state and stopped, when an ordinary commit would fail.
 */
package me.phelps.toolbox.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogFragmentTest {

    /**
     * showAnyway is expected to use the fully qualified class name as the tag.
     */
    private static final String TAG = BaseDialogFragment.class.getName();

    @Test
    public void showAndHideAnywayAlsoAfterTheStateIsSaved() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentManager manager = controller.get().getSupportFragmentManager();

        BaseDialogFragment dialog = new BaseDialogFragment();
        dialog.showAnyway(manager);
        // Transactions are applied now so the tag lookup sees them.
        manager.executePendingTransactions();
        assertSame(dialog, manager.findFragmentByTag(TAG));
        assertTrue(dialog.getDialog().isShowing());
        dialog.hideAnyway();
        manager.executePendingTransactions();
        assertNull(manager.findFragmentByTag(TAG));

        // After onSaveInstanceState, FragmentTransaction.commit() throws IllegalStateException;
        // the second half checks that both calls still go through at this point.
        controller.pause().saveInstanceState(new Bundle()).stop();
        // A fresh instance, since the first one has already been removed.
        BaseDialogFragment late = new BaseDialogFragment();
        late.showAnyway(manager);
        manager.executePendingTransactions();
        assertSame(late, manager.findFragmentByTag(TAG));
        late.hideAnyway();
        manager.executePendingTransactions();
        assertNull(manager.findFragmentByTag(TAG));
    }
}
