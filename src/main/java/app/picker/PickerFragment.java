/*
 * Shows a bottom sheet of tappable action rows and reports the chosen action through an
 * activity-scoped FileActionViewModel. Picker type, calling screen and quantity come from the
 * saved state or the arguments, and refreshContent rebuilds the rows from PickerActions on each
 * call. Tapping the forward action (11) swaps the rows for the forward-target list instead of
 * closing the sheet, and back then returns to the main list. Any other tap stores the action in
 * the view model and dismisses the sheet.
 */
package app.picker;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.ui.base.BaseBottomSheetDialog;
import io.ixvovel.mycrafty.ui.base.InjectableBottomSheetDialogFragment;

import app.ui.binding.BottomPickerFileBinding;
import app.ui.binding.PickerItemBinding;

import java.util.ArrayList;

import project.FileActionViewModel;

public class PickerFragment extends InjectableBottomSheetDialogFragment {

    private FileActionViewModel viewModel;

    /**
     * True while the forward-target list is shown. It is saved in the instance state so that it
     * survives recreation.
     */
    private boolean forwardPicked = false;

	private BottomPickerFileBinding binding;

    private int pickerType, callingScreen, quantity;

    /**
     * Stores no quantity, so onCreate reads 0 from the arguments. Single-item rows such as rename,
     * open and share are then left out, and plural labels use a count of 0.
     */
    public static PickerFragment newInstance(int pickerType, int callingScreen) {
        Bundle args = new Bundle();
        args.putInt("extra_picker_type", pickerType);
        args.putInt("extra_picker_calling_screen", callingScreen);
        PickerFragment frag = new PickerFragment();
        frag.setArguments(args);
        return frag;
    }

    public static PickerFragment newInstanceWithQuantity(int pickerType, int callingScreen, int quantity) {
        Bundle args = new Bundle();
        args.putInt("extra_picker_type", pickerType);
        args.putInt("extra_picker_calling_screen", callingScreen);
        args.putInt("extra_picker_quantity", quantity);
        PickerFragment frag = new PickerFragment();
        frag.setArguments(args);
        return frag;
    }

    /**
     * Maps an action code to its drawable. A return of -1 means no icon, and refreshContent turns
     * it into a hidden image. The three forward-target codes share the forward icon.
     */
    private int iconFor(Integer action) {
        if (action == null) {
            return -1;
        }
        switch (action) {
            case 0:
                return R.drawable.ic_camera;
            case 1:
                return R.drawable.ic_video;
            case 2:
                return R.drawable.ic_scan;
            case 3:
                return R.drawable.ic_gallery;
            case 4:
                return R.drawable.ic_file;
            case 5:
                return R.drawable.ic_folder_add;
            case 6:
                return R.drawable.ic_rename;
            case 7:
                return R.drawable.ic_edit_colored;
            case 8:
                return R.drawable.ic_move;
            case 9:
                return R.drawable.ic_folder_access;
            case 10:
                return R.drawable.ic_copy;
            case 11:
                return R.drawable.ic_forward;
            case 12:
                return R.drawable.ic_delete_colored;
            case 13:
                return R.drawable.ic_open_external;
            case 14:
                return R.drawable.ic_share;
            default:
                break;
        }
        switch (action) {
            case PickerActions.FORWARD_CHAT_LOCALE_ACTION:
            case PickerActions.FORWARD_CHAT_ACTION:
            case PickerActions.FORWARD_PROJECT_ACTION:
                return R.drawable.ic_forward;
            default:
                return -1;
        }
    }

    /**
     * Forward targets are matched first. When callingScreen is 4 they use share wording instead of
     * forward wording. Move, copy and delete use plurals, with quantity serving as both the count
     * and the format argument. Unknown codes give null.
     */
    private String labelFor(Integer action) {
        if (action == null) {
            return null;
        }
        if(action.equals(PickerActions.FORWARD_CHAT_LOCALE_ACTION)){
            return getString(R.string.files_action_forward_chat_locale);
        }
        if(action.equals(PickerActions.FORWARD_CHAT_ACTION)){
            return getString(callingScreen == 4?
                    R.string.files_action_share_chat: R.string.files_action_forward_chat);
        }
        if(action.equals(PickerActions.FORWARD_PROJECT_ACTION)){
            return getString(callingScreen == 4?
                    R.string.files_action_share_project: R.string.files_action_forward_project);
        }
        switch (action) {
            case 0:
                return getString(R.string.files_pick_camera);
            case 1:
                return getString(R.string.files_pick_video);
            case 2:
                return getString(R.string.files_pick_scanner);
            case 3:
                return getString(R.string.files_pick_gallery);
            case 4:
                return getString(R.string.files_pick_file);
            case 5:
                return getString(R.string.files_pick_folder);
            case 6:
                return getString(R.string.files_action_rename);
            case 7:
                return getString(R.string.files_action_edit);
            case 8:
                return getResources().getQuantityString(R.plurals.files_action_move, quantity, quantity);
            case 9:
                return getString(R.string.files_action_access);
            case 10:
                return getResources().getQuantityString(R.plurals.files_action_copy, quantity, quantity);
            case 11:
                return getString(R.string.files_action_forward);
            case 12:
                return getResources().getQuantityString(R.plurals.files_action_delete, quantity, quantity);
            case 13:
                return getString(R.string.files_action_open);
            case 14:
                return getString(R.string.files_action_share);
            default:
                return null;
        }
    }

