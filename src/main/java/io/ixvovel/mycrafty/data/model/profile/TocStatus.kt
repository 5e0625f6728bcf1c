package io.ixvovel.mycrafty.data.model.profile

/**
 * Pairs each decision with its lowercase status text.
 */
enum class TocStatus(val status: String) {
    Accepted("accepted"),
    Declined("declined")
}
