/*
 * Lets the user pick a company size from five buttons and stores the chosen button's label in the
 * shared CompanyViewModel before moving to the trade step. Clicking a size records its text,
 * clears selection in tagsLayout, marks only the clicked button and makes the secondary button
 * fully visible and enabled. The secondary button then saves and navigates. The primary button
 * hands control back to SettingsContainerActivity with SortKey.Size.
 */
package io.ixvovel.mycrafty.ui.company.settings

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import analytics.SortKey
import company.CompanyViewModel
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.ui.base.BaseBindingFragment
import app.ui.binding.ContentBinding

class SizeFragment : BaseBindingFragment<ContentBinding>(R.layout.fragment_company_size) {

    private val companyViewModel: CompanyViewModel by activityViewModels { viewModelFactory }

    /**
     * Assigned only in setSize. onNextClicked reads it, so a size button must have been clicked
     * first, or the read throws.
     */
    private lateinit var size: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.firstButton.setOnClickListener { v ->
            setSize(v)
        }
        binding!!.secondButton.setOnClickListener { v ->
            setSize(v)
        }
        binding!!.thirdButton.setOnClickListener { v ->
            setSize(v)
        }
        binding!!.fourthButton.setOnClickListener { v ->
            setSize(v)
        }
        binding!!.fifthButton.setOnClickListener { v ->
            setSize(v)
        }
        // Starts at half opacity until a size is picked.
        binding!!.secondaryButton.alpha = 0.5f
        binding!!.secondaryButton.setOnClickListener {
            onNextClicked()
        }
        binding!!.primaryButton.setOnClickListener {
            if (activity != null) {
                (activity as SettingsContainerActivity).onCompanyTypeChosen(SortKey.Size)
            }
        }
    }

    private fun setSize(view: View) {
        // The stored size is the button's visible label, so the layout's button texts are what
        // reach the view model.
        size = (view as Button).text.toString()
        // Clears the selected state on every child of tagsLayout, so after the next line exactly
        // one button shows as selected.
        binding!!.tagsLayout.dispatchSetSelected(false)
        view.setSelected(true)
        binding!!.secondaryButton.alpha = 1f
        binding!!.secondaryButton.isEnabled = true
    }

    private fun onNextClicked() {
        // The size is stored before any navigation check, so it is kept even if navigating does
        // not happen.
        companyViewModel.setSize(size)
        val navHostFragment =
            activity?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        navHostFragment?.let {
            // Navigates only when the current destination defines this action. A repeated tap
            // after the destination has changed therefore does nothing instead of throwing.
            if (it.navController.currentDestination?.getAction(R.id.action_SizeFragment_to_TradeFragment) != null)
                it.navController.navigate(
                    R.id.action_SizeFragment_to_TradeFragment,
                    arguments
                )
        }
    }
}
