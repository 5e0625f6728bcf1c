/*
 * Holds a thumbnail's storage location and width for a Firestore model.
 */
package io.ixvovel.mycrafty.data.model.external

/*
 * Message thumbnail data.
 *
 */
data class MessageThumbnail(
    val location: String,
    val width: Long
) {
    constructor() : this("", 0)
}
