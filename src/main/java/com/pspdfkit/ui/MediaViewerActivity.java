/*
 * Shows the media described by a MediaUri from the launching intent full screen, and closes itself
 * when that media can't or mustn't be shown. onCreate reads the intent extras and looks up the
 * container and progress bar, and onStart then builds the matching media view and adds it beneath
 * the progress bar. Each media view gets this activity as its listener, so it can hide the
 * progress bar or finish the activity. onDestroy releases a web-based view before dropping the
 * reference.
 */
package com.pspdfkit.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.pspdfkit.media.ImageMediaView;
import com.pspdfkit.media.MediaUri;
import com.pspdfkit.media.MediaViewListener;
import com.pspdfkit.media.WebMediaView;
import com.pspdfkit.utils.PdfLog;

import res.LayoutIds;
import app.pdf.ui.MenuIds;

/**
 * Activity that shows the media passed in the intent full screen, in an ImageMediaView or a WebMediaView.
 */
public class MediaViewerActivity extends Activity implements MediaViewListener {

    /**
     * Read in onCreate and used in onStart to choose which kind of view to build.
     */
    private MediaUri mediaUri;
    /**
     * False unless the intent sets it; while false, YouTube media closes the activity instead of
     * being shown.
     */
    private boolean  videoPlaybackEnabled;

    private RelativeLayout container;
    private ProgressBar    progressBar;
    /**
     * Null until onStart builds a view, and null again after onDestroy; being non-null is what
     * keeps onStart from adding a second view.
     */
    private View           mediaView;

    @Override
    public void onMediaViewClosed() {
        finish();
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.MEDIA_VIEWER);

        mediaUri = getIntent().getParcelableExtra("PSPDFKit.MediaURI");
        videoPlaybackEnabled = getIntent().getBooleanExtra("PSPDFKit.VideoPlaybackEnabled", false);

        container = (RelativeLayout) findViewById(MenuIds.CONTAINER);
        progressBar = (ProgressBar) findViewById(MenuIds.PROGRESS_BAR);
    }

    @Override
    protected void onDestroy() {
        // Only the web view gets an explicit destroy call; an image view is just dropped.
        if (mediaView instanceof WebMediaView) {
            ((WebMediaView) mediaView).destroy();
        }
        mediaView = null;
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The media view built on the first start stays in the container across stop/start.
        if (mediaView != null) return;

        // Each case either stores a view in mediaView and breaks, or finishes and returns so that
        // nothing is added to the container.
        switch (mediaUri.getType()) {
            case VIDEO_YOUTUBE:
                if (!videoPlaybackEnabled) {
                    finish();
                    return;
                }
                // Fall through: videos are shown in a web view.
            case WEB: {
                // Building or loading the web view may throw, so any Throwable is logged and
                // closes the activity instead of crashing it.
                try {
                    final WebMediaView webView = new WebMediaView(this);
                    webView.showMedia(mediaUri.getOptions(), mediaUri.getUri());
                    webView.setMediaViewListener(this);
                    mediaView = webView;
                } catch (Throwable t) {
                    PdfLog.w("PSPDFKit.ActionResolver", t, "Can't initialize WebView for media display.");
                    finish();
                    return;
                }
                break;
            }

            case GALLERY: {
                final ImageMediaView imageView = new ImageMediaView(this);
                imageView.setMediaViewListener(this);
                imageView.showMedia(mediaUri.getOptions(), mediaUri.getUri());
                mediaView = imageView;
                break;
            }
            default:
                finish();
                return;
        }

        if (mediaView != null) {
            // MATCH_PARENT in both directions makes the media fill the whole container.
            mediaView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            // Insert the media view as the first child so the progress bar stays on top.
            container.addView(mediaView, 0);
        }
    }
}
