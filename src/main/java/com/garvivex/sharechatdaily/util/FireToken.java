/*
 * Sends the Firebase registration token to a push server each time it is refreshed; replies and
 * errors are only logged.
 */
package com.garvivex.sharechatdaily.util;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.HashMap;
import java.util.Map;

public class FireToken extends FirebaseInstanceIdService {


    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(final String token) {
        // A new Volley queue is built for each refresh.
        RequestQueue queue = Volley.newRequestQueue(this);
        String url = "https://push-server.example/advertise_fire/token/register.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("success123:", response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error=", String.valueOf(error));
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("pkg", getPackageName());
                param.put("tkn", token);
                return param;
            }
        };
        // The request runs asynchronously, so this method returns before the server answers.
        queue.add(stringRequest);

    }

}
