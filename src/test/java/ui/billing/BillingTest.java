/*
 * A Robolectric test opens a project's details from a plain host activity, shows the billing
 * address seeded into the project document, and edits it in ProjectBillingAddressActivity. A
 * malformed e-mail makes the save show a dialog and keeps the editor open. A valid one writes the
 * fields to the project document and finishes the editor. The editor's result is then handed back
 * to the details screen by hand, which must show the new city.
 */
package ui.billing;

import static io.ixvovel.mycrafty.CompanyWorld.doc;
import static io.ixvovel.mycrafty.CompanyWorld.follow;
import static io.ixvovel.mycrafty.CompanyWorld.idle;
import static io.ixvovel.mycrafty.CompanyWorld.map;
import static io.ixvovel.mycrafty.CompanyWorld.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.AppTestRunner;
import io.ixvovel.mycrafty.CompanyWorld;
import io.ixvovel.mycrafty.ui.project.billing.ProjectBillingAddressActivity;
import io.ixvovel.mycrafty.ui.project.details_activity.ProjectDetailsActivity;

/** A project's billing address, from its details: shown, edited, and a bad e-mail refused. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1400dp")
public class BillingTest {

    @After
    public void close() {
        CompanyWorld.close();
    }

    @Before
    public void seed() {
        CompanyWorld.seed();
        // update merges the billing fields into the seeded project document and leaves its other
        // fields in place. idle lets the write finish before any screen reads it.
        FirebaseFirestore.getInstance().document("projects/" + CompanyWorld.PROJECT).update(map(
                "billingName", "Roe Ltd", "billingEmail", "bill@roe.example", "billingCity", "Bonn"));
        idle();
    }

    @Test
    public void theBillingAddressIsShownEditedAndABadEmailIsRefused() {
        // openDetails needs an activity to start from, and a bare Activity is enough. follow then
        // yields the details screen it started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProjectDetailsActivity.openDetails(host, CompanyWorld.PROJECT);
        ProjectDetailsActivity details = follow(host, ProjectDetailsActivity.class);
        details.findViewById(R.id.projectDetailAddBillingAddressTextView).performClick();
        idle();
        assertEquals("Roe Ltd", text(details, R.id.billingDetailCompanyNameTextView));
        assertEquals("Bonn", text(details, R.id.billingDetailCityTextView));

        details.findViewById(R.id.fab).performClick();
        idle();
        // The request is peeked and not consumed, so follow can still take it, and it is kept to
        // pair with the later result.
        Intent request = shadowOf(details).peekNextStartedActivity();
        ProjectBillingAddressActivity edit = follow(details, ProjectBillingAddressActivity.class);
        assertEquals("bill@roe.example", text(edit, R.id.billingAddressClientEmailEditText));
        ((EditText) edit.findViewById(R.id.billingAddressClientEmailEditText)).setText("bill@roe");
        shadowOf(edit).clickMenuItem(R.id.menu_item_save);
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.billingAddressClientEmailEditText)).setText("office@roe.example");
        ((EditText) edit.findViewById(R.id.billingAddressCityEditText)).setText("Köln");
        shadowOf(edit).clickMenuItem(R.id.menu_item_save);
        idle();

        assertEquals("office@roe.example", doc("projects/" + CompanyWorld.PROJECT).get("billingEmail"));
        assertEquals("Köln", doc("projects/" + CompanyWorld.PROJECT).get("billingCity"));
        assertTrue(edit.isFinishing());
        Intent result = shadowOf(edit).getResultIntent();
        // The editor's result code and intent are delivered to the details screen against the
        // stored request, as onActivityResult would receive them. The city shows the new value
        // only after that.
        shadowOf(details).receiveResult(request, shadowOf(edit).getResultCode(), result);
        idle();
        assertEquals("Köln", text(details, R.id.billingDetailCityTextView));
    }
}
