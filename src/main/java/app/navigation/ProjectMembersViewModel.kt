/*
 * Keeps the member list of one project for the member screens. loadProject subscribes once to the
 * repository's project stream and turns each non-null project into triples of contact, external
 * flag and owner-or-supervisor flag in membersInfoLiveData. The integer in filterLiveData picks
 * all, internal or external members for counts, labels and the sorted list from
 * getFilteredMembers. Invites and removals are passed to the repository. A cached Firebase bearer
 * header from refreshAuthToken must exist before fetchProjectDeepLink makes any call.
 */
package app.navigation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import data.repository.ProjectRepository
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.data.api.client.GetProjectDeepLinkApiClient
import io.ixvovel.mycrafty.data.api.response.ProjectDeepLinkResponse
import io.ixvovel.mycrafty.data.model.Contact
import io.ixvovel.mycrafty.data.model.project.Project
import app.chat.api.ResultCallback
import app.firestore.Subscription
import app.members.PairContactSorting

class ProjectMembersViewModel(private val repository: ProjectRepository, private val deepLinkApiClient: GetProjectDeepLinkApiClient?) : ViewModel() {
    companion object {
        const val FILTER_ALL = 0
        const val FILTER_LOCAL = 1
        const val FILTER_EXTERNAL = 2
    }

    /**
     * Set once by loadProject and released in onCleared.
     */
    private var projectLoader: Subscription<Project>? = null
    /**
     * Set by loadProject. If fetchProjectDeepLink runs with a header stored but before
     * loadProject, it throws.
     */
    lateinit var projectId: String

    val filterLiveData by lazy { MutableLiveData(FILTER_ALL) }

    // Each entry: member, is external, is owner or (external) supervisor
    val membersInfoLiveData by lazy { MediatorLiveData<ArrayList<Triple<Contact, Boolean, Boolean>>>() }
    val suggestionsLiveData by lazy { MutableLiveData<List<Pair<Contact, Boolean>>>() }

    private var authHeader: String? = null
    /**
     * Expiry in epoch milliseconds. A value of 0 means no token yet, so the first check always
     * requests one.
     */
    private var authExpiresAtMillis: Long = 0L

    val project: Project? get() = projectLoader?.entity

    /**
     * The !! holds because filterLiveData starts at FILTER_ALL and setFilter only stores non-null
     * Ints.
     */
    val memberCountByCurrentFilter: Int
        get() = countMembersByFilter(filterLiveData.value!!)

    val stringResourceIdByCurrentFilter: Int
        get() = getFilterStringResourceId(filterLiveData.value!!)

    fun countMembersByFilter(filter: Int): Int {
        // Before the first project arrives, every count is 0.
        val members = membersInfoLiveData.value ?: return 0
        return when (filter) {
            // With external flags [true, false, false], local gives 2, external gives 1 and all
            // gives 3.
            FILTER_LOCAL -> members.count { !it.second }
            FILTER_EXTERNAL -> members.count { it.second }
            else -> members.size
        }
    }

    fun fetchProjectDeepLink(callback: ResultCallback<ProjectDeepLinkResponse>): Unit? {
        // Returns null without calling when no header is stored yet or when no client was given.
        val authHeader = authHeader ?: return null
        return deepLinkApiClient?.callGetProjectDeepLink(projectId, authHeader, callback)
    }

    fun findMemberByEmail(email: String): Contact? {
        // Returns the first member whose email matches exactly, or null if none matches or the
        // list isn't loaded.
        return membersInfoLiveData.value?.find { it.first.email == email }?.first
    }

    fun getFilterStringResourceId(filter: Int): Int {
        return when (filter) {
            FILTER_EXTERNAL -> R.string.project_member_filter_external
            FILTER_LOCAL -> R.string.project_member_filter_internal
            else -> R.string.project_member_filter_all
        }
    }

    fun hasSingleMember(): Boolean {
        // False while the list is still null.
        return membersInfoLiveData.value?.size == 1
    }

    fun loadProject(projectId: String) {
        this.projectId = projectId

        // Only the first call subscribes. Later calls update projectId but keep the existing
        // subscription.
        if (projectLoader == null) {
            projectLoader = repository.observeProject(projectId).apply {
                // Adding the source only once keeps each project update from being handled twice.
                membersInfoLiveData.addSource(entityLiveData, ::onProjectChanged)
            }
        }
    }

    fun inviteMember(inviteContact: Contact) {
        // Does nothing until a project has been delivered.
        val project = project ?: return
        repository.addProjectContact(project, inviteContact)
    }

    fun refreshAuthToken() {
        // The token is requested while no header is stored or the stored one has expired. Only
        // success is handled, so after a failure a later call tries again.
        if (authHeader == null || System.currentTimeMillis() >= authExpiresAtMillis) {
            // getIdToken(true) forces a fresh token. Without a signed-in user, nothing is
            // requested.
            FirebaseAuth.getInstance().getCurrentUser()?.getIdToken(true)?.addOnSuccessListener(::onTokenRefreshed)
        }
    }

    fun getFilteredMembers(): List<Triple<Contact, Boolean, Boolean>>? {
        // Returns null before the member list is loaded.
        val members = membersInfoLiveData.value ?: return null
        val filteredMembers = when (filterLiveData.value) {
            FILTER_LOCAL -> members.filter { !it.second }
            FILTER_EXTERNAL -> members.filter { it.second }
            else -> members
        }
        // Returns a sorted copy for every filter, including all. The stored list keeps its order.
        return filteredMembers.sortedWith(PairContactSorting)
    }

    fun removeMember(member: Contact) {
        val project = project ?: return
        repository.removeProjectContact(project, member)
    }

    override fun onCleared() {
        projectLoader?.release()
        projectLoader = null
        super.onCleared()
    }

    private fun onProjectChanged(project: Project?) {
        if (project != null) {
            // A null project is ignored and the previous list stays. The order follows
            // project.members.values, and sorting happens only in getFilteredMembers.
            val sortedMembers = ArrayList(project.members.values.map { Triple(it, project.userIsExternal(it.id), project.userIsOwnerOrSupervisorOrExternalSupervisor(it.id)) })
            // postValue allows this to run on any thread and delivers the value on the main
            // thread.
            membersInfoLiveData.postValue(sortedMembers)
        }
    }

    private fun onTokenRefreshed(result: GetTokenResult) {
        authHeader = "Bearer ${result.token}"
        // expirationTimestamp is in seconds. For example, 3600 becomes 3,600,000 ms.
        authExpiresAtMillis = result.expirationTimestamp * 1000L
    }

    fun updateSuggestions(list: List<Contact>?) {
        // Each contact is paired with true if its email already belongs to a member. If members
        // aren't loaded, every flag is false, and a null list gives an empty list.
        val currentEmails = membersInfoLiveData.value?.map { it.first.email }
        val suggestions = ArrayList<Pair<Contact, Boolean>>()
        list?.forEach {
            suggestions += Pair(it, currentEmails?.contains(it.email) ?: false)
        }
        suggestionsLiveData.value = suggestions
    }

    fun setFilter(filter: Int): Boolean {
        // Returns true only when the value changes, so callers can react only to real changes.
        if (filterLiveData.value != filter) {
            filterLiveData.value = filter
            return true
        } else {
            return false
        }
    }
}
