/*
 * Robolectric tests for SingleFragmentActivity. A bundle naming a fragment class is launched from
 * a plain activity, the intent it starts is built into a real SingleFragmentActivity, and the
 * fragment found in its container is checked. Two small recorders, ResultFragment and
 * CallerActivity, keep the request and result codes that come back, so results can be traced to a
 * fragment caller and to an activity caller. Back handling and the web fragment's page progress
 * are driven through the same open and shown helpers.
 */
package me.phelps.toolbox.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import me.phelps.toolbox.R;
import me.phelps.toolbox.fragment.WebFragment;
import me.phelps.toolbox.util.BundleHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SingleFragmentActivityTest {

    /** Records the result that comes back to it. */
    public static class ResultFragment extends Fragment {
        /**
         * Left at 0 until a result arrives, so a missing delivery fails the asserts below.
         */
        int requestCode;
        int resultCode;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
        }
    }

    /**
     * Stands in as the activity caller for launch4Result and keeps the codes its onActivityResult
     * receives.
     */
    public static class CallerActivity extends Activity {
        int requestCode;
        int resultCode;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
        }
    }

    /** Launches from a plain activity as a user would, and starts what it asked for. */
    private static SingleFragmentActivity open(Bundle bundle) {
        // Under Robolectric nothing really starts; launch only records the intent on the caller's
        // shadow, and the intent is taken from there.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SingleFragmentActivity.launch(caller, bundle);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(SingleFragmentActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the fragment is in place
        // when this returns.
        return Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get();
    }

    private static Fragment shown(SingleFragmentActivity activity) {
        // findFragmentById gives the fragment most recently added to that container, so after an
        // addFragment it is the new one.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @Test
    public void launchShowsTheNamedFragmentWithTheBundle() {
        // Besides the fragment name, an extra key checks that the whole bundle reaches the
        // fragment as its arguments.
        Bundle bundle = BundleHelper.createName(ResultFragment.class.getName());
        bundle.putString("key", "value");
        SingleFragmentActivity activity = open(bundle);

        Fragment fragment = shown(activity);
        assertTrue(fragment instanceof ResultFragment);
        assertEquals("value", fragment.getArguments().getString("key"));
        assertSame(fragment, activity.getSupportFragmentManager().findFragmentByTag(ResultFragment.class.getName()));

        // Launching from a fragment starts through its host activity, so the intent appears on the
        // activity's shadow, with the bundle under the "bundle" extra and the url inside it under
        // "url".
        SingleFragmentActivity.launch(fragment, BundleHelper.createWeb("about:blank"));
        Intent fromFragment = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleFragmentActivity.class.getName(), fromFragment.getComponent().getClassName());
        assertEquals("about:blank", fromFragment.getBundleExtra("bundle").getString("url"));
    }

    @Test
    public void launch4ResultBringsTheResultBackWithTheRequestCode() {
        SingleFragmentActivity host = open(BundleHelper.createName(ResultFragment.class.getName()));
        ResultFragment fragment = (ResultFragment) shown(host);
        // The support library tags a fragment's request code with the fragment's index and strips
        // it again when routing the result, so the fragment must see 7 unchanged.
        SingleFragmentActivity.launch4Result(fragment, BundleHelper.createWeb("about:blank"), 7);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        assertEquals(7, fragment.requestCode);
        assertEquals(Activity.RESULT_OK, fragment.resultCode);

        CallerActivity caller = Robolectric.buildActivity(CallerActivity.class).setup().get();
        SingleFragmentActivity.launch4Result(caller, BundleHelper.createWeb("about:blank"), 9);
        request = shadowOf(caller).getNextStartedActivityForResult();
        // Null result data is allowed; only the codes are checked.
        shadowOf(caller).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(9, caller.requestCode);
        assertEquals(Activity.RESULT_CANCELED, caller.resultCode);
    }

    @Test
    public void backPopsAnAddedFragmentBeforeFinishing() {
        SingleFragmentActivity activity = open(BundleHelper.createName(ResultFragment.class.getName()));
        Fragment first = shown(activity);
        Fragment added = new ResultFragment();
        // Going by the back presses below, passing true lets back undo this add instead of
        // finishing the activity.
        activity.addFragment(added, true);
        // Commits run later on the main thread; this applies them now so shown() sees the new
        // fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertSame(added, shown(activity));

        activity.onBackPressed();
        // The pop runs on the main looper, so the looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(added.isAdded());
        assertSame(first, shown(activity));
        assertFalse(activity.isFinishing());

        // With nothing left to pop, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webFragmentLoadsTheUrlAndItsProgressBarFollowsThePage() {
        // createWeb picks WebFragment and carries the url it loads.
        SingleFragmentActivity activity = open(BundleHelper.createWeb("https://example.com/"));
        View view = shown(activity).getView();
        assertTrue(shown(activity) instanceof WebFragment);
        WebView webView = view.findViewById(R.id.web_view);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        assertEquals("https://example.com/", shadowOf(webView).getLastLoadedUrl());

        // The clients are called directly to stand in for the WebView's own page events.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progressBar.getProgress());
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.com/");
        // Finishing the page hides the bar whatever its progress.
        assertEquals(View.GONE, progressBar.getVisibility());
    }
}
