package com.garvivex.sharechatdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.core.content.FileProvider;


import com.garvivex.sharechatdaily.Activity.MainActivity;
import com.garvivex.sharechatdaily.util.SNConfig;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/** What the screen tests do as a user: open a screen, type into its dialogs, pick a colour, share. */
public class Screens {

    /** Runs MainActivity, which fills the built-in list and, online, the served content. */
    public static void startApp(boolean online) {
        if (!online) {
            Network.offline();
        }
        SNConfig.imgmain = null;
        Robolectric.buildActivity(MainActivity.class).create();
        assertTrue(Start.waitFor(() -> !online || SNConfig.imgmain != null && SNConfig.imgmain.size() == 16, 20000));
    }

    public static <T extends Activity> T open(Class<T> screen, String id, String cid, String name) {
        Intent intent = new Intent().putExtra("id", id).putExtra("cid", cid).putExtra("text1", name);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Types the text into the text dialog now showing and presses its Add button. */
    public static void addText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(text);
        dialog.findViewById(R.id.add).performClick();
    }

    /** Sends one touch event at (x, y) to the view, as a finger would. */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Opens the colour picker with the button, sets the text size and taps the swatch. */
    public static void pickColour(Activity activity, int button, int swatch, int textSize) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.text_size)).setProgress(textSize - 10);
        ViewGroup rows = dialog.findViewById(R.id.color_picker);
        int columns = ((ViewGroup) rows.getChildAt(0)).getChildCount();
        ((ViewGroup) rows.getChildAt(swatch / columns)).getChildAt(swatch % columns).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks that Send wrote the page as cache/images/shared_image.png and shared it. */
    public static void assertShared(Activity activity) {
        File png = new File(activity.getCacheDir(), "images/shared_image.png");
        assertTrue(png.length() > 0);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertEquals(FileProvider.getUriForFile(activity, "com.garvivex.sharechatdaily.fileprovider", png),
                share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    /** Taps the photo button, grants what ImagePicker asks for and picks a photo in the chooser. */
    public static void pickPhoto(Activity activity, int button) throws IOException {
        activity.findViewById(button).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(200, asked.requestCode);
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(200, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        File photo = new File(activity.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Taps the buttons of a screen that has no page: none crashes, opens a dialog or asks for a photo. */
    public static void assertButtonsDoNothing(Activity activity, int... buttons) {
        for (int button : buttons) {
            activity.findViewById(button).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    /** FileProvider keeps its roots across tests in one sandbox; each test starts without them. */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
