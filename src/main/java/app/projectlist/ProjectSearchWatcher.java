/*
 * Text watcher for the project search box that sends only onTextChanged to its fragment. The
 * before and after callbacks keep the interface's default behavior.
 */
package app.projectlist;

import android.text.Editable;

import io.ixvovel.mycrafty.ui.base.EditableTextWatcher;

public final class ProjectSearchWatcher implements EditableTextWatcher {

    private final ProjectListFragment fragment;

    public ProjectSearchWatcher(ProjectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        EditableTextWatcher.super.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Sends each edit to the fragment, which reruns the project search.
        ProjectListFragment.forwardTextChanged(fragment, s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        EditableTextWatcher.super.afterTextChanged(s);
    }
}
