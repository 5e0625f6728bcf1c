package io.ixvovel.mycrafty.ui.home.partners;

import static io.ixvovel.mycrafty.CompanyWorld.app;
import static io.ixvovel.mycrafty.CompanyWorld.idle;
import static io.ixvovel.mycrafty.CompanyWorld.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.AppTestRunner;
import io.ixvovel.mycrafty.CompanyWorld;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;
import ui.partners.intro.PartnersIntroFragment;

/** The home screen's partners page: a company without partners sees the introduction. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartnersTest {

    @After
    public void close() {
        CompanyWorld.close();
    }

    @Before
    public void seed() {
        CompanyWorld.seed();
    }

    @Test
    public void withoutPartnersThePartnersPageShowsTheIntroductionCards() {
        HomeActivity home = launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_navigation_partners);
        idle();

        PartnersFragment partners = (PartnersFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.content_main).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PartnersFragment).findFirst().get();
        assertTrue(partners.getChildFragmentManager().getFragments().get(0) instanceof PartnersIntroFragment);
        ViewPager2 cards = home.findViewById(R.id.vp_partner_intro);
        assertTrue(cards.getAdapter().getItemCount() > 1);
        cards.setCurrentItem(1, false);
        idle();
        assertEquals(1, cards.getCurrentItem());
    }
}
