// Stand-in for the Firebase Realtime Database SDK (not served here): an in-memory tree. See README "Stand-ins".
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
