/*
 * Shows a splash screen, copies the saved ad settings from SQLite into SNConfig, and refreshes
 * them from a remote endpoint, then opens MainActivity. When online, a 3-second timer races an
 * interstitial load. If the ad loads first, the timer is cancelled and the ad is shown, and
 * MainActivity opens when the ad closes. If the timer fires first, it sets interstitialCanceled so
 * a later load is not shown, and it opens MainActivity itself. Offline, MainActivity opens after a
 * 3-second Handler delay. A good response replaces the stored rows, and a request or parse failure
 * reloads them into SNConfig.
 */
package com.garvivex.sharechatdaily.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvivex.sharechatdaily.R;
import com.garvivex.sharechatdaily.util.SNConfig;
import com.garvivex.sharechatdaily.util.sqlite_db;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash_activity extends Activity {
    public Context mContext;
    public InterstitialAd interstitialAd;
    /**
     * Set by the timer once it has fired; after that, onAdLoaded no longer shows the ad.
     */
    public boolean interstitialCanceled;
    public ProgressBar progressBar;
    public Timer waitTimer;
    public sqlite_db database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = this;
        progressBar = findViewById(R.id.progress);
        database = new sqlite_db(Splash_activity.this);
        // This must run before setAdUnitId, which reads SNConfig.admob_inter; the values fetched
        // by GetAdId arrive later and do not affect this load.
        LoadLocal();

        interstitialAd = new InterstitialAd(this);
        // Any exception thrown while setting up the ad is caught and ignored, so the navigation
        // below still runs.
        try {
            interstitialAd.setAdUnitId(SNConfig.admob_inter);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent intent_main = new Intent(mContext, MainActivity.class);
                    startActivity(intent_main);
                    finish();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The ad is shown only if the timer has not fired yet, and the timer is
                    // cancelled so it cannot open MainActivity a second time.
                    if (!interstitialCanceled) {
                        waitTimer.cancel();
                        interstitialAd.show();
                    }
                }
            });
            requestNewInterstitial();
        }catch (Exception e){

        }
        GetAdId();
        // This counts a network that is still connecting as online, which is looser than checkNet
        // in the other activities.
        if (isOnline()) {
            waitTimer = new Timer();
            waitTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Set before navigating, so an ad that loads after the 3 seconds is ignored.
                    interstitialCanceled = true;
                    // The timer has done its one task; cancelling ends its thread.
                    waitTimer.cancel();
                    // TimerTask runs on the timer's own thread, so the activity is started on the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent_main = new Intent(mContext, MainActivity.class);
                            startActivity(intent_main);
                            finish();
                        }
                    });
                }
            }, 3000);
        }else {
            openMainAfterDelay();

        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void openMainAfterDelay() {
        // A Handler with no argument binds to the calling thread's looper, which is the main
        // thread inside onCreate.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent_main = new Intent(mContext, MainActivity.class);
                startActivity(intent_main);
                finish();
            }
        }, 3000);

    }

    private void GetAdId() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The package name goes in the query string as pkg; the POST sends no body.
        final String urlAddress = "https://ads.example/advertise_id/app.php?pkg=" + getPackageName();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlAddress,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        SQLiteDatabase db = database.getWritableDatabase();
                        try {
                            JSONObject mainObject = new JSONObject(response);
                            JSONArray mainArray = mainObject.getJSONArray("message");
                            // Clears stored rows before inserting, so the table holds only this
                            // response. Both happen in one transaction: if parsing fails midway,
                            // it is rolled back and loadLocalCache reads the earlier rows back
                            // into SNConfig.
                            db.beginTransaction();
                            database.delete();
                            // Each element overwrites the SNConfig fields and inserts one row.
                            // With 2 elements, the table gets 2 rows and SNConfig ends with the
                            // values of the second.
                            for (int i = 0; i < mainArray.length(); i++) {
                                JSONObject finalObject = mainArray.getJSONObject(i);
                                // getString throws JSONException when a key is missing, which
                                // sends control to the catch and its rollback.
                                SNConfig.admob_banner = finalObject.getString("admob_banner");
                                SNConfig.admob_inter = finalObject.getString("admob_inter");
                                SNConfig.admob_banner1 = finalObject.getString("admob_banner1");
                                SNConfig.admob_inter1 = finalObject.getString("admob_inter1");
                                SNConfig.fb_banner = finalObject.getString("fb_banner");
                                SNConfig.fb_inter = finalObject.getString("fb_inter");
                                SNConfig.fb_banner1 = finalObject.getString("fb_banner1");
                                SNConfig.fb_inter1 = finalObject.getString("fb_inter1");
                                SNConfig.web_link = finalObject.getString("web_link");
                                database.insert(SNConfig.admob_banner, SNConfig.admob_inter,
                                        SNConfig.admob_banner1, SNConfig.admob_inter1, SNConfig.fb_banner, SNConfig.fb_inter,
                                        SNConfig.fb_banner1,SNConfig.fb_inter1,SNConfig.web_link);
                            }
                            db.setTransactionSuccessful();
                            db.endTransaction();
                        } catch (JSONException e) {
                            // Ending the transaction without setTransactionSuccessful rolls it
                            // back, so the delete and any inserts are undone.
                            if (db.inTransaction()) db.endTransaction();
                            loadLocalCache();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error, the stored rows are read back in place of the
                // fetched ones.
                loadLocalCache();
                Log.d("Error=", String.valueOf(error));
            }
        });
        requestQueue.add(stringRequest);
    }
    /**
     * Columns 0 to 8 follow the argument order of database.insert. With several rows the last one
     * wins, and an empty table leaves SNConfig unchanged.
     */
    private void LoadLocal() {
        Cursor cursor = database.show();
        while (cursor.moveToNext()){
            SNConfig.admob_banner=cursor.getString(0);
            SNConfig.admob_inter=cursor.getString(1);
            SNConfig.admob_banner1=cursor.getString(2);
            SNConfig. admob_inter1=cursor.getString(3);
            SNConfig.fb_banner=cursor.getString(4);
            SNConfig. fb_inter=cursor.getString(5);
            SNConfig.   fb_banner1=cursor.getString(6);
            SNConfig.   fb_inter1=cursor.getString(7);
            SNConfig.web_link=cursor.getString(8);
        }
        cursor.close();
    }
    private void loadLocalCache(){
        LoadLocal();
    }
}
