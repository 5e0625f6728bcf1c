/*
 * Shows a dialog that collects a PDF file name, whether annotations are flattened or kept, and
 * whether the existing file is overwritten. Save checks that the name is not empty and passes a
 * SavePdfRequest to the listener given to the constructor. Turning the override switch on swaps
 * the typed name for the default name and disables the field; turning it off puts the typed text
 * back. The name shown after the last toggle is kept as the baseline for the request's
 * name-changed flag.
 */
package app.savepdf;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.pspdfkit.document.processor.PdfProcessorTask;

import de.mycrafty.mycrafty.R;

public class SavePdfDialog extends DialogFragment {
    private final SaveListener saveListener;
    private final boolean overrideLocked;
    private final boolean overrideVisible;
    private TextView nameField;
    private SwitchCompat flattenSwitch;
    private final String defaultName;
    private boolean overrideChecked;
    private String currentName;
    private String originalName;

    /**
     * Save requests go to a listener that does nothing, and the override switch is disabled and
     * hidden.
     */
    public SavePdfDialog() {
        this.saveListener = SavePdfDialog::onSaveRequested;
        this.overrideLocked = true;
        this.overrideVisible = false;
        this.defaultName = "";
    }

    /**
     * When shareLocked is true the override switch is disabled; overrideVisible decides whether
     * the switch is shown at all.
     */
    public SavePdfDialog(String defaultName,boolean shareLocked, boolean overrideVisible, SaveListener saveListener) {
        this.defaultName = defaultName;
        this.saveListener = saveListener;
        this.overrideLocked = shareLocked;
        this.overrideVisible = overrideVisible;
    }

    private static void onSaveRequested(SavePdfRequest request) {}

    @Override
    public int getTheme() {
        return R.style.CraftyDialogTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.save_pdf_dialog, container, false);
        this.nameField = view.findViewById(R.id.new_pdf_name);
        this.flattenSwitch = view.findViewById(R.id.finalie_pdf);
        SwitchCompat overrideSwitch = view.findViewById(R.id.override_pdf);
        overrideSwitch.setOnCheckedChangeListener(this::onOverrideToggled);
        overrideSwitch.setEnabled(!overrideLocked);
        overrideSwitch.setVisibility(this.overrideVisible ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.pdf_save_cancel).setOnClickListener(this::onCancelClicked);
        nameField.setText(defaultName);
        view.findViewById(R.id.pdf_save).setOnClickListener(this::onSaveClicked);
        return view;
    }

    private void onSaveClicked(View view) {
        save();
    }

    private void save() {
        String enteredName = nameField.getText().toString();
        // An empty name puts an error on the field and sends no request.
        if (TextUtils.isEmpty(enteredName)) {
            nameField.setError(getString(R.string.file_empty_error));
            return;
        }
        PdfProcessorTask.AnnotationProcessingMode processMode = flattenSwitch.isChecked() ? PdfProcessorTask.AnnotationProcessingMode.FLATTEN : PdfProcessorTask.AnnotationProcessingMode.KEEP;
        // currentName is set only in onOverrideToggled, so before any toggle it is null and any
        // non-empty name counts as changed; after turning override on with default "plan.pdf",
        // saving unchanged gives nameChanged false.
        SavePdfRequest options = new SavePdfRequest(enteredName, processMode, overrideChecked, !TextUtils.equals(currentName, enteredName));
        saveListener.onSave(options);
    }

    private void onCancelClicked(View view) {
        this.dismissAllowingStateLoss();
    }

    // Overriding the existing file locks the name field to the default name
    private void onOverrideToggled(CompoundButton compoundButton, boolean checked) {
        this.overrideChecked = checked;
        nameField.setEnabled(!checked);
        if (checked) {
            // The typed text is kept so that unchecking can restore it.
            originalName = nameField.getText().toString();
            nameField.setText(this.defaultName);
        } else {
            nameField.setText(originalName);
        }
        // Saving the shown name here makes the toggled-in or restored text the baseline that
        // save() compares against.
        currentName = nameField.getText().toString();
    }

    public interface SaveListener {
        void onSave(SavePdfRequest optionSnapshot);
    }

}
