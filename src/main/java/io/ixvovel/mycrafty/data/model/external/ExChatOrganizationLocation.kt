/*
 * Firestore model holding a nullable location name that defaults to empty.
 */
package io.ixvovel.mycrafty.data.model.external

import app.firestore.MapConvertible

data class ExChatOrganizationLocation(
    val name: String? = "",
) : MapConvertible
