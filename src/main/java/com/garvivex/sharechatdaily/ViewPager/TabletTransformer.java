/*
 * Turns each page about the vertical axis by up to 30 degrees per unit of position, then slides it
 * sideways by how far a Camera rotation moves the page's far corner.
 */
package com.garvivex.sharechatdaily.ViewPager;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;

public class TabletTransformer extends ABaseTransformer {

    /**
     * The matrix, camera and point buffer are static, so every instance shares them and each call
     * overwrites them; calls to onTransform must not overlap.
     */
    public static final Matrix OFFSET_MATRIX = new Matrix();
    public static final Camera OFFSET_CAMERA = new Camera();
    public static final float[] OFFSET_TEMP_FLOAT = new float[2];

    @Override
    public void onTransform(View view, float position) {
        // Position −0.5 gives 15 degrees, and 0.5 gives −15.
        final float rotation = (position < 0 ? 30f : -30f) * Math.abs(position);

        final int width = view.getWidth();
        final int height = view.getHeight();

        OFFSET_MATRIX.reset();
        OFFSET_CAMERA.save();
        OFFSET_CAMERA.rotateY(Math.abs(rotation));
        OFFSET_CAMERA.getMatrix(OFFSET_MATRIX);
        OFFSET_CAMERA.restore();

        OFFSET_MATRIX.preTranslate(-width * 0.5f, -height * 0.5f);
        OFFSET_MATRIX.postTranslate(width * 0.5f, height * 0.5f);
        OFFSET_TEMP_FLOAT[0] = width;
        OFFSET_TEMP_FLOAT[1] = height;
        OFFSET_MATRIX.mapPoints(OFFSET_TEMP_FLOAT);

        view.setTranslationX((width - OFFSET_TEMP_FLOAT[0]) * (rotation > 0.0f ? 1.0f : -1.0f));
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(0.0f);
        view.setRotationY(rotation);
    }
}
