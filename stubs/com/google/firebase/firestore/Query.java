// Stand-in for the Firebase Firestore SDK (not served here): an in-memory store. See README "Stand-ins".
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** An immutable query: each where/orderBy/limit returns a new one. */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    private enum Op { EQUAL, IN, GREATER_THAN, GREATER_THAN_OR_EQUAL, LESS_THAN, ARRAY_CONTAINS }

    private static final class Filter {
        final String field;
        final Op op;
        final Object value;

        Filter(String field, Op op, Object value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }

        boolean matches(Map<String, Object> data) {
            if (!Values.hasPath(data, field)) {
                return false;
            }
            Object actual = Values.getPath(data, field);
            switch (op) {
                case EQUAL:
                    return Values.valueEquals(actual, value);
                case IN:
                    return Values.containsValue((List<?>) value, actual);
                case GREATER_THAN:
                    return Values.comparable(actual, value) && Values.compare(actual, value) > 0;
                case GREATER_THAN_OR_EQUAL:
                    return Values.comparable(actual, value) && Values.compare(actual, value) >= 0;
                case LESS_THAN:
                    return Values.comparable(actual, value) && Values.compare(actual, value) < 0;
                default:
                    return actual instanceof List && Values.containsValue((List<?>) actual, value);
            }
        }
    }

    private static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, Collections.emptyList(), Collections.emptyList(), -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<Order> orders, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    private Query with(Filter filter) {
        List<Filter> f = new ArrayList<>(filters);
        f.add(filter);
        return new Query(firestore, collectionPath, f, orders, limit);
    }

    @NonNull
    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    @NonNull
    public Query whereEqualTo(@NonNull String field, Object value) {
        return with(new Filter(field, Op.EQUAL, Values.encode(value)));
    }

    @NonNull
    public Query whereIn(@NonNull String field, @NonNull List<? extends Object> values) {
        // The list is not checked here; the SDK rejects an empty list for an in filter, whereas
        // this stub just matches nothing.
        return with(new Filter(field, Op.IN, Values.encode(values)));
    }

    @NonNull
    public Query whereGreaterThan(@NonNull String field, @NonNull Object value) {
        return with(new Filter(field, Op.GREATER_THAN, Values.encode(value)));
    }

    @NonNull
    public Query whereGreaterThanOrEqualTo(@NonNull String field, @NonNull Object value) {
        return with(new Filter(field, Op.GREATER_THAN_OR_EQUAL, Values.encode(value)));
    }

    @NonNull
    public Query whereLessThan(@NonNull String field, @NonNull Object value) {
        return with(new Filter(field, Op.LESS_THAN, Values.encode(value)));
    }

    @NonNull
    public Query whereArrayContains(@NonNull String field, @NonNull Object value) {
        return with(new Filter(field, Op.ARRAY_CONTAINS, Values.encode(value)));
    }

    @NonNull
    public Query orderBy(@NonNull String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    @NonNull
    public Query orderBy(@NonNull String field, @NonNull Direction direction) {
        List<Order> o = new ArrayList<>(orders);
        o.add(new Order(field, direction));
        return new Query(firestore, collectionPath, filters, o, limit);
    }

    @NonNull
    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, collectionPath, filters, orders, limit);
    }

    @NonNull
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> docs = run();
        List<DocumentChange> changes = new ArrayList<>();
        for (int i = 0; i < docs.size(); i++) {
            changes.add(new DocumentChange(docs.get(i), DocumentChange.Type.ADDED, -1, i));
        }
        return FirebaseFirestore.Tasks2.done(new QuerySnapshot(this, docs, changes));
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<QuerySnapshot> listener) {
        return firestore.watch(new FirebaseFirestore.Watch<QuerySnapshot>(null, listener) {
            @Override
            @SuppressWarnings("unchecked")
            void deliver() {
                List<QueryDocumentSnapshot> docs = run();
                List<QueryDocumentSnapshot> previous = delivered ? (List<QueryDocumentSnapshot>) lastState : Collections.emptyList();
                List<DocumentChange> changes = diff(previous, docs);
                if (delivered && changes.isEmpty()) {
                    return;
                }
                delivered = true;
                lastState = docs;
                listener.onEvent(new QuerySnapshot(Query.this, docs, changes), null);
            }
        });
    }

    private static List<DocumentChange> diff(List<QueryDocumentSnapshot> oldDocs, List<QueryDocumentSnapshot> newDocs) {
        List<DocumentChange> changes = new ArrayList<>();
        for (int i = 0; i < oldDocs.size(); i++) {
            QueryDocumentSnapshot old = oldDocs.get(i);
            if (indexOf(newDocs, old.getReference().getPath()) < 0) {
                // Old and new indexes here are plain positions in the whole old and new lists; the
                // SDK gives each change's indexes as if every change listed before it had already
                // been applied.
                changes.add(new DocumentChange(old, DocumentChange.Type.REMOVED, i, -1));
            }
        }
        for (int i = 0; i < newDocs.size(); i++) {
            QueryDocumentSnapshot doc = newDocs.get(i);
            int oldIndex = indexOf(oldDocs, doc.getReference().getPath());
            if (oldIndex < 0) {
                changes.add(new DocumentChange(doc, DocumentChange.Type.ADDED, -1, i));
            } else if (!Values.valueEquals(oldDocs.get(oldIndex).getData(), doc.getData())) {
                changes.add(new DocumentChange(doc, DocumentChange.Type.MODIFIED, oldIndex, i));
            }
        }
        return changes;
    }

    private static int indexOf(List<QueryDocumentSnapshot> docs, String path) {
        for (int i = 0; i < docs.size(); i++) {
            if (docs.get(i).getReference().getPath().equals(path)) {
                return i;
            }
        }
        return -1;
    }

    /** Filters, then sorts (explicit orders, a range field, then the document id), then limits. */
    List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        // Any mix of filters and orders runs here; the SDK can fail such a query until a matching
        // composite index exists.
        for (DocumentSnapshot doc : firestore.readCollection(collectionPath)) {
            Map<String, Object> data = doc.getData();
            boolean match = true;
            for (Filter f : filters) {
                if (!f.matches(data)) {
                    match = false;
                    break;
                }
            }
            for (Order o : orders) {
                if (!Values.hasPath(data, o.field)) {
                    match = false;
                }
            }
            if (match) {
                result.add((QueryDocumentSnapshot) doc);
            }
        }
        List<Order> sort = new ArrayList<>(orders);
        if (sort.isEmpty()) {
            for (Filter f : filters) {
                if (f.op == Op.GREATER_THAN || f.op == Op.GREATER_THAN_OR_EQUAL || f.op == Op.LESS_THAN) {
                    sort.add(new Order(f.field, Direction.ASCENDING));
                    break;
                }
            }
        }
        result.sort((a, b) -> {
            for (Order o : sort) {
                int c = Values.compare(Values.getPath(a.getData(), o.field), Values.getPath(b.getData(), o.field));
                if (c != 0) {
                    return o.direction == Direction.ASCENDING ? c : -c;
                }
            }
            return a.getId().compareTo(b.getId());
        });
        if (limit >= 0 && result.size() > limit) {
            return new ArrayList<>(result.subList(0, (int) limit));
        }
        return result;
    }
}
