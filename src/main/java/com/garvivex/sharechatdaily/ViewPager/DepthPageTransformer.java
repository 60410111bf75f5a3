/*
 * Keeps a page at or left of position 0 at full size and unshifted, while a page between 0 and 1
 * fades, shrinks toward 0.75 and is shifted left by width × position.
 */
package com.garvivex.sharechatdaily.ViewPager;

import android.view.View;

public class DepthPageTransformer extends ABaseTransformer {

    public static final float MIN_SCALE = 0.75f;

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    public void onTransform(View view, float position) {
        if (position <= 0f) {
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else if (position <= 1f) {
            // Position 0.5 gives 0.75 + 0.25 × 0.5 = 0.875 scale and alpha 0.5.
            final float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setAlpha(1 - position);
            view.setPivotY(view.getHeight() * 0.5f);
            view.setTranslationX(view.getWidth() * -position);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }

}
