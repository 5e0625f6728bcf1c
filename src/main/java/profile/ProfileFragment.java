/*
 * Shows a profile from ProfileViewModel in editable fields and saves name and mobile changes back
 * through it. The view model's loading LiveData drives the progress bar. saveProfile sets loading
 * to true before calling updateProfileName, and that call's load-state callback clears it again
 * and shows a dialog. The profile LiveData fills the fields through showProfile. A referral
 * section, shown only when featureFlags allows it, lets the referral link be shared as text.
 */
package profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import de.mycrafty.mycrafty.R;

import app.auth.AuthProvider;
import app.auth.ProjectListController;
import app.dialog.DialogsKt;
import app.dialog.KeyboardKt;
import app.files.IntentUtility;
import app.files.UiUtility;
import app.ui.binding.FragmentProfileBinding;

import io.ixvovel.mycrafty.data.model.profile.Profile;
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;

import kotlin.Unit;

public class ProfileFragment extends InjectableFragment {

    /**
     * Both fields are set by ProfileFragmentInjector; featureFlags is read in onViewCreated, so it
     * must be injected before then.
     */
    protected ProjectListController presenter;
    protected AuthProvider featureFlags;

    private ProfileViewModel viewModel;
    private FragmentProfileBinding binding;

    public ProfileFragment() {
        super(R.layout.fragment_profile);
    }

    /**
     * Clears all three errors first so earlier messages vanish, then checks every field without
     * stopping so all problems show at once. First and last name must be non-empty; the phone is
     * optional, and only a non-empty value must match Patterns.PHONE.
     */
    private boolean isValid() {
        boolean valid = true;
        binding.tilProfileFirst.setError(null);
        binding.tilProfileLast.setError(null);
        binding.tilProfilePhone.setError(null);

        if (TextUtils.isEmpty(binding.tvProfileFirst.getText())) {
            binding.tilProfileFirst.setError(getString(R.string.name_empty_error));
            valid = false;
        }

        if (TextUtils.isEmpty(binding.tvProfileLast.getText())) {
            binding.tilProfileLast.setError(getString(R.string.name_empty_error));
            valid = false;
        }

        if (binding.tvProfilePhone.getText() != null
                && !binding.tvProfilePhone.getText().toString().isEmpty()
                && !(Patterns.PHONE.matcher(binding.tvProfilePhone.getText()).matches())) {
            binding.tilProfilePhone.setError(getString(R.string.fragment_register_phone_number_invalid_alert));
            valid = false;
        }

        return valid;
    }

    /**
     * Returns Unit so it can serve as a Kotlin function callback; any result other than "confirm"
     * leaves the screen open.
     */
    private Unit onDialogResult(final String result) {
        if (result.equals("confirm")) {
            navigateBack();
        }
        return Unit.INSTANCE;
    }

