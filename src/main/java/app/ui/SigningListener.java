/*
 * Reports how a signing ended: a signed file Uri, an error or a cancellation.
 */
package app.ui;

import android.net.Uri;

public interface SigningListener {

    void onDocumentSigned(Uri uri);

    void onDocumentSigningError(Throwable e);

    void onSigningCancelled();
}
