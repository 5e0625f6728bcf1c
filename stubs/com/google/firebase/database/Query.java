// Stand-in for the Firebase Realtime Database SDK (not served here): an in-memory tree. See README "Stand-ins".
package com.google.firebase.database;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A window on the children of a location, ordered by key, with optional bounds and a limit. */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String startKey;
    private final String endKey;
    private final int limit;
    private final boolean fromLast;

    Query(FirebaseDatabase database, List<String> path) {
        this(database, path, null, null, -1, false);
    }

    private Query(FirebaseDatabase database, List<String> path, String startKey, String endKey, int limit, boolean fromLast) {
        this.database = database;
        this.path = path;
        this.startKey = startKey;
        this.endKey = endKey;
        this.limit = limit;
        this.fromLast = fromLast;
    }

    @NonNull
    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    @NonNull
    public Query orderByKey() {
        return this;
    }

    @NonNull
    public Query startAt(@NonNull String key) {
        return new Query(database, path, key, endKey, limit, fromLast);
    }

    @NonNull
    public Query endAt(@NonNull String key) {
        return new Query(database, path, startKey, key, limit, fromLast);
    }

    /**
     * Any limit is taken here, and a later limit replaces an earlier one. A negative limit means
     * no limit, and 0 gives an empty window. The SDK throws for a limit that is not positive and
     * for setting a limit twice.
     */
    @NonNull
    public Query limitToFirst(int limit) {
        return new Query(database, path, startKey, endKey, limit, false);
    }

    @NonNull
    public Query limitToLast(int limit) {
        return new Query(database, path, startKey, endKey, limit, true);
    }

    /** The current data at this location (or in the window), read once. */
    @NonNull
    public Task<DataSnapshot> get() {
        // The result comes straight from memory, so the task is finished before it is returned.
        // The SDK may have to wait for the server.
        Object state = isWindowed() ? window() : database.read(path);
        TaskCompletionSource<DataSnapshot> source = new TaskCompletionSource<>();
        source.setResult(new DataSnapshot(getRef(), state instanceof Map && ((Map<?, ?>) state).isEmpty() ? null : state));
        return source.getTask();
    }

    /** The data stays in memory anyway; nothing to switch. */
    public void keepSynced(boolean keepSynced) {
    }

    /**
     * onCancelled is never called in this stub. The SDK calls it when the read is refused, for
     * example by security rules.
     */
    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        database.add(new Watch(listener) {
            @Override
            void deliver() {
                Map<String, Object> children = window();
                Object state = isWindowed() ? children : database.read(path);
                if (delivered && Mapper.same(last, state)) {
                    return;
                }
                delivered = true;
                last = state;
                listener.onDataChange(new DataSnapshot(getRef(), Mapper.copy(state)));
            }
        });
        return listener;
    }

    @NonNull
    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        database.add(new Watch(listener) {
            @Override
            @SuppressWarnings("unchecked")
            void deliver() {
                Map<String, Object> now = window();
                Map<String, Object> before = delivered ? (Map<String, Object>) last : Collections.emptyMap();
                delivered = true;
                last = now;
                for (Map.Entry<String, Object> e : before.entrySet()) {
                    if (!now.containsKey(e.getKey())) {
                        listener.onChildRemoved(new DataSnapshot(getRef().child(e.getKey()), e.getValue()));
                    }
                }
                String previous = null;
                for (Map.Entry<String, Object> e : now.entrySet()) {
                    DataSnapshot snapshot = new DataSnapshot(getRef().child(e.getKey()), Mapper.copy(e.getValue()));
                    if (!before.containsKey(e.getKey())) {
                        listener.onChildAdded(snapshot, previous);
                    } else if (!Mapper.same(before.get(e.getKey()), e.getValue())) {
                        listener.onChildChanged(snapshot, previous);
                    }
                    previous = e.getKey();
                }
            }
        });
        return listener;
    }

    public void removeEventListener(@NonNull ChildEventListener listener) {
        database.remove(listener);
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        database.remove(listener);
    }

    private boolean isWindowed() {
        return startKey != null || endKey != null || limit >= 0;
    }

    /** The children inside the bounds, in key order, cut to the limit from the chosen end. */
    @SuppressWarnings("unchecked")
    Map<String, Object> window() {
        Object node = database.read(path);
        List<String> keys = new ArrayList<>();
        if (node instanceof Map) {
            keys.addAll(((Map<String, Object>) node).keySet());
        }
        keys.sort(Query::compareKeys);
        List<String> inRange = new ArrayList<>();
        for (String k : keys) {
            if ((startKey == null || compareKeys(k, startKey) >= 0) && (endKey == null || compareKeys(k, endKey) <= 0)) {
                inRange.add(k);
            }
        }
        if (limit >= 0 && inRange.size() > limit) {
            inRange = fromLast ? inRange.subList(inRange.size() - limit, inRange.size()) : inRange.subList(0, limit);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (String k : inRange) {
            result.put(k, ((Map<String, Object>) node).get(k));
        }
        return result;
    }

    /** Keys that are 32-bit integers come first, by value; the rest follow in string order. */
    static int compareKeys(String a, String b) {
        Integer ia = asInt(a);
        Integer ib = asInt(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    abstract static class Watch {
        final Object owner;
        volatile boolean active = true;
        boolean delivered;
        Object last;

        Watch(Object owner) {
            this.owner = owner;
        }

        abstract void deliver();
    }
}
