package app.firestore.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.company.CompanyRepository;
import app.di5.AppComponent;
import app.firestore.Repository;
import app.firestore.Subscription2;
import io.ixvovel.mycrafty.MCAApplication;
import io.ixvovel.mycrafty.data.model.company.Company;
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState;

/**
 * The data under the company screens: the app's repositories read, watch and change documents in
 * the Firestore stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DomainRepositoryTest {

    private AppComponent component;

    @Before
    public void setUp() {
        FirebaseFirestore.getInstance().clearPersistence();
        component = AppComponent.builder().application((MCAApplication) RuntimeEnvironment.getApplication()).build();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void storeCompany(String id, String name) {
        Map<String, Object> company = new HashMap<>();
        company.put("id", id);
        company.put("name", name);
        FirebaseFirestore.getInstance().document("companies/" + id).set(company);
    }

    @Test
    public void companyIsReadWatchedAndRenamed() {
        storeCompany("c1", "Old name");
        CompanyRepository companies = component.companyRepository();

        LiveData<EntityLoadState<Company>> read = companies.observeCompany("c1");
        read.observeForever(state -> { });
        idle();
        assertEquals("Old name", ((EntityLoadState.Single<Company>) read.getValue()).getEntity().getName());

        Subscription2<Company> subscription = companies.getCompany("c1");
        List<String> names = new ArrayList<>();
        subscription.getEntityLiveData().observeForever(c -> { if (c != null) names.add(c.getName()); });
        idle();

        companies.updateCompanyContact("c1", "New name");
        idle();

        assertEquals("New name", FirebaseFirestore.getInstance().document("companies/c1").get().getResult().get("name"));
        assertEquals("New name", names.get(names.size() - 1));
        subscription.release();
    }

    @Test
    public void updatingAMissingDocumentFailsAndCreatesNothing() {
        Repository repository = component.domainRepository();
        Map<String, Object> changes = new HashMap<>();
        changes.put("name", "x");

        LiveData<EntityLoadState<Company>> result = repository.updateFields(Company.Companion.pathToDocument("missing"), changes, null);
        result.observeForever(state -> { });
        idle();

        assertSame(EntityLoadState.Idle.INSTANCE, result.getValue());
        assertFalse(FirebaseFirestore.getInstance().document("companies/missing").get().getResult().exists());
    }

    @Test
    public void theExistenceCheckTellsStoredFromMissing() {
        storeCompany("c2", "Stored");
        Repository repository = component.domainRepository();

        LiveData<EntityLoadState<Company>> stored = repository.delete(Company.Companion.pathToDocument("c2"), null);
        LiveData<EntityLoadState<Company>> missing = repository.delete(Company.Companion.pathToDocument("none"), null);
        stored.observeForever(state -> { });
        missing.observeForever(state -> { });
        idle();

        assertSame(EntityLoadState.Failed.INSTANCE, stored.getValue());
        assertSame(EntityLoadState.Idle.INSTANCE, missing.getValue());
        assertTrue(FirebaseFirestore.getInstance().document("companies/c2").get().getResult().exists());
    }
}
