package io.ixvovel.mycrafty.data.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import app.chat.api.ResultCallback;
import app.di5.AppComponent;
import backend.LocalApiServer;
import io.ixvovel.mycrafty.MCAApplication;
import io.ixvovel.mycrafty.data.api.response.ChatSearchResponse;
import io.ixvovel.mycrafty.data.api.response.JoinProjectResponse;
import io.ixvovel.mycrafty.data.api.response.ProjectDeepLinkResponse;
import io.ixvovel.mycrafty.data.model.Message;

/**
 * The app's REST clients reach the local backend stand-in and get parsed answers computed from
 * the stored projects and messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private AppComponent component;

    @Before
    public void setUp() throws Exception {
        LocalApiServer.start();
        FirebaseFirestore.getInstance().clearPersistence();
        FirebaseDatabase.getInstance().getReference().removeValue();
        component = AppComponent.builder().application((MCAApplication) RuntimeEnvironment.getApplication()).build();
    }

    @After
    public void tearDown() {
        FirebaseAuth.getInstance().signOut();
    }

    private static String signUp() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@example.org", "secret123");
        return FirebaseAuth.getInstance().getUid();
    }

    private static String token() {
        return "Bearer " + FirebaseAuth.getInstance().getCurrentUser().getIdToken(true).getResult().getToken();
    }

    private static void storeProject(String id, String memberId) {
        Map<String, Object> member = new HashMap<>();
        member.put("id", memberId);
        Map<String, Object> members = new HashMap<>();
        members.put(memberId, member);
        Map<String, Object> project = new HashMap<>();
        project.put("id", id);
        project.put("name", "Roof");
        project.put("members", members);
        FirebaseFirestore.getInstance().document("projects/" + id).set(project);
    }

    private static <T> T await(AtomicReference<T> result, AtomicReference<Throwable> error) throws InterruptedException {
        for (int i = 0; i < 200 && result.get() == null && error.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    private static <T> ResultCallback<T> into(AtomicReference<T> result, AtomicReference<Throwable> error) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T object) {
                result.set(object);
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
            }
        };
    }

    @Test
    public void aSecondUserJoinsAProjectByItsLink() throws Exception {
        String owner = signUp();
        storeProject("p1", owner);
        AtomicReference<ProjectDeepLinkResponse> link = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        component.getProjectDeepLinkApiClient().callGetProjectDeepLink("p1", token(), into(link, error));
        String url = await(link, error).getUrl();
        String inviteId = url.substring(url.lastIndexOf('/') + 1);
        assertTrue(url, url.contains("/invitations/project/"));

        String guest = signUp();
        AtomicReference<JoinProjectResponse> joined = new AtomicReference<>();
        component.joinProjectApiClient().callJoinProject(inviteId, token(), into(joined, error));

        assertEquals("p1", await(joined, error).getProjectId());
        Map<?, ?> members = (Map<?, ?>) FirebaseFirestore.getInstance().document("projects/p1").get().getResult().get("members");
        assertTrue(members.containsKey(guest));
    }

    @Test
    public void chatSearchFindsTheMessagesWithTheText() throws Exception {
        String user = signUp();
        storeProject("p2", user);
        for (String[] m : new String[][]{{"m1", "Deliver the tiles", "100"}, {"m2", "Call the roofer", "200"}, {"m3", "Tiles are here", "300"}}) {
            Message message = new Message(m[0]);
            message.setContent(m[1]);
            message.setMessageType("TEXT");
            message.setAuthorId(user);
            message.setTimestamp(Long.parseLong(m[2]));
            FirebaseDatabase.getInstance().getReference("messages").child("p2").child(m[0]).setValue(message);
        }
        AtomicReference<ChatSearchResponse> found = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();

        new ChatSearchApiClient(component.chatApi()).callChatSearch("p2", "", "tiles", 0L, 250L, "TEXT", token(), into(found, error));

        List<String> ids = new ArrayList<>();
        for (Message m : await(found, error).getResult()) ids.add(m.getId());
        assertEquals(List.of("m1"), ids);
    }

    @Test
    public void aCallWithAStaleTokenIsRefused() throws Exception {
        String user = signUp();
        storeProject("p3", user);
        String stale = token();
        token();
        AtomicReference<ProjectDeepLinkResponse> link = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();

        component.getProjectDeepLinkApiClient().callGetProjectDeepLink("p3", stale, into(link, error));

        assertNull(await(link, error));
        assertEquals("http error code: 401", error.get().getMessage());
    }
}
