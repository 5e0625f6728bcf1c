/*
 * Describes one device registered under a profile, stored at profiles, then the profile id, then
 * devices, then the device id. toMap and deserializeEntity convert between the object and its
 * stored map, and the path helpers build the matching queries. getDeviceUpdateMap produces the
 * partial update for notification settings. profileId is not a constructor field, so it must be
 * set on the instance before toMap, collectionPath or documentPath are used. While profileId is
 * empty, toMap returns null.
 */
package io.ixvovel.mycrafty.data.model.profile

import android.os.Build
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.FieldValue
import app.firestore.Entity
import app.firestore.Query
import app.firestore.QueryBuilder
import io.ixvovel.mycrafty.utils.logging.DeviceDeserializeFailure
import io.ixvovel.mycrafty.utils.logging.Logger
import app.firestore.query.Query.Factory.newBuilder

/**
 * profileId is declared in the body, so equals, hashCode, copy and toString ignore it. A copy
 * therefore starts again with an empty profileId.
 */
data class Device(
  val id: String = "",
  val platform: DevicePlatform = DevicePlatform.ANDROID,
  val name: String = Build.MODEL,
  val notificationPermissionEnabled: Boolean = true,
  val creationDate: Long = System.currentTimeMillis() / 1000,
  val notificationToken: String? = null
) : Entity<Device> {

  // Owning profile; part of the document path, not of the stored data
  @Exclude var profileId: String = ""

  override fun collectionPath() = pathToCollection(profileId).build()

  override fun documentPath() = pathToDocument(profileId, id)

  override val entityId get() = id

  override fun toMap(): Map<String, Any>? {
    // With no profile set the document has no owner path, so no map is produced.
    if (profileId.isEmpty()) return null
    return hashMapOf<String, Any>(
        FIELD_ID to id,
        FIELD_PLATFORM to platform.value,
        FIELD_NAME to name,
        FIELD_NOTIFICATION_PERMISSION_ENABLED to notificationPermissionEnabled,
        FIELD_CREATION_DATE to creationDate
    ).apply {
      // The token is written only while notifications are permitted. When permission is false, a
      // held token is dropped from the map.
      if (notificationToken != null && notificationPermissionEnabled) {
        put(FIELD_NOTIFICATIONS_TOKEN, notificationToken)
      }
    }
  }

  companion object {

    private const val COLLECTION_PROFILES = "profiles"
    private const val COLLECTION_DEVICES = "devices"

    private const val FIELD_ID = "id"
    private const val FIELD_PLATFORM = "platform"
    private const val FIELD_NAME = "name"
    private const val FIELD_NOTIFICATION_PERMISSION_ENABLED = "notificationPermissionEnabled"
    private const val FIELD_CREATION_DATE = "creationDate"
    const val FIELD_NOTIFICATIONS_TOKEN = "notificationToken"

    fun deserializeEntity(data: Map<String, Any>?): Device? {
      data ?: return null

      return try {
        Device(
            data[FIELD_ID] as String,
            DevicePlatform.valueOf((data[FIELD_PLATFORM] as String).uppercase()),
            data[FIELD_NAME] as String,
            data[FIELD_NOTIFICATION_PERMISSION_ENABLED] as Boolean,
            (data[FIELD_CREATION_DATE] as Number).toLong(),
            data[FIELD_NOTIFICATIONS_TOKEN] as String?)
      }
      catch (e: Exception) {
        // Any cast or enum failure is logged with the raw data and yields null. A device returned
        // from the try has an empty profileId, which the caller must set.
        Logger.d(DeviceDeserializeFailure(data, e))
        null
      }
    }

    fun pathToCollection(profileId: String): QueryBuilder<Device> {
      return newBuilder(Device::class.java)
          .path(COLLECTION_PROFILES)
          .path(profileId)
          .path(COLLECTION_DEVICES)
    }

    /**
     * fid is the device document id; documentPath passes id here.
     */
    fun pathToDocument(profileId: String, fid: String): Query<Device> {
      return pathToCollection(profileId)
          .path(fid)
          .build()
    }

    // A missing token removes the field from the stored document
    fun getDeviceUpdateMap(hasNotificationPermission: Boolean, token: String?) = mapOf(
        FIELD_NOTIFICATION_PERMISSION_ENABLED to hasNotificationPermission,
        FIELD_NOTIFICATIONS_TOKEN to (token ?: FieldValue.delete()))
  }
}
