package io.ixvovel.mycrafty;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;

import backend.LocalApiServer;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric as Android starts the app: the content providers the manifest declares (the Facebook
 * SDK's FacebookInitProvider among them) are installed before Application.onCreate runs.
 * Plain RobolectricTestRunner skips them. Screens that earlier tests left open are forgotten by
 * AppCompat first, as in a new process: otherwise the next app start's night mode re-creates them.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        Field delegates = sandbox.getRobolectricClassLoader().loadClass("androidx.appcompat.app.AppCompatDelegate")
                .getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        // The REST backend stand-in is up before the app starts, as in the start command: the
        // app's clients (the chat search client once per process) read its address when made.
        sandbox.bootstrappedClass(LocalApiServer.class).getMethod("start").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
