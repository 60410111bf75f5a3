package com.garvivex.sharechatdaily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garvivex.sharechatdaily.Activity.MainActivity;
import com.garvivex.sharechatdaily.Activity.Splash_activity;
import com.garvivex.sharechatdaily.Item.Item_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void offlineSplashLeadsToMainActivityWithTheBuiltInCategories() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListAdapter adapter = ((ListView) main.findViewById(R.id.lv)).getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("1", ((Item_main) adapter.getItem(0)).getId());
        assertEquals("file:///android_asset/bannergn.jpg", ((Item_main) adapter.getItem(1)).getImage());
    }
}
