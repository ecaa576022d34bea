/*
 * Custom view that dims everything outside a rounded crop rectangle and draws a dashed border plus
 * four handles. Touches either drag one edge to resize the rectangle or drag the whole rectangle.
 * ACTION_DOWN records the start point, and in scale mode checkHitState picks an edge. ACTION_MOVE
 * then applies incremental deltas, clamped to the view bounds. mCropRect is shared by drawing,
 * touch handling and getCropRect, and it stays empty until the deferred initSize runs.
 */
package me.phelps.toolbox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropView extends View {
    public static final String DEFAULT_MASK_COLOR = "#a0000000";
    public static final int DEFAULT_CROP_STROKE_WIDTH = 4;




    /**
     * Rectangle in view pixel coordinates; it stays empty until initSize fills it.
     */
    private Rect mCropRect;
    private int mMaskColor;
    private int mCropPaintWidth = DEFAULT_CROP_STROKE_WIDTH;
    private int mCropColor;
    private Paint mCropPaint;

    private boolean mScaleMode = true;
    /**
     * Half-width of each edge's touch band. Twice this value is also the minimum side length while
     * resizing, so the default gives 80 pixels.
     */
    private int mScaleEdge = 40;


    public CropView(Context context) {
        this(context,null);
    }

    public CropView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mCropRect = new Rect();
        mCropPaint = new Paint();
        mCropPaint.setAntiAlias(true);
        mMaskColor = Color.parseColor(DEFAULT_MASK_COLOR);
        mCropColor = Color.WHITE;
        // Deferred with post so the width is read later, not during construction, when it is still
        // 0.
        post(new Runnable() {
            @Override
            public void run() {
                initSize();
            }
        });
    }

    private void initSize() {
        if(mCropRect.isEmpty()) {
            // Uses width for both axes, giving a square half the width wide. For width 800 this is
            // (200,200,600,600).
            mCropRect.set(getWidth()/4,getWidth()/4,getWidth()/4*3,getWidth()/4*3);
        }
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!mCropRect.isEmpty()) {
            //draw mask
            Path p = getCropPath();
            canvas.save();
            // DIFFERENCE clipping paints the mask everywhere except inside the rounded path.
            // restore drops the clip before the border is drawn.
            canvas.clipPath(p, Region.Op.DIFFERENCE);
            canvas.drawColor(mMaskColor);
            canvas.restore();

            //draw dash edge
            mCropPaint.setStyle(Paint.Style.STROKE);
            mCropPaint.setStrokeWidth(mCropPaintWidth);
            // Dashes are 8 pixels on and 8 off, with phase 1.
            mCropPaint.setPathEffect(new DashPathEffect(new float[]{8,8},1));
            mCropPaint.setColor(mCropColor);
            canvas.drawPath(p, mCropPaint);

            //draw points
            mCropPaint.setStyle(Paint.Style.FILL);
            // Clears the dash effect so the handles are solid.
            mCropPaint.setPathEffect(null);
            mCropPaint.setColor(mCropColor);

            // Radius-12 handles sit at the midpoint of each edge.
            canvas.drawCircle(mCropRect.left,mCropRect.centerY(),12,mCropPaint);
            canvas.drawCircle(mCropRect.centerX(),mCropRect.top,12,mCropPaint);
            canvas.drawCircle(mCropRect.right,mCropRect.centerY(),12,mCropPaint);
            canvas.drawCircle(mCropRect.centerX(),mCropRect.bottom,12,mCropPaint);

        }
    }


    private Path getCropPath() {
        Path p = new Path();
        RectF rectF = new RectF(mCropRect);
        // Corner radius 20. The same path is used for both the clip and the border, so they line
        // up.
        p.addRoundRect(rectF,20,20, Path.Direction.CW);
        return p;
    }

    /**
     * Touch state carried between events. mScaleDirection is 1 for left, 2 for top, 3 for right
     * and 4 for bottom.
     */
    int mLastX;
    int mLastY;
    boolean isScaling;
    int mScaleDirection;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = (int) event.getX();
                    mLastY = (int) event.getY();
                    // Chooses once per gesture between resizing and moving.
                    if (mScaleMode) checkHitState(event); else isScaling = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    isScaling = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each edge is clamped to the view and kept at least 2*mScaleEdge from the
                    // opposite edge. With right=500, dragging left to 450 clamps it to 420.
                    if(isScaling) {
                        int dx = (int) (event.getX()-mLastX);
                        int dy = (int) (event.getY()-mLastY);
                        switch (mScaleDirection) {
                            case 1:
                                int nleft = mCropRect.left + dx;
                                if(nleft < 0) nleft = 0;
                                else if(nleft > mCropRect.right-2*mScaleEdge) nleft = mCropRect.right-2*mScaleEdge;
                                mCropRect.left = nleft;
                                break;
                            case 2:
                                int ntop = mCropRect.top + dy;
                                if(ntop < 0) ntop = 0;
                                else if(ntop > mCropRect.bottom-2*mScaleEdge) ntop = mCropRect.bottom-2*mScaleEdge;
                                mCropRect.top = ntop;
                                break;
                            case 3:
                                int nright = mCropRect.right + dx;
                                if(nright > getWidth()) nright = getWidth();
                                else if(nright < mCropRect.left + 2*mScaleEdge) nright = mCropRect.left+2*mScaleEdge;
                                mCropRect.right = nright;
                                break;
                            case 4:
                                int nbottom = mCropRect.bottom + dy;
                                if(nbottom > getHeight()) nbottom = getHeight();
                                else if(nbottom < mCropRect.top + 2*mScaleEdge) nbottom = mCropRect.top+2*mScaleEdge;
                                mCropRect.bottom = nbottom;
                                break;
                        }
                    }else {
                        int dx = (int) (event.getX()-mLastX);
                        int dy = (int) (event.getY()-mLastY);

                        // The delta is shrunk so the shifted rectangle stays inside the view. With
                        // left=10 and dx=-30, nleft is -20, dx becomes -10, and left ends at 0.
                        int nleft = mCropRect.left+dx;
                        int ntop = mCropRect.top+dy;
                        int nright = mCropRect.right+dx;
                        int nbottom = mCropRect.bottom+dy;

                        if(nleft < 0) {
                            dx = dx - nleft;
                        }

                        if(ntop < 0) {
                            dy = dy - ntop;
                        }

                        if(nright > getWidth()) {
                            dx = dx - (nright - getWidth());
                        }

                        if(nbottom > getHeight()) {
                            dy = dy - (nbottom - getHeight());
                        }

                        mCropRect.offset(dx,dy);
                    }

                    // The reference point moves with every event, so deltas are incremental rather
                    // than measured from the initial touch.
                    mLastX = (int) event.getX();
                    mLastY = (int) event.getY();
                    invalidate();
                    break;
        }
        // Consuming every event keeps later MOVE and UP events coming to this view.
        return true;
    }

    private void checkHitState(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Each band is 2*mScaleEdge thick, centred on its edge and spanning that edge's length.
        // Where bands overlap near corners, the checks below pick left, then top, then right, then
        // bottom.
        Rect leftR = new Rect(mCropRect.left - mScaleEdge,mCropRect.top,mCropRect.left + mScaleEdge, mCropRect.bottom);
        Rect topR = new Rect(mCropRect.left,mCropRect.top - mScaleEdge,mCropRect.right,mCropRect.top + mScaleEdge);
        Rect rightR = new Rect(mCropRect.right - mScaleEdge, mCropRect.top ,mCropRect.right + mScaleEdge,mCropRect.bottom);
        Rect bottomR = new Rect(mCropRect.left,mCropRect.bottom - mScaleEdge ,mCropRect.right,mCropRect.bottom + mScaleEdge);

        // Set optimistically and cleared when no band is hit. A touch anywhere else, even outside
        // the rectangle, moves it.
        isScaling = true;

        if (leftR.contains(x,y)) {
            mScaleDirection = 1;
        }else if (topR.contains(x,y)) {
            mScaleDirection = 2;
        }else if (rightR.contains(x,y)) {
            mScaleDirection = 3;
        }else if (bottomR.contains(x,y)) {
            mScaleDirection = 4;
        }else isScaling = false;
    }

    /**
     * first is CropRect , second is ContainerRect
     * */
    public Rect[] getCropRect() {

        // The first element is the view's own mCropRect object. The second is a new rectangle
        // sized to the view.
        return new Rect[]{mCropRect,new Rect(0,0,getWidth(),getHeight())};
    }

}
