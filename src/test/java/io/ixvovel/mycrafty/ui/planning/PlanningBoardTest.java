/*
 * Tests the planning board reached from the home screen's menu: the board screen must load a web
 * page whose query carries native=1, the user's id and a non-empty token, must not leave a loading
 * screen behind when home is paused during the token request, and must close when handed an empty
 * token. seed enables the board with a remote-config default before each test and close resets the
 * defaults to empty, so the flag does not carry over into other tests.
 */
package io.ixvovel.mycrafty.ui.planning;

import static io.ixvovel.mycrafty.CompanyWorld.app;
import static io.ixvovel.mycrafty.CompanyWorld.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.AppTestRunner;
import io.ixvovel.mycrafty.CompanyWorld;
import io.ixvovel.mycrafty.ProjectFixture;
import io.ixvovel.mycrafty.ui.base.LoadingFragment;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;

/** The planning board, from the home screen's menu: a web page signed in with a token from the backend. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlanningBoardTest {

    /**
     * The id CompanyWorld.seed returns, compared with the user_id of the board's page.
     */
    private String uid;

    @After
    public void close() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        CompanyWorld.close();
    }

    @Before
    public void seed() {
        uid = CompanyWorld.seed();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("feature_planning_board", (Object) true));
    }

    @Test
    public void theMenuOpensTheBoardWithTheUsersToken() {
        HomeActivity home = launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
        shadowOf(home).clickMenuItem(R.id.planning_board);
        // Waits until home has started the next activity, which happens asynchronously after the
        // menu click.
        ProjectFixture.INSTANCE.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);

        BoardToolbarActivity board = CompanyWorld.follow(home, BoardToolbarActivity.class);
        // The URL the board's WebView last loaded, parsed to read its query parameters.
        Uri page = Uri.parse(shadowOf((WebView) board.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("1", page.getQueryParameter("native"));
        assertEquals(uid, page.getQueryParameter("user_id"));
        assertTrue(!page.getQueryParameter("token").isEmpty());
    }

    @Test
    public void leavingHomeWhileTheTokenLoadsTakesTheLoadingScreenAway() {
        ActivityController<HomeActivity> controller =
                Robolectric.buildActivity(HomeActivity.class, new Intent(app(), HomeActivity.class)).setup().visible();
        try {
            CompanyWorld.idle();
            shadowOf(controller.get()).clickMenuItem(R.id.planning_board);
            // Pausing right after the click puts the pause inside the token request; after
            // resuming, the tag lookup must find no LoadingFragment.
            controller.pause();
            CompanyWorld.idle();
            controller.resume();
            CompanyWorld.idle();
            // The tag is LoadingFragment's class toString, the text "class " followed by its full
            // name.
            assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(LoadingFragment.class.toString()));
        } finally {
            controller.close();
        }
    }

    @Test
    public void withoutATokenTheBoardCloses() {
        Bundle args = new Bundle();
        // An empty token under TOKEN_KEY, wrapped in a bundle under BUNDLE_KEY, makes the board
        // finish at once.
        args.putString("TOKEN_KEY", "");
        BoardToolbarActivity board = launch(BoardToolbarActivity.class,
                new Intent(app(), BoardToolbarActivity.class).putExtra("BUNDLE_KEY", args));
        assertTrue(board.isFinishing());
    }
}
