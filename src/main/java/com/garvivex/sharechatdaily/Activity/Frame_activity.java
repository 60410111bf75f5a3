/*
 * Builds a swipeable set of frame pages for one category, lets the user drop a picked photo into
 * the current page and shares that page as an image. onCreate takes the frame list from
 * SNConfig.imgmain when the device is connected and SNConfig.islive is set, and otherwise from
 * SNConfig.offdata. It then sizes three per-page view arrays to that count. Image_pagerwallpaper
 * fills those arrays through Wimg as it inflates each page, so the camera and send buttons look up
 * the current page's views by viewPager.getCurrentItem(). Permission and activity results go to
 * the ImagePicker the camera button last created, and interstitial ads show after a pick and on
 * back.
 */
package com.garvivex.sharechatdaily.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.garvivex.sharechatdaily.Adapter.Image_pagerwallpaper;
import com.garvivex.sharechatdaily.ImagePicker.ImagePicker;
import com.garvivex.sharechatdaily.ImagePicker.OnImagePickedListener;
import com.garvivex.sharechatdaily.Interface.Wallpaper_img;
import com.garvivex.sharechatdaily.Item.Img_item;
import com.garvivex.sharechatdaily.Item.Item_wallpaer;
import com.garvivex.sharechatdaily.Item.Offline_item;
import com.garvivex.sharechatdaily.R;
import com.garvivex.sharechatdaily.ViewPager.RotateUpTransformer;
import com.garvivex.sharechatdaily.ViewPager.ZoomInTransformer;
import com.garvivex.sharechatdaily.util.BannerAdClass;
import com.garvivex.sharechatdaily.util.InterAdClass;
import com.garvivex.sharechatdaily.util.SNConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Photo frames of one category: a photo picked with ImagePicker shows inside the current frame,
 * under the frame image, and the page is shared as a PNG.
 */
public class Frame_activity extends AppCompatActivity implements Wallpaper_img {
    public ViewPager viewPager;
    /**
     * Read from the "id", "cid" and "text1" extras. categoryId is matched in both data sources,
     * subCategoryId only in the offline one, and labelText becomes every page's text.
     */
    public String categoryId, subCategoryId, labelText;
    public ArrayList<Offline_item> offlineItems = new ArrayList<>();
    public ArrayList<Img_item> imageItems = new ArrayList<>();
    /**
     * Indexed by pager position and filled by Wimg as pages are inflated; a slot stays null until
     * the pager has inflated that page. The three arrays must stay as long as the adapter's list.
     */
    public RelativeLayout[] pageLayouts;
    public TextView[] textViews;
    public ImageView[] pageImageViews;
    public ImageView cameraButton, sendButton;
    /**
     * Replaced on each camera tap; the permission and activity result callbacks use whichever
     * picker is current.
     */
    public ImagePicker imagePicker;
    public InterAdClass interAdClass;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        viewPager = findViewById(R.id.vpager);
        // A missing extra leaves the field null, and the equals checks below then match no item.
        categoryId = getIntent().getExtras().getString("id");
        subCategoryId = getIntent().getExtras().getString("cid");
        labelText = getIntent().getExtras().getString("text1");
        sendButton = findViewById(R.id.send);
        cameraButton = findViewById(R.id.cam);

        // Kept as a field because onActivityResult and onBackPressed show its interstitials later.
        interAdClass = new InterAdClass(this, 2);

        View adhome = findViewById(R.id.adView);
        BannerAdClass bannerAdClass = new BannerAdClass(this, adhome);
        bannerAdClass.loadAd();
        View adhome1 = findViewById(R.id.adView1);
        BannerAdClass bannerAdClass1 = new BannerAdClass(this, adhome1);
        bannerAdClass1.loadAd1();

