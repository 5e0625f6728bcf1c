package io.ixvovel.mycrafty.ui.project.settings.creation;

import android.text.Editable;
import android.text.TextUtils;

/**
 * Static bridge for ProjectNameWatcher: an edited project name reaches the fragment, and an empty
 * field counts as no name.
 */
final class TextWatcherProvider {

    private TextWatcherProvider() {
    }

    static void onTextChanged(ProjectNameFragment fragment, Editable s) {
        fragment.updateProjectName(TextUtils.isEmpty(s) ? null : s.toString());
    }
}
