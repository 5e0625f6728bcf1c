/*
 * Receives the outcome of removing a member from the employee detail fragment. Either outcome
 * clears its loading screen. Success leaves the screen, and failure shows the error message in a
 * toast and logs it.
 */
package app.ui.employee;

import android.widget.Toast;

import timber.log.Timber;

import app.auth.CompanyManager;

class EmployeeDeleteCallback extends CompanyManager.CompanyListener {

    final EmployeeDetailFragment fragment;

    EmployeeDeleteCallback(EmployeeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        fragment.removeLoadingFragment();
        fragment.hideKeyboardAndGoBack();
    }

    @Override
    public void onError(Exception e) {
        fragment.removeLoadingFragment();
        // getContext is null once the fragment is detached, so the toast is skipped then while the
        // error is still logged.
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        Timber.e(e);
    }
}
