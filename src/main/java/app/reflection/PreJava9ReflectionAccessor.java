package app.reflection;

import java.lang.reflect.AccessibleObject;

/**
 * Before Java 9 every member can simply be made accessible.
 */
final class PreJava9ReflectionAccessor extends ReflectionAccessor {

    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
