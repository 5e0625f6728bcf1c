// Stand-in for the Firebase Firestore SDK (not served here): an in-memory store. See README "Stand-ins".
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;

/** Sentinel values for writes: removing a field and adding to / removing from an array field. */
public abstract class FieldValue {
    FieldValue() {
    }

    static final class DeleteFieldValue extends FieldValue {
    }

    static final class ArrayUnionFieldValue extends FieldValue {
        final List<Object> elements;

        ArrayUnionFieldValue(List<Object> elements) {
            this.elements = elements;
        }
    }

    static final class ArrayRemoveFieldValue extends FieldValue {
        final List<Object> elements;

        ArrayRemoveFieldValue(List<Object> elements) {
            this.elements = elements;
        }
    }

    private static final DeleteFieldValue DELETE = new DeleteFieldValue();

    public static FieldValue delete() {
        return DELETE;
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new ArrayUnionFieldValue(Arrays.asList(elements));
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new ArrayRemoveFieldValue(Arrays.asList(elements));
    }
}
