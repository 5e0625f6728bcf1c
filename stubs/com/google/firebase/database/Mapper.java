// Stand-in for the Firebase Realtime Database SDK (not served here): an in-memory tree. See README "Stand-ins".
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Values as the tree keeps them: String, Long, Double, Boolean and maps of children (lists are
 * kept as maps keyed "0", "1", ...). Objects are written through their getters and public
 * fields (minus @Exclude) and read back through setters or fields.
 */
final class Mapper {
    private Mapper() {
    }

    static Object encode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.0e15 ? (Object) (long) d : (Object) d;
        }
        // A Character is written as a one-letter String here. The SDK's mapper rejects Characters
        // with a DatabaseException.
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        // Map keys pass through String.valueOf, and any Collection or array becomes an index-keyed
        // map. The SDK instead throws a DatabaseException for non-String map keys, for arrays and
        // for collections that are not Lists.
        Map<String, Object> map = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                putChild(map, String.valueOf(e.getKey()), encode(e.getValue()));
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object o : (Collection<?>) value) {
                putChild(map, String.valueOf(i++), encode(o));
            }
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < java.lang.reflect.Array.getLength(value); i++) {
                putChild(map, String.valueOf(i), encode(java.lang.reflect.Array.get(value, i)));
            }
        } else {
            beanToMap(value, map);
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    private static void beanToMap(Object bean, Map<String, Object> map) {
        Class<?> cls = bean.getClass();
        for (Method m : cls.getMethods()) {
            String name = getterProperty(m);
            if (name == null || m.isAnnotationPresent(Exclude.class)) {
                continue;
            }
            Field f = findField(cls, name);
            if (f != null && f.isAnnotationPresent(Exclude.class)) {
                continue;
            }
            try {
                putChild(map, name, encode(m.invoke(bean)));
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not serialize " + cls.getName() + "." + name + ": " + e);
            }
        }
        for (Field f : cls.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !f.isAnnotationPresent(Exclude.class) && !map.containsKey(f.getName())) {
                try {
                    putChild(map, f.getName(), encode(f.get(bean)));
                } catch (IllegalAccessException e) {
                    throw new DatabaseException(e.toString());
                }
            }
        }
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
        if (n.startsWith("is") && n.length() > 2 && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
            return decapitalize(n.substring(2));
        }
        return null;
    }

    private static String decapitalize(String s) {
        return s.isEmpty() ? s : s.substring(0, 1).toLowerCase(Locale.US) + s.substring(1);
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

    @SuppressWarnings("unchecked")
    static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                copy.put(e.getKey(), copy(e.getValue()));
            }
            return copy;
        }
        return node;
    }

    static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Maps whose keys are exactly 0..n-1 read as lists. */
    @SuppressWarnings("unchecked")
    static Object plain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = (Map<String, Object>) node;
        // A map reads as a list only when its keys are exactly "0" to "n-1", so {"0","2"} stays a
        // map. The SDK also turns a map into an array when all its keys are integers and more than
        // half the slots up to the largest key are filled, putting null in the gaps.
        boolean isList = !map.isEmpty();
        for (int i = 0; i < map.size() && isList; i++) {
            isList = map.containsKey(String.valueOf(i));
        }
        if (isList) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < map.size(); i++) {
                list.add(plain(map.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            out.put(e.getKey(), plain(e.getValue()));
        }
        return out;
    }

    static <T> T toObject(Object node, Class<T> type) {
        @SuppressWarnings("unchecked") T t = (T) convert(plain(node), type);
        return t;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Type type) {
        Class<?> raw = type instanceof Class ? (Class<?>) type
                : type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : Object.class;
        if (value == null) {
            return null;
        }
        if (raw == Object.class) return value;
        if (raw == String.class) {
            if (value instanceof String) return value;
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to String");
        }
        if (raw == Long.class || raw == long.class) return ((Number) value).longValue();
        // A Long beyond the int range is silently cut down by intValue here. The SDK throws a
        // DatabaseException for a value out of the 32-bit range.
        if (raw == Integer.class || raw == int.class) return ((Number) value).intValue();
        if (raw == Double.class || raw == double.class) return ((Number) value).doubleValue();
        if (raw == Float.class || raw == float.class) return ((Number) value).floatValue();
        if (raw == Boolean.class || raw == boolean.class) return value;
        if (raw.isEnum()) return Enum.valueOf((Class) raw, (String) value);
        Type element = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[Map.class.isAssignableFrom(raw) ? 1 : 0] : Object.class;
        if (Collection.class.isAssignableFrom(raw)) {
            List<Object> out = new ArrayList<>();
            Collection<Object> in = value instanceof List ? (List<Object>) value : ((Map<String, Object>) value).values();
            for (Object o : in) out.add(convert(o, element));
            return out;
        }
        if (Map.class.isAssignableFrom(raw)) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) out.put(e.getKey(), convert(e.getValue(), element));
            return out;
        }
        if (!(value instanceof Map)) {
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + raw.getName());
        }
        try {
            Constructor<?> ctor = raw.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object bean = ctor.newInstance();
            Map<String, Method> setters = new HashMap<>();
            for (Method m : raw.getMethods()) {
                if (m.getName().startsWith("set") && m.getName().length() > 3 && m.getParameterTypes().length == 1) {
                    setters.put(decapitalize(m.getName().substring(3)), m);
                }
            }
            // Children with no matching setter or field are dropped silently, whether or not the
            // class has @IgnoreExtraProperties. The SDK logs a warning for them unless the class
            // carries that annotation.
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                Method setter = setters.get(e.getKey());
                if (setter != null && !setter.isAnnotationPresent(Exclude.class)) {
                    setter.invoke(bean, convert(e.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field f = findField(raw, e.getKey());
                if (f != null && !f.isAnnotationPresent(Exclude.class)) {
                    f.setAccessible(true);
                    f.set(bean, convert(e.getValue(), f.getGenericType()));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + raw.getName() + " could not be read: " + e);
        }
    }
}
