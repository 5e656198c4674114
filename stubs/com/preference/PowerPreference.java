// Stand-in for PowerPreference (not served): a small store of maps, kept as Gson JSON in SharedPreferences.
package com.preference;

import android.app.ActivityThread;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.Map;

public class PowerPreference {
    private final SharedPreferences preferences;

    private PowerPreference(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    // The default file is the app's default SharedPreferences.
    public static PowerPreference getDefaultFile() {
        return new PowerPreference(PreferenceManager.getDefaultSharedPreferences(ActivityThread.currentApplication()));
    }

    public PowerPreference putMap(String key, Map<?, ?> map) {
        preferences.edit().putString(key, new Gson().toJson(map)).apply();
        return this;
    }

    // Nested maps come back as Gson's LinkedTreeMap, numbers as Double.
    public Map<?, ?> getMap(String key, MapStructure structure) {
        String json = preferences.getString(key, null);
        return json == null ? null : new Gson().fromJson(json, structure.type);
    }
}
