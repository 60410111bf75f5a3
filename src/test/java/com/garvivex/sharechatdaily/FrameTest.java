/*
 * Checks the frame screen, Frame_activity, opened with cid "3". Offline, the pages come from asset
 * frame images. Picking a photo puts it behind the first page's frame, and sending shares the page
 * as a PNG. A category without frames leaves the camera and send buttons inert. Online, the pages
 * are the frames served for the category.
 */
package com.garvivex.sharechatdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.garvivex.sharechatdaily.Activity.Frame_activity;
import com.garvivex.sharechatdaily.Adapter.Image_pagerwallpaper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameTest {

    @After
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Screens.forgetFileProviderRoots();
    }

    @Test
    public void pickedPhotoShowsUnderTheFrameAndThePageIsShared() throws Exception {
        Screens.startApp(false);
        Frame_activity frames = Screens.open(Frame_activity.class, "1", "3", "Asha");
        Image_pagerwallpaper pages = (Image_pagerwallpaper) frames.viewPager.getAdapter();
        // The second page of category "1" is the asset frame gmframe1.png.
        assertEquals("file:///android_asset/gmframe1.png", pages.list.get(1).getImage());
        assertEquals("Asha", frames.textViews[0].getText().toString());

        // pickPhoto grants the permissions, answers the chooser with a red 40×40 PNG and returns
        // the result to the activity.
        Screens.pickPhoto(frames, R.id.cam);
        View photo = frames.pageImageViews[0];
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertNotNull(frames.pageImageViews[0].getDrawable());
        // Index 0 in the page layout means the photo is drawn first, under the frame.
        assertEquals(0, frames.pageLayouts[0].indexOfChild(photo));

        frames.findViewById(R.id.send).performClick();
        Screens.assertShared(frames);
    }

    @Test
    public void aCategoryWithoutFramesHasNoPageForItsButtons() {
        Screens.startApp(false);
        // Category "9" has no frames, so there is no page and neither the camera nor send may
        // react.
        Frame_activity frames = Screens.open(Frame_activity.class, "9", "3", "Asha");
        Screens.assertButtonsDoNothing(frames, R.id.cam, R.id.send);
    }

    @Test
    public void onlineFramesAreTheServedOnesOfTheCategory() {
        Screens.startApp(true);
        Frame_activity frames = Screens.open(Frame_activity.class, "2", "3", "Ravi");
        Image_pagerwallpaper pages = (Image_pagerwallpaper) frames.viewPager.getAdapter();
        // Online, the first frame of category "2" is its served c2_frame1 image.
        assertEquals("http://data.example/app/img/com.garvivex.sharechatdaily/c2_frame1.png", pages.list.get(0).getImage());
    }
}
