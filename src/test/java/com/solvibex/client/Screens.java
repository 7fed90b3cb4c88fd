package com.solvibex.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solvibex.client.manager.SocketControllerManager;
import com.solvibex.client.util.DeviceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The system side of the app's screens under Robolectric: starts an activity, starts the activities the app starts
 * by itself (and ends the ones it finishes), creates and starts the services it starts (and destroys the ones it
 * stops or that stop themselves), reports the top one as the running task, lets time pass on the main looper in step
 * with the wall clock, and reads, taps and draws what the top screen shows.
 */
public class Screens {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack =
            new ArrayList<ActivityController<? extends Activity>>();
    private final Set<ActivityController<? extends Activity>> stopped =
            new HashSet<ActivityController<? extends Activity>>();
    private final List<Intent> outside = new ArrayList<Intent>();
    private final List<ServiceController<? extends Service>> services =
            new ArrayList<ServiceController<? extends Service>>();

    public Screens() {
        // each test is a new start of the app: the static fields that a new process would start afresh
        DeviceUtil.mCurrentIntMode = -1;
        SocketControllerManager.setCurrentTrack(null);
    }

    /** Starts the activity as the launcher does, then follows what the app starts during the first second. */
    public Activity launch(Class<? extends Activity> activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open(intent);
        settle(1000);
        return top();
    }

    /** The resumed activity, or null when the app has no screen left. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Intents the app started that leave the app (system Wi-Fi picker, browser, ...), in order. */
    public List<Intent> outside() {
        return outside;
    }

    /** Lets ms of wall-clock time pass: the main looper runs its tasks as its clock moves on, and screens follow. */
    public void settle(long ms) {
        long end = System.nanoTime() + ms * 1000000L;
        long last = System.nanoTime();
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofNanos(now - last));
            last = now;
            follow();
            if (top() != null) {
                scroll(top().getWindow().getDecorView());
            }
        } while (System.nanoTime() < end);
    }

    /** Starts and ends activities and services as the app asked, until nothing is left to do on the main looper. */
    public void follow() {
        boolean changed = true;
        while (changed) {
            changed = services();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null || !app.getPackageName().equals(next.getComponent().getPackageName())) {
                    outside.add(next);
                    System.out.println("[start] outside the app: " + next);
                    continue;
                }
                open(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    if (!stopped.remove(c)) {
                        c.pause().stop();
                    }
                    c.destroy();
                    stack.remove(i);
                    changed = true;
                }
            }
            if (!stack.isEmpty() && stopped.remove(stack.get(stack.size() - 1))) {
                tasks();
                stack.get(stack.size() - 1).restart().resume();
                changed = true;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        tasks();
    }

    /** The texts the user sees on the top screen and on a dialog shown over it, in screen order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<String>();
        if (top() != null) {
            collect(top().getWindow().getDecorView(), texts);
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** Taps the shown view whose text (or content description) is the given text, on the dialog first. */
    public void tap(String text) {
        View view = null;
        Dialog dialog = dialog();
        if (dialog != null) {
            view = find(dialog.getWindow().getDecorView(), text);
        }
        if (view == null && top() != null) {
            view = find(top().getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("nothing shown says \"" + text + "\"; shown: " + texts());
        }
        // the first clickable view on the way up takes the tap; a list row goes to its list's item click
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                follow();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        follow();
    }

    /** Presses the Back key: on a dialog shown over the top screen, else on the top screen. */
    public void back() {
        Dialog dialog = dialog();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        if (dialog != null) {
            dialog.dispatchKeyEvent(down);
            dialog.dispatchKeyEvent(up);
        } else {
            top().dispatchKeyEvent(down);
            top().dispatchKeyEvent(up);
        }
        follow();
    }

    /** Draws the top screen (and a dialog shown over it) into a PNG file. */
    public void screenshot(File png) throws IOException {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        png.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(png);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    /** Ends every open screen, top first, and every running service. */
    public void close() {
        for (ServiceController<? extends Service> c : services) {
            c.destroy();
        }
        services.clear();
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!stopped.contains(c)) {
                c.pause().stop();
            }
            c.destroy();
        }
        stack.clear();
        stopped.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(Intent intent) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the app started a missing activity: " + intent, e);
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && cls.isInstance(below.get())) {
            below.newIntent(intent);
            return;
        }
        if (below != null) {
            below.pause();
        }
        stack.add(Robolectric.buildActivity(cls, intent));
        tasks();
        stack.get(stack.size() - 1).setup();
        System.out.println("[start] screen: " + cls.getName());
        if (below != null) {
            below.stop();
            stopped.add(below);
        }
    }

    /**
     * Destroys a service the app stopped, creates one it started (or hands a running one the new start). Robolectric
     * keeps stops and starts apart; the app stops a service before it starts it again, so stops go first.
     */
    private boolean services() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> running = running(intent);
            if (running != null) {
                running.destroy();
                services.remove(running);
                changed = true;
            }
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ServiceController<? extends Service> running = running(intent);
            if (running == null && bound(intent)) {
                continue;
            }
            if (running == null) {
                Class<? extends Service> cls;
                try {
                    cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                } catch (ClassNotFoundException e) {
                    throw new AssertionError("the app started a missing service: " + intent, e);
                }
                running = Robolectric.buildService(cls, intent).create();
                services.add(running);
                System.out.println("[start] service: " + cls.getName());
            }
            running.withIntent(intent).startCommand(0, 1);
            changed = true;
        }
        for (int i = services.size() - 1; i >= 0; i--) {
            if (shadowOf(services.get(i).get()).isStoppedBySelf()) {
                services.remove(i).destroy();
                changed = true;
            }
        }
        return changed;
    }

    /** Robolectric records a bindService as a start too; the bound service it runs itself is not started again. */
    private static boolean bound(Intent intent) {
        try {
            Field real = ShadowInstrumentation.class.getDeclaredField("realBoundServices");
            real.setAccessible(true);
            Object services = real.get(shadowOf(ShadowInstrumentation.getInstrumentation()));
            Field records = services.getClass().getDeclaredField("records");
            records.setAccessible(true);
            return ((Map<?, ?>) records.get(services)).containsKey(intent.getComponent());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private ServiceController<? extends Service> running(Intent intent) {
        for (ServiceController<? extends Service> c : services) {
            if (c.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                return c;
            }
        }
        return null;
    }

    /** What ActivityManager.getRunningTasks answers: one task whose top is the top screen. */
    private void tasks() {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<ActivityManager.RunningTaskInfo>();
        if (!stack.isEmpty()) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = stack.get(0).getIntent().getComponent();
            task.topActivity = stack.get(stack.size() - 1).getIntent().getComponent();
            task.numActivities = stack.size();
            tasks.add(task);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    private static Dialog dialog() {
        List<Dialog> shown = new ArrayList<Dialog>(ShadowDialog.getShownDialogs());
        Collections.reverse(shown);
        for (Dialog d : shown) {
            if (d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    private static boolean seen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    private static void collect(View v, List<String> texts) {
        if (!seen(v)) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            texts.add(((TextView) v).getText().toString().trim());
        } else if (v.getContentDescription() != null && v.getContentDescription().length() > 0) {
            texts.add(v.getContentDescription().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    /** What a drawn frame does for scrolling views: a smooth scroll (a pager turning its page) moves on. */
    private static void scroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scroll(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static View find(View v, String text) {
        if (!seen(v)) {
            return null;
        }
        if ((v instanceof TextView && text.equals(((TextView) v).getText().toString().trim()))
                || (v.getContentDescription() != null && text.equals(v.getContentDescription().toString()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
