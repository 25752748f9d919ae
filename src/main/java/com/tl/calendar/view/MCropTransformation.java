package com.tl.calendar.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

import java.util.Arrays;

/**
 * Picasso transformation that centre-crops the image to width x height (scaling it to cover that
 * size) and rounds the corners. radii holds an x,y pair per corner in the order top-left,
 * top-right, bottom-right, bottom-left, as Path.addRoundRect takes them. A size of 0 takes the
 * source's size, keeping its aspect ratio when only one side is given.
 */
public class MCropTransformation implements Transformation {
    private final int width;
    private final int height;
    private final float[] radii;

    public MCropTransformation(int width, int height, float[] radii) {
        this.width = width;
        this.height = height;
        this.radii = radii == null ? new float[8] : radii.clone();
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int targetWidth = width;
        int targetHeight = height;
        if (targetWidth <= 0 && targetHeight <= 0) {
            targetWidth = sourceWidth;
            targetHeight = sourceHeight;
        } else if (targetWidth <= 0) {
            targetWidth = Math.max(1, Math.round((float) sourceWidth * targetHeight / sourceHeight));
        } else if (targetHeight <= 0) {
            targetHeight = Math.max(1, Math.round((float) sourceHeight * targetWidth / sourceWidth));
        }

        // Scale so the image covers the target, then centre it.
        float scale = Math.max((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight);
        float dx = (targetWidth - sourceWidth * scale) / 2f;
        float dy = (targetHeight - sourceHeight * scale) / 2f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);

        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);

        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, config);
        result.setHasAlpha(true);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, targetWidth, targetHeight), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);

        source.recycle();
        return result;
    }

    /**
     * Picasso caches by this key, so it names the size and the radii.
     */
    @Override
    public String key() {
        return "MCropTransformation(width=" + width + ", height=" + height + ", radii=" + Arrays.toString(radii) + ")";
    }
}
