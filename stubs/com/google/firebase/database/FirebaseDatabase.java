// Stand-in for Firebase Realtime Database (not served): reads a node once over the database REST form, GET <firebase_database_url>/<path>.json; a failure reaches onCancelled.
package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;

public class FirebaseDatabase {
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance() {
        Application app = ActivityThread.currentApplication();
        int id = app.getResources().getIdentifier("firebase_database_url", "string", app.getPackageName());
        return new FirebaseDatabase(app.getString(id));
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(url + "/" + path);
    }
}
