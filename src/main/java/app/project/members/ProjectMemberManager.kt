/*
 * Implements the project repository by editing a Project's member collections in memory and then
 * saving the changed project through the data repository. Adding a contact first creates an invite
 * and then stores the contact in the members map under its email. Removing a contact drops its
 * email entry and its id from every ordering collection before saving. observeProject passes the
 * data repository's subscription straight through.
 */
package app.project.members

import app.firestore.Subscription
import io.ixvovel.mycrafty.data.model.Contact
import io.ixvovel.mycrafty.data.model.project.Project
import data.repository.ProjectDataRepository
import data.repository.ProjectRepository

class ProjectMemberManager(
    private val projectRepository: ProjectDataRepository
) : ProjectRepository {

    override fun observeProject(projectId: String): Subscription<Project> {
        return projectRepository.subscribeToProject(projectId)
    }

    override fun removeProjectContact(project: Project, member: Contact) {
        // The members map is keyed by email, while the ordering collections are keyed by contact
        // id, so both keys are needed.
        project.members.remove(member.email)
        project.membersAlphabetical.remove(member.id)
        project.membersAlphabeticalArchived.remove(member.id)
        project.membersCreated.remove(member.id)
        project.membersCreatedArchived.remove(member.id)
        project.membersLastOpened.remove(member.id)
        project.membersLastOpenedArchived.remove(member.id)
        project.membersLastEdited.remove(member.id)
        project.membersLastEditedArchived.remove(member.id)
        projectRepository.deleteProject(member.email)
        // All removals happen before this single refresh, so the saved project never holds a
        // partly removed member.
        projectRepository.refreshProject(project)
    }

    override fun addProjectContact(project: Project, inviteContact: Contact) {
        insertMembers(project, inviteContact)
        putMember(project, inviteContact)
    }

    private fun insertMembers(project: Project, inviteContact: Contact) {
        projectRepository.createInvites(project, arrayListOf(inviteContact))
    }

    private fun putMember(project: Project, addedMember: Contact) {
        // The map is copied and reassigned rather than edited in place. A contact with an email
        // already present replaces the old entry.
        val projectMembers = HashMap(project.members)
        projectMembers[addedMember.email] = addedMember
        project.members = projectMembers
        val addedMemberList = ArrayList<Contact>().apply {
            add(addedMember)
        }

        //Update project
        projectRepository.refreshProject(project)
    }

}
