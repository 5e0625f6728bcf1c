/*
 * Shows a notice that the account is suspended, chosen by the is_owner flag that newInstance puts
 * into the arguments. Owners see a description whose contact link opens an email composer.
 * Everyone else sees plain text. The single button sends the user back to authentication through
 * the hosting HomeActivity and closes the dialog.
 */
package app.di3

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.setClickableLinkText
import app.ui.binding.AccountSuspendedBinding
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.ui.base.BaseDialogFragment
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity

class AccountSuspendedDialog : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside taps cannot close it, so the okay button is the user's way out.
        isCancelable = false
        val binding = AccountSuspendedBinding.inflate(LayoutInflater.from(context))

        // A missing arguments bundle and a false flag both lead to the non-owner text.
        if (arguments?.getBoolean(IS_OWNER) == true) {
            binding.tvAccountSuspendedDescription.setClickableLinkText(
                getString(R.string.toc_account_suspended_description_owner),
                "help@support.example"
            ) {
                // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps, and the
                // recipient comes from EXTRA_EMAIL.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("help@support.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "")
                startActivity(intent)
            }
        } else {
            binding.tvAccountSuspendedDescription.text = getString(R.string.toc_account_suspended_description_other)
        }

        binding.okayButton.setOnClickListener { onContactClicked(it) }
        return binding.root
    }

    override fun onLayoutReady() {}

    override fun onLayoutCleanup() {}

    /**
     * The cast requires the host to be HomeActivity; any other host throws ClassCastException.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onContactClicked(view: View) {
        (activity as HomeActivity).redirectToAuthentication()
        dismiss()
    }

    companion object {
        const val IS_OWNER = "is_owner"

        /**
         * Passing the flag through fragment arguments keeps it when the system re-creates the
         * dialog.
         */
        fun newInstance(isOwner: Boolean): AccountSuspendedDialog {
            val bundle = Bundle()
            bundle.putBoolean(IS_OWNER, isOwner)

            val dialog = AccountSuspendedDialog()
            dialog.arguments = bundle

            return dialog
        }
    }

}
