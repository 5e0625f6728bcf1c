/*
 * Describes a media attachment with its thumbnails and flattens it into a field map keyed by the
 * companion constants.
 */
package io.ixvovel.mycrafty.data.model.external

/*
 * Message media data.
 *
 */
data class MessageMedia(
    val name: String,
    val mimeType: String,
    val location: String,
    val thumbnails: List<MessageThumbnail>
) {
    /**
     * The no-arg constructor lets Firestore instantiate the class when deserializing.
     */
    constructor() : this("", "", "", ArrayList())

    fun toMap(): MutableMap<String, Any> {
        val map = hashMapOf<String, Any>()
        map[FIELD_NAME] = name
        map[FIELD_MIMETYPE] = mimeType
        map[FIELD_LOCAION] = location
        // Thumbnails go in as the list of objects, not as nested maps.
        map[FIELD_THUMBNAILS] = thumbnails

        return map
    }

    companion object {
        const val FIELD_NAME = "name"
        const val FIELD_MIMETYPE = "mimeType"
        const val FIELD_LOCAION = "location"
        const val FIELD_THUMBNAILS = "thumbnails"
    }
}
