/*
 * Glide transformation that draws the centred square of a bitmap as a filled, anti-aliased circle
 * on a transparent square. A clamped shader samples the source, shifted so that the square's
 * corner lands at the origin. The output is size by size ARGB_8888, taken from the pool or else
 * newly created; outWidth and outHeight are not used.
 */
package com.free.radiofm.live.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops a station logo to a circle: the largest circle centred in the image, on a transparent
 * square.
 */
public class CircleTransform extends BitmapTransformation {

    public CircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        Matrix centre = new Matrix();
        // Example: for a 60×40 image, size is 40 and the shift is (-10, 0), so source columns 10
        // to 49 fill the circle.
        centre.setTranslate(-(toTransform.getWidth() - size) / 2, -(toTransform.getHeight() - size) / 2);
        shader.setLocalMatrix(centre);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // The class name serves as the cache key, because the transformation has no settings that
        // would change its output.
        return getClass().getName();
    }
}
