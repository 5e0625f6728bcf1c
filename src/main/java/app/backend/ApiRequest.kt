/*
 * Describes backend calls as a closed set of request types. Each subclass passes its fixed
 * operation name to the base constructor. When the call takes arguments, it overrides params to
 * build a map from its constructor values. Requests without arguments, such as
 * CreateCustomTokenRequest, report null params. Because params are getters, a new map is built on
 * every read.
 */
package app.backend

sealed class ApiRequest(val name: String) {

  open val params: Map<String, Any>?
    get() = null

  class ResourceDeleteRequest(
    val projectId: String
  ) : ApiRequest("setResourceStatus") {
    /**
     * Sends projectId as resourceId with the fixed resourceType "project" and statusName
     * "deleted", plus a nested context map naming the platform.
     */
    override val params: Map<String, Any>
      get() = mapOf(
        "resourceId" to projectId,
        "resourceType" to "project",
        "statusName" to "deleted",
        "context" to mapOf(
          "platform" to "android"
        )
      )
  }

  class CreateCustomTokenRequest : ApiRequest("createCustomToken")

  class SetInvitationStateRequest(private val invitationId: String, val state: String) : ApiRequest("setInvitation") {
    override val params: Map<String, Any>
      get() = mapOf("id" to invitationId, "state" to state)
  }

  class RemindInvitationRequest(private val invitationId: String) : ApiRequest("remindInvitation") {
    override val params: Map<String, Any>
      get() = mapOf("id" to invitationId)
  }

  class ExternalChatAuthRequest(private val token: String, private val orgId: String) : ApiRequest("externalChatUserAuth") {
    override val params: Map<String, Any>
      get() = mapOf("token" to token, "organizationId" to orgId)
  }
}
