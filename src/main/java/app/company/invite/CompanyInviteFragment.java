/*
 * Shows the signed-in user a company invitation and lets them accept or decline it. Loading runs
 * in two steps. Each profile update that carries a company loads that company into fetchedCompany.
 * Then the company named by the KEY_COMPANY_ID argument is loaded into company, and
 * InviteCheckCallback.isInvitable decides whether the invite text is shown or the user is sent
 * home. Accepting first checks whether the user may leave fetchedCompany, then calls acceptInvite
 * and reloads the invited company before going home; the cancel menu item declines the invite
 * instead. Repository errors all end in the companyid-missing dialog, whose confirmation opens
 * HomeActivity and finishes this activity.
 */
package app.company.invite;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import io.ixvovel.mycrafty.utils.logging.Logger;

import app.auth.CompanyManager;
import app.dialog.DialogsKt;
import app.files.TaskCallback;
import app.files.UiUtility;
import app.ui.binding.FragmentCompanyInviteBinding;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.data.model.company.Company;
import io.ixvovel.mycrafty.data.model.profile.Profile;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;

import java.util.Collection;

import javax.inject.Inject;

import kotlin.Unit;

import de.mycrafty.mycrafty.R;

import profile.ProfileViewModel;

public class CompanyInviteFragment extends InjectableFragment {

    /**
     * First load stage, registered by onProfileLoaded for the profile's company. It holds the
     * fragment explicitly and is handed to InviteLoadCallback, which reuses both the fragment
     * reference and isInvitable.
     */
    private static class InviteCheckCallback extends CompanyManager.CompanyListener {
        private final CompanyInviteFragment fragment;

        InviteCheckCallback(CompanyInviteFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onLoaded() {
            // The repository's company is read right after this first load reports and before the
            // invited company is requested. So fetchedCompany holds the result of this stage, and
            // handleOwnerLeave later treats it as the company the user would leave.
            fragment.fetchedCompany = fragment.repository.getCompany();
            fragment.repository.observeCompanyState(
                    getCompanyId(fragment), new InviteLoadCallback(this));
        }

        @Override
        public void onError(Exception e) {
            // A failure in either load stage goes to the same error dialog, with the exception
            // passed along as the cause.
            showErrorFromException(fragment, e);
        }

        // The invite is void once the current user is a member whose state is not "INVITED"
        private boolean isInvitable(Company company) {
            if (company == null) {
                return false;
            }

            // Example: members {u1 in state INVITED, u2 in any other state}. A uid of u1 gives
            // true and a uid of u2 gives false. A uid not in the map gives true, and so does a
            // null member map.
            if (company.getMembers() != null) {
                final Collection<Contact> members = company.getMembers().values();
                for (final Contact c : members) {
                    // TextUtils.equals is null-safe: with no signed-in user the uid is null, and
                    // only a member whose id is null would match.
                    if (TextUtils.equals(FirebaseAuth.getInstance().getUid(), c.getId())) {
                        if (!"INVITED".equals(c.getInviteState())) {
                            return false;
                        }
                    }
                }
            }

            return true;
        }

        /**
         * Static entry point so InviteLoadCallback can reach the private check through the shared
         * callback instance.
         */
        static boolean canInvite(InviteCheckCallback callback, Company company) {
            return callback.isInvitable(company);
        }
    }

    /**
     * Second load stage, for the invited company; it shows the invite only while the user can
     * still accept it.
     */
    private static class InviteLoadCallback extends CompanyManager.CompanyListener {
        final InviteCheckCallback callback;

        InviteLoadCallback(InviteCheckCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLoaded() {
            final CompanyInviteFragment fragment = callback.fragment;
            // company must be assigned before the check, because getCompany(fragment) on the next
            // line reads this field.
            fragment.company = fragment.repository.getCompany();
            if (InviteCheckCallback.canInvite(callback, getCompany(fragment))) {
                final TextView topTextView = getBinding(fragment).topTextView;
                // The top text names the invited company, read again from the repository.
                topTextView.setText(
                        fragment.getString(R.string.company_invite_top, fragment.repository.getCompany().getName()));
                getBinding(fragment).topTextView.setVisibility(View.VISIBLE);
                getBinding(fragment).bottomTextView.setVisibility(View.VISIBLE);
                // The loading screen is removed only on this path; the other branch leaves the
                // screen entirely.
                fragment.removeLoadingFragment();
            } else {
                // Not invitable (a null company, or the user is already a member in a non-INVITED
                // state): a fresh HomeActivity task is started and this activity is finished.
                navigateToHomeFrom(fragment);
                fragment.finishActivity();
            }
        }

        @Override
        public void onError(Exception e) {
            showErrorFromException(callback.fragment, e);
        }
    }

