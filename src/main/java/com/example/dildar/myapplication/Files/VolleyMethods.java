/*
 * Callback pair for a network request: a response object or a Volley error.
 */
package com.example.dildar.myapplication.Files;

import com.android.volley.VolleyError;

public interface VolleyMethods {
    void onResponse(Object response);
    void onErrorResponse(VolleyError error);
}
