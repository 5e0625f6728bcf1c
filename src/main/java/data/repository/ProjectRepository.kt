package data.repository

import app.firestore.Subscription2
import io.ixvovel.mycrafty.data.model.Contact
import io.ixvovel.mycrafty.data.model.project.Project

interface ProjectRepository {

    fun observeProject(projectId: String): Subscription2<Project>

    /**
     * Both contact methods take the whole Project, not just its id.
     */
    fun addProjectContact(project: Project, contact: Contact)

    fun removeProjectContact(project: Project, contact: Contact)
}
