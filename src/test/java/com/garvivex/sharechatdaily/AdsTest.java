/*
 * Checks the ad helpers against Robolectric with ids placed straight into the static SNConfig
 * fields. The banner tests build a bare RelativeLayout and read its children to see which
 * network's view BannerAdClass inserted. The two banner slots, loadAd and loadAd1, each take their
 * own pair of AdMob and Facebook ids. The interstitial test only covers the case where nothing has
 * loaded, so showing just starts the next screen.
 */
package com.garvivex.sharechatdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.garvivex.sharechatdaily.Activity.Choose_activity;
import com.garvivex.sharechatdaily.util.BannerAdClass;
import com.garvivex.sharechatdaily.util.InterAdClass;
import com.garvivex.sharechatdaily.util.SNConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The Application stands in as the context for both the ad views and the started activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bannerTriesAdmobThenFacebook() {
        SNConfig.admob_banner = "admob-unit";
        SNConfig.fb_banner = "facebook-unit";
        RelativeLayout container = new RelativeLayout(app);
        // Straight after loadAd the AdMob view is already in place, before any queued work has
        // run.
        new BannerAdClass(app, container).loadAd();
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // Running the main looper's queued tasks lets the AdMob attempt finish. The single
        // Facebook child left afterwards shows that its view replaced the AdMob one rather than
        // being added beside it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals("facebook-unit", ((com.facebook.ads.AdView) container.getChildAt(0)).placementId);
    }

    @Test
    public void secondBannerGoesStraightToFacebookWithoutAnAdmobId() {
        // With an empty AdMob id, loadAd1 puts the Facebook view in at once, without idling the
        // looper.
        SNConfig.admob_banner1 = "";
        SNConfig.fb_banner1 = "facebook-unit-1";
        RelativeLayout container = new RelativeLayout(app);
        new BannerAdClass(app, container).loadAd1();
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void noBannerWithoutIds() {
        // With both ids empty, no view is added, even after the looper has run.
        SNConfig.admob_banner = "";
        SNConfig.fb_banner = "";
        RelativeLayout container = new RelativeLayout(app);
        new BannerAdClass(app, container).loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void withNoLoadedInterstitialTheNextScreenOpensAtOnce() {
        Intent next = new Intent(app, Choose_activity.class);
        // An activity started from the Application rather than an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the test checks that flag as well as the target.
        new InterAdClass(app, 2).InterAdShow1(next);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Choose_activity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
