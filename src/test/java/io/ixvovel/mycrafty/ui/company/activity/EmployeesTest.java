/*
 * Drives the company's employee screens under Robolectric and checks the results in the Firestore
 * documents the app reads and writes. Each UI test reaches the employees list through
 * openEmployees, acts on views and menu items, and calls idle so pending work finishes before the
 * assertions. It then reads the company's members map back through members(). Before each test one
 * accepted employee is added to that map. After each test the remote-config defaults are emptied
 * and CompanyWorld.close runs, so a feature flag turned on by one test does not reach the next.
 */
package io.ixvovel.mycrafty.ui.company.activity;

import static io.ixvovel.mycrafty.CompanyWorld.app;
import static io.ixvovel.mycrafty.CompanyWorld.click;
import static io.ixvovel.mycrafty.CompanyWorld.doc;
import static io.ixvovel.mycrafty.CompanyWorld.find;
import static io.ixvovel.mycrafty.CompanyWorld.follow;
import static io.ixvovel.mycrafty.CompanyWorld.idle;
import static io.ixvovel.mycrafty.CompanyWorld.launch;
import static io.ixvovel.mycrafty.CompanyWorld.map;
import static io.ixvovel.mycrafty.CompanyWorld.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.AppTestRunner;
import io.ixvovel.mycrafty.CompanyWorld;
import io.ixvovel.mycrafty.ui.company.settings.SettingsContainerActivity;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;
import io.ixvovel.mycrafty.ui.settings.activity.SettingsActivity;
import io.ixvovel.mycrafty.ui.splash.SplashActivity;

