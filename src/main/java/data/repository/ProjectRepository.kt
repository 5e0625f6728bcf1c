/*
 * Declares observing a single project and adding or removing a Contact on a given Project.
 */
package data.repository

import app.firestore.Subscription
import io.ixvovel.mycrafty.data.model.Contact
import io.ixvovel.mycrafty.data.model.project.Project

interface ProjectRepository {

    fun observeProject(projectId: String): Subscription<Project>

    fun addProjectContact(project: Project, contact: Contact)

    fun removeProjectContact(project: Project, contact: Contact)
}
