/*
 * Holds the input of a project-creation screen and submits it to the project repository. The
 * screen sets a name, an optional parent whose members load as LiveData, permission flags and
 * chosen contacts. addProjectToFirestore makes a new id and validates the input and mode. It then
 * either passes everything and the caller's callback to inviteContacts, or logs a failure and
 * calls back with false.
 */
package app.projectcreate

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.files.UuidUtils
import io.ixvovel.mycrafty.utils.logging.Logger
import app.session.SessionStore
import data.repository.ProjectDataRepository
import io.ixvovel.mycrafty.data.model.Contact
import io.ixvovel.mycrafty.utils.logging.ProjectLog

/**
 * The view model for creating projects.
 */
class ProjectCreateViewModel(
    private val appSettings: SessionStore,
    private val projectRepository: ProjectDataRepository,
) : ViewModel() {
    var projectName: String? = null
    var projectId: String? = null
    var parentId: String? = null
    var takeFolderMembers = true
    private var permissionEdit = true
    private var permissionView = true
    private var permissionShare = true
    val userId: String?
        get() = appSettings.userId

    var parentMembers: LiveData<List<Contact>>? = null
    /**
     * Keyed by email, so toggling a contact whose email is already present removes that entry
     * instead of adding a second one.
     */
    private val currentlyAddedMembers by lazy { HashMap<String, Contact>() }

    /**
     * Checks the current input and hands it to the repository to create the project.
     * Invokes [function] with false when the input is not valid.
     */
    fun addProjectToFirestore(
        includeParentMembers: Boolean,
        mode: Int,
        function: Function1<Boolean, Unit>
    ) {
        // A new id replaces projectId on every call, even when validation then fails.
        val id = UuidUtils.generateUUID()
        projectId = id
        // Mode 0 means a main project; 1 is the only other accepted mode.
        val isMain = mode == 0
        // A project needs a name, a signed-in user and company, and its creator among the members
        val failOnInput = projectName.isNullOrEmpty() ||
                appSettings.userId == null ||
                appSettings.companyId == null ||
                !isCreatorAdded()
        val failOnMode = mode != 0 && mode != 1
        val projectPerms = Triple(
            first = permissionEdit,
            second = permissionView,
            third = permissionShare,
        )

        if (!failOnInput && !failOnMode) {
            val foundUser = appSettings.userId
            val foundCompany = appSettings.companyId
            val receiver = projectName
            // Repeats the checks above so the values reach the repository as non-null types.
            if (foundUser != null && foundCompany != null && receiver != null) {
                projectRepository.inviteContacts(
                    foundUser,
                    id,
                    parentId,
                    projectPerms,
                    foundCompany,
                    receiver,
                    isMain,
                    currentlyAddedMembers,
                    includeParentMembers,
                    function,
                )
            }
        } else {
            val payload = ProjectLog.ProjectCreationFailed(
                projectName,
                currentlyAddedMembers,
            )
            Logger.log(payload)
            // On failure the callback runs at once with false; on success it is handed to the
            // repository.
            function.invoke(false)
        }
    }

    fun isSubmitDisabled(): Boolean {
        // Since && binds tighter than ||, this is true when a name is set, when the creator plus
        // at least one other member are added, or when any permission is off.
        return !projectName.isNullOrEmpty() ||
                currentlyAddedMembers.size != 1 &&
                isCreatorAdded() ||
                !permissionEdit ||
                !permissionView ||
                !permissionShare
    }

    fun setParentAndGetContacts(parentId: String?) {
        this.parentId = parentId
        parentMembers =
            if (parentId == null) null else projectRepository.getProjectMembers(parentId)
    }

    fun isMemberAdded(email: String): Boolean {
        return currentlyAddedMembers.containsKey(email)
    }

    fun setPermissionOptions(
        getMembers: Boolean,
        newPermissionEdit: Boolean,
        newPermissionView: Boolean,
        newPermissionShare: Boolean
    ) {
        // takeFolderMembers is only stored; submission uses its includeParentMembers argument
        // instead.
        takeFolderMembers = getMembers
        permissionEdit = newPermissionEdit
        permissionView = newPermissionView
        permissionShare = newPermissionShare
    }

    fun toggleMember(member: Contact) {
        if (isMemberAdded(member.email)) {
            // The signed-in user can't be removed once added.
            if (member.id != appSettings.userId) {
                currentlyAddedMembers.remove(member.email)
            }
        } else {
            val memberCompanyId = member.id
            // The contact is added if it has an id or an email; the failure is logged only when
            // both are empty.
            if (memberCompanyId.isNotEmpty() || member.email.isNotEmpty()) {
                currentlyAddedMembers[member.email] = member
            } else {
                val payload = ProjectLog.ProjectCreationAddMemberToNewProjectFailed(
                    member.id,
                    member.email
                )
                Logger.log(payload)
            }
        }
    }

    /**
     * Determines whether the current user is among the added members
     * @return true if the current user is added, otherwise false
     */
    fun isCreatorAdded(): Boolean {
        val currentlyAdded = currentlyAddedMembers
        val mapper = { it: Map.Entry<String, Contact> -> it.value.id }
        val members = ArrayList<String>(currentlyAdded.size)
        for (item in currentlyAdded) {
            members.add(mapper.invoke(item))
        }
        // Member ids are non-null, so a null userId gives false.
        return members.contains(appSettings.userId)
    }
}
