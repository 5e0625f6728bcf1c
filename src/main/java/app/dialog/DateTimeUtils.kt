/*
 * Checks whether a date-time falls on the current or the previous calendar day, using the system
 * default clock.
 */
package app.dialog

import java.time.LocalDate
import java.time.LocalDateTime

fun LocalDateTime.isToday(): Boolean = LocalDate.now().compareTo(this.toLocalDate()) == 0

fun LocalDateTime.isYesterday(): Boolean =
        LocalDate.now().minusDays(1L).compareTo(this.toLocalDate()) == 0
