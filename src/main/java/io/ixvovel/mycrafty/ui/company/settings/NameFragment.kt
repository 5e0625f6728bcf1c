/*
 * Collects a company name and stores it in the shared CompanyViewModel before moving on to the
 * size step. The field is prefilled from the view model's company LiveData, and a text watcher
 * keeps the second button enabled and fully opaque only while the field has text. The second
 * button saves the name and navigates. The first button hands control back to
 * SettingsContainerActivity with SortKey.Name.
 */
package io.ixvovel.mycrafty.ui.company.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import analytics.SortKey
import company.CompanyViewModel
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.data.model.company.Company
import io.ixvovel.mycrafty.ui.base.BaseBindingFragment
import app.ui.binding.TextInputFormBinding

class NameFragment : BaseBindingFragment<TextInputFormBinding>(R.layout.fragment_company_name) {

    /**
     * Obtained from the activity, so the name written here goes into the same view model instance
     * that SizeFragment also obtains from the activity.
     */
    private val companyViewModel: CompanyViewModel by activityViewModels { viewModelFactory }

    /**
     * A name equal to "meine firma", ignoring case, leaves the field untouched. Any other name
     * replaces the field's text, which also runs the watcher's afterTextChanged and so updates the
     * button.
     */
    private fun setName(company: Company) {
        if (company.name.equals("meine firma", ignoreCase = true)) {
            return
        } else {
            binding?.inputEditText?.setText(company.name)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null companies are skipped. Every non-null emission rewrites the field, so a later
        // update to the company replaces what the user has typed.
        companyViewModel.company.observe(viewLifecycleOwner) { company: Company? ->
            if (company != null) {
                setName(company)
            }
        }
        binding?.apply {
            inputEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    // The submit button is only usable once a name has been entered
                    if (s.isNotEmpty()) {
                        secondButton.isEnabled = true
                        secondButton.alpha = 1f
                    } else {
                        secondButton.isEnabled = false
                        secondButton.alpha = 0.5f
                    }
                }
            })
            secondButton.setOnClickListener {
                inputEditText.text?.let {
                    // The name is pushed to the view model before navigating, so the next screen
                    // already sees it.
                    companyViewModel.updateName(it.toString())
                }
                // The flag is written into this fragment's own arguments bundle, which is then
                // forwarded to the size screen. With no arguments the flag is not set and null is
                // passed.
                arguments?.putBoolean("SHOW_HOME_BUTTON_KEY", true)
                NavHostFragment.findNavController(this@NameFragment).navigate(
                    R.id.action_NameFragment_to_SizeFragment,
                    arguments
                )
            }
            firstButton.setOnClickListener {
                // The cast requires the host to be SettingsContainerActivity; any other host
                // throws ClassCastException.
                if (activity != null) {
                    (activity as SettingsContainerActivity).onCompanyTypeChosen(SortKey.Name)
                }
            }
        }
    }

    companion object {
        /**
         * The submit button is only usable once a name has been entered.
         */
        @JvmStatic
        fun onNameEdited(binding: TextInputFormBinding, s: Editable) {
            // Enabled state and opacity come from the same emptiness check as the watcher: an
            // empty text gives false and 0.5, non-empty gives true and 1.
            binding.secondButton.isEnabled = s.isNotEmpty()
            binding.secondButton.alpha = if (s.isNotEmpty()) 1f else 0.5f
        }
    }
}
