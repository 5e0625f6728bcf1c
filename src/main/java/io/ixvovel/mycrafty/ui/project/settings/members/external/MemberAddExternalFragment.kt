/*
 * Lets a user invite people from outside a project by picking phone contacts, typing an email
 * address, or sharing a project link. It shares the activity-scoped ProjectMembersViewModel:
 * contact searches are read synchronously from the contacts provider and handed to
 * updateSuggestions, and whatever suggestionsLiveData emits is drawn by showSuggestions. Contacts
 * permission is asked for lazily, on the first focus of the search field or the first search, and
 * its outcome gates every query. onResume registers the suggestions observer and all click
 * listeners, onPause removes the observers, and onViewCreated sets up the RecyclerView once per
 * view.
 */
package io.ixvovel.mycrafty.ui.project.settings.members.external

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.api.ResultCallback
import ui.contacts.ContactSuggestionAdapter
import app.ui.binding.MembersSearchBinding
import de.mycrafty.mycrafty.R
import app.analytics.MemberAddedEvent
import io.ixvovel.mycrafty.data.api.response.ProjectDeepLinkResponse
import io.ixvovel.mycrafty.data.model.Contact
import io.ixvovel.mycrafty.ui.base.BaseBindingFragment
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import permission.PermissionCallback
import permission.PermissionRequest
import app.dialog.ToastHelper
import analytics.AnalyticsTracker
import analytics.EventScope
import app.files.IntentUtility
import app.files.UiUtility
import app.navigation.ProjectMembersViewModel
import java.util.Locale
import javax.inject.Inject

class MemberAddExternalFragment : BaseBindingFragment<MembersSearchBinding>(R.layout.fragment_add_external) {

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Scoped to the host activity, so projectId, project and the suggestions stream are shared
     * with other fragments of that activity rather than owned by this one.
     */
    private val viewModelLazy = activityViewModels<ProjectMembersViewModel> { viewModelFactory }

    private lateinit var dividerItemDecoration: DividerItemDecoration
    private val projectMembersViewModel: ProjectMembersViewModel
        get() = viewModelLazy.value

    /**
     * Three states: null means not asked yet, true means granted and false means denied. Searching
     * runs only on true, and the permission dialog is shown only from null, so a denial is never
     * asked again during this fragment's lifetime.
     */
    private var contactsPermissionGranted: Boolean? = null

    private val permissionCallback = object : PermissionCallback {
        override fun onPermissionGranted() {
            contactsPermissionGranted = true
        }

        override fun onPermissionDenied(deniedPermissions: List<String>) {
            contactsPermissionGranted = false
        }
    }

    private val suggestionsAdapter by lazy {
        ContactSuggestionAdapter(object : ContactSuggestionAdapter.OnContactInviteListener {
            override fun onInvite(member: Contact) {
                addMember(member)
            }
        })
    }

    /**
     * Records the analytics event before inviting, then sends a copy of the contact marked as
     * INVITED with the EXTERNAL role.
     */
    private fun addMember(contact: Contact) {
        val projectId = projectMembersViewModel.projectId
        analytics.track(MemberAddedEvent(projectId, EventScope.External.value))
        val invitedMember = contact.copy()
        invitedMember.inviteState = "INVITED"
        invitedMember.role = "EXTERNAL"
        projectMembersViewModel.inviteMember(invitedMember)
    }


