package io.ixvovel.mycrafty;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.files.UuidUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.recyclerview.widget.RecyclerView;
import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The data the backend holds for a signed-in company owner: Ann Lee (ann@example.com), owner of
 * the company "Acme" (c1) and member of the project "Roof". Also starts screens and reads what
 * they wrote, for the company, settings, task and time-tracking tests.
 */
public final class CompanyWorld {
    public static final String EMAIL = "ann@example.com";
    public static final String COMPANY = "c1";
    public static final String PROJECT = "5f0c6a52-9a4e-4f4e-8a55-0d6c1b2a3c4d";

    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    private CompanyWorld() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs Ann in and lays out her profile, company and project afresh. */
    public static String seed() {
        FirebaseFirestore.getInstance().clearPersistence();
        String uid = signIn(EMAIL, "Ann", "Lee", COMPANY);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        Map<String, Object> ann = map("id", uid, "email", EMAIL, "name", "Ann", "lastname", "Lee",
                "role", "OWNER", "inviteState", "ACCEPTED");
        db.document("companies/" + COMPANY).set(map("id", COMPANY, "name", "Acme", "members", map(EMAIL, ann),
                "membersAlphabetical", map(UuidUtils.hash(EMAIL), 1700000000L)));
        db.document("projects/" + PROJECT).set(map("id", PROJECT, "name", "Roof", "company", COMPANY,
                "creator", uid, "creationDate", 1700000000L, "members", map(EMAIL, ann),
                "membersAlphabetical", map(uid, "roof"), "unreadCounts", map()));
        idle();
        return uid;
    }

    /**
     * Signs the user in (registering the account on first use) with the profile the backend keeps
     * and the session a sign-in leaves: the profile's company (read by UserPreferences).
     */
    public static String signIn(String email, String name, String lastname, String company) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signOut();
        auth.createUserWithEmailAndPassword(email, "secret123");
        idle();
        if (auth.getCurrentUser() == null) {
            auth.signInWithEmailAndPassword(email, "secret123");
            idle();
        }
        String uid = auth.getUid();
        assertNotNull(uid);
        FirebaseFirestore.getInstance().document("profiles/" + uid).set(map("id", uid, "name", name,
                "lastname", lastname, "email", email, "company", company));
        app().getSharedPreferences("user_pref", Context.MODE_PRIVATE).edit()
                .putString("users_company_id", company).commit();
        idle();
        return uid;
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The stored fields of a document, or null when there is none. */
    public static Map<String, Object> doc(String path) {
        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().document(path).get();
        idle();
        return read.getResult().getData();
    }

    public static void idle() {
        // a few frames, so that views laid out anew are drawn and bound
        // (and a little real time for the stand-ins' background work)
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        LAUNCHED.add(controller);
        T activity = controller.setup().visible().get();
        idle();
        return activity;
    }

    /** Ends the screens a test started, so that none of them runs on into the next test. */
    public static void close() {
        idle();
        for (int i = LAUNCHED.size() - 1; i >= 0; i--) {
            LAUNCHED.get(i).close();
        }
        LAUNCHED.clear();
        idle();
    }

    /** Starts the activity that the given one started last, with the intent it built. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return launch(expected, next);
    }

    /** Clicks the view showing the text, or its nearest clickable parent. */
    public static void click(View root, String text) {
        // lays the screen out first, so that lists show the rows a person would see
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /** Gives the company one work type, "Roofing" (w-1). */
    public static void seedWorkType() {
        FirebaseFirestore.getInstance().document("companySettings/" + COMPANY).set(map(
                "companyId", COMPANY, "workTypes", Collections.singletonList(map(
                        "id", "w-1", "name", "Roofing", "deleted", false, "editable", true))));
        idle();
    }

    /** The project "Roof", switched to its workboard. */
    public static ProjectActivity openWorkboard() {
        ProjectActivity project = launch(ProjectActivity.class,
                new Intent(app(), ProjectActivity.class).putExtra("KEY_PROJECT_ID", PROJECT));
        click(project.getWindow().getDecorView(), "Workboard");
        return project;
    }

    /** The list laid out, so that its rows are shown. */
    public static RecyclerView timeList(ProjectActivity project) {
        RecyclerView list = project.findViewById(R.id.rv_time_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1500);
        return list;
    }

    /** The tracked times the backend holds. */
    public static QuerySnapshot times() {
        Task<QuerySnapshot> read = FirebaseFirestore.getInstance().collection("dalvoTec").get();
        idle();
        return read.getResult();
    }

    /**
     * {@link #seed()} with the network up, no remote settings, and the company's settings document
     * that every company has (the project list's add button waits for it).
     */
    public static String seedOnline() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        AppUsers.INSTANCE.online();
        String uid = seed();
        FirebaseFirestore.getInstance().document("companySettings/" + COMPANY).set(map("companyId", COMPANY));
        return uid;
    }
}
