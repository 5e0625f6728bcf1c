/*
 * Picks one accessor implementation at class load from Gson's reported major Java version, one
 * kind below 9 and another from 9 on. getInstance returns that one shared object.
 */
package app.reflection;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

/**
 * Reflection helper class.
 */
public abstract class ReflectionAccessor {
    private static final ReflectionAccessor instance = JavaVersion.getMajorJavaVersion() < 9 ? new PreJava9ReflectionAccessor() : new Java9ReflectionAccessor();

    public static ReflectionAccessor getInstance() {
        return instance;
    }

    public abstract void makeAccessible(AccessibleObject accessibleObject);
}
