package com.garvivex.sharechatdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garvivex.sharechatdaily.Activity.MainActivity;
import com.garvivex.sharechatdaily.Item.Item_main;
import com.garvivex.sharechatdaily.util.SNConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        SNConfig.imgmain = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Start.waitFor(() -> list(main).getAdapter() != null && SNConfig.imgmain != null
                && SNConfig.imgmain.size() == 16, 20000));
        ListAdapter adapter = list(main).getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("http://data.example/app/img/com.garvivex.sharechatdaily/c2_banner.png",
                ((Item_main) adapter.getItem(1)).getImage());
        assertEquals("http://data.example/app/img/com.garvivex.sharechatdaily/c1_back.png", SNConfig.mainn.get(0).getBackimg());
        assertTrue(SNConfig.islive);
    }

    @Test
    public void whenTheContentServerFailsTheBuiltInCategoriesAreListed() {
        Network.serversDown();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Start.waitFor(() -> list(main).getAdapter() != null, 20000));
        assertEquals("file:///android_asset/bannergm.jpg", ((Item_main) list(main).getAdapter().getItem(0)).getImage());
        assertFalse(SNConfig.islive);
    }

    @Test
    public void updateOfferOpensTheStorePageOrCloses() {
        Network.offline();
        SNConfig.web_link = "2.5";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btnupd).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.garvivex.sharechatdaily", store.getDataString());
        offer.findViewById(R.id.btncancel).performClick();
        assertFalse(offer.isShowing());
    }

    @Test
    public void noUpdateOfferWithoutAConfiguredVersion() {
        Network.offline();
        SNConfig.web_link = "";
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
