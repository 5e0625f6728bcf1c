/*
 * Wraps the cause of a working-hours calculation, embedding the start and end values, either of
 * which may print as "null".
 */
package io.ixvovel.mycrafty.utils.logging

class WorkingHoursDateParseFailure(start: String?, end: String?, exception: Exception) :
    Exception("Calculating working hours $start with value $end failed", exception)
