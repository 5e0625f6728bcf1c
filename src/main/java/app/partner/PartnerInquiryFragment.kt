/*
 * Shows a two-field inquiry form inside a parent BaseFragment and submits it through a view model
 * shared with the activity. Each resume or configuration change rebinds the views by setting the
 * parent's header, wiring the confirm button and attaching the text watcher to both inputs. The
 * confirm button is enabled only when both fields hold text. Submitting forwards both texts, shows
 * a success toast and navigates back, which is also what the toolbar home item does.
 */
package app.partner

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.createViewModelLazy
import app.ui.binding.AbstractEditFormBinding
import de.mycrafty.mycrafty.R
import app.dialog.ToastHelper
import io.ixvovel.mycrafty.ui.base.BaseBindingFragment
import io.ixvovel.mycrafty.ui.base.BaseFragment
import partners.ui.PartnersListFragment

class PartnerInquiryFragment : BaseBindingFragment<AbstractEditFormBinding>(R.layout.fragment_partner_inquiry) {

    // Shared with the hosting activity, created by the base fragment's factory
    private val viewModel: PartnerInquiryViewModel by createViewModelLazy(
        PartnerInquiryViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory }
    )

    private val textWatcher: TextWatcher = PresenterTextWatcher(this)

    private fun submitInquiry() {
        // Skipped when detached, since the view model's store comes from requireActivity.
        if (this.getActivity() != null) {
            this.viewModel.submitInquiry(this.binding.inputValue.getText().toString(), this.binding.inputName.getText().toString())

            ToastHelper.showSuccessToast(this.getContext(), R.string.partners_inquiry_success)

            navigateBack()
        }
    }

    private fun navigateBack() {
        // With an empty back stack there is nothing to pop, so the parent swaps in a fresh
        // partners list instead.
        if (this.getParentFragmentManager().getBackStackEntryCount() == 0) {
            (this.getParentFragment() as BaseFragment?)!!.navigateToFragmentAnimated(true, PartnersListFragment.create(), R.id.partners_container, 1, true)
        } else {
            this.getParentFragmentManager().popBackStack()
        }
    }

    fun onInputChanged(editable: Editable?) {
        updateSubmitEnabled(editable)
    }

    private fun updateSubmitEnabled(editable: Editable?) {
        // xor true negates the emptiness test; for example a value of "abc" with an empty name
        // gives true xor true, which is false, so the button stays disabled.
        this.binding.confirmButton.setEnabled((TextUtils.isEmpty(this.binding.inputValue.getText()) || TextUtils.isEmpty(this.binding.inputName.getText())) xor true)
    }

    private fun bindViews() {
        (this.getParentFragment() as BaseFragment?)!!.showMessageResource(R.drawable.ic_close_colored, R.string.partners_inquiry_title)

        this.binding.confirmButton.setOnClickListener({ onSubmitClicked(it) })

        this.binding.inputValue.addTextChangedListener(this.textWatcher)
        this.binding.inputName.addTextChangedListener(this.textWatcher)
    }

    private fun onSubmitClicked(view: View) {
        submitInquiry()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        bindViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment does not receive the home item in onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.getItemId()) {
            navigateBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        bindViews()
    }
}
