/*
 * Runs the app's launch path under Robolectric and records each screen it reaches. Before each
 * test a local HTTP server starts on a free port, and its address is saved as the UpdateServerUrl
 * setting, so the update check gets a fixed JSON answer; the server stops after the test. The test
 * starts the launcher, taps Enter, then builds each next activity from the intent the previous one
 * sent. For each screen, show prints the visible texts and saves a PNG.
 */
package com.cyroto.mapcloud3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyroto.mapcloud3.ui.SplashActivity_;
import com.cyroto.mapcloud3.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The GIS app's start: boots MapCloudApplication_ from the manifest, opens the launcher
 * (SplashActivity_), enters the main screen and follows it to the first screen the user sees (the
 * project list), printing what each shows; screenshots go to target/screens/. The update check asks a
 * server on this machine (the setting UpdateServerUrl).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    HttpServer updateServer;

    @Before
    public void localUpdateServer() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back from getAddress when
        // the URL is built.
        updateServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        updateServer.createContext("/", exchange -> {
            // The context is bound to "/", so every request path gets this same body.
            byte[] body = "{\"url\":\"\",\"versionCode\":1,\"updateMessage\":\"\",\"isAutoInstall\":false}"
                    .getBytes(StandardCharsets.UTF_8);
            // The declared length is the byte count of the UTF-8 body, which is what must be
            // written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        updateServer.start();
        AppTestSupport.device();
        SPUtils.put(RuntimeEnvironment.getApplication(), "UpdateServerUrl",
                "http://127.0.0.1:" + updateServer.getAddress().getPort() + "/ftp/mc3/mapcloud3.json");
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        updateServer.stop(0);
    }

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        // Advances the main looper clock by six seconds, so work the splash posted with a delay
        // runs first.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        show("splash", splash);
        splash.findViewById(R.id.btnEnter).performClick();
        // The intent names the next activity only by class name, so the class is loaded by name.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        show("main", main);
        // Main must have started its follow-up screen during setup; if it did not, the intent is
        // null and the next line throws.
        Intent first = shadowOf(main).getNextStartedActivity();
        Activity projects = Robolectric.buildActivity(Class.forName(first.getComponent().getClassName())
                .asSubclass(Activity.class), first).setup().get();
        show("projects", projects);
    }

    static void show(String name, Activity activity) throws Exception {
        // Runs pending main-thread work so the views are laid out before they are drawn.
        ShadowLooper.idleMainLooper();
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView(), "  ");
        View decor = activity.getWindow().getDecorView();
        // A decor view of zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // A repeated name overwrites the earlier screenshot.
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels print; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The indent is passed on unchanged, so nesting depth is not shown.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
