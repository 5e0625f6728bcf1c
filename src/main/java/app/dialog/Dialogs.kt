/*
 * Builds and shows the app's dialogs as extension functions on Activity and Fragment: plain OK
 * messages and alerts, choice dialogs with up to three buttons, a confirm/cancel action dialog, a
 * text input dialog and a note viewer/editor. Each function resolves its strings from resource ids
 * or takes them as literals, then sets up either an AlertDialog builder or a bound custom layout.
 * It then stops touches outside from closing the dialog, shows it and returns it or Unit. Fragment
 * variants first fetch the host activity and return null without showing anything when it is
 * missing. Choice dialogs route their buttons through listener classes that report "confirm",
 * "cancel" or "neutral" to one callback, and the note editor wires NoteSaveCallback and
 * PositiveButtonTextWatcher to a MaterialDialog.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.files.UiUtility
import app.ui.binding.DialogInputBinding
import app.ui.binding.DialogNoteBinding
import com.afollestad.materialdialogs.MaterialDialog
import de.mycrafty.mycrafty.R
import java.util.Date

/**
 * Returns null and shows nothing when the fragment has no activity, otherwise Unit once the dialog
 * is on screen; the callback is not called here but handed to ConfirmClickListener along with the
 * binding, context and dialog.
 */
fun Fragment.showInputDialog(
    title: String?, content: String?, btnText: String?,
    allowEmptyString: Boolean, function: (String) -> Unit,
): Unit? {
    val ctx = activity ?: return null
    val mDialog = Dialog(ctx)
    val binding: DialogInputBinding =
        DialogInputBinding.inflate(UiUtility.createThemedLayoutInflater(ctx))
    // The title goes into the input layout's hint, not into a dialog title bar.
    binding.contentLayout.hint = title
    binding.confirmButton.text = btnText
    if (content != null) {
        binding.inputEditText.setText(content)
        // Puts the cursor after the prefilled text, e.g. content "abc" places it at index 3.
        binding.inputEditText.setSelection(content.length)
    }

    // With allowEmptyString the button is usable at once; otherwise it keeps the state the layout
    // gives it, and ButtonEnablingTextWatcher, attached after setText, only sees later edits.
    if (allowEmptyString)
        binding.confirmButton.isEnabled = true
    else
        binding.inputEditText.addTextChangedListener(ButtonEnablingTextWatcher(binding))


    binding.closeIcon.setOnClickListener(DismissClickListener(mDialog))

    binding.confirmButton.setOnClickListener(
        ConfirmClickListener(
            function,
            binding,
            ctx,
            mDialog
        )
    )

    mDialog.setContentView(binding.root)

    // A tap outside does nothing, so the dialog closes only through its own controls or back
    // navigation.
    mDialog.setCanceledOnTouchOutside(false)
    // Asks for the soft keyboard to be shown when the dialog's window takes focus, so the user can
    // type straight away.
    mDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    mDialog.show()
    return Unit
}

/**
 * Shows an untitled message from a string resource with one OK button that cancels the dialog; the
 * dialog is returned so the caller can dismiss it later.
 */
fun Activity.showMessage(messageId: Int): Dialog {
    val message: String = getString(messageId)
    val okText: String = getString(android.R.string.ok)
    val builder = AlertDialog.Builder(this)
    builder.setTitle(null)
    builder.setMessage(message)
    builder.setPositiveButton(okText) { di: DialogInterface, _: Int -> di.cancel() }
    val dialog = builder.create()
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
    return dialog
}

/**
 * Same as showMessage but with a title, which is left out when titleId is null.
 */
fun Activity.showTitledMessage(messageId: Int, titleId: Int?): Dialog {
    val message: String = getString(messageId)
    val title: String? = titleId?.let { getString(it) }
    val okText: String = getString(android.R.string.ok)
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton(okText) { di: DialogInterface, _: Int -> di.cancel() }
    val dialog = builder.create()
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
    return dialog
}

/**
 * One callback is shared by all button listeners, so it receives "confirm", "cancel" or "neutral";
 * the negative and neutral buttons exist only when their ids are non-null, and closing with back
 * calls nothing because no cancel listener is set.
 */
