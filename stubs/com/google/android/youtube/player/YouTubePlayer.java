// Stand-in for the YouTube Android Player API (not served here): plain types, no player. See README "Stand-ins".
package com.google.android.youtube.player;

/** A YouTube player. */
public interface YouTubePlayer {
    /** Something that can initialise a player (a view or fragment). */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