    /**
     * company is the invited company from the argument. fetchedCompany is the company loaded via
     * the profile, used when deciding whether the user may leave it.
     */
    private Company company, fetchedCompany;

    private String companyId;

    @Inject
    protected CompanyManager repository;

    private FragmentCompanyInviteBinding binding;

    private ProfileViewModel viewModel;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The cancel action declines the invite through lookupCompanyByEmail and returns true to
        // mark the item handled.
        if (item.getItemId() == R.id.action_cancel) {
            lookupCompanyByEmail();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first drops items added by the activity or other fragments, so only this
        // fragment's menu is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_company_invite, menu);
        final MenuItem cancelItem = menu.findItem(R.id.action_cancel);
        final Drawable d = cancelItem.getIcon();
        if (d != null) {
            // mutate() gives this icon its own drawable state, so tinting it to the toolbar
            // foreground color does not recolor other uses of the same resource.
            d.mutate();
            d.setColorFilter(UiUtility.getToolbarForegroundColor(
                    requireContext()), PorterDuff.Mode.SRC_ATOP);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        binding = FragmentCompanyInviteBinding.inflate(inflater);
        // The view model is activity-scoped, so the profile LiveData is shared with the host
        // activity and its other fragments.
        viewModel = getActivityScopeViewModelProvider().get(ProfileViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        binding.acceptButton.setOnClickListener(view1 -> onInviteClicked(view1));
        readCompanyIdArgument();
    }

    private void readCompanyIdArgument() {
        // Without the KEY_COMPANY_ID argument nothing is loaded and the error dialog appears at
        // once; confirming it sends the user home.
        if (getArguments() == null || !getArguments().containsKey("KEY_COMPANY_ID")) {
            showMissingCompanyIdError(null);
        } else {
            companyId = getArguments().getString("KEY_COMPANY_ID");
            // The loading screen stays up until InviteLoadCallback shows the invite, leaves the
            // screen, or an error dialog removes it.
            showLoadingScreen();
            observeProfile();
        }
    }

    private void observeProfile() {
        final LifecycleOwner owner = getViewLifecycleOwner();
        final ProfileViewModel viewModel = this.viewModel;
        // The observer is tied to the view lifecycle, so updates stop when the view is destroyed.
        // Each new profile value starts the two-stage load again with a new InviteCheckCallback.
        viewModel.getProfileLiveData().observe(owner, this::onProfileLoaded);
    }

    private void onProfileLoaded(Profile profile) {
        // A null profile, or one without a company, loads nothing, and the loading screen stays
        // up.
        if (profile != null && profile.getCompany() != null) {
            repository.observeCompanyState(
                    profile.getCompany(), new InviteCheckCallback(this));
        }
    }

    private void onInviteClicked(View view) {
        showLoadingScreen();
        handleOwnerLeave();
    }

    /**
     * Confirmation of the error dialog. The String argument is ignored, and Unit is returned to
     * fit the Kotlin callback type.
     */
    private Unit onErrorDialogConfirmed(@Nullable String businessIdNeg) {
        navigateToHome();
        finishActivity();
        return Unit.INSTANCE;
    }

    /**
     * Callback of the choice dialog from showErrorDialog; it declines the invite by email, the
     * same as the cancel menu item.
     */
    private Unit onInviteConfirmed(@Nullable String businessId) {
        lookupCompanyByEmail();
        return Unit.INSTANCE;
    }

    private void showErrorDialog(int message) {
        // A detached fragment has no context, so no dialog is shown in that case.
        if (getContext() == null) {
            return;
        }
        removeLoadingFragment();
        DialogsKt.showFragmentChoiceDialog(this,
                message,
                R.string.dialog_invitation_title,
                R.string.cancel, null, null,
                this::onInviteConfirmed);
    }

    private void showMissingCompanyIdError(@Nullable Throwable cause) {
        // Called with a null cause for a missing argument, and via showErrorFromException for
        // every repository error.
        Logger.logError(cause);
        removeLoadingFragment();
        DialogsKt.showFragmentChoiceDialog(this,
                R.string.company_invite_error_dialog_companyid_missing_content,
                R.string.company_invite_error_dialog_companyid_missing_title,
                R.string.company_invite_error_dialog_companyid_missing_button,
                null, null, this::onErrorDialogConfirmed);
    }

    private void navigateToHome() {
        final Intent homeIntent = new Intent(requireContext(), HomeActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task, so HomeActivity becomes its
        // only activity and Back cannot return here.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
    }

    private void joinCompany(String companyId) {
        // Loads the given company after an accept or decline; only once it has loaded is the user
        // sent home and the activity finished.
        repository.observeCompanyState(companyId, new CompanyManager.CompanyListener() {
            @Override
            public void onLoaded() {
                removeLoadingFragment();
                navigateToHome();
                finishActivity();
            }

            @Override
            public void onError(Exception e) {
                showMissingCompanyIdError(e);
            }
        });
    }

    private void handleOwnerLeave() {
        final String uid = FirebaseAuth.getInstance().getUid();
        // Example: if the user is the last owner or supervisor and fetchedCompany has 3 members,
        // leaving is refused with dialog_invite_error2. With a single member, the company's
        // subscription decides. A null member map skips both checks and accepts directly.
        if (fetchedCompany.isLastOwnerOrSupervisor(uid) &&
                fetchedCompany.getMembers() != null) {
            if (fetchedCompany.getMembers().size() > 1) {
                showErrorDialog(R.string.dialog_invite_error2);
            } else {
                // A true result (subscription present) blocks leaving with dialog_invite_error1.
                // False or null goes on to accept. A failed check shows a generic error dialog.
                repository.checkSubscription(fetchedCompany.getId(), new TaskCallback<Boolean>() {
                    @Override
                    public void onFailure(Exception e) {
                        showErrorDialogFromCallback(CompanyInviteFragment.this, R.string.fragment_chat_something_failed);
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        if (Boolean.TRUE.equals(result)) {
                            showErrorDialogFromCallback(CompanyInviteFragment.this, R.string.dialog_invite_error1);
                            return;
                        }
                        retryAcceptByEmail(CompanyInviteFragment.this);
                    }
                });
            }
        } else {
            // Not the last owner or supervisor: the invite is accepted without further checks.
            acceptInviteByEmail();
        }
    }

    private void lookupCompanyByEmail() {
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            showLoadingScreen();
            // Declines the invite for the signed-in user's email. With no signed-in user, nothing
            // happens and no loading screen is shown.
            repository.declineInvite(
                    user.getEmail(),
                    new CompanyManager.CompanyListener() {
                        @Override
                        public void onError(Exception e) {
                            showErrorFromException(CompanyInviteFragment.this, e);
                        }

                        @Override
                        public void onDeclined() {
                            // After declining, the current profile value is read once, not
                            // observed, and the profile's own company is reloaded. Without a
                            // profile company, the loading screen stays.
                            final Profile profile = getViewModel(CompanyInviteFragment.this)
                                    .getProfileLiveData().getValue();
                            if (profile != null && profile.getCompany() != null) {
                                joinCompanyById(CompanyInviteFragment.this, profile.getCompany());
                            }
                        }
                    });
        }
    }

    private void acceptInviteByEmail() {
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // Accepts with the user's email. On success, the invited company from the argument is
            // loaded before going home.
            repository.acceptInvite(
                    user.getEmail(),
                    new CompanyManager.CompanyListener() {
                        @Override
                        public void onError(Exception e) {
                            showErrorFromException(CompanyInviteFragment.this, e);
                        }

                        @Override
                        public void onAccepted() {
                            joinCompanyById(CompanyInviteFragment.this, getCompanyId(CompanyInviteFragment.this));
                        }
                    });
        }
    }

    /**
     * Static bridges that let the nested callback classes and the anonymous listeners reach the
     * fragment's private fields and methods.
     */
    static FragmentCompanyInviteBinding getBinding(CompanyInviteFragment fragment) {
        return fragment.binding;
    }

    static Company getCompany(CompanyInviteFragment fragment) {
        return fragment.company;
    }

    static String getCompanyId(CompanyInviteFragment fragment) {
        return fragment.companyId;
    }

    static ProfileViewModel getViewModel(CompanyInviteFragment fragment) {
        return fragment.viewModel;
    }

    static void setFetchedCompany(CompanyInviteFragment fragment, Company fetchedCompany) {
        fragment.fetchedCompany = fetchedCompany;
    }

    static void setCompany(CompanyInviteFragment fragment, Company company) {
        fragment.company = company;
    }

    static void retryAcceptByEmail(CompanyInviteFragment companyInviteFragment) {
        companyInviteFragment.acceptInviteByEmail();
    }

    static void showErrorDialogFromCallback(CompanyInviteFragment companyInviteFragment, int i) {
        companyInviteFragment.showErrorDialog(i);
    }

    /**
     * Every repository error, whatever its cause, is routed to the missing-company-id dialog.
     */
    static void showErrorFromException(CompanyInviteFragment companyInviteFragment, Throwable th) {
        companyInviteFragment.showMissingCompanyIdError(th);
    }

    static void navigateToHomeFrom(CompanyInviteFragment companyInviteFragment) {
        companyInviteFragment.navigateToHome();
    }

    static void joinCompanyById(CompanyInviteFragment companyInviteFragment, String str) {
        companyInviteFragment.joinCompany(str);
    }
}
