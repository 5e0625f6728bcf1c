// Stand-in for the Firebase Realtime Database SDK (not served here): an in-memory tree. See README "Stand-ins".
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Pairs a reference with its value; child() walks nested maps one path segment at a time, and a
 * segment reaching a non-map gives a null value, so exists() is false.
 */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    @Nullable
    public String getKey() {
        return ref.getKey();
    }

    @NonNull
    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    /** Maps come back as Map, maps with the keys 0..n-1 as List, leaves as they are. */
    @Nullable
    public Object getValue() {
        return Mapper.plain(value);
    }

    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return Mapper.toObject(value, valueType);
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        Object node = value;
        for (String key : DatabaseReference.split(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(ref.child(path), node);
    }

    public boolean hasChild(@NonNull String path) {
        return child(path).exists();
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child(String.valueOf(e.getKey())), e.getValue()));
            }
        }
        return children;
    }
}
