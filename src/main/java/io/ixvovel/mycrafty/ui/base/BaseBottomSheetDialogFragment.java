/*
 * Bottom sheet base that shows a BaseBottomSheetDialog and stays cancelable. Subclasses redraw
 * through refreshContent both when the view is created and on every resume.
 */
package io.ixvovel.mycrafty.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new BaseBottomSheetDialog(requireContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshContent();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshContent();
    }

    /**
     * Called twice when the sheet first appears, once from onViewCreated and once from onResume,
     * so implementations must cope with repeated calls.
     */
    protected abstract void refreshContent();

}
