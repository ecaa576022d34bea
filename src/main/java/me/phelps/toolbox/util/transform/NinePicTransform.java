/*
 * Glide bitmap transformation that darkens an image with a mask colour and writes a line of text
 * centred on it. transform hands the source to drawTextOnMask, which paints on a mutable copy, so
 * the result keeps the source's dimensions. getId folds the text into the cache key, so each label
 * gets its own cached result.
 */
package me.phelps.toolbox.util.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import me.phelps.toolbox.R;
import me.phelps.toolbox.util.Res;

public class NinePicTransform extends BitmapTransformation {

    String mText;
    Context mContext;

    public NinePicTransform( Context context,String text) {
        super(context);
        this.mText = text;
        this.mContext = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return drawTextOnMask(pool, toTransform,mText,mContext);
    }

    private static Bitmap drawTextOnMask(BitmapPool pool, Bitmap source, String text, Context context) {
        if (source == null) return null;

        // A mutable ARGB_8888 copy is needed because Canvas can only draw into a mutable bitmap.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        int size = Math.min(result.getWidth(), result.getHeight());
        Canvas canvas = new Canvas(result);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        canvas.drawColor(Res.getColor(context, R.color.toolbox__mask_black));
        p.setColor(Res.getColor(context, R.color.toolbox__white));
        // Text height is one fifth of the shorter side; for example, 300x200 gives 40.
        p.setTextSize(size/5);
        p.setTextAlign(Paint.Align.LEFT);


        Rect rect = new Rect();
        p.getTextBounds(text,0,text.length(),rect);

        Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
        // Centres the font's top-to-bottom box vertically, where top is negative. With height 200,
        // top -40 and bottom 10: (200-10-40)/2 = 75, and 75+40 = 115.
        int baseline = (source.getHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

        // Measured bounds width centres the text horizontally around the bitmap's middle.
        canvas.drawText(text,result.getWidth()/2-rect.width()/2,baseline,p);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName()+mText;
    }


}
