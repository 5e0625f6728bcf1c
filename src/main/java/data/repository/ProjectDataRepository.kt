/*
 * Declares project persistence: loading, subscribing to, creating, updating and deleting projects,
 * and managing their members and invites. Results arrive in three styles. Subscription handles
 * serve live streams, LiveData serves member lists, and callbacks carrying EntityLoadState or
 * StorageResult serve one-off operations. Some callbacks are nullable, and some writes return
 * nothing, so callers of those get no outcome.
 */
package data.repository

import androidx.lifecycle.LiveData
import app.firestore.Subscription
import chat.storage.StorageResult
import io.ixvovel.mycrafty.data.model.Contact
import io.ixvovel.mycrafty.data.model.project.Project
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import java.util.HashMap

interface ProjectDataRepository {

    fun loadProjectDetails(projectId: String, callback: (StorageResult) -> Unit)

    fun subscribeToProjectList(
        userId: String,
        isArchive: Boolean,
        function: ((EntityLoadState<Project>) -> Unit)?
    ): Subscription<Project>

    fun getProjectMembers(parentId: String): LiveData<List<Contact>>

    /**
     * The callback defaults to null, so a caller may rely only on the returned Subscription.
     */
    fun subscribeToProject(projectId: String, callback: ((EntityLoadState<Project>) -> Unit)? = null): Subscription<Project>

    fun saveProject(project: Project)

    fun createProject(project: Project, function: ((EntityLoadState<Project>) -> Unit)?)

    fun updateProject(project: Project, callback: (EntityLoadState<Project>) -> Unit)

    fun deleteProject(projectId: String)

    fun fetchProject(project: Project, callback: (EntityLoadState<Project>) -> Unit)

    fun refreshProject(project: Project)

    fun renameProject(project: Project, noteContent: String)

    fun changeProjectStatus(project: Project, done: Boolean, status: String, callback: (EntityLoadState<Project>) -> Unit)

    fun updateProjectField(project: Project, field: String, callback: (EntityLoadState<Project>) -> Unit)

    fun createInvites(project: Project, contacts: List<Contact>)

    /**
     * parentId is nullable while companyId is not; the three transfer flags travel packed in one
     * Triple, and the outcome reaches function as a single Boolean.
     */
    fun inviteContacts(
        userId: String,
        projectId: String,
        parentId: String?,
        parentTransferData: Triple<Boolean, Boolean, Boolean>,
        companyId: String,
        projectName: String,
        isProject: Boolean,
        members: HashMap<String, Contact>,
        notifyOnSuccess: Boolean,
        function: (Boolean) -> Unit
    )

    /**
     * Both content and member may be null.
     */
    fun updateProjectMember(projectId: String, content: String?, member: String?)

    fun removeProjectMember(project: Project, userId: String)


}