    /**
     * Does nothing unless the fragment is at least RESUMED, so no dialog appears while it is
     * paused or gone. Loading turns the progress bar on; Idle and Failed turn it off and each show
     * a dialog, and only the Failed dialog reports its choice to onDialogResult.
     */
    private Unit onLoadStateChanged(final EntityLoadState entityLoadState) {
        if (this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            if (entityLoadState instanceof EntityLoadState.Loading) {
                viewModel.getLoading().setValue(true);
            } else if (entityLoadState instanceof EntityLoadState.Idle) {
                viewModel.getLoading().setValue(false);
                DialogsKt.showFragmentTitledMessage(this, R.string.fragment_settings_profile_update_failed_content, android.R.string.dialog_alert_title);
            } else if (entityLoadState instanceof EntityLoadState.Failed) {
                viewModel.getLoading().setValue(false);
                DialogsKt.showFragmentChoiceDialog(this, R.string.fragment_settings_profile_update_success_content, android.R.string.dialog_alert_title, android.R.string.ok, null, null, this::onDialogResult);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Boolean.TRUE.equals treats null as not loading; the keyboard is hidden when loading starts.
     */
    private void onLoadingChanged(final Boolean isLoading) {

        if (Boolean.TRUE.equals(isLoading)) {
            KeyboardKt.hideFragmentKeyboard(ProfileFragment.this);
            binding.progressBar.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.progressBar.getRoot().setVisibility(View.GONE);
        }
    }

    private void onShareClick(final Profile profile, @SuppressWarnings("unused") View view) {
        shareReferralLink(profile.getReferralLink(), profile.getUserName());
    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    /**
     * A null profile leaves the fields as they are but still ends the loading state. The share
     * icon's listener captures this profile, so a later emission replaces it with the newer one.
     */
    private void showProfile(final Profile profile) {
        if (profile != null) {
            binding.tvProfileFirst.setText(profile.getName());
            binding.tvProfileLast.setText(profile.getLastname());
            binding.tvProfileEmail.setText(profile.getEmail());
            binding.tvProfilePhone.setText(profile.getMobile());
            binding.tvProfileLink.setText(profile.getReferralLink());
            binding.tilProfileLink.setEndIconOnClickListener(view -> ProfileFragment.this.onShareClick(profile, view));
        }
        viewModel.getLoading().setValue(false);
    }

    /**
     * Loading is shown and updateProfileName is called only when isValid passes and both names are
     * non-empty; the mobile text is passed on as typed, even when it is empty.
     */
    public void saveProfile() {
        final String firstName = String.valueOf(binding.tvProfileFirst.getText());
        final String lastName = String.valueOf(binding.tvProfileLast.getText());
        final String mobile = String.valueOf(binding.tvProfilePhone.getText());

        if (isValid() && !firstName.isEmpty() && !lastName.isEmpty()) {
            viewModel.getLoading().setValue(true);

            viewModel.updateProfileName(firstName, lastName, mobile, this::onLoadStateChanged);
        }
    }

    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final @NonNull Menu menu, final @NonNull MenuInflater inflater) {
        // Cleared first so items already in the menu are not kept next to the checkmark.
        menu.clear();
        inflater.inflate(R.menu.menu_checkmark, menu);
        UiUtility.tintDrawable(menu.findItem(R.id.menu_item_save).getIcon(), UiUtility.getToolbarForegroundColor(requireContext()));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        // Scoped to this fragment and built through viewModelFactory, which is not declared in
        // this class; it is created here so onViewCreated and the observers can use it.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ProfileViewModel.class);
        binding = FragmentProfileBinding.inflate(UiUtility.createThemedLayoutInflater(inflater.getContext()));

        // Observed with the view's lifecycle owner, so the observer ends with the view.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(final @NonNull MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            navigateBack();
            return true;
        } else if (itemId == R.id.menu_item_save) {
            saveProfile();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(final @NonNull View view, final @Nullable Bundle savedInstanceState) {

        setupToolbar(getString(R.string.settings_item_profile_settings));
        // Observed once per view, so coming back to the screen does not refill fields being edited.
        viewModel.getProfileLiveData().observe(getViewLifecycleOwner(), ProfileFragment.this::showProfile);

        // The referral section is shown only when featureFlags allows "feature_referral_link".
        // feature flag enabled?
        if (featureFlags.isEmailAllowed("feature_referral_link")) {
            binding.tvProfileReferralheader.setVisibility(View.VISIBLE);
            binding.tilProfileLink.setVisibility(View.VISIBLE);
            binding.tvProfileRecommend.setVisibility(View.VISIBLE);
        } else {
            binding.tvProfileReferralheader.setVisibility(View.GONE);
            binding.tilProfileLink.setVisibility(View.GONE);
            binding.tvProfileRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the fragment is detached or the link is empty; otherwise it formats the
     * user name and link into the share text and passes it to IntentUtility.shareText with the
     * share message string.
     */
    public void shareReferralLink(final String referralLink, final String userName) {
        if (getContext() != null && !TextUtils.isEmpty(referralLink)) {
            // Build full text
            final String referralText = getString(R.string.fragment_settings_profile_share_text, userName, referralLink);
            IntentUtility.shareText(getContext(), referralText, getString(R.string.fragment_settings_profile_share_msg));
        }
    }
}
