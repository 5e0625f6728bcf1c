// Stand-in for the Firebase Realtime Database SDK (not served here): an in-memory tree. See README "Stand-ins".
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class DatabaseError {
    public static final int PERMISSION_DENIED = -3;

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
