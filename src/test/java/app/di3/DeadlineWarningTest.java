/*
 * Checks that an owner whose company's terms status is declined sees the deadline warning when
 * home starts. The warning's title must carry the deadline from remote config, formatted.
 * Accepting must write accepted into the owner's profile and remove the dialog. Remote config
 * defaults are set before sign-in and launch. They are reset to empty afterwards, along with the
 * company world and the signed-in users.
 */
package app.di3;

import static io.ixvovel.mycrafty.CompanyWorld.app;
import static io.ixvovel.mycrafty.CompanyWorld.doc;
import static io.ixvovel.mycrafty.CompanyWorld.idle;
import static io.ixvovel.mycrafty.CompanyWorld.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.Map;

import app.dialog.FormatKt;
import app.home.TocDialogState;
import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.AppTestRunner;
import io.ixvovel.mycrafty.AppUsers;
import io.ixvovel.mycrafty.CompanyWorld;
import io.ixvovel.mycrafty.data.model.profile.Profile;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;

/** An owner whose company declined the terms is warned of the deadline on the home screen. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeadlineWarningTest {

    @After
    public void close() {
        // Clearing the defaults keeps the warning flag and deadline from reaching other tests.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        CompanyWorld.close();
        AppUsers.INSTANCE.finishAll();
    }

    @Test
    public void theWarningNamesTheDeadlineAndAcceptingStoresTheTerms() {
        // The current time in seconds plus 7 × 86400 = 604800 seconds gives a deadline one week
        // ahead.
        long deadline = System.currentTimeMillis() / 1000 + 7 * 86400;
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of(
                "feature_company_toc_warning", true, "company_toc_deadline", deadline));
        Profile owner = AppUsers.INSTANCE.owner("ann", null);
        // Marks the owner's company as having declined version 1 of the terms.
        FirebaseFirestore.getInstance().document("companies/" + owner.getCompany()).update(CompanyWorld.map("toc",
                CompanyWorld.map("version", 1L, "status", "declined", "setAt", 1L, "setBy", owner.getId())));
        AppUsers.INSTANCE.signIn(owner);

        HomeActivity home = launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
        // The warning is looked up by the TocDialogState class name, used as its fragment tag.
        DeadlineWarningDialog warning = (DeadlineWarningDialog) home.getSupportFragmentManager()
                .findFragmentByTag(TocDialogState.class.getName());
        TextView title = warning.requireView().findViewById(R.id.tv_suspension_warning_title);
        // The expected title passes the same deadline through formatDueDate into the warning
        // string.
        assertEquals(app().getString(R.string.toc_suspension_warning_title, FormatKt.formatDueDate(deadline, app())),
                title.getText().toString());

        warning.requireView().findViewById(R.id.button_accept).performClick();
        idle();
        // The accepted status lands in the owner's profile document, not in the company's.
        assertEquals("accepted", ((Map<?, ?>) doc("profiles/" + owner.getId()).get("toc")).get("status"));
        // After accepting, no fragment is left under that tag.
        assertNull(home.getSupportFragmentManager().findFragmentByTag(TocDialogState.class.getName()));
    }
}
