/*
 * Presents the updated terms as a dialog that cannot be cancelled, where the user picks accept or
 * decline and then confirms. The radio buttons write the choice into TocViewModel.accepted. The
 * five switches report their state by view id to setCheckBoxChecked, and confirmEnabled from the
 * model drives the confirm button. Declining reveals the switches, and confirm becomes enabled
 * only once all five are on. Confirming an acceptance reports straight to HomeActivity, while
 * confirming a decline first asks again in an alert.
 */
package app.di3

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.dialog.formatDueDate
import app.dialog.openCustomTab
import app.dialog.setLinkText
import app.ui.binding.DialogTocUpdateBinding
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.ui.base.InjectableDialogFragment
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity

class TocUpdateFragment : InjectableDialogFragment() {
    /**
     * Built with the injected factory and scoped to this fragment, so the choice and the switch
     * states survive configuration changes.
     */
    private val viewModel by viewModels<TocViewModel> { viewModelFactory }

    override fun refreshContent() {}

    override fun onBackRequested() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isCancelable = false
        val binding: DialogTocUpdateBinding = DialogTocUpdateBinding.inflate(LayoutInflater.from(context))

        val name = arguments?.getString(NAME)
        // getLong gives 0 for a missing key, and the check below treats 0 as no deadline.
        val tocDeadline = arguments?.getLong(DEADLINE)
        // The personalised greeting is set only for a non-blank name and a non-zero deadline.
        // Otherwise the layout's own greeting text stays.
        if (name != null && tocDeadline != null && tocDeadline != 0L && !name.isBlank()) {
            val context = binding.root.context
            binding.tvTocUpdateGreeting.text = getString(
                R.string.toc_update_greeting_with_name_and_date,
                name,
                formatDueDate(tocDeadline, context)
            )
        }

        binding.tvTocUpdateDescription.setLinkText(
            R.string.toc_update_description,
            R.string.toc_update_terms_and_conditions
        ) { openCustomTab(binding.root.context, "https://www.terms.example/legal/agb.php") }

        binding.buttonConfirm.setOnClickListener {
            onAcceptClicked(it)
        }

        binding.radioAccept.setOnClickListener {
            onAcceptChosen(binding, it)
        }

        binding.radioDeny.setOnClickListener {
            onDeclineChosen(binding, it)
        }

        // All five switch handlers forward in the same way, keyed by the switch's view id, so
        // which handler a switch is wired to makes no difference.
        binding.switch1.setOnCheckedChangeListener { buttonView, isChecked ->
            onSecondCheckBoxToggled(buttonView, isChecked)
        }

        binding.switch2.setOnCheckedChangeListener { buttonView, isChecked ->
            onThirdCheckBoxToggled(buttonView, isChecked)
        }

        binding.switch3.setOnCheckedChangeListener { buttonView, isChecked ->
            onFourthCheckBoxToggled(buttonView, isChecked)
        }

        binding.switch4.setOnCheckedChangeListener { buttonView, isChecked ->
            onFifthCheckBoxToggled(buttonView, isChecked)
        }

        binding.switch5.setOnCheckedChangeListener { buttonView, isChecked ->
            onFirstCheckBoxToggled(buttonView, isChecked)
        }

        // Tied to the view lifecycle, so the observer goes away with the view and never touches a
        // destroyed binding.
        viewModel.confirmEnabled.observe(this.viewLifecycleOwner) {
            binding.buttonConfirm.isEnabled = it
        }

        return binding.root
    }

    private fun onAcceptClicked(view: View) {
        // Returns quietly if the fragment is detached or no choice value is present.
        val activity = this.activity ?: return
        val accepted = viewModel.accepted.value ?: return

        // An acceptance is passed on at once and this dialog closes with no further prompt.
        if (accepted) {
            (activity as HomeActivity).onTocAccepted(accepted)
            dismiss()
        } else {
            // A decline leads to a second confirmation alert built from string resources.
            val dialogActivity: Activity = this.activity ?: return
            val message: String? = dialogActivity.getString(R.string.toc_update_pop_up_description)
            val title: String? = dialogActivity.getString(R.string.toc_update_important)
            val positive: String = dialogActivity.getString(R.string.toc_update_pop_up_positive)
            val negative: String? = dialogActivity.getString(R.string.toc_update_pop_up_negative)

            // Only the confirming button passes the declined terms on to the activity
            val onButtonClicked: (String) -> Unit = { button ->
                if (button == "confirm") {
                    (activity as HomeActivity).onTocAccepted(accepted)
                    dismiss()
                }
            }

            val builder = AlertDialog.Builder(dialogActivity)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton(positive) { dialogInterface, _ ->
                onButtonClicked("confirm")
                // cancel closes only the alert. On the positive path this dialog has already been
                // dismissed by onButtonClicked.
                dialogInterface.cancel()
            }
            // getString does not return null, so this button is always added in practice. It
            // closes only the alert and leaves the terms dialog open.
            if (negative != null) {
                builder.setNegativeButton(negative) { dialogInterface, _ ->
                    onButtonClicked("neutral")
                    dialogInterface.cancel()
                }
            }
            val dialog: Dialog = builder.create()
            // Outside touches do not close the alert, but back still cancels it, since the builder
            // leaves it cancelable.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    private fun onAcceptChosen(binding: DialogTocUpdateBinding, view: View) {
        // postValue delivers later on the main thread, so confirmEnabled changes after this
        // handler returns, not immediately.
        viewModel.accepted.postValue(true)
        // Hiding the switches leaves their checked ids in the model, so they count again if the
        // user declines later.
        binding.switchBoxes.visibility = View.GONE
    }

    private fun onDeclineChosen(binding: DialogTocUpdateBinding, view: View) {
        viewModel.accepted.postValue(false)
        // Once shown, all five switches must be on before confirm is enabled for a decline.
        binding.switchBoxes.visibility = View.VISIBLE
    }

    private fun onFirstCheckBoxToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setCheckBoxChecked(buttonView.id, isChecked)
    }

    private fun onSecondCheckBoxToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setCheckBoxChecked(buttonView.id, isChecked)
    }

    private fun onThirdCheckBoxToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setCheckBoxChecked(buttonView.id, isChecked)
    }

    private fun onFourthCheckBoxToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setCheckBoxChecked(buttonView.id, isChecked)
    }

    private fun onFifthCheckBoxToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setCheckBoxChecked(buttonView.id, isChecked)
    }

    companion object {
        const val NAME = "name"
        const val DEADLINE = "deadline"

        /**
         * The name may be null; the greeting check in onCreateView then skips personalisation.
         */
        fun newInstance(name: String?, tocDeadline: Long): TocUpdateFragment {
            val bundle = Bundle()
            bundle.putString(NAME, name)
            bundle.putLong(DEADLINE, tocDeadline)

            val dialog = TocUpdateFragment()
            dialog.arguments = bundle

            return dialog
        }
    }
}
