// Stand-in for Firebase Realtime Database (not served): reads a node once over the database REST form, GET <firebase_database_url>/<path>.json; a failure reaches onCancelled.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    // A node with children is a HashMap, a list an ArrayList, whole numbers Long.
    public Object getValue() {
        return value;
    }
}
