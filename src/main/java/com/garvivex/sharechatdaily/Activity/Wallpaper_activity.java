/*
 * Shows one category's wallpapers as ViewPager pages and lets the user place text, a text colour
 * and a movable photo on the current page, then share that page as a PNG or set its image as the
 * device wallpaper. When a network is connected and SNConfig.islive is set, pages come from
 * SNConfig.imgmain; otherwise they come from SNConfig.offdata. Either way they go into
 * wallpaperItems, and three parallel view arrays of the same size are indexed by pager position.
 * Wimg fills those arrays, and every button acts on the entry at viewPager.getCurrentItem(). Touch
 * gestures on the photo share one matrix and the drag/zoom state fields.
 */
package com.garvivex.sharechatdaily.Activity;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.garvivex.sharechatdaily.Adapter.Image_pagerwallpaper;
import com.garvivex.sharechatdaily.Color_picker.ColorPickerDialog;
import com.garvivex.sharechatdaily.ImagePicker.ImagePicker;
import com.garvivex.sharechatdaily.ImagePicker.OnImagePickedListener;
import com.garvivex.sharechatdaily.Interface.Wall_intrerface;
import com.garvivex.sharechatdaily.Interface.Wallpaper_img;
import com.garvivex.sharechatdaily.Item.Img_item;
import com.garvivex.sharechatdaily.Item.Item_wallpaer;
import com.garvivex.sharechatdaily.Item.Offline_item;
import com.garvivex.sharechatdaily.R;
import com.garvivex.sharechatdaily.ViewPager.RotateUpTransformer;
import com.garvivex.sharechatdaily.ViewPager.TabletTransformer;
import com.garvivex.sharechatdaily.util.BannerAdClass;
import com.garvivex.sharechatdaily.util.InterAdClass;
import com.garvivex.sharechatdaily.util.SNConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Wallpaper_img supplies page views through Wimg, View.OnTouchListener drives the photo gestures,
 * and Wall_intrerface's Walll_int applies a colour and size to the current page's text.
 */
