/*
 * Sets up the application process: builds the dependency graph, starts libraries in a fixed order
 * inside a performance trace, and gives WorkManager its configuration. Crash, error and ANR
 * reporting start only when the Facebook SDK reports itself initialized. The class also listens
 * for Firebase sign-in changes to tag crash and analytics data with the user id, and in
 * non-development builds it sends error logs to Crashlytics through a nested Timber tree.
 */
package io.ixvovel.mycrafty;

import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.provider.FontRequest;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.FontRequestEmojiCompatConfig;
import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import de.mycrafty.mycrafty.R;

import app.dialog.AppUtilsKt;

import io.ixvovel.mycrafty.service.filehandling.worker.OfflineMigrationWorker;
import io.gallero.sdk.GalleroSdkInitializer;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import android.injection.DaggerApplication;

import analytics.AnalyticsTracker;
import anr.AnrReporter;
import app.crashreport.CrashHandler;
import errorreports.ErrorReportUploader;

import tracing.PerformanceTraceManager;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Zendesk;
import zendesk.support.Support;

import app.di5.AppComponent;

public class MCAApplication extends DaggerApplication implements FirebaseAuth.AuthStateListener, Configuration.Provider {


  /**
   * Builds the AppComponent with this application bound into it; DaggerApplication uses the
   * returned injector to inject this instance.
   */
  @Override
  protected dagger.android.AndroidInjector<? extends DaggerApplication> applicationInjector() {
    return AppComponent.builder().application(this).build();
  }

  /**
   * Set by MCAApplication_MembersInjector.injectComponent, which needs this package-private
   * access.
   */
  AnalyticsTracker component;
  @Override
  public Configuration getWorkManagerConfiguration() {
    // 50 core threads with a SynchronousQueue: each task goes straight to a thread, so a 51st
    // concurrent task starts a new thread instead of waiting, and threads above the core count
    // exit after 60 seconds idle. Logs at INFO in the debug environment, ERROR otherwise.
    return new Configuration.Builder()
        .setExecutor(new ThreadPoolExecutor(50, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>()))
        .setMaxSchedulerLimit(50)
        .setMinimumLoggingLevel(AppUtilsKt.isDebugEnvironment() ? Log.INFO : Log.ERROR)
        .build();
  }


  @Override public void onCreate() {
    // The trace spans all of onCreate, Gallero setup included, and stops only after
    // EmojiCompat.init.
    Trace appTrace = FirebasePerformance.startTrace("app_initialized");
    // Runs before super.onCreate, so Gallero setup comes before DaggerApplication injects this
    // instance.
    initGallero();
    super.onCreate();
    initCrashlytics();
    // Once the Facebook SDK is initialized (its provider runs first), saved crash, error and ANR
    // reports go out, the crash handler is installed and the ANR watchdog starts.
    if (FacebookSdk.isInitialized()) {
      CrashHandler.Companion.enable();
      ErrorReportUploader.sendIfEnabled();
      AnrReporter.initialize();
    }
    initLogging();
    scheduleMigration();
    initNightMode();
    initFresco();
    initZendesk();
    // Set after initLogging has planted a tree, so RxJava errors that reach Timber.e are logged,
    // and go to Crashlytics in non-development builds.
    io.reactivex.plugins.RxJavaPlugins.setErrorHandler(timber.log.Timber::e);
    FirebaseAuth.getInstance().addAuthStateListener(this);
    // Emoji support backed by the downloadable emoji font
    FontRequest fontRequest = new FontRequest(
        "com.google.android.gms.fonts",
        "com.google.android.gms",
        "Noto Color Emoji Compat",
        R.array.com_google_android_gms_fonts_certs
    );
    FontRequestEmojiCompatConfig config = new FontRequestEmojiCompatConfig(this, fontRequest);
    EmojiCompat.init(config);
    appTrace.stop();
  }

  private void initZendesk() {
    Zendesk zendesk = Zendesk.INSTANCE;
    zendesk.init(this, getString(R.string.zendesk_subdomain),
        getString(R.string.zendesk_applicationId), getString(R.string.zendesk_oauthClientId));
    Support.INSTANCE.init(zendesk);

    zendesk.setIdentity(new AnonymousIdentity.Builder().build());
  }

  private void initCrashlytics() {
    // Crash collection is off in development builds and on in all others.
    boolean enable = !AppUtilsKt.isDevelopment();
    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enable);
  }

  private void initFresco() {
    Fresco.initialize(this);
  }

  private void initGallero() {
    new GalleroSdkInitializer().withLicenseKey(this, getString(R.string.gallero_licence)).initialize(this);
  }

  private void initNightMode() {
    // Forces the dark theme whatever the system setting.
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
  }

  private void initLogging() {
    boolean isDevelopment = AppUtilsKt.isDevelopment();

    // Development builds send every log level to logcat; other builds keep only error entries,
    // through CrashlyticsTree.
    if (isDevelopment) {
      timber.log.Timber.plant(new timber.log.Timber.DebugTree());
    } else {
      timber.log.Timber.plant(new CrashlyticsTree());
    }
  }

  private void scheduleMigration() {
    WorkManager workManager = WorkManager.getInstance(getApplicationContext());
    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(OfflineMigrationWorker.class).build();
    // KEEP leaves any existing "migrate" work in place and drops this request, so calling this on
    // each launch does not stack migrations.
    workManager.enqueueUniqueWork("migrate", ExistingWorkPolicy.KEEP, request);
  }

  @Override public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
    FirebaseUser user = firebaseAuth.getCurrentUser();
    // On sign-in the uid goes to Crashlytics and Analytics and a trace starts; on sign-out only
    // the Analytics id is cleared, so Crashlytics keeps the last user id.
    if (user != null) {
      FirebaseCrashlytics.getInstance().setUserId(user.getUid());
      FirebaseAnalytics.getInstance(this).setUserId(firebaseAuth.getUid());
      PerformanceTraceManager.getInstance().startTrace("collection_profile_loaded");
    } else {
      FirebaseAnalytics.getInstance(this).setUserId(null);
    }
  }

  /**
   * Forwards error-level log entries to Crashlytics.
   */
  private static class CrashlyticsTree extends timber.log.Timber.Tree {

    @Override protected void log(int priority, String tag, String message, Throwable t) {
      // Entries below or above ERROR, such as warnings, are dropped.
      if (priority != Log.ERROR) {
        return;
      }
      FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
      crashlytics.log(message);
      // With a throwable, it is recorded with its simple class name as a custom key, and its
      // toString is logged after the message; without one, only the message is logged.
      if (t != null) {
        crashlytics.setCustomKey("priority", priority);
        crashlytics.setCustomKey("type", t.getClass().getSimpleName());
        crashlytics.recordException(t);
        crashlytics.log(t.toString());
      }
    }
  }

}
