// Stand-in for Firebase Authentication (not served here): a local account store. See README "Stand-ins".
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * Accounts live in this process: e-mail, a hash of the password, the sign-in methods and the
 * uid. One user at a time is signed in; auth-state listeners hear of every change on the main
 * thread.
 */
public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    /** One local account; sign-in providers besides "password" can be added by credential sign-in. */
    static final class Account {
        final String uid;
        String email;
        String passwordHash;
        String displayName;
        boolean emailVerified;
        final List<String> signInMethods = new ArrayList<>();

        Account(String uid, String email) {
            this.uid = uid;
            this.email = email;
        }
    }

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static FirebaseAuth instance;

    private final Map<String, Account> accountsByUid = new LinkedHashMap<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Held in memory only, so the signed-in user is lost when the process ends, whereas Firebase
     * restores the last user on the next start.
     */
    private FirebaseUser currentUser;

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    @Nullable
    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    @NonNull
    public Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        synchronized (this) {
            String normalized = normalize(email);
            if (!EMAIL.matcher(normalized).matches()) {
                return failed(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
            }
            if (password.length() < 6) {
                // Firebase raises FirebaseAuthWeakPasswordException here, a subclass that also
                // gives the reason; this stub gives the plain parent type, so code checking for
                // the subclass never matches.
                return failed(new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]"));
            }
            if (findByEmail(normalized) != null) {
                return failed(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
            }
            Account account = new Account(newUid(), normalized);
            account.passwordHash = hash(password);
            account.signInMethods.add("password");
            accountsByUid.put(account.uid, account);
        }
        // The returned task is already complete, whereas the real call completes only after a
        // round trip to the server.
        return signIn(findByEmail(normalize(email)));
    }

    @NonNull
    public Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        Account account;
        synchronized (this) {
            account = findByEmail(normalize(email));
            if (account == null) {
                return failed(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted."));
            }
            if (account.passwordHash == null || !account.passwordHash.equals(hash(password))) {
                return failed(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."));
            }
        }
        return signIn(account);
    }

    @NonNull
    public Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(@NonNull String email) {
        Account account;
        synchronized (this) {
            account = findByEmail(normalize(email));
        }
        List<String> methods = account == null ? Collections.emptyList() : new ArrayList<>(account.signInMethods);
        return done(() -> methods);
    }

    @NonNull
    public Task<Void> sendPasswordResetEmail(@NonNull String email) {
        synchronized (this) {
            if (findByEmail(normalize(email)) == null) {
                return failed(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted."));
            }
        }
        // No e-mail is sent and the task simply succeeds, whereas Firebase mails a reset link to
        // the address.
        return done(null);
    }

    /** Provider tokens (Facebook, Google) cannot be checked with their provider here: refused. */
    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        return failed(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                "The supplied auth credential (" + credential.getProvider() + ") cannot be verified."));
    }

    /** The provider's web sign-in (e.g. apple.com) is not reachable here. */
    @NonNull
    public Task<AuthResult> startActivityForSignInWithProvider(@NonNull android.app.Activity activity, @NonNull OAuthProvider provider) {
        return failed(new FirebaseAuthException("ERROR_WEB_CONTEXT_CANCELED",
                "The sign-in with " + provider.getProviderId() + " is not available."));
    }

    @NonNull
    public Task<GetTokenResult> getAccessToken(boolean forceRefresh) {
        FirebaseUser user = getCurrentUser();
        if (user == null) {
            return failed(new FirebaseAuthInvalidUserException("ERROR_NO_SIGNED_IN_USER", "There is no signed in user."));
        }
        return user.getIdToken(forceRefresh);
    }

    /** No provider flow runs in another activity here, so nothing is ever pending. */
    @Nullable
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public void signOut() {
        synchronized (this) {
            if (currentUser == null) {
                return;
            }
            currentUser = null;
        }
        notifyListeners();
    }

    // --- used by FirebaseUser and the provider sign-ins ----------------------------------------

    synchronized Account account(String uid) {
        return accountsByUid.get(uid);
    }

    synchronized Account findByEmail(String normalizedEmail) {
        for (Account a : accountsByUid.values()) {
            if (a.email != null && a.email.equals(normalizedEmail)) {
                return a;
            }
        }
        return null;
    }

    /** The account that signs in with this method and e-mail, made on first use. */
    synchronized Account providerAccount(String signInMethod, String email, String displayName) {
        Account account = email == null ? null : findByEmail(normalize(email));
        if (account == null) {
            account = new Account(newUid(), email == null ? null : normalize(email));
            account.displayName = displayName;
            accountsByUid.put(account.uid, account);
        }
        if (!account.signInMethods.contains(signInMethod)) {
            account.signInMethods.add(signInMethod);
        }
        return account;
    }

    Task<AuthResult> signIn(Account account) {
        FirebaseUser user = new FirebaseUser(this, account.uid);
        synchronized (this) {
            currentUser = user;
        }
        notifyListeners();
        return done(() -> user);
    }

    synchronized void deleteAccount(String uid) {
        accountsByUid.remove(uid);
        if (currentUser != null && currentUser.getUid().equals(uid)) {
            currentUser = null;
        } else {
            return;
        }
        notifyListeners();
    }

    private void notifyListeners() {
        for (AuthStateListener l : listeners) {
            post(() -> l.onAuthStateChanged(this));
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static String normalize(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }

    private static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> Task<T> done(T value) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(value);
        return source.getTask();
    }

    static <T> Task<T> failed(Exception e) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.getTask();
    }
}
