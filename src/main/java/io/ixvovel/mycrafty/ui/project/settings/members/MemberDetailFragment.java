/*
 * Shows one project member's contact details and lets users with edit rights change the member's
 * function and note, switch an external member's role, or remove the member. onCreateView takes
 * the project and the contact from the activity-scoped ProjectMembersViewModel, looking the
 * contact up by the email in the navigation arguments. onViewCreated binds them and wires the row
 * clicks. Each edit changes the shared Contact in place, writes it back into the project's members
 * map, hands the project to the presenter and rebinds the views. Removal goes through the view
 * model and then leaves the screen with a back press.
 */
package io.ixvovel.mycrafty.ui.project.settings.members;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import com.google.firebase.auth.FirebaseAuth;

import app.auth.ProjectListController;

import app.ui.binding.FragmentMemberDetailBinding;

import de.mycrafty.mycrafty.R;

import app.dialog.ActivityUtilsKt;
import app.dialog.DialogsKt;
import app.dialog.ToastHelper;

import app.files.IntentUtility;

import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;

import kotlin.Unit;

import app.navigation.MemberDetailFragmentArgs;
import app.navigation.ProjectMembersViewModel;

import span.LinkSpan;

public class MemberDetailFragment extends InjectableFragment {

	/**
	 * Set by MemberDetailFragmentInjector; saveContact uses it to persist the changed project.
	 */
	protected ProjectListController presenter;

	private ProjectMembersViewModel viewModel;
	private Project project;
	private Contact contact;
	private FragmentMemberDetailBinding binding;

	@NonNull
	private String getMemberTypeString() {
		// Both external roles read as external, and any other role value reads as internal.
		return "EXTERNAL_SUPERVISOR".equals(contact.getRoleOrDefault())
				|| "EXTERNAL".equals(contact.getRoleOrDefault())
				? getString(R.string.fragment_members_detail_external)
				: getString(R.string.fragment_members_detail_internal);
	}

	@NonNull
	private String getRoleString() {
		// OWNER, SUPERVISOR and EXTERNAL_SUPERVISOR read as admin; for example EXTERNAL or any
		// other value reads as member.
		return "EXTERNAL_SUPERVISOR".equals(contact.getRoleOrDefault())
				|| "SUPERVISOR".equals(contact.getRoleOrDefault())
				|| "OWNER".equals(contact.getRoleOrDefault())
				? getString(R.string.fragment_members_detail_admin)
				: getString(R.string.fragment_members_detail_member);
	}

	private boolean canEditProject() {
		// With no project loaded, editing is allowed; otherwise the project decides for the
		// signed-in Firebase user id.
		return project != null ? project.isUserAllowedToEditProject(FirebaseAuth.getInstance().getUid()) : true;
	}

	private boolean canRemoveMember() {
		// Even an editor cannot remove themselves, because the contact id must differ from the
		// current user's id.
		return canEditProject()
				&& !TextUtils.equals(contact.getId(), FirebaseAuth.getInstance().getUid());
	}

