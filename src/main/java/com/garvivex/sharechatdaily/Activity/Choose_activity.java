/*
 * Category hub: shows a background for the chosen category, four buttons that open the card,
 * message, frame and wallpaper screens, and rate and share-app actions. Each content button builds
 * an intent that forwards this screen's category id and text, adds a fixed "cid" from "1" to "4",
 * and passes the intent to interAdClass.InterAdShow1 instead of starting it directly. The
 * background is loaded from SNConfig.mainitems when the device is online and SNConfig.islive is
 * set. Otherwise a bundled drawable is used, but only for category "2".
 */
package com.garvivex.sharechatdaily.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvivex.sharechatdaily.Item.Main_item;
import com.garvivex.sharechatdaily.R;
import com.garvivex.sharechatdaily.util.BannerAdClass;
import com.garvivex.sharechatdaily.util.InterAdClass;
import com.garvivex.sharechatdaily.util.SNConfig;

import java.util.ArrayList;

public class Choose_activity extends Activity {
    public ImageView wallpaperButton, frameButton, messageButton, likeButton, shareButton, cardButton;
    public String categoryId, text;
    public InterAdClass interAdClass;
    public ImageView backgroundImage;
    public LinearLayout topLayout, bottomLayout;
    public RelativeLayout rootLayout;
    /**
     * The online path points this at SNConfig.mainitems without copying the list.
     */
    public ArrayList<Main_item> mainItems = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        cardButton = findViewById(R.id.ivcard);
        messageButton = findViewById(R.id.ivmesg);
        frameButton = findViewById(R.id.ivframe);
        wallpaperButton = findViewById(R.id.ivwallaper);
        likeButton = findViewById(R.id.ivlike);
        shareButton = findViewById(R.id.ivshare);
        rootLayout = findViewById(R.id.ll);
        backgroundImage = findViewById(R.id.imgmn);
        topLayout = findViewById(R.id.ll1);
        bottomLayout = findViewById(R.id.ll2);
        // Extras are dereferenced directly; "id" and "text1" are passed on unchanged to each
        // content screen.
        categoryId = getIntent().getExtras().getString("id");
        text = getIntent().getExtras().getString("text1");
        interAdClass = new InterAdClass(Choose_activity.this, 1);

        View adContainer = findViewById(R.id.adView);
        BannerAdClass bannerAdClass = new BannerAdClass(Choose_activity.this, adContainer);
        bannerAdClass.loadAd();
        View adContainer1 = findViewById(R.id.adView1);
        BannerAdClass bannerAdClass1 = new BannerAdClass(Choose_activity.this, adContainer1);
        bannerAdClass1.loadAd1();

        cardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(Choose_activity.this, Card_activity.class);
                // Card_activity compares this "1" against each offline item's subcategory.
                intent.putExtra("cid", "1");
                intent.putExtra("id", categoryId);
                intent.putExtra("text1", text);
                interAdClass.InterAdShow1(intent);
            }
        });

        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(Choose_activity.this, Msg_activity.class);
                intent.putExtra("cid", "2");
                intent.putExtra("id", categoryId);
                intent.putExtra("text1", text);
                interAdClass.InterAdShow1(intent);
            }
        });

        frameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(Choose_activity.this, Frame_activity.class);
                intent.putExtra("cid", "3");
                intent.putExtra("id", categoryId);
                intent.putExtra("text1", text);
                interAdClass.InterAdShow1(intent);
            }
        });

        wallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(Choose_activity.this, Wallpaper_activity.class);
                intent.putExtra("cid", "4");
                intent.putExtra("id", categoryId);
                intent.putExtra("text1", text);
                interAdClass.InterAdShow1(intent);
            }
        });

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the store app first through the market scheme URI; if no activity can
                // handle it, the ActivityNotFoundException branch opens the same package's store
                // web page instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT together
                // with MULTIPLE_TASK opens it as a separate task.
                goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share subject is the app name.
                final int appNameRes = Choose_activity.this.getApplicationInfo().labelRes;
                String packageName = getPackageName();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(appNameRes));
                String shareMessage = "https://play.google.com/store/apps/details?id=" + packageName;
                // The shared text is the shareapp string, a space, then the store link built from
                // this package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.shareapp) + " " + shareMessage);
                // createChooser shows the app picker every time, even if the user has set a
                // default app for sharing text.
                startActivity(Intent.createChooser(sendIntent, "Share link:"));

            }
        });


        // Every main item whose cid matches starts a load into the same ImageView; with several
        // matches Glide cancels the earlier request, so the last match wins.
        if (checkNet(this) && SNConfig.islive) {
            mainItems = SNConfig.mainitems;

            for (int i = 0; i < mainItems.size(); i++) {

                if (mainItems.get(i).getCid().equals(categoryId)) {
                    // Disk caching is off, so the image is fetched again on each visit; the decode
                    // is capped at 720x1280 and bgemo shows until it arrives.
                    Glide.with(this).load(mainItems.get(i).getBackimg())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.bgemo)
                            .override(720, 1280)
                            .into(backgroundImage);
                }
            }
        } else if (categoryId.equals("2")) {

            // Offline, or when not live, only category "2" gets a bundled background; other
            // categories keep whatever the layout defines.
            Glide.with(this).load(R.drawable.gnbg)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.bgemo)
                    .override(720, 1280)
                    .into(backgroundImage);

        }
    }

    /**
     * Same test as in Card_activity: true only when there is an active network and it is
     * connected.
     */
    public boolean checkNet(Context context) {
        ConnectivityManager connect = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connect.getActiveNetworkInfo();
        return ((networkInfo != null) && networkInfo.isConnected());
    }
}
