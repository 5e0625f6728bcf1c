// Stand-in for Firebase Storage (not served here): files kept in a folder on this machine. See README "Stand-ins".
package com.google.firebase.storage;

import androidx.annotation.NonNull;

public interface OnProgressListener<ProgressT> {
    void onProgress(@NonNull ProgressT snapshot);
}
