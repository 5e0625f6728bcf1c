/*
 * Runs sign-in and sign-up in one screen: intro, login, registration, reset and tutorial fragments
 * share one content frame, and email/password, Google, Facebook and Apple authentication go
 * through authManager. Auth results come back to callback objects that hide the progress bar, then
 * either show an error dialog or watch the profile and then the company live data. Once both are
 * loaded, the flow opens home, sharing or company settings and finishes. New accounts pass a
 * consent dialog before profileViewModel registers them. Form values, errors, the chosen provider
 * and the logged-in flag live in the AuthenticationViewModel held by binding, and every step reads
 * them from there.
 */
package io.ixvovel.mycrafty.ui.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustInstance;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.SignInMethodQueryResult;

import de.mycrafty.mycrafty.R;

import analytics.AnalyticsTracker;
import analytics.LoginProvider;

import app.ui.binding.AuthActivityBinding;

import company.CompanyViewModel;

import app.dialog.DialogsKt;
import app.dialog.SnackbarUtilsKt;
import app.dialog.ToastHelper;

import app.analytics.ForgotPasswordEvent;
import app.analytics.LoginEvent;
import app.analytics.RegisterEvent;

import app.auth.fragments.ConsentDialogFragment;
import app.auth.fragments.IntroFragment;
import app.auth.fragments.LoginFragment;
import app.auth.fragments.RegistrationFragment;
import app.auth.fragments.ResetFragment;
import app.auth.fragments.TutorialFragment;

import kotlin.jvm.functions.Function1;

import io.ixvovel.mycrafty.data.model.company.Company;
import io.ixvovel.mycrafty.data.model.profile.Profile;
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState;
import io.ixvovel.mycrafty.ui.base.BaseFragment;
import io.ixvovel.mycrafty.ui.base.InjectableActivity;
import io.ixvovel.mycrafty.ui.company.settings.SettingsContainerActivity;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;
import io.ixvovel.mycrafty.ui.sharing.SharingActivity;

import io.ixvovel.mycrafty.utils.logging.Logger;

import profile.ProfileViewModel;

import app.auth.AuthProvider;
import app.auth.RegistrationValidator;
import app.auth.RegistrationValidator.RegistrationField;
import app.auth.RemoteConfigValues;

import app.session.SessionStore;

import com.google.android.gms.tasks.Task;

import kotlin.Unit;

import java.util.List;
import java.util.regex.Matcher;

/**
 * onCreate calls authManager.isUserSignedIn right after super.onCreate, so authManager must
 * already be set by then; the other collaborators are used only later, from user actions and
 * callbacks.
 */
public class AuthenticationActivity extends InjectableActivity {

    /**
     * Set by the first back press at the bottom of the stack and cleared 1500 ms later by
     * resetExitFlag; a second press while it is set finishes the activity.
     */
    boolean exitPending;
    public AuthActivityBinding binding;
    protected AuthProvider authManager;
    protected AnalyticsTracker analyticsTracker;
    SessionStore sessionStore;
    protected RemoteConfigValues appConfig;
    private CompanyViewModel companyViewModel;
    private ProfileViewModel profileViewModel;
    /**
     * Becomes true only in showTutorial and is passed as extra_new_user when company settings are
     * opened.
     */
    private boolean newUser;

    public AuthenticationActivity() {
    }

    private void trackLogin(String providerId) {
        analyticsTracker.track(new LoginEvent(providerId));
    }

    /**
     * With no attribution available, the event carries tracker "organic" and a null campaign; this
     * method sends a RegisterEvent, while trackLogin sends a LoginEvent.
     */
    private void trackAdjustLogin(String providerId) {
        AdjustInstance instance = Adjust.getDefaultInstance();
        String tracker = (instance.getAttribution() != null) ? instance.getAttribution().trackerName : "organic";
        String campaign = (instance.getAttribution() != null) ? instance.getAttribution().campaign : null;
        analyticsTracker.track(new RegisterEvent(providerId, tracker, campaign));
    }

    /**
     * The fragment tag is the text of a string resource, not a fixed key.
     */
    private void showConsentDialog() {
        String tag = getString(R.string.registration_consent_agb);
        ConsentDialogFragment.Companion.create().show(getSupportFragmentManager(), tag);
    }

