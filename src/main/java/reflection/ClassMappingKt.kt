package reflection

import kotlin.jvm.internal.Reflection
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import java.lang.Boolean as JBoolean
import java.lang.Character as JCharacter
import java.lang.Byte as JByte
import java.lang.Short as JShort
import java.lang.Integer as JInteger
import java.lang.Float as JFloat
import java.lang.Long as JLong
import java.lang.Double as JDouble

/**
 * Returns a `java.lang.Class` instance corresponding to the given `KClass` instance.
 */
@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.javaClass: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

/**
 * Returns a `java.lang.Class` instance matching the specified [KClass] instance,
 * or the boxed version if it represents a primitive type.
 */
@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass.let { jClass ->
        when {
            // Non-primitive classes, arrays and already-boxed types included, come back unchanged;
            // primitives are mapped by name to their wrapper class.
            !jClass.isPrimitive -> jClass
            else -> when (jClass.name) {
                "boolean" -> JBoolean::class.java
                "char" -> JCharacter::class.java
                "byte" -> JByte::class.java
                "short" -> JShort::class.java
                "int" -> JInteger::class.java
                "float" -> JFloat::class.java
                "long" -> JLong::class.java
                "double" -> JDouble::class.java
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
    get() = Reflection.getOrCreateKotlinClass(this) as KClass<T>
