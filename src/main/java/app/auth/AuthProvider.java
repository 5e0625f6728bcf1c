/*
 * Wraps Firebase Authentication for the sign-in flows: email and password sign-in, account
 * creation, password reset, Google, Facebook and Apple sign-in, sign-out and ID-token retrieval.
 * Each public operation starts a Firebase task and sends its completion through one of the private
 * handle methods. Those methods turn the outcome into calls on the caller's AuthCallback. The
 * instance caches the last ID token and its expiry, which fetchIdToken, handleIdToken and signOut
 * share. The RemoteConfigValues repository is used only by the per-email allow check.
 */
package app.auth;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.OAuthProvider;
import com.google.firebase.auth.SignInMethodQueryResult;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import io.ixvovel.mycrafty.utils.logging.Logger;

public class AuthProvider {

    private final FirebaseAuth firebaseAuth;
    private final RemoteConfigValues repository;
    /**
     * Holds the token already prefixed with "Bearer ". It is null until the first successful fetch
     * and again after signOut.
     */
    private String cachedToken;
    /**
     * Expiry in epoch seconds as given by GetTokenResult; fetchIdToken divides the current
     * millisecond time by 1000, so both sides of its comparison are seconds.
     */
    private long cachedTokenExpiry;

    public AuthProvider(FirebaseAuth firebaseAuth, RemoteConfigValues repository) {
        this.firebaseAuth = firebaseAuth;
        this.repository = repository;
    }

    private OnCompleteListener<AuthResult> createAuthListener(AuthCallback a) {
        return task -> handleAuthResult(a, task);
    }

    /**
     * Produces at most one callback per task. A cancelled task, or a successful one whose result
     * has no user, produces no callback at all, so a caller waiting for a reply gets none in those
     * cases. Failures pass the task's exception to onError.
     */
    private static void handleAuthResult(AuthCallback a, Task<AuthResult> task) {

        if (task.isCanceled()) {
            return;
        }

        if (!task.isSuccessful()) {
            a.onError(task.getException());
            return;
        }
        AuthResult result = task.getResult();
        if (result.getUser() != null) {
            a.onUser(result.getUser());
        }
    }

    /**
     * On success the token is stored with the "Bearer " prefix, and later fetchIdToken calls reuse
     * it until it expires or signOut clears it.
     */
    private void handleIdToken(AuthCallback a, Task<GetTokenResult> task) {
        if (!task.isSuccessful()) {
            a.onError(task.getException());
            return;
        }

        GetTokenResult result = task.getResult();
        String token = result.getToken();
        if (TextUtils.isEmpty(token)) {
            a.onError(new Exception("Authentication error"));
            return;
        }
        cachedToken = "Bearer " + token;
        cachedTokenExpiry = result.getExpirationTimestamp();
        a.onToken(cachedToken);
    }

    /**
     * Reports a sign-in-method query as onEmailStatus. Status 1 means the address is known only
     * through a recognised social provider. Status 0 covers a password method, no recognised
     * provider, or a query that did not succeed. Example: ["google.com"] gives "Google" with no
     * "password", so status 1; ["google.com","password"] gives status 0.
     */
    private void handleSignInMethods(AuthCallback a, Task<SignInMethodQueryResult> ml) {
        try {
            String providers = (ml.isSuccessful() && ml.getResult().getSignInMethods() != null)
                    ? describeProviders(ml.getResult().getSignInMethods()) : "";
            boolean isRegisteredWithOtherProvider = !providers.isEmpty()
                    && !ml.getResult().getSignInMethods().contains("password");
            // 1: registered only with another provider, 0: otherwise
            a.onEmailStatus(isRegisteredWithOtherProvider ? 1 : 0, providers);
        } catch (Exception e) {
            // Only this path passes a null providers string; statuses 0 and 1 always pass a
            // non-null string, possibly empty.
            a.onEmailStatus(2, null);
            Logger.logError(e);
        }
    }

