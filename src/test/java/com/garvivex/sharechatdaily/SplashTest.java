/*
 * Checks the splash screen three ways. Offline, it starts MainActivity, whose list then holds just
 * the built-in categories. Online, the ad settings it fetches end up both in the adview table and
 * in SNConfig. When the servers fail, a row cached earlier stays the only row, and its values
 * reach SNConfig. The tests share the application's database and the static SNConfig fields.
 */
package com.garvivex.sharechatdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garvivex.sharechatdaily.Activity.MainActivity;
import com.garvivex.sharechatdaily.Activity.Splash_activity;
import com.garvivex.sharechatdaily.Item.Item_main;
import com.garvivex.sharechatdaily.util.SNConfig;
import com.garvivex.sharechatdaily.util.sqlite_db;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * serversDown replaces the process-wide default CookieHandler, so it is cleared after every
     * test; otherwise requests in later tests would fail too.
     */
    @After
    public void serversUp() {
        Network.serversUp();
    }

    @Test
    public void offlineSplashLeadsToMainActivityWithTheBuiltInCategories() {
        // With no active network info the splash sees no connection at all.
        Network.offline();
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        // Moves the looper clock three seconds ahead so the tasks the splash posted within that
        // time run; the test expects one of them to start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built with the very intent the splash sent, so it gets the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListAdapter adapter = ((ListView) main.findViewById(R.id.lv)).getAdapter();
        // Offline, the list holds exactly two items: the first has id "1" and the second shows a
        // bundled asset.
        assertEquals(2, adapter.getCount());
        assertEquals("1", ((Item_main) adapter.getItem(0)).getId());
        assertEquals("file:///android_asset/bannergn.jpg", ((Item_main) adapter.getItem(1)).getImage());
    }

    @Test
    public void servedAdConfigIsStoredInSqliteAndSnconfig() {
        // The helper opens the same application database that the splash writes to.
        sqlite_db database = new sqlite_db(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Splash_activity.class).setup();
        // Pumps the looper for up to 20 s of real time until the table holds exactly one row; a
        // timeout makes assertTrue fail.
        assertTrue(Start.waitFor(() -> DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "adview") == 1, 20000));
        assertEquals("2.5", SNConfig.web_link);
        assertEquals("ca-app-pub-0000000000000000/1000000001", SNConfig.admob_banner);
        assertEquals("000000000000000_100000000000004", SNConfig.fb_inter1);
        // Columns are read by index; column 8 must hold the same value that SNConfig.web_link
        // received. The try block closes the cursor.
        try (Cursor cursor = database.show()) {
            cursor.moveToFirst();
            assertEquals("ca-app-pub-0000000000000000/1000000003", cursor.getString(2));
            assertEquals("2.5", cursor.getString(8));
        }
    }

    @Test
    public void whenTheAdServerFailsTheCachedConfigStays() {
        sqlite_db database = new sqlite_db(RuntimeEnvironment.getApplication());
        // The nine values fill one row; the first and the ninth are expected back in
        // SNConfig.admob_banner and SNConfig.web_link.
        database.insert("cached-banner", "cached-inter", "", "", "", "", "", "", "2.4");
        Network.serversDown();
        Robolectric.buildActivity(Splash_activity.class).setup();
        // A condition that never holds just runs the looper for about one second, giving the
        // failed fetch time to finish; the false result is ignored.
        Start.waitFor(() -> false, 1000);
        assertEquals("cached-banner", SNConfig.admob_banner);
        assertEquals("2.4", SNConfig.web_link);
        try (Cursor cursor = database.show()) {
            // One row only: the failed fetch left the table with just the cached row.
            assertEquals(1, cursor.getCount());
        }
    }
}
