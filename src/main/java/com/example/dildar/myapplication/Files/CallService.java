package com.example.dildar.myapplication.Files;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.dildar.myapplication.activity.ShowLoadingDialog;

import org.json.JSONObject;

/*
 * Sends one Volley JSON request to baseUrl + methodName with the given Volley request method and
 * body, and hands the answer to the caller's VolleyMethods; with isLoading the loading dialog shows
 * until the answer comes.
 */
public class CallService {
    private static RequestQueue requestQueue;

    public CallService(String baseUrl, String methodName, boolean isLoading, int method, JSONObject params,
                       Context context, VolleyMethods volleyMethods) {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        if (isLoading)
            ShowLoadingDialog.setUIToWait(context, true);
        requestQueue.add(new JsonObjectRequest(method, baseUrl + methodName, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (isLoading)
                    ShowLoadingDialog.setUIToWait(context, false);
                volleyMethods.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isLoading)
                    ShowLoadingDialog.setUIToWait(context, false);
                volleyMethods.onErrorResponse(error);
            }
        }));
    }
}
