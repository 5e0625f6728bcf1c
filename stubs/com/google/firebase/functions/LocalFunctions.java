// Stand-in for Cloud Functions for Firebase (not served here): the app's callable functions run in
// this process against the local Firestore and Auth stand-ins. See README "Stand-ins".
package com.google.firebase.functions;

import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The backend's callable functions, computed from the documents the app itself writes:
 * createCustomToken, setInvitation, remindInvitation, setResourceStatus and
 * externalChatUserAuth. Each needs a signed-in user.
 */
final class LocalFunctions {
    private LocalFunctions() {
    }

    /**
     * Runs on the calling thread, and each Firestore read or write below is awaited for up to 10
     * seconds before HttpsCallableReference.call gets its Task; with Cloud Functions the function
     * runs on the server and the client receives a pending Task at once.
     */
    static Object call(String name, Object data) throws FirebaseFunctionsException {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            throw new FirebaseFunctionsException("The function must be called while authenticated.", FirebaseFunctionsException.Code.UNAUTHENTICATED);
        }
        Map<?, ?> params = data instanceof Map ? (Map<?, ?>) data : new HashMap<>();
        switch (name) {
            case "createCustomToken":
                return createCustomToken(user);
            case "setInvitation":
                return setInvitation(user, string(params, "id"), string(params, "state"));
            case "remindInvitation":
                return remindInvitation(string(params, "id"));
            case "setResourceStatus":
                return setResourceStatus(user, string(params, "resourceId"), string(params, "resourceType"), string(params, "statusName"));
            case "externalChatUserAuth":
                return externalChatUserAuth(user, string(params, "organizationId"));
            default:
                throw new FirebaseFunctionsException("Function " + name + " not found.", FirebaseFunctionsException.Code.NOT_FOUND);
        }
    }

    private static String string(Map<?, ?> params, String key) throws FirebaseFunctionsException {
        Object value = params.get(key);
        if (!(value instanceof String) || ((String) value).isEmpty()) {
            throw new FirebaseFunctionsException("Missing argument: " + key, FirebaseFunctionsException.Code.INVALID_ARGUMENT);
        }
        return (String) value;
    }

    private static DocumentSnapshot read(String path) throws FirebaseFunctionsException {
        return await(FirebaseFirestore.getInstance().document(path).get());
    }

    private static <T> T await(Task<T> task) throws FirebaseFunctionsException {
        try {
            if (!task.isComplete()) {
                return Tasks.await(task, 10, TimeUnit.SECONDS);
            }
            if (!task.isSuccessful()) {
                throw new FirebaseFunctionsException(String.valueOf(task.getException()), FirebaseFunctionsException.Code.INTERNAL);
            }
            return task.getResult();
        } catch (FirebaseFunctionsException e) {
            throw e;
        } catch (Exception e) {
            throw new FirebaseFunctionsException(e.toString(), FirebaseFunctionsException.Code.INTERNAL);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A token naming the caller, for the planning board's sign-in. */
    private static Map<String, Object> createCustomToken(FirebaseUser user) {
        String claims = "{\"uid\":\"" + user.getUid() + "\",\"iat\":" + now() + "}";
        // The token is only the base64url-encoded JSON claims, with no header or signature; a real
        // Firebase custom token is a signed JWT, which the real FirebaseAuth.signInWithCustomToken
        // requires.
        String token = Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("customToken", token);
        return result;
    }

    /**
     * Stores the new state. Accepting a company invitation also makes the caller a member of that
     * company with the invited role and points the caller's profile at it.
     */
    private static Map<String, Object> setInvitation(FirebaseUser user, String id, String state) throws FirebaseFunctionsException {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentSnapshot invitation = read("invitations/" + id);
        if (!invitation.exists()) {
            throw new FirebaseFunctionsException("No invitation " + id, FirebaseFunctionsException.Code.NOT_FOUND);
        }
        Map<String, Object> update = new HashMap<>();
        update.put("state", state);
        await(db.document("invitations/" + id).update(update));
        if ("accepted".equals(state) && "company".equals(invitation.get("resourceType"))) {
            String companyId = (String) invitation.get("resourceId");
            DocumentSnapshot profile = read("profiles/" + user.getUid());
            Object role = invitation.get("context.memberRole");
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("id", user.getUid());
            member.put("email", user.getEmail());
            if (profile.exists()) {
                member.put("name", profile.get("name"));
                member.put("lastname", profile.get("lastname"));
            }
            member.put("role", role == null ? "EMPLOYEE" : role);
            member.put("inviteState", "ACCEPTED");
            // the app keys a company's members by e-mail address (which holds dots): the map is written whole
            DocumentSnapshot company = read("companies/" + companyId);
            Map<String, Object> members = new LinkedHashMap<>();
            if (company.get("members") instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) company.get("members")).entrySet()) {
                    members.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
            members.put(user.getEmail(), member);
            Map<String, Object> companyUpdate = new HashMap<>();
            companyUpdate.put("members", members);
            await(db.document("companies/" + companyId).update(companyUpdate));
            Map<String, Object> profileUpdate = new HashMap<>();
            profileUpdate.put("company", companyId);
            await(db.document("profiles/" + user.getUid()).set(profileUpdate, SetOptions.merge()));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", id);
        result.put("state", state);
        return result;
    }

    /** A reminder mail would go out; here the invitation is marked as reminded now. */
    private static Map<String, Object> remindInvitation(String id) throws FirebaseFunctionsException {
        DocumentSnapshot invitation = read("invitations/" + id);
        if (!invitation.exists()) {
            throw new FirebaseFunctionsException("No invitation " + id, FirebaseFunctionsException.Code.NOT_FOUND);
        }
        Map<String, Object> update = new HashMap<>();
        update.put("remindedDate", now());
        await(FirebaseFirestore.getInstance().document("invitations/" + id).update(update));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", id);
        return result;
    }

    /** A project marked "deleted" by one of its members is removed. */
    private static Map<String, Object> setResourceStatus(FirebaseUser user, String id, String type, String status) throws FirebaseFunctionsException {
        if (!"project".equals(type)) {
            throw new FirebaseFunctionsException("Unknown resource type " + type, FirebaseFunctionsException.Code.INVALID_ARGUMENT);
        }
        DocumentSnapshot project = read("projects/" + id);
        if (!project.exists()) {
            throw new FirebaseFunctionsException("No project " + id, FirebaseFunctionsException.Code.NOT_FOUND);
        }
        Object members = project.get("members");
        if (!(members instanceof Map) || ((Map<?, ?>) members).values().stream()
                .noneMatch(member -> member instanceof Map && user.getUid().equals(((Map<?, ?>) member).get("id")))) {
            throw new FirebaseFunctionsException("Not a member of project " + id, FirebaseFunctionsException.Code.PERMISSION_DENIED);
        }
        if ("deleted".equals(status)) {
            await(FirebaseFirestore.getInstance().document("projects/" + id).delete());
        } else {
            Map<String, Object> update = new HashMap<>();
            update.put("statusId", status);
            await(FirebaseFirestore.getInstance().document("projects/" + id).update(update));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("resourceId", id);
        result.put("statusName", status);
        return result;
    }

    /**
     * Gives the caller a user in the organization's chat (externalChats/{org}/users/{uid}) and
     * lists the organization in the caller's chat state.
     */
    private static Map<String, Object> externalChatUserAuth(FirebaseUser user, String organizationId) throws FirebaseFunctionsException {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        if (!read("externalChats/" + organizationId).exists()) {
            throw new FirebaseFunctionsException("No organization " + organizationId, FirebaseFunctionsException.Code.NOT_FOUND);
        }
        String userPath = "externalChats/" + organizationId + "/users/" + user.getUid();
        if (!read(userPath).exists()) {
            DocumentSnapshot profile = read("profiles/" + user.getUid());
            Object first = profile.get("name");
            Object last = profile.get("lastname");
            String name = ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
            Map<String, Object> chatUser = new LinkedHashMap<>();
            chatUser.put("id", user.getUid());
            chatUser.put("type", "internal");
            chatUser.put("name", name.isEmpty() ? String.valueOf(user.getEmail()) : name);
            chatUser.put("internalId", user.getUid());
            await(db.document(userPath).set(chatUser));
        }
        Map<String, Object> state = new HashMap<>();
        state.put("userId", user.getUid());
        state.put("organizationsAdded", FieldValue.arrayUnion(organizationId));
        await(db.document("externalChatUserStates/" + user.getUid()).set(state, SetOptions.merge()));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("userId", user.getUid());
        result.put("organizationId", organizationId);
        return result;
    }
}
