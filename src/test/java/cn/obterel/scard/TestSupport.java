package cn.obterel.scard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.fenlatix.Scard.R;

import org.robolectric.Robolectric;

import cn.obterel.scard.util.ApiClient;

import com.loopj.android.http.AsyncHttpClient;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import school.SchoolServer;

/** Shared steps of the tests: the app started as a person starts it, and waiting for replies. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        // The limit is one minute. The condition is checked before any idle, so one that already
        // holds returns at once.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Idling runs the reply callbacks that other threads have posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives the HTTP threads time to work between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no request of the app is out (three polls in a row) and the replies have run. */
    public static void awaitReplies() throws Exception {
        // The app's single AsyncHttpClient is read by reflection so its thread pool can be
        // watched.
        Field client = ApiClient.class.getDeclaredField("client");
        client.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ((AsyncHttpClient) client.get(null)).getThreadPool();
        int[] quiet = {0};
        // It needs three idle polls in a row, about 60 ms in all; any busy poll resets the count.
        // This keeps a request started just after one zero count from being missed.
        await(() -> (quiet[0] = pool.getActiveCount() == 0 ? quiet[0] + 1 : 0) >= 3);
        // A last idle runs the callbacks posted by the final reply.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher activity from the manifest, as a tap on the app's icon does. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /** Starts the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // ButterKnife drops clicks until the main looper re-enables them; a test that ended
            // before that must not leave the next test's clicks dropped.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and becoming visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the activity to start another one, and starts that one. */
    public static Activity next(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> {
            // Each poll advances the main looper by 100 ms, so delayed posts can come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next[0] = shadowOf(activity).getNextStartedActivity();
            return next[0] != null;
        });
        return start(next[0]);
    }

    /** Logs in from the launcher through the login screen; returns the screen it reaches. */
    public static Activity login(String name, String password) {
        // The first screen the launcher starts is taken to be the login screen.
        Activity login = next(launch());
        ((EditText) login.findViewById(R.id.txt_usrname)).setText(name);
        ((EditText) login.findViewById(R.id.txt_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return next(login);
    }

    public static SchoolServer startServer() {
        try {
            return SchoolServer.start();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
