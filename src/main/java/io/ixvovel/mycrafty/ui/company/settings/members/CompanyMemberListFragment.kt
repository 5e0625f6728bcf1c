/*
 * Lists a company's members so the user can choose who belongs to a project, either while a
 * project or folder is being created or for an existing project. It reads from four view models
 * shared with the host activity. onResume subscribes to their LiveData, and each emission calls
 * refreshMembers, which filters by the search text, marks each row, sorts the rows and hands them
 * to the adapter. Row taps come back through memberAction: in creation mode they toggle a local
 * selection, otherwise they invite or remove project members. The enabled state of the save menu
 * item also acts as a busy flag that blocks back navigation and row actions while a save runs.
 */
package io.ixvovel.mycrafty.ui.company.settings.members

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.CreateProjectEvent
import app.analytics.MemberAddedEvent
import app.analytics.RemindInviteEvent
import app.dialog.ToastHelper
import app.dialog.finishHostActivity
import app.dialog.hideFragmentKeyboard
import app.dialog.isOfflineFragment
import app.dialog.navigateFragment
import app.files.UiUtility as ViewHelper
import app.ui.binding.ConfirmationDialogBinding
import app.ui.binding.ProjectFragmentBinding
import analytics.AnalyticsTracker
import analytics.EventScope
import analytics.MembersScope
import analytics.ProjectItemType
import chat.storage.StorageResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import company.CompanyViewModel
import contacts3.MemberListAdapter
import contacts3.MemberSorting
import de.mycrafty.mycrafty.R
import app.invitation.viewmodel.InvitationViewModel
import io.ixvovel.mycrafty.data.model.Contact
import io.ixvovel.mycrafty.ui.base.BaseBindingFragment
import io.ixvovel.mycrafty.ui.company.activity.CompanyActivity
import members.MemberViewHolder.MemberAction
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectCreateActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import java.util.Locale
import app.projectcreate.ProjectCreateViewModel
import app.navigation.ProjectMembersViewModel

/**
 * Hosts the member picker; the same screen serves both creation mode and editing an existing
 * project, switched by projectPath.
 */
class CompanyMemberListFragment : BaseBindingFragment<ProjectFragmentBinding>(R.layout.fragment_company_members) {

