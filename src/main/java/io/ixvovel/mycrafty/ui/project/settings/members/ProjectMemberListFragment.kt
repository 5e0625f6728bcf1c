/*
 * Shows a project's members in a list whose data and filter come from a view model shared with the
 * activity. Observers on the member list and the filter are added in onResume and removed in
 * onPause, and each change calls refreshUi. refreshUi pushes the filtered members into the adapter
 * and sets the add button, title and count text. Tapping a member opens its detail screen, while
 * the add button and count text open bottom sheets.
 */
package io.ixvovel.mycrafty.ui.project.settings.members

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ListContentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.ui.base.BaseBindingFragment
import jp.wasabeef.recyclerview.animators.FadeInAnimator
import app.members.MemberAdapter
import app.navigation.AddMemberBottomSheet
import app.navigation.MemberDetailFragmentDirections
import app.navigation.MemberFilterBottomSheet
import app.navigation.ProjectMembersViewModel

class ProjectMemberListFragment : BaseBindingFragment<ListContentBinding>(R.layout.fragment_project_members) {

    /**
     * Set only inside the adapter-null branch of onViewCreated, so it is touched nowhere else.
     */
    private lateinit var dividerItemDecoration: DividerItemDecoration

    private val ui: ListContentBinding get() = binding

    // Shared with the hosting activity so that the filter bottom sheet works on the same state
    private val projectMembersViewModel by activityViewModels<ProjectMembersViewModel> { viewModelFactory }
    /**
     * Lazy and fragment-scoped, so a recreated view reuses this same adapter. A member click
     * navigates only when the view model already holds a project, and is ignored otherwise.
     */
    private val membersAdapter by lazy {
        MemberAdapter(MemberAdapter.MemberClickListener { member ->
            projectMembersViewModel.project?.let { project ->
                val action = MemberDetailFragmentDirections.actionOpenMemberDetail(project.id, member.email)
                findNavController().navigate(action)
            }
        })
    }

    /**
     * The class name is used as the tag, so a second tap finds the sheet already shown and does
     * nothing. Nothing is shown when there is no activity or it is finishing.
     */
    private fun showBottomSheet(fragment: BottomSheetDialogFragment) = activity?.let {
        if (!it.isFinishing) {
            val existing = it.supportFragmentManager.findFragmentByTag(fragment.javaClass.toString())
            if (existing == null) {
                fragment.show(it.supportFragmentManager, fragment.javaClass.toString())
            }
        }
    }

    /**
     * If either view model value is null, that part of the UI keeps its last state. The add button
     * shows only when the current user is owner, supervisor or external supervisor.
     */
    private fun refreshUi() {
        projectMembersViewModel.getFilteredMembers()?.let {
            membersAdapter.setMembers(it)
        }

        projectMembersViewModel.project?.let {
            ui.fab.visibility = if (it.userIsOwnerOrSupervisorOrExternalSupervisor(FirebaseAuth.getInstance().uid)) View.VISIBLE else View.GONE
        }

        ui.titleView.visibility = if (projectMembersViewModel.hasSingleMember()) View.VISIBLE else View.GONE
        // The resource depends on the current filter and receives the filtered count as its format
        // argument.
        ui.subtitleView.text = getString(projectMembersViewModel.stringResourceIdByCurrentFilter, projectMembersViewModel.memberCountByCurrentFilter)
    }

    private fun bindClickListeners() {
        ui.fab.setOnClickListener { onAddClick(this, it) }
        ui.subtitleView.setOnClickListener { onCountClick(this, it) }
    }

    /**
     * Removed here because onResume observes again; without this, every resume would add another
     * pair of observers and refresh the UI repeatedly.
     */
    override fun onPause() {
        projectMembersViewModel.membersInfoLiveData.removeObservers(viewLifecycleOwner)
        projectMembersViewModel.filterLiveData.removeObservers(viewLifecycleOwner)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        bindClickListeners()

        projectMembersViewModel.filterLiveData.observe(viewLifecycleOwner, Observer { onFilterChanged(this, it) })
        projectMembersViewModel.membersInfoLiveData.observe(viewLifecycleOwner, Observer { onMembersChanged(this, it) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup runs only when this RecyclerView has no adapter yet, so the divider decoration is
        // not added twice to the same view.
        if (ui.recyclerView.adapter == null) {
            dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(requireContext(), R.drawable.list_divider)?.let {
                dividerItemDecoration.setDrawable(it)
            }
            ui.recyclerView.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = membersAdapter
                itemAnimator = FadeInAnimator()
                addItemDecoration(dividerItemDecoration)
                setHasFixedSize(true)
            }
        }
    }

    /**
     * Both change handlers ignore the value they receive and rebuild the UI from the view model's
     * current state.
     */
    companion object {
        private fun onFilterChanged(fragment: ProjectMemberListFragment, integer: Int?) {
            fragment.refreshUi()
        }

        private fun onMembersChanged(fragment: ProjectMemberListFragment, list: ArrayList<*>?) {
            fragment.refreshUi()
        }

        private fun onCountClick(fragment: ProjectMemberListFragment, it: View) {
            // Opens the filter sheet only while the fragment is attached to an activity.
            if (fragment.activity != null)
                fragment.showBottomSheet(MemberFilterBottomSheet())
        }

        private fun onAddClick(fragment: ProjectMemberListFragment, it: View) {
            if (fragment.activity != null)
                fragment.showBottomSheet(AddMemberBottomSheet())
        }
    }
}
