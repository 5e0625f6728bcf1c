// Stand-in for the Firebase Realtime Database SDK (not served here): an in-memory tree. See README "Stand-ins".
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandom = new int[12];

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, Collections.unmodifiableList(new ArrayList<>(path)));
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                parts.add(s);
            }
        }
        return parts;
    }

    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @Nullable
    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(database, path.subList(0, path.size() - 1));
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        // No check of the path: Firebase throws DatabaseException for '.', '#', '$', '[' or ']' in
        // a key, while this stub accepts any key and drops empty segments.
        List<String> p = new ArrayList<>(path);
        p.addAll(split(pathString));
        return new DatabaseReference(database, p);
    }

    /** A child with a new key that sorts after every key pushed before it. */
    @NonNull
    public DatabaseReference push() {
        return child(nextPushId());
    }

    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        Map<List<String>, Object> write = new LinkedHashMap<>();
        write.put(path, Mapper.encode(value));
        return database.write(write);
    }

    /** Each key is a path below this location; the other children stay as they are. */
    @NonNull
    public Task<Void> updateChildren(@NonNull Map<String, Object> update) {
        Map<List<String>, Object> write = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            List<String> p = new ArrayList<>(path);
            p.addAll(split(e.getKey()));
            write.put(p, Mapper.encode(e.getValue()));
        }
        return database.write(write);
    }

    @NonNull
    public Task<Void> removeValue() {
        return setValue(null);
    }

    private static synchronized String nextPushId() {
        long now = System.currentTimeMillis();
        boolean duplicateTime = now == lastPushTime;
        lastPushTime = now;
        char[] timeChars = new char[8];
        for (int i = 7; i >= 0; i--) {
            timeChars[i] = PUSH_CHARS.charAt((int) (now % 64));
            now = now / 64;
        }
        StringBuilder id = new StringBuilder(new String(timeChars));
        if (!duplicateTime) {
            for (int i = 0; i < 12; i++) {
                lastRandom[i] = RANDOM.nextInt(64);
            }
        } else {
            int i = 11;
            while (i >= 0 && lastRandom[i] == 63) {
                lastRandom[i] = 0;
                i--;
            }
            if (i >= 0) {
                lastRandom[i]++;
            }
        }
        for (int i = 0; i < 12; i++) {
            id.append(PUSH_CHARS.charAt(lastRandom[i]));
        }
        return id.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseReference && ((DatabaseReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(path.toArray());
    }

    @NonNull
    @Override
    public String toString() {
        // Only the path, starting with a slash; Firebase's toString gives the full URL including
        // the database host.
        return "/" + String.join("/", path);
    }
}
