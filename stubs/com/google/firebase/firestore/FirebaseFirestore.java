// Stand-in for the Firebase Firestore SDK (not served here): an in-memory store. See README "Stand-ins".
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * One process-wide store: documents by their full path ("collection/id/sub/id"), each a map of
 * plain values (String, Long, Double, Boolean, List, Map). Writes apply at once; snapshot
 * listeners hear of them on the main thread, as with the real SDK.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watch<?>> watches = new CopyOnWriteArrayList<>();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    @NonNull
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public void setFirestoreSettings(@NonNull FirebaseFirestoreSettings settings) {
        // Kept without any check, and no shown code reads it back, so the persistence setting
        // changes nothing here; the SDK throws IllegalStateException when settings are set after
        // the instance has been used.
        this.settings = settings;
    }

    @NonNull
    public FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(this, Paths.normalize(collectionPath));
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        return new DocumentReference(this, Paths.normalize(documentPath));
    }

    @NonNull
    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    /** Drops every stored document (listeners stay and hear of the removals). */
    @NonNull
    public Task<Void> clearPersistence() {
        // The SDK's clearPersistence only clears the local cache and fails while the instance is
        // running; this stub empties the whole store at any time, as if every document had been
        // deleted.
        synchronized (documents) {
            documents.clear();
        }
        changed();
        return Tasks2.done(null);
    }

    // --- store -------------------------------------------------------------------------------

    Map<String, Object> read(String path) {
        synchronized (documents) {
            Map<String, Object> data = documents.get(path);
            return data == null ? null : Values.copyMap(data);
        }
    }

    /** The documents directly inside a collection, ordered by path. */
    List<DocumentSnapshot> readCollection(String collectionPath) {
        List<DocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        synchronized (documents) {
            for (Map.Entry<String, Map<String, Object>> e : documents.tailMap(prefix, true).entrySet()) {
                String key = e.getKey();
                if (!key.startsWith(prefix)) {
                    break;
                }
                if (key.indexOf('/', prefix.length()) < 0) {
                    result.add(new QueryDocumentSnapshot(this, key, Values.copyMap(e.getValue())));
                }
            }
        }
        return result;
    }

    /** Applies writes together; fails (and writes nothing) if an update meets a missing document. */
    void apply(List<Write> writes) throws FirebaseFirestoreException {
        synchronized (documents) {
            Map<String, Map<String, Object>> staged = new LinkedHashMap<>();
            for (Write w : writes) {
                Map<String, Object> current = staged.containsKey(w.path) ? staged.get(w.path) : documents.get(w.path);
                staged.put(w.path, w.applyTo(current == null ? null : Values.copyMap(current)));
            }
            for (Map.Entry<String, Map<String, Object>> e : staged.entrySet()) {
                if (e.getValue() == null) {
                    documents.remove(e.getKey());
                } else {
                    documents.put(e.getKey(), e.getValue());
                }
            }
        }
        changed();
    }

    Task<Void> write(List<Write> writes) {
        try {
            // The returned task is already complete; the SDK completes it only once the backend
            // acknowledges the write, while listeners here still hear of it later, on their
            // executor.
            apply(writes);
            return Tasks2.done(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks2.failed(e);
        }
    }

    // --- listeners -----------------------------------------------------------------------------

    ListenerRegistration watch(Watch<?> watch) {
        watches.add(watch);
        watch.schedule();
        return () -> {
            watch.active = false;
            watches.remove(watch);
        };
    }

    private void changed() {
        for (Watch<?> w : watches) {
            w.schedule();
        }
    }

    /** A listener with the state it last heard; new states are computed on its executor. */
    abstract static class Watch<T> {
        final Executor executor;
        final EventListener<T> listener;
        volatile boolean active = true;
        Object lastState;
        boolean delivered;

        Watch(Executor executor, EventListener<T> listener) {
            this.executor = executor == null ? TaskExecutors.MAIN_THREAD : executor;
            this.listener = listener;
        }

        void schedule() {
            executor.execute(() -> {
                if (active) {
                    deliver();
                }
            });
        }

        abstract void deliver();
    }

    // --- paths -------------------------------------------------------------------------------

    static final class Paths {
        static String normalize(String path) {
            String p = path;
            while (p.startsWith("/")) {
                p = p.substring(1);
            }
            while (p.endsWith("/")) {
                p = p.substring(0, p.length() - 1);
            }
            if (p.isEmpty() || p.contains("//")) {
                throw new IllegalArgumentException("Invalid path: " + path);
            }
            return p;
        }

        static int segments(String path) {
            return path.split("/").length;
        }

        static String lastSegment(String path) {
            return path.substring(path.lastIndexOf('/') + 1);
        }

        static String parent(String path) {
            int i = path.lastIndexOf('/');
            return i < 0 ? "" : path.substring(0, i);
        }
    }

    static final class Tasks2 {
        static <T> Task<T> done(T value) {
            TaskCompletionSource<T> source = new TaskCompletionSource<>();
            source.setResult(value);
            return source.getTask();
        }

        static <T> Task<T> failed(Exception e) {
            TaskCompletionSource<T> source = new TaskCompletionSource<>();
            source.setException(e);
            return source.getTask();
        }
    }
}