	private void bindContact() {
		if (contact != null) {
			String email = contact.getEmail();
			SpannableString memberEmailSpan = new SpannableString(email);
			// The span covers the whole text and reuses the view's current colour, so the entire
			// address is tappable but looks like plain text. LinkMovementMethod is what delivers
			// taps to the span, and the transparent highlight hides the press background.
			memberEmailSpan.setSpan(new ContactLinkSpan(email, LinkSpan.TYPE_EMAIL, binding.memberEmail.getCurrentTextColor()), 0,
					email.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			binding.memberEmail.setText(memberEmailSpan);
			binding.memberEmail.setMovementMethod(LinkMovementMethod.getInstance());
			binding.memberEmail.setHighlightColor(Color.TRANSPARENT);
			String phone = contact.getMobile();
			// A missing mobile number becomes an empty string, giving a zero-length span and an
			// empty row.
			if (phone == null) {
				phone = "";
			}
			SpannableString memberPhoneSpan = new SpannableString(phone);
			memberPhoneSpan.setSpan(new ContactLinkSpan(phone, LinkSpan.TYPE_PHONE, binding.memberPhone.getCurrentTextColor()), 0, phone
					.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			binding.memberPhone.setText(memberPhoneSpan);
			binding.memberPhone.setMovementMethod(LinkMovementMethod.getInstance());
			binding.memberPhone.setHighlightColor(Color.TRANSPARENT);
			binding.memberName.setText(contact.getFullName());
			binding.memberCompany.setText(contact.getCompany());
			binding.memberFunction.setText(contact.getFunction());
			binding.memberNote.setText(contact.getNote());
			binding.memberRole.setText(getRoleString());
			binding.memberType.setText(getMemberTypeString());
		}
	}

	private void onRoleClicked(View view) {
		if (!canEditProject()) {
			return;
		}
		// Only external members get the role menu, so internal roles cannot be changed from this
		// screen.
		if ("EXTERNAL_SUPERVISOR".equals(contact.getRoleOrDefault())
				|| "EXTERNAL".equals(contact.getRoleOrDefault())) {
			showRoleMenu(view);
		}
	}

	/**
	 * Returns Unit because it serves as the Kotlin result callback of showInputDialog. A null
	 * input changes nothing.
	 */
	private Unit onFunctionEntered(String function) {
		if (function == null) {
			return Unit.INSTANCE;
		}
		// More than 60 characters is rejected with a toast and nothing is saved; exactly 60 is
		// accepted.
		if (function.length() > 60) {
			ToastHelper.INSTANCE.showPrimaryToast(getContext(),
					R.string.fragment_members_detail_edit_function_too_long);
			return Unit.INSTANCE;
		}
		contact.setFunction(function);
		saveContact(contact);
		bindContact();

		return Unit.INSTANCE;
	}

	private void onEditFunctionClicked(@NonNull View view) {
		if (!canEditProject()) {
			return;
		}
		DialogsKt.showInputDialog(this, getString(R.string.fragment_members_detail_edit_function_msg),
				contact.getFunction(), getString(R.string.fragment_members_detail_edit_confirm),
				true, this::onFunctionEntered);

	}

	private Unit onNoteEntered(String note) {
		if (note == null) {
			return Unit.INSTANCE;
		}
		// Notes follow the same 60-character rule as the function.
		if (note.length() > 60) {
			ToastHelper.INSTANCE.showPrimaryToast(getContext(),
					R.string.fragment_members_detail_edit_note_too_long);
			return Unit.INSTANCE;
		}
		contact.setNote(note);
		saveContact(contact);
		bindContact();

		return Unit.INSTANCE;
	}

	private void onEditNoteClicked(@NonNull View view) {
		if (!canEditProject()) {
			return;
		}
		DialogsKt.showInputDialog(this, getString(R.string.fragment_members_detail_edit_note_msg),
				contact.getNote(), getString(R.string.fragment_members_detail_edit_confirm), true,
				this::onNoteEntered);
	}

	private Unit onRemoveConfirmed(String it) {
		// Only the choice string "confirm" removes the member, and only while the view model,
		// contact and host activity all exist. The back press then closes this detail screen.
		if ("confirm".equals(it) && viewModel != null && contact != null && getAppCompatActivity() != null) {
			viewModel.removeMember(contact);
			getAppCompatActivity().onBackPressed();
		}
		return Unit.INSTANCE;
	}

	private void onRemoveClicked(@NonNull View view) {
		if (!canRemoveMember()) {
			return;
		}
		DialogsKt.showFragmentChoiceDialog(this, R.string.fragment_members_detail_remove_dialog_msg, R.string.fragment_members_detail_remove_dialog_title,
				R.string.fragment_members_detail_remove_dialog_confirm, null,
				R.string.fragment_members_detail_remove_dialog_cancel, this::onRemoveConfirmed);
	}

	private boolean onRoleMenuItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// Admin maps to EXTERNAL_SUPERVISOR and member maps to EXTERNAL, so the member stays
		// external either way. Returning false for other items leaves them unhandled.
		if (itemId == R.id.menu_admin) {
			contact.setRole("EXTERNAL_SUPERVISOR");
			saveContact(contact);
			bindContact();
			return true;
		}
		if (itemId == R.id.menu_member) {
			contact.setRole("EXTERNAL");
			saveContact(contact);
			bindContact();
			return true;
		}
		return false;
	}

	private void showRoleMenu(@NonNull View context) {
		// The ContextThemeWrapper applies the popup menu style to the menu, anchored on the tapped
		// row.
		PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(context.getContext(), R.style.AppTheme_PopupMenu), context);
		popupMenu.inflate(R.menu.menu_external_project_member_role);
		popupMenu.setOnMenuItemClickListener(this::onRoleMenuItemSelected);
		popupMenu.show();
	}

