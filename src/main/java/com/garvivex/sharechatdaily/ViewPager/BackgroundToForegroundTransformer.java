/*
 * Scales and shifts a pager page by its position: pages on the right grow toward full size, while
 * pages on the left keep full size.
 */
package com.garvivex.sharechatdaily.ViewPager;

import android.view.View;

public class BackgroundToForegroundTransformer extends ABaseTransformer {

    @Override
    public void onTransform(View page, float pos) {
        final float height = page.getHeight();
        final float width = page.getWidth();
        // Position 0.3 gives 0.7, and position 0.8 gives 0.2, which is raised to 0.5.
        float scale = pos < 0 ? 1f : Math.abs(1f - pos);
        if (scale < 0.5f)
            scale = 0.5f;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(width * 0.5f);
        page.setPivotY(height * 0.5f);
        page.setTranslationX(pos < 0f ? width * pos : -width * pos * 0.25f);
    }
}
