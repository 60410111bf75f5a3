/*
 * Shrinks pages on both sides of position 0 about their centre, and hides pages more than one page
 * away.
 */
package com.garvivex.sharechatdaily.ViewPager;

import android.view.View;

public class ZoomInTransformer extends ABaseTransformer {

    @Override
    public void onTransform(View view, float position) {
        // Positions −0.25 and 0.25 both give scale 0.75 and alpha 1.25.
        final float scale = position < 0 ? position + 1f : Math.abs(1f - position);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
    }
}
