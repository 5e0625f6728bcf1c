/*
 * Shows a bottom sheet with three radio buttons for the member list filter: all, internal and
 * external. The filter lives in the activity-scoped ProjectMembersViewModel. refreshContent labels
 * each button with its filter string and member count, checks the button for the current filter
 * and wires the clicks. A click stores the filter in the view model and closes the sheet only when
 * the filter actually changed.
 */
package app.navigation

import android.view.View
import androidx.fragment.app.activityViewModels
import app.ui.binding.RadioGroupBinding
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.ui.base.BaseInjectableBottomSheet

class MemberFilterBottomSheet : BaseInjectableBottomSheet<RadioGroupBinding>(R.layout.bottom_member_filter) {
    private val projectMembersViewModel: ProjectMembersViewModel by activityViewModels { factory }

    private fun onAllClick(view: View?) {
        selectFilter(ProjectMembersViewModel.FILTER_ALL)
    }

    private fun onExternalClick(view: View?) {
        selectFilter(ProjectMembersViewModel.FILTER_EXTERNAL)
    }

    private fun onInternalClick(view: View?) {
        selectFilter(ProjectMembersViewModel.FILTER_LOCAL)
    }

    override fun refreshContent() {
        // refreshContent needs the binding to exist and throws if it is null.
        val binding = binding!!
        val projectMembersViewModel = projectMembersViewModel

        // Each label is a format string filled with that filter's count. For example, 5 members of
        // whom 2 are external give 5, 3 and 2. The third radio is internal and the second is
        // external.
        binding.firstRadio.text = getString(projectMembersViewModel.getFilterStringResourceId(ProjectMembersViewModel.FILTER_ALL), projectMembersViewModel.countMembersByFilter(ProjectMembersViewModel.FILTER_ALL))
        binding.thirdRadio.text = getString(projectMembersViewModel.getFilterStringResourceId(ProjectMembersViewModel.FILTER_LOCAL), projectMembersViewModel.countMembersByFilter(ProjectMembersViewModel.FILTER_LOCAL))
        binding.secondRadio.text = getString(projectMembersViewModel.getFilterStringResourceId(ProjectMembersViewModel.FILTER_EXTERNAL), projectMembersViewModel.countMembersByFilter(ProjectMembersViewModel.FILTER_EXTERNAL))
        // Any value other than local or external, including null, checks the first radio.
        binding.radioGroup.check(when (projectMembersViewModel.filterLiveData.value) {
            ProjectMembersViewModel.FILTER_LOCAL -> binding.thirdRadio.id
            ProjectMembersViewModel.FILTER_EXTERNAL -> binding.secondRadio.id
            else -> binding.firstRadio.id
        })
        binding.firstRadio.setOnClickListener(::onAllClick)
        binding.thirdRadio.setOnClickListener(::onInternalClick)
        binding.secondRadio.setOnClickListener(::onExternalClick)
    }

    /**
     * Clicking the filter that is already selected makes setFilter return false, so the sheet
     * stays open.
     */
    private fun selectFilter(filter: Int) {
        if (projectMembersViewModel.setFilter(filter))
            dismiss()
    }
}