    private void onItemClick(Integer action, View view) {
        onActionSelected(action);
    }

    /**
     * viewModel is set in onCreateView, so this must only run once the view exists.
     * dismissAllowingStateLoss lets the sheet close even if state was already saved.
     */
    private void onActionSelected(Integer action) {
        if(action != null) {
            // Forward opens a second level of choices, so it redraws the sheet rather than
            // reporting a result.
            if (action.equals(11)) {
                forwardPicked = true;
                refreshContent();
            } else {
                viewModel.setSelectedAction(action);
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    protected void refreshContent() {
        // Clearing first keeps repeated calls, such as switching between the two lists, from
        // stacking duplicate rows.
        binding.pickerLayout.removeAllViews();

        ArrayList<Integer> actions;
        if(forwardPicked){
            actions = PickerActions.getForwardList();
        } else {
            actions = PickerActions.actionsFor(pickerType, callingScreen, quantity);
        }

        TypedValue typedValue = new TypedValue();
        // The tint comes from the theme's textColor attribute and is applied to every icon,
        // whether visible or hidden.
        binding.getRoot().getContext().getTheme().resolveAttribute(R.attr.textColor, typedValue, true);
        int accentColor = typedValue.data;
        for (final Integer action : actions) {
            PickerItemBinding bind = PickerItemBinding.inflate(getLayoutInflater());
				int actionIcon = iconFor(action);

				if (actionIcon != -1) {
					bind.folderImage.setImageResource(actionIcon);
					bind.folderImage.setVisibility(View.VISIBLE);
				} else {
					bind.folderImage.setVisibility(View.GONE);
				}
				bind.folderImage.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
				bind.cameraButton.setText(labelFor(action));
				// Each listener captures its own action value, so a tap reports that row's code.
				bind.cameraButton.setOnClickListener(v -> onItemClick(action, v));

				binding.pickerLayout.addView(bind.getRoot());
		}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments, so the forward flag and the values are
        // restored after recreation. On a fresh start forwardPicked keeps its false default.
        if(savedInstanceState != null){
            pickerType  = savedInstanceState.getInt("extra_picker_type");
            callingScreen = savedInstanceState.getInt("extra_picker_calling_screen");
            quantity = savedInstanceState.getInt("extra_picker_quantity");
            forwardPicked = savedInstanceState.getBoolean("extra_picked_forward");

        } else if(getArguments() != null){
            pickerType  = getArguments().getInt("extra_picker_type");
            callingScreen = getArguments().getInt("extra_picker_calling_screen");
            quantity = getArguments().getInt("extra_picker_quantity");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog intercepts back. While the forward list is shown, back clears the flag and
        // redraws the main list instead of closing the sheet.
        return new BaseBottomSheetDialog(requireContext()) {
            @Override
            public void onBackPressed() {
                // catch forward screen
                if(forwardPicked){
                    forwardPicked = false;
                    refreshContent();
                } else {
                    super.onBackPressed();
                }
            }
        };
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
        // The view model is shared with the activity, which is how the selected action leaves this
        // fragment.
        viewModel = getActivityScopeViewModelProvider().get(FileActionViewModel.class);

		binding = BottomPickerFileBinding.inflate(inflater);

		return binding.getRoot();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Reuses the same keys as the arguments, so onCreate reads either source the same way.
		outState.putInt("extra_picker_type", pickerType);
		outState.putInt("extra_picker_calling_screen", callingScreen);
		outState.putInt("extra_picker_quantity", quantity);
		outState.putBoolean("extra_picked_forward", forwardPicked);
		super.onSaveInstanceState(outState);
	}
}
