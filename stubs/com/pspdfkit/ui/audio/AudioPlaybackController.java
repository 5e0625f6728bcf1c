// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.audio;

public interface AudioPlaybackController {
    boolean isResumed();

    void pause();

    void resume();

}
