// Stand-in for the Firebase Firestore SDK (not served here): an in-memory store. See README "Stand-ins".
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One change to one document: set (replace or merge), update (field paths) or delete. */
final class Write {
    enum Kind { SET, MERGE, UPDATE, DELETE }

    final String path;
    final Kind kind;
    final Map<String, Object> data;

    Write(String path, Kind kind, Map<String, Object> data) {
        this.path = path;
        this.kind = kind;
        this.data = data;
    }

    static Write set(String path, Object data, SetOptions options) {
        Map<String, Object> map = Values.toWriteMap(data);
        return new Write(path, options != null && options.merge ? Kind.MERGE : Kind.SET, map);
    }

    /** Returns the new contents, or null when the document goes away. */
    Map<String, Object> applyTo(Map<String, Object> current) throws FirebaseFirestoreException {
        switch (kind) {
            case DELETE:
                return null;
            case SET: {
                Map<String, Object> result = new LinkedHashMap<>();
                merge(result, data);
                return result;
            }
            case MERGE: {
                Map<String, Object> result = current == null ? new LinkedHashMap<>() : current;
                merge(result, data);
                return result;
            }
            default: {
                if (current == null) {
                    throw new FirebaseFirestoreException("No document to update: " + path,
                            FirebaseFirestoreException.Code.NOT_FOUND);
                }
                for (Map.Entry<String, Object> e : data.entrySet()) {
                    setPath(current, e.getKey().split("\\."), e.getValue());
                }
                return current;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> target, Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object value = e.getValue();
            Object existing = target.get(e.getKey());
            if (value instanceof Map && existing instanceof Map) {
                merge((Map<String, Object>) existing, (Map<String, Object>) value);
            } else {
                put(target, e.getKey(), value);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void setPath(Map<String, Object> target, String[] keys, Object value) {
        Map<String, Object> map = target;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = map.get(keys[i]);
            if (!(next instanceof Map)) {
                if (value instanceof FieldValue.DeleteFieldValue) {
                    return;
                }
                next = new LinkedHashMap<String, Object>();
                map.put(keys[i], next);
            }
            map = (Map<String, Object>) next;
        }
        put(map, keys[keys.length - 1], value);
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> map, String key, Object value) {
        if (value instanceof FieldValue.DeleteFieldValue) {
            map.remove(key);
        } else if (value instanceof FieldValue.ArrayUnionFieldValue) {
            Object existing = map.get(key);
            List<Object> list = existing instanceof List ? new ArrayList<>((List<Object>) existing) : new ArrayList<>();
            for (Object element : ((FieldValue.ArrayUnionFieldValue) value).elements) {
                Object v = Values.encode(element);
                if (!Values.containsValue(list, v)) {
                    list.add(v);
                }
            }
            map.put(key, list);
        } else if (value instanceof FieldValue.ArrayRemoveFieldValue) {
            Object existing = map.get(key);
            List<Object> list = existing instanceof List ? new ArrayList<>((List<Object>) existing) : new ArrayList<>();
            for (Object element : ((FieldValue.ArrayRemoveFieldValue) value).elements) {
                Object v = Values.encode(element);
                list.removeIf(item -> Values.valueEquals(item, v));
            }
            map.put(key, list);
        } else if (value instanceof Map) {
            Map<String, Object> nested = new LinkedHashMap<>();
            merge(nested, (Map<String, Object>) value);
            map.put(key, nested);
        } else {
            map.put(key, value);
        }
    }
}
