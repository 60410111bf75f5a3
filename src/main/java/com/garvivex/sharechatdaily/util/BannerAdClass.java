/*
 * Puts one banner ad into a container view, choosing AdMob or Facebook Audience Network by which
 * unit ids in SNConfig are non-empty. loadAd reads the first pair of ids and loadAd1 the second,
 * and both follow the same order. A non-empty AdMob id is requested first. Only when that load
 * fails is the container cleared and a Facebook banner loaded in its place, and only if that
 * network's id is set. With an empty AdMob id the Facebook banner loads at once, and with both ids
 * empty the container is left alone.
 */
package com.garvivex.sharechatdaily.util;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAdClass {

    /**
     * Must be a RelativeLayout, because every path casts it before adding a view.
     */
    public View container;
    public Context context;
    /**
     * Holds only the latest AdMob banner; Facebook banners are kept in local variables.
     */
    public AdView adView;

    public BannerAdClass(Context context, View container) {
        this.context = context;
        this.container = container;
    }

    public void loadAd() {
        // The AdMob view is added without clearing the container; only the Facebook paths call
        // removeAllViews first.
        if (!SNConfig.admob_banner.isEmpty()) {
            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(SNConfig.admob_banner);
            ((RelativeLayout) container).addView(adView);
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
            adView.setAdListener(new AdListener() {
                public void onAdClosed() {
                }

                // Runs when the AdMob load fails; removing all views drops the failed AdMob banner
                // before the Facebook one takes its place.
                public void onAdFailedToLoad(int i) {
                    if (!SNConfig.fb_banner.isEmpty()) {
                        ((RelativeLayout) container).removeAllViews();
                        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, SNConfig.fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        ((RelativeLayout) container).addView(adView);
                        adView.loadAd();
                    }
                }

                public void onAdLeftApplication() {
                }

                public void onAdLoaded() {
                }

                public void onAdOpened() {
                }
            });
        } else if (!SNConfig.fb_banner.isEmpty()) {
            ((RelativeLayout) container).removeAllViews();
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, SNConfig.fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            ((RelativeLayout) container).addView(adView);
            adView.loadAd();
        }
    }

    /**
     * Same flow as loadAd, using the admob_banner1 and fb_banner1 ids.
     */
    public void loadAd1() {
        if (!SNConfig.admob_banner1.isEmpty()) {
            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(SNConfig.admob_banner1);
            ((RelativeLayout) container).addView(adView);
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
            adView.setAdListener(new AdListener() {
                public void onAdClosed() {
                }

                public void onAdFailedToLoad(int i) {
                    if (!SNConfig.fb_banner1.isEmpty()) {
                        ((RelativeLayout) container).removeAllViews();
                        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, SNConfig.fb_banner1, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        ((RelativeLayout) container).addView(adView);
                        adView.loadAd();
                    }
                }

                public void onAdLeftApplication() {
                }

                public void onAdLoaded() {
                }

                public void onAdOpened() {
                }
            });
        } else if (!SNConfig.fb_banner1.isEmpty()) {
            ((RelativeLayout) container).removeAllViews();
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, SNConfig.fb_banner1, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            ((RelativeLayout) container).addView(adView);
            adView.loadAd();
        }
    }
}