    private fun setupListeners() {
        // Runs on every onResume, but each setter replaces the previous listener, so repeated
        // calls do not stack handlers.
        binding?.run {
            /*
             * Search
             */
            searchInputLayout.setEndIconOnClickListener {
                UiUtility.hideKeyboard(activity, view)
                searchInput.text?.clear()
                binding.progressBar.visibility = View.VISIBLE
                // searchContacts("") always yields an empty list in every permission state, so
                // this clears the suggestions and brings back the empty-state layout.
                projectMembersViewModel.updateSuggestions(searchContacts(""))
            }
            searchInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && contactsPermissionGranted == null) {
                    requestContactsPermission()
                }
            }
            searchInput.setOnEditorActionListener { v, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        UiUtility.hideKeyboard(activity, view)
                        when (contactsPermissionGranted) {
                            null -> requestContactsPermission()
                            // The contacts query runs on the calling UI thread, so a large address
                            // book blocks the screen until it returns.
                            true -> projectMembersViewModel.updateSuggestions(searchContacts(searchInput.text?.toString() ?: ""))
                            // When denied, nothing happens and the progress bar stays untouched.
                            false -> {}
                        }
                        // Returning true consumes the search action; other IME actions return
                        // false so default handling still applies.
                        true
                    }
                    else -> false // pass on to other listeners.
                }
            }
            /*
             * Add email button
             */
            addEmailButton.setOnClickListener {
                val email = searchInput.text?.toString()
                if (email != null) {
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        ToastHelper.instance.showErrorToast(context, R.string.member_external_toast_email)
                    } else if (projectMembersViewModel.project?.members?.containsKey(email.lowercase(Locale.ROOT)) != true) {
                        addMember(Contact(email))
                        searchInput.setText(null)
                        ToastHelper.instance.showSuccessToast(context, R.string.member_external_toast_success)
                    } else {
                        ToastHelper.instance.showErrorToast(context, R.string.member_external_toast_already)
                    }
                }
            }
            /*
             * Generate link
             */
            linkOption0Button.setOnClickListener {
                shareProjectLink(0)
            }
            linkOption1Button.setOnClickListener {
                shareProjectLink(1)
            }
            linkOption2Button.setOnClickListener {
                shareProjectLink(2)
            }
            copyButton.setOnClickListener {
                shareProjectLink(3)
            }
            shareButton.setOnClickListener {
                shareProjectLink(4)
            }
        }
    }

    private fun requestContactsPermission() {
        // Guards against prompting again once the user has answered, even if the caller did not
        // check the state itself.
        if (contactsPermissionGranted == null) {
            PermissionRequest.with(context)
                    .setPermissionListener(permissionCallback)
                    .setDeniedMessage(R.string.fragment_members_add_external_permission_denied_contacts)
                    .setPermissions(Manifest.permission.READ_CONTACTS)
                    .check()
        }
    }

    private fun searchContacts(searchText: String) : List<Contact> {
        binding.progressBar.visibility = View.VISIBLE
        val contacts = mutableListOf<Contact>()
        val context = context
        if (contactsPermissionGranted == true && context != null) {
            if (contacts.isEmpty()) {
                // Put the result Cursor in a variable
                val projection = arrayOf("display_name", "data1")
                val sortOrder = "lower(display_name) ASC"
                val cursor = context.contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, projection, null, null, sortOrder)
                cursor?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val columnDisplayName = cursor.getColumnIndex(projection[0])
                    val columnDisplayEmail = cursor.getColumnIndex(projection[1])
                    do {
                        val email = cursor.getString(columnDisplayEmail)
                        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            contacts.add(Contact(
                                    email,
                                    null,
                                    cursor.getString(columnDisplayName)
                            ))
                        }
                    } while (cursor.moveToNext())
                    cursor.close()
                }
                }
            }
            return if (searchText.isNotEmpty()) {
                contacts.filter {
                    TextUtils.isEmpty(searchText) || it.email.contains(searchText)
                }
            } else {
                emptyList()
            }
        }
        return contacts
    }

    private fun shareProjectLink(shareOption: Int) {
        // The progress bar doubles as a busy flag. Taps are ignored while it is visible, whether a
        // link fetch or a contact search made it visible.
        if (binding.progressBar.visibility == View.GONE) {
            binding.progressBar.visibility = View.VISIBLE
            // Share options: 0 WhatsApp, 1 SMS, 2 Facebook, 3 clipboard with a toast, 4 the system
            // share sheet with a title.
            projectMembersViewModel.fetchProjectDeepLink(object : ResultCallback<ProjectDeepLinkResponse> {
                override fun onError(t: Throwable?) {
                    // The error path hides the bar and shows a toast through binding?.run, so
                    // nothing happens on the view once it is gone.
                    super.onError(t)
                    binding?.run {
                        progressBar.visibility = View.GONE
                        ToastHelper.instance.showErrorToast(root.context, R.string.general_error_title)
                    }
                }

                override fun onSuccess(response: ProjectDeepLinkResponse?) {
                    activity?.let {
                        // A finishing activity or a missing URL skips sharing, but the progress
                        // bar is still hidden below.
                        if (it.isFinishing || response?.url == null) {
                            return@let
                        }
                        val shareText = getString(R.string.member_external_link,
                                projectMembersViewModel.project?.name,
                                response.url)
                        when (shareOption) {
                            0 -> IntentUtility.shareViaWhatsapp(it, shareText)
                            1 -> IntentUtility.sendSms(it, shareText)
                            2 -> IntentUtility.shareViaFacebook(it, shareText)
                            3 -> {
                                val clipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // The share text is used as both the clip label and its content.
                                val clip = ClipData.newPlainText(shareText, shareText)
                                clipboard?.setPrimaryClip(clip)
                                ToastHelper.instance.showSuccessToast(it, R.string.member_toast_copy)
                            }
                            4 -> IntentUtility.shareText(it, shareText, getString(R.string.member_external_share))
                        }
                    }
                    // Hidden on every success path, including the early return above, so the busy
                    // flag is released.
                    binding?.progressBar?.visibility = View.GONE
                }
            })
        }
    }

    /**
     * onResume adds a fresh observer every time, so removing observers here keeps them from piling
     * up while the view lifecycle owner stays alive across pause and resume.
     */
    override fun onPause() {
        projectMembersViewModel.run {
            membersInfoLiveData.removeObservers(viewLifecycleOwner)
            suggestionsLiveData.removeObservers(viewLifecycleOwner)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the token before observers and listeners are attached.
        projectMembersViewModel.refreshAuthToken()
        // set listeners
        projectMembersViewModel.suggestionsLiveData.observe(viewLifecycleOwner, { showSuggestions(it) })
        setupListeners()
    }

    /**
     * Also hides the progress bar that a search or the clear action showed. A null or empty list
     * shows contentLayout in place of the list.
     */
    private fun showSuggestions(suggestions: List<Pair<Contact, Boolean>>?) {
        binding.progressBar.visibility = View.GONE
        if (suggestions.isNullOrEmpty()) {
            binding.innerLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        } else {
            binding.innerLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            suggestionsAdapter.updateSuggestions(suggestions)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // The adapter is lazy and outlives the view, so this setup runs only for a
            // RecyclerView that has no adapter yet, and the divider is added once per view.
            if (recyclerView.adapter == null) {
                // RecyclerView.Adapter throws if setHasStableIds is called while it still has
                // registered observers, for example when it is still attached to an earlier view's
                // list. Checking hasStableIds first skips the repeat call.
                if (!suggestionsAdapter.hasStableIds()) {
                    suggestionsAdapter.setHasStableIds(true)
                }
                dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
                ContextCompat.getDrawable(requireContext(), R.drawable.list_divider)?.let {
                    dividerItemDecoration.setDrawable(it)
                }
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                recyclerView.adapter = suggestionsAdapter
                recyclerView.itemAnimator = SlideInUpAnimator()
                recyclerView.addItemDecoration(dividerItemDecoration)
                recyclerView.setHasFixedSize(true)
            }
        }
    }
}
