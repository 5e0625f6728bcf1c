package io.ixvovel.mycrafty.ui.deeplink;

import io.ixvovel.mycrafty.ui.splash.SplashActivity;

/**
 * Opened from push notifications. It routes like the start screen: the notification's link and
 * extras (taskId, projectId) go on to the home screen, or to sign-in when nobody is signed in.
 */
public class DeepLinkActivity extends SplashActivity {
}
