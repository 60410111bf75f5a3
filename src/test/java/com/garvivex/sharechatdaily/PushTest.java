/*
 * Checks the push services under Robolectric. FireToken's refresh must append a line of the
 * package and token to a file the test reads, and the test waits for that line to appear.
 * FireMessage turns the extras of a data message into notification 123, read back from the shadow
 * NotificationManager. A title and subtitle give a plain notification that opens Splash_activity.
 * An image URL gives a big-picture style, and a package name makes the tap open that package's
 * store page. A message without extras posts nothing.
 */
package com.garvivex.sharechatdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garvivex.sharechatdaily.Activity.Splash_activity;
import com.garvivex.sharechatdaily.util.FireMessage;
import com.garvivex.sharechatdaily.util.FireToken;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The token file is read at this path relative to the working directory; each line is a
     * package and a token separated by a tab.
     */
    private static final Path TOKENS = Path.of("stubs/server/work/tokens.tsv");

    /**
     * Starts FireMessage with the message as its intent, then returns notification 123, or null if
     * none was posted.
     */
    private static Notification deliver(Intent message) {
        Robolectric.buildService(FireMessage.class, message).create().startCommand(0, 0);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(123);
    }

    @Test
    public void refreshedTokenIsRegisteredWithThePackage() {
        Robolectric.buildService(FireToken.class).create().startCommand(0, 0);
        // The expected line joins the package and the current token with a tab.
        String line = "com.garvivex.sharechatdaily\t" + FirebaseInstanceId.getInstance().getToken();
        assertTrue(Start.waitFor(() -> {
            try {
                return Files.exists(TOKENS) && Files.readAllLines(TOKENS).contains(line);
            } catch (IOException e) {
                // A failed read counts as not written yet, so the wait goes on until the limit.
                return false;
            }
        }, 20000));
    }

    @Test
    public void dataMessagePostsNotification123() {
        // maintitle and subtitle become the notification's title and text, and tapping it opens
        // Splash_activity.
        Notification notification = deliver(new Intent().putExtra("maintitle", "Hello").putExtra("subtitle", "A new card"));
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("A new card", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Splash_activity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pictureAndStoreLinkMessage() {
        // imgly makes a BigPictureStyle notification, and url is taken as a package name for a
        // market details link.
        Notification notification = deliver(new Intent().putExtra("maintitle", "Look")
                .putExtra("imgly", "http://data.example/app/img/com.garvivex.sharechatdaily/c1_card1.png")
                .putExtra("url", "com.example.other"));
        assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals("market://details?id=com.example.other",
                shadowOf(notification.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void emptyDataMessagePostsNothing() {
        // With no extras, FireMessage posts no notification 123.
        assertNull(deliver(new Intent()));
    }
}
