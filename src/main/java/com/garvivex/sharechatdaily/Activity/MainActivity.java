/*
 * Builds the launch screen: a list of category banners, a text-entry dialog and ad views, and
 * loads category data from the network or falls back to built-in data. onCreate sets up views,
 * fills a hard-coded offline content list into SNConfig, may offer an app update, then posts two
 * requests whose JSON answers fill SNConfig.mainitems and SNConfig.imgmain and the live/local
 * flags. Tapping a banner records its id and shows the dialog; pressing its enter button packs id,
 * typed text and name into an intent for Choose_activity. The fields id, text_1 and text carry
 * that selection from the list click to the enter click.
 */
package com.garvivex.sharechatdaily.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvivex.sharechatdaily.Adapter.List_Adapter;
import com.garvivex.sharechatdaily.Item.Img_item;
import com.garvivex.sharechatdaily.Item.Item_main;
import com.garvivex.sharechatdaily.Item.Main_item;
import com.garvivex.sharechatdaily.Item.Offline_item;
import com.garvivex.sharechatdaily.R;
import com.garvivex.sharechatdaily.util.BannerAdClass;
import com.garvivex.sharechatdaily.util.InterAdClass;
import com.garvivex.sharechatdaily.util.SNConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides back handling with a confirm dialog, so the activity only finishes through that
 * dialog's exit button.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Rows shown in the list view; the category response replaces this reference with a fresh
     * list, so adapters and click handlers built against the old list must be rebuilt.
     */
    public ArrayList<Item_main> arrayList = new ArrayList<>();
    /**
     * Sixteen built-in content entries, keyed by the triple cat, subcat and id, published to
     * SNConfig.offdata in onCreate.
     */
    public ArrayList<Offline_item> arrayList_off = new ArrayList<>();
    /**
     * Grows by one entry per category in each successful category response and is never cleared
     * here, so SNConfig.mainitems points at this same growing list.
     */
    public ArrayList<Main_item> arrayList_main = new ArrayList<>();
    /**
     * Accumulates image records from the image response; SNConfig.imgmain ends up referring to
     * this list.
     */
    public ArrayList<Img_item> arrayList_img = new ArrayList<>();

    public ListView listView;
    public Dialog dialog;
    /**
     * id and text_1 are set by a list tap and read later by the enter button, so a tap must come
     * before enter for them to hold a selection; versionName stays null if the package lookup in
     * onCreate fails.
     */
    public String text, text_1, id,versionName;

    /**
     * Created in onCreate and used by both enter handlers to receive the outgoing intent.
     */
    public InterAdClass interAdClass;

    /**
     * Both come from the dialog_text layout inflated in onCreate, so they are null until that step
     * has run.
     */
    public EditText edittext;
    public Button enter;


    /**
     * Fills arrayList with two banners from the app's assets (ids "1" and "2") and wires the list
     * and enter button; listView, dialog, edittext, enter and interAdClass must already be
     * assigned, which onCreate does before any call path reaches here.
     */
    private void dataloadmain() {

        Item_main obj = new Item_main();
        obj.setImage("file:///android_asset/bannergm.jpg");
        obj.setId("1");
        arrayList.add(obj);

        Item_main obj1 = new Item_main();
        obj1.setImage("file:///android_asset/bannergn.jpg");
        obj1.setId("2");
        arrayList.add(obj1);

        // The handler reads arrayList at tap time by position, so position 0 maps to the banner
        // with id "1" and position 1 to id "2".
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                id = arrayList.get(i).getId();
                text_1 = arrayList.get(i).getText();
                dialog.show();
            }
        });

        // The adapter holds the list it was given, so this must run after the two add calls above.
        List_Adapter adapter = new List_Adapter(arrayList, MainActivity.this);
        listView.setAdapter(adapter);

        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed so leading or trailing spaces typed in the dialog are not passed on; an
                // empty box still yields an empty string rather than null.
                text = edittext.getText().toString().trim();
                Intent intent = new Intent(MainActivity.this, Choose_activity.class);
                intent.putExtra("id", id);
                intent.putExtra("text1", text);
                intent.putExtra("name", text_1);
                // The intent is handed to the interstitial helper instead of being started here,
                // then the dialog closes whether or not the helper has acted yet.
                interAdClass.InterAdShow(intent);
                dialog.dismiss();

            }
        });
    }

    /**
     * Static entry point that the network callbacks use to run dataloadmain on the given activity.
     */
    public static void loadMainData(MainActivity obj){
        obj.dataloadmain();
    }

    /**
     * Reports connectivity from the system ConnectivityManager's active network.
     */
    public boolean checkNet(Context c) {
        ConnectivityManager connectivityManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing active network (null) counts as offline, as does one that exists but is not
        // yet connected.
        return ((activeNetworkInfo != null && activeNetworkInfo.isConnected()));
    }

    /**
     * super.onBackPressed is not called, so the back key only opens this dialog; closing the
     * screen needs the exit button, and the no button just dismisses it.
     */
    @Override
    public void onBackPressed() {
        // The dialog is created on every back press, so repeated presses each build and show a
        // fresh one.
        final Dialog d1 = new Dialog(MainActivity.this);
        d1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        d1.setContentView(view);

        Button exit = view.findViewById(R.id.exit);
        Button back = view.findViewById(R.id.nobtn);
        Button moreapp = view.findViewById(R.id.moreapp);


        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d1.dismiss();
                finish();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d1.dismiss();
            }
        });

        // Tries the store app's publisher search first and, if no installed app handles that
        // scheme, opens the same listing as a web page in a browser.
        moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Studio")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=Sample Studio")));

                }
            }
        });
        d1.show();
    }



    /**
     * Order matters here: views and the ad helper first, then offline data, the update check, the
     * entry dialog, permissions, and only then the network requests whose callbacks rely on the
     * dialog views already existing.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        listView = findViewById(R.id.lv);

        // The second argument is passed through to InterAdClass unchanged.
        interAdClass = new InterAdClass(MainActivity.this, 0);

        // Two banner slots are filled by separate BannerAdClass instances, one through loadAd and
        // one through loadAd1.
        View v_banner = findViewById(R.id.adView);
        BannerAdClass objAd = new BannerAdClass(MainActivity.this, v_banner);
        objAd.loadAd();

        View v_banner1 = findViewById(R.id.adView1);
        BannerAdClass objAd1 = new BannerAdClass(MainActivity.this, v_banner1);
        objAd1.loadAd1();


        // Entries follow one pattern: cat 1 and cat 2 each have subcats 1 to 4 with ids 1 and 2;
        // subcat 2 entries carry text, while subcats 1, 3 and 4 carry an asset image path.
        final Offline_item obj3 = new Offline_item();
        obj3.setCat("1");
        obj3.setSubcat("1");
        obj3.setId("1");
        obj3.setImg("file:///android_asset/gmc1.jpg");
        arrayList_off.add(obj3);

        Offline_item obj4 = new Offline_item();
        obj4.setCat("1");
        obj4.setSubcat("1");
        obj4.setId("2");
        obj4.setImg("file:///android_asset/gmc2.jpg");
        arrayList_off.add(obj4);

        Offline_item obj5 = new Offline_item();
        obj5.setCat("1");
        obj5.setSubcat("2");
        obj5.setId("1");
        // This entry sets text instead of an image, as every subcat 2 entry does.
        obj5.setText("\u0939\u0930 \u0928\u0908 \u0938\u0941\u092c\u0939 \u0915\u093e \u0928\u092f\u093e \u0928\u091c\u093c\u093e\u0930\u093e,\n\u0920\u0902\u0921\u0940 \u0939\u0935\u093e \u0932\u0947\u0915\u0947 \u0906\u0908 \u092a\u0948\u0917\u093e\u092e \u0939\u092e\u093e\u0930\u093e,\n\u091c\u093e\u0917\u094b, \u0909\u0920\u094b, \u0924\u0948\u092f\u093e\u0930 \u0939\u094b \u091c\u093e\u0913,\n\u0916\u0941\u0936\u093f\u092f\u094b\u0902 \u0938\u0947 \u092d\u0930\u093e \u0930\u0939\u0947 \u0906\u091c \u0915\u093e \u0926\u093f\u0928 \u0924\u0941\u092e\u094d\u0939\u093e\u0930\u093e\u0964");
        arrayList_off.add(obj5);

        Offline_item obj6 = new Offline_item();
        obj6.setCat("1");
        obj6.setSubcat("2");
        obj6.setId("2");
        obj6.setText("\u092c\u0940\u0924 \u0917\u0908 \u0924\u093e\u0930\u094b\u0902 \u0935\u093e\u0932\u0940 \u0938\u0941\u0928\u0939\u0930\u0940 \u0930\u093e\u0924\n\u092f\u093e\u0926 \u0906\u0908 \u092b\u093f\u0930 \u0935\u0939\u0940 \u092a\u094d\u092f\u093e\u0930\u0940 \u0938\u0940 \u092c\u093e\u0924\n\u0916\u0941\u0936\u093f\u092f\u094b\u0902 \u0938\u0947 \u0939\u0930 \u092a\u0932 \u0939\u094b \u0906\u092a\u0915\u0940 \u092e\u0941\u0932\u093e\u0915\u093e\u0924\n\u0907\u0938\u0932\u093f\u090f \u092e\u0941\u0938\u094d\u0915\u0941\u0930\u093e \u0915\u0947 \u0915\u0930\u0928\u093e \u0926\u093f\u0928 \u0915\u0940 \u0936\u0941\u0930\u0941\u0906\u0924\n\n");
        arrayList_off.add(obj6);

        Offline_item obj7 = new Offline_item();
        obj7.setCat("1");
        obj7.setSubcat("3");
        obj7.setId("1");
        obj7.setImg("file:///android_asset/gmfram.png");
        arrayList_off.add(obj7);

        Offline_item obj8 = new Offline_item();
        obj8.setCat("1");
        obj8.setSubcat("3");
        obj8.setId("2");
        obj8.setImg("file:///android_asset/gmframe1.png");
        arrayList_off.add(obj8);

        Offline_item obj9 = new Offline_item();
        obj9.setCat("1");
        obj9.setSubcat("4");
        obj9.setId("1");
        obj9.setImg("file:///android_asset/gmw1.jpg");
        arrayList_off.add(obj9);

        Offline_item obj10 = new Offline_item();
        obj10.setCat("1");
        obj10.setSubcat("4");
        obj10.setId("2");
        obj10.setImg("file:///android_asset/gmw2.jpg");
        arrayList_off.add(obj10);


        // The cat 2 block mirrors cat 1 with different asset files and texts, giving 8 entries per
        // category and 16 in total.
        Offline_item obj11 = new Offline_item();
        obj11.setCat("2");
        obj11.setSubcat("1");
        obj11.setId("1");
        obj11.setImg("file:///android_asset/gnc2.jpg");
        arrayList_off.add(obj11);

        Offline_item obj12= new Offline_item();
        obj12.setCat("2");
        obj12.setSubcat("1");
        obj12.setId("2");
        obj12.setImg("file:///android_asset/gnc1.jpg");
        arrayList_off.add(obj12);

        Offline_item obj13 = new Offline_item();
        obj13.setCat("2");
        obj13.setSubcat("2");
        obj13.setId("1");
        obj13.setText("\u0924\u0947\u0930\u0947 \u092c\u093f\u0928\u093e \u0915\u0948\u0938\u0947 \u0917\u0941\u095b\u0930\u0947\u0902\u0917\u0940 \u092f\u0947 \u0930\u093e\u0924\u0947\u0902\n\u0924\u0928\u094d\u0939\u093e\u0908 \u0915\u093e \u095a\u092e \u0915\u0948\u0938\u0947 \u0938\u0939\u0947\u0902\u0917\u0940 \u092f\u0947 \u0930\u093e\u0924\u0947\u0902\n\u092c\u0939\u0941\u0924 \u0932\u092e\u094d\u092c\u0940 \u0939\u0948 \u0918\u095c\u093f\u092f\u093e\u0902 \u0907\u0902\u0924\u095b\u093e\u0930 \u0915\u0940\n\u0915\u0930\u0935\u091f \u092c\u0926\u0932 \u092c\u0926\u0932 \u0915\u0930 \u0915\u091f\u0947\u0902\u0917\u0940 \u092f\u0947 \u0930\u093e\u0924\u0947\u0902\n\u0936\u0941\u092d \u0930\u093e\u0924\u094d\u0930\u093f");
        arrayList_off.add(obj13);

        Offline_item obj14 = new Offline_item();
        obj14.setCat("2");
        obj14.setSubcat("2");
        obj14.setId("2");
        obj14.setText("\u091c\u093e\u0928\u0947 \u0909\u0938 \u0936\u0916\u094d\u0938 \u0915\u094b \u0915\u0948\u0938\u0947 \u092f\u0947 \u0939\u0941\u0928\u0930 \u0906\u0924\u093e \u0939\u0948\n\u0930\u093e\u0924 \u0939\u094b\u0924\u0940 \u0939\u0948 \u0924\u094b \u0906\u0901\u0916\u094b\u0902 \u092e\u0947\u0902 \u0909\u0924\u0930 \u0906\u0924\u093e \u0939\u0948\n\u092e\u0948\u0902 \u0909\u0938 \u0915\u0947 \u0916\u092f\u093e\u0932\u094b \u0938\u0947 \u092c\u091a \u0915\u0947 \u0915\u0939\u093e\u0901 \u091c\u093e\u090a\u0902\n\u0935\u094b \u092e\u0947\u0930\u0940 \u0938\u094b\u091a \u0915\u0947 \u0939\u0930 \u0930\u0938\u094d\u0924\u0947 \u092a\u0947 \u0928\u091c\u0930 \u0906\u0924\u093e \u0939\u0948\n\u0917\u0941\u0921 \u0928\u093e\u0908\u091f");
        arrayList_off.add(obj14);

        Offline_item obj15 = new Offline_item();
        obj15.setCat("2");
        obj15.setSubcat("3");
        obj15.setId("1");
        obj15.setImg("file:///android_asset/gnframe.png");
        arrayList_off.add(obj15);

        Offline_item obj16= new Offline_item();
        obj16.setCat("2");
        obj16.setSubcat("3");
        obj16.setId("2");
        obj16.setImg("file:///android_asset/gnframe1.png");
        arrayList_off.add(obj16);

        Offline_item obj17= new Offline_item();
        obj17.setCat("2");
        obj17.setSubcat("4");
        obj17.setId("1");
        obj17.setImg("file:///android_asset/gnwall1.jpg");
        arrayList_off.add(obj17);

        Offline_item obj18 = new Offline_item();
        obj18.setCat("2");
        obj18.setSubcat("4");
        obj18.setId("2");
        obj18.setImg("file:///android_asset/gnwall2.jpg");
        arrayList_off.add(obj18);


        // The list reference itself is stored, so later changes to arrayList_off would also be
        // seen through SNConfig.offdata.
        SNConfig.offdata = arrayList_off;

        // Reads the installed version name with no extra flags; on failure the exception is
        // printed and versionName keeps its previous value.
        try {
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Offer an update when the installed version name differs from the configured one
        if (!versionName.equals(SNConfig.web_link) && !SNConfig.web_link.isEmpty()) {
            // The check needs both a non-empty SNConfig.web_link and a mismatch; for example "1.0"
            // installed against "1.1" configured shows the dialog, while an empty configured value
            // never does.
            final Dialog d1 = new Dialog(MainActivity.this);
            d1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            View view = getLayoutInflater().inflate(R.layout.dialog_update, null);
            d1.setContentView(view);
            // Tapping outside does not close the update dialog; only the cancel button or the
            // system back key dismisses it.
            d1.setCanceledOnTouchOutside(false);


            Button btnupd = view.findViewById(R.id.btnupd);
            Button btncancel = view.findViewById(R.id.btncancel);


            btnupd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final String appPackageName = getPackageName();
                    // The store link is built from this app's own package name, so it opens this
                    // app's listing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                    // These flags open the store in a separate document task and keep it out of
                    // the history stack, so returning does not land back on the store page.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                    // Falls back to the web listing when no app can handle the market scheme.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }


                }
            });

            btncancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    d1.dismiss();

                }
            });

            d1.show();

        }


        // One text dialog is built and reused for every banner tap; edittext keeps its previous
        // contents between shows because nothing clears it.
        dialog = new Dialog(MainActivity.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = getLayoutInflater().inflate(R.layout.dialog_text, null);
        dialog.setContentView(view);

        edittext = view.findViewById(R.id.edittext);
        enter = view.findViewById(R.id.enter);


        // Runtime permission checks only apply from API 23; below that the manifest grant is
        // enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Both permissions are requested together when either is missing, with request
                // code 0.
                ActivityCompat.requestPermissions(this, new String[]{
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                }, 0);
            }
        }

        // Offline, the built-in banners load at once and a toast is shown; online, the list stays
        // empty until the category request answers.
        if (checkNet(MainActivity.this)) {

            // Each request creates its own Volley queue; Volley delivers the listeners below on
            // the main thread, so they can touch views directly.
            RequestQueue requestQueue = Volley.newRequestQueue(MainActivity.this);
            // POSTs the package name and expects a JSON object whose "message" array has one
            // object per category with "cid", "main_img" and "back_img".
            StringRequest request = new StringRequest(Request.Method.POST, "http://data.example/app/cat.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {

                                // Any missing key or malformed body throws JSONException, which
                                // sends control to the catch block and its built-in fallback.
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("message");

                                // A fresh list replaces the old one, so the adapter and click
                                // handler below must be rebuilt against it.
                                arrayList = new ArrayList<>();

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    // Each category yields two records: an Item_main for the
                                    // visible list and a Main_item pairing the same cid with its
                                    // background image.
                                    String cid = jsonObject1.getString("cid");
                                    String mainImg = jsonObject1.getString("main_img");
                                    String backImg = jsonObject1.getString("back_img");

                                    Item_main obj = new Item_main();
                                    obj.setId(cid);
                                    obj.setImage(mainImg);
                                    arrayList.add(obj);

                                    Main_item obj1 = new Main_item();
                                    obj1.setCid(cid);
                                    obj1.setBackimg(backImg);
                                    arrayList_main.add(obj1);

                                    // Reassigned on every pass, but always to the same list
                                    // object, so after a three-entry response SNConfig.mainitems
                                    // holds three more items.
                                    SNConfig.mainitems = arrayList_main;

                                }

                                // Both requests write these same two flags, so their final values
                                // come from whichever response is handled last.
                                SNConfig.islive = true;
                                SNConfig.islocal = false;

                            } catch (JSONException e) {

                                // Flags mark the data as local before falling back.
                                SNConfig.islive = false;
                                SNConfig.islocal = true;
                                // As when the request fails: the built-in categories, in place of
                                // any read before the error.
                                arrayList.clear();
                                loadMainData(MainActivity.this);

                                e.printStackTrace();
                            }

                            // Runs on success and on a parse failure alike, binding the list to
                            // whatever arrayList now holds.
                            List_Adapter adapter = new List_Adapter(arrayList, MainActivity.this);
                            listView.setAdapter(adapter);

                            // Rebound here because arrayList may now be a new list; the handler
                            // reads the field at tap time, so it always indexes the list last
                            // assigned.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    id = arrayList.get(i).getId();
                                    text_1 = arrayList.get(i).getText();
                                    dialog.show();
                                }
                            });

                            // Same flow as the enter handler in dataloadmain: record the typed
                            // text, build the intent with the stored id and name, and pass it to
                            // the ad helper.
                            enter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    text = edittext.getText().toString().trim();
                                    Intent intent = new Intent(MainActivity.this, Choose_activity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("text1", text);
                                    intent.putExtra("name", text_1);
                                    interAdClass.InterAdShow(intent);
                                    dialog.dismiss();

                                }
                            });
                        }
                    },
                    new Response.ErrorListener() {
                        // On any network or server error the built-in banners are loaded and the
                        // flags switch to local.
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            SNConfig.islive = false;
                            SNConfig.islocal = true;
                            loadMainData(MainActivity.this);
                        }
                    }) {
                // Volley sends this map as the form body of the POST, with a single "pkg" field
                // holding the package name.
                @Override
                public Map<String, String> getParams() {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("pkg", getPackageName());

                    return hashMap;

                }
            };
            requestQueue.add(request);
        } else {
            dataloadmain();
            Toast.makeText(MainActivity.this, "NO INTERNET", Toast.LENGTH_SHORT).show();
        }

        // Connectivity is checked again, so this request is skipped on its own if the network
        // dropped since the first check.
        if (checkNet(MainActivity.this)) {
            RequestQueue requestQueue = Volley.newRequestQueue(MainActivity.this);
            // POSTs the package name and expects a "message" array of objects with "cid", "sid",
            // "id" and "img"; nothing on screen changes from this response.
            StringRequest request = new StringRequest(Request.Method.POST, "http://data.example/app/imgs.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {

                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("message");


                                // Records are appended without clearing, so each successful
                                // response adds to any earlier ones in arrayList_img.
                                for (int i = 0; i < jsonArray.length(); i++) {


                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    String cid = jsonObject1.getString("cid");
                                    String stringsid = jsonObject1.getString("sid");
                                    String stringid = jsonObject1.getString("id");
                                    String stringname = jsonObject1.getString("img");


                                    Img_item obj1 = new Img_item();
                                    obj1.setCid(cid);
                                    obj1.setId(stringid);
                                    obj1.setSid(stringsid);
                                    obj1.setImg(stringname);

                                    arrayList_img.add(obj1);
                                    // As with mainitems, this points SNConfig.imgmain at the
                                    // shared list each pass.
                                    SNConfig.imgmain = arrayList_img;

                                }

                                SNConfig.islive = true;
                                SNConfig.islocal = false;

                            } catch (JSONException e) {

                                // A parse failure keeps any records added before the bad entry and
                                // only switches the flags; no fallback images are loaded here.
                                SNConfig.islive = false;
                                SNConfig.islocal = true;

                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // On a request error only the flags change, leaving SNConfig.imgmain
                            // as it was before.
                            SNConfig.islive = false;
                            SNConfig.islocal = true;

                        }
                    }) {
                @Override
                public Map<String, String> getParams() {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("pkg", getPackageName());


                    return hashMap;

                }
            };
            // Both requests run at the same time, so their responses may arrive in either order.
            requestQueue.add(request);
        }
    }




}
