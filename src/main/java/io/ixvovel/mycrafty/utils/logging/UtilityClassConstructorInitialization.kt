/*
 * Declares one unchecked exception type with no message or cause.
 */
package io.ixvovel.mycrafty.utils.logging

class UtilityClassConstructorInitialization : RuntimeException()
