/*
 * Signals a profile limits failure through its type alone, since it carries neither a message nor
 * a cause.
 */
package io.ixvovel.mycrafty.utils.logging

class ProfileLimitsDeserializeFailure : Exception()
