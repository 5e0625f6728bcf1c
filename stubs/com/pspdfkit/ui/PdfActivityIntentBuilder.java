// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.internal.ui.PdfUiImplementation;

/** Builds the intent that opens a document in a PdfActivity. */
public final class PdfActivityIntentBuilder {
    private final Context context;
    private final Uri documentUri;
    private PdfActivityConfiguration configuration;
    private Class<? extends Activity> activityClass = PdfActivity.class;

    private PdfActivityIntentBuilder(@NonNull Context context, @NonNull Uri documentUri) {
        this.context = context;
        this.documentUri = documentUri;
        this.configuration = new PdfActivityConfiguration.Builder(context).build();
    }

    /**
     * Takes exactly one document URI, while the SDK's fromUri accepts several document URIs as
     * varargs.
     */
    @NonNull
    public static PdfActivityIntentBuilder fromUri(@NonNull Context context, @NonNull Uri documentUri) {
        return new PdfActivityIntentBuilder(context, documentUri);
    }

    @NonNull
    public PdfActivityIntentBuilder configuration(@NonNull PdfActivityConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    @NonNull
    public PdfActivityIntentBuilder activityClass(@NonNull Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    @NonNull
    public Intent build() {
        return new Intent(context, activityClass)
                .putExtra(PdfUiImplementation.PARAM_DOCUMENT_URI, documentUri)
                .putExtra(PdfUiImplementation.PARAM_CONFIGURATION, configuration);
    }
}
