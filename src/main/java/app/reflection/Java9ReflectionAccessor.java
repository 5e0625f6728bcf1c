package app.reflection;

import java.lang.reflect.AccessibleObject;

/**
 * From Java 9 on, modules may refuse access; a refusal leaves the member as it was.
 */
final class Java9ReflectionAccessor extends ReflectionAccessor {

    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        try {
            accessibleObject.setAccessible(true);
        } catch (RuntimeException refused) {
            // The member stays inaccessible; callers then see the usual IllegalAccessException.
        }
    }
}
