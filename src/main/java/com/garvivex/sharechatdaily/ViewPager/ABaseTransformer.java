package com.garvivex.sharechatdaily.ViewPager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the page transformers. Unless a subclass enables paging, the pager's own slide is
 * cancelled so the page stays in place and only onTransform moves it.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    public abstract void onTransform(View page, float position);

    public boolean isPagingEnabled() {
        return false;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
        onTransform(page, position);
    }
}
