/*
 * Shows a swipeable pager of card images for one category, lets the user overlay text, change its
 * colour and size, and share the visible card as a PNG. onCreate picks the data source: when the
 * network is up and SNConfig.islive is set it filters SNConfig.imgmain by category and the "cimg"
 * marker, otherwise dataloadcard filters SNConfig.offdata by category and subcategory. Both paths
 * size the layouts and textViews arrays to the card count and hand the list to Image_pagercard.
 * Cimg stores each page's layout and text view by position, and the send, text and colour handlers
 * look them up through the pager's current index. onTouch updates a Matrix for drag, pinch zoom
 * and rotation.
 */
package com.garvivex.sharechatdaily.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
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

import com.garvivex.sharechatdaily.Adapter.Image_pagercard;
import com.garvivex.sharechatdaily.Color_picker.ColorPickerDialog;
import com.garvivex.sharechatdaily.Interface.Card_img;
import com.garvivex.sharechatdaily.Interface.Color_Sel;
import com.garvivex.sharechatdaily.Item.Img_item;
import com.garvivex.sharechatdaily.Item.Item_card;
import com.garvivex.sharechatdaily.Item.Offline_item;
import com.garvivex.sharechatdaily.R;
import com.garvivex.sharechatdaily.ViewPager.BackgroundToForegroundTransformer;
import com.garvivex.sharechatdaily.ViewPager.RotateUpTransformer;
import com.garvivex.sharechatdaily.util.BannerAdClass;
import com.garvivex.sharechatdaily.util.InterAdClass;
import com.garvivex.sharechatdaily.util.SNConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Card_activity extends AppCompatActivity implements Card_img, View.OnTouchListener, Color_Sel {

    /**
     * Redrawn from the touched text view at the end of every onTouch call, as an RGB_565 bitmap.
     */
    public Bitmap bmap;
    public String categoryId, subCategoryId, text, inputText;
    public TextView view;
    public ViewPager viewPager;
    /**
     * One slot per card, indexed by pager position; allocated in onCreate or dataloadcard and
     * filled only through Cimg, so a slot stays null until Cimg has run for that position.
     */
    public TextView[] textViews;
    public RelativeLayout[] layouts;
    public ImageView fabButton, sendButton, textButton;
    /**
     * Initial colour handed to the colour picker; set once in onCreate and not updated by selcol.
     */
    public int mSelectedColor;
    public ArrayList<Offline_item> offlineItems = new ArrayList<>();
    public ArrayList<Img_item> imageItems = new ArrayList<>();


    public InterAdClass interAdClass;

    // These matrices will be used to scale points of the image
    public Matrix matrix = new Matrix();
    /**
     * Snapshot of matrix taken at the first or second finger down; each move resets matrix to it
     * before applying the gesture delta, so deltas do not pile up from one move event to the next.
     */
    public Matrix savedMatrix = new Matrix();

    // The 3 states (events) which the user is trying to perform
    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;
    /**
     * Decides what ACTION_MOVE does: DRAG after the first finger goes down, ZOOM only when a
     * second finger lands more than 10 px away, NONE once any finger lifts.
     */
    public int mode = NONE;

    // these PointF objects are used to record the point(s) the user is touching
    public PointF start = new PointF();
    public PointF mid = new PointF();
    /**
     * Finger spacing at the second finger down; the zoom scale is newDist / oldDist, so 100 px
     * growing to 150 px gives 1.5.
     */
    public float oldDist = 1f;
    public float newRot = 0f;
    /**
     * Angle in degrees between the first two pointers at the second finger down; newRot minus this
     * is the rotation posted on each move.
     */
    public float oldRot = 0f;
    /**
     * Holds the two pointers' coordinates at the second finger down in the order x0, x1, y0, y1;
     * later code only checks whether it is null.
     */
    public float[] lastEvent = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);

        viewPager = findViewById(R.id.vpager);
        // getExtras() is dereferenced directly, so the launching intent must carry extras; "cid"
        // is used only by the offline filter.
        categoryId = getIntent().getExtras().getString("id");
        subCategoryId = getIntent().getExtras().getString("cid");
        text = getIntent().getExtras().getString("text1");
        sendButton = findViewById(R.id.send);
        textButton = findViewById(R.id.text);
        fabButton = findViewById(R.id.fab);
        getIntent().getExtras().getString("name");

        interAdClass = new InterAdClass(Card_activity.this, 2);

        View adContainer = findViewById(R.id.adView);
        BannerAdClass bannerAdClass = new BannerAdClass(Card_activity.this, adContainer);
        bannerAdClass.loadAd();
        View adContainer1 = findViewById(R.id.adView1);
        BannerAdClass bannerAdClass1 = new BannerAdClass(Card_activity.this, adContainer1);
        bannerAdClass1.loadAd1();

        // Online path: keeps only items whose cid matches the category and whose sid is "cimg",
        // and every card gets the same text from the intent.
        if (checkNet(this) && SNConfig.islive) {
            imageItems = SNConfig.imgmain;
            ArrayList<Item_card> itemList = new ArrayList<>();
            for (int i = 0; i < imageItems.size(); i++) {
                if (imageItems.get(i).getCid().equals(categoryId) && imageItems.get(i).getSid().equals("cimg")) {
                    Item_card item = new Item_card();
                    item.setImg(imageItems.get(i).getImg());
                    item.setText(text);
                    itemList.add(item);
                }
            }
            // Arrays are sized to the filtered count; with no matches they are empty and the
            // button handlers return early.
            layouts = new RelativeLayout[itemList.size()];
            textViews = new TextView[itemList.size()];
            Image_pagercard adapter = new Image_pagercard(Card_activity.this, itemList);
            viewPager.setPageTransformer(true, new BackgroundToForegroundTransformer());
            viewPager.setAdapter(adapter);
            // Keeps up to three pages on each side of the current one alive, so their layouts stay
            // attached.
            viewPager.setOffscreenPageLimit(3);
            viewPager.refreshDrawableState();

        } else {
            dataloadcard();
        }

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A category without cards has no page to share.
                if (layouts.length == 0) return;
                // Renders the visible page's layout, including any overlaid text, to a PNG and
                // opens the share sheet.
                saveViewImage(Card_activity.this,layouts[viewPager.getCurrentItem()]);
                // Steps one page forward and then back to the page shared. ViewPager clamps the
                // forward step, so on the last of 5 pages (index 4) both calls stay at 4.
                int pos = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(pos);
                viewPager.setCurrentItem(pos - 1);

            }
        });

        // The dialog is built once and reused on every fab tap; the activity, which implements
        // Color_Sel, is passed in.
        mSelectedColor = ContextCompat.getColor(this, R.color.flamingo);
        final int[] presetValue = getResources().getIntArray(R.array.default_rainbow);
        final ColorPickerDialog colorDialog = ColorPickerDialog.newInstance(this, R.string.color_picker_default_title,
                presetValue, mSelectedColor, 5, 2, true);


        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textViews.length == 0) return;
                final Dialog dialog = new Dialog(Card_activity.this);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_selecttext, null);
                dialog.setContentView(dialogView);
                final EditText edittext = dialogView.findViewById(R.id.edittext);
                Button add = dialogView.findViewById(R.id.add);
                Button cancel = dialogView.findViewById(R.id.cancel);

                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The trimmed input replaces the current page's overlay text, and the view
                        // is made visible even when the input is empty.
                        inputText = edittext.getText().toString().trim();
                        textViews[viewPager.getCurrentItem()].setText(inputText);
                        textViews[viewPager.getCurrentItem()].setVisibility(View.VISIBLE);
                        dialog.dismiss();
                        interAdClass.InterAdShow1(null);
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        interAdClass.InterAdShow(null);
                    }
                });
                dialog.show();

            }
        });

        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textViews.length == 0) return;
                colorDialog.show(getFragmentManager(), "color_dialog_test");
            }
        });

    }

    @Override
    public void Cimg(RelativeLayout rl, int pos, TextView textView) {
        // Stores the page's root layout and text view at its pager position; pos must be below the
        // card count used to size the arrays, or this throws ArrayIndexOutOfBoundsException.
        layouts[pos] = rl;
        textViews[pos] = textView;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        interAdClass.InterAdShow(null);
        finish();
    }

    private void saveImage(View v) {
        // Draws the view at its current size into an ARGB_8888 bitmap; a view with zero width or
        // height makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);

        File cachePath = new File(getCacheDir(), "images");
        try {
            // The result of mkdirs is ignored, since an existing directory is also fine.
            cachePath.mkdirs(); // creates the directory if it doesnt exists
            // The file name is fixed, so each share overwrites the previous image.
            File newFile = new File(cachePath, "shared_image.png");
            try (FileOutputStream stream = new FileOutputStream(newFile)) {
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, stream);
                stream.flush();
            }

            // The authority must match a FileProvider whose paths cover the cache "images"
            // directory, or getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(this, "com.garvivex.sharechatdaily.fileprovider", newFile);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            // The read grant lets the receiving app open the content URI without any storage
            // permission of its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/png");
            startActivity(shareIntent);


        } catch (IOException e) {
            Toast.makeText(this, "Image could not be saved.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static entry point used by the send button; it delegates to the private saveImage.
     */
    public static void saveViewImage(Card_activity activity, View v){
        activity.saveImage(v);
    }

    /**
     * Reports online only when an active network exists and is connected; getActiveNetworkInfo
     * returns null when there is none.
     */
    public boolean checkNet(Context context) {
        ConnectivityManager connect = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connect.getActiveNetworkInfo();
        return ((networkInfo != null) && networkInfo.isConnected());
    }

    /**
     * Offline path: matches on both category and subcategory (the "cid" extra) instead of the
     * "cimg" marker, and uses RotateUpTransformer.
     */
    public void dataloadcard() {
        offlineItems = SNConfig.offdata;
        ArrayList<Item_card> itemList = new ArrayList<>();
        for (int i = 0; i < offlineItems.size(); i++) {
            if (offlineItems.get(i).getCat().equals(categoryId) && offlineItems.get(i).getSubcat().equals(subCategoryId)) {
                Item_card item = new Item_card();
                item.setImg(offlineItems.get(i).getImg());
                item.setText(text);
                itemList.add(item);
            }
        }
        layouts = new RelativeLayout[itemList.size()];
        textViews = new TextView[itemList.size()];

        Image_pagercard adapter = new Image_pagercard(Card_activity.this, itemList);

        viewPager.setPageTransformer(true, new RotateUpTransformer());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.refreshDrawableState();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Casts the touched view to TextView and writes it to both view and the current page's
        // slot, so this listener must only be attached to TextViews.
        view = textViews[viewPager.getCurrentItem()] = (TextView) v;
        // ACTION_MASK strips the pointer index, so POINTER_DOWN and POINTER_UP match whichever
        // finger triggered them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // A second finger closer than 10 px leaves mode at DRAG, which keeps the scale
                // ratio away from a near-zero divisor.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }

                // lastEvent and oldRot are recorded even when zoom was not entered.
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                oldRot = rotation(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; a finger left on the screen does not drag
                // again until a new ACTION_DOWN.
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Translation is measured from the down point, so a finger moving from
                    // (100,100) to (130,90) posts (30,-10).
                    matrix.set(savedMatrix);
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;
                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // With oldDist 80 and newDist 120 the scale is 1.5 about the midpoint
                        // recorded at the second finger down.
                        float scale = (newDist / oldDist);
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                    if (lastEvent != null && event.getPointerCount() == 2 || event.getPointerCount() == 3) {
                        // The pivot is the matrix translation plus half the view size times the x
                        // scale; with tx 10, ty 20, sx 2 and a 100x50 view it is (110,70). The
                        // halving is integer division, so a 101 px width also gives 50.
                        newRot = rotation(event);
                        float r = newRot - oldRot;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        float tx = values[2];
                        float ty = values[5];
                        float sx = values[0];
                        float xc = (view.getWidth() / 2) * sx;
                        float yc = (view.getHeight() / 2) * sx;
                        matrix.postRotate(r, tx + xc, ty + yc);
                    }
                }
                break;
        }
        // Allocates a new bitmap of the text view's size on every touch event and draws the view
        // into it.
        bmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmap);
        view.draw(canvas);
        return true;
    }

    private float rotation(MotionEvent event) {
        // atan2 of the vector from pointer 1 to pointer 0, in degrees in the range -180 to 180.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Writes the midpoint into the given PointF; pointers at (0,0) and (100,40) give (50,20).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Euclidean distance between the first two pointers; (0,0) and (30,40) give 50.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public void selcol(int selectedColor, int size) {
        // Applies the picked colour and size to the current page's text view; setTextSize with a
        // bare number uses scaled pixels (sp).
        textViews[viewPager.getCurrentItem()].setTextColor(selectedColor);
        textViews[viewPager.getCurrentItem()].setTextSize(size);
        interAdClass.InterAdShow1(null);
    }


}