        // Online, frames are the entries of this category marked "fimg"; offline, the built-in
        // entries of this category and sub-category.
        ArrayList<Item_wallpaer> frameItems = new ArrayList<>();
        // Both the network check and SNConfig.islive must hold; the same flag later picks the page
        // transformer.
        boolean online = checkNet(this) && SNConfig.islive;
        if (online) {
            imageItems = SNConfig.imgmain;
            for (int i = 0; i < imageItems.size(); i++) {
                // Example: with categoryId "5", an item with cid "5" and sid "fimg" becomes a
                // page, while one with cid "5" and any other sid is skipped.
                if (imageItems.get(i).getCid().equals(categoryId) && imageItems.get(i).getSid().equals("fimg")) {
                    Item_wallpaer frame = new Item_wallpaer();
                    frame.setImage(imageItems.get(i).getImg());
                    frame.setText(labelText);
                    frameItems.add(frame);
                }
            }
        } else {
            offlineItems = SNConfig.offdata;
            for (int i = 0; i < offlineItems.size(); i++) {
                // Offline entries need both the category and the sub-category to match; sid plays
                // no part here.
                if (offlineItems.get(i).getCat().equals(categoryId) && offlineItems.get(i).getSubcat().equals(subCategoryId)) {
                    Item_wallpaer frame = new Item_wallpaer();
                    frame.setImage(offlineItems.get(i).getImg());
                    frame.setText(labelText);
                    frameItems.add(frame);
                }
            }
        }
        // Sized before the adapter is set, so Wimg, called from instantiateItem, finds a slot for
        // every position from 0 to size-1.
        pageLayouts = new RelativeLayout[frameItems.size()];
        pageImageViews = new ImageView[frameItems.size()];
        textViews = new TextView[frameItems.size()];
        // Setting the adapter starts page inflation, and each inflated page reports its views
        // through Wimg.
        viewPager.setAdapter(new Image_pagerwallpaper(this, frameItems));
        // The true flag makes the pager draw pages from last to first, as the transformers here
        // are applied with reversed drawing order.
        viewPager.setPageTransformer(true, online ? new ZoomInTransformer() : new RotateUpTransformer());
        viewPager.refreshDrawableState();

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A category without frames has no page to share or to put a photo on.
                if (pageLayouts.length == 0) return;
                // The whole current page layout is drawn into the PNG, so the frame, its text and
                // any picked photo go out together.
                saveImage(pageLayouts[viewPager.getCurrentItem()]);
            }
        });

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageLayouts.length == 0) return;
                // A new picker with no fragment on each tap, so its permission and activity
                // results come back to this activity's callbacks below.
                imagePicker = new ImagePicker(Frame_activity.this, null, new OnImagePickedListener() {
                    @Override
                    public void onImagePicked(Uri imageUri) {
                        // The photo goes to the bottom of the current page, so the frame image
                        // covers it but for the frame's transparent middle.
                        RelativeLayout page = pageLayouts[viewPager.getCurrentItem()];
                        // The photo view Image_pagerwallpaper reported for this position.
                        ImageView photo = pageImageViews[viewPager.getCurrentItem()];
                        photo.setImageURI(imageUri);
                        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        photo.setVisibility(View.VISIBLE);
                        // The view must leave its parent before it can be added again; index 0 is
                        // the first child drawn.
                        page.removeView(photo);
                        page.addView(photo, 0);
                    }
                });
                // True also asks for the camera permission and puts a camera option into the
                // chooser.
                imagePicker.choosePicture(true);
            }
        });
    }

    /**
     * False when there is no active network, which sends onCreate to the offline data.
     */
    public boolean checkNet(Context context) {
        ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // ImagePicker opens the chooser only when the request code is its own and every permission
        // was granted.
        imagePicker.handlePermission(requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only picker results are passed on; note that handleActivityResult takes resultCode
        // before requestCode.
        if (requestCode == ImagePicker.REQUEST_CODE) {
            imagePicker.handleActivityResult(resultCode, requestCode, intent);
            // Runs after every picker result, including a cancelled one that handleActivityResult
            // ignores.
            interAdClass.InterAdShow1(null);
        }
    }

    /**
     * Writes the page as cache/images/shared_image.png and shares it through the FileProvider.
     */
    private void saveImage(View v) {
        // ARGB_8888 keeps alpha, which the PNG below stores.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        File folder = new File(getCacheDir(), "images");
        try {
            // Creates the folder on the first share; later shares find it already there.
            folder.mkdirs();
            // The same name each time, so each share overwrites the previous image.
            File file = new File(folder, "shared_image.png");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            // The authority has to be the one the FileProvider is registered under.
            Uri fileUri = FileProvider.getUriForFile(this, "com.garvivex.sharechatdaily.fileprovider", file);
            Intent in = new Intent(Intent.ACTION_SEND);
            in.putExtra(Intent.EXTRA_STREAM, fileUri);
            // The receiving app can read the file only through this read grant on the content Uri.
            in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            in.setType("image/png");
            startActivity(in);
        } catch (IOException e) {
            Toast.makeText(this, "Image could not be saved.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial is requested after the default back handling, then the activity is
        // finished.
        interAdClass.InterAdShow(null);
        finish();
    }

    @Override
    public void Wimg(RelativeLayout layout, int pos, ImageView imageView, TextView textView) {
        // Called by the adapter for each page it inflates; pos is the adapter position, the same
        // index getCurrentItem returns. A re-inflated page overwrites its slot.
        pageLayouts[pos] = layout;
        pageImageViews[pos] = imageView;
        textViews[pos] = textView;
    }
}
