// Stand-in for Firebase Realtime Database (not served): reads a node once over the database REST form, GET <firebase_database_url>/<path>.json; a failure reaches onCancelled.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each read makes one HTTP GET on a new thread and answers on the main thread, with no cache,
 * unlike the real SDK.
 */
public class DatabaseReference {
    private final String url;

    DatabaseReference(String url) {
        this.url = url;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Object value = toValue(new JSONTokener(get(url + ".json")).nextValue());
                main.post(() -> listener.onDataChange(new DataSnapshot(value)));
            } catch (Exception e) {
                // Every failure, even a non-200 reply or bad JSON, arrives as NETWORK_ERROR, not
                // the real SDK's codes such as PERMISSION_DENIED.
                main.post(() -> listener.onCancelled(new DatabaseError(DatabaseError.NETWORK_ERROR, String.valueOf(e))));
            }
        }).start();
    }

    private static String get(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IllegalStateException("HTTP " + connection.getResponseCode() + " from " + address);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) > 0; )
                    out.write(buffer, 0, read);
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }

    private static Object toValue(Object json) {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toValue(object.opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++)
                list.add(toValue(array.opt(i)));
            return list;
        }
        if (json instanceof Integer)
            return ((Integer) json).longValue();
        return json == JSONObject.NULL ? null : json;
    }
}
