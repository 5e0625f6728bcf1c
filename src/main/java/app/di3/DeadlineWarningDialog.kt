/*
 * Warns that the terms must be accepted by a deadline, which newInstance stores as a long in the
 * arguments. The title and the description both embed that deadline as formatted by formatDueDate.
 * The terms phrase in the description opens the terms page in a custom tab. Accepting reports
 * acceptance to the hosting HomeActivity before closing, while the okay button only closes the
 * dialog.
 */
package app.di3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.formatDueDate
import app.dialog.openCustomTab
import app.dialog.setClickableLinkText
import app.ui.binding.DialogSuspensionWarningBinding
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.ui.base.BaseDialogFragment
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity

class DeadlineWarningDialog : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isCancelable = false
        val binding = DialogSuspensionWarningBinding.inflate(LayoutInflater.from(context))

        // getLong returns 0 for a missing key, so 0 counts as no deadline. The value is null only
        // when there are no arguments at all.
        val tocDeadline = arguments?.getLong(DEADLINE)
        if (tocDeadline == null || tocDeadline == 0L) {
            // The unfilled root is still returned because onCreateView has to hand back a view.
            dismiss()
            return binding.root
        }

        // This shadows the fragment's nullable context with the view's non-null one for
        // formatting.
        val context = binding.root.context
        binding.titleText.text = getString(
            R.string.toc_suspension_warning_title,
            formatDueDate(tocDeadline, context)
        )
        binding.descriptionText.setClickableLinkText(
            getString(R.string.toc_suspension_warning_description, formatDueDate(tocDeadline, context)),
            getString(R.string.toc_update_terms_and_conditions)
        ) {openCustomTab(binding.root.context, "https://www.terms.example/legal/agb.php") }

        binding.acceptButton.setOnClickListener { onConfirmClicked(it) }
        binding.okayButton.setOnClickListener { onDismissClicked(it) }

        return binding.root
    }

    override fun onLayoutReady() {}

    override fun onLayoutCleanup() {}

    /**
     * Acceptance is reported before dismiss, and the cast requires a HomeActivity host.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onConfirmClicked(view: View) {
        (activity as HomeActivity).onTocAccepted(true)
        dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDismissClicked(view: View) {
        dismiss()
    }

    companion object {
        const val DEADLINE = "deadline"

        fun newInstance(tocDeadline: Long): DeadlineWarningDialog {
            val bundle = Bundle()
            bundle.putLong(DEADLINE, tocDeadline)

            val dialog = DeadlineWarningDialog()
            dialog.arguments = bundle

            return dialog
        }
    }

}
