/*
 * Groups exception types for project operations. Those with parameters build their message with
 * String.format, where a null name, id or email prints as "null". Only ProjectReadFailed keeps a
 * cause, so the caught exception's stack trace stays attached.
 */
package io.ixvovel.mycrafty.utils.logging

import io.ixvovel.mycrafty.data.model.Contact

object ProjectLog {
    class FolderToProjectTransferFailed : Exception()

    class ProjectCreationAddMemberToNewProjectFailed(userId: String?, email: String?) :
        Exception(
            String.format(
                "Error while user tried adding a member to new project with userId %s and email %s",
                userId, email
            )
        )

    /**
     * The members map is printed with toString, so each entry shows in the message as a key with
     * its Contact's string form.
     */
    class ProjectCreationFailed(projectName: String?, currentlyAddedMembers: HashMap<String, Contact>) :
        Exception(
            String.format(
                "Error while user tried creating project with name %s and members %s",
                projectName, currentlyAddedMembers.toString()
            )
        )

    class ProjectReadFailed(projectId: String, parentId: String?, e: Exception) :
        Exception(
            String.format(
                "Error while user tried creating project( id = %s ) within folder ( id = %s )",
                projectId, parentId
            ), e
        )

    class ProjectSerializationFailed : Exception()
}
