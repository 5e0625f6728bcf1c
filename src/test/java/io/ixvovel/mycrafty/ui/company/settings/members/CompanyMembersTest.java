/*
 * Checks the company-member choice shown while a new project is created in
 * ProjectSettingsActivity. openMemberChoice starts home, opens project creation, names the project
 * and continues to CompanyMemberListFragment. screen returns whichever fragment is on top of the
 * navigation host, and addButton lays out the member list to reach one row's action button. Before
 * each test two accepted employees are added to the company and a companySettings document is
 * stored. After each test the remote-config defaults are emptied and CompanyWorld.close runs.
 */
package io.ixvovel.mycrafty.ui.company.settings.members;

import static io.ixvovel.mycrafty.CompanyWorld.app;
import static io.ixvovel.mycrafty.CompanyWorld.idle;
import static io.ixvovel.mycrafty.CompanyWorld.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.binding.TaskEditBinding;
import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.AppTestRunner;
import io.ixvovel.mycrafty.AppUsers;
import io.ixvovel.mycrafty.CompanyWorld;
import io.ixvovel.mycrafty.ProjectFixture;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;
import io.ixvovel.mycrafty.ui.project.settings.ProjectSettingsActivity;

/** The company's members offered when a project is created: a chosen member joins the new project, and an invitation sent from there is confirmed. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1400dp")
public class CompanyMembersTest {

    @After
    public void close() {
        // Emptying the defaults switches the invitation flag set by the second test back off
        // before the shared state is closed.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        CompanyWorld.close();
    }

    @Before
    @SuppressWarnings("unchecked")
    public void seed() {
        CompanyWorld.seed();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The stored members are copied and written back with both employees added, because the
        // update replaces the whole members map.
        Map<String, Object> members = new LinkedHashMap<>((Map<String, Object>) CompanyWorld.doc("companies/" + CompanyWorld.COMPANY).get("members"));
        members.put("bob@example.com", map("id", "u-bob", "email", "bob@example.com", "name", "Bob",
                "lastname", "Stone", "role", "EMPLOYEE", "inviteState", "ACCEPTED"));
        members.put("carl@example.com", map("id", "u-carl", "email", "carl@example.com", "name", "Carl",
                "lastname", "Hill", "role", "EMPLOYEE", "inviteState", "ACCEPTED"));
        db.document("companies/" + CompanyWorld.COMPANY).update(map("members", members));
        // A companySettings document keyed by the company id is stored next to the company.
        db.document("companySettings/" + CompanyWorld.COMPANY).set(map("companyId", CompanyWorld.COMPANY));
        idle();
    }

    private static Fragment screen(ProjectSettingsActivity activity) {
        // The primary navigation fragment hosts the screens; among its child fragments the last
        // one is the screen currently shown. An empty list would make the get fail with an index
        // error.
        List<Fragment> shown = activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    /** A new project named "Garage", at its choice of company members. */
    private static ProjectSettingsActivity openMemberChoice() {
        HomeActivity home = CompanyWorld.launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
        // The fab is clicked only once it is visible on home.
        ProjectFixture.INSTANCE.waitFor(() -> home.findViewById(R.id.fab).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.fab).performClick();
        idle();
        home.findViewById(R.id.addProjectCardView).performClick();
        idle();
        ProjectSettingsActivity creation = CompanyWorld.follow(home, ProjectSettingsActivity.class);
        ((TaskEditBinding) DataBindingUtil.getBinding(screen(creation).requireView())).input.setText("Garage");
        idle();
        shadowOf(creation).clickMenuItem(R.id.item_continue);
        // Gives the move to the member list time to finish before the top fragment's type is
        // checked.
        ProjectFixture.INSTANCE.settle(500);
        assertTrue(screen(creation) instanceof CompanyMemberListFragment);
        return creation;
    }

    @Test
    public void aCompanyMemberChosenForANewProjectBecomesItsMember() {
        ProjectSettingsActivity creation = openMemberChoice();
        // Rows are found by the "last name, first name" label; an employee who is not yet in the
        // project shows a visible add button.
        View addBob = addButton(creation, "Stone, Bob");
        assertEquals(View.VISIBLE, addBob.getVisibility());
        addBob.performClick();
        ProjectFixture.INSTANCE.settle(500);
        shadowOf(creation).clickMenuItem(R.id.item_save);
        ProjectFixture.INSTANCE.settle(500);

        // Saving opens the new project's screen, and its KEY_PROJECT_ID extra names the project
        // document. Only the employee whose button was clicked is in that project's members map;
        // the other employee stays out.
        Intent opened = shadowOf(creation).getNextStartedActivity();
        Map<?, ?> projectMembers = (Map<?, ?>) CompanyWorld.doc("projects/" + opened.getStringExtra("KEY_PROJECT_ID")).get("members");
        assertTrue(projectMembers.containsKey("bob@example.com"));
        assertFalse(projectMembers.containsKey("carl@example.com"));
    }

    @Test
    public void anInvitationSentFromTheMemberChoiceIsConfirmedOnceStored() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("feature_company_invitation", (Object) true));
        ProjectSettingsActivity creation = openMemberChoice();
        screen(creation).requireView().findViewById(R.id.btn_members_invite).performClick();
        ProjectFixture.INSTANCE.settle(500);

        ((EditText) screen(creation).requireView().findViewById(R.id.et_invite_email)).setText("dora@example.com");
        screen(creation).requireView().findViewById(R.id.btn_company_invite).performClick();
        // The screen closes before the store answers, as it does with a real connection.
        creation.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().executePendingTransactions();
        ProjectFixture.INSTANCE.settle(500);

        // After sending, the flow returns to the member list rather than staying on the invite
        // screen.
        assertTrue(screen(creation) instanceof CompanyMemberListFragment);
        Task<QuerySnapshot> sent = FirebaseFirestore.getInstance().collection("invitations").get();
        idle();
        // Exactly one invitation document is stored, and the latest toast's first text is the sent
        // confirmation.
        assertEquals(1, sent.getResult().size());
        assertEquals(app().getString(R.string.company_invite_sent),
                AppUsers.INSTANCE.texts(ShadowToast.getLatestToast().getView()).get(0));
    }

    /** The add button of the member's row. */
    public static View addButton(ProjectSettingsActivity activity, String name) {
        RecyclerView list = screen(activity).requireView().findViewById(R.id.rv_members_list);
        // Measuring and laying out at a fixed 1000 by 2000 pixels makes the RecyclerView create
        // its row views; only rows that fit in that height exist as children, so a member further
        // down would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first child whose views contain the label wins; find returns null for the other
            // rows.
            if (CompanyWorld.find(list.getChildAt(i), name) != null) {
                return list.getChildAt(i).findViewById(R.id.btn_member_action);
            }
        }
        // No row with the label fails the test with the label in the message.
        throw new AssertionError("no row for " + name);
    }
}
