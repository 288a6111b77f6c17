package com.ralvevex.app2449;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ralvevex.app2449.activity.splash.SplashActivity;
import com.ralvevex.app2449.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the stand-in server, as a phone would. */
public final class AppRunner {

    private Activity mActivity;

    public static StandInServer startServer() throws IOException {
        return new StandInServer(new File(System.getProperty("start.data", "stubs/server/data"))).start();
    }

    /** Launches SplashActivity, the user having allowed the permissions it asks for. */
    public Activity launch() {
        // ButterKnife's click debouncer is static: a click at the end of an earlier test may have
        // left it off, with its re-enabling posted to a window that is gone
        // The EventBus is static too: the screens of earlier tests' activities, which no test
        // destroys, would still answer this test's events (a feed delete would show their dialogs)
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        mActivity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return mActivity;
    }

    public Activity activity() {
        return mActivity;
    }

    /** Recreates the shown activity as the system does on a rotation: its state saved, then restored. */
    public Activity recreate() {
        Bundle saved = new Bundle();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(mActivity, saved);
        mActivity.finish();
        mActivity = Robolectric.buildActivity(mActivity.getClass(), mActivity.getIntent()).setup(saved).get();
        return mActivity;
    }

    /** Lets the app run (main looper and its background threads) until the condition or the time is up. */
    public boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            followStartedActivity();
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Runs until the given activity class is shown. */
    public boolean runUntilShown(Class<? extends Activity> activityClass, long millis) {
        return runUntil(() -> activityClass.isInstance(mActivity), millis);
    }

    @SuppressWarnings("unchecked")
    private void followStartedActivity() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            mActivity = Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The topmost visible fragment of the shown activity, or null. */
    public Fragment shownFragment() {
        if (!(mActivity instanceof FragmentActivity)) {
            return null;
        }
        Fragment shown = null;
        for (Fragment f : ((FragmentActivity) mActivity).getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                shown = f;
            }
        }
        return shown;
    }

    /** Draws the shown activity's window into a PNG file. */
    public void screenshot(File file) throws IOException {
        View root = mActivity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Whether a visible TextView of the shown activity holds the text. */
    public boolean shows(String text) {
        return shows(mActivity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof android.widget.TextView
                && String.valueOf(((android.widget.TextView) view).getText()).contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first TextView of the shown activity whose text is the given one, or null. */
    public android.widget.TextView findText(String text) {
        return findText(mActivity.getWindow().getDecorView(), text, false);
    }

    /** The first shown TextView of the shown activity whose text is the given one, or null. */
    public android.widget.TextView findShownText(String text) {
        return findText(mActivity.getWindow().getDecorView(), text, true);
    }

    private static android.widget.TextView findText(View view, String text, boolean shownOnly) {
        if (shownOnly && view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return (android.widget.TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = findText(group.getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view or, when it has no click listener, its nearest ancestor that has one, then lets the app run. */
    public void click(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the middle of the view as a finger would: the touch goes to whatever view lies there. */
    public void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View root = mActivity.getWindow().getDecorView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a drawer item with the given name and clicks it. */
    public boolean clickDrawerItem(String name, long millis) {
        if (!runUntil(() -> findText(name) != null, millis)) {
            return false;
        }
        click(findText(name));
        return true;
    }

    /**
     * Starts the stand-in on a copy of its data folder in which the file (path inside the folder)
     * has each text replaced by the next, e.g. a style code or a payment answer.
     */
    public static StandInServer startServer(String file, String... fromTo) throws IOException {
        java.nio.file.Path copy = copyData();
        java.nio.file.Path changed = copy.resolve(file);
        String text = new String(java.nio.file.Files.readAllBytes(changed), java.nio.charset.StandardCharsets.UTF_8);
        for (int i = 0; i < fromTo.length; i += 2) {
            if (!text.contains(fromTo[i])) {
                throw new IllegalArgumentException(file + " has no " + fromTo[i]);
            }
            text = text.replace(fromTo[i], fromTo[i + 1]);
        }
        java.nio.file.Files.write(changed, text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new StandInServer(copy.toFile()).start();
    }

    /** A copy of the stand-in's data folder in a new temporary folder, for a test to change its files. */
    public static java.nio.file.Path copyData() throws IOException {
        java.nio.file.Path data = new File(System.getProperty("start.data", "stubs/server/data")).toPath();
        java.nio.file.Path copy = java.nio.file.Files.createTempDirectory("stand-in-data");
        try (java.util.stream.Stream<java.nio.file.Path> paths = java.nio.file.Files.walk(data)) {
            for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) paths::iterator) {
                java.nio.file.Path target = copy.resolve(data.relativize(p).toString());
                if (java.nio.file.Files.isDirectory(p)) {
                    java.nio.file.Files.createDirectories(target);
                } else {
                    java.nio.file.Files.copy(p, target);
                }
            }
        }
        return copy;
    }

    /** The texts of every shown TextView under the view, in layout order. */
    public static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, java.util.List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }


    /** Clicks the drawer list's row of the given name, scrolling to it (the list is laid out while the drawer is closed). */
    public void chooseDrawerItem(String name) {
        android.support.v7.widget.RecyclerView list = mActivity.findViewById(R.id.navigation_recycler);
        if (!runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000)) {
            throw new AssertionError("no drawer items");
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            list.scrollToPosition(position);
            if (!runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 3000)) {
                throw new AssertionError("drawer row " + position + " not laid out");
            }
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            if (((android.widget.TextView) row.findViewById(R.id.item_text)).getText().toString().equals(name)) {
                row.findViewById(R.id.container).performClick();
                return;
            }
        }
        throw new AssertionError("no drawer item " + name);
    }
}
