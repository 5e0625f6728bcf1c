// Stand-in for the Iterable SDK (not served here): records the key, the user's email and the tracked events. See README "Stand-ins".
package com.iterable.iterableapi;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class IterableApi {

    /** One tracked event: its name and data fields. */
    public static final class TrackedEvent {
        public final String eventName;
        public final JSONObject dataFields;

        TrackedEvent(String eventName, JSONObject dataFields) {
            this.eventName = eventName;
            this.dataFields = dataFields;
        }
    }

    private static final IterableApi sharedInstance = new IterableApi();

    private String apiKey;
    private String email;
    private final List<TrackedEvent> pending = new ArrayList<>();
    private final List<TrackedEvent> sent = new ArrayList<>();

    public static IterableApi getInstance() {
        return sharedInstance;
    }

    public static void initialize(Context context, String apiKey, IterableConfig config) {
        synchronized (sharedInstance) {
            sharedInstance.apiKey = apiKey;
        }
    }

    public synchronized void setEmail(String email) {
        this.email = email;
    }

    public synchronized void track(String eventName, JSONObject dataFields) {
        pending.add(new TrackedEvent(eventName, dataFields));
    }

    /** Sends the events tracked so far. */
    public synchronized void flush() {
        sent.addAll(pending);
        pending.clear();
    }

    /** Forgets the signed-in user. */
    public synchronized void logout() {
        email = null;
    }

    public synchronized String getApiKey() {
        return apiKey;
    }

    public synchronized String getEmail() {
        return email;
    }

    public synchronized List<TrackedEvent> getTrackedEvents() {
        List<TrackedEvent> all = new ArrayList<>(sent);
        all.addAll(pending);
        return all;
    }
}
