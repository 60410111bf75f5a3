/*
 * Checks the category menu, Choose_activity. The first test taps each of the four screen buttons
 * and reads the started intent. Each intent must carry the button's cid, 1 to 4 in order, along
 * with the menu's own id and name. The same test then checks the like button opens the store page
 * and the share button opens a chooser. The other two tests read the colour of the background
 * image's middle pixel. The offline built-in image and the online served image for category "2"
 * each give a different, fixed colour. The background may load after the screen opens, so the
 * helper keeps reading until the colour matches or the wait runs out.
 */
package com.garvivex.sharechatdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.garvivex.sharechatdaily.Activity.Card_activity;
import com.garvivex.sharechatdaily.Activity.Choose_activity;
import com.garvivex.sharechatdaily.Activity.Frame_activity;
import com.garvivex.sharechatdaily.Activity.Msg_activity;
import com.garvivex.sharechatdaily.Activity.Wallpaper_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseTest {

    /** Waits for the background image and gives the colour at its middle. */
    private static int backgroundColour(Choose_activity menu, int expected) {
        // A one-element array lets the lambda store the colour it reads.
        int[] colour = new int[1];
        // Each check reads the middle pixel again, and 20000 is the limit passed to Start.waitFor.
        // The last colour read is returned even if it never matched, so a wrong colour shows in
        // the caller's assertEquals.
        Start.waitFor(() -> {
            Drawable drawable = menu.backgroundImage.getDrawable();
            // Until the image view holds a BitmapDrawable, the colour stays 0 and the check fails.
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                colour[0] = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            }
            return colour[0] == expected;
        }, 20000);
        return colour[0];
    }

    @Test
    public void buttonsOpenTheFourScreensTheStorePageAndTheShare() {
        Screens.startApp(false);
        Choose_activity menu = Screens.open(Choose_activity.class, "1", null, "Asha");
        int[] buttons = {R.id.ivcard, R.id.ivmesg, R.id.ivframe, R.id.ivwallaper};
        Class<?>[] screens = {Card_activity.class, Msg_activity.class, Frame_activity.class, Wallpaper_activity.class};
        // Button i starts screens[i] with cid i + 1: card 1, message 2, frame 3, wallpaper 4.
        for (int i = 0; i < 4; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent screen = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), screen.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), screen.getStringExtra("cid"));
            assertEquals("1", screen.getStringExtra("id"));
            assertEquals("Asha", screen.getStringExtra("text1"));
        }
        menu.findViewById(R.id.ivlike).performClick();
        assertEquals("market://details?id=com.garvivex.sharechatdaily", shadowOf(menu).getNextStartedActivity().getDataString());
        menu.findViewById(R.id.ivshare).performClick();
        // Share goes through a chooser, so the subject and text are read from the send intent in
        // its EXTRA_INTENT.
        Intent share = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("Wishes Maker", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://play.google.com/store/apps/details?id=com.garvivex.sharechatdaily"));
    }

    @Test
    public void offlineNightMenuShowsTheBuiltInBackground() {
        Screens.startApp(false);
        // Offline, category "2" shows a built-in image whose middle is 0xFFFFF59D.
        Choose_activity menu = Screens.open(Choose_activity.class, "2", null, "Asha");
        assertEquals(0xFFFFF59D, backgroundColour(menu, 0xFFFFF59D));
    }

    @Test
    public void onlineMenuShowsTheCategorysServedBackground() {
        Screens.startApp(true);
        Choose_activity menu = Screens.open(Choose_activity.class, "2", null, "Asha");
        // Online, the served background for category "2" is 0xFFA5D6A7 at its middle.
        assertEquals(0xFFA5D6A7, backgroundColour(menu, 0xFFA5D6A7));
    }
}
