// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.media;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Shows a web or video link in a web view. */
public class WebMediaView extends WebView {
    @Nullable private MediaViewListener listener;

    public WebMediaView(@NonNull Context context) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) listener.hideProgressBar();
            }
        });
    }

    public void setMediaViewListener(@Nullable MediaViewListener listener) {
        this.listener = listener;
    }

    public void showMedia(@Nullable String options, @NonNull Uri uri) {
        loadUrl(uri.toString());
    }
}
