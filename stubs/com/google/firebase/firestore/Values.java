// Stand-in for the Firebase Firestore SDK (not served here): an in-memory store. See README "Stand-ins".
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Turns what the app writes into stored values and back: numbers become Long or Double, enums
 * their names, lists ArrayList, maps LinkedHashMap, other objects a map of their bean properties
 * (public getters and fields, minus @Exclude). toObject fills a class through its setters, or
 * through the field behind a getter when there is no setter.
 */
final class Values {
    private Values() {
    }

    static Map<String, Object> toWriteMap(Object data) {
        Object encoded = encode(data);
        if (!(encoded instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map or a suitable POJO object");
        }
        @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) encoded;
        return map;
    }

    static Object encode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof FieldValue || value instanceof Date) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Number) {
            // Other Number types such as BigDecimal become a Double here; the SDK refuses them and
            // accepts only int, long, float or double.
            return ((Number) value).doubleValue();
        }
        if (value instanceof Character) {
            // The SDK throws for a Character and asks for a String; this stub stores it as a
            // one-character String.
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof DocumentReference) {
            // Stored as its path String, so get() returns a String and it sorts and compares as a
            // string; the SDK stores a reference value and get() gives back a DocumentReference.
            return ((DocumentReference) value).getPath();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Keys of any type are turned into Strings here; the SDK throws for a map whose
                // keys are not Strings.
                map.put(String.valueOf(e.getKey()), encode(e.getValue()));
            }
            return map;
        }
        // Any Collection, a Set included, becomes a list here; the SDK only serializes Lists and
        // throws for other collections.
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Collection<?>) value) {
                list.add(encode(o));
            }
            return list;
        }
        // The SDK throws for arrays and asks for Lists; this stub turns any array into a list of
        // its encoded elements.
        if (value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            int n = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < n; i++) {
                list.add(encode(java.lang.reflect.Array.get(value, i)));
            }
            return list;
        }
        return beanToMap(value);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            copy.put(e.getKey(), copyValue(e.getValue()));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static Object copyValue(Object value) {
        if (value instanceof Map) {
            return copyMap((Map<String, Object>) value);
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object o : (List<Object>) value) {
                copy.add(copyValue(o));
            }
            return copy;
        }
        return value;
    }

    /** Reads a dotted field path ("members.uid.name"). */
    @SuppressWarnings("unchecked")
    static Object getPath(Map<String, Object> data, String fieldPath) {
        Object current = data;
        for (String key : fieldPath.split("\\.")) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<String, Object>) current).get(key);
        }
        return current;
    }

    static boolean hasPath(Map<String, Object> data, String fieldPath) {
        int dot = fieldPath.lastIndexOf('.');
        Object parent = dot < 0 ? data : getPath(data, fieldPath.substring(0, dot));
        return parent instanceof Map && ((Map<?, ?>) parent).containsKey(fieldPath.substring(dot + 1));
    }

    // --- comparison ---------------------------------------------------------------------------

    static boolean valueEquals(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        if (a instanceof List && b instanceof List) {
            List<?> la = (List<?>) a;
            List<?> lb = (List<?>) b;
            if (la.size() != lb.size()) {
                return false;
            }
            for (int i = 0; i < la.size(); i++) {
                if (!valueEquals(la.get(i), lb.get(i))) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof Map && b instanceof Map) {
            Map<?, ?> ma = (Map<?, ?>) a;
            Map<?, ?> mb = (Map<?, ?>) b;
            if (!ma.keySet().equals(mb.keySet())) {
                return false;
            }
            for (Object k : ma.keySet()) {
                if (!valueEquals(ma.get(k), mb.get(k))) {
                    return false;
                }
            }
            return true;
        }
        return a == null ? b == null : a.equals(b);
    }

    static boolean containsValue(List<?> list, Object value) {
        for (Object o : list) {
            if (valueEquals(o, value)) {
                return true;
            }
        }
        return false;
    }

    private static int typeRank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Date) return 3;
        if (v instanceof String) return 4;
        if (v instanceof List) return 8;
        if (v instanceof Map) return 9;
        return 10;
    }

    /** Orders values the way Firestore does: first by type, then by value. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int ra = typeRank(a);
        int rb = typeRank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        switch (ra) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                // Double.compare sorts NaN after every other number, while Firestore orders NaN
                // before all other numbers.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Date) a).compareTo((Date) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 8: {
                List<Object> la = (List<Object>) a;
                List<Object> lb = (List<Object>) b;
                for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                    int c = compare(la.get(i), lb.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(la.size(), lb.size());
            }
            default:
                // Maps, and any value of rank 10, all tie here, so ordering by such a field falls
                // back to the document id; Firestore orders maps by their keys and then their
                // values.
                return 0;
        }
    }

    /** Range filters only match values of the same type as the bound. */
    static boolean comparable(Object a, Object b) {
        return a != null && b != null && typeRank(a) == typeRank(b);
    }

    // --- beans ---------------------------------------------------------------------------------

    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        Class<?> cls = bean.getClass();
        for (Method m : cls.getMethods()) {
            String name = getterProperty(m);
            if (name == null || excluded(cls, m, name)) {
                continue;
            }
            try {
                map.put(name, encode(m.invoke(bean)));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not serialize " + cls.getName() + "." + name, e);
            }
        }
        for (Field f : cls.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isAnnotationPresent(Exclude.class) || map.containsKey(f.getName())) {
                continue;
            }
            try {
                map.put(f.getName(), encode(f.get(bean)));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return map;
    }

    private static String getterProperty(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
                || m.getDeclaringClass() == Object.class || m.isBridge() || m.isSynthetic()) {
            return null;
        }
        String n = m.getName();
        if (n.startsWith("get") && n.length() > 3 && m.getReturnType() != void.class) {
            return decapitalize(n.substring(3));
        }
        if (n.startsWith("is") && n.length() > 2
                && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
            return decapitalize(n.substring(2));
        }
        return null;
    }

    private static String decapitalize(String s) {
        // "getURL" -> "url", "getName" -> "name", as the real mapper does
        int i = 0;
        while (i < s.length() && Character.isUpperCase(s.charAt(i))) {
            i++;
        }
        if (i == 0) return s;
        if (i == 1 || i == s.length()) return s.substring(0, i).toLowerCase(Locale.US) + s.substring(i);
        return s.substring(0, i - 1).toLowerCase(Locale.US) + s.substring(i - 1);
    }

    private static boolean excluded(Class<?> cls, Method getter, String property) {
        if (getter.isAnnotationPresent(Exclude.class)) {
            return true;
        }
        Field f = findField(cls, property);
        return f != null && f.isAnnotationPresent(Exclude.class);
    }

    private static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && f.getName().equals(name)) {
                    return f;
                }
            }
        }
        return null;
    }

    static <T> T toObject(Map<String, Object> data, Class<T> cls) {
        return cls.cast(convert(data, cls));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Type type) {
        if (type instanceof WildcardType) {
            Type[] upper = ((WildcardType) type).getUpperBounds();
            type = upper.length > 0 ? upper[0] : Object.class;
        }
        Class<?> raw = rawClass(type);
        if (value == null) {
            if (raw.isPrimitive()) {
                throw new RuntimeException("Cannot set null to a primitive " + raw);
            }
            return null;
        }
        if (raw == Object.class) {
            return value;
        }
        if (raw == String.class) {
            if (value instanceof String) return value;
            throw new RuntimeException("Failed to convert value of type " + value.getClass().getName() + " to String");
        }
        if (raw == Long.class || raw == long.class) return asNumber(value, raw).longValue();
        // A value out of int range wraps here, so 3000000000 becomes -1294967296; the SDK throws
        // for a number outside 32-bit integer range.
        if (raw == Integer.class || raw == int.class) return asNumber(value, raw).intValue();
        if (raw == Double.class || raw == double.class) return asNumber(value, raw).doubleValue();
        if (raw == Float.class || raw == float.class) return asNumber(value, raw).floatValue();
        if (raw == Short.class || raw == short.class) return asNumber(value, raw).shortValue();
        if (raw == Boolean.class || raw == boolean.class) {
            if (value instanceof Boolean) return value;
            throw new RuntimeException("Failed to convert value of type " + value.getClass().getName() + " to boolean");
        }
        if (raw.isEnum()) {
            if (value instanceof String) return Enum.valueOf((Class) raw, (String) value);
            throw new RuntimeException("Failed to convert value of type " + value.getClass().getName() + " to " + raw);
        }
        if (raw == Date.class && value instanceof Date) return value;
        if (Collection.class.isAssignableFrom(raw)) {
            if (!(value instanceof List)) {
                throw new RuntimeException("Failed to convert value of type " + value.getClass().getName() + " to List");
            }
            Type element = typeArgument(type, 0);
            Collection<Object> out = Set.class.isAssignableFrom(raw) ? new HashSet<>() : new ArrayList<>();
            for (Object o : (List<?>) value) {
                out.add(convert(o, element));
            }
            return out;
        }
        if (Map.class.isAssignableFrom(raw)) {
            if (!(value instanceof Map)) {
                throw new RuntimeException("Failed to convert value of type " + value.getClass().getName() + " to Map");
            }
            Type element = typeArgument(type, 1);
            Map<String, Object> out = raw.isAssignableFrom(LinkedHashMap.class) ? new LinkedHashMap<>() : new HashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                out.put(e.getKey(), convert(e.getValue(), element));
            }
            return out;
        }
        if (value instanceof Map) {
            return mapToBean((Map<String, Object>) value, raw);
        }
        throw new RuntimeException("Failed to convert value of type " + value.getClass().getName() + " to " + raw.getName());
    }

    private static Number asNumber(Object value, Class<?> target) {
        if (value instanceof Number) return (Number) value;
        throw new RuntimeException("Failed to convert value of type " + value.getClass().getName() + " to " + target.getName());
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args.length > index) return args[index];
        }
        return Object.class;
    }

    private static Object mapToBean(Map<String, Object> data, Class<?> cls) {
        Object bean;
        try {
            Constructor<?> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            bean = ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Class " + cls.getName() + " does not define a no-argument constructor.", e);
        }
        Map<String, Method> setters = new HashMap<>();
        Set<String> getters = new HashSet<>();
        for (Method m : cls.getMethods()) {
            String n = m.getName();
            if (!Modifier.isStatic(m.getModifiers()) && n.startsWith("set") && n.length() > 3 && m.getParameterTypes().length == 1) {
                setters.put(decapitalize(n.substring(3)), m);
            }
            String g = getterProperty(m);
            if (g != null) getters.add(g);
        }
        for (Map.Entry<String, Object> e : data.entrySet()) {
            String name = e.getKey();
            try {
                Method setter = setters.get(name);
                if (setter != null && !setter.isAnnotationPresent(Exclude.class)) {
                    setter.invoke(bean, convert(e.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = findField(cls, name);
                if (field != null && !field.isAnnotationPresent(Exclude.class)
                        && (Modifier.isPublic(field.getModifiers()) || getters.contains(name))) {
                    field.setAccessible(true);
                    field.set(bean, convert(e.getValue(), field.getGenericType()));
                }
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Could not deserialize " + cls.getName() + "." + name, ex);
            }
        }
        return bean;
    }
}
