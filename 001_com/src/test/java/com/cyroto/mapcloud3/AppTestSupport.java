package com.cyroto.mapcloud3;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.utils.SPUtils;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the GIS app's tests share: a device without the GNSS service app, the update check pointed at
 * this machine, a fresh start for the app's singletons, and running the screens the app opens.
 */
final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * The device: shared storage mounted, no GNSS service app, the update check pointed at this
     * machine, background tasks run in turn.
     */
    static void device() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.cyroto.gnssserver.GnssService");
        SPUtils.put(RuntimeEnvironment.getApplication(), "UpdateServerUrl", "http://127.0.0.1:1/");
        // the app's background tasks run in turn on the test's thread, as one device thread would
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * After a test: the next test's Application starts with new singleton beans and an empty bus,
     * as a new process would.
     */
    static void endApp() throws Exception {
        File classes = new File("target/classes");
        resetSingletons(classes, classes);
        for (String name : new String[]{"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
            Field field = EventBus.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(MapCloudApplication.BUS)).clear();
        }
        MapCloudApplication.mainActivity = null;
    }

    private static void resetSingletons(File root, File dir) throws Exception {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                resetSingletons(root, f);
            } else if (f.getName().endsWith("_.class")) {
                String name = root.toURI().relativize(f.toURI()).getPath().replace('/', '.');
                Class<?> c = Class.forName(name.substring(0, name.length() - ".class".length()));
                for (Field field : c.getDeclaredFields()) {
                    if (field.getName().equals("instance_") && Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        }
    }

    /** Runs the main looper until the activity finishes (or a few seconds pass). */
    static void waitForFinish(Activity activity) throws InterruptedException {
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Opens the activity the intent names, as the app's startActivity would. */
    static <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }
}
