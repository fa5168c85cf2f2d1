package com.cyroto.mapcloud3.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cyroto.mapcloud3.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the GIS app the way a user does: the main screen, then a new project made on the
 * project screens, then the screens a test opens from there. Activities are started from the
 * intents the app itself sends, and their results are handed back to the screen that asked.
 */
public class AppScreens {

    public final MainActivity_ main;

    /** Starts the app at its main screen and creates and opens the project {@code name}. */
    AppScreens(String name) throws Exception {
        this(name, null, null);
    }

    /** As above, with {@code gnss} (if not null) as the GNSS app's service that the app binds. */
    AppScreens(String name, GnssFeed gnss) throws Exception {
        this(name, gnss, null);
    }

    /** As above, the project made from {@code template}, on a device without the GNSS service app. */
    public AppScreens(String name, String template) throws Exception {
        this(name, null, template);
    }

    private AppScreens(String name, GnssFeed gnss, String template) throws Exception {
        freshProcess();
        // the update check asks a server on this machine, never the address the code names
        com.cyroto.mapcloud3.utils.SPUtils.put(RuntimeEnvironment.getApplication(), "UpdateServerUrl", "http://127.0.0.1:1/");
        if (gnss == null)
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.cyroto.gnssserver.GnssService");
        else
            gnss.install();
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        Intent toProjects = Shadows.shadowOf(main).getNextStartedActivity();
        back(newProject(toProjects, name, template), main, toProjects);
    }

    /**
     * A project made as a user makes it: New Project on the project list (closing the open project
     * first), the name typed, the template (if not null) tapped on the template list, the form
     * committed. Gives the project list.
     */
    public static ProjectManagerActivity_ newProject(Intent toList, String name, String template) throws InterruptedException {
        ProjectManagerActivity_ projects = start(ProjectManagerActivity_.class, toList);
        menu(projects, R.id.actionNewProject);
        if (com.cyroto.mapcloud3.project.ProjectManager_.getInstance_(projects).getCurrentProject() != null)
            clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
        Intent toNew = Shadows.shadowOf(projects).getNextStartedActivity();
        NewProjectActivity_ newProject = start(NewProjectActivity_.class, toNew);
        ((EditText) newProject.findViewById(R.id.edtProjectName)).setText(name);
        if (template != null) {
            newProject.findViewById(R.id.txtProjectTemplate).performClick();
            Intent toTemplates = Shadows.shadowOf(newProject).getNextStartedActivity();
            SelectProjectTemplateActivity_ templates = start(SelectProjectTemplateActivity_.class, toTemplates);
            ListView rows = (ListView) templates.findViewById(R.id.listViewProjectTemplate);
            for (int i = 0; i < rows.getAdapter().getCount(); i++)
                if (template.equals(((android.widget.TextView) rows.getAdapter().getView(i, null, rows)
                        .findViewById(R.id.templateNameTextView)).getText().toString()))
                    Shadows.shadowOf(rows).performItemClick(i);
            back(templates, newProject, toTemplates);
        }
        menu(newProject, R.id.actionCommit);
        waitUntilFinishing(newProject);
        back(newProject, projects, toNew);
        return projects;
    }

    /**
     * Adds a point at the centre of the map with the point tool bar and commits it on the attribute
     * form; returns the form's screen.
     */
    LayerFeatureActivity_ collectPointAtCentre() throws InterruptedException {
        main.findViewById(R.id.btnAddPoint).performClick();
        idle();
        main.findViewById(R.id.btnAddScreenCentre).performClick();
        Intent request = Shadows.shadowOf(main).peekNextStartedActivity();
        LayerFeatureActivity_ feature = next(main, LayerFeatureActivity_.class);
        menu(feature, R.id.actionCommit);
        waitUntilFinishing(feature);
        back(feature, main, request);
        return feature;
    }

