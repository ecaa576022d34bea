/*
 * Lays out a 400 by 600 CropView inside a FrameLayout and drives it with single down-move-up
 * drags, checking the crop rectangle getCropRect()[0] and the bounds getCropRect()[1] after each
 * drag. The traces show a 200 by 200 start, moves clamped to the view, and edges that resize down
 * to an 80 px minimum. Bounds stay in the view's own coordinates even when the parent offsets it.
 */
package me.phelps.toolbox.view;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CropViewTest {

    private CropView view;

    @Before
    public void layOut() {
        layOut(0);
    }

    private void layOut(int margin) {
        // A fresh activity and view each time, so layOut(50) replaces the one @Before made.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        view = new CropView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(400, 600);
        params.setMargins(margin, margin, 0, 0);
        parent.addView(view, params);
        activity.setContentView(parent);
        // Idling the main looper runs the layout pass that gives the view its size.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(int fromX, int fromY, int toX, int toY) {
        // One ACTION_MOVE carries the whole displacement of a drag.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private Rect crop() {
        return view.getCropRect()[0];
    }

    @Test
    public void firstRectangleAndTheContainer() {
        assertEquals(new Rect(100, 100, 300, 300), crop());
        // The bounds are the whole view, 400 by 600 from its own origin.
        assertEquals(new Rect(0, 0, 400, 600), view.getCropRect()[1]);
    }

    @Test
    public void draggingInsideMovesItWithinTheView() {
        // A touch inside moves the rectangle by the drag, (+50, +60).
        drag(200, 200, 250, 260);
        assertEquals(new Rect(150, 160, 350, 360), crop());
        // From (150,160,350,360), +700 and −500 are clamped: the right edge stops at 400 and the
        // top at 0, with the size unchanged.
        drag(200, 200, 900, -300);
        assertEquals(new Rect(200, 0, 400, 200), crop());
    }

    @Test
    public void draggingAnEdgeResizesItDownToItsMinimum() {
        // x=100 is on the left edge, so only that edge moves, to 60.
        drag(100, 200, 60, 200);
        assertEquals(new Rect(60, 100, 300, 300), crop());
        drag(200, 300, 200, 350);
        assertEquals(new Rect(60, 100, 300, 350), crop());
        // The right edge stops at 140, 80 past the left edge at 60, so 80 is the minimum width.
        drag(300, 200, 0, 200);
        assertEquals(new Rect(60, 100, 140, 350), crop());
        // The top likewise stops 80 above the bottom: 350 − 80 = 270.
        drag(100, 100, 100, 900);
        assertEquals(new Rect(60, 270, 140, 350), crop());
    }

    @Test
    public void anOffsetInTheParentKeepsItWithinTheView() {
        layOut(50);
        // Bounds stay in the view's coordinates despite the 50 px margin.
        assertEquals(new Rect(0, 0, 400, 600), view.getCropRect()[1]);
        drag(200, 200, 900, 900);
        assertEquals(new Rect(200, 400, 400, 600), crop());
        // Dragging the right edge at 400 and the bottom edge at 600 outwards changes nothing,
        // since both already sit on the bounds.
        drag(400, 500, 900, 500);
        drag(300, 600, 300, 900);
        assertEquals(new Rect(200, 400, 400, 600), crop());
    }
}
