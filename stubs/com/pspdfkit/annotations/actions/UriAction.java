// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.annotations.actions;

import androidx.annotation.Nullable;

/** Opens a URI (a link's /URI action). */
public class UriAction extends Action {
    @Nullable private final String uri;

    public UriAction(@Nullable String uri) {
        this.uri = uri;
    }

    @Nullable
    public String getUri() {
        return uri;
    }
}
