package reflection

import kotlin.jvm.internal.b0_2
import kotlin.jvm.internal.d_2
import kotlin.reflect.KClass

/**
 * Returns a `java.lang.Class` instance corresponding to the given `KClass` instance.
 */
@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.javaClass: Class<T>
    get() = (this as d_2).jClass as Class<T>

/**
 * Returns a `java.lang.Class` instance matching the specified [KClass] instance,
 * or the boxed version if it represents a primitive type.
 */
@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() = (this as d_2).jClass.let { jClass ->
        when {
            // Non-primitive classes, arrays and already-boxed types included, come back unchanged;
            // primitives are mapped by name to their wrapper class.
            !jClass.isPrimitive -> jClass
            else -> when (jClass.name) {
                "boolean" -> java.lang.Boolean::class.java
                "char" -> java.lang.Character::class.java
                "byte" -> java.lang.Byte::class.java
                "short" -> java.lang.Short::class.java
                "int" -> java.lang.Integer::class.java
                "float" -> java.lang.Float::class.java
                "long" -> java.lang.Long::class.java
                "double" -> java.lang.Double::class.java
                "void" -> Void::class.java
                else -> jClass
            }
        }
    } as Class<T>

/**
 * Returns a [KClass] instance corresponding to the given `java.lang.Class` instance.
 */
@Suppress("UNCHECKED_CAST")
public val <T : Any> Class<T>.kotlinClass: KClass<T>
    /**
     * The JVM name keeps the Java getter as getKotlinClass.
     */
    @JvmName("getKotlinClass")
    get() = b0_2.b(this) as KClass<T>
