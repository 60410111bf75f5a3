/*
 * Checks that ABaseTransformer holds a page in place when paging is off, while ZoomInTransformer
 * scales it.
 */
package com.garvivex.sharechatdaily;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.garvivex.sharechatdaily.ViewPager.ZoomInTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageTransformerTest {

    @Test
    public void transformerHoldsThePageWhenPagingIsNotEnabled() {
        View page = new View(RuntimeEnvironment.getApplication());
        // A 200 px wide page at position 0.5 gets translationX = −200 × 0.5 = −100, cancelling the
        // pager's slide. ZoomInTransformer then scales it to 0.5.
        page.layout(0, 0, 200, 100);
        new ZoomInTransformer().transformPage(page, 0.5f);
        assertEquals(-100f, page.getTranslationX(), 0.01f);
        assertEquals(0.5f, page.getScaleX(), 0.01f);
    }
}