fun Activity.showChoiceDialog(
    contentId: Int,
    titleId: Int?,
    posBtnId: Int,
    neutralBtnId: Int?,
    negBtnId: Int?,
    function: (String) -> Unit
): Dialog {
    val message: String = getString(contentId)
    val title: String? = titleId?.let { getString(it) }
    val okText: String = getString(posBtnId)
    val neutralText = neutralBtnId?.let { getString(it) }
    val negativeText = negBtnId?.let { getString(it) }
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton(okText, ConfirmChoiceClickListener(function))
    if (negativeText != null) builder.setNegativeButton(
        negativeText,
        CancelClickListener(function)
    )
    if (neutralText != null) builder.setNeutralButton(
        neutralText,
        NeutralClickListener(function)
    )
    val dialog = builder.create()
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
    return dialog
}

/**
 * Takes the message as a literal string instead of a resource id, with no title.
 */
fun Activity.showAlert(message: String?): Dialog {
    val okText: String = getString(android.R.string.ok)
    val builder = AlertDialog.Builder(this)
    builder.setTitle(null)
    builder.setMessage(message)
    builder.setPositiveButton(okText) { di: DialogInterface, _: Int -> di.cancel() }
    val dialog = builder.create()
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
    return dialog
}

/**
 * Literal-string form of showTitledMessage.
 */
fun Activity.showTitledAlert(message: String?, title: String?): Dialog {
    val okText: String = getString(android.R.string.ok)
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton(okText) { di: DialogInterface, _: Int -> di.cancel() }
    val dialog = builder.create()
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
    return dialog
}

/**
 * Fragment form of showMessage; returns null without showing anything if the fragment has no
 * activity.
 */
fun Fragment.showFragmentMessage(messageId: Int): Dialog? {
    val ctx = activity ?: return null
    val message: String = ctx.getString(messageId)
    val okText: String = ctx.getString(android.R.string.ok)
    val builder = AlertDialog.Builder(ctx)
    builder.setTitle(null)
    builder.setMessage(message)
    builder.setPositiveButton(okText) { di: DialogInterface, _: Int -> di.cancel() }
    val dialog = builder.create()
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
    return dialog
}

/**
 * Returns null and shows nothing when the activity is missing or finishing; the null check runs
 * first, so requireActivity cannot throw here.
 */
fun Fragment.showActionDialog(
    contentId: Int,
    confirmTextId: Int,
    cancelTextId: Int,
    onConfirm: (() -> Unit)?,
    onCancel: (() -> Unit)?
): Dialog? {
    if (this.activity == null || this.requireActivity().isFinishing) return null
    val mDialog = Dialog(requireContext())
    val binding = app.ui.binding.ConfirmationDialogBinding
        .inflate(UiUtility.createThemedLayoutInflater(requireContext()), null, false)
    binding.contentText.setText(contentId)
    binding.confirmButton.setText(confirmTextId)
    binding.cancelButton.setText(cancelTextId)
    // Each action button runs its optional callback before dismissing; a null callback just
    // dismisses.
    binding.cancelButton.setOnClickListener {
        onCancel?.invoke()
        mDialog.dismiss()
    }
    // The close image dismisses without calling either callback.
    binding.closeImage.setOnClickListener {
        mDialog.dismiss()
    }
    binding.confirmButton.setOnClickListener {
        onConfirm?.invoke()
        mDialog.dismiss()
    }

    mDialog.setContentView(binding.root)

    mDialog.setCanceledOnTouchOutside(false)
    mDialog.show()
    return mDialog
}

/**
 * Fragment form of showTitledMessage; null when there is no activity.
 */
fun Fragment.showFragmentTitledMessage(messageId: Int, titleId: Int?): Dialog? {
    val ctx = activity ?: return null
    val message: String = ctx.getString(messageId)
    val title: String? = titleId?.let { ctx.getString(it) }
    val okText: String = ctx.getString(android.R.string.ok)
    val builder = AlertDialog.Builder(ctx)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton(okText) { di: DialogInterface, _: Int -> di.cancel() }
    val dialog = builder.create()
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
    return dialog
}

/**
 * Like showFragmentTitledMessage, but the single button's label comes from buttonTextId instead of
 * OK.
 */