/** The company's employees, from the settings list: the list, adding, the detail and editing. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1400dp")
public class EmployeesTest {

    @After
    public void flagsOff() {
        // Emptying the defaults turns feature_company_invitation back off; the two invitation
        // tests set it to true, and the first two tests need it off to reach the older add screen.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @After
    public void close() {
        CompanyWorld.close();
    }

    @Before
    @SuppressWarnings("unchecked")
    public void seed() {
        CompanyWorld.seed();
        // The stored members are copied so that the update below writes them back with the new
        // entry added; updating the members field replaces the whole map, so writing only the new
        // entry would drop the existing members. LinkedHashMap keeps their order.
        Map<String, Object> members = new LinkedHashMap<>((Map<String, Object>) members());
        // Members are keyed by their lowercase email, the same key members().get uses. The job
        // title is what the detail test reads, and role EMPLOYEE lets the edit test see a change
        // to SUPERVISOR.
        members.put("bob@example.com", map("id", "u-bob", "email", "bob@example.com", "name", "Bob",
                "lastname", "Stone", "role", "EMPLOYEE", "inviteState", "ACCEPTED", "jobTitle", "Roofer"));
        FirebaseFirestore.getInstance().document("companies/" + CompanyWorld.COMPANY).update(map("members", members));
        idle();
    }

    /** Home (which loads the company), then the menu's settings and their employees entry. */
    private SettingsActivity openEmployees() {
        // The settings screen is reached from home's more menu item; follow returns the activity
        // that home started, and the employees list is then shown inside that same
        // SettingsActivity.
        HomeActivity home = launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
        shadowOf(home).clickMenuItem(R.id.action_more);
        idle();
        SettingsActivity settings = follow(home, SettingsActivity.class);
        click(settings.getWindow().getDecorView(), "Employees");
        return settings;
    }

    @Test
    public void anInvitedEmployeeIsAddedWithTheChosenRoleAndABadEmailIsRefused() {
        SettingsActivity settings = openEmployees();
        // With the invitation flag off, the list's fab opens the add form in CompanyActivity; with
        // it on, the same fab opens SettingsContainerActivity instead, as the third test shows.
        settings.findViewById(R.id.fab).performClick();
        idle();
        CompanyActivity add = follow(settings, CompanyActivity.class);

        ((EditText) add.findViewById(R.id.addEmployeeEmailEditText)).setText("carl@example");
        shadowOf(add).clickMenuItem(R.id.menu_item_save);
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(members().get("carl@example"));

        ((EditText) add.findViewById(R.id.addEmployeeEmailEditText)).setText("Carl@Example.com");
        ((EditText) add.findViewById(R.id.addEmployeeNameEditText)).setText("Carl");
        ((EditText) add.findViewById(R.id.addEmployeeSurnameEditText)).setText("Hill");
        // The supervisor radio button decides the stored role. A member added here starts as
        // INVITED, unlike the seeded member, who is ACCEPTED.
        add.findViewById(R.id.addEmployeeRadioButtonSupervisor).performClick();
        shadowOf(add).clickMenuItem(R.id.menu_item_save);
        idle();

        Map<?, ?> carl = (Map<?, ?>) members().get("carl@example.com");
        assertNotNull(carl);
        assertEquals("SUPERVISOR", carl.get("role"));
        assertEquals("INVITED", carl.get("inviteState"));
        // A successful save finishes the add screen; the earlier refused save left it open for the
        // second try.
        assertTrue(add.isFinishing());
    }

    @Test
    public void anEmployeesDetailOpensItsFormAndTheChangeIsSaved() {
        SettingsActivity settings = openEmployees();
        // Rows are labelled last name, comma, first name; clicking one opens the member's detail
        // inside settings with the seeded job title.
        click(settings.getWindow().getDecorView(), "Stone, Bob");
        assertEquals("Roofer", text(settings, R.id.employeeJobPositionTextView));

        // On the detail, the same fab opens the edit form in CompanyActivity, prefilled from the
        // stored member.
        settings.findViewById(R.id.fab).performClick();
        idle();
        CompanyActivity edit = follow(settings, CompanyActivity.class);
        assertEquals("Bob", text(edit, R.id.editEmployeeNameEditText));
        ((EditText) edit.findViewById(R.id.editEmployeeJobPositionEditText)).setText("Foreman");
        edit.findViewById(R.id.editEmployeeRadioButtonSupervisor).performClick();
        shadowOf(edit).clickMenuItem(R.id.menu_item_save);
        idle();

        // The edit is written to the existing member key rather than to a new entry, so both
        // changed fields are read from the same map.
        Map<?, ?> bob = (Map<?, ?>) members().get("bob@example.com");
        assertEquals("Foreman", bob.get("jobTitle"));
        assertEquals("SUPERVISOR", bob.get("role"));
    }

    @Test
    public void withInvitationsOnTheAddButtonSendsAnEmailInvitationAndRefusesABadEmail() {
        // With the flag on, adding goes through the invitation screen, which writes to the
        // invitations collection instead of the members map.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("feature_company_invitation", (Object) true));
        SettingsActivity settings = openEmployees();
        settings.findViewById(R.id.fab).performClick();
        idle();
        SettingsContainerActivity invite = follow(settings, SettingsContainerActivity.class);

        ((EditText) invite.findViewById(R.id.et_invite_email)).setText("dora@example");
        invite.findViewById(R.id.btn_company_invite).performClick();
        idle();
        // Here a bad address sets an error on the input layout instead of opening a dialog.
        assertNotNull(((TextInputLayout) invite.findViewById(R.id.til_invite_email)).getError());
        ((EditText) invite.findViewById(R.id.et_invite_email)).setText("Dora@example.com");
        invite.findViewById(R.id.btn_invite_supervisor).performClick();
        invite.findViewById(R.id.btn_company_invite).performClick();
        idle();
        // All invitation documents are read; a count of 1 shows that the refused address wrote
        // nothing and the accepted one wrote exactly one. The idle after get lets the task finish
        // before getResult.
        Task<QuerySnapshot> sent = FirebaseFirestore.getInstance().collection("invitations").get();
        idle();
        assertEquals(1, sent.getResult().size());
        DocumentSnapshot invitation = sent.getResult().getDocuments().get(0);
        assertEquals("dora@example.com", invitation.get("inviteeEmail"));
        // The chosen role is nested in the invitation's context map; the dotted path reads that
        // nested field.
        assertEquals("SUPERVISOR", invitation.get("context.memberRole"));
        assertEquals("open", invitation.get("state"));
        assertTrue(invite.isFinishing());
    }

    @Test
    public void theInvitedPersonAcceptsThroughTheLinkAndJoinsTheCompany() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("feature_company_invitation", (Object) true));
        // The user signed in before the switch becomes the invitation's creator, and the
        // invitation is already open with a supervisor role for the invitee.
        String ann = FirebaseAuth.getInstance().getUid();
        FirebaseFirestore.getInstance().document("invitations/i-1").set(map("id", "i-1", "resourceId",
                CompanyWorld.COMPANY, "resourceType", "company", "creatorId", ann, "inviteeEmail", "dora@example.com",
                "creationDate", 1700000000L, "state", "open", "context", map("memberRole", "SUPERVISOR")));
        // Signing in as the invitee makes the link open for that user; the returned id is used to
        // check the invitee's profile afterwards.
        String dora = CompanyWorld.signIn("dora@example.com", "Dora", "Berg", "c2");
        // The expiry is in seconds, one day ahead of now, so the link is not yet expired when the
        // splash reads it.
        Uri link = Uri.parse("https://mycrafty.example/invitations/company/i-1?companyName=Acme&expirationDate="
                + (System.currentTimeMillis() / 1000 + 86400));

        SplashActivity splash = launch(SplashActivity.class, new Intent(app(), SplashActivity.class).setData(link));
        SettingsContainerActivity change = follow(splash, SettingsContainerActivity.class);
        assertNotNull(find(change.getWindow().getDecorView(), "You have been invited to join Acme."));
        // Merely opening the invitation moves its state from open to read, before anything is
        // confirmed.
        assertEquals("read", doc("invitations/i-1").get("state"));
        change.findViewById(R.id.btn_change_confirm).performClick();
        idle();

        // Confirming sets the state to accepted, links the profile to the company, adds the member
        // with the role from the invitation's context and starts home.
        assertEquals("accepted", doc("invitations/i-1").get("state"));
        assertEquals(CompanyWorld.COMPANY, doc("profiles/" + dora).get("company"));
        assertEquals("SUPERVISOR", ((Map<?, ?>) members().get("dora@example.com")).get("role"));
        assertEquals(HomeActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    private static Map<?, ?> members() {
        // The company document is read again on every call, so each check sees the writes that
        // happened before it.
        return (Map<?, ?>) doc("companies/" + CompanyWorld.COMPANY).get("members");
    }
}
