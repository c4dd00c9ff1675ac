/*
 * Drives the app from a JUnit run under Robolectric, as a user at a device would, and main runs it
 * as a program. start sets up media, storage and write-settings behaviour and opens the launcher
 * activity. Then, for each tap in start.taps, it clicks a view or goes back, calls settle and
 * prints the top screen. stack holds the open activities' controllers with the top one last.
 * settle drains the main looper and the background pool, answers permission requests, removes
 * finished activities and opens the screens they started, so each step ends in a quiet state.
 */
package com.valraro.setcallertune.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valraro.setcallertune.TuneScreensTest;

import dalvik.system.CloseGuard;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: Android's host part under Robolectric. It launches the manifest's launcher activity,
 * prints each screen and performs the taps named in the system property start.taps (a view's id
 * name on the top dialog or screen, "name:n" for its n-th row, or "back"), answering as a device would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {

    /**
     * Activity controllers in launch order; the last one is the screen that taps reach.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Two real threads run AsyncTasks, so downloads happen off the main thread and settle has to
     * wait for them.
     */
    private final ThreadPoolExecutor background = (ThreadPoolExecutor) Executors.newFixedThreadPool(2);
    /**
     * getLastRequestedPermission keeps returning the same request. Without this set, settle would
     * grant it and call back again on every pass.
     */
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    /**
     * The number of toasts already printed, so print reports a toast only when a new one has
     * appeared.
     */
    private int toastsSeen;

    public static void main(String[] args) {
        // Running the class through JUnitCore lets the Robolectric runner set up the Android
        // environment. The exit code is 0 only if start passed.
        Result result = new JUnitCore().run(StartMain.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // AsyncTasks go to the two-thread pool instead of running inline as in the tests.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // Turns off CloseGuard tracking of resources that are never closed.
        CloseGuard.setEnabled(false);
        // The device's decoder: a tune's duration is read from the WAV itself, local or served; a
        // source it can't read fails setDataSource with an IOException, as on a device.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(durationMillis(
                ReflectionHelpers.getField(ds, "dataSource")), 0));
        // Each player keeps to the device's states, and one without a source reports no duration.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            ReflectionHelpers.setField(shadow, "mediaInfo", new ShadowMediaPlayer.MediaInfo(0, 0));
        });
        Application app = RuntimeEnvironment.getApplication();
        // The device's media store takes the app's file rows; write-settings access starts denied.
        Robolectric.setupContentProvider(TuneScreensTest.Media.class, MediaStore.AUTHORITY);
        writeSettings(AppOpsManager.MODE_ERRORED);
        // The launch intent names the manifest's launcher activity, whose class open instantiates.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        print();
        // Taps are split on whitespace or commas, for example "first_next, second_home back". An
        // unset property gives one empty tap, which is skipped, and once the stack is empty the
        // app has closed, so the remaining taps are skipped too.
        for (String tap : System.getProperty("start.taps", "").trim().split("[\\s,]+")) {
            if (tap.isEmpty() || stack.isEmpty()) {
                continue;
            }
            System.out.println("\n> tap " + tap);
            Activity top = top();
            if (tap.equals("back")) {
                // Back dismisses the top showing dialog first, and reaches the activity only when
                // no dialog is showing.
                Dialog dialog = shownDialog();
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    top.onBackPressed();
                }
            } else {
                View view = find(tap);
                if (view == null) {
                    // An unknown or hidden id prints a note and skips settle and print, leaving
                    // the state as it was.
                    System.out.println("no view " + tap + " on this screen");
                    continue;
                }
                view.performClick();
            }
            // settle runs after every tap, so toasts, started screens and finished activities are
            // all in place before print.
            settle();
            print();
        }
        // shutdownNow interrupts any task still running, so the pool threads don't keep the
        // process alive.
        background.shutdownNow();
    }

    private static int durationMillis(String source) {
        // A source containing "://" is opened as a URL; anything else is opened as a file path.
        try (AudioInputStream in = source.contains("://")
                ? AudioSystem.getAudioInputStream(new URL(source))
                : AudioSystem.getAudioInputStream(new File(source))) {
            AudioFormat format = in.getFormat();
            // The same arithmetic as the tests' tune helper: 44100 frames at 44100 frames per
            // second gives 1000 ms.
            return (int) (in.getFrameLength() * 1000 / format.getFrameRate());
        } catch (Exception e) {
            // With T inferred as RuntimeException, the checked IOException can leave the provider
            // lambda, which cannot declare it.
            throw StartMain.<RuntimeException>unreadable(new IOException("cannot read " + source, e));
        }
    }

    /** Throws e, checked or not, through the media-info provider that MediaPlayer.setDataSource calls. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T unreadable(Throwable e) throws T {
        // The cast is unchecked and erased, so e is thrown as its real type at run time.
        throw (T) e;
    }

    /**
     * Sets the WRITE_SETTINGS app-op for this app's uid and package: MODE_ERRORED denies it and
     * MODE_ALLOWED grants it.
     */
    private static void writeSettings(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                app.getPackageName(), mode);
    }

    private Activity top() {
        // The stack must not be empty; callers check that first.
        return stack.get(stack.size() - 1).get();
    }

    private void open(Intent intent) throws Exception {
        // The controller is built from the intent's class name, so only intents naming a class on
        // the classpath can be opened. The intent is passed on so the activity can read its
        // extras.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        if (!stack.isEmpty()) {
            // The current top is paused and stopped before the new screen is set up, in the order
            // a real launch follows.
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(controller);
        // The controller is added before setup, so anything the new screen starts or requests
        // during creation is found on the stack by the next settle.
        controller.setup();
        settle();
    }

    /** Runs the main looper and the app's background tasks until both are quiet, then follows what the app asked for. */
    private void settle() throws Exception {
        // Idles the main looper, polls every 10 ms until the pool is empty, then idles again to
        // deliver the results posted back. The loop repeats while either side is busy, since each
        // can queue work for the other.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            while (background.getActiveCount() > 0 || !background.getQueue().isEmpty()) {
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.getActiveCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle());
        // Started intents are gathered from every activity on the stack before any is opened, so
        // opening one doesn't change the list being walked.
        List<Intent> started = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            ShadowActivity shadow = shadowOf(c.get());
            for (Intent i; (i = shadow.getNextStartedActivity()) != null; ) {
                started.add(i);
            }
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            // add returns false for a request already handled, so each request is granted only
            // once.
            if (request != null && answered.add(request)) {
                System.out.println("permission request " + String.join(", ", request.requestedPermissions) + ": allowed");
                shadowOf(c.get().getApplication()).grantPermissions(request.requestedPermissions);
                // A new int array is all zeros, the value of PERMISSION_GRANTED, one entry per
                // requested permission.
                c.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Walking from the top down means remove(i) never shifts an index still to be visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                System.out.println("finished " + stack.get(i).get().getClass().getSimpleName()
                        + " with result " + shadowOf(stack.get(i).get()).getResultCode());
                stack.remove(i).pause().stop().destroy();
                // i equal to the new size means the removed activity was the top, so the one
                // beneath it is started and resumed again. A finished activity lower down is only
                // removed.
                if (i == stack.size() && i > 0) {
                    stack.get(i - 1).start().resume();
                }
            }
        }
        for (Intent intent : started) {
            // Permission requests were already answered above, so their intents are dropped.
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                continue;
            } else if (Settings.ACTION_MANAGE_WRITE_SETTINGS.equals(intent.getAction())) {
                System.out.println("system page " + intent.getAction() + " " + intent.getData() + ": write settings allowed");
                // The settings page is not opened. Write-settings access is granted instead, as if
                // the user had allowed it there.
                writeSettings(AppOpsManager.MODE_ALLOWED);
            } else if (intent.getComponent() != null
                    && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                // Only intents naming a component in the app's own package open as screens; any
                // other intent, such as share, is printed.
                open(intent);
            } else {
                System.out.println("outside app asked for: " + intent.getAction() + " " + (intent.getData() != null
                        ? intent.getData() : intent.getStringExtra(Intent.EXTRA_TEXT)));
            }
        }
    }

    private Dialog shownDialog() {
        // The shown dialogs are scanned from the newest. The first one still showing counts as the
        // top dialog, and dismissed ones are passed over.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /** The view with that id name on the top dialog or screen; "name:n" picks its n-th row. */
    private View find(String tap) {
        Activity top = top();
        String[] parts = tap.split(":");
        // getIdentifier returns 0 for an unknown name, which makes find return null.
        int id = top.getResources().getIdentifier(parts[0], "id", top.getPackageName());
        Dialog dialog = shownDialog();
        List<View> found = new ArrayList<>();
        // When a dialog is showing, only the dialog is searched, as a real tap would land on it.
        collect(dialog != null ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView(), id, found);
        // Row numbers in taps start at 1: "name:2" picks index 1 among the matching views in tree
        // order. Without a number, the first match is taken.
        int index = parts.length > 1 ? Integer.parseInt(parts[1]) - 1 : 0;
        return id != 0 && index < found.size() ? found.get(index) : null;
    }

    private void collect(View view, int id, List<View> found) {
        // Visibility is checked on each view itself, and the walk still goes through every child.
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("== the app has closed ==");
            return;
        }
        Activity top = top();
        System.out.println("== " + top.getClass().getSimpleName() + " ==");
        // The screen's tree prints first, then the top showing dialog under a divider.
        printView(top.getWindow().getDecorView(), "");
        Dialog dialog = shownDialog();
        if (dialog != null) {
            System.out.println("-- dialog --");
            printView(dialog.getWindow().getDecorView(), "");
        }
        // shownToastCount grows with each toast. Comparing it with toastsSeen prints each new
        // latest toast once, and only the latest if several came in one step.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void printView(View view, String indent) {
        // An invisible view keeps its whole subtree out of the print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        // Only ids whose top byte is 0x7f have their entry name looked up.
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getContentDescription() != null) {
            line.append(" [").append(view.getContentDescription()).append(']');
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            line.append(" image:").append(imageName(((ImageView) view).getDrawable()));
        }
        // A view with nothing to show prints no line, but its children still print one indent step
        // deeper.
        if (line.length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + line);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printView(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private String imageName(Drawable drawable) {
        // getCreatedFromResId gives the resource a drawable was loaded from, or 0 or less if none,
        // in which case the class name is printed.
        int res = shadowOf(drawable).getCreatedFromResId();
        return res > 0 ? RuntimeEnvironment.getApplication().getResources().getResourceEntryName(res)
                : drawable.getClass().getSimpleName();
    }
}
