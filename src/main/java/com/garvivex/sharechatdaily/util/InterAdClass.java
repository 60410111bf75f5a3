/*
 * Manages up to two AdMob interstitial ads, one per unit id in SNConfig, and uses them as a gate
 * before starting an activity. The constructor loads the slots chosen by indexTypeLoad.
 * InterAdShow and InterAdShow1 show the matching ad if it has loaded, or else start the given
 * intent at once. When an ad closes, it requests a fresh one and starts the stored nextIntent.
 */
package com.garvivex.sharechatdaily.util;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterAdClass {
    /**
     * Called from the close listener, because a shown interstitial must be loaded again before it
     * can be shown next time.
     */
    public static void reloadFirstInterAd(InterAdClass interAdClass) {
        interAdClass.requestNewInterstitial();
    }

    public static void reloadSecondInterAd(InterAdClass interAdClass) {
        interAdClass.requestNewInterstitial1();
    }

    public Context context;
    /**
     * Shared by both slots: closing either ad starts the intent most recently passed to either
     * show method.
     */
    public Intent nextIntent;
    public InterstitialAd interstitialAd, interstitialAd1;


    /**
     * indexTypeLoad 0 loads the first slot, 1 the second, 2 both and any other value neither. A
     * show method should only be called for a slot loaded here, since the other field stays null.
     */
    public InterAdClass(Context context, int indexTypeLoad) {
        this.context = context;
        switch (indexTypeLoad) {
            case 0:
                myAdLoad(context);
                return;
            case 1:
                myAdLoad1(context);
                return;
            case 2:
                myAdLoad(context);
                myAdLoad1(context);
                return;
            default:
                return;
        }

    }

    private void myAdLoad(Context context) {
        this.interstitialAd = new InterstitialAd(context);
        // Exceptions during setup or the first request are swallowed, leaving the slot created but
        // possibly never loaded.
        try {
            this.interstitialAd.setAdUnitId(SNConfig.admob_inter);
            this.interstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    InterAdClass.reloadFirstInterAd(InterAdClass.this);
                    if (nextIntent != null) {
                        InterAdClass.this.context.startActivity(nextIntent);
                    }
                }
            });
            requestNewInterstitial();
        } catch (Exception ignored) { }
    }

    private void myAdLoad1(Context context) {
        this.interstitialAd1 = new InterstitialAd(context);
        try {
            this.interstitialAd1.setAdUnitId(SNConfig.admob_inter1);
            this.interstitialAd1.setAdListener(new AdListener() {
                public void onAdClosed() {
                    InterAdClass.reloadSecondInterAd(InterAdClass.this);
                    if (nextIntent != null) {
                        InterAdClass.this.context.startActivity(nextIntent);
                    }
                }
            });
            requestNewInterstitial1();
        } catch (Exception ignored) { }
    }


    private void requestNewInterstitial() {
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void requestNewInterstitial1() {
        this.interstitialAd1.loadAd(new AdRequest.Builder().build());
    }


    public void InterAdShow(Intent intent) {
        if (intent != null) {
            // NEW_TASK lets the intent start from a context that may not be an activity. A null
            // intent leaves the earlier nextIntent in place.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            nextIntent = intent;
        }
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    public void InterAdShow1(Intent intent) {
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            nextIntent = intent;
        }
        if (this.interstitialAd1.isLoaded()) {
            this.interstitialAd1.show();
        } else {
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }
}
