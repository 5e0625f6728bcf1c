/*
 * Groups exception types whose messages record the context of an app action, such as a user id, a
 * path, a URI or preference values. Most of the classes only build a message string, and none of
 * them keeps a cause.
 */
package io.ixvovel.mycrafty.utils.logging

import com.google.gson.Gson

import io.ixvovel.mycrafty.data.database.db.table.FileData

import com.google.gson.reflect.TypeToken

import java.util.HashMap

object DebugLog {
    /**
     * depth defaults to 0 and is appended to the message.
     */
    class AquiringNotificationTokenFailed(depth: Int = 0) :
        Exception("User can't get Notification Token $depth")

    /**
     * The FileData is serialized to JSON and read back as a map, so the message lists its fields
     * by name. Any Gson error is thrown while this exception is being constructed.
     */
    class CreateFileDataFailed(fd: FileData) :
        Exception(
            "Error Creating FileData with data ${
                Gson().fromJson<Map<String, Any>>(
                    Gson().toJson(fd),
                    object : TypeToken<HashMap<String, Any>>() {}.type
                )
            }"
        )

    class CreatingThumbnailFailed(appSpaceUri: String?, type: String) :
        Exception("Creating Thumbnail for file at $appSpaceUri of type $type failed")

    class DeleteEntity(path: String) : Exception("User deleted entity at $path")

    class RetrieveMessageIdFailed : Exception()

    class SavingMessageFileToAppSpaceFailed(uri: String) : Exception("Failed to save Message File to app space $uri")

    class SystemThemePreferencesNotSet(allPreferences: Map<String, *>) :
        Exception("System Preference was not set $allPreferences")
}
