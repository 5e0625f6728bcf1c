/*
 * Asks for the name of a new project or folder as a creation step and guards leaving the screen.
 * Every text change is trimmed and written to the shared ProjectCreateViewModel. The continue menu
 * item is enabled only while that stored name is non-empty. The "extra_project_path" argument is
 * read in onCreateView before the view is bound, with 0 meaning project; it picks the hint, the
 * binding flag and which member selection screen continue opens. Back press either shows a
 * confirmation dialog or finishes the activity, depending on the view model's submit state.
 */
package io.ixvovel.mycrafty.ui.project.settings.creation

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.createViewModelLazy
import app.ui.binding.ConfirmationDialogBinding
import app.ui.binding.TaskEditBinding
import de.mycrafty.mycrafty.R
import app.dialog.navigateFragment
import app.dialog.setTextOrHide
import io.ixvovel.mycrafty.ui.base.BaseBindingFragment
import io.ixvovel.mycrafty.ui.base.TextChangeListener
import app.projectcreate.ProjectCreateViewModel

class ProjectNameFragment : BaseBindingFragment<TaskEditBinding>(R.layout.fragment_project_name)
{
    /**
     * Kept so updateProjectName can toggle it; it stays null until the options menu exists, so
     * earlier name updates change only the view model.
     */
    private var continueMenuItem: MenuItem? = null

    private val projectCreationViewModel: ProjectCreateViewModel by createViewModelLazy(
            ProjectCreateViewModel::class,
            storeProducer = { requireActivity().viewModelStore },
            factoryProducer = { viewModelFactory })

    /**
     * Lazy so the same listener instance is added in onViewCreated and removed in onDestroyView; a
     * fresh instance would never be removed.
     */
    private val textWatcher: TextChangeListener by lazy {
        TextChangeListener { editable ->
            if (editable.isNullOrEmpty())
                // Cleared text is stored as null rather than an empty string.
                updateProjectName(null)
            else
                updateProjectName(editable.toString())
        }
    }

    /**
     * 0 selects the project flow and any other value the folder flow; it stays 0 when no arguments
     * are given.
     */
    private var projectPath: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true)
        {
            override fun handleOnBackPressed()
            {
                if (projectCreationViewModel.isSubmitDisabled())
                    showExitDialog()
                else
                    activity?.finish()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
    {
        inflater.inflate(R.menu.menu_create_project_continue, menu)

        continueMenuItem = menu.findItem(R.id.item_continue)
        continueMenuItem?.let {
            // Uses the same rule as updateProjectName, so a name kept in the view model enables
            // continue as soon as the menu appears.
            it.isEnabled = !projectCreationViewModel.projectName.isNullOrEmpty()
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View?
    {
        setHasOptionsMenu(true)

        arguments?.let {
            // Read here because onViewCreated runs later and needs it for the binding flag and the
            // hint.
            projectPath = it.getInt("extra_project_path", 0)
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView()
    {
        binding.input.removeTextChangedListener(textWatcher)

        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_continue) {
            arguments?.let {
                // Navigation happens only when arguments exist; without them the item is still
                // consumed and the screen stays. For example, projectPath 2 opens folder member
                // selection.
                when (projectPath)
                {
                    0 -> navigateFragment(R.id.actionSelectProjectMembers)
                    else -> navigateFragment(R.id.actionSelectFolderMembers)
                }
            }

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        binding.isProjectCreation = (projectPath == 0)

        binding.input.addTextChangedListener(textWatcher)

        // The chosen hint is placed into a format string and parsed as HTML, so markup in that
        // format shows as styling rather than raw tags.
        binding.titleText.text = Html.fromHtml(
                getString(
                        R.string.format_hint_bold,
                        getString(if (projectPath == 0) R.string.project_create_hint else R.string.folder_create_hint)))

        // Runs the stored name through the same path as typing, so trimming and the menu state
        // stay consistent after the view is recreated.
        updateProjectName(projectCreationViewModel.projectName)
    }

    private fun showExitDialog()
    {
        activity?.let {

            val content = it.getString(R.string.project_create_dialog_content)
            val confirm = it.getString(R.string.project_create_dialog_confirm)
            val cancel = it.getString(R.string.project_create_dialog_cancel)

            val builder: Dialog = Dialog(it)
            val dialogBinding: ConfirmationDialogBinding = ConfirmationDialogBinding
                    .inflate(LayoutInflater.from(it))

            dialogBinding.apply {
                contentText.text = content

                // Null text hides the title and the neutral button, leaving only the content,
                // cancel and confirm.
                titleText.setTextOrHide(text = null)
                neutralButton.setTextOrHide(text = null)
                cancelButton.setTextOrHide(text = cancel)
                confirmButton.setTextOrHide(text = confirm)

                // The close icon copies the cancel button's visibility, which is visible here
                // because cancel has text.
                closeImage.visibility = cancelButton.visibility
            }

            // Only the confirm action closes the activity; every button dismisses the dialog
            dialogBinding.confirmButton.setOnClickListener {
                if ("confirm" == "confirm")
                    activity?.finish()
                builder.dismiss()
            }
            dialogBinding.neutralButton.setOnClickListener {
                if ("neutral" == "confirm")
                    activity?.finish()
                builder.dismiss()
            }
            dialogBinding.cancelButton.setOnClickListener {
                if ("cancel" == "confirm")
                    activity?.finish()
                builder.dismiss()
            }
            dialogBinding.closeImage.setOnClickListener {
                if ("cancel" == "confirm")
                    activity?.finish()
                builder.dismiss()
            }

            builder.setContentView(dialogBinding.root)
            // Touches outside do not dismiss it, so the dialog closes through its buttons, the
            // close icon or the back key.
            builder.setCanceledOnTouchOutside(false)
            builder.show()
        }
    }

    fun updateProjectName(projectName: String?)
    {
        // Trimming turns "  abc  " into "abc", and a name of only spaces into "", which keeps
        // continue disabled.
        projectCreationViewModel.projectName = projectName?.trim()

        continueMenuItem?.apply {
            isEnabled = !projectCreationViewModel.projectName.isNullOrEmpty()
        }
    }
}