    /**
     * Runs after email and password sign-in, and a success reports the current user. On failure,
     * the sign-in methods are queried only when the callback says the device is online and the
     * address matches the platform email pattern. Otherwise status 2 is reported at once, with no
     * request.
     */
    private void handleEmailLookup(AuthCallback a, String email, Task<AuthResult> tms) {
        if (!tms.isSuccessful()) {
            if (a.isUserOffline() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                a.onEmailStatus(2, null);
            } else {
                FirebaseAuth.getInstance().fetchSignInMethodsForEmail(email)
                        .addOnCompleteListener(ml -> handleSignInMethods(a, ml));
            }
        } else {
            a.onUser(firebaseAuth.getCurrentUser());
        }
    }

    /**
     * Used for account creation; on success it reports firebaseAuth's current user rather than the
     * user inside the AuthResult.
     */
    private void handleUserResult(AuthCallback a, Task<AuthResult> t) {
        if (!t.isSuccessful()) {
            a.onError(t.getException());
            return;
        }

        a.onUser(firebaseAuth.getCurrentUser());
    }

    private static void handleVoidResult(AuthCallback a, Task<Void> task) {
        if (!task.isSuccessful()) {
            a.onError(task.getException());
            return;
        }
        a.onSuccess();
    }

    /**
     * Firebase returns a pending result while a provider flow started with
     * startActivityForSignInWithProvider is still in progress. Attaching to that result delivers
     * its outcome to this callback through handleAuthResult. The return value tells the caller
     * whether such a flow existed.
     */
    public boolean resumePendingAuth(AuthCallback a) {
        Task<com.google.firebase.auth.AuthResult> pending = firebaseAuth.getPendingAuthResult();
        if (pending != null) {
            pending.addOnCompleteListener(createAuthListener(a));
            return true;
        }
        return false;
    }

    /**
     * Returns null when nobody is signed in; otherwise it returns the user's email, which Firebase
     * leaves null for accounts without one.
     */
    public String getCurrentEmail() {
        return firebaseAuth.getCurrentUser() == null ? null : firebaseAuth.getCurrentUser().getEmail();
    }

    public FirebaseUser getCurrentUser() {
        return firebaseAuth.getCurrentUser();
    }

    public String getUserId() {
        return firebaseAuth.getUid();
    }

    /**
     * Builds a display list of the social providers in fixed order Google, Apple, Facebook, joined
     * by ", ". It matches substrings, ignoring case, in the list's string form, so other methods
     * such as "password" add nothing. Example: ["facebook.com","apple.com"] gives "Apple,
     * Facebook"; an empty list gives "", and so does null, whose text "null" matches no name.
     */
    public String describeProviders(List<String> providers) {
        String lowerCase = String.valueOf(providers).toLowerCase();
        StringBuilder t = new StringBuilder();
        // Becomes true once any name has been appended, which tells the next branch to add a
        // leading separator.
        boolean required = false;
        if (lowerCase.contains("google")) {
            t.append("Google");
            required = true;
        }
        if (lowerCase.contains("apple")) {
            if (required) {
                t.append(", Apple");
            } else {
                t.append("Apple");
                required = true;
            }
        }
        if (lowerCase.contains("facebook")) {
            if (required) {
                t.append(", Facebook");
            } else {
                t.append("Facebook");
            }
        }
        return t.toString();
    }

    public boolean isUserSignedIn() {
        return firebaseAuth.getCurrentUser() != null;
    }

    /**
     * A cached token is returned while it has not expired. Otherwise
     * getIdToken(true) forces a refresh from the server.
     */
    public void fetchIdToken(AuthCallback auth) {
        if (cachedToken != null && System.currentTimeMillis() / 1000 < cachedTokenExpiry) {
            auth.onToken(cachedToken);
            return;
        }

        FirebaseUser curUser = firebaseAuth.getCurrentUser();
        if (curUser == null) {
            // With no signed-in user the caller gets onError and no token request is made.
            auth.onError(new RuntimeException("[FirebaseAuthProvider] authentication error"));
        } else {
            curUser
                    .getIdToken(true)
                    .addOnFailureListener(Logger::logError)
                    .addOnCompleteListener(task -> handleIdToken(auth, task));
        }
    }

