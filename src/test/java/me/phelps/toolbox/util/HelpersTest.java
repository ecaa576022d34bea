/*
 * Robolectric checks of the small util helpers, each read back through the framework's shadows.
 * They cover the notification NotificationHelper posts and cancelAll removes, the layout manager
 * RvUtil sets on a RecyclerView, and the text and duration of T's toasts. They also cover TimeUtil
 * and StringUtil formatting, and EmptyUtil.isEmpty on null and on lists.
 */
package me.phelps.toolbox.util;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * The Robolectric application serves as the Context for every helper.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void notifyPostsAnAutoCancelNotificationThatCancelAllRemoves() {
        // Newer Android versions require a mutability flag on a PendingIntent; FLAG_IMMUTABLE is
        // enough since the intent is only read back.
        PendingIntent intent = PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        NotificationHelper.notify(app, "title", "text", android.R.drawable.ic_dialog_info, intent);
        ShadowNotificationManager manager = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        // Looked up by id 0 with no tag, so notify is expected to post under id 0.
        Notification notification = manager.getNotification(0);
        assertEquals("title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("text", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(android.R.drawable.ic_dialog_info, notification.getSmallIcon().getResId());
        assertSame(intent, notification.contentIntent);
        // Auto-cancel removes the notification when the user taps it.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        NotificationHelper.cancelAll(app);
        assertEquals(0, manager.size());
    }

    @Test
    public void rvUtilSetsTheLayoutManager() {
        RecyclerView rv = new RecyclerView(app);
        // The same RecyclerView is reused; each init call replaces the previous layout manager.
        RvUtil.initVertical(app, rv);
        assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) rv.getLayoutManager()).getOrientation());
        assertTrue(rv.getItemAnimator() instanceof DefaultItemAnimator);
        RvUtil.initHorizontal(app, rv);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) rv.getLayoutManager()).getOrientation());
        RvUtil.initGrid(app, rv, 3);
        // The cast fails the test if initGrid set any other manager; 3 is the span count passed
        // in.
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
    }

    @Test
    public void toastsShortAndLong() {
        T.ts(app, "short");
        assertEquals("short", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        T.tl(app, "long");
        assertEquals("long", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void timeAndNumberFormats() {
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        // Formats depend on the default zone and locale, so both are fixed here and restored in
        // finally for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
        try {
            long seconds = 1500000000L; // 2017-07-14 02:40:00 UTC, a Friday
            // formatTimeFromUnix takes seconds; the Locale.US default gives the English day name
            // "Fri".
            assertEquals("2017/07 14 Fri", TimeUtil.formatTimeFromUnix(seconds));
            // The other formatters take milliseconds, so the same instant is 1500000000000.
            long millis = seconds * 1000L;
            assertEquals("2017年07月14日", TimeUtil.format2Day(millis));
            assertEquals("07月14日", TimeUtil.format2DayOnly(millis));
            assertEquals("07-14 02:40", TimeUtil.format2Minute(millis));
            assertEquals("02:40", TimeUtil.format2MinuteOnly(millis));

            // Going by these cases, the last two arguments are the minimum and maximum fraction
            // digits. 3.14159 with at most 2 gives 3.14, 2 with at least 0 drops the point, 1.5
            // with at least 2 pads to 1.50, and 12345.5 gains a US grouping comma.
            assertEquals("3.14", StringUtil.getFraction(3.14159f, 0, 2));
            assertEquals("2", StringUtil.getFraction(2f, 0, 2));
            assertEquals("1.50", StringUtil.getFraction(1.5f, 2, 3));
            assertEquals("12,345.5", StringUtil.getFraction(12345.5f, 1, 1));
        } finally {
            TimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }
    }

    @Test
    public void emptyMeansNullOrNoItems() {
        // Both null and a list with no items count as empty; one item is enough to be non-empty.
        assertTrue(EmptyUtil.isEmpty(null));
        assertTrue(EmptyUtil.isEmpty(new ArrayList()));
        assertFalse(EmptyUtil.isEmpty(Arrays.asList(1)));
    }
}
