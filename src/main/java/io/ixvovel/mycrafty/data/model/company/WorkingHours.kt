/*
 * Holds a start and end time of day as "HH:mm" strings and works out their minutes since midnight
 * once, when the object is built. toMap writes only the two strings, and the minute values are
 * marked Exclude so Firestore mapping leaves them out.
 */
package io.ixvovel.mycrafty.data.model.company

import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude
import app.firestore.MapConvertible
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import io.ixvovel.mycrafty.utils.logging.*
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

@Keep
data class WorkingHours(
    val start: String = "08:00",
    val end: String = "17:00"
) : MapConvertible {

    override fun toMap(): Map<String, Any> = hashMapOf(
        Pair(FIELD_START, start),
        Pair(FIELD_END, end)
    )

    /**
     * For "08:00", toSecondOfDay gives 28800, and dividing by 60 gives 480; an unparsable string
     * gives 0, the same value as midnight.
     */
    @Exclude
    val startInMinutes: Long = getMinutes(start)

    @Exclude
    val endInMinutes: Long = getMinutes(end)

    @Exclude
    private fun getMinutes(time: String): Long {
        return try {
            LocalTime.parse(
                time,
                DateTimeFormatter.ofPattern("HH:mm")
            ).toSecondOfDay().toLong() / 60L
        } catch (exception: DateTimeParseException) {
            Logger2.d(WorkingHoursDateParseFailure(start, end, exception))
            0L
        }
    }

    companion object {
        private const val FIELD_START = "start"
        private const val FIELD_END = "end"

        fun clone(wh: WorkingHours?): WorkingHours? = wh?.copy()

        fun deserializeEntity(data: Map<String, Any>?): WorkingHours? {
            data?.let {
                try {
                    // Both values must be Strings of exactly five characters, so "8:00" is
                    // rejected. The text is not parsed here, so a bad five-character time still
                    // passes and later maps to 0 minutes.
                    if (it[FIELD_START] is String && (it[FIELD_START] as String).length == 5
                        && it[FIELD_END] is String && (it[FIELD_END] as String).length == 5
                    ) return WorkingHours(
                        it[FIELD_START] as String,
                        it[FIELD_END] as String
                    )

                    // Thrown inside the try so that a length failure takes the same
                    // log-and-return-null path as a failed cast.
                    throw WorkingHoursFieldLengthNot4(it)
                } catch (exception: Exception) {
                    Logger2.d(WorkingHoursDeserializeFailure(it, exception))
                }
            }
            return null
        }
    }
}