    /**
     * Passes the email unchanged to the remote config flag lookup and returns its answer.
     */
    public boolean isEmailAllowed(String email) {
        return repository.isFlagEnabled(email);
    }

    public void signInWithEmail(String email, String password, AuthCallback a) {
        // Failures are logged here, but the completion listener still runs for both outcomes and
        // decides what the callback receives.
        firebaseAuth.signInWithEmailAndPassword(email, password)
                .addOnFailureListener(Logger::logError)
                .addOnCompleteListener(t -> handleEmailLookup(a, email, t));
    }

    /**
     * Logs out of the Facebook SDK and Firebase, then clears the token so the next fetchIdToken
     * requests a new one. Exceptions are logged and swallowed; if LoginManager throws, the
     * Firebase sign-out and the cache clear are skipped.
     */
    public void signOut() {
        try {
            LoginManager.getInstance().logOut();
            firebaseAuth.signOut();
            cachedToken = null;
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Creates a new Firebase account with these credentials, which also signs it in. The
     * completion listener is bound to the activity, so the Tasks API drops it once that activity
     * stops.
     */
    public void signInWithPassword(AppCompatActivity activity, String email, String password, AuthCallback a) {
        firebaseAuth.createUserWithEmailAndPassword(email, password)
                .addOnFailureListener(Logger::logError)
                .addOnCompleteListener(activity, t -> handleUserResult(a, t));
    }

    /**
     * onSuccess means Firebase accepted the reset request, not that the mail was delivered.
     */
    public void sendPasswordReset(String email, AuthCallback a) {
        firebaseAuth.sendPasswordResetEmail(email)
                .addOnFailureListener(Logger::logError)
                .addOnCompleteListener(task -> handleVoidResult(a, task));
    }

    public void signInWithApple(AppCompatActivity activity, AuthCallback a) {
        // If an Apple flow is already pending, its result goes to this callback and no new flow
        // starts.
        if (resumePendingAuth(a)) return;

        OAuthProvider.Builder provider = OAuthProvider.newBuilder("apple.com");
        List<String> scopes = Arrays.asList("email", "name");
        provider.setScopes(scopes);
        // Passes the device language to the Apple sign-in page.
        provider.addCustomParameter("locale", Locale.getDefault().getLanguage());

        firebaseAuth
                .startActivityForSignInWithProvider(activity, provider.build())
                .addOnCompleteListener(createAuthListener(a));
    }

    public void signInWithFacebook(AccessToken token, AuthCallback a) {
        // Exchanges the Facebook SDK access token for a Firebase credential; handleAuthResult
        // handles the result, so a cancellation produces no callback.
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        firebaseAuth
                .signInWithCredential(credential)
                .addOnCompleteListener(createAuthListener(a));
    }

    public void signInWithGoogle(GoogleSignInAccount account, AuthCallback a) {
        // The credential is built from the Google ID token alone; the access-token argument is
        // null.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        firebaseAuth
                .signInWithCredential(credential)
                .addOnFailureListener(Logger::logError)
                .addOnCompleteListener(createAuthListener(a));
    }

    ///
    /// Callback adapter
    ///
    public static class AuthCallback {
        /**
         * Every method does nothing by default, so callers override only the events they need.
         * isUserOffline returns false by default, which lets handleEmailLookup go on to the
         * sign-in-method query.
         */
        public void onToken(String token) {
        }

        public void onEmailStatus(int status, String providers) {
        }

        public void onUser(FirebaseUser user) {
        }

        public void onError(Exception e) {
        }

        public void onSuccess() {
        }

        public boolean isUserOffline() {
            return false;
        }
    }
}
