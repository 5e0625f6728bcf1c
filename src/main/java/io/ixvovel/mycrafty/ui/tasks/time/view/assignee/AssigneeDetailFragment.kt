/*
 * Shows the project's members in a vertical list with dividers and returns the one the user picks
 * to the previous screen. The list is built whenever the activity-scoped project data emits, using
 * whatever member map the view model holds at that moment. Picking a member stores its string
 * under KEY_ASSIGNEE_ID in the previous back stack entry's saved state and then navigates up.
 */
package io.ixvovel.mycrafty.ui.tasks.time.view.assignee

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.files.ResultCallback
import app.project.ProjectViewModel
import app.ui.binding.RecyclerToolbarBinding
import app.ui.members.MemberAdapter
import io.ixvovel.mycrafty.ui.base.BaseBindingFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.navigation.fragment.findNavController
import de.mycrafty.mycrafty.R

class AssigneeDetailFragment : BaseBindingFragment<RecyclerToolbarBinding>(R.layout.fragment_add_assigne) {

    /**
     * Scoped to the hosting activity, so this fragment reads the same project state as the other
     * fragments of that activity.
     */
    private val projectViewModel by activityViewModels<ProjectViewModel> { viewModelFactory }

    private fun setupMembersList(members: Map<String, String>) {
        val adapter = MemberAdapter(
            object : ResultCallback<String> {
                override fun onResult(result: String) {
                    onAssigneeSelected(result)
                }
            },
            members)

        val decoration = DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        decoration.setDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.list_divider)!!)

        with (binding.recycler) {
            addItemDecoration(decoration)
            layoutManager = LinearLayoutManager(binding.root.context)
            this.adapter = adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener {
            navigateBack(it)
        }

        projectViewModel.projectData.observe(viewLifecycleOwner) {
            // Only the member map is used here; if it is still null when the project emits, no
            // list is set up for that emission.
            project -> projectViewModel.projectMembers.value?.let {
                setupMembersList(it)
            }
        }
    }

    // Hands the chosen assignee back to the previous screen and closes this one
    private fun onAssigneeSelected(assignee: String) {
        // Stored before navigating up so the previous screen finds the value in its saved state;
        // if there is no previous entry, the value is dropped but the screen still closes.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            KEY_ASSIGNEE_ID, assignee
        )
        findNavController().navigateUp()
    }

    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    companion object {
        const val KEY_ASSIGNEE_ID = "KEY_ASSIGNEE_ID"
    }
}
