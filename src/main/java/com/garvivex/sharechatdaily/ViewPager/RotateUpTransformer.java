/*
 * Swings each page about its top centre by −15 degrees per unit of position.
 */
package com.garvivex.sharechatdaily.ViewPager;

import android.view.View;

public class RotateUpTransformer extends ABaseTransformer {

    public static final float ROT_MOD = -15f;

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    public void onTransform(View view, float position) {
        final float width = view.getWidth();
        // Position 1 gives −15 degrees, and position −0.5 gives 7.5.
        final float rotation = ROT_MOD * position;

        view.setPivotX(width * 0.5f);
        view.setPivotY(0f);
        view.setTranslationX(0f);
        view.setRotation(rotation);
    }
}
