/*
 * Shows one category's messages as swipeable pages and lets the user rewrite, recolor and resize
 * the text on the current page, then share a PNG snapshot of that page. When the device is
 * connected and SNConfig.islive is set, onCreate builds the pages from SNConfig.imgmain. Otherwise
 * dataloadmesg builds them from SNConfig.offdata. The per-page arrays are sized before the adapter
 * is set, and mimg fills them by position. Every text, color, size and share action reads the
 * pager's current item to pick its slot, so they only work on pages that mimg has already
 * reported.
 */
package com.garvivex.sharechatdaily.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.garvivex.sharechatdaily.Adapter.Image_pagermesg;
import com.garvivex.sharechatdaily.Color_picker.ColorPickerDialog;
import com.garvivex.sharechatdaily.Color_picker.ColorPickerSwatch;
import com.garvivex.sharechatdaily.Interface.Mesg_int;
import com.garvivex.sharechatdaily.Interface.Msg_img;
import com.garvivex.sharechatdaily.Item.Img_item;
import com.garvivex.sharechatdaily.Item.Item_msg;
import com.garvivex.sharechatdaily.Item.Offline_item;
import com.garvivex.sharechatdaily.R;
import com.garvivex.sharechatdaily.ViewPager.DepthPageTransformer;
import com.garvivex.sharechatdaily.ViewPager.RotateUpTransformer;
import com.garvivex.sharechatdaily.util.BannerAdClass;
import com.garvivex.sharechatdaily.util.InterAdClass;
import com.garvivex.sharechatdaily.util.SNConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Msg_activity extends AppCompatActivity implements Msg_img,Mesg_int {
    public ViewPager pager;
    /**
     * Indexed by pager position and filled by mimg; a slot stays null until mimg stores that
     * page's layout.
     */
    public RelativeLayout[] layouts;
    public String userName,typedText;
    public InterAdClass interAdClass;
    public String categoryId,subcategoryId;
    /**
     * Parallel to layouts, with the same indexing; the text, color and size handlers all write to
     * the slot of the current item.
     */
    public TextView textViews[];
    public ImageView fabView,sendView,addTextButton;
    /**
     * Starts as the flamingo color and is then replaced by the last swatch picked.
     */
    public int mSelectedColor;
    /**
     * After dataloadmesg this refers to the SNConfig.offdata list itself, since the assignment
     * copies the reference, not the elements.
     */
    public ArrayList<Offline_item> offlineItems = new ArrayList<>();
    /**
     * In the online branch this refers to SNConfig.imgmain itself, not to a copy.
     */
    public ArrayList<Img_item> imgItems = new ArrayList<>();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        pager = findViewById(R.id.vpager);
        // "id" filters both sources, "cid" is used only by the offline filter, and "text1" is put
        // on every page.
        categoryId = getIntent().getExtras().getString("id");
        subcategoryId = getIntent().getExtras().getString("cid");
        userName = getIntent().getExtras().getString("text1");

        fabView = findViewById(R.id.fab);
        sendView = findViewById(R.id.send);
        addTextButton = findViewById(R.id.text);

        interAdClass = new InterAdClass(this,2);

        View view_banner = findViewById(R.id.adView);
        BannerAdClass bannerAdClass = new BannerAdClass(this,view_banner);
        bannerAdClass.loadAd();

        View view_banner1 = findViewById(R.id.adView1);
        BannerAdClass bannerAdClass1 = new BannerAdClass(this,view_banner1);
        bannerAdClass1.loadAd1();

        addTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A category without messages has no page to write on.
                if (textViews.length == 0) return;
                final Dialog dialog = new Dialog(Msg_activity.this);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                LayoutInflater mLI = Msg_activity.this.getLayoutInflater();
                View dialogView = mLI.inflate(R.layout.dialog_selecttext, null);
                dialog.setContentView(dialogView);
                final EditText userTyped = dialogView.findViewById(R.id.edittext);
                Button add,close;
                add = dialogView.findViewById(R.id.add);
                close = dialogView.findViewById(R.id.cancel);
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The input is trimmed, so an entry of only spaces clears the page's text.
                        typedText = userTyped.getText().toString().trim();
                        // Only the page on screen changes; other pages keep their text.
                        textViews[pager.getCurrentItem()].setText(typedText);
                        dialog.dismiss();
                        // Adding calls InterAdShow1, while cancelling calls InterAdShow.
                        interAdClass.InterAdShow1(null);
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        interAdClass.InterAdShow(null);
                    }
                });
                dialog.show();
            }
        });

        // The picker is built once here and reused for every tap of the color button, with its
        // selection starting at this color.
        mSelectedColor = ContextCompat.getColor(this, R.color.flamingo);
        final ColorPickerDialog colorDialog = ColorPickerDialog.newInstance(
                this,
                R.string.color_picker_default_title,
                getResources().getIntArray(R.array.default_rainbow),
                mSelectedColor,
                5,2,true);
        colorDialog.setOnColorSelectedListener(
                new ColorPickerSwatch.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        // The pick is kept in mSelectedColor and applied only to the current page.
                        mSelectedColor = color;
                        textViews[pager.getCurrentItem()].setTextColor(mSelectedColor);
                        colorDialog.dismiss();
                    }
                });

        fabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textViews.length == 0) return;
                colorDialog.show(getFragmentManager(), "color_dialog_test");
            }
        });


        // Both a live connection and SNConfig.islive are needed for the online source; failing
        // either falls back to the offline data.
        if (checkNet(Msg_activity.this)&& SNConfig.islive) {
            imgItems = SNConfig.imgmain;
            ArrayList<Item_msg> data = new ArrayList<>();
            for (int i = 0; i < imgItems.size(); i++) {

                // Online entries match on category and the fixed sid "msg", so the subcategory is
                // ignored here, and each message's text comes from getImg.
                if (imgItems.get(i).getCid().equals(categoryId) && imgItems.get(i).getSid().equals("msg")) {
                    Item_msg imgitem = new Item_msg();
                    imgitem.setText(imgItems.get(i).getImg());
                    imgitem.setNametext(userName);
                    data.add(imgitem);
                }
            }
            // Sized before the adapter is set so that mimg has a slot for every position; for
            // example, 3 matches give slots 0 to 2.
            textViews = new TextView[data.size()];
            layouts = new RelativeLayout[data.size()];
            Image_pagermesg adapter = new Image_pagermesg(Msg_activity.this,data);
            pager.setAdapter(adapter);
            // The online pages use the depth transformer, while the offline pages use the
            // rotate-up one.
            pager.setPageTransformer(true, new DepthPageTransformer());
            pager.refreshDrawableState();
        }else{
            dataloadmesg();
        }
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layouts.length == 0) return;
                // The snapshot is taken of the current page's layout, including any edited text or
                // color.
                saveView(Msg_activity.this,layouts[pager.getCurrentItem()]);
                // Forward then back leaves the pager on the same page, the last one too:
                // setCurrentItem clamps the forward step, and the step back is to the page shared.
                int index = pager.getCurrentItem()+1;
                pager.setCurrentItem(index);
                pager.setCurrentItem(index - 1);
            }
        });
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    public boolean checkNet(Context context) {
        final ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial call follows super.onBackPressed, and finish is then called explicitly.
        interAdClass.InterAdShow(null);
        finish();
    }

    @Override
    public void mimg(TextView n1, RelativeLayout layout, int pos) {
        // Stores the page's views at its pager position; a repeat call for the same position
        // replaces the earlier views.
        layouts[pos] = layout;
        textViews[pos] = n1;
    }

    public static void saveView(Msg_activity activity, View view) {
        activity.saveImage(view);
    }
    private void saveImage(View view) {
        // Create a bitmap from the RelativeLayout
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Renders the view and its children into the bitmap as they are now drawn.
        view.draw(canvas);

        // Save the bitmap as a file
        File imageFolder = new File(getCacheDir(), "images");
        try {
            imageFolder.mkdirs();
            // The file name is fixed, so each share overwrites the previous snapshot in the cache
            // folder.
            File imageFile = new File(imageFolder, "shared_image.png");
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            }

            // Get the URI for the saved file
            Uri imageUri = FileProvider.getUriForFile(this, "com.garvivex.sharechatdaily.fileprovider", imageFile);

            // Share the image
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // This grant lets the receiving app read the content URI without a storage permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/png");
            startActivity(shareIntent);
        } catch (IOException e) {
            // Reached when creating or writing the file fails; no share is started then.
            Toast.makeText(this, "Image could not be saved.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void Mesg_int(int textc, int textSize) {
        textViews[pager.getCurrentItem()].setTextColor(textc);
        textViews[pager.getCurrentItem()].setTextSize(textSize);
        interAdClass.InterAdShow1(null);
    }
    /**
     * The offline source matches both the category and the subcategory, and the message text comes
     * from getText.
     */
    private void dataloadmesg() {
        offlineItems = SNConfig.offdata;
        ArrayList<Item_msg> data = new ArrayList<>();
        for (int i = 0; i < offlineItems.size(); i++) {
            if (offlineItems.get(i).getCat().equals(categoryId) && offlineItems.get(i).getSubcat().equals(subcategoryId))
            {
                Item_msg item = new Item_msg();
                item.setText(offlineItems.get(i).getText());
                item.setNametext(userName);
                data.add(item);
            }
        }
        textViews = new TextView[data.size()];
        layouts = new RelativeLayout[data.size()];
        Image_pagermesg adapter = new Image_pagermesg(Msg_activity.this, data);
        pager.setAdapter(adapter);
        pager.setPageTransformer(true, new RotateUpTransformer());
        pager.refreshDrawableState();
    }
}
