/*
 * Runs CircleTransform on a solid red 60×40 bitmap under native graphics, so real pixel values can
 * be read back.
 */
package com.free.radiofm.live.helpers;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleTransformTest {

    @Test
    public void cropsTheCentreSquareToACircle() {
        Bitmap logo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        Bitmap round = new CircleTransform(RuntimeEnvironment.getApplication())
                .transform(new BitmapPoolAdapter(), logo, 40, 40);
        // The result is sized from the shorter side, 40, whatever outWidth and outHeight ask for.
        assertEquals(40, round.getWidth());
        assertEquals(40, round.getHeight());
        assertEquals(Color.RED, round.getPixel(20, 20));
        // The point (20, 1) lies inside the radius-20 circle near its top. The corners (0, 0) and
        // (39, 39) lie outside it and stay transparent.
        assertEquals(Color.RED, round.getPixel(20, 1));
        assertEquals(Color.TRANSPARENT, round.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, round.getPixel(39, 39));
    }
}
