/*
 * Holds authentication screen state that outlives configuration changes: one LiveData error
 * message per form field or error category, plus the chosen provider, the inviting user, the
 * invited company name and the login flags. The package-private setters push messages into the
 * matching LiveData, and clearErrors resets all nine at once.
 */
package io.ixvovel.mycrafty.ui.authentication;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AuthenticationViewModel extends ViewModel {

    /**
     * Each of the nine error streams is observed separately. setValue, used throughout, must be
     * called on the main thread.
     */
    public final MutableLiveData<String> generalError = new MutableLiveData<>();
    public final MutableLiveData<String> companyError = new MutableLiveData<>();
    public final MutableLiveData<String> invitationError = new MutableLiveData<>();
    public final MutableLiveData<String> providerError = new MutableLiveData<>();
    public final MutableLiveData<String> resetError = new MutableLiveData<>();
    public final MutableLiveData<String> firstNameError = new MutableLiveData<>();
    public final MutableLiveData<String> lastNameError = new MutableLiveData<>();
    public final MutableLiveData<String> emailError = new MutableLiveData<>();
    public final MutableLiveData<String> passwordError = new MutableLiveData<>();

    /**
     * Stays null until setProvider is called, and getProviderId returns it unchanged.
     */
    private String providerId = null;
    private String invitedBy;
    private String invitationCompanyName;
    /**
     * Only markLoggedIn changes this, and only ever to true.
     */
    private boolean loggedIn = false;
    /**
     * Package-private with no accessor, so callers read and write it directly.
     */
    boolean navigationPending = false;

    void setLastError(String last_name_error) {
        lastNameError.setValue(last_name_error);
    }
    void setFirstError(String first_name_error) {
        firstNameError.setValue(first_name_error);
    }

    void setInvitedBy(String invitedBy) {
        this.invitedBy = invitedBy;
    }

    void setEmailError(String email_error) {
        emailError.setValue(email_error);
    }

    void setPasswordError(String password_error) {
        passwordError.setValue(password_error);
    }

    void setResetError(String reset_error) {
        resetError.setValue(reset_error);
    }

    /**
     * Writes empty strings rather than null, so every observer gets an update carrying "",
     * including observers of errors that were never set.
     */
    void clearErrors(){
        resetError.setValue("");
        firstNameError.setValue("");
        lastNameError.setValue("");
        emailError.setValue("");
        passwordError.setValue("");

        generalError.setValue("");
        companyError.setValue("");
        invitationError.setValue("");
        providerError.setValue("");
    }

    void markLoggedIn() {
        loggedIn = true;
    }

    String getProviderId() {
        return providerId;
    }
    String getInvitedBy() {
        return invitedBy;
    }

    boolean isLoggedIn() {
        return loggedIn;
    }

    public void setProvider(String provider) {
        this.providerId = provider;
    }

    public String getInvitationCompanyName() {
        return invitationCompanyName;
    }

    public void setCompanyName(String company) {
        this.invitationCompanyName = company;
    }
}