fun Fragment.showFragmentTitledMessageWithButton(
    messageId: Int,
    titleId: Int?,
    buttonTextId: Int,
): Dialog? {
    val ctx = activity ?: return null
    val message: String = ctx.getString(messageId)
    val title: String? = titleId?.let { ctx.getString(it) }
    val buttonText: String = ctx.getString(buttonTextId)
    val builder = AlertDialog.Builder(ctx)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton(buttonText) { di: DialogInterface, _: Int -> di.cancel() }
    val dialog = builder.create()
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
    return dialog
}


/**
 * Fragment form of showChoiceDialog with the same "confirm", "cancel" and "neutral" callback
 * values; returns null when there is no activity.
 */
fun Fragment.showFragmentChoiceDialog(
    contentId: Int,
    titleId: Int?,
    posBtnId: Int,
    neutralBtnId: Int?,
    negBtnId: Int?,
    function: (String) -> Unit
): Dialog? {
    val ctx = activity ?: return null
    val message: String = ctx.getString(contentId)
    val title: String? = titleId?.let { ctx.getString(it) }
    val okText: String = ctx.getString(posBtnId)
    val neutralText = neutralBtnId?.let { ctx.getString(it) }
    val negativeText = negBtnId?.let { ctx.getString(it) }
    val builder = AlertDialog.Builder(ctx)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton(okText, ConfirmChoiceClickListener(function))
    if (negativeText != null) builder.setNegativeButton(
        negativeText,
        CancelClickListener(function)
    )
    if (neutralText != null) builder.setNeutralButton(
        neutralText,
        NeutralClickListener(function)
    )
    val dialog = builder.create()
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
    return dialog
}

/**
 * Fragment form of showTitledAlert; null when there is no activity.
 */
fun Fragment.showFragmentAlert(message: String?, title: String?): Dialog? {
    val ctx = activity ?: return null
    val okText: String = ctx.getString(android.R.string.ok)
    val builder = AlertDialog.Builder(ctx)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton(okText) { di: DialogInterface, _: Int -> di.cancel() }
    val dialog = builder.create()
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
    return dialog
}

/**
 * Returns null when there is no activity, otherwise Unit after showing; only editable mode can
 * pass text to the callback, through NoteSaveCallback, while read-only mode never calls it.
 */
fun Fragment.showNoteEditor(
    author: String?,
    content: String?,
    timestamp: Long?,
    isEditable: Boolean,
    function: (String) -> Unit
): Unit? {
    val ctx = activity ?: return null

    val binding = DialogNoteBinding
        .inflate(UiUtility.createThemedLayoutInflater(ctx))

    // The header with time and author appears only for non-empty content; both null and "" hide
    // it.
    if (!TextUtils.isEmpty(content)) {
        binding.itemWrapper.visibility = View.VISIBLE
        // timestamp is in seconds and is multiplied by 1000 for Date; a null timestamp falls back
        // to 0, the epoch.
        binding.messageTimeText.text = DateFormat.getTimeFormat(ctx).format(
            Date(1000 * (timestamp ?: 0L))
        )

        binding.textMessageText.text =
            ctx.getString(R.string.dialog_note_author_message, author, content)
    } else binding.itemWrapper.visibility = View.GONE


    // The field is prefilled in both modes, but only editable mode lets the user change it.
    binding.noteEditText.setText(content)
    binding.noteEditText.isEnabled = isEditable

    if (content != null) binding.noteEditText.setSelection(content.length)

    val builder = MaterialDialog.Builder(ctx)
        .customView(binding.root, false)

    // Editable mode offers save and cancel, and save reports the text; read-only mode has a single
    // OK button.
    if (isEditable) {
        builder
            .positiveText(R.string.dialog_note_save)
            .negativeText(R.string.dialog_note_cancel)
            .onPositive(NoteSaveCallback(function, binding))
    } else {
        builder.positiveText(R.string.ok)
    }

    val dialog = builder.build()

    dialog.setOnShowListener(NoteEditorShowListener(dialog, isEditable, ctx))
    // Attached after setText, so the prefilled content does not trigger it; from then on the save
    // button follows whether the text differs from content.
    binding.noteEditText.addTextChangedListener(PositiveButtonTextWatcher(dialog, content))

    dialog.show()
    return Unit
}
