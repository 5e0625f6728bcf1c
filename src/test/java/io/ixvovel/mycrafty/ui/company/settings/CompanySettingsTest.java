/*
 * Starts SettingsContainerActivity with the extras for a new user's company setup and walks its
 * steps for name, size and trade. Each step is advanced with next_button followed by idle. Before
 * each test a trade-options document with two trades is stored, and after each test
 * CompanyWorld.close runs. The tests check either the company document written at the end or the
 * next button's enabled state and the field errors along the way.
 */
package io.ixvovel.mycrafty.ui.company.settings;

import static io.ixvovel.mycrafty.CompanyWorld.app;
import static io.ixvovel.mycrafty.CompanyWorld.doc;
import static io.ixvovel.mycrafty.CompanyWorld.find;
import static io.ixvovel.mycrafty.CompanyWorld.idle;
import static io.ixvovel.mycrafty.CompanyWorld.launch;
import static io.ixvovel.mycrafty.CompanyWorld.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Map;

import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.AppTestRunner;
import io.ixvovel.mycrafty.CompanyWorld;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;

/**
 * The company screens of SettingsContainerActivity, started with the intents the app builds: the
 * first setup of a new user's company (name, size, trade), its members and the invitation.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompanySettingsTest {

    @After
    public void close() {
        CompanyWorld.close();
    }

    @Before
    public void seed() {
        CompanyWorld.seed();
        // These two trades are the only accepted entries in the trade dropdown: "Roofer" passes in
        // the first test, and "Roof", which is only a prefix of it, is refused in the last.
        FirebaseFirestore.getInstance().document("tradeOptions/en").set(
                map("locale", "en-US", "trades", Arrays.asList("Carpenter", "Roofer")));
        idle();
    }

    /** As AuthenticationActivity starts it for the only member of a new company. */
    private SettingsContainerActivity startSetup() {
        // The company id picks the document the steps write to, and the new-user flag together
        // with a path value of 0 is what these tests start with to get the name step first.
        return launch(SettingsContainerActivity.class, new Intent(app(), SettingsContainerActivity.class)
                .putExtra("extra_company_id", CompanyWorld.COMPANY)
                .putExtra("extra_new_user", true)
                .putExtra("extra_company_path", 0));
    }

    @Test
    public void newCompanyIsNamedSizedAndGivenATradeThenHomeOpens() {
        SettingsContainerActivity setup = startSetup();

        ((EditText) setup.findViewById(R.id.company_name)).setText("Acme Roofing");
        setup.findViewById(R.id.next_button).performClick();
        idle();
        // The third size button is stored as a range from 6 to 20; Firestore reads whole numbers
        // back as Long, which is why the expected map uses 6L and 20L.
        setup.findViewById(R.id.size_3).performClick();
        setup.findViewById(R.id.next_button).performClick();
        idle();
        AutoCompleteTextView trades = setup.findViewById(R.id.trade_options_dropdown);
        trades.setText("Roofer");
        setup.findViewById(R.id.next_button).performClick();
        idle();

        // After the last step the name, the size range and the trade are all on the company
        // document, so the steps write the company rather than keep the values only on screen.
        Map<String, Object> company = doc("companies/" + CompanyWorld.COMPANY);
        assertEquals("Acme Roofing", company.get("name"));
        assertEquals(map("size", map("from", 6L, "to", 20L)), company.get("additionalInformation"));
        assertEquals("Roofer", company.get("trade"));
        // Finishing setup starts home and finishes the setup activity, so going back does not
        // return to it.
        Intent home = shadowOf(setup).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(setup.isFinishing());
    }

    @Test
    public void theDefaultNameIsNotOfferedAndAnEmptyNameCannotGoOn() {
        // A stored "Meine Firma" name is left out of the field, which starts empty. The next
        // button follows the text: one character enables it, and clearing it disables it again.
        FirebaseFirestore.getInstance().document("companies/" + CompanyWorld.COMPANY).update(map("name", "Meine Firma"));
        SettingsContainerActivity setup = startSetup();
        EditText name = setup.findViewById(R.id.company_name);
        View next = setup.findViewById(R.id.next_button);

        assertEquals("", name.getText().toString());
        name.setText("A");
        assertTrue(next.isEnabled());
        name.setText("");
        assertFalse(next.isEnabled());
    }

    @Test
    public void aTradeNotFromTheListIsRefused() {
        SettingsContainerActivity setup = startSetup();
        // Steps past the name and the first size without typing a name; only the trade step is
        // under test here.
        setup.findViewById(R.id.next_button).performClick();
        idle();
        setup.findViewById(R.id.size_1).performClick();
        setup.findViewById(R.id.next_button).performClick();
        idle();

        ((AutoCompleteTextView) setup.findViewById(R.id.trade_options_dropdown)).setText("Roof");

        // A typed trade that is not an exact entry of the list gets an error on the input layout
        // and disables next, so no free text reaches the company.
        assertNotNull(((TextInputLayout) setup.findViewById(R.id.trade_select)).getError());
        assertFalse(setup.findViewById(R.id.next_button).isEnabled());
    }
}
