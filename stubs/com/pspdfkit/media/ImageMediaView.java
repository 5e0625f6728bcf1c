// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.media;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

/** Shows an image of a gallery link. */
public class ImageMediaView extends AppCompatImageView {
    @Nullable private MediaViewListener listener;

    public ImageMediaView(@NonNull Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null) listener.onMediaViewClosed();
        });
    }

    public void setMediaViewListener(@Nullable MediaViewListener listener) {
        this.listener = listener;
    }

    public void showMedia(@Nullable String options, @NonNull Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            setImageBitmap(in != null ? BitmapFactory.decodeStream(in) : null);
        } catch (IOException e) {
            setImageDrawable(null);
        }
        if (listener != null) {
            listener.hideProgressBar();
        }
    }
}
