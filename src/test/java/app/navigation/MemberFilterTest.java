/*
 * Seeds a company with a project, adds an external member to the project's member map plus a
 * settings document for the company, then opens the project screen and follows its members menu
 * item into the settings activity. The setup waits until the member list shows "All (2)". The test
 * then opens the filter sheet from the list's subtitle, checks the per-role counts on its radio
 * buttons, picks the external filter and checks that the subtitle, list and sheet follow.
 * CompanyWorld.close after each test releases what seed and launch set up.
 */
package app.navigation;

import static io.ixvovel.mycrafty.CompanyWorld.app;
import static io.ixvovel.mycrafty.CompanyWorld.idle;
import static io.ixvovel.mycrafty.CompanyWorld.map;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

import app.ui.binding.ListContentBinding;
import app.ui.binding.RadioGroupBinding;
import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.AppTestRunner;
import io.ixvovel.mycrafty.AppUsers;
import io.ixvovel.mycrafty.CompanyWorld;
import io.ixvovel.mycrafty.ProjectFixture;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity;
import io.ixvovel.mycrafty.ui.project.settings.ProjectSettingsActivity;
import io.ixvovel.mycrafty.ui.project.settings.members.ProjectMemberListFragment;

/** The member filter sheet of a project's member list: counts per filter and the filtered list. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberFilterTest {

    private ProjectSettingsActivity settings;

    @After
    public void close() {
        CompanyWorld.close();
    }

    @Before
    @SuppressWarnings("unchecked")
    public void openMembers() {
        CompanyWorld.seed();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The member map comes from the seeded project document, is extended, and is written back
        // whole with update, so the seeded member stays beside the added external one: two members
        // in all.
        Map<String, Object> members = (Map<String, Object>) CompanyWorld.doc("projects/" + CompanyWorld.PROJECT).get("members");
        members.put("eve@example.com", map("id", "u-eve", "email", "eve@example.com", "name", "Eve",
                "lastname", "Fox", "role", "EXTERNAL", "inviteState", "ACCEPTED"));
        db.document("projects/" + CompanyWorld.PROJECT).update(map("members", members));
        db.document("companySettings/" + CompanyWorld.COMPANY).set(map("companyId", CompanyWorld.COMPANY));
        idle();
        ProjectActivity project = CompanyWorld.launch(ProjectActivity.class,
                new Intent(app(), ProjectActivity.class).putExtra("KEY_PROJECT_ID", CompanyWorld.PROJECT));
        // The menu click waits until the project's main content fragment is attached.
        ProjectFixture.INSTANCE.waitFor(() -> project.getSupportFragmentManager().findFragmentById(R.id.content_main) != null);
        shadowOf(project).clickMenuItem(R.id.projectChatMenuMembersItem);
        settings = CompanyWorld.follow(project, ProjectSettingsActivity.class);
        // Actions wait until the navigation host's top screen is the member list and its all-count
        // shows both members, so the member data has loaded.
        ProjectFixture.INSTANCE.waitFor(() -> screen() instanceof ProjectMemberListFragment
                && AppUsers.INSTANCE.texts(screen().requireView()).contains("All (2)"));
    }

    private Fragment screen() {
        // The visible screen is the last child fragment of the primary navigation host; this needs
        // at least one child to exist.
        List<Fragment> shown = ((NavHostFragment) settings.getSupportFragmentManager().getPrimaryNavigationFragment())
                .getChildFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    @Test
    public void theSheetCountsMembersPerFilterAndShowsOnlyTheExternalOnes() {
        ListContentBinding list = DataBindingUtil.getBinding(screen().requireView());
        list.subtitleView.performClick();
        idle();
        // The sheet is looked up among the settings activity's own fragments, not the navigation
        // host's children.
        Fragment sheet = settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MemberFilterBottomSheet).findFirst().get();
        RadioGroupBinding radios = DataBindingUtil.getBinding(sheet.requireView());
        assertEquals("Internal (1)", radios.thirdRadio.getText().toString());
        assertEquals("External (1)", radios.secondRadio.getText().toString());

        radios.secondRadio.performClick();
        // Settling gives the filter time to apply and the sheet time to close; afterwards the
        // sheet is no longer added.
        ProjectFixture.INSTANCE.settle(500);

        assertEquals("External (1)", list.subtitleView.getText().toString());
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        assertEquals(false, sheet.isAdded());
    }
}
