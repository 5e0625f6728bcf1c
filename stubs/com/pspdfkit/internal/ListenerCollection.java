// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners without duplicates, safe to change while being iterated. */
public class ListenerCollection<T> implements Iterable<T> {
    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    public void add(@NonNull T listener) {
        listeners.addIfAbsent(listener);
    }

    public void remove(@NonNull T listener) {
        listeners.remove(listener);
    }

    @NonNull
    @Override
    public Iterator<T> iterator() {
        return listeners.iterator();
    }
}
