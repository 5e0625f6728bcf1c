/*
 * Drives the app's analytics tracker and performance traces through the application instance and
 * reads back what FirebaseAnalytics, IterableApi, Adjust and FirebasePerformance recorded. Before
 * each test, all running traces are stopped through PerformanceTraceManager. After each test,
 * Iterable is disabled in UserPreferences and AppUsers ends the started activities and signs out.
 * Sign-in tests call AppUsers in order (online, owner, then start or signIn), idling between steps
 * so that asynchronous work lands. Assertions read the last recorded event or stopped trace, so
 * entries left by earlier tests in the same process don't change the outcome.
 */
package io.ixvovel.mycrafty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.iterable.iterableapi.IterableApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import analytics.AnalyticsMessage;
import analytics.AnalyticsTracker;
import app.analytics.LoginEvent;
import app.files.UserPreferences;
import app.ui.binding.FragmentLoginBinding;
import app.ui.binding.FragmentIntroBinding;
import io.ixvovel.mycrafty.data.model.profile.Profile;
import io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;
import io.ixvovel.mycrafty.ui.splash.SplashActivity;
import tracing.PerformanceTraceManager;

/**
 * Analytics and tracing as the app joins them: the tracker the application was injected with, its sinks, the
 * performance traces the start opens.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalyticsAndTracingTest {

    /**
     * Its component field is the analytics tracker that the tests send events through.
     */
    private MCAApplication app;

    @Before
    public void start() {
        app = (MCAApplication) RuntimeEnvironment.getApplication();
        // Stopping leftover traces keeps a trace started by one test from being found or restarted
        // in the next.
        PerformanceTraceManager.getInstance().stopAllTraces();
    }

    @After
    public void signOut() {
        // Disabling Iterable here means the next test starts with it off, which
        // iterableGetsEventsOnlyWhileEnabled relies on for its first event.
        new UserPreferences(app, FirebaseAuth.getInstance()).setIterableEnabled(false);
        AppUsers.INSTANCE.finishAll();
    }

    @Test
    public void loginOnTheSignInScreenReachesFirebaseWithItsParametersAndTheCommonOnes() {
        // Goes through the real sign-in screens. The intro fragment's login button opens the
        // "log_f" fragment, the new owner's credentials are typed in, and the second button
        // submits. Idling after each click lets the fragment change and the sign-in finish before
        // the next binding lookup.
        AppUsers.INSTANCE.online();
        Profile user = AppUsers.INSTANCE.owner("bo", "accepted");
        AuthenticationActivity screen = AppUsers.INSTANCE.start(AuthenticationActivity.class,
                new Intent(app, AuthenticationActivity.class));

        FragmentIntroBinding intro = binding(screen, "intro_f");
        intro.loginButton.performClick();
        AppUsers.INSTANCE.idle();
        FragmentLoginBinding login = binding(screen, "log_f");
        login.emailInput.setText(user.getEmail());
        login.passwordInput.setText(AppUsers.PASSWORD);
        login.secondButton.performClick();
        AppUsers.INSTANCE.idle();

        // Only the last logged event is checked. It carries its own provider parameter plus the
        // common version and userId parameters, and userId must equal the new account's id.
        List<FirebaseAnalytics.LoggedEvent> events = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        FirebaseAnalytics.LoggedEvent last = events.get(events.size() - 1);
        assertEquals("login_loginButton_click", last.name);
        Bundle params = last.params;
        assertEquals("password", params.getString("provider"));
        assertEquals("1.33.0", params.getString("version"));
        assertEquals(user.getId(), params.getString("userId"));
    }

    @Test
    public void iterableGetsEventsOnlyWhileEnabled() {
        AnalyticsTracker tracker = app.component;
        // Counting first, instead of expecting zero, tolerates events already in the list. The
        // login sent while Iterable is disabled must add nothing. After enabling, exactly one
        // event is added, named auth_login_executed with provider google.
        int before = IterableApi.getInstance().getTrackedEvents().size();

        tracker.onUserUpdated(new LoginEvent("google"));
        assertEquals(before, IterableApi.getInstance().getTrackedEvents().size());

        new UserPreferences(app, FirebaseAuth.getInstance()).setIterableEnabled(true);
        tracker.onUserUpdated(new LoginEvent("google"));

        List<IterableApi.TrackedEvent> tracked = IterableApi.getInstance().getTrackedEvents();
        assertEquals(before + 1, tracked.size());
        IterableApi.TrackedEvent event = tracked.get(tracked.size() - 1);
        assertEquals("auth_login_executed", event.eventName);
        assertEquals("google", event.dataFields.optString("provider"));
    }

    @Test
    public void adjustGetsTheEventTokenOnly() {
        // The message holds an Adjust platform event and one extra parameter. Only the token on
        // the last recorded Adjust event is asserted.
        AnalyticsMessage message = new AnalyticsMessage();
        message.addPlatformEvent(new analytics.AdjustEvent("carz0i"));
        message.putParameter("count", 3);

        app.component.onUserUpdated(message);

        List<AdjustEvent> tracked = Adjust.getDefaultInstance().getTrackedEvents();
        assertEquals("carz0i", tracked.get(tracked.size() - 1).eventToken);
    }

    @Test
    public void startStopsTheInitTrace() {
        // The init trace must already be stopped once the application has started, with no screen
        // opened.
        Trace init = stopped("app_initialized");
        assertNotNull(init);
        assertTrue(init.isStopped());
    }

    @Test
    public void signedInStartTracesTheLoadsUntilTheProjectListShows() {
        // The user signs in before the splash, so the splash sees a signed-in account. Its next
        // started intent is launched as HomeActivity, and waitFor polls until app_interactive is
        // stopped. The new owner has no projects, so projectCount is 0.
        AppUsers.INSTANCE.online();
        Profile user = AppUsers.INSTANCE.owner("cy", "accepted");
        AppUsers.INSTANCE.signIn(user);

        SplashActivity splash = AppUsers.INSTANCE.start(SplashActivity.class, new Intent(app, SplashActivity.class));
        AppUsers.INSTANCE.start(HomeActivity.class, shadowOf(splash).getNextStartedActivity());
        ProjectFixture.INSTANCE.waitFor(() -> stopped("app_interactive") != null);

        Trace profile = stopped("collection_profile_loaded");
        assertEquals("succeeded", profile.getAttribute("result"));
        assertEquals(user.getId(), profile.getAttribute("userId"));
        assertEquals("succeeded", stopped("collection_company_loaded").getAttribute("result"));
        Trace interactive = stopped("app_interactive");
        assertEquals(user.getCompany(), interactive.getAttribute("companyId"));
        assertEquals(0, interactive.getLongMetric("projectCount"));
    }

    /** The last stopped trace of that name, or null. */
    private static Trace stopped(String name) {
        // The loop does not break, so a later match replaces an earlier one and the last trace
        // wins. Returns null when no name matches.
        Trace found = null;
        for (Trace trace : FirebasePerformance.getInstance().getStoppedTraces()) {
            if (trace.getName().equals(name)) {
                found = trace;
            }
        }
        return found;
    }

    @Test
    public void restartOnlyRestartsARunningTrace() {
        // Restarting a trace that isn't running leaves getTrace null. After startTrace, a restart
        // puts a different, started trace in its place and does not stop the first.
        PerformanceTraceManager traces = PerformanceTraceManager.getInstance();
        traces.restartTrace("app_interactive");
        assertNull(traces.getTrace("app_interactive"));

        Trace first = traces.startTrace("app_interactive");
        traces.restartTrace("app_interactive");
        Trace second = traces.getTrace("app_interactive");

        assertTrue(second != first && second.isStarted());
        assertFalse(first.isStopped());
    }

    private static <B extends ViewDataBinding> B binding(AuthenticationActivity screen, String tag) {
        // The tag is the assertion message, so a missing fragment is named in the failure. The
        // binding is read from the fragment's view, so the fragment must already have created it.
        Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return DataBindingUtil.getBinding(fragment.requireView());
    }
}
