// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.drawable;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfDocument;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Supplies extra drawables for pages; tells its observers when they change. */
public abstract class PdfDrawableProvider {
    public interface Observer {
        void onDrawablesChanged(@NonNull PdfDrawableProvider provider);
    }

    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    @Nullable
    public abstract List<? extends PdfDrawable> getDrawablesForPage(@NonNull Context context, @NonNull PdfDocument document, int pageIndex);

    public void notifyDrawablesChanged() {
        for (Observer observer : observers) {
            observer.onDrawablesChanged(this);
        }
    }

    public void registerDrawableProviderObserver(@NonNull Observer observer) {
        observers.add(observer);
    }

    public void unregisterDrawableProviderObserver(@NonNull Observer observer) {
        observers.remove(observer);
    }
}
