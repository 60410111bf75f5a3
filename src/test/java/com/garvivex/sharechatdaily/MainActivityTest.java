/*
 * Checks the start screen, MainActivity. It covers the category list from the content server or
 * the built-in one, the update offer from SNConfig.web_link, the name dialog that opens a
 * category's menu, the exit dialog and the storage permission request. Tests set network state
 * through Network before building the activity. offline() removes the active network, and
 * serversDown() makes every HTTP request throw. Because serversDown swaps the process-wide
 * CookieHandler, the @After hook always restores it. Online tests wait on SNConfig.imgmain
 * reaching 16 entries, a sign that the served content has loaded.
 */
package com.garvivex.sharechatdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garvivex.sharechatdaily.Activity.Choose_activity;
import com.garvivex.sharechatdaily.Activity.MainActivity;
import com.garvivex.sharechatdaily.Item.Item_main;
import com.garvivex.sharechatdaily.util.SNConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void serversUp() {
        Network.serversUp();
    }

    private static ListView list(MainActivity main) {
        return main.findViewById(R.id.lv);
    }

    @Test
    public void onlineListsTheServedCategoriesAndLoadsTheirContent() {
        // Resetting imgmain to null makes the wait below see this run's load, not one left by an
        // earlier test.
        SNConfig.imgmain = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Start.waitFor(() -> list(main).getAdapter() != null && SNConfig.imgmain != null
                && SNConfig.imgmain.size() == 16, 20000));
        ListAdapter adapter = list(main).getAdapter();
        // The server lists two categories, and the second one's banner is its served c2_banner
        // image.
        assertEquals(2, adapter.getCount());
        assertEquals("http://data.example/app/img/com.garvivex.sharechatdaily/c2_banner.png",
                ((Item_main) adapter.getItem(1)).getImage());
        // Each served category also gets a back image, here c1_back for the first.
        assertEquals("http://data.example/app/img/com.garvivex.sharechatdaily/c1_back.png", SNConfig.mainitems.get(0).getBackimg());
        // islive records that the served content was used.
        assertTrue(SNConfig.islive);
    }

    @Test
    public void whenTheContentServerFailsTheBuiltInCategoriesAreListed() {
        // With every request failing, the list falls back to the built-in categories, whose first
        // banner is an asset, and islive stays false.
        Network.serversDown();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Start.waitFor(() -> list(main).getAdapter() != null, 20000));
        assertEquals("file:///android_asset/bannergm.jpg", ((Item_main) list(main).getAdapter().getItem(0)).getImage());
        assertFalse(SNConfig.islive);
    }

    @Test
    public void updateOfferOpensTheStorePageOrCloses() {
        Network.offline();
        // A web_link of "2.5" makes the start screen offer an update dialog.
        SNConfig.web_link = "2.5";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog offer = ShadowDialog.getLatestDialog();
        // Update opens the app's store page, and cancel then dismisses the dialog.
        offer.findViewById(R.id.btnupd).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.garvivex.sharechatdaily", store.getDataString());
        offer.findViewById(R.id.btncancel).performClick();
        assertFalse(offer.isShowing());
    }

    @Test
    public void noUpdateOfferWithoutAConfiguredVersion() {
        Network.offline();
        // With an empty web_link, no dialog is shown at all.
        SNConfig.web_link = "";
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tappedCategoryAsksTheNameAndOpensItsMenu() {
        Network.offline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping position 1 opens the name dialog. Entering "  Asha " starts the menu with id
        // "2", the position plus one, and the trimmed name, then closes the dialog.
        list(main).performItemClick(null, 1, 1);
        assertTrue(main.dialog.isShowing());
        main.edittext.setText("  Asha ");
        main.enter.performClick();
        Intent menu = shadowOf(main).getNextStartedActivity();
        assertEquals(Choose_activity.class.getName(), menu.getComponent().getClassName());
        assertEquals("2", menu.getStringExtra("id"));
        assertEquals("Asha", menu.getStringExtra("text1"));
        assertFalse(main.dialog.isShowing());
    }

    @Test
    public void backAsksExitNoOrMoreApps() {
        Network.offline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back opens the exit dialog. No only closes it, more apps opens a store search, and exit
        // finishes the activity.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.nobtn).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        exit.findViewById(R.id.moreapp).performClick();
        assertEquals("market://search?q=pub:Sample Studio", shadowOf(main).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void startAsksForTheStoragePermissions() {
        Network.offline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The permission request uses code 0 and asks for write, then read, external storage.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
    }
}
