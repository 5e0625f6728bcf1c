package io.ixvovel.mycrafty.ui.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet dialog the app's bottom sheet fragments show; callers override onBackPressed
 * where Back must do more than close it.
 */
public class BaseBottomSheetDialog extends BottomSheetDialog {

    public BaseBottomSheetDialog(@NonNull Context context) {
        super(context);
    }
}