    /**
     * The view model fields are read by position: invitationError as first name, providerError as
     * last name, generalError as email and companyError as password. Each field ends with error
     * text or an empty string. Only the empty branches call setIsInvalid here, and
     * onRegisterClicked then checks getFirstInvalidField.
     */
    private void validateRegistrationInput() {
        String first = binding.getViewModel().invitationError.getValue();
        String last = binding.getViewModel().providerError.getValue();
        String email = binding.getViewModel().generalError.getValue();
        String pass = binding.getViewModel().companyError.getValue();

        // Validate firstName
        if (TextUtils.isEmpty(first)) {
            inputValidator.setIsInvalid(RegistrationField.FIRST_NAME);
            binding.getViewModel().setFirstError(getString(R.string.fragment_register_name_invalid_alert));
        } else if (!inputValidator.validateName(first, true)) {
            binding.getViewModel().setFirstError(getString(R.string.fragment_register_name_invalid_hint));
        } else {
            binding.getViewModel().setFirstError("");
        }

        if (TextUtils.isEmpty(last)) {
            inputValidator.setIsInvalid(RegistrationField.LAST_NAME);
            binding.getViewModel().setLastError(getString(R.string.fragment_register_last_name_invalid_alert));
        } else if (!inputValidator.validateName(last, false)) {
            binding.getViewModel().setLastError(getString(R.string.fragment_register_name_invalid_hint));
        } else {
            binding.getViewModel().setLastError("");
        }

        // Validate email address
        if (TextUtils.isEmpty(email)) {
            inputValidator.setIsInvalid(RegistrationField.EMAIL);
            binding.getViewModel().setEmailError(getString(R.string.fragment_register_email_invalid_alert));
        } else if (!inputValidator.validateEmail(email.trim())) {
            binding.getViewModel().setEmailError(getString(R.string.fragment_register_email_invalid_hint));
        } else {
            binding.getViewModel().setEmailError("");
        }

        // Validate password
        if (TextUtils.isEmpty(pass)) {
            inputValidator.setIsInvalid(RegistrationField.PASSWORD);
            // An empty password and a badly formed one get the same hint text.
            binding.getViewModel().setPasswordError(getString(R.string.fragment_register_password_invalid_hint));
        } else if (!inputValidator.validatePassword(pass.trim())) {
            binding.getViewModel().setPasswordError(getString(R.string.fragment_register_password_invalid_hint));
        } else {
            binding.getViewModel().setPasswordError("");
        }

    }

    /**
     * Used after consent for providers other than password, whose auth user already exists. If
     * registration cannot start, the auth user is deleted so no account is left without a profile.
     */
    private void finishRegistration() {
        FirebaseUser user = authManager.getCurrentUser();
        if (user == null) {
            DialogsKt.showTitledMessage(this, R.string.fragment_chat_something_failed, R.string.fragment_register_failed_alert);
            return;
        }
        // entityStateHandler passes each load state on to onEntityLoaded, which picks the next
        // screen.
        boolean started = profileViewModel.registerFromDisplayName(user, binding.getViewModel().getInvitedBy(), appConfig.getTocVersion(), entityStateHandler);
        if (started) {
            binding.getViewModel().markLoggedIn();
        } else {
            ToastHelper.INSTANCE.showPrimaryToast(getApplicationContext(), R.string.registration_error_email);
            if (authManager.getCurrentUser() != null) {
                // Sign-out runs only in the delete success listener, so if deletion fails the user
                // stays signed in.
                authManager.getCurrentUser().delete().addOnSuccessListener(result -> signOutAfterFailure(result));
            }
        }
    }

    public static void setInputError(TextInputLayout inputLayout, String errorMessage) {
        inputLayout.setError(errorMessage);
    }