    /**
     * Read from the "extra_project_path" argument, defaulting to 0. 0 and 1 mean creation mode; on
     * save, 0 creates a project and 1 creates a folder, so any other value, e.g. 2, opens the
     * screen for an existing project.
     */
    private var projectPath: Int = 0
    private var creationMode: Boolean = false
    /**
     * Assigned only in onViewCreated, so refreshMembers must not run before the view exists or
     * this lateinit access throws.
     */
    private lateinit var membersAdapter: MemberListAdapter
    private lateinit var dividerItemDecoration: DividerItemDecoration
    /**
     * Stays null outside creation mode because no options menu is requested then. A null item
     * counts as not busy in both the back handler and memberAction.
     */
    private var saveMenuItem: MenuItem? = null

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Activity-scoped, so state such as the selected members survives navigation between fragments
     * of the same host activity.
     */
    private val companyViewModel: CompanyViewModel by activityViewModels { viewModelFactory }
    private val projectMembersViewModel: ProjectMembersViewModel by activityViewModels { viewModelFactory }
    private val invitationViewModel: InvitationViewModel by activityViewModels { viewModelFactory }
    private val projectCreationViewModel: ProjectCreateViewModel by activityViewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is always enabled, so the default back behaviour never runs. Back finishes
        // the whole host activity, except in creation mode while a save has disabled the save
        // item; then the press is swallowed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(enabled = true) {
            override fun handleOnBackPressed() {
                if (!creationMode || saveMenuItem?.isEnabled != false) {
                    finishHostActivity()
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_create_project_save, menu)
        // Kept so updateLoadingState and the busy checks can reach the item after inflation.
        saveMenuItem = menu.findItem(R.id.item_save)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            projectPath = it.getInt("extra_project_path", 0)
        }
        // Computed before super.onCreateView so the menu request below is in place before the view
        // is built.
        creationMode = projectPath == 0 || projectPath == 1
        if (creationMode) {
            setHasOptionsMenu(true)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.item_save -> {
                // Disabling the save item and submit button before the coroutine starts stops a
                // second tap from starting a second upload.
                updateLoadingState(isLoading = true)
                hideFragmentKeyboard()
                viewLifecycleOwner.lifecycleScope.launch {
                    projectCreationViewModel.addProjectToFirestore(isOfflineFragment(), projectPath) { isSaved ->
                        if (activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                            if (isSaved) {
                                binding.progressBar.visibility = View.GONE
                                projectCreationViewModel.projectId?.let { projectId ->
                                    val typeId = if (projectPath == 0) ProjectItemType.Project.value else ProjectItemType.Folder.value
                                    analytics.track(CreateProjectEvent(projectId, typeId))
                                }
                                // A new project opens ProjectActivity, addressed by package and
                                // class name. A new folder reopens ProjectCreateActivity in folder
                                // view with the new id.
                                if (projectPath == 0) {
                                    val intent = Intent().apply {
                                        setClassName("de.mycrafty.mycrafty", ProjectActivity::class.java.name)
                                        putExtra("KEY_PROJECT_ID", projectCreationViewModel.projectId)
                                    }
                                    startActivity(intent)
                                } else {
                                    val intent = Intent(requireContext(), ProjectCreateActivity::class.java).apply {
                                        putExtra("KEY_FOLDER_VIEW", true)
                                        putExtra("KEY_PROJECT_ID", projectCreationViewModel.projectId)
                                    }
                                    startActivity(intent)
                                }
                                // Finishing the creation activity keeps back from returning to
                                // this form after the new screen opens.
                                activity?.finish()
                            } else {
                                // On a failed save the controls are enabled again so the user can
                                // retry.
                                updateLoadingState(isLoading = false)
                            }
                        }
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Observers are added here and removed in onPause, so the list only redraws while the
        // screen is in front.
        invitationViewModel.companyInvitations.observe(viewLifecycleOwner) {
            refreshMembers()
        }
        companyViewModel.companyLiveData.observe(viewLifecycleOwner) { company ->
            company?.let {
                // Adds the current user to the selection once, the first time the company is
                // known, so the creator is part of every new project.
                if (!projectCreationViewModel.isCreatorAdded()) {
                    it.getMember(projectCreationViewModel.userId)?.let { creator ->
                        projectCreationViewModel.toggleMember(creator)
                    }
                }
                refreshMembers()
            }
        }
        projectMembersViewModel.membersInfoLiveData.observe(viewLifecycleOwner) {
            refreshMembers()
        }
        // The parent folder's members are preselected when takeFolderMembers is set. The LiveData
        // reference is then cleared so a later resume does not toggle them a second time, which
        // would deselect them.
        projectCreationViewModel.parentMembers?.observe(viewLifecycleOwner) {
            it?.let { members ->
                if (projectCreationViewModel.takeFolderMembers) {
                    members.forEach { member ->
                        projectCreationViewModel.toggleMember(member)
                    }
                }
            }
            projectCreationViewModel.parentMembers = null
        }
        // Runs on every resume, so listeners are set again each time the screen returns.
        bindListeners()
    }

    override fun onPause() {
        invitationViewModel.companyInvitations.removeObservers(viewLifecycleOwner)
        companyViewModel.companyLiveData.removeObservers(viewLifecycleOwner)
        projectMembersViewModel.membersInfoLiveData.removeObservers(viewLifecycleOwner)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.isCreationMode = creationMode
        // The adapter, divider and layout manager are set up only when the RecyclerView does not
        // already have an adapter, which avoids stacking a second divider decoration.
        if (binding.recyclerView.adapter == null) {
            membersAdapter = MemberListAdapter(
                userId = projectCreationViewModel.userId,
                actionExecutor = ::memberAction
            )
            dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(requireContext(), R.drawable.list_divider)?.let {
                    setDrawable(it)
                }
            }
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = membersAdapter
                itemAnimator = jp.wasabeef.recyclerview.animators.FadeInDownAnimator()
                addItemDecoration(dividerItemDecoration)
                setHasFixedSize(true)
            }
        }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        // One switch for every control that must be locked during a save. The disabled save item
        // is read elsewhere as the busy flag.
        saveMenuItem?.isEnabled = !isLoading
        binding.submitButton.isEnabled = !isLoading
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun refreshMembers() {
        // Does nothing until the company has loaded. Every observer funnels here, so the whole
        // list is rebuilt from current state on each change.
        companyViewModel.companyLiveData.value?.let { company ->
            val isOwner = company.isOwner(FirebaseAuth.getInstance().uid)
            // Owners get owner-only row actions from the adapter and see the header and divider.
            if (isOwner) {
                membersAdapter.isCompanyOwner = true
                binding.headerLayout.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
            } else {
                membersAdapter.isCompanyOwner = false
            }
            company.members?.let { members ->
                binding.valueText.visibility = if (members.size <= 1) View.VISIBLE else View.GONE
                // The company name is user input, so it is escaped before being placed into HTML
                val companyName = company.name?.let { TextUtils.htmlEncode(it) }
                binding.labelText.text = Html.fromHtml(getString(R.string.format_hint_bold, getString(R.string.company_member_description, companyName)))
                // Null members are dropped by matchesSearch, and the search text narrows the rest.
                val filteredMembers = members.values.filter { member -> matchesSearch(member) }
                // Ids of people already on the existing project, taken from the first element of
                // each pair.
                val projectMembers = projectMembersViewModel.membersInfoLiveData.value?.map { it.first.id } ?: listOf()
                val invitations = invitationViewModel.companyInvitations.value ?: mapOf()
                val mappedMembers = filteredMembers.map { member ->
                    val isDisabled = projectMembers.contains(member.id) || projectCreationViewModel.isMemberAdded(member.email)
                    // An invitation is shown as open only when one exists for the member's email
                    // and the "feature_company_invitation" remote flag is on.
                    val isOpened = invitations[member.email] != null &&
                            FirebaseRemoteConfig.getInstance().getBoolean("feature_company_invitation")
                    Triple(member, isDisabled, isOpened)
                }
                // Rows are sorted on the full (member, disabled, opened) triple by MemberSorting
                // before reaching the adapter.
                val sortedMembers = mappedMembers.sortedWith(MemberSorting)
                membersAdapter.updateMembers(sortedMembers)
            }
        }
    }

    private fun memberAction(action: MemberAction) {
        // Ignores every row action while a save is running.
        if (saveMenuItem?.isEnabled == false) {
            return
        }
        when (action) {
            is MemberAction.RemindMemberCompInvitation -> {
                showConfirmDialog(R.string.dialog_remind_text, R.string.dialog_remind_confirm, R.string.dialog_remind_cancel) {
                    // Empty results are ignored. Failure shows an error toast; success is tracked
                    // and confirmed with a toast.
                    invitationViewModel.markAsOpened(action.member.email) { callState ->
                        when (callState) {
                            is StorageResult.Failure -> {
                                ToastHelper.showErrorToast(context, R.string.general_error_title)
                            }
                            is StorageResult.Success -> {
                                analytics.track(RemindInviteEvent(MembersScope.ProjectMembers.value))
                                ToastHelper.showSuccessToast(context, R.string.company_invite_remind)
                            }
                            is StorageResult.Empty -> Unit
                        }
                    }
                }
            }
            is MemberAction.ResendMemberCompInvitation -> {
                showConfirmDialog(R.string.dialog_resend_text, R.string.dialog_resend_confirm, R.string.dialog_resend_cancel) {
                    // The success toast is shown whenever this callback runs; its argument is not
                    // inspected.
                    invitationViewModel.declineInvitation(action.member.email) {
                        ToastHelper.showSuccessToast(context, R.string.company_invite_resend)
                    }
                }
            }
            is MemberAction.AddMemberToProject -> {
                // The selection lives in the creation view model, which this fragment does not
                // observe for changes, so the list is refreshed explicitly after each toggle.
                if (creationMode) {
                    projectCreationViewModel.toggleMember(action.member)
                    refreshMembers()
                } else {
                    // There is no explicit refresh here; the list redraws when membersInfoLiveData
                    // emits.
                    val analyticsEvent = MemberAddedEvent(projectMembersViewModel.projectId, EventScope.Internal.value)
                    analytics.track(analyticsEvent)
                    projectMembersViewModel.inviteMember(action.member)
                }
            }
            is MemberAction.RemoveMemberFromProject -> {
                if (creationMode) {
                    projectCreationViewModel.toggleMember(action.member)
                    refreshMembers()
                } else {
                    projectMembersViewModel.removeMember(action.member)
                }
            }
            is MemberAction.OpenMemberDetail -> { /* do nothing */
            }
        }
    }

    private fun bindListeners() {
        binding.submitButton.setOnClickListener {
            if (activity == null) {
                return@setOnClickListener
            }
            // With the remote flag on, the invite flow opens in the navigation graph, and the
            // route depends on creation mode. Otherwise the company screen opens in add-employee
            // mode.
            if (FirebaseRemoteConfig.getInstance().getBoolean("feature_company_invitation")) {
                if (creationMode) {
                    navigateFragment(R.id.actionInviteToCompanyFromProjectCreation)
                } else {
                    navigateFragment(R.id.actionInviteToCompany)
                }
            } else {
                val intent = Intent(context, CompanyActivity::class.java).apply {
                    putExtra("KEY_ADD_EMPLOYEE", true)
                }
                startActivity(intent)
            }
        }
        // A new watcher instance is created on each call.
        val searchTextWatcher = MemberSearchTextWatcher(this)
        binding.inputText.removeTextChangedListener(searchTextWatcher)
        binding.inputText.addTextChangedListener(searchTextWatcher)
        // The search action only hides the keyboard and consumes the event, because filtering
        // already follows every keystroke.
        binding.inputText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    ViewHelper.hideKeyboard(activity, view)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * All arguments are ignored; the list is rebuilt from the field's current text.
     */
    fun onSearchTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        refreshMembers()
    }

    /**
     * A case-insensitive substring match against full name, job title, role, initials and email,
     * lowercased with Locale.ROOT. For example, "ann" matches a full name of "Joanna".
     */
    private fun matchesSearch(member: Contact?): Boolean {
        if (member == null) {
            return false
        }
        val filterCondition = binding.inputText.text?.toString()?.lowercase(Locale.ROOT)
        // An empty or missing search text matches every non-null member.
        if (filterCondition.isNullOrEmpty()) {
            return true
        }
        val fullNameMatch = member.fullName.lowercase(Locale.ROOT).contains(filterCondition)
        // A missing job title never matches instead of throwing.
        val jobTitleMatch = member.jobTitle?.lowercase(Locale.ROOT)?.contains(filterCondition) == true
        val roleMatch = member.roleOrDefault.lowercase(Locale.ROOT).contains(filterCondition)
        val initialsMatch = member.initials.lowercase(Locale.ROOT).contains(filterCondition)
        val emailMatch = member.email.lowercase(Locale.ROOT).contains(filterCondition)
        return fullNameMatch || jobTitleMatch || roleMatch || initialsMatch || emailMatch
    }

    /**
     * Does nothing when the fragment is detached. Confirm runs the action and then dismisses the
     * dialog; cancel and close only dismiss it.
     */
    private fun showConfirmDialog(messageId: Int, confirmId: Int, cancelId: Int, action: () -> Unit) {
        activity?.let {
            val dialog = Dialog(it)
            val binding = ConfirmationDialogBinding.inflate(ViewHelper.createThemedLayoutInflater(it))
            binding.contentText.setText(messageId)
            binding.confirmButton.setText(confirmId)
            binding.confirmButton.setOnClickListener {
                action()
                dialog.dismiss()
            }
            binding.closeImage.visibility = View.VISIBLE
            binding.cancelButton.visibility = View.VISIBLE
            binding.cancelButton.setText(cancelId)
            binding.cancelButton.setOnClickListener {
                dialog.dismiss()
            }
            binding.closeImage.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setContentView(binding.root)
            // Touching outside the dialog does not close it, so the user must pick a button or the
            // close icon.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }
}
