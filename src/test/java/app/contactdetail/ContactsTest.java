/*
 * Checks a project's contacts through the details screen. A seeded contact is listed, its detail
 * shows its name and email, and the editor refuses an invalid email but saves a valid one. Each
 * test runs against a freshly seeded company world, with one contact written to the project
 * document, and closes it afterwards. The stored document is read back after each save, so the
 * checks cover what was written, not only what is shown.
 */
package app.contactdetail;

import static io.ixvovel.mycrafty.CompanyWorld.app;
import static io.ixvovel.mycrafty.CompanyWorld.click;
import static io.ixvovel.mycrafty.CompanyWorld.doc;
import static io.ixvovel.mycrafty.CompanyWorld.idle;
import static io.ixvovel.mycrafty.CompanyWorld.launch;
import static io.ixvovel.mycrafty.CompanyWorld.map;
import static io.ixvovel.mycrafty.CompanyWorld.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.AppTestRunner;
import io.ixvovel.mycrafty.CompanyWorld;
import io.ixvovel.mycrafty.ui.project.details_activity.ProjectDetailsActivity;

/** A project's contacts, from its details: the list, a contact's detail and its editor. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1400dp")
public class ContactsTest {

    @After
    public void close() {
        CompanyWorld.close();
    }

    @Before
    public void seed() {
        CompanyWorld.seed();
        // Replaces the project's contacts with a one-element list holding one name, one email and
        // one phone.
        FirebaseFirestore.getInstance().document("projects/" + CompanyWorld.PROJECT).update(map("contacts",
                List.of(map("name", "Dan Roe", "emails", List.of("dan@example.com"), "phones", List.of("0301234567")))));
        idle();
    }

    private static ProjectDetailsActivity openContacts() {
        // A plain host activity starts the details screen, and follow then returns the
        // ProjectDetailsActivity it launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProjectDetailsActivity.openDetails(host, CompanyWorld.PROJECT);
        ProjectDetailsActivity details = CompanyWorld.follow(host, ProjectDetailsActivity.class);
        // Clicking the contacts text opens the contact list inside the details screen.
        details.findViewById(R.id.projectDetailContactsTextView).performClick();
        idle();
        return details;
    }

    @Test
    public void aContactIsShownEditedAndAnInvalidEmailIsRefused() {
        ProjectDetailsActivity details = openContacts();
        click(details.getWindow().getDecorView(), "Dan Roe");
        assertEquals("Dan Roe", text(details, R.id.nameField));
        assertEquals("dan@example.com\n", text(details, R.id.emailField));

        details.findViewById(R.id.fab).performClick();
        idle();
        ((EditText) details.findViewById(R.id.nameEditText)).setText("Dan Roe Jr");
        details.findViewById(R.id.addEmail).performClick();
        idle();
        RecyclerView emails = details.findViewById(R.id.emailList);
        // Child 0 holds the existing address, and child 1 is the empty row addEmail just added.
        EditText second = emails.getChildAt(1).findViewById(R.id.itemText);
        second.setText("dan@work");
        shadowOf(details).clickMenuItem(R.id.menu_item_save);
        idle();
        // With "dan@work" the save is refused, so the stored name is still the old one even though
        // the name field was changed.
        assertEquals("Dan Roe", contact().get("name"));

        // The address is retyped in the same row, and this second save goes through.
        second.setText("Dan@Work.example");
        shadowOf(details).clickMenuItem(R.id.menu_item_save);
        idle();
        assertEquals("Dan Roe Jr", contact().get("name"));
        assertEquals(List.of("dan@example.com", "dan@work.example"), contact().get("emails"));
        assertEquals("Dan Roe Jr", text(details, R.id.nameField));
    }

    private static Map<?, ?> contact() {
        // Reads the first contact of the stored project document, expected at index 0 of the
        // contacts list.
        return (Map<?, ?>) ((List<?>) doc("projects/" + CompanyWorld.PROJECT).get("contacts")).get(0);
    }
}