    /**
     * Callers still have to commit; the entry is named by the tag, which popToFragment relies on.
     */
    private FragmentTransaction replaceFragment(int containerViewId, Fragment fragment, String tag) {
        return getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).replace(
                containerViewId, fragment, tag).addToBackStack(tag);
    }

    /**
     * An empty result from describeProviders makes onSignInMethods fall back to the generic
     * registration error.
     */
    private String providerNameFor(List<String> providers) {
        return authManager.describeProviders(providers);
    }

    /**
     * A null user hides the bar and reports failure. Otherwise consent is asked; through
     * onConsentAccepted a non-password provider then goes on in finishRegistration.
     */
    private void handleNewUser(FirebaseUser newUser) {
        if (newUser == null) {
            showProgress(true);
            DialogsKt.showTitledMessage(this, R.string.fragment_chat_something_failed, R.string.fragment_register_failed_alert);
            return;
        }
        showConsentDialog();
    }

    /**
     * The signOut task result is ignored, so the picker launches whether or not signOut succeeded;
     * 446 is the request code that onActivityResult matches to route the result back.
     */
    private void launchGoogleSignIn(GoogleSignInClient signInClient, Task<Void> task) {
        Intent signInIntent = signInClient.getSignInIntent();
        startActivityForResult(signInIntent, 446);
    }

    /**
     * Runs once the auth user is deleted after consent was declined.
     */
    private void deleteUserAndSignOut(Void result) {
        authManager.signOut();
    }

    /**
     * Success exchanges the access token through authManager, with the result going to
     * socialLoginCallback; cancel and error only hide the bar.
     */
    final FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            if (!isFinishing()) {
                showProgress(true);
                authManager.signInWithFacebook(loginResult.getAccessToken(), socialLoginCallback);
            }
        }

        @Override
        public void onCancel() {
            if (!isFinishing()) {
                showProgress(true);
            }
        }

        @Override
        public void onError(FacebookException error) {
            Logger.logException(error);
            if (!isFinishing()) {
                showProgress(true);
            }
        }
    };
    public final RegistrationValidator inputValidator = new RegistrationValidator();
    /**
     * Facebook activity results are forwarded here from onActivityResult and reach
     * facebookCallback, which signInWithFacebook registers on it.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();
    private void signOutAfterFailure(Void result) {
        authManager.signOut();
    }

    /**
     * Called for every profile emission; a null profile or one without a company is ignored until
     * a later emission. The first usable profile stops the profile observation and starts watching
     * the company. navigationPending lives in the view model, so the listener fires once even if
     * the company emits again.
     */
    private void observeCompany(CompanyProfileListener listener, Profile profile) {
        if (profile != null && profile.getCompany() != null) {
            profileViewModel.getProfileLiveData().removeObservers(this);
            companyViewModel.getCompanyLiveData().observe(
                this,
                (Company company) -> {
                    AuthenticationViewModel vm = binding.getViewModel();
                    if (company != null && company.getMembers() != null && !vm.navigationPending) {
                        vm.navigationPending = true;
                        companyViewModel.getCompanyLiveData().removeObservers(this);
                        listener.onReady(company, profile);
                    }
                });
        }
    }

    /**
     * Kept as one Kotlin function instance so both registration paths hand the same handler to
     * profileViewModel.
     */
    private final Function1<EntityLoadState<Profile>, Unit> entityStateHandler = this::onEntityLoaded;

    private void resetExitFlag() {
        exitPending = false;
    }

    /**
     * Listener for the registration path: the flag is enabled only when the company has accepted
     * the terms, and a LoginEvent is recorded before going home.
     */
    private void onProfileLoaded(Company company, Profile profile) {
        if (company.isTocAccepted()) {
            sessionStore.setIterableEnabled(true);
        }
        identifyIterableUser(profile.getEmail(), binding.getViewModel().getProviderId());
        goToHome();
    }

    /**
     * Listener for loadProfileForLogin: the flag is also enabled for the company owner. A
     * RegisterEvent is recorded, and company settings open instead of home when appConfig enables
     * company init.
     */
    private void onOwnerProfileLoaded(Company company, Profile profile) {
        // Check if the toc already accepted or user is owner
        if (company.isTocAccepted() || company.isOwner(authManager.getUserId())) {
            sessionStore.setIterableEnabled(true);
        }
        identifyAdjustUser(profile.getEmail(), binding.getViewModel().getProviderId());
        if (appConfig.isCompanyInitEnabled()) {
            openCompanySettings(company);
        } else {
            goToHome();
        }
    }

    /**
     * getResult(ApiException.class) rethrows a sign-in failure as ApiException, which is logged
     * while the bar is hidden; a successful account goes on to Firebase through
     * socialLoginCallback.
     */
    private void handleGoogleSignInResult(final Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                authManager.signInWithGoogle(account, socialLoginCallback);
            } else {
                DialogsKt.showTitledMessage(this, R.string.fragment_login_error_message, R.string.fragment_login_login_button);
            }
        } catch (ApiException e) {
            Logger.logException(e);
            showProgress(true);
        }
    }

    /**
     * At the first fragment whose tag differs from the target, the back stack is popped down to
     * the entry named by tag, keeping that entry (flag 0). Example: showing login while the frame
     * holds reg_f pops everything above log_f. If every fragment already has the target tag,
     * nothing is popped.
     */
    private void popToFragment(String tag) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (!tag.equals(f.getTag()))  {
                getSupportFragmentManager().popBackStack(tag, 0);
                break;
            }
        }
    }

    /**
     * Ignored once the activity is finishing. A Failed state is the one that leads on:
     * registration is tracked, and password users see the verification dialog before the tutorial,
     * while other providers go straight to it. An Idle state shows the failure dialog, and any
     * other state does nothing.
     */
    private Unit onEntityLoaded(EntityLoadState entity) {
        if (!isFinishing()) {
            if (entity instanceof EntityLoadState.Failed) {
                profileViewModel.trackRegistration();
                showProgress(true);
                if (LoginProvider.Password.getValue().equals(binding.getViewModel().getProviderId())) {
                    DialogsKt.showChoiceDialog(this, R.string.fragment_register_verification_email_alert_content, R.string.fragment_register_verification_email_alert_title,
                        android.R.string.ok, null, null, this::onVerificationDialogResult);
                } else {
                    showTutorial();
                }
            } else if (entity instanceof EntityLoadState.Idle){
                showProgress(true);
                DialogsKt.showTitledMessage(this, R.string.fragment_register_failed_explanation_alert, R.string.fragment_register_failed_alert);
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Only the exact string "confirm" opens the tutorial; any other choice leaves the current
     * screen.
     */
    private Unit onVerificationDialogResult(String choice) {
        if ("confirm".equals(choice)) {
            showTutorial();
        }
        return Unit.INSTANCE;
    }

    /**
     * A fragment in the content frame that implements this gets the back press first; returning
     * true stops the activity from handling it.
     */
    public interface BackHandler {
        boolean handleBackPress();
    }

    /**
     * Receives the loaded company and profile, at most once per observation, because of
     * navigationPending.
     */
    interface CompanyProfileListener {
        void onReady(Company company, Profile profile);
    }

    private final AuthProvider.AuthCallback emailLoginCallback =
        new AuthProvider.AuthCallback() {
            @Override
            public boolean isUserOffline() {
                // Delegates to the activity's inherited isOffline.
                return AuthenticationActivity.this.isOffline();
            }

            @Override
            public void onUser(FirebaseUser user) {
                // Marking logged in first makes back go home from now on. A referral still held at
                // login shows the invite error toast, then the profile and company are loaded with
                // onProfileLoaded.
                if (!isFinishing()) {
                    binding.getViewModel().markLoggedIn();
                    showProgress(true);
                    if (binding.getViewModel().getInvitedBy() != null && AuthenticationActivity.this.getApplicationContext() != null) {
                        ToastHelper.INSTANCE.showPrimaryToast(AuthenticationActivity.this.getApplicationContext(), R.string.dynamiclink_invite_error);
                    }
                    loadProfileForRegistration();
                }
            }

            @Override
            public void onError(Exception error) {
                if (!isFinishing()) {
                    showProgress(true);
                    DialogsKt.showTitledMessage(AuthenticationActivity.this, R.string.auth_login_fail_password, R.string.fragment_login_login_button);
                }
            }

            @Override
            public void onEmailStatus(int status, String providers) {
                if (!isFinishing()) {

                    // Status 2 shows the network message, 1 the provider alert with the providers
                    // text filling both placeholders, and 0 the password message; any other value
                    // shows nothing, though the bar is still hidden.
                    switch (status) {
                        case 2:
                            DialogsKt.showMessage(AuthenticationActivity.this, R.string.auth_login_fail_network);
                            break;
                        case 1:
                            DialogsKt.showAlert(AuthenticationActivity.this, getString(R.string.auth_login_fail_provider, providers, providers));
                            break;
                        case 0:
                            DialogsKt.showMessage(AuthenticationActivity.this, R.string.auth_login_fail_password);
                            break;
                    }
                    showProgress(true);
                }
            }
        };

    /**
     * Shared by the Google, Facebook and Apple flows and by resumePendingAuth in onResume.
     */
    private final AuthProvider.AuthCallback socialLoginCallback = new AuthProvider.AuthCallback() {

        @Override
        public void onUser(final FirebaseUser user) {
            // The user is captured so an Idle state can start the new-user path with it.
            profileViewModel.loadProfile(state -> onProfileState(user, state));
        }

        private Unit onProfileState(FirebaseUser user, EntityLoadState state) {
            // Failed is handled like a finished email login and Idle like a new account needing
            // consent; other states are ignored.
            if (state instanceof EntityLoadState.Failed) {
                binding.getViewModel().markLoggedIn();
                if (binding.getViewModel().getInvitedBy() != null && AuthenticationActivity.this.getApplicationContext() != null) {
                    ToastHelper.INSTANCE.showPrimaryToast(AuthenticationActivity.this.getApplicationContext(), R.string.dynamiclink_invite_error);
                }
                loadProfileForRegistration();
            } else if (state instanceof EntityLoadState.Idle) {
                handleNewUser(user);
            }

            return Unit.INSTANCE;
        }

        @Override
        public void onError(Exception error) {
            showProgress(true);
            // The dialog is shown only when the activity is at least resumed; otherwise only the
            // bar is hidden.
            boolean resumed = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
            if (resumed) {
                DialogsKt.showTitledMessage(AuthenticationActivity.this, R.string.fragment_register_failed_explanation_alert, R.string.fragment_register_failed_alert);
            }
        }
    };


    /**
     * Email comes from generalError and password from companyError, both trimmed. The callback
     * needs both names present before registering; a user-collision error is turned into a message
     * naming the provider already used for that email.
     */
    private void registerWithEmail() {
        final String userEmail = binding.getViewModel().generalError.getValue().trim();
        final String password = binding.getViewModel().companyError.getValue().trim();
        AuthProvider.AuthCallback registrationCallback =
            new AuthProvider.AuthCallback() {
                @Override
                public void onUser(FirebaseUser user) {
                    if (!isFinishing()) {
                        String userFirName = binding.getViewModel().invitationError.getValue();
                        String userLastName = binding.getViewModel().providerError.getValue();
                        // With either name empty, nothing more happens in this callback.
                        if (!TextUtils.isEmpty(userFirName) && !TextUtils.isEmpty(userLastName)) {
                            boolean started = profileViewModel.registerProfile(
                                user, userFirName, userLastName, binding.getViewModel().getInvitedBy(),
                                appConfig.getTocVersion(), entityStateHandler);
                            if (started) {
                                binding.getViewModel().markLoggedIn();
                                // The verification email is sent only once profile registration
                                // has started.
                                user.sendEmailVerification();
                            } else {
                                ToastHelper.INSTANCE.showPrimaryToast(AuthenticationActivity.this.getApplicationContext(),
                                                                R.string.registration_error_email);
                                if (authManager.getCurrentUser()!= null) {
                                    authManager.getCurrentUser().delete().addOnSuccessListener(result -> signOutAfterFailure(result));
                                }
                            }
                        }
                    }
                }

                // Shadows the activity's method of the same name and does the same sign-out after
                // deletion.
                private void signOutAfterFailure(Void result) {
                    authManager.signOut();
                }

                @Override
                public void onError(Exception error) {
                    if (!isFinishing()) {
                        showProgress(true);
                        if (error instanceof FirebaseAuthUserCollisionException) {
                            // Asks Firebase which sign-in methods the email already has, so the
                            // dialog can name them.
                            FirebaseAuth.getInstance().fetchSignInMethodsForEmail(userEmail).addOnCompleteListener((task) -> onSignInMethods(task));
                        } else {
                            showRegistrationError();
                        }
                    }
                }

                private void onSignInMethods(Task<SignInMethodQueryResult> task) {
                    // A failed query, a null list or an empty list all end in the generic
                    // registration error.
                    if (!task.isSuccessful()
                        || task.getResult().getSignInMethods() == null
                        || task.getResult().getSignInMethods().isEmpty()) {
                        showRegistrationError();
                    } else {
                        String providerName = providerNameFor(task.getResult().getSignInMethods());
                        if (providerName.isEmpty()) {
                            showRegistrationError();
                        } else {
                            DialogsKt.showTitledAlert(AuthenticationActivity.this, getString(R.string.auth_registration_fail_provider, providerName, providerName),
                                                       getString(R.string.fragment_register_failed_alert));
                        }
                    }
                }

                private void showRegistrationError() {
                    DialogsKt.showTitledMessage(AuthenticationActivity.this, R.string.fragment_register_failed_explanation_alert,
                        R.string.fragment_register_failed_alert);
                }
            };
        // Nothing is started when either value is empty; the extra trim calls leave the already
        // trimmed values unchanged.
        if (!TextUtils.isEmpty(userEmail) && !TextUtils.isEmpty(password)) {
            authManager.signInWithPassword(this, userEmail.trim(), password.trim(), registrationCallback);
        }
    }

    private void showProgress(boolean show) {
        // true hides the bar and false shows it, so callers pass false before starting async work
        // and true once it ends. The same flag also goes to a content fragment of type
        // BaseFragment through onConnectivityChanged.
        binding.progressBar.setVisibility(show ? View.GONE : View.VISIBLE);
        Fragment content = getSupportFragmentManager().findFragmentById(R.id.content);
        if (content instanceof BaseFragment) {
            ((BaseFragment) content).onConnectivityChanged(show);
        }
    }

    /**
     * Sets the tracker email, after a logout, and records a RegisterEvent for the provider.
     */
    private void identifyAdjustUser(String email, String providerId) {
        setEmailForIterable(email);
        trackAdjustLogin(providerId);
    }

    /**
     * Same email step as identifyAdjustUser, followed by a LoginEvent.
     */
    private void identifyIterableUser(String email, String providerId) {
        setEmailForIterable(email);
        trackLogin(providerId);
    }

    /**
     * Does nothing unless the company and its member list are non-null. Exactly one member opens
     * settings with path 0 and forwards the launch data; any other count, including zero, goes
     * home.
     */
    private void openCompanySettings(Company company) {
        if (company != null && company.getMembers() != null) {
            companyViewModel.getCompanyLiveData().removeObservers(this);
            if (company.getMembers().size() == 1) {
                Intent intent = new Intent(this, SettingsContainerActivity.class);
                intent.putExtra("extra_company_id", company.getId());
                intent.putExtra("extra_new_user", newUser);
                intent.putExtra("extra_company_path", 0);
                intent.setData(getIntent().getData());
                startActivity(intent);
                finish();
            } else {
                goToHome();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops the company observer so the lambda holding the listener is not called after
        // destruction.
        companyViewModel.getCompanyLiveData().removeObservers(this);
        super.onDestroy();
    }

    /**
     * Logout is called on the tracker before the email is set, and both callers keep this
     * order.
     */
    private void setEmailForIterable(String providerEmail) {
        analyticsTracker.logout();
        analyticsTracker.setEmailForIterable(providerEmail);
    }

    /**
     * Errors are cleared so the reset screen starts without leftover messages.
     */
    public void showPasswordFragment() {
        binding.getViewModel().clearErrors();
        replaceFragment(binding.contentFrame.getId(),
                        ResetFragment.newInstance(), "pass_f").addToBackStack("pass_f").commit();
    }

    private void showIntroFragment() {
        // Unlike replaceFragment, no animations are set; the entry still counts toward the back
        // stack size checked in onBackPressed.
        getSupportFragmentManager().beginTransaction().replace(binding.contentFrame.getId(),
                IntroFragment.newInstance(), "intro_f").addToBackStack("intro_f").commit();
    }

    /**
     * An existing registration fragment is reused by popping back to it; otherwise a new one is
     * pushed.
     */
    public void showRegistrationFragment() {
        binding.getViewModel().clearErrors();
        // Roll back to named fragment
        if (getSupportFragmentManager().findFragmentByTag("reg_f") != null) {
            popToFragment("reg_f");
        } else {
            replaceFragment(binding.contentFrame.getId(), RegistrationFragment.newInstance(), "reg_f").commit();
        }
    }

    public void signInWithApple() {
        showProgress(false);
        // The provider is recorded before the flow starts so later consent handling takes the
        // social branch.
        binding.getViewModel().setProvider(LoginProvider.Apple.getValue());
        authManager.signInWithApple(this, socialLoginCallback);
    }

    /**
     * Runs only if a fragment with the given tag is present. A LoginButton that is never shown
     * asks for the "email" permission and is clicked from code to start the login; the result
     * arrives through onActivityResult and callbackManager.
     */
    public void signInWithFacebook(String tag) {
        binding.getViewModel().setProvider(LoginProvider.Facebook.getValue());
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
            showProgress(false);
            LoginButton button = new LoginButton(this);
            button.setPermissions("email");
            button.registerCallback(callbackManager, facebookCallback);
            button.performClick();
        }
    }

    public void signInWithGoogle() {
        binding.getViewModel().setProvider(LoginProvider.Google.getValue());
        // Requests an ID token for server_client_id plus the email address, both needed by
        // signInWithGoogle.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail().build();
        showProgress(false);
        GoogleSignInClient signInClient = GoogleSignIn.getClient(this, gso);
        // Signing out of the client first clears the previously chosen account, so the account
        // picker is offered again.
        signInClient.signOut().addOnCompleteListener(task -> launchGoogleSignIn(signInClient, task));
    }

    public void loginWithEmail() {
        // The pattern is matched against the untrimmed value, while sign-in uses the trimmed email
        // and the password as typed.
        if (!Patterns.EMAIL_ADDRESS.matcher(binding.getViewModel().generalError.getValue()).matches()) {
            binding.getViewModel().setEmailError(getString(R.string.fragment_register_email_invalid_hint));
            return;
        }

        binding.getViewModel().setProvider(LoginProvider.Password.getValue());
        if (!TextUtils.isEmpty(binding.getViewModel().generalError.getValue()) && !TextUtils.isEmpty(binding.getViewModel().companyError.getValue())) {
            showProgress(false);
            authManager.signInWithEmail(binding.getViewModel().generalError.getValue().trim(), binding.getViewModel().companyError.getValue(), emailLoginCallback);
        } else {
            DialogsKt.showTitledMessage(this, R.string.fragment_register_alert_not_fulfilled_alert, R.string.fragment_login_login_button);
        }
    }

    public void onRegisterClicked() {
        binding.getViewModel().setProvider(LoginProvider.Password.getValue());
        validateRegistrationInput();
        // The consent dialog, and so account creation, is reached only when the validator reports
        // every field correct.
        if (inputValidator.getFirstInvalidField() == RegistrationField.ALL_CORRECT) {
            showConsentDialog();
        }
    }

    public void resetPassword() {
        // String.valueOf turns a null email into "null", which fails the pattern and shows the
        // reset error instead of throwing.
        Matcher emailMatcher = Patterns.EMAIL_ADDRESS.matcher(String.valueOf(binding.getViewModel().generalError.getValue()).trim());
        if (emailMatcher.matches()) {
            showProgress(false);
            binding.getViewModel().setResetError("");
            authManager.sendPasswordReset(String.valueOf(binding.getViewModel().generalError.getValue()).trim(),
                                           new AuthProvider.AuthCallback() {
                                               @Override
                                               public void onError(Exception error) {
                                                   if (!isFinishing()) {
                                                       showProgress(true);
                                                       DialogsKt.showTitledMessage(AuthenticationActivity.this, R.string.fragment_recover_password_failed_explanation,
                                                           R.string.fragment_recover_password_failed_title);
                                                   }
                                               }

                                               @Override
                                               public void onSuccess() {
                                                   if (!isFinishing()) {
                                                       analyticsTracker.track(new ForgotPasswordEvent());
                                                       showProgress(true);
                                                       DialogsKt.showTitledMessage(AuthenticationActivity.this, R.string.fragment_recover_password_success_explanation,
                                                           R.string.fragment_recover_password_success_title);
                                                   }
                                               }
                                           });

        } else {
            binding.getViewModel().setResetError(getString(R.string.fragment_register_email_invalid_alert));
        }
    }

    /**
     * For password users the account is created only now, in registerWithEmail; for other
     * providers the auth user already exists and finishRegistration adds the profile.
     */
    public void onConsentAccepted() {
        showProgress(true);
        String providerId = binding.getViewModel().getProviderId();
        if (LoginProvider.Password.getValue().equals(providerId)) {
            registerWithEmail();
        } else {
            finishRegistration();
        }
    }

    /**
     * Only social providers have an auth user at this point, so only they get it deleted and
     * signed out.
     */
    public void onConsentDeclined() {
        showProgress(true);
        SnackbarUtilsKt.showDefaultSnackbar(binding.getRoot(), null, R.string.registration_consent_disagree_toast);
        String providerId = binding.getViewModel().getProviderId();
        if (!LoginProvider.Password.getValue().equals(providerId) && authManager.getCurrentUser() != null) {
            authManager.getCurrentUser().delete().addOnSuccessListener(result -> deleteUserAndSignOut(result));
        }
    }

    /**
     * Every profile emission goes to observeCompany, which ignores the ones without a company.
     */
    public void observeProfileCompany(CompanyProfileListener listener) {
        profileViewModel.getProfileLiveData().observe(this,
                profile -> observeCompany(listener, profile));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result is logged and the bar hidden, but handling goes on, since Google reports
        // failures through the data intent.
        if (resultCode != RESULT_OK) {
            Logger.logError("requestCode %s, resultCode %s", requestCode, resultCode);
            showProgress(true);
        }
        // Google results return early; Facebook request codes go to callbackManager; the bar is
        // hidden for every path that reaches the end.
        if (requestCode == 446) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            this.handleGoogleSignInResult(task);
            return;
        } else if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        showProgress(true);
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(binding.contentFrame.getId());
        if (currentFragment instanceof BackHandler) {
            if (((BackHandler) currentFragment).handleBackPress()) {
                return;
            }
        }

        if (!binding.getViewModel().isLoggedIn()) {
            // The first entry is never popped here: at a count of one or zero the double-press
            // exit rule applies instead.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                binding.getViewModel().clearErrors();
                getSupportFragmentManager().popBackStack();
            } else if (exitPending) {
                this.finish();
            } else {
                exitPending = true;
                SnackbarUtilsKt.showDefaultSnackbar(binding.getRoot(), null, R.string.general_toast_appclosing);
                // Example: a press at 0 s shows the snackbar, a press at 1 s finishes, and a press
                // at 2 s finds the flag cleared and shows the snackbar again.
                new Handler(Looper.getMainLooper()).postDelayed(() -> resetExitFlag(), 1500);
            }
        } else {
            // A logged-in user leaves through goToHome instead of going back into the auth
            // screens.
            goToHome();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // goToHome calls finish, but onCreate still runs to the end, so the layout and view models
        // below are set up anyway.
        if (authManager.isUserSignedIn()) {
            goToHome();
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_authenticate);
        companyViewModel = new ViewModelProvider(this, viewModelFactory).get(CompanyViewModel.class);
        profileViewModel = new ViewModelProvider(this, viewModelFactory).get(ProfileViewModel.class);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            // The view model is created only when the toolbar became the action bar; every later
            // call through binding.getViewModel relies on this.
            binding.setViewModel(new ViewModelProvider(this).get(AuthenticationViewModel.class));
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Only on a fresh launch: after recreation the fragments and view model state are
            // restored, so no screen is pushed again.
            if (savedInstanceState == null && getIntent() != null) {
                // check referral parameter
                if (getIntent().getData() != null) {
                    if (getIntent().getData().getQueryParameter("referralId") != null) {
                        // invitedBy is later passed to profile registration and triggers the
                        // invite error toast at login.
                        binding.getViewModel().setInvitedBy(getIntent().getData().getQueryParameter("referralId"));
                    }
                    if (SettingsContainerActivity.isCompanyInvitationUri(getIntent().getData())) {
                        binding.getViewModel().setCompanyName(getIntent().getData().getQueryParameter("companyName"));
                    }
                }

                // Choose the first screen from the launch extra
                String nextScreen = getIntent().getStringExtra("extra_ff");
                if (nextScreen != null) {
                    // An unknown value falls back to login, and a missing extra shows the intro.
                    switch (nextScreen) {
                        case "log_f":
                            showLoginFragment();
                            break;
                        case "reg_f":
                            showRegistrationFragment();
                            break;
                        case "intro_f":
                            showIntroFragment();
                            break;
                        default:
                            showLoginFragment();
                            break;
                    }
                } else {
                    showIntroFragment();
                }
            }
        }
        // Lets the layout's data binding observe live data for this activity's lifecycle.
        binding.setLifecycleOwner(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hands any auth result still pending in authManager to socialLoginCallback each time the
        // activity resumes.
        authManager.resumePendingAuth(socialLoginCallback);
    }

    public void loadProfileForRegistration() {
        observeProfileCompany(this::onProfileLoaded);
    }

    public void showTutorial() {
        // Set before the transaction so a later company settings or invitation intent reports the
        // user as new.
        newUser = true;
        replaceFragment(binding.contentFrame.getId(), TutorialFragment.newInstance(), "tuto_f").addToBackStack("tuto_f").commit();
        binding.getViewModel().clearErrors();
    }

    /**
     * The account is ready: back now leads home, and the bar shows while profile and company load.
     */
    private void onLoginCompleted() {
        binding.getViewModel().markLoggedIn();
        showProgress(false);
    }

    /**
     * Marks logged in and shows the bar, then waits for profile and company through the owner
     * route.
     */
    public void loadProfileForLogin() {
        onLoginCompleted();
        observeProfileCompany(this::onOwnerProfileLoaded);
    }

    public void goToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // A forwarded share intent is copied and sent to SharingActivity; a company invitation URI
        // opens settings with path 1; otherwise home opens.
        if (getIntent().hasExtra("SHARE_INTENT")) {
            Intent shareIntent = getIntent().getParcelableExtra("SHARE_INTENT");
            intent = new Intent(shareIntent);
            intent.setClass(this, SharingActivity.class);
        } else if (SettingsContainerActivity.isCompanyInvitationUri(getIntent().getData())) {
            intent = new Intent(this, SettingsContainerActivity.class);
            intent.putExtra("extra_new_user", newUser);
            intent.putExtra("extra_company_path", 1);
            intent.setData(getIntent().getData());
        }
        // All launch extras, data and clip data are then copied onto whichever intent was chosen,
        // overwriting values set above with the same keys.
        intent.putExtras(getIntent());
        intent.setData(getIntent().getData());
        intent.setClipData(getIntent().getClipData());
        startActivity(intent);
        finish();
    }

    public void showLoginFragment() {
        binding.getViewModel().clearErrors();
        // Roll back to named fragment
        if (getSupportFragmentManager().findFragmentByTag("log_f") != null) {
            popToFragment("log_f");
        } else {
            replaceFragment(binding.contentFrame.getId(), LoginFragment.newInstance(), "log_f").commit();
        }
    }
}
