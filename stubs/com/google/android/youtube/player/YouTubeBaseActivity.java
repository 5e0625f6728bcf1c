// Stand-in for the YouTube Android Player API (not served here): plain types, no player. See README "Stand-ins".
package com.google.android.youtube.player;

import android.app.Activity;

/** Base activity of screens that host a YouTube player view. */
public class YouTubeBaseActivity extends Activity {
}
