/*
 * Scope values, internal or external, sent as lowercase analytics strings.
 */
package analytics

enum class EventScope
    (
    val value: String,
) {
    Internal("internal"),
    External("external"),
}
