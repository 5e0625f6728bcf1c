/*
 * Exercises the home screen's partners page under Robolectric. With no partners it shows the
 * introduction cards. Once the introduction is marked as seen, taps drive the partner list, the
 * add screen, a partner's chat channels and the inquiry form. openPartnerList prepares two things
 * before launch: a per-user preference flag marking the introduction as seen and one active
 * organization, Tile Co, offered for adding. Outcomes are read back from Firestore: the user's
 * chat state, the organization's users subcollection and the inquiry collection.
 */
package io.ixvovel.mycrafty.ui.home.partners;

import static io.ixvovel.mycrafty.CompanyWorld.app;
import static io.ixvovel.mycrafty.CompanyWorld.click;
import static io.ixvovel.mycrafty.CompanyWorld.find;
import static io.ixvovel.mycrafty.CompanyWorld.follow;
import static io.ixvovel.mycrafty.CompanyWorld.idle;
import static io.ixvovel.mycrafty.CompanyWorld.launch;
import static io.ixvovel.mycrafty.CompanyWorld.doc;
import static io.ixvovel.mycrafty.CompanyWorld.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.ui.binding.PartnerItemBinding;
import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.AppTestRunner;
import io.ixvovel.mycrafty.CompanyWorld;
import io.ixvovel.mycrafty.ScreensKt;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;
import io.ixvovel.mycrafty.ui.organization.OrganizationActivity;
import ui.partners.intro.PartnersIntroFragment;