    /**
     * Robolectric keeps one class loader for all tests, so the static state of the app (its
     * AndroidAnnotations singletons, the event bus's subscribers) would outlive a test the way it
     * never outlives the app's process. A new start begins without them.
     */
    static void freshProcess() throws Exception {
        // the app's classes, also where a plug-in's test runs it
        java.nio.file.Path app = java.nio.file.Paths.get(MainActivity_.class.getResource("MainActivity_.class").toURI()).getParent().getParent();
        java.nio.file.Path classes = app.getParent().getParent().getParent();
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(app)) {
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files::iterator) {
                String path = classes.relativize(file).toString();
                if (!path.endsWith("_.class"))
                    continue;
                Class<?> type = Class.forName(path.replace('/', '.').replace(".class", ""), false, AppScreens.class.getClassLoader());
                for (java.lang.reflect.Field field : type.getDeclaredFields())
                    if (field.getName().equals("instance_") && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
            }
        }
        for (String map : new String[]{"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
            java.lang.reflect.Field field = de.greenrobot.event.EventBus.class.getDeclaredField(map);
            field.setAccessible(true);
            ((java.util.Map<?, ?>) field.get(com.cyroto.mapcloud3.app.MapCloudApplication.BUS)).clear();
        }
        com.cyroto.mapcloud3.ui.view.circlemenu.CircleLayout.isShow = false;
        // the app's background tasks run in turn on the test's thread, as one device thread would
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that {@code from} asked for last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError(type.getSimpleName() + " not started but " + intent);
        return start(type, intent);
    }

    static void menu(Activity activity, int id) {
        Shadows.shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /** Hands the finished screen's result to the screen that started it. */
    static void back(Activity finished, Activity caller, Intent request) {
        Shadows.shadowOf(caller).receiveResult(request, Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
        idle();
    }

    /** Background tasks (AsyncTask) run on their own threads; this waits for the screen to close. */
    static void waitUntilFinishing(Activity activity) throws InterruptedException {
        await(activity::isFinishing, activity.getClass().getSimpleName() + " finishing");
    }

    /** Waits for a background task's answer: a dialog that is not its progress dialog. */
    static void awaitAnswerDialog() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                && ShadowDialog.getLatestDialog().isShowing(), "a dialog");
    }

    static void await(java.util.function.BooleanSupplier condition, String what) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        if (!condition.getAsBoolean())
            throw new AssertionError("no " + what);
    }

    /**
     * Taps, then waits until the threads that the tap started (a plug-in's worker, a plain
     * Thread-N) have ended, and runs what they handed on to the main thread.
     */
    public static void tapAndJoinWorker(Runnable tap) throws InterruptedException {
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        tap.run();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                t.join(60000);
                if (t.isAlive())
                    throw new AssertionError(t.getName() + " still runs");
            }
        }
        idle();
    }

    /** Taps the only plug-in of the plug-in list {@code list}; gives the plug-in's first screen. */
    public static com.ryg.dynamicload.DLProxyActivity startPlugin(Activity list) {
        Shadows.shadowOf((ListView) list.findViewById(R.id.pluginListView)).performItemClick(0);
        return start(com.ryg.dynamicload.DLProxyActivity.class, Shadows.shadowOf(list).getNextStartedActivity());
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    static void clickDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.support.v7.app.AlertDialog)
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        else
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        idle();
    }

    /** Picks an item of the latest single-choice dialog. */
    static void chooseDialogItem(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = dialog instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        Shadows.shadowOf(items).populateItems();
        items.performItemClick(items.getChildAt(position), position, items.getItemIdAtPosition(position));
        idle();
    }

    /** Where the view lies on the screen. */
    static android.graphics.Rect onScreen(android.view.View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A user's tap on the view {@code id} of a row: only what the row shows can be tapped. */
    static void tapRow(android.view.View row, int id) {
        android.view.View view = row.findViewById(id);
        if (!view.isShown())
            throw new AssertionError(view.getResources().getResourceEntryName(id) + " is not shown");
        view.performClick();
        idle();
    }

    static android.view.View row(ListView list, int position) {
        Shadows.shadowOf(list).populateItems();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
