/*
 * Shows a company's employees grouped as accepted, invited and declined, and lets the owner
 * invite, remind or re-invite people. Member data comes from CompanyManager through
 * CompanyMembers, and invitations come from InvitationViewModel. refreshMembersList rebuilds the
 * adapter when the fragment resumes, when the company listener fires and when the invitations
 * LiveData changes. The listener and observer are attached in onStart and removed in onStop, so
 * updates arrive only while the fragment is started.
 */
package app.company2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import de.mycrafty.mycrafty.R;

import app.analytics.RemindInviteEvent;
import app.auth.CompanyManager;
import app.auth.CompanyMembers;
import app.dialog.ActivityUtilsKt;
import app.dialog.DialogsKt;
import app.files.ResultCallback;
import app.files.UiUtility;
import app.invitation.viewmodel.InvitationViewModel;
import app.memberlist.MembersAdapter;
import app.ui.binding.CompanyEmployeesFragmentBinding;
import app.ui.employee.EmployeeDetailFragment;

import analytics.AnalyticsTracker;
import analytics.MembersScope;

import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.data.model.Invitation;
import io.ixvovel.mycrafty.data.model.company.Company;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.company.activity.CompanyActivity;
import io.ixvovel.mycrafty.ui.company.settings.SettingsContainerActivity;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import io.ixvovel.mycrafty.utils.logging.Logger;

public class EmployeesFragment extends InjectableFragment {

