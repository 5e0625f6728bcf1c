package io.ixvovel.mycrafty.data.model.external

/*
 * Status qualifiers.
 *
 */
@Retention(AnnotationRetention.SOURCE)
annotation class StatusType
