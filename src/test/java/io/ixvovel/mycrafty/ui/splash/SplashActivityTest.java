/*
 * Checks the app's start-up routing, where SplashActivity picks the next screen from sign-in
 * state, a deep link, a remote config flag and the network's background data restriction.
 * splashNextScreen builds and sets up the splash, idles the main looper and returns the intent it
 * started while finishing. launch builds that intent's activity so its type or theme can be
 * checked. Every controller goes through started into activities, so the @After method can pause,
 * stop and destroy each one, then clear the remote config defaults and sign out. signedOut runs
 * first, so each test starts without a user.
 */
package io.ixvovel.mycrafty.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.preference.PreferenceManager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.AppTestRunner;
import io.ixvovel.mycrafty.service.filehandling.worker.OfflineMigrationWorker;
import io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity;
import io.ixvovel.mycrafty.ui.company.settings.SettingsContainerActivity;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;

/**
 * The app's start: the real MCAApplication (its injection and scheduled work), then SplashActivity
 * routing to the next screen.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller the tests create, kept so resetFlags can tear them all down.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();

    @Before
    public void signedOut() {
        FirebaseAuth.getInstance().signOut();
        idle();
    }

    @After
    public void resetFlags() {
        // Closed screens stop listening to the network and to sign-in changes.
        for (ActivityController<?> activity : activities) {
            activity.pause().stop().destroy();
        }
        // Clearing the defaults undoes the invitation flag set in
        // companyInvitationLinkOpensCompanySettings.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void signedOutStartShowsAuthentication() {
        Activity next = launch(splashNextScreen(new Intent(app, SplashActivity.class)));

        assertTrue(next instanceof AuthenticationActivity);
        assertFalse(next.isFinishing());
    }

    @Test
    public void appThemeGivesTheAppsOwnColoursReadableAtNight() {
        // The dark theme as the general settings store it (an int under "theme").
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt(app.getString(R.string.preference_key_theme), 1).commit();

        Activity next = launch(splashNextScreen(new Intent(app, SplashActivity.class)));

        // UI_MODE_NIGHT_MASK isolates the night bits of uiMode, so the other mode fields do not
        // affect the check.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                next.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        int[] attrs = {R.attr.ccPrimary, R.attr.ccOnPrimary01, R.attr.ccError, R.attr.ccOnSuccessError,
                R.attr.ccSecondary03, R.attr.ccSecondary04, R.attr.textColor, R.attr.colorLayoutBackground,
                R.attr.colorSelectedBackground, R.attr.messageOverlayColor, R.attr.toolbarForegroundColor};
        int[] colours = new int[attrs.length];
        for (int i = 0; i < attrs.length; i++) {
            TypedValue value = new TypedValue();
            assertTrue(next.getTheme().resolveAttribute(attrs[i], value, true));
            // Resolution with references followed must end in a plain colour int; a colour state
            // list or other resource fails here, so value.data is a colour from this point on.
            assertTrue(value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT);
            colours[i] = value.data;
        }
        // Text on its background: on primary, on error, and the plain text on the layout background.
        assertTrue(ColorUtils.calculateContrast(colours[1], colours[0]) >= 4.5);
        // calculateContrast gives a ratio from 1 for equal colours to 21 for black against white,
        // so 4.5 demands text clearly lighter or darker than its background.
        assertTrue(ColorUtils.calculateContrast(colours[3], colours[2]) >= 4.5);
        assertTrue(ColorUtils.calculateContrast(colours[6], colours[7]) >= 4.5);
        // At night the layouts are dark.
        assertTrue(ColorUtils.calculateLuminance(colours[7]) < 0.2);
    }

    @Test
    public void withNoThemeChosenTheScreensAreLight() {
        // The start's night mode holds only until a screen applies the theme preference.
        Activity next = launch(splashNextScreen(new Intent(app, SplashActivity.class)));

        assertEquals(Configuration.UI_MODE_NIGHT_NO,
                next.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void signedInStartShowsHome() {
        signIn();

        Activity next = launch(splashNextScreen(new Intent(app, SplashActivity.class)));

        assertTrue(next instanceof HomeActivity);
        assertFalse(next.isFinishing());
    }

    @Test
    public void companyInvitationLinkOpensCompanySettings() {
        signIn();
        // The feature flag is given through setDefaultsAsync, which resetFlags clears after the
        // test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("feature_company_invitation", (Object) true));
        Uri link = Uri.parse("https://mycrafty.example/invitations/company/abc");

        Intent next = splashNextScreen(new Intent(app, SplashActivity.class).setData(link));

        // The link goes on unchanged as data, with extra_company_path set to 1.
        assertEquals(SettingsContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("extra_company_path", 0));
        assertEquals(link, next.getData());
    }

    @Test
    public void invitationLinkWithoutTheFeatureOpensHome() {
        signIn();
        Uri link = Uri.parse("https://mycrafty.example/invitations/company/abc");

        Intent next = splashNextScreen(new Intent(app, SplashActivity.class).setData(link));

        // Without the flag the same link does not change the routing, and a signed-in user goes
        // home.
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void restrictedBackgroundDataAsksFirstAndCancelGoesOn() {
        // Makes the active network cellular and internet-capable with background data restricted,
        // and grants READ_PHONE_STATE.
        restrictBackgroundDataOnMobile();

        ActivityController<SplashActivity> splash = started(
                Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup());
        idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Routing waits for an answer: nothing has started while the dialog is showing.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // Cancel lets routing continue, and a signed-out start then goes to authentication.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void startEnqueuesTheMigrationWork() throws Exception {
        // The work is enqueued when the application starts, before any screen, so no activity is
        // built; waiting for the future is capped at 10 seconds.
        List<WorkInfo> migration = WorkManager.getInstance(app).getWorkInfosForUniqueWork("migrate")
                .get(10, TimeUnit.SECONDS);

        // The unique work named migrate holds one entry, tagged with the worker's class name,
        // which WorkManager adds as a tag to each request.
        assertEquals(1, migration.size());
        assertTrue(migration.get(0).getTags().contains(OfflineMigrationWorker.class.getName()));
    }

    /**
     * Creates the account, or signs in when creating it leaves no current user.
     */
    private void signIn() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword("ann@example.com", "secret123");
        idle();
        if (auth.getCurrentUser() == null) {
            auth.signInWithEmailAndPassword("ann@example.com", "secret123");
            idle();
        }
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    private void restrictBackgroundDataOnMobile() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        shadowOf(cm).setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Starts the splash screen and returns the intent it leaves with; it finishes itself. */
    private Intent splashNextScreen(Intent intent) {
        ActivityController<SplashActivity> splash = started(Robolectric.buildActivity(SplashActivity.class, intent).setup());
        idle();
        // getNextStartedActivity takes the next started intent off the shadow's queue, so a second
        // call returns a later intent or null.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(splash.get().isFinishing());
        return next;
    }

    /**
     * Builds the activity named by the intent's component so its real theme and resources can be
     * checked; an unknown class fails the test as an AssertionError.
     */
    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = started(Robolectric.buildActivity(type, intent).setup()).get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Registers a controller for teardown and returns it unchanged, so it can wrap every build.
     */
    private <T extends Activity> ActivityController<T> started(ActivityController<T> activity) {
        activities.add(activity);
        return activity;
    }

    /**
     * Runs the tasks queued on the main looper, so starts, dialogs and clicks take effect before
     * the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
