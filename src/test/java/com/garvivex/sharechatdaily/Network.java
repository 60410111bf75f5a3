package com.garvivex.sharechatdaily;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.List;
import java.util.Map;

/** The network states the tests need: no network at all, or a network whose servers fail. */
public class Network {

    public static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Every HTTP(S) request fails, as when the servers are down, until serversUp. */
    public static void serversDown() {
        CookieHandler.setDefault(new CookieHandler() {
            @Override
            public Map<String, List<String>> get(URI uri, Map<String, List<String>> headers) throws IOException {
                throw new IOException("server down: " + uri);
            }

            @Override
            public void put(URI uri, Map<String, List<String>> headers) {
            }
        });
    }

    public static void serversUp() {
        CookieHandler.setDefault(null);
    }
}