public class Wallpaper_activity extends AppCompatActivity implements Wallpaper_img, View.OnTouchListener, Wall_intrerface {
    public ViewPager viewPager;
    public String categoryId,subCategoryId,labelText;
    public ImageView wallButton;
    /**
     * Replaced by SNConfig.offdata in dataloadwall, so this initial empty list is only held until
     * then.
     */
    public ArrayList<Offline_item> offlineItems = new ArrayList<>();
    public ArrayList<Img_item> imageItems = new ArrayList<>();
    /**
     * Assigned in both branches of onCreate before the adapter is built; the wallpaper task reads
     * the entry at the current pager position.
     */
    public ArrayList<Item_wallpaer> wallpaperItems;
    /**
     * pageLayouts, textViews and pageImageViews are sized to wallpaperItems and share its indices;
     * an entry stays null until Wimg records that page.
     */
    public RelativeLayout[] pageLayouts;
    public TextView[] textViews;
    public ImageView[] pageImageViews;
    public ImageView cameraButton,textButton;
    public ImagePicker imagePicker;
    public ImageView colorButton;
    public int mSelectedColor;
    public ImageView sendButton;
    /**
     * Redrawn from the touched image view after every touch event, with RGB_565 and therefore
     * without alpha.
     */
    public Bitmap bmap;
    public String enteredText,selectedText;
    /**
     * matrix is the transform shown on the photo; savedMatrix is its copy at the start of a
     * gesture, so each move is computed from that copy instead of compounding on the last move.
     */
    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    // we can be in one of these 3 states
    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;
    public int mode = NONE;
    // remember some things for zooming
    public PointF start = new PointF();
    public PointF mid = new PointF();
    /**
     * oldDist and oldRot are the finger spacing and angle taken when the second finger lands; each
     * move is measured against them.
     */
    public float oldDist = 1f;
    public float oldRot = 0;
    public float newRot = 0;
    /**
     * The image view of the latest touch event, used for its size and as the target of the matrix.
     */
    public ImageView view;
    public InterAdClass interAdClass;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallaper);

        viewPager = findViewById(R.id.vpager);
        categoryId = getIntent().getExtras().getString("id");
        subCategoryId = getIntent().getExtras().getString("cid");
        sendButton = findViewById(R.id.send);
        labelText = getIntent().getExtras().getString("text1");
        colorButton = findViewById(R.id.colorbtn);
        wallButton = findViewById(R.id.wallbtn);
        cameraButton = findViewById(R.id.cam);
        textButton = findViewById(R.id.textbtn);

        interAdClass = new InterAdClass(this,2);

        View adhome = findViewById(R.id.adView);
        BannerAdClass bannerAdClass = new BannerAdClass(this, adhome);
        bannerAdClass.loadAd();


        View adhome1 = findViewById(R.id.adView1);
        BannerAdClass bannerAdClass1 = new BannerAdClass(this, adhome1);
        bannerAdClass1.loadAd1();

        // Offers two ways to set the current page's text: typing new text, or picking an existing
        // message from Msg_list_activity.
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no wallpapers the arrays are empty, and indexing by the current item would
                // throw.
                if (textViews.length == 0) return;
                final Dialog dialog = new Dialog(Wallpaper_activity.this);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                View view1 = getLayoutInflater().inflate(R.layout.dialog_new_added,null);
                dialog.setContentView(view1);
                Button addnew = view1.findViewById(R.id.addnew);
                Button addexisting = view1.findViewById(R.id.addexiciting);

                // A second dialog opens on top of the chooser; both Add and Cancel dismiss both
                // dialogs and then show an interstitial.
                addnew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Dialog dialog1 = new Dialog(Wallpaper_activity.this);
                        dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        View view2 = getLayoutInflater().inflate(R.layout.dialog_selecttext,null);
                        dialog1.setContentView(view2);
                        final EditText text = view2.findViewById(R.id.edittext);
                        Button add = view2.findViewById(R.id.add);
                        Button cancel = view2.findViewById(R.id.cancel);



                        add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Trimmed input is applied even when empty, which leaves a visible
                                // but blank text view.
                                enteredText = text.getText().toString().trim();
                                textViews[viewPager.getCurrentItem()].setText(enteredText);
                                textViews[viewPager.getCurrentItem()].setVisibility(View.VISIBLE);


                                dialog1.dismiss();
                                dialog.dismiss();

                                interAdClass.InterAdShow1(null);

                            }
                        });



                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                dialog1.dismiss();
                                dialog.dismiss();
                                interAdClass.InterAdShow(null);

                            }
                        });
                        dialog1.show();

                    }
                });



                // Request code 101 ties the chosen message back to onActivityResult; the category
                // and subcategory let the list show matching messages.
                addexisting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(Wallpaper_activity.this,Msg_list_activity.class);
                        i.putExtra("id",categoryId);
                        i.putExtra("cid",subCategoryId);
                        startActivityForResult(i,101);
                        dialog.dismiss();


                    }
                });


                dialog.show();
            }
        });


                // Starting colour passed to the colour picker.
                mSelectedColor = ContextCompat.getColor(this, R.color.flamingo);
        final ColorPickerDialog colorPickerDialog = ColorPickerDialog.newInstance(this,
                R.string.color_picker_default_title,
                getResources().getIntArray(R.array.default_rainbow),
                mSelectedColor,
                5, 2, true);

        // Same empty-page guard as the text button, since a chosen colour is applied to textViews
        // at the current position.
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textViews.length == 0) return;
                colorPickerDialog.show(getFragmentManager(), "color_dialog_test");
            }
        });

        // Downloads the current page's image off the main thread, then sets it as the device
        // wallpaper.
        wallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wallpaperItems.isEmpty()) return;
                new ImageDownloadAndSave().execute();

            }
        });

        // wallpaperItems holds the pages of either branch, and the wallpaper button reads it.
        if (checkNet(Wallpaper_activity.this) && SNConfig.islive) {
            // Online pages are entries whose cid equals categoryId and whose sid is "wimg";
            // subCategoryId is not part of this filter. For example, four entries with matching
            // cid, two of them "wimg", give two pages.
            imageItems = SNConfig.imgmain;
            wallpaperItems = new ArrayList<>();
            for (int i = 0; i < imageItems.size(); i++) {
                if (imageItems.get(i).getCid().equals(categoryId) && imageItems.get(i).getSid().equals("wimg")) {
                    Item_wallpaer wallpaper = new Item_wallpaer();
                    wallpaper.setText(labelText);
                    wallpaper.setImage(imageItems.get(i).getImg());
                    wallpaperItems.add(wallpaper);
                }
            }
            // The arrays are sized before the adapter is attached so that Wimg can store into them
            // at every page position.
            pageLayouts = new RelativeLayout[wallpaperItems.size()];
            textViews = new TextView[wallpaperItems.size()];
            pageImageViews = new ImageView[wallpaperItems.size()];
            Image_pagerwallpaper myCustomPagerAdapter = new Image_pagerwallpaper(this, wallpaperItems);
            viewPager.setAdapter(myCustomPagerAdapter);
            // The true argument draws pages in reverse order; the online branch uses
            // TabletTransformer and the offline branch RotateUpTransformer.
            viewPager.setPageTransformer(true, new TabletTransformer());
            viewPager.refreshDrawableState();
        } else {

            dataloadwall();

        }



        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A category without wallpapers has no page to share.
                if (pageLayouts.length == 0) return;
                // The page layout holds the wallpaper, the text and any placed photo, so all of
                // them go into the shared image.
                saveImage(pageLayouts[viewPager.getCurrentItem()]);
                // step forward and back so the pager redraws the current page; on the last page
                // the forward step is clamped, and the step back is still to the page shared
                int pos = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(pos);
                viewPager.setCurrentItem(pos - 1);

            }
        });



        // The picked image goes into the page that is current when the pick completes; attaching
        // this activity as touch listener makes it draggable, scalable and rotatable.
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageImageViews.length == 0) return;
                // Kept in a field because permission and activity results are forwarded to the
                // same picker.
                imagePicker = new ImagePicker(Wallpaper_activity.this, null, new OnImagePickedListener() {
                    @Override
                    public void onImagePicked(Uri imageUri) {

                            pageImageViews[viewPager.getCurrentItem()].setImageURI(imageUri);
                            pageImageViews[viewPager.getCurrentItem()].setOnTouchListener(Wallpaper_activity.this);
                            pageImageViews[viewPager.getCurrentItem()].setVisibility(View.VISIBLE);

                    }
                });
                imagePicker.choosePicture(true);



            }
        });


    }




    /**
     * Offline pages must match both categoryId and subCategoryId, unlike the online filter; each
     * gets labelText as its text.
     */
    private void dataloadwall(){

        offlineItems = SNConfig.offdata;
        wallpaperItems = new ArrayList<>();
        for (int i = 0; i < offlineItems.size(); i++) {
            if (offlineItems.get(i).getCat().equals(categoryId) && offlineItems.get(i).getSubcat().equals(subCategoryId)) {
                Item_wallpaer wallpaper = new Item_wallpaer();
                wallpaper.setImage(offlineItems.get(i).getImg());
                wallpaper.setText(labelText);
                wallpaperItems.add(wallpaper);
            }
        }
        pageLayouts = new RelativeLayout[wallpaperItems.size()];
        pageImageViews = new ImageView[wallpaperItems.size()];
        textViews = new TextView[wallpaperItems.size()];
        Image_pagerwallpaper myCustomPagerAdapter = new Image_pagerwallpaper(this, wallpaperItems);
        viewPager.setAdapter(myCustomPagerAdapter);
        viewPager.setPageTransformer(true, new RotateUpTransformer());
        viewPager.refreshDrawableState();

    }


    /**
     * imagePicker is only assigned once the camera button has been pressed.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        imagePicker.handlePermission(requestCode, grantResults);
    }


    /**
     * True only when an active network exists and reports connected; no active network yields null
     * and so false.
     */
    public boolean checkNet(Context context)
    {
        ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }




    /**
     * Renders the view into a bitmap of its own size, writes it as PNG to a fixed cache file and
     * shares it through a content URI. The view must be laid out, since Bitmap.createBitmap
     * rejects a zero width or height with IllegalArgumentException.
     */
    private void saveImage(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        File image = new File(getCacheDir(), "images");
        try
        {
            // mkdirs' result is ignored; an existing folder is fine, and a failure shows up as an
            // IOException when the file is opened.
            image.mkdirs();
            // The same name is overwritten on every share, so only the latest image is kept.
            File file = new File(image, "shared_image.png");
            // The stream is closed before the URI is handed out, so the receiving app reads a
            // complete file.
            try (FileOutputStream stream = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
            }
            // The authority has to match a FileProvider declared for the cache "images" path, or
            // getUriForFile throws IllegalArgumentException.
            Uri fileUri = FileProvider.getUriForFile(this, "com.garvivex.sharechatdaily.fileprovider", file);
            Intent in = new Intent(Intent.ACTION_SEND);
            in.putExtra(Intent.EXTRA_STREAM, fileUri);
            // Lets the receiving app read the content URI without storage permission.
            in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            in.setType("image/png");
            startActivity(in);
        }
        catch (IOException e){
            Toast.makeText(this, "Image could not be saved.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * resultCode is not checked; any returned intent for request 101 has its "seltext" applied to
     * the current page.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        if(requestCode == 101){
            if(intent!=null){
                selectedText = intent.getStringExtra("seltext");
                textViews[viewPager.getCurrentItem()].setText(selectedText);
                textViews[viewPager.getCurrentItem()].setVisibility(View.VISIBLE);
                pageLayouts[viewPager.getCurrentItem()].refreshDrawableState();
                // Builds the page's drawing cache right after the text changes.
                pageLayouts[viewPager.getCurrentItem()].setDrawingCacheEnabled(true);
                pageLayouts[viewPager.getCurrentItem()].buildDrawingCache(true);

            }
            // Shown for request 101 whether or not an intent came back.
            interAdClass.InterAdShow(null);

        }

        // The image picker's request is passed on to it.
        if (requestCode == ImagePicker.REQUEST_CODE) {

            imagePicker.handleActivityResult(resultCode, requestCode, intent);
            interAdClass.InterAdShow1(null);
        }

    }

    /**
     * super.onBackPressed() runs first, then the interstitial, then finish().
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        interAdClass.InterAdShow(null);
        finish();

    }

    @Override
    public void Walll_int(int i,int size) {

        // The single-argument setTextSize takes the size in scaled pixels.
        textViews[viewPager.getCurrentItem()].setTextColor(i);
        textViews[viewPager.getCurrentItem()].setTextSize(size);
        interAdClass.InterAdShow1(null);


    }

    @Override
    public void Wimg(RelativeLayout layout, int position, ImageView imageView, TextView textView) {
        // Stores the page's views by position; a later call for the same position replaces them.
        pageLayouts[position] = layout;
        pageImageViews[position] = imageView;
        textViews[position] = textView;
}

    /**
     * doInBackground saves the current page's image to a file and sets saveDirectory and fileName;
     * onPostExecute, which runs afterwards on the UI thread, reads that file back.
     */
    public class ImageDownloadAndSave extends AsyncTask<String, Void, Bitmap> {
        public String saveDirectory;
        public String fileName;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Toast.makeText(Wallpaper_activity.this, "Please Wait..", Toast.LENGTH_SHORT).show();

        }

        @Override
        public Bitmap doInBackground(String... f_url) {
            // Always returns null; the result only serves as the onPostExecute argument.
            return downloadCurrentWallpaper();
        }

        @Override
        public void onPostExecute(Bitmap what) {
            super.onPostExecute(what);

            WallpaperManager wallpaperManager = WallpaperManager.getInstance(Wallpaper_activity.this);

            // The 'what' argument is ignored; the file is re-read from saveDirectory and
            // fileName, which doInBackground set on this same task. A failed download left no
            // file, and a file that does not decode is not set either.
            try (InputStream saved = getContentResolver().openInputStream(FileProvider.getUriForFile(Wallpaper_activity.this, "com.garvivex.sharechatdaily.fileprovider", new File(saveDirectory + "/" + fileName)))) {
                Bitmap wallpaper = BitmapFactory.decodeStream(saved);
                if (wallpaper == null) throw new IOException("not an image: " + fileName);
                wallpaperManager.setBitmap(wallpaper);
                Toast.makeText(Wallpaper_activity.this, "Wallpaper Set Successfully.", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(Wallpaper_activity.this, "Wallpaper could not be set.", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Saves the image at downloadUrl into a folder named after the app_name string under
         * external storage. The file name is the last path segment, so a path ending in
         * /walls/pic1.jpg gives pic1.jpg.
         */
        private void downloadImagesToSdCard(String downloadUrl) {
            File outputFile = null;
            try {
                URL url = new URL(downloadUrl);

                String[] downloadUrls = downloadUrl.split("/");
                fileName = downloadUrls[downloadUrls.length - 1];


                saveDirectory = Environment.getExternalStorageDirectory().getPath() + "/" + getString(R.string.app_name);

                File file = new File(saveDirectory);
                if (!file.exists()) {
                    file.mkdirs();
                    Log.v("", "inside mkdir");
                }
                outputFile = new File(file, fileName);
                // For a file: URL this is not an HttpURLConnection, which is why the cast only
                // happens in the non-asset branch.
                URLConnection connection = url.openConnection();

                InputStream in = null;
                // The offline pages are the app's own assets, read from the asset manager.
                if (downloadUrl.startsWith("file:///android_asset/")) {
                    in = getAssets().open(downloadUrl.substring("file:///android_asset/".length()));
                } else {
                    ((HttpURLConnection) connection).setRequestMethod("GET");
                    connection.connect();
                    // Only HTTP 200 is accepted; any other code throws, and the catch below
                    // deletes the output file.
                    if (((HttpURLConnection) connection).getResponseCode() == HttpURLConnection.HTTP_OK) {
                        in = ((HttpURLConnection) connection).getInputStream();
                    } else {
                        throw new IOException("HTTP " + ((HttpURLConnection) connection).getResponseCode() + " for " + downloadUrl);
                    }
                }
                // Both streams are closed when the copy ends or fails.
                try (InputStream input = in; FileOutputStream out = new FileOutputStream(outputFile)) {
                    // Used only in the progress log. The connection reports -1 when the length is
                    // unknown.
                    int totalSize = connection.getContentLength();

                    // With 1024-byte reads, a 2500-byte image is copied as 1024, 1024 and 452
                    // bytes, ending with downloadedSize 2500; the loop stops when read returns -1.
                    int downloadedSize = 0;
                    byte[] buffer = new byte[1024];
                    int bufferLength;
                    while ((bufferLength = input.read(buffer)) > 0) {
                        out.write(buffer, 0, bufferLength);
                        downloadedSize += bufferLength;
                        Log.i("Progress:", "downloadedSize:" + downloadedSize + "totalSize:" + totalSize);
                    }
                }

                Log.d("test", "Image Saved in sdcard..");
            } catch (IOException e) {
                e.printStackTrace();
                // A failed or partial download leaves no file for the wallpaper to be set from.
                if (outputFile != null) outputFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        /**
         * Uses the page that is current when the background work runs, which can differ from the
         * page current at the click.
         */
        public Bitmap downloadCurrentWallpaper() {
            int pos = viewPager.getCurrentItem();
            String path = wallpaperItems.get(pos).getImage();
            downloadImagesToSdCard(path);
            return null;

        }
    }


    /**
     * Runs a small state machine per event: DOWN starts a drag, a second finger starts a zoom and
     * rotation, UP ends the gesture, and MOVE rebuilds the matrix from savedMatrix. The result is
     * applied to the view and snapshotted into bmap.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        view = (ImageView)  v ;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Fingers closer than 10 pixels do not start a zoom, which keeps the scale ratio
                // away from a near-zero divisor.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }

                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                oldRot = rotation(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;
                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Ratio to the spacing at the start of the gesture: fingers that started
                        // 100 pixels apart and are now 150 apart give a scale of 1.5 about mid.
                        float scale = (newDist / oldDist);
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                    // Because && binds tighter than ||, this holds with two pointers when
                    // lastEvent is set, or with three pointers whatever lastEvent is.
                    if (lastEvent != null && event.getPointerCount() == 2 || event.getPointerCount() == 3) {
                        newRot = rotation(event);
                        float r = newRot - oldRot;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        // Matrix values 2 and 5 are the x and y translation, and value 0 is the x
                        // scale.
                        float tx = values[2];
                        float ty = values[5];
                        float sx = values[0];
                        // getWidth() / 2 is integer division, so a width of 301 gives 150 before
                        // the scale is applied; the pivot is the translated, scaled view centre.
                        float xc = (view.getWidth() / 2) * sx;
                        float yc = (view.getHeight() / 2) * sx;
                        matrix.postRotate(r, tx + xc, ty + yc);
                    }
                }
                break;
        }
        view.setImageMatrix(matrix);
        // The snapshot is taken on every event, including plain DOWN and UP.
        bmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bmap);
        view.draw(canvas);

        return true; // indicate event was handled
    }


    /**
     * Euclidean distance between pointers 0 and 1, for example (0,0) and (30,40) give 50; the
     * event needs at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the midpoint into the given PointF instead of allocating a new one.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, in the range (-180, 180]; a
     * difference of 10 in both x and y gives 45. Crossing the ±180 boundary makes newRot - oldRot
     * jump by 360.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Holds the x0, x1, y0 and y1 coordinates taken when the second finger lands; it is null
     * outside a two-finger gesture and gates the rotation step.
     */
    public float[] lastEvent = null;
}
