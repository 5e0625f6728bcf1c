/*
 * Null-tolerant helpers that build new lists and maps from possibly null collections. Most helpers
 * return a fresh empty ArrayList or HashMap for null input instead of throwing. Copy helpers first
 * snapshot the source into a CopyOnWriteArrayList or wrap it in a synchronized map, then copy from
 * that. The check helpers treat null and empty alike.
 */
package app.util;

import androidx.annotation.Nullable;

import app.functional.SingleArgFunction;
import app.functional.TwoArgFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Utility class for collections
 */
@SuppressWarnings("unchecked,unused")
public class CollectionUtils {

    static final long[] EMPTY_LONGS = {};

    public static <Type> List<Type> replaceOrAdd(@Nullable Collection<Type> collection, 
                                                 Type replace,
                                                 TwoArgFunction<Type, Type, Boolean> replaceFunction
    ) {
        // Null input gives an empty list; replace is not added in that case.
        if (collection == null) return new ArrayList<>(0);

        final List<Type> list = new ArrayList<>(collection);
        boolean isReplaced = false;

        // Every element the function matches is replaced, not just the first. Example: [a, b, a]
        // with a matching test gives [r, b, r].
        for (int i = 0; i < list.size(); i++) {
            if (replaceFunction.apply(list.get(i), replace)) {
                list.set(i, replace);
                isReplaced = true;
            }
        }

        // With no match the item is appended at the end, so the result is one longer than the
        // input.
        if (!isReplaced) {
            list.add(replace);
        }

        return list;
    }

    @SafeVarargs
    public static <Type> List<Type> concatNonEmpty(List<Type>... lists) {
        // Null or missing varargs give an empty list; null or empty lists among them are skipped.
        if (lists == null || lists.length == 0) return new ArrayList<>();

        final List<Type> items = new ArrayList<>();

        // Both the outer array and each inner list are iterated through copies rather than the
        // caller's objects.
        List<List<Type>> listsCopy = new CopyOnWriteArrayList<>(lists);

        for (List<Type> list : listsCopy) {
            if (isNotNullOrEmpty(list)) {
                List<Type> listCopy = new CopyOnWriteArrayList<>(list);
                for (Type item : listCopy) {
                    items.add(item);
                }
            }
        }

        return items;
    }

    /**
     * Return a safe copy of the provided list.
     *
     * @param list List to copy
     * @param <Type> Type of the objects in the list
     * @return Copy of the provided list
     */
    public static <Type> List<Type> copyList(List<Type> list) {
        if (list == null) return new ArrayList<>();

        // Elements are read from the snapshot, not from the caller's list. The copy is shallow, so
        // the elements themselves are shared.
        final CopyOnWriteArrayList<Type> cowCopy = new CopyOnWriteArrayList<>(list);
        final ArrayList<Type> copy = new ArrayList<>(cowCopy.size());

        for (Type item : cowCopy) {
            copy.add(item);
        }

        return copy;
    }

    /**
     * Return a copy of the provided map
     *
     * @param map Map to copy
     * @param <Key> Map key type
     * @param <Value> Map value type
     * @return Copy of the map
     */
    public static <Key, Value> Map<Key, Value> copyMap(Map<Key, Value> map) {
        if (map == null) return new HashMap<>();

        // The result is a shallow HashMap copy, so key order from the source is not kept.
        Map<Key, Value> synchronizedMap = Collections.synchronizedMap(map);

        // Copy keys/values via putAll()
        final HashMap<Key, Value> copy = new HashMap<>();
        copy.putAll(synchronizedMap);

        return copy;
    }

    public static <Type> List<Type> nullToEmptyList(List<Type> list) {
        // Returns the same instance when it has elements. Null or empty input yields a new empty
        // list.
        return isNullOrEmpty(list) ? new ArrayList<>() : list;
    }

    public static <Type> List<Type> filter(@Nullable Collection<Type> collection,
                                           SingleArgFunction<Type, Boolean> filter) {
        if (collection == null) return new ArrayList<>(0);

        final List<Type> list = new ArrayList<>(collection.size());
        for (Type item : collection) {
            if (filter.apply(item)) {
                list.add(item);
            }
        }

        return list;
    }

    public static <Type> boolean isNullOrEmpty(@Nullable Collection<Type> list) {
        return list == null || list.isEmpty();
    }

    public static <Type> boolean isNullOrEmptyArray(@Nullable Type[] array) {
        return array == null || array.length == 0;
    }

    public static <Type> boolean isNotNullOrEmpty(@Nullable Collection<Type> list) {
        return !isNullOrEmpty(list);
    }

    public static <Type> boolean isNotNullOrEmptyArray(Type[] array) {
        return !isNullOrEmptyArray(array);
    }

    public static <Type, Return> List<Return> map(@Nullable Collection<Type> collection,
                                                SingleArgFunction<Type, Return> mapFunction) {
        if (collection == null) return new ArrayList<>(0);

        final List<Return> list = new ArrayList<>(collection.size());
        for (Type item : collection) {
            list.add(mapFunction.apply(item));
        }

        return list;
    }

    public static <Type> List<Type> toUnmodifiableList(List<Type> list) {
        // The result is a read-only view; changes to a non-empty source list still show through
        // it.
        return Collections.unmodifiableList(nullToEmptyList(list));
    }

    private static final SingleArgFunction IDENTITY = new SingleArgFunction() {
        @Override
        public Object apply(Object o) {
            return o;
        }
    };
}
