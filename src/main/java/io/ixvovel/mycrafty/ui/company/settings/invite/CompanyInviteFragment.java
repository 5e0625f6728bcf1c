package io.ixvovel.mycrafty.ui.company.settings.invite;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.firebase.auth.FirebaseAuth;

import de.mycrafty.mycrafty.R;

import analytics.AnalyticsTracker;
import analytics.MembersScope;

import app.analytics.InvitationEvent;
import app.dialog.ToastHelper;
import app.invitation.viewmodel.InvitationViewModel;
import app.ui.binding.InputFormBinding;

import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.ui.base.BaseBindingFragment;

import kotlin.Unit;

/**
 * Invites a person into the company by e-mail, with a job title and a role (owner, supervisor or
 * employee). An invalid e-mail address is refused at the field.
 */
public class CompanyInviteFragment extends BaseBindingFragment<InputFormBinding> {

    /**
     * Public so CompanyInviteFragmentMembersInjector can set it.
     */
    public AnalyticsTracker analytics;

    private InvitationViewModel invitationViewModel;

    private String role = Contact.MemberRole.EMPLOYEE;

    public CompanyInviteFragment() {
        super(R.layout.fragment_comp_invite);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shared with the hosting activity, which holds the company's invitations.
        invitationViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(InvitationViewModel.class);

        binding.toggleGroup.addOnButtonCheckedListener(this::onRoleChecked);
        binding.toggleGroup.check(binding.buttonSecond.getId());
        binding.buttonFirst.setOnClickListener(this::onInviteClicked);
    }

    /**
     * buttonThird is the owner, buttonFourth the supervisor and buttonSecond the employee role.
     */
    private void onRoleChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (!isChecked) return;
        if (checkedId == binding.buttonThird.getId()) {
            role = Contact.MemberRole.OWNER;
            binding.textFirst.setText(R.string.fragment_add_employee_role_owner_text);
        } else if (checkedId == binding.buttonFourth.getId()) {
            role = Contact.MemberRole.SUPERVISOR;
            binding.textFirst.setText(R.string.fragment_add_employee_role_supervisor_text);
        } else {
            role = Contact.MemberRole.EMPLOYEE;
            binding.textFirst.setText(R.string.fragment_add_employee_role_employee_text);
        }
    }

    private void onInviteClicked(View view) {
        String email = binding.editTextFirst.getText() != null ? binding.editTextFirst.getText().toString().trim() : "";
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.inputLayoutFirst.setError(getString(R.string.fragment_register_email_invalid_hint));
            return;
        }
        binding.inputLayoutFirst.setError(null);

        String userId = FirebaseAuth.getInstance().getUid();
        if (userId == null) return;

        String job = binding.editTextSecond.getText() != null ? binding.editTextSecond.getText().toString().trim() : "";
        // The screen closes below before the invitation is stored, so the toast uses the app's context.
        Context context = requireContext().getApplicationContext();
        invitationViewModel.createInvitation(userId, email, job.isEmpty() ? null : job, role, () -> onInvitationCreated(context));
        analytics.track(new InvitationEvent(role, MembersScope.CompanyMembers.getValue()));
        // Opened alone (settings path 3) there is nothing to pop, so the screen's activity ends.
        if (!NavHostFragment.findNavController(this).popBackStack()) requireActivity().finish();
    }

    private Unit onInvitationCreated(Context context) {
        ToastHelper.INSTANCE.showSuccessToast(context, R.string.company_invite_sent);
        return Unit.INSTANCE;
    }
}
