// Stand-in for Firebase Realtime Database (not served): reads a node once over the database REST form, GET <firebase_database_url>/<path>.json; a failure reaches onCancelled.
package com.google.firebase.database;

public class DatabaseError {
    public static final int NETWORK_ERROR = -24;
    private final String message;

    DatabaseError(int code, String message) {
        this.message = code + " " + message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
