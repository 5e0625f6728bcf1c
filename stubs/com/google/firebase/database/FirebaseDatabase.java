// Stand-in for the Firebase Realtime Database SDK (not served here): an in-memory tree. See README "Stand-ins".
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One process-wide JSON tree. A node is a Map of children or a leaf (String, Long, Double,
 * Boolean); writing null or an empty map removes it. Listeners hear of changes on the main
 * thread, as with the real SDK.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Query.Watch> watches = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean persistenceEnabled;
    private long cacheSizeBytes = 10L * 1024 * 1024;

    @NonNull
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        return new DatabaseReference(this, DatabaseReference.split(path));
    }

    /**
     * Only the flag is stored, and nothing here reads it; it may be set at any time. The SDK
     * throws a DatabaseException when this is called after the instance has already been used.
     */
    public synchronized void setPersistenceEnabled(boolean enabled) {
        this.persistenceEnabled = enabled;
    }

    /**
     * Any size is accepted here. The SDK throws for sizes below 1 MB or above 100 MB.
     */
    public synchronized void setPersistenceCacheSizeBytes(long cacheSizeInBytes) {
        this.cacheSizeBytes = cacheSizeInBytes;
    }

    // --- tree ----------------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        return Mapper.copy(node);
    }

    /** Writes every (path, value) pair; a value of null removes the node. */
    Task<Void> write(Map<List<String>, Object> values) {
        synchronized (this) {
            for (Map.Entry<List<String>, Object> e : values.entrySet()) {
                put(e.getKey(), e.getValue());
            }
        }
        for (Query.Watch w : watches) {
            schedule(w);
        }
        // The task is already complete when it is returned, while listeners only hear of the
        // change later on the main thread. The SDK completes the task once the server has taken
        // the write.
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    @SuppressWarnings("unchecked")
    private void put(List<String> path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll((Map<String, Object>) value);
            }
            return;
        }
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = root;
        for (int i = 0; i < path.size() - 1; i++) {
            parents.add(node);
            Object next = node.get(path.get(i));
            if (!(next instanceof Map)) {
                if (value == null) {
                    return;
                }
                next = new LinkedHashMap<String, Object>();
                node.put(path.get(i), next);
            }
            node = (Map<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            node.remove(last);
        } else {
            node.put(last, value);
        }
        // prune maps left empty
        for (int i = parents.size() - 1; i >= 0; i--) {
            Map<String, Object> parent = parents.get(i);
            Object child = parent.get(path.get(i));
            if (child instanceof Map && ((Map<?, ?>) child).isEmpty()) {
                parent.remove(path.get(i));
            }
        }
    }

    // --- listeners -----------------------------------------------------------------------------

    void add(Query.Watch watch) {
        watches.add(watch);
        schedule(watch);
    }

    void remove(Object listener) {
        for (Query.Watch w : watches) {
            if (w.owner == listener) {
                w.active = false;
                watches.remove(w);
            }
        }
    }

    private void schedule(Query.Watch watch) {
        main.post(() -> {
            if (watch.active) {
                watch.deliver();
            }
        });
    }
}
