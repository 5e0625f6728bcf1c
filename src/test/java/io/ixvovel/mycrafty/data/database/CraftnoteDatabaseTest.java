package io.ixvovel.mycrafty.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.offline.MessageRepositoryImpl;
import app.offline.OfflineProjectStore;
import io.ixvovel.mycrafty.data.database.db.table.MessageData;
import io.ixvovel.mycrafty.data.model.project.OfflineProject;

/**
 * The Room database keeps offline projects and chat messages on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class CraftnoteDatabaseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Room refuses queries on the main thread, so reads run on the database's write executor. */
    private static <T> T onDatabaseThread(Callable<T> work) throws Exception {
        return CraftnoteDatabase.Companion.getDatabaseWriteExecutor().submit(work).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void offlineProjectsAreStoredAndRemoved() throws Exception {
        OfflineProjectStore store = OfflineProjectStore.obtainInstance(app);

        store.addOfflineProject("p1", true);
        List<OfflineProject> stored = onDatabaseThread(store::getOfflineProjects);
        assertEquals(1, stored.size());
        assertEquals("p1", stored.get(0).getProjectId());

        store.addOfflineProject("p1", false);
        assertTrue(onDatabaseThread(store::getOfflineProjects).isEmpty());
    }

    @Test
    public void storedMessagesOfAContextComeBackNewestFirst() throws Exception {
        MessageData older = MessageData.Companion.create("m1", "u1", "hello", "channel1", "externalMessage");
        older.setTimestamp(1000);
        MessageData newer = MessageData.Companion.create("m2", "u1", "again", "channel1", "externalMessage");
        newer.setTimestamp(2000);
        MessageData other = MessageData.Companion.create("m3", "u1", "elsewhere", "channel2", "externalMessage");
        onDatabaseThread(() -> {
            CraftnoteDatabase db = CraftnoteDatabase.Companion.getDatabase(app);
            db.getCraftMessageDao().insertMessage(older);
            db.getCraftMessageDao().insertMessage(newer);
            db.getCraftMessageDao().insertMessage(other);
            return null;
        });

        Map<String, Object> params = new HashMap<>();
        params.put("contextId", "channel1");
        params.put("messageContext", "externalMessage");
        LiveData<List<MessageData>> messages = MessageRepositoryImpl.Companion.getInstance(app).observeMessages(params, (short) 10);
        List<String> texts = new ArrayList<>();
        messages.observeForever(list -> { texts.clear(); for (MessageData m : list) texts.add(m.getText()); });
        for (int i = 0; i < 50 && texts.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(List.of("again", "hello"), texts);
    }
}
