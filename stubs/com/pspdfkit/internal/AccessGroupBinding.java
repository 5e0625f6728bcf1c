// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.pspdfkit.document.ImageDocumentSource;

import java.io.IOException;
import java.io.InputStream;

/** An opened image source: the image's size, checked to be decodable. */
public final class AccessGroupBinding {
    private final ImageDocumentSource source;
    private final int width;
    private final int height;

    private AccessGroupBinding(ImageDocumentSource source, int width, int height) {
        this.source = source;
        this.width = width;
        this.height = height;
    }

    @NonNull
    public static AccessGroupBinding create(@NonNull Context context, @NonNull ImageDocumentSource source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(source.getFileUri())) {
            if (in == null) {
                throw new IOException("Can't open " + source.getFileUri());
            }
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + source.getFileUri());
        }
        return new AccessGroupBinding(source, options.outWidth, options.outHeight);
    }

    @NonNull
    public ImageDocumentSource getSource() {
        return source;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
