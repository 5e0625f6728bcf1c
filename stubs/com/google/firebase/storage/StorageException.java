// Stand-in for Firebase Storage (not served here): files kept in a folder on this machine. See README "Stand-ins".
package com.google.firebase.storage;

import androidx.annotation.NonNull;
import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {
    public static final int ERROR_UNKNOWN = -13000;
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;

    private final int errorCode;

    StorageException(int errorCode, @NonNull String message, Throwable cause) {
        super(message);
        this.errorCode = errorCode;
        if (cause != null) {
            initCause(cause);
        }
    }

    public int getErrorCode() {
        return errorCode;
    }
}
