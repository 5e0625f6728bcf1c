/*
 * Collects, for a project made from an existing folder, which of four options carry over before
 * project creation continues. The folder id comes from the fragment arguments. It is stored with
 * the chosen options in a ProjectCreateViewModel held in the activity's store, so later creation
 * screens read the same values. A missing or empty folder id ends the flow with an error snackbar
 * instead of showing the options.
 */
package io.ixvovel.mycrafty.ui.project.settings.creation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import app.ui.binding.EmployeeInfoBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import de.mycrafty.mycrafty.R
import app.dialog.navigateFragment
import app.dialog.showErrorSnackbarResId
import io.ixvovel.mycrafty.ui.base.BaseBindingFragment
import app.projectcreate.ProjectCreateViewModel

class FolderToProjectTransferFragment :
        BaseBindingFragment<EmployeeInfoBinding>(R.layout.fragment_folder_to_project)
{
    /**
     * Scoped to the activity's ViewModelStore, not the fragment's, so every creation fragment in
     * this activity shares this instance and its fields.
     */
    private val projectCreationViewModel: ProjectCreateViewModel by createViewModelLazy(
            ProjectCreateViewModel::class,
            storeProducer = { requireActivity().viewModelStore },
            factoryProducer = { viewModelFactory })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when there are no arguments or no such key, and both cases fall into the empty
        // check below.
        projectCreationViewModel.parentId = arguments?.let {
            it.getString("extra_folder_id")
        }

        // Without a parent folder there is nothing to transfer, so close the screen
        if (projectCreationViewModel.parentId.isNullOrEmpty())
        {
            binding.root.showErrorSnackbarResId(
                    stringRes = R.string.project_create_transfer_failed,
                    backgroundAttr = R.attr.ccError,
                    textAttr = R.attr.ccOnSuccessError,
                    callback = object : BaseTransientBottomBar.BaseCallback<Snackbar>()
                    {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int)
                        {
                            // Runs on every dismissal, whether by swipe, timeout or action, so the
                            // activity closes however the snackbar goes away.
                            activity?.finish()

                            super.onDismissed(transientBottomBar, event)
                        }
                    })

            // Returning here leaves the labels unset and attaches no button listeners, so nothing
            // can be stored or navigated.
            return
        }

        // Fills the four row labels; each row's checkbox is read below through the same row name.
        binding.apply {
            employeeText = getString(R.string.project_create_transfer_employee)
            addressText = getString(R.string.project_create_transfer_address)
            billingText = getString(R.string.project_create_transfer_billing)
            infoText = getString(R.string.project_create_transfer_info)
        }

        binding.cancelButton.setOnClickListener {
            // Continue stores the current checkbox states, while skip below clears all four, before
            // both take the same navigation action.
            projectCreationViewModel.setPermissionOptions(
                    newPermissionShare = binding.infoInput.checkBox.isChecked,
                    newPermissionEdit = binding.addressInput.checkBox.isChecked,
                    newPermissionView = binding.billingInput.checkBox.isChecked,
                    getMembers = binding.employeeInput.checkBox.isChecked)

            // Both buttons end on this same action, so the next screen can tell the two paths
            // apart only by the stored options.
            navigateFragment(R.id.actionShowProjectCreationAfterTransfer)
        }

        binding.saveButton.setOnClickListener {
            // Passing false for all four stores the same result as pressing the other button with
            // every checkbox unticked.
            projectCreationViewModel.setPermissionOptions(
                    newPermissionShare = false,
                    newPermissionEdit = false,
                    newPermissionView = false,
                    getMembers = false)

            navigateFragment(R.id.actionShowProjectCreationAfterTransfer)
        }
    }
}
