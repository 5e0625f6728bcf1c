/*
 * Runs the app end to end in a single test. It starts the local API server and, if the start.user
 * property is set, creates and signs in that user. It launches the package's launch activity and
 * follows up to five activity starts. The texts of the last screen reached are printed in
 * depth-first order. That screen is then laid out at 1080 by 1920 pixels and drawn into a PNG
 * under target, and native graphics mode makes the drawing produce real pixels.
 */
package de.mycrafty.mycrafty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import backend.LocalApiServer;
import com.google.firebase.auth.FirebaseAuth;
import io.ixvovel.mycrafty.AppTestRunner;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test suite): launches the manifest's launcher activity through the
 * real Application (with the loopback backend stand-in running), follows the screens it opens, prints the one that shows with its visible texts and saves a PNG.
 * -Dstart.user=E-MAIL registers and signs in that user in the sign-in stand-in first.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        LocalApiServer.start();
        Context context = RuntimeEnvironment.getApplication();
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            // The password is derived from the address's hash, so the same address gets the same
            // password on every run; the returned task is not checked, and settle gives the
            // sign-up main-looper time.
            FirebaseAuth.getInstance().createUserWithEmailAndPassword(user, "start-" + user.hashCode());
            settle();
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = launch(intent);
        // At most five hops, so a chain of screens that keeps starting activities still ends.
        for (int hop = 0; hop < 5; hop++) {
            Intent next = null;
            // Each hop polls up to 50 rounds of settle for a new start; each round takes five 20
            // ms sleeps, so about 5 s in all. If nothing starts, the current screen is the final
            // one.
            for (int i = 0; i < 50 && next == null; i++) {
                settle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            activity = launch(next);
        }
        settle();
        // The decor view's root holds the whole window, including any toolbar, so all visible
        // texts and pixels are taken from it.
        View root = activity.getWindow().getDecorView().getRootView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // Measuring and laying out the root explicitly at phone size gives the drawing a fixed
        // 1080 by 1920 size, whatever the test display reports.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent's component class name is loaded as an Activity class; asSubclass throws
        // ClassCastException if it is not one.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, and visible attaches the window so the views can be
        // drawn.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * Five rounds of running the queued main-looper work, each followed by a 20 ms sleep (about
     * 100 ms in total), so that work from other threads can post back and run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and the others are trimmed, so only readable strings are
            // printed.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
