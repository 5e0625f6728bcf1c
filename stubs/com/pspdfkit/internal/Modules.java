// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The SDK's shared services: analytics, licence features, threading and the application context. */
public final class Modules {
    private static final Analytics ANALYTICS = new Analytics();
    private static final LicenseFeatures LICENSE_FEATURES = new LicenseFeatures();
    private static final Threading THREADING = new Threading();
    @Nullable private static Context applicationContext;

    private Modules() {
    }

    @NonNull
    public static Analytics getAnalytics() {
        return ANALYTICS;
    }

    @NonNull
    public static LicenseFeatures getLicenseFeatures() {
        return LICENSE_FEATURES;
    }

    @NonNull
    public static Threading getThreading() {
        return THREADING;
    }

    /** Known once an SDK screen was created; null before. */
    @Nullable
    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(@NonNull Context context) {
        applicationContext = context.getApplicationContext();
    }
}
