/*
 * Shows a bottom sheet offering two ways to add a member, internal or external, with a caption
 * that names the current company. The company comes from the activity-scoped CompanyViewModel and
 * is observed only between onResume and onPause. Either choice closes the sheet and then runs the
 * matching invite navigation action.
 */
package app.navigation

import android.view.View
import androidx.fragment.app.activityViewModels
import app.dialog.navigateFragment
import company.CompanyViewModel
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.data.model.company.Company
import io.ixvovel.mycrafty.ui.base.BaseInjectableBottomSheet
import app.ui.binding.BottomMemberAddBinding

class AddMemberBottomSheet : BaseInjectableBottomSheet<BottomMemberAddBinding>(R.layout.bottom_member_add) {
    private val companyViewModel: CompanyViewModel by activityViewModels { factory }

    private fun navigateToInvite(external: Boolean) {
        // The sheet is dismissed before navigating, for both choices.
        dismiss()

        if (external) {
            navigateFragment(R.id.actionInviteExternalMember)
        } else {
            navigateFragment(R.id.actionInviteInternalMember)
        }
    }

    private fun onCompanyChanged(company: Company?) {
        // The observer can fire after the view binding is gone, and then the update is skipped. A
        // null company passes a null name into the format string.
        val binding = binding ?: return
        binding.captionText.text = getString(R.string.member_internal_description, company?.name)
    }

    private fun onExternalClick(view: View?) {
        navigateToInvite(external = true)
    }

    private fun onInternalClick(view: View?) {
        navigateToInvite(external = false)
    }

    override fun onPause() {
        super.onPause()
        // Observers are removed here and added again in onResume, so repeated pause and resume
        // cycles don't stack observers on the same owner.
        companyViewModel.company.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        companyViewModel.company.observe(viewLifecycleOwner, ::onCompanyChanged)
    }

    override fun refreshContent() {
        binding?.let {
            // The header row (cl_member_internal) opens the internal invite and the content row
            // (cl_member_external) the external one.
            it.headerLayout.setOnClickListener(::onInternalClick)
            it.contentLayout.setOnClickListener(::onExternalClick)
        }
    }
}
