/*
 * Shows a consent dialog that the user cannot cancel. Two phrases inside its description text
 * become links, and each link opens a legal page in a custom tab. The agree and disagree buttons
 * report the choice to the hosting AuthenticationActivity and then close the dialog. The view
 * binding exists only between onCreateView and onDestroyView, so the link setup and the button
 * wiring must run after the binding is inflated.
 */
package app.auth.fragments

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.openCustomTab
import app.ui.binding.ConsentDialogBinding
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity
import io.ixvovel.mycrafty.ui.base.BaseDialogFragment

class ConsentDialogFragment : BaseDialogFragment() {

    // Set in onCreateView and cleared in onDestroyView.
    private var binding: ConsentDialogBinding? = null

    /**
     * Non-null access to binding that fails with NullPointerException if read before onCreateView
     * or after onDestroyView.
     */
    private val consentDialogBinding: ConsentDialogBinding
        get() {
            return binding!!
        }

    private fun setupConsentText() {
        // Each span reads the context through the binding at tap time, so it depends on the view
        // still being alive when tapped.
        val open_agbAndOrderProcessing = object : ClickableSpan() {
            override fun onClick(v: View) {
                openCustomTab(consentDialogBinding.root.context,
                        "https://www.vendor.example/legal/agb.php")
            }
        }
        val open_dataProtectionDeclaration = object : ClickableSpan() {
            override fun onClick(v: View) {
                openCustomTab(consentDialogBinding.root.context,
                        "https://www.vendor.example/datenschutz")
            }
        }
        val decription = consentDialogBinding.root.context
                .getString(R.string.registration_consent_description)
        val agreementText = SpannableString(decription)

        // Each phrase is found by its own string resource text, so a translation whose description
        // lacks the exact phrase leaves that phrase as plain text.
        agreementText.applyLink(R.string.registration_consent_agb_and_order_processing, open_agbAndOrderProcessing)
        agreementText.applyLink(R.string.registration_consent_data_protection_declaration, open_dataProtectionDeclaration)
        consentDialogBinding.description.text = agreementText
        // Without this movement method the TextView does not pass taps to the ClickableSpans.
        consentDialogBinding.description.movementMethod = LinkMovementMethod.getInstance()
    }


    private fun SpannableString.applyLink(textResId: Int, clickableLink: ClickableSpan) {
        val privacyText = consentDialogBinding.root.context.getString(textResId)
        val stringIndex = this.toString().indexOf(privacyText)
        if (stringIndex >= 0) {
            this.setSpan(clickableLink, stringIndex, stringIndex + privacyText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside touches cannot close the dialog, so the user must pick one of
        // the two buttons.
        isCancelable = false
        // Inflated from the fragment context and not attached to container; the root is returned
        // below as the dialog view.
        binding = ConsentDialogBinding.inflate(LayoutInflater.from(context))
        setupConsentText()
        // Requires the host activity to be an AuthenticationActivity, since the cast fails
        // otherwise; the callback runs before dismiss.
        consentDialogBinding.agreeButton.setOnClickListener {
            (activity as AuthenticationActivity).onConsentAccepted()
            dismiss()
        }
        consentDialogBinding.disagreeButton.setOnClickListener {
            (activity as AuthenticationActivity).onConsentDeclined()
            dismiss()
        }
        return consentDialogBinding.root
    }

    override fun onPrepare() {

    }

    override fun onCleanup() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, which is why consentDialogBinding must
        // not be read after this point.
        binding = null
    }

    companion object {

        fun create(): ConsentDialogFragment {
            return ConsentDialogFragment()
        }
    }
}
