/*
 * Runs NinePicTransform on a plain red 300 by 200 bitmap and checks the output pixels. The corner
 * shows the mask over the image, and pixels brighter in green than any red or masked pixel can be
 * are taken as the drawn text, whose bounding box must be centred. It also checks that the text is
 * part of getId(), so different labels give different ids.
 */
package me.phelps.toolbox.util.transform;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NinePicTransformTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void masksTheImageAndCentresTheText() {
        int[] red = new int[300 * 200];
        Arrays.fill(red, Color.RED);
        Bitmap source = Bitmap.createBitmap(red, 300, 200, Bitmap.Config.ARGB_8888); // immutable, as decoded images are
        NinePicTransform transform = new NinePicTransform(app, "+3");
        Resource<Bitmap> resource = transform.transform(BitmapResource.obtain(source, Glide.get(app).getBitmapPool()), 300, 200);
        Bitmap result = resource.get();

        int corner = result.getPixel(0, 0);
        assertEquals(0, Color.green(corner));
        // Green stays 0 and red falls from 0xff to between 0x60 and 0xa0, so the mask darkens the
        // image by roughly half without tinting it.
        assertTrue(Color.red(corner) > 0x60 && Color.red(corner) < 0xa0);

        // Bounds start inverted so the first text pixel sets them all; if no pixel qualifies,
        // right stays below left.
        int left = 300, right = 0, top = 200, bottom = 0;
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                // The source has no green and the mask adds none at the corner, so only text
                // pixels pass 0xc0.
                if (Color.green(result.getPixel(x, y)) > 0xc0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        assertTrue("text drawn", right > left);
        // The box centre must be within 4 px of the image centre (150, 100) horizontally and
        // within 12 px vertically.
        assertEquals(150, (left + right) / 2, 4);
        assertEquals(100, (top + bottom) / 2, 12);

        // The label is part of the id, so "+3" and "+4" transforms are not taken for each other.
        assertNotEquals(transform.getId(), new NinePicTransform(app, "+4").getId());
    }
}