    /**
     * Created with the fragment rather than the view, and attached to the recycler view in
     * onViewCreated.
     */
    private final MembersAdapter adapter = new MembersAdapter();
    @Inject
    AnalyticsTracker eventBus;
    @Inject
    protected CompanyManager companyRepository;
    // late init
    private CompanyEmployeesFragmentBinding binding;
    private CompanyMembers membersProvider;
    private InvitationViewModel invitationsViewModel;
    private final MembersAdapter.ContactActionListener contactListener = new MembersAdapter.ContactActionListener() {

        @Override
        public void onInviteActionRequested(Contact c) {
            // Only INVITED and DECLINED contacts open a confirmation dialog; any other state, or
            // null, does nothing.
            if (c.getInviteState() != null) {
                switch (c.getInviteState()) {
                    case "INVITED":
                        showConfirmDialog(R.string.dialog_remind_text,
                                R.string.dialog_remind_confirm,
                                R.string.dialog_remind_cancel,
                                (result) -> sendReminder(c, result));
                        break;
                    case "DECLINED":
                        showConfirmDialog(R.string.dialog_resend_text,
                                R.string.dialog_resend_confirm,
                                R.string.dialog_resend_cancel,
                                (result) -> resendInvite(c, result));
                        break;
                }
            }
        }

        @Override
        public void onEmployeeClicked(Contact employee) {
            Fragment f = EmployeeDetailFragment.newInstance(employee);
            replaceFragmentWithTransition(f, R.id.content_main, 0, true);
        }

        // Acts only on confirmation: it records a RemindInviteEvent scoped to company members,
        // calls markAsOpened for the contact's email, then shows the remind toast.
        private void sendReminder(Contact c, Boolean result) {
            if (result) {
                eventBus.track(new RemindInviteEvent(MembersScope.CompanyMembers.getValue()));
                invitationsViewModel.markAsOpened(c.getEmail(), null);
                Toast.makeText(getContext(), R.string.company_invite_remind, Toast.LENGTH_LONG).show();
            }
        }

        // Acts only on confirmation: it calls declineInvitation for the contact's email, then
        // shows the resend toast.
        private void resendInvite(Contact c, Boolean result) {
            if (result) {
                invitationsViewModel.declineInvitation(c.getEmail(), null);
                Toast.makeText(getContext(), R.string.company_invite_resend, Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * Load and change events both rebuild the list; errors are shown as a short toast with the
     * exception message and then logged.
     */
    private final CompanyManager.CompanyListener invitationCallback = new CompanyManager.CompanyListener() {
        @Override
        public void onLoaded() {
            refreshMembersList();
        }

        @Override
        public void onChanged() {
            refreshMembersList();
        }

        @Override
        public void onError(Exception ex) {
            Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            Logger.logError(ex);
        }
    };
    /**
     * Refreshed in onCreate and in each refreshMembersList; openInviteScreen reads it to choose
     * which screen to open.
     */
    private Company company;


    private void handleBackNavigation() {
        UiUtility.hideKeyboard(getAppCompatActivity(), getView());
        navigateBack();
    }

    private void onInvitationsChanged(Map<String, Invitation> invitations) {
        refreshMembersList();
    }

    private void onInviteClicked(View v) {
        openInviteScreen();
    }

    public static EmployeesFragment newInstance() {
        return new EmployeesFragment();
    }

    /**
     * The add button is visible only when the signed-in user owns the loaded company; with no
     * company it is hidden. The button visibility is applied even when the view model is null, but
     * the adapter update is then skipped.
     */
    private void refreshMembersList() {
        company = companyRepository.getCompany();
        boolean isCompanyMember = company != null && company.isOwner(FirebaseAuth.getInstance().getUid());
        binding.addButton.setVisibility(isCompanyMember ? View.VISIBLE : View.GONE);
        if (invitationsViewModel != null) {
            adapter.update(
                    getMembersMap(),
                    invitationsViewModel.getCompanyInvitations().getValue(),
                    contactListener,
                    isCompanyMember);
        }
    }

    /**
     * The keys fix the section order: 0 accepted, 1 invited, 2 declined. Each list arrives already
     * sorted from CompanyMembers.
     */
    public SparseArray<List<Contact>> getMembersMap() {
        SparseArray<List<Contact>> contacts = new SparseArray<>();
        contacts.put(0, membersProvider.getCompanyMembersAccepted());
        contacts.put(1, membersProvider.getCompanyMembersInvited());
        contacts.put(2, membersProvider.getCompanyMembersDeclined());
        return contacts;
    }

    public void openInviteScreen() {
        // The settings container opens only when the feature_company_invitation flag is on and a
        // company is loaded. The class is named by package and class name. In every other case
        // CompanyActivity opens with KEY_ADD_EMPLOYEE set.
        if (FirebaseRemoteConfig.getInstance().getBoolean("feature_company_invitation") && company != null) {
            Intent intent = new Intent();
            intent.setClassName("de.mycrafty.mycrafty", SettingsContainerActivity.class.getName());
            intent.putExtra("extra_company_path", 3);
            startActivity(intent);
        } else {
            Intent intent = new Intent(requireContext(), CompanyActivity.class);
            intent.putExtra("KEY_ADD_EMPLOYEE", true);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // companyRepository must already be injected at this point, since CompanyMembers keeps it
        // for every later member lookup.
        membersProvider = new CompanyMembers(companyRepository);
        company = companyRepository.getCompany();
        invitationsViewModel = getFragmentScopeViewModelProvider().get(InvitationViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CompanyEmployeesFragmentBinding.inflate(inflater);
        binding.addButton.setOnClickListener(this::onInviteClicked);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            handleBackNavigation();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMembersList();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (invitationsViewModel != null) {
            // The observer is tied to the view lifecycle, and onStop also removes it explicitly.
            invitationsViewModel.getCompanyInvitations().observe(getViewLifecycleOwner(), this::onInvitationsChanged);
        }
        companyRepository.addListener(invitationCallback);
    }

    @Override
    public void onStop() {
        if (invitationsViewModel != null) {
            // removeObservers removes every observer this owner has on the LiveData, not only
            // onInvitationsChanged.
            invitationsViewModel.getCompanyInvitations().removeObservers(getViewLifecycleOwner());
        }
        companyRepository.removeListener(invitationCallback);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.employeeRecyclerView.setLayoutManager(
                new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.employeeRecyclerView.setAdapter(adapter);
        setupToolbar(getString(R.string.company_employees_title));
        ActivityUtilsKt.setHomeUpEnabled(getAppCompatActivity(), true);
    }

    /**
     * Nothing is shown, and result is never called, when there is no activity or it is finishing.
     * The choice becomes a Boolean: only "confirm" gives true, and any other choice gives false.
     */
    public void showConfirmDialog(int text, int confirm, int cancel, ResultCallback<Boolean> result) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            DialogsKt.showFragmentChoiceDialog(
                    this, text, null, confirm, null, cancel,
                    (choice) -> {
                        result.onResult("confirm".equals(choice));
                        return Unit.INSTANCE;
                    });
        }
    }
}