	private void saveContact(@NonNull Contact contact) {
		// With no project there is nothing to store the contact into, so the method returns before
		// touching the presenter.
		if (project == null) {
			return;
		}
		// Members are keyed by email, so this put replaces the existing entry for the same
		// address.
		project.getMembers().put(contact.getEmail(), contact);
		presenter.updateProject(project, new ProjectListController.ProjectListListener());
	}

	// region override Fragment methods
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		// Without arguments the view model, project and contact stay null, and onViewCreated then
		// leaves the screen unbound.
		if (getArguments() != null) {
			// Activity scope gives this fragment the same view-model instance that other fragments
			// of the activity use, which is where the project and members come from.
			viewModel = getActivityScopeViewModelProvider().get(ProjectMembersViewModel.class);
			project = viewModel.getProject();
			contact = viewModel.findMemberByEmail(MemberDetailFragmentArgs.fromBundle(getArguments()).getEmail());
		}

		binding = FragmentMemberDetailBinding.inflate(inflater);

		return binding.getRoot();
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			navigateBack();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

		// Nothing is bound or wired when either the project or the member could not be found.
		if (project == null || contact == null) {
			return;
		}

		setupToolbar(contact.getFullName());
		ActivityUtilsKt.setActionBarHomeUp(getAppCompatActivity(), true, R.drawable.ic_close_colored);

		bindContact();

		binding.memberRemoveButton.setVisibility(canRemoveMember() ? View.VISIBLE : View.GONE);
		// The role chevron appears under the same conditions that onRoleClicked checks, so it only
		// marks rows that actually react.
		binding.memberRoleChevron.setVisibility(canEditProject() && ("EXTERNAL".equals(contact.getRoleOrDefault())
				|| "EXTERNAL_SUPERVISOR".equals(contact.getRoleOrDefault())) ? View.VISIBLE : View.GONE);
		binding.memberFunctionChevron.setVisibility(canEditProject() ? View.VISIBLE : View.GONE);
		binding.memberNoteChevron.setVisibility(canEditProject() ? View.VISIBLE : View.GONE);
		// Listeners are attached regardless of chevron visibility, because each handler checks the
		// permission again itself.
		binding.memberRoleRow.setOnClickListener(this::onRoleClicked);
		binding.memberFunctionRow.setOnClickListener(this::onEditFunctionClicked);
		binding.memberNoteRow.setOnClickListener(this::onEditNoteClicked);
		binding.memberRemoveButton.setOnClickListener(this::onRemoveClicked);
	}
	// endregion

	private static class ContactLinkSpan extends LinkSpan {

		/**
		 * Link span that opens an email app for email links and the dialer for phone links through
		 * IntentUtility.
		 */
		private ContactLinkSpan(@NonNull String link, int type, int color) {
			super(link, type, color);
		}

		@Override
		public void onEmailClicked(@NonNull View view, @NonNull String link) {
			IntentUtility.sendEmail(view.getContext(), link);
		}

		@Override
		public void onPhoneClicked(@NonNull View view, @NonNull String link) {
			IntentUtility.dialPhone(view.getContext(), link);
		}
	}
}
