package io.ixvovel.mycrafty.data.model.external

/*
 * Exchat organization icon data.
 *
 */
data class ExChatIcon(
    val location: String = "",
    val mimeType: String = ""
)
