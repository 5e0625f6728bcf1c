/*
 * Walks the settings screens of SettingsActivity under Robolectric with the CompanyWorld helpers.
 * seed runs before every test and keeps the returned uid for profile lookups. close runs after
 * every test: it closes the controller kept by openProfile, if there is one, then CompanyWorld.
 * openSettings goes from HomeActivity's menu to settings, and openCompanyEditor continues through
 * the company profile's fab into CompanyActivity. Tests edit fields, click the save menu item,
 * idle, and read the result back from stored documents through doc or from the default shared
 * preferences.
 */
package io.ixvovel.mycrafty.ui.settings.activity;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.company2.EmployeesFragment;
import app.company3.CompanyProfileFragment;
import app.settings.general.GeneralSettingsFragment;
import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.AppTestRunner;
import io.ixvovel.mycrafty.CompanyWorld;
import io.ixvovel.mycrafty.ui.company.activity.CompanyActivity;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;
import profile.ProfileFragment;

/** The app settings reached from the home screen's menu, and the screens they open. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1400dp")
public class SettingsTest {

    private String uid;
    /**
     * Set only by openProfile, whose tests drive the lifecycle by hand; the other tests leave it
     * null and close skips it.
     */
    private ActivityController<SettingsActivity> profile;

    @After
    public void close() {
        if (profile != null) {
            profile.close();
        }
        CompanyWorld.close();
    }

    @Before
    public void seed() {
        uid = CompanyWorld.seed();
    }

    private CompanyActivity openCompanyEditor() {
        // The fab on the company profile page opens the editing activity; idle lets that start
        // happen before follow looks for it.
        SettingsActivity settings = openSettings();
        click(settings.getWindow().getDecorView(), "Company profile");
        settings.findViewById(R.id.fab).performClick();
        idle();
        return follow(settings, CompanyActivity.class);
    }

    private SettingsActivity openSettings() {
        HomeActivity home = launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
        shadowOf(home).clickMenuItem(R.id.action_more);
        idle();
        return follow(home, SettingsActivity.class);
    }

    /**
     * content_main holds the settings page being shown.
     */
    private Fragment shown(SettingsActivity settings) {
        return settings.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    @Test
    public void homeMenuOpensTheSettingsListAndItsScreens() {
        SettingsActivity settings = openSettings();
        View root = settings.getWindow().getDecorView();

        click(root, "General settings");
        assertTrue(shown(settings) instanceof GeneralSettingsFragment);
        // Popping the back stack returns to the list, so the next entry can be clicked from the
        // same root view.
        settings.getSupportFragmentManager().popBackStackImmediate();

        click(root, "Company profile");
        assertTrue(shown(settings) instanceof CompanyProfileFragment);
        assertEquals("Acme", text(settings, R.id.companyProfileNameTextView));
        settings.getSupportFragmentManager().popBackStackImmediate();

        click(root, "Employees");
        assertTrue(shown(settings) instanceof EmployeesFragment);
        // The employees list must show the seeded member's name and role.
        assertNotNull(find(root, "Lee, Ann"));
        assertNotNull(find(root, "Owner"));
    }

    @Test
    public void logOutAsksAndHandsTheLogOutBackToHome() {
        SettingsActivity settings = openSettings();

        // Log out asks first; confirming finishes settings with RESULT_OK and extra_log_out set
        // for the caller to act on.
        click(settings.getWindow().getDecorView(), "Log out");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("extra_log_out", false));
    }

    @Test
    public void profileSavesTheEditedNameAndRefusesAnEmptyOne() {
        // The deep link extra opens the profile page directly instead of the list.
        SettingsActivity settings = launch(SettingsActivity.class,
                new Intent(app(), SettingsActivity.class).putExtra("KEY_PROFILE_DEEP_LINK", true));
        assertTrue(shown(settings) instanceof ProfileFragment);
        assertEquals(CompanyWorld.EMAIL, text(settings, R.id.tv_profile_email));

        ((EditText) settings.findViewById(R.id.tv_profile_first)).setText("");
        // Saving with an empty first name must set an error on its TextInputLayout, and only the
        // valid name saved next reaches profiles/uid.
        shadowOf(settings).clickMenuItem(R.id.menu_item_save);
        idle();
        assertNotNull(((com.google.android.material.textfield.TextInputLayout) settings.findViewById(R.id.til_profile_first)).getError());

        ((EditText) settings.findViewById(R.id.tv_profile_first)).setText("Anna");
        shadowOf(settings).clickMenuItem(R.id.menu_item_save);
        idle();
        // The stored field is name, written from the first-name input.
        assertEquals("Anna", doc("profiles/" + uid).get("name"));
    }

    /** The profile screen opened by its deep link, kept with the controller that moves it through its lifecycle. */
    private SettingsActivity openProfile() {
        // setup runs create, start and resume; the controller stays in the field so tests can
        // pause, restart or recreate it, and close cleans it up.
        profile = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app(), SettingsActivity.class).putExtra("KEY_PROFILE_DEEP_LINK", true)).setup();
        idle();
        return profile.get();
    }

    @Test
    public void anUnsavedProfileEditOutlivesLeavingTheAppBriefly() {
        ((EditText) openProfile().findViewById(R.id.tv_profile_first)).setText("Anna");
        // A stop and restart without recreation must keep the typed but unsaved text in the field.
        profile.pause().stop().restart().resume();
        idle();
        assertEquals("Anna", text(profile.get(), R.id.tv_profile_first));
    }

    @Test
    public void theReferralSectionStaysHiddenWithoutItsFlagAfterARotation() {
        // Without the referral flag the link field starts hidden, and recreating must not show it
        // or its header.
        assertEquals(View.GONE, openProfile().findViewById(R.id.til_profile_link).getVisibility());
        // recreate rebuilds the activity as on a configuration change, so the views after it must
        // be read from profile.get() again.
        profile.recreate();
        idle();
        assertEquals(View.GONE, profile.get().findViewById(R.id.til_profile_link).getVisibility());
        assertEquals(View.GONE, profile.get().findViewById(R.id.tv_profile_referralheader).getVisibility());
    }

    @Test
    public void theOwnerEditsTheCompanyProfileAndABadPhoneNumberIsRefused() {
        CompanyActivity edit = openCompanyEditor();
        assertEquals("Acme", text(edit, R.id.et_company_name));

        ((EditText) edit.findViewById(R.id.et_company_phone)).setText("12 34");
        shadowOf(edit).clickMenuItem(R.id.menu_item_save);
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(null, doc("companies/" + CompanyWorld.COMPANY).get("phone"));

        ((EditText) edit.findViewById(R.id.et_company_phone)).setText("0171 2345678");
        ((EditText) edit.findViewById(R.id.et_company_city)).setText("Bonn");
        // A number in this form, together with a city, is accepted and both fields are stored.
        shadowOf(edit).clickMenuItem(R.id.menu_item_save);
        idle();
        assertEquals("0171 2345678", doc("companies/" + CompanyWorld.COMPANY).get("phone"));
        assertEquals("Bonn", doc("companies/" + CompanyWorld.COMPANY).get("city"));
    }

    @Test
    public void savingTheCompanyProfileKeepsItsStoredTrade() {
        // A trade stored before the editor opens must still be there after phone and city are
        // saved, so the save must not drop fields it does not set.
        FirebaseFirestore.getInstance().document("companies/" + CompanyWorld.COMPANY).update(map("trade", "Roofer"));
        idle();
        CompanyActivity edit = openCompanyEditor();

        ((EditText) edit.findViewById(R.id.et_company_phone)).setText("0171 2345678");
        ((EditText) edit.findViewById(R.id.et_company_city)).setText("Bonn");
        shadowOf(edit).clickMenuItem(R.id.menu_item_save);
        idle();
        assertEquals("Bonn", doc("companies/" + CompanyWorld.COMPANY).get("city"));
        assertEquals("Roofer", doc("companies/" + CompanyWorld.COMPANY).get("trade"));
    }

    @Test
    public void aGeneralSettingChosenFromItsListIsStoredAndShown() {
        SettingsActivity settings = openSettings();
        click(settings.getWindow().getDecorView(), "General settings");
        click(settings.getWindow().getDecorView(), "Image quality");
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick on position 2 chooses the third entry of the list dialog.
        choices.getListView().performItemClick(choices.getListView().getChildAt(2), 2, 2);
        idle();

        // The choice is stored as its index 2 under imageQuality; the default -1 makes a missing
        // key fail the check.
        assertEquals(2, androidx.preference.PreferenceManager.getDefaultSharedPreferences(app()).getInt("imageQuality", -1));
        assertNotNull(find(settings.getWindow().getDecorView(), "Low"));
    }
}