/** The home screen's partners page: its introduction, the partner list, adding one and an inquiry. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartnersTest {

    /**
     * One organization id shared by the externalChats document, its channel, the user's added list
     * and the users check.
     */
    private static final String ORG = "0a1b2c3d-0000-4000-8000-000000000001";

    @After
    public void close() {
        CompanyWorld.close();
    }

    @Before
    public void seed() {
        // Every test starts from a freshly seeded world.
        CompanyWorld.seed();
    }

    @Test
    public void withoutPartnersThePartnersPageShowsTheIntroductionCards() {
        HomeActivity home = launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_navigation_partners);
        idle();

        // PartnersFragment is a child of the fragment in content_main, so it is searched in that
        // fragment's child manager; get throws if none is there.
        PartnersFragment partners = (PartnersFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.content_main).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PartnersFragment).findFirst().get();
        // Without the preference flag, the first child is the introduction.
        assertTrue(partners.getChildFragmentManager().getFragments().get(0) instanceof PartnersIntroFragment);
        ViewPager2 cards = home.findViewById(R.id.vp_partner_intro);
        assertTrue(cards.getAdapter().getItemCount() > 1);
        // Jumps to the second card without animation, so idle is enough for the pager to report
        // it.
        cards.setCurrentItem(1, false);
        idle();
        assertEquals(1, cards.getCurrentItem());
    }

    /** The partners page after its introduction was seen once, with one partner to add. */
    private static HomeActivity openPartnerList() {
        // The preference file name includes the user id; commit writes synchronously, so the flag
        // is stored before the activity launches.
        app().getSharedPreferences("partner_pref_" + FirebaseAuth.getInstance().getUid(), Context.MODE_PRIVATE)
                .edit().putBoolean("partner_first_open", false).commit();
        // The organization's name and location later show as the row's description and name text.
        FirebaseFirestore.getInstance().document("externalChats/" + ORG).set(map("id", ORG, "name", "Tile Co",
                "state", "active", "location", map("name", "Bonn")));
        idle();
        HomeActivity home = launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_navigation_partners);
        idle();
        return home;
    }

    @Test
    public void aPartnerIsAddedFromTheAddListAndThenListed() {
        HomeActivity home = openPartnerList();
        // Nothing has been added yet, so the empty view shows.
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.ll_partners_empty).getVisibility());
        home.findViewById(R.id.fab_partners_add).performClick();
        idle();
        RecyclerView offered = home.findViewById(R.id.rv_partners_list);
        // Measures and lays out the add list at 1000 by 1500, so the recycler creates its first
        // row before getChildAt reads it.
        offered.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1500, android.view.View.MeasureSpec.EXACTLY));
        offered.layout(0, 0, 1000, 1500);
        PartnerItemBinding row = DataBindingUtil.getBinding(offered.getChildAt(0));
        // Pushes pending data-binding values into the row's views before their texts are read.
        row.executePendingBindings();
        assertEquals("Tile Co", row.tvDescription.getText().toString());
        assertEquals("Bonn", row.tvName.getText().toString());

        row.ivChatIcon.performClick();
        // Advances the main looper clock 2100 ms so work posted with a delay up to that time runs
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        idle();

        String uid = FirebaseAuth.getInstance().getUid();
        // The user's state now lists exactly this organization as added.
        assertEquals(List.of(ORG), doc("externalChatUserStates/" + uid).get("organizationsAdded"));
    }

    @Test
    public void backOnTheAddScreenShowsThePartnerListAgain() {
        HomeActivity home = openPartnerList();
        home.findViewById(R.id.fab_partners_add).performClick();
        idle();
        // Back on the add screen returns to the list instead of closing home: the add button is
        // back and the inquiry button is gone.
        home.onBackPressed();
        idle();

        assertFalse(home.isFinishing());
        assertNotNull(home.findViewById(R.id.fab_partners_add));
        assertNull(home.findViewById(R.id.btn_partners_inquiry));
    }

    @Test
    public void aPartnerWithoutLoginOpensItsChannelsOnTheFirstVisitAndTheNext() {
        String uid = FirebaseAuth.getInstance().getUid();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The user has already added the organization and has access to channel ch1.
        db.document("externalChatUserStates/" + uid).set(map("userId", uid, "organizationsAdded", List.of(ORG)));
        db.document("externalChats/" + ORG + "/channels/ch1").set(map("id", "ch1", "name", "General", "access", List.of(uid)));
        HomeActivity home = openPartnerList();
        // Login type "none" is merged into the organization after launch, keeping its name and
        // state.
        db.document("externalChats/" + ORG).set(map("authenticationType", "none"), SetOptions.merge());
        idle();

        // Two visits, so the channel list must open on a repeat visit as well as the first.
        for (int visit = 1; visit <= 2; visit++) {
            click(home.getWindow().getDecorView(), "Tile Co");
            OrganizationActivity organization = follow(home, OrganizationActivity.class);
            ScreensKt.idleUntil(() -> find(organization.getWindow().getDecorView(), "General") != null);
            // Each visit leaves a user document for this user under the organization.
            assertNotNull(doc("externalChats/" + ORG + "/users/" + uid));
            // Finishing the organization screen returns to home before the next visit.
            organization.finish();
            idle();
        }
    }

    @Test
    public void anInquiryIsSentOnlyWithNameAndCity() {
        HomeActivity home = openPartnerList();
        home.findViewById(R.id.fab_partners_add).performClick();
        idle();
        home.findViewById(R.id.btn_partners_inquiry).performClick();
        idle();

        ((EditText) home.findViewById(R.id.et_inquiry_name)).setText("Glass Inc");
        // A name alone keeps the send button disabled; the city is required too.
        assertFalse(home.findViewById(R.id.btn_inquiry_primary).isEnabled());
        ((EditText) home.findViewById(R.id.et_inquiry_city)).setText("Bonn");
        home.findViewById(R.id.btn_inquiry_primary).performClick();
        idle();

        // Exactly one suggestion is stored, holding the name, the city and the sender's user id.
        QuerySnapshot sent = FirebaseFirestore.getInstance().collection("externalChatOrganizationSuggestions").get().getResult();
        assertEquals(1, sent.size());
        Map<String, Object> inquiry = sent.getDocuments().get(0).getData();
        assertEquals("Glass Inc", inquiry.get("organizationName"));
        assertEquals("Bonn", inquiry.get("organizationCity"));
        assertEquals(FirebaseAuth.getInstance().getUid(), inquiry.get("userId"));
    }
}

