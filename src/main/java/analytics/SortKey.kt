/*
 * Sort orders by name, size or trade, sent as strings.
 */
package analytics

enum class SortKey
    (
    val value: String,
) {
    Name("name"),
    Size("size"),
    Trade("trade"),
}
