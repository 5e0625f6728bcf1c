/*
 * Bottom sheet that lets the user sort project files by name or creation time, ascending or
 * descending, and stores the choice in a per-user SharedPreferences file. onCreateView sets up the
 * binding and the preferences, which every other method reads. refreshContent restores the stored
 * choice into the radio group and toggle buttons, then attaches listeners that write each change
 * straight back. The stored strings are "name" or "creationTimestamp" for the field and "ASC" or
 * "DESC" for the order.
 */
package project;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuth;

import de.mycrafty.mycrafty.R;

import app.files.UiUtility;

import app.ui.binding.BottomFileSortBinding;

import io.ixvovel.mycrafty.ui.base.BaseBottomSheetDialogFragment;

public class FileSortDialog extends BaseBottomSheetDialogFragment {

    private BottomFileSortBinding binding;
    private SharedPreferences preferences;

    /**
     * Any stored order other than "DESC", including a missing one, shows as ascending. The chosen
     * button is bolded and the other is reset to the default typeface.
     */
    private void updateSortFontStyle() {
        // find settings
        String sortOrder = preferences.getString("project_file_sort_order", "ASC");
        if (TextUtils.equals(sortOrder, "DESC")){
            binding.toggleGroup.check(binding.descendingButton.getId());
            binding.ascendingButton.setTypeface(Typeface.DEFAULT);
            binding.descendingButton.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            binding.toggleGroup.check(binding.ascendingButton.getId());
            binding.ascendingButton.setTypeface(Typeface.DEFAULT_BOLD);
            binding.descendingButton.setTypeface(Typeface.DEFAULT);
        }
    }

    private void selectAscending(View v){
        // apply updates the in-memory preferences at once and writes to disk later, so the read in
        // updateSortFontStyle already sees "ASC".
        preferences.edit()
                .putString("project_file_sort_order", "ASC")
                .apply();
        updateSortFontStyle();
    }

    private void selectDescending(View v){
        preferences.edit()
                .putString("project_file_sort_order", "DESC")
                .apply();
        updateSortFontStyle();
    }

    private void onDismissClicked(View v) {
        dismiss();
    }

    public static FileSortDialog newInstance() {
        return new FileSortDialog();
    }

    /**
     * Only the two known radio ids write a value; any other id leaves the stored field unchanged.
     */
    private void onSortTypeChanged(RadioGroup group, int checkedId){
        if (checkedId == R.id.rb_picker_name){
            preferences.edit()
                    .putString("project_file_sort_type", "name")
                    .apply();
        } else if (checkedId == R.id.rb_picker_creation){
            preferences.edit()
                    .putString("project_file_sort_type", "creationTimestamp")
                    .apply();
        }
    }

    @Override
    protected void refreshContent() {
        // Restore current selection
        String sortField = preferences.getString("project_file_sort_type", "name");
        // This runs before the listeners are attached, so these check calls do not reach
        // onSortTypeChanged and write back the value just read. An unknown stored field checks no
        // button.
        switch (sortField){
            case "name":
                binding.radioGroup.check(binding.nameRadio.getId());
                break;
            case "creationTimestamp":
                binding.radioGroup.check(binding.creationRadio.getId());
                break;
            default:
                // Nothing
                break;
        }

        // update font style
        updateSortFontStyle();

        // Attach listeners
        binding.radioGroup.setOnCheckedChangeListener(this::onSortTypeChanged);
        binding.ascendingButton.setOnClickListener(this::selectAscending);
        binding.descendingButton.setOnClickListener(this::selectDescending);

        // Closing only dismisses, because every choice was already saved when it was made.
        binding.closeButton.setOnClickListener(this::onDismissClicked);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomFileSortBinding.inflate(UiUtility.createThemedLayoutInflater(inflater.getContext()));
        // Keeps one preferences file per signed-in user, named from the Firebase uid. With no user
        // signed in, getUid returns null and the name ends in "null".
        preferences = inflater.getContext().getSharedPreferences("project_pref_" + FirebaseAuth.getInstance().getUid(),
                Context.MODE_PRIVATE);
        return binding.getRoot();
    }
}
