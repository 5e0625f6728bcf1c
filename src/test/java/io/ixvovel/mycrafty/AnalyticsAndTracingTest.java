package io.ixvovel.mycrafty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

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

import java.util.List;

import analytics.AdjustEvent2;
import analytics.AnalyticsMessage;
import analytics.AnalyticsTracker;
import app.analytics.LoginEvent;
import app.files.UserPreferences;
import tracing.PerformanceTraceManager;

/**
 * Part Y as the app joins it: the tracker the application was injected with, its sinks, the
 * performance traces the start opens.
 */
@RunWith(AppTestRunner.class)
public class AnalyticsAndTracingTest {

    private MCAApplication app;

    @Before
    public void start() {
        app = (MCAApplication) RuntimeEnvironment.getApplication();
        PerformanceTraceManager.getInstance().stopAllTraces();
    }

    @After
    public void signOut() {
        new UserPreferences(app, FirebaseAuth.getInstance()).setIterableEnabled(false);
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void reportedEventReachesFirebaseWithItsParametersAndTheCommonOnes() {
        signIn();
        AnalyticsTracker tracker = app.component;

        tracker.onUserUpdated(new LoginEvent("password"));

        List<FirebaseAnalytics.LoggedEvent> events = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        FirebaseAnalytics.LoggedEvent last = events.get(events.size() - 1);
        assertEquals("login_loginButton_click", last.name);
        Bundle params = last.params;
        assertEquals("password", params.getString("provider"));
        assertEquals("1.33.0", params.getString("version"));
        assertEquals(FirebaseAuth.getInstance().getUid(), params.getString("userId"));
    }

    @Test
    public void iterableGetsEventsOnlyWhileEnabled() {
        AnalyticsTracker tracker = app.component;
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
        AnalyticsMessage message = new AnalyticsMessage();
        message.addPlatformEvent(new AdjustEvent2("carz0i"));
        message.putParameter("count", 3);

        app.component.onUserUpdated(message);

        List<AdjustEvent> tracked = Adjust.getDefaultInstance().getTrackedEvents();
        assertEquals("carz0i", tracked.get(tracked.size() - 1).eventToken);
    }

    @Test
    public void startStopsTheInitTraceAndSignInOpensTheProfileTrace() {
        boolean initStopped = false;
        for (Trace trace : FirebasePerformance.getInstance().getStoppedTraces()) {
            initStopped |= trace.getName().equals("app_initialized");
        }
        assertTrue(initStopped);

        signIn();

        Trace profile = PerformanceTraceManager.getInstance().getTrace("collection_profile_loaded");
        assertNotNull(profile);
        assertTrue(profile.isStarted());
        assertEquals(FirebaseAuth.getInstance().getUid(), profile.getAttribute("userId"));
    }

    @Test
    public void restartOnlyRestartsARunningTrace() {
        PerformanceTraceManager traces = PerformanceTraceManager.getInstance();
        traces.restartTrace("app_interactive");
        assertNull(traces.getTrace("app_interactive"));

        Trace first = traces.startTrace("app_interactive");
        traces.restartTrace("app_interactive");
        Trace second = traces.getTrace("app_interactive");

        assertTrue(second != first && second.isStarted());
        assertFalse(first.isStopped());
    }

    private void signIn() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword("bo@example.com", "secret123");
        idle();
        if (auth.getCurrentUser() == null) {
            auth.signInWithEmailAndPassword("bo@example.com", "secret123");
            idle();
        }
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
