/*
 * Drives Wallpaper_activity as a user would through Screens. The tests cover typed and picked
 * text, colour and size, sharing the page, dragging a picked photo, setting the wallpaper offline
 * or by download, and the cases that set none. Each test first starts the app through
 * Screens.startApp, so the content the activity reads is loaded. Native graphics gives real
 * bitmaps, which the width checks need.
 */
package com.garvivex.sharechatdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.garvivex.sharechatdaily.Activity.Msg_list_activity;
import com.garvivex.sharechatdaily.Activity.Wallpaper_activity;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    @After
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Screens.forgetFileProviderRoots();
    }

    /**
     * Taps the wallpaper button and polls the shadow WallpaperManager for the system bitmap for up
     * to 20 s; returns null if none was set.
     */
    private static Bitmap setWallpaper(Wallpaper_activity wallpapers) {
        wallpapers.findViewById(R.id.wallbtn).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(wallpapers);
        Bitmap[] set = new Bitmap[1];
        Start.waitFor(() -> (set[0] = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM)) != null, 20000);
        return set[0];
    }

    @Test
    public void newTextPickedMessageAndColourShowOnThePageWhichIsShared() {
        Screens.startApp(false);
        // The extras are id "1", cid "4" and the name "Asha"; the name appears as the first page's
        // text.
        Wallpaper_activity wallpapers = Screens.open(Wallpaper_activity.class, "1", "4", "Asha");
        assertEquals("Asha", wallpapers.textViews[0].getText().toString());

        wallpapers.findViewById(R.id.textbtn).performClick();
        // Add-new in the text dialog opens the typing dialog that addText fills.
        ShadowDialog.getLatestDialog().findViewById(R.id.addnew).performClick();
        Screens.addText(" Good day ");
        // The surrounding spaces are trimmed: " Good day " becomes "Good day".
        assertEquals("Good day", wallpapers.textViews[0].getText().toString());

        wallpapers.findViewById(R.id.textbtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.addexiciting).performClick();
        ShadowActivity.IntentForResult list = shadowOf(wallpapers).getNextStartedActivityForResult();
        assertEquals(Msg_list_activity.class.getName(), list.intent.getComponent().getClassName());
        // Returns result code 101 with the message in the "seltext" extra, the form the activity
        // is expected to accept.
        shadowOf(wallpapers).receiveResult(list.intent, 101, new Intent().putExtra("seltext", "Picked message"));
        assertEquals("Picked message", wallpapers.textViews[0].getText().toString());

        // Size 40 makes pickColour set the seek bar to 30 (40 − 10); swatch 5 is the sixth swatch,
        // counted row by row.
        Screens.pickColour(wallpapers, R.id.colorbtn, 5, 40);
        assertEquals(0xFF4CAF50, wallpapers.textViews[0].getCurrentTextColor());
        // getTextSize is in pixels, so expecting 40 assumes a density where one sp is one pixel.
        assertEquals(40f, wallpapers.textViews[0].getTextSize(), 0.01f);

        wallpapers.findViewById(R.id.send).performClick();
        Screens.assertShared(wallpapers);
    }

    @Test
    public void pickedPhotoShowsAndMovesWithADrag() throws Exception {
        Screens.startApp(false);
        Wallpaper_activity wallpapers = Screens.open(Wallpaper_activity.class, "2", "4", "Asha");
        // pickPhoto grants the permissions and returns a file Uri of a 40 by 40 red PNG as the
        // chooser's result.
        Screens.pickPhoto(wallpapers, R.id.cam);
        ImageView photo = wallpapers.pageImageViews[0];
        assertNotNull(photo.getDrawable());
        // The drag is only sent once the view has been laid out and has a width.
        assertTrue(Start.waitFor(() -> photo.getWidth() > 0, 5000));

        // Down at (10, 10), then a move to (60, 30), is a drag of (50, 20). The matrix's
        // translation must equal that drag, so the photo starts untranslated.
        Screens.touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        Screens.touch(photo, MotionEvent.ACTION_MOVE, 60, 30);
        Screens.touch(photo, MotionEvent.ACTION_UP, 60, 30);
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        assertEquals(50f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(20f, values[Matrix.MTRANS_Y], 0.01f);
    }

    @Test
    public void offlineWallpaperIsSetFromTheAppsAsset() {
        Screens.startApp(false);
        Bitmap wallpaper = setWallpaper(Screens.open(Wallpaper_activity.class, "1", "4", "Asha"));
        // Expects the wallpaper bitmap to be 360 px wide.
        assertEquals(360, wallpaper.getWidth());
    }

    @Test
    public void aCategoryWithoutWallpapersHasNoPageForItsButtons() {
        Screens.startApp(false);
        // Id "9" opens a category without wallpapers, so none of these buttons has a page to act
        // on.
        Wallpaper_activity wallpapers = Screens.open(Wallpaper_activity.class, "9", "4", "Asha");
        Screens.assertButtonsDoNothing(wallpapers, R.id.textbtn, R.id.colorbtn, R.id.wallbtn, R.id.cam, R.id.send);
    }

    @Test
    public void aFailedDownloadOrAPageThatIsNoImageSetsNoWallpaper() {
        Screens.startApp(true);
        Wallpaper_activity wallpapers = Screens.open(Wallpaper_activity.class, "2", "4", "Asha");
        WallpaperManager manager = WallpaperManager.getInstance(wallpapers);
        // The test's name says each URL is either a download that fails or a response that is no
        // image; each one replaces the first page's image.
        for (String url : new String[] {"img/com.garvivex.sharechatdaily/c2_none.png", "cat.php?pkg=com.garvivex.sharechatdaily"}) {
            // Clearing toasts first makes sure the awaited toast comes from this round.
            ShadowToast.reset();
            wallpapers.wallpaperItems.get(0).setImage("http://data.example/app/" + url);
            wallpapers.findViewById(R.id.wallbtn).performClick();
            assertTrue(Start.waitFor(() -> "Wallpaper could not be set.".equals(ShadowToast.getTextOfLatestToast()), 20000));
            // No system bitmap after either round, so neither URL set a wallpaper.
            assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        }
    }

    @Test
    public void onlineWallpaperIsDownloadedAndSet() {
        Screens.startApp(true);
        Wallpaper_activity wallpapers = Screens.open(Wallpaper_activity.class, "2", "4", "Asha");
        Bitmap wallpaper = setWallpaper(wallpapers);
        assertEquals(360, wallpaper.getWidth());
        // Setting the wallpaper also keeps the downloaded file under external storage, at the path
        // checked here.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Wishes Maker/c2_wall1.png").exists());
    }
}
